package RFID;

import static TalriTra.AssetFlow.*;
import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import StubServer.Assets;

import Utility.UtilityClass;

import com.thingmagic.Reader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.TextArea;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 12, RFID: check-in and audit with the reader stand-in, whose tags are the lines of ~/rfid-tags.txt. */
class ReaderTest {

    static final String TAG1 = "E20034120000000000000101", TAG2 = "E20034120000000000000102";
    static final Path TAGS = Paths.get(System.getProperty("user.home"), "rfid-tags.txt");

    @BeforeEach
    void openAssets() throws Exception {
        Files.write(TAGS, List.of(TAG1, TAG2));
        logInAndOpenAssets();
    }

    @AfterEach
    void stopAndLeave() throws Exception {
        Button stop = top("Stop");
        if (stop != null && !fx(stop::isDisabled)) {
            fx(stop::fire);
        }
        Files.deleteIfExists(TAGS);
        loginScreen();
    }

    static List<JSONObject> rows(String table, String key, Object value) {
        synchronized (server.store) {
            return server.store.rows(table, key, value);
        }
    }

    static boolean posted(String table, String key, Object value, String epcKey, String epc) {
        return rows(table, key, value).stream().anyMatch(r -> epc.equals(r.optString(epcKey)));
    }

    static String log() {
        return fx(() -> ((TextArea) top("decriptionBox")).getText());
    }

    @Test
    void checkInShowsTheReadersTagsAndPostsThemAsCheckIns() {
        JSONObject device = addDevice("Dock Door", "10.0.0.31", "5084", "AA-00-00-00-00-31", "Head Office", false, "30");
        Reader before = CheckINController.rr;
        fx(() -> ((Button) top("CheckInButton")).fire());
        assertTrue(waitFor(() -> top("CheckInOutAnchorPane") != null && CheckINController.rr != before, 10000));

        press(UtilityClass.getLocalizationFilter("Start"));
        assertTrue(waitFor(() -> log().contains("Tag Name : " + TAG1) && log().contains("Tag Name : " + TAG2), 10000), log());
        assertTrue(waitFor(() -> posted(Assets.SCANS, "device_id", device.get("device_id"), "EpcString", TAG1)
                && posted(Assets.SCANS, "device_id", device.get("device_id"), "EpcString", TAG2), 10000));
        assertTrue(rows(Assets.SCANS, "device_id", device.get("device_id")).stream().allMatch(r -> r.getInt("ScanType") == 1));

        serverDown(); // a tag that can't be posted stops the scan and says so
        assertTrue(waitFor(() -> shownTexts().contains(UtilityClass.getLocalizationFilter("PleaseTryAgain")), 10000), shownTexts().toString());
        assertTrue(fx(((Button) top("Stop"))::isDisabled));
    }

    @Test
    void auditTickAfterATagIsRemovedPostsItAsRemoved() throws Exception {
        JSONObject device = addDevice("Store Room", "10.0.0.41", "5084", "AA-00-00-00-00-41", "Warehouse", true, "1");
        Reader before = AuditController.rrr;
        fx(() -> ((Button) top("AuditButton")).fire());
        assertTrue(waitFor(() -> top("AuditFrameAnchorPane") != null && AuditController.rrr != before, 10000));

        press(UtilityClass.getLocalizationFilter("Start"));
        assertTrue(waitFor(() -> posted(Assets.CHANGES, "deviceid", device.get("device_id"), "addedTag", TAG1 + "," + TAG2), 10000));
        assertTrue(log().contains("Tag Name : " + TAG2), log());
        assertTrue(posted(Assets.SCANS, "ScanType", 2, "EpcString", TAG2));

        Files.write(TAGS, List.of(TAG1));
        assertTrue(waitFor(() -> posted(Assets.CHANGES, "deviceid", device.get("device_id"), "removedTag", TAG2), 10000));

        serverDown(); // a change that can't be posted stops the audit and says so
        assertTrue(waitFor(() -> shownTexts().contains(UtilityClass.getLocalizationFilter("PleaseTryAgain")), 10000), shownTexts().toString());
        assertTrue(fx(((Button) top("Stop"))::isDisabled));
    }
}
