package TalriTra;

import static TalriTra.AssetFlow.*;
import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import Utility.UtilityClass;

import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.TreeView;
import javafx.scene.image.ImageView;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 12, assets: the device list and its search; add, edit and delete a device; a duplicate refused; a failed delete. */
class AssetsTest {

    @BeforeEach
    void openAssets() throws Exception {
        logInAndOpenAssets();
    }

    @AfterEach
    void back() {
        loginScreen();
    }

    @Test
    void deviceAddedIsInTheListAndDeletedIsGone() {
        JSONObject saved = addDevice("Front Desk", "10.0.0.21", "5084", "AA-00-00-00-00-21", "Bengaluru Branch", false, "30");
        assertEquals("Bengaluru Branch", saved.getString("location_name"));
        TitledPane card = card("Front Desk");
        assertEquals("10.0.0.21", fx(() -> ((Label) card.getContent().lookup("#deviceIpValue")).getText()));
        search("nothing like it");
        assertTrue(waitFor(() -> top("noRecordAnchorpane").isVisible(), 10000));
        assertTrue(fx(((Button) top("CheckInButton"))::isDisabled));
        search("Front");
        assertTrue(waitFor(() -> deviceNames().contains("Front Desk"), 10000), deviceNames().toString());
        assertFalse(fx(((Button) top("CheckInButton"))::isDisabled), "devices found again: check-in/out as the device is set");
        TitledPane found = card("Front Desk");

        delete(found);
        assertTrue(waitFor(() -> !deviceNames().contains("Front Desk") && deviceNames().contains("Warehouse Gate"), 10000), deviceNames().toString());
        assertTrue(shownTexts().contains("Device deleted successfully."));
        assertNull(device("Front Desk"));
    }

    @Test
    void aDeleteTheServerDoesNotTakeIsNotShownAsDone() throws Exception {
        serverDown();
        try {
            delete(card("Warehouse Gate"));
            assertTrue(waitFor(() -> shownTexts().contains(UtilityClass.getLocalizationFilter("PleaseTryAgain")), 10000), shownTexts().toString());
            assertFalse(shownTexts().contains("Device deleted successfully."));
        } finally {
            serverUp();
        }
    }

    static void search(String text) {
        fx(() -> {
            ((TextField) top("searchBar")).setText(text);
            top("searchButton").getOnMouseClicked().handle(null);
        });
    }

    /** The card's delete icon, then YES. */
    static void delete(TitledPane card) {
        fx(() -> {
            card.setExpanded(true); // the click's release on the card's title
            ((ImageView) card.getGraphic().lookup("#deleteButton")).getOnMouseClicked().handle(null);
        });
        press("YES");
    }

    @Test
    void anEditedDeviceKeepsItsLocationUnlessAnotherIsPickedInTheTree() {
        assertEquals("2", addDevice("Side Door", "10.0.0.23", "5084", "AA-00-00-00-00-23", "Bengaluru Branch", false, "30").getString("location_id"));
        assertEquals("2", editDevice("Side Door", null).getString("location_id"));
        JSONObject moved = editDevice("Side Door", "Warehouse");
        assertEquals("3", moved.getString("location_id"));
        assertEquals("Warehouse", moved.getString("location_name"));
    }

    static TitledPane card(String name) {
        return cards().stream().filter(p -> name.equals(fx(() -> ((Label) p.getGraphic().lookup("#deviceNameValue")).getText()))).findFirst().orElseThrow();
    }

    /** The card's edit icon, a location picked in the tree unless null, then Update. */
    static JSONObject editDevice(String name, String location) {
        assertTrue(waitFor(() -> deviceNames().contains(name), 10000), deviceNames().toString()); // the list reloads after a save
        TitledPane card = card(name);
        fx(() -> ((ImageView) card.getGraphic().lookup("#editButton")).getOnMouseClicked().handle(null));
        assertTrue(waitFor(() -> top("updateButton") != null && top("updateButton").isVisible() && ((TreeView<?>) top("treeViewscroll")).getRoot() != null, 10000));
        fx(() -> {
            @SuppressWarnings("unchecked")
            TreeView<String> tree = (TreeView<String>) top("treeViewscroll");
            if (location != null) {
                tree.getSelectionModel().select(find(tree.getRoot(), location));
            }
            ((ButtonBase) top("updateButton")).fire();
        });
        assertTrue(waitFor(() -> shownTexts().contains("Device updated successfully."), 10000), shownTexts().toString());
        press("OK");
        return device(name);
    }

    @Test
    void deviceWithTheAddressOfAnotherIsRefusedAsDuplicate() {
        fillAndSave("Second Gate", "127.0.0.1", "8081", "AA-00-00-00-00-22", "Warehouse", false, "30");
        assertTrue(waitFor(() -> shownTexts().contains("This device already exists."), 10000), shownTexts().toString());
        assertNotNull(top("addDeviceScreen"));
        assertNull(device("Second Gate"));
    }
}
