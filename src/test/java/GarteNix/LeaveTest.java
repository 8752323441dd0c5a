package GarteNix;

import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import LoginScreen.LoginController;
import Utility.UtilityClass;

import com.melretix.talygen.talygen;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Accordion;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 11: Human Resources, the leave list, apply, edit and cancel (delete) a leave. */
class LeaveTest {

    @BeforeEach
    void onTheLeaveScreen() throws Exception {
        serverUp();
        logInToDashboard("demo@orvanta.test", "Demo@123");
        press("Human Resources");
        assertTrue(waitFor(() -> "talriTra".equals(screen()) && accordion() != null && !rows().isEmpty(), 20000));
    }

    /** The node with that fx:id that was added last: the screen on top (screens here are loaded inside each other). */
    static Node last(String fxId) {
        return fx(() -> {
            Node found = null;
            for (Node n : talygen.stageLogin.getScene().getRoot().lookupAll("#" + fxId)) {
                found = n.isVisible() ? n : found;
            }
            return found;
        });
    }

    static Accordion accordion() {
        return (Accordion) last("BarsAccordion");
    }

    static Node find(Node n, String fxId) {
        if (fxId.equals(n.getId())) {
            return n;
        }
        List<Node> kids = new ArrayList<>(n instanceof Parent ? ((Parent) n).getChildrenUnmodifiable() : List.of());
        if (n instanceof TitledPane) {
            kids.add(((TitledPane) n).getGraphic());
            kids.add(((TitledPane) n).getContent());
        }
        for (Node k : kids) {
            Node f = k == null ? null : find(k, fxId);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    static String text(TitledPane bar, String fxId) {
        return ((Label) find(bar, fxId)).getText();
    }

    /** The bars of the leave list on top: "type start end status". */
    static List<String> rows() {
        return fx(() -> accordion().getPanes().stream()
                .map(p -> text(p, "Leave") + " " + text(p, "StartDate") + " " + text(p, "EndDate") + " " + text(p, "statusValue"))
                .collect(Collectors.toList()));
    }

    static TitledPane bar(String type) {
        return fx(() -> accordion().getPanes().stream().filter(p -> text(p, "Leave").equals(type)).findFirst().orElseThrow());
    }

    /** Expands the bar and clicks its edit or cancel icon. */
    static void click(String type, String icon) {
        TitledPane bar = bar(type);
        fx(() -> {
            bar.setExpanded(true);
            find(bar, icon).getOnMouseClicked().handle(null);
        });
    }

    /** Texts of every label showing (the leave screens put their pop-ups on the window's root). */
    static List<String> texts() {
        return fx(() -> {
            List<String> out = new ArrayList<>();
            for (Node n : talygen.stageLogin.getScene().getRoot().lookupAll(".label")) {
                if (n instanceof Label && n.isVisible() && ((Label) n).getText() != null) {
                    out.add(((Label) n).getText());
                }
            }
            return out;
        });
    }

    static void shows(String message) {
        assertTrue(waitFor(() -> texts().contains(message), 15000), message + " not in " + texts());
        press(UtilityClass.getLocalizationFilter("OK"));
    }

    /** Fills the form on top (apply or edit); null leaves a field as it is. */
    static void fill(String type, LocalDate start, LocalDate end, String reason) {
        fx(() -> {
            if (type != null) {
                ComboBox<?> box = (ComboBox<?>) last("LeaveListComboBox");
                for (int i = 0; i < box.getItems().size(); i++) {
                    if (box.getItems().get(i).toString().equals(type)) {
                        box.getSelectionModel().select(i);
                    }
                }
            }
            if (start != null) {
                ((DatePicker) last("startDatePicker")).setValue(start);
            }
            if (end != null) {
                ((DatePicker) last("endDatePicker")).setValue(end);
            }
            if (reason != null) {
                ((TextArea) last("ReasonBox")).setText(reason);
            }
        });
    }

    static void openApplyForm() {
        fx(() -> last("applyLeaveLabel").getOnMouseClicked().handle(null));
        assertTrue(waitFor(() -> last("SaveButton") != null && ((ComboBox<?>) last("LeaveListComboBox")).getItems().size() == 3, 10000));
    }

    static JSONObject stored(String type) {
        synchronized (server.store) {
            return server.store.rows("leaves", "LeaveType", type).stream().filter(l -> !l.getString("Status").equals("Cancelled"))
                    .findFirst().orElse(null);
        }
    }

    @Test
    void listShowsTheSeedLeavesNewestFirstWithEditAndCancelOnlyOnThePendingOne() {
        assertEquals(List.of("Sick Leave 04-12-2026 04-12-2026 Approved", "Casual Leave 28-12-2026 28-12-2026 Pending"), rows());
        TitledPane pending = bar("Casual Leave"), approved = bar("Sick Leave");
        assertEquals("Family visit", fx(() -> text(pending, "ReasonValue")));
        assertEquals("One Day", fx(() -> text(pending, "modeValue")));
        assertEquals("09:00 AM - 06:00 PM", fx(() -> text(pending, "StartTime") + " - " + text(pending, "EndTime")));
        assertTrue(fx(() -> find(pending, "editButton").isVisible() && find(pending, "deleteButton").isVisible()));
        assertFalse(fx(() -> find(approved, "editButton").isVisible() || find(approved, "deleteButton").isVisible()));

        // the left tabs: Notifications, then Leave Management brings the list back
        fx(() -> last("notificationLabel").getOnMouseClicked().handle(null));
        assertTrue(waitFor(() -> last("notificationAnchorPane") != null && last("assetAnchorPane") == null, 10000));
        fx(() -> last("leftAssetmanagementLable").getOnMouseClicked().handle(null));
        assertTrue(waitFor(() -> last("assetAnchorPane") != null && accordion() != null && rows().size() == 2, 10000));
    }

    @Test
    void appliedLeaveIsListedThenItsEditedDatesShowThenCancelledItIsGone() {
        openApplyForm();
        fill("Earned Leave", LocalDate.of(2027, 1, 11), LocalDate.of(2027, 1, 12), "Trip home");
        press("Apply");
        shows(UtilityClass.getLocalizationFilter("LeaveSuccessfullySaved"));
        assertTrue(waitFor(() -> rows().contains("Earned Leave 11-01-2027 12-01-2027 Pending"), 15000), rows().toString());
        assertEquals("Earned Leave 11-01-2027 12-01-2027 Pending", rows().get(0));
        JSONObject row = stored("Earned Leave");
        assertEquals("09:00:00 AM|06:00:00 PM|Trip home|MULTIDAY_LEAVE", row.getString("StartTime") + "|" + row.getString("EndTime")
                + "|" + row.getString("LeaveReason") + "|" + row.getString("Mode"));

        click("Earned Leave", "editButton");
        assertTrue(waitFor(() -> last("UpdateButton") != null, 10000));
        assertEquals("Earned Leave", fx(() -> String.valueOf(((ComboBox<?>) last("LeaveListComboBox")).getValue())));
        assertEquals(LocalDate.of(2027, 1, 11), fx(() -> ((DatePicker) last("startDatePicker")).getValue()));
        fill(null, LocalDate.of(2027, 2, 1), LocalDate.of(2027, 2, 1), null);
        press("Update");
        shows(UtilityClass.getLocalizationFilter("LeaveSuccessfullyEdit"));
        assertTrue(waitFor(() -> rows().contains("Earned Leave 01-02-2027 01-02-2027 Pending"), 15000), rows().toString());
        assertFalse(rows().contains("Earned Leave 11-01-2027 12-01-2027 Pending"));
        assertEquals("02/01/2027 OneDay", stored("Earned Leave").getString("LeaveStart") + " " + stored("Earned Leave").getString("Mode"));

        click("Earned Leave", "deleteButton");
        assertTrue(waitFor(() -> texts().contains(UtilityClass.getLocalizationFilter("CancelLeaveMessag")), 5000));
        press(UtilityClass.getLocalizationFilter("YES"));
        shows(UtilityClass.getLocalizationFilter("LeaveSuccessfullyCancel"));
        assertTrue(waitFor(() -> rows().size() == 2 && rows().stream().noneMatch(r -> r.startsWith("Earned Leave")), 15000), rows().toString());
        assertNull(stored("Earned Leave"));
    }

    @Test
    void fromTheNotificationsTheHeaderBringsBackTheLeavesAndTheNotificationsOpenAgain() {
        fx(() -> last("notificationLabel").getOnMouseClicked().handle(null));
        assertTrue(waitFor(LeaveTest::notificationsShown, 20000));
        fx(() -> last("AssetManagementTop").getOnMouseClicked().handle(null));
        assertTrue(waitFor(() -> accordion() != null && rows().size() == 2, 20000));
        fx(() -> last("notificationLabel").getOnMouseClicked().handle(null));
        assertTrue(waitFor(LeaveTest::notificationsShown, 20000));
    }

    static boolean notificationsShown() {
        return fx(() -> last("VBoxOfDayEntry") instanceof Accordion && !((Accordion) last("VBoxOfDayEntry")).getPanes().isEmpty());
    }

    @Test
    void theStartTimesMinusTakesOnePmToNoonAndNoonToElevenAm() {
        openApplyForm();
        TextField start = (TextField) last("StartTimeTextField");
        fx(() -> start.setText("01:00 PM"));
        fx(() -> last("Minus1").getOnMouseClicked().handle(null));
        assertEquals("12:00 PM", fx(() -> start.getText()));
        fx(() -> last("Minus1").getOnMouseClicked().handle(null));
        assertEquals("11:00 AM", fx(() -> start.getText()));
    }

    @Test
    void applyingWithoutDatesOrEndingBeforeItStartsShowsTheMessageAndListsNothing() {
        List<String> listed = rows();
        int stored = server.store.table("leaves").length();
        openApplyForm();
        fill("Casual Leave", null, null, "Wedding");
        press("Apply");
        shows(UtilityClass.getLocalizationFilter("StartDateRequired"));
        fill(null, LocalDate.of(2027, 3, 5), null, null);
        press("Apply");
        shows(UtilityClass.getLocalizationFilter("EndDateRequired"));
        fill(null, null, LocalDate.of(2027, 3, 4), null);
        press("Apply");
        shows("End date must not be before the start date.");
        assertEquals(stored, server.store.table("leaves").length());
        fx(() -> last("HistoryLabel").getOnMouseClicked().handle(null));
        assertEquals(listed, rows());
    }
}
