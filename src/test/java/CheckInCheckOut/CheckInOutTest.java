package CheckInCheckOut;

import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import LoginScreen.LoginController;

import StubServer.Entries;

import Utility.UtilityClass;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.input.MouseButton;
import javafx.scene.robot.Robot;

import com.melretix.talygen.talygen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Job 7, Check-in/out, from the dashboard's module button: clock in and out, a break of a seed break type, today's
 * activity, comments on an entry, the attendance tab, the manual time entry, send for approval (at clock-out).
 */
class CheckInOutTest {

    static final Object DEMO = 101;

    /** Each test starts from the seed (a fresh stand-in), logs in and opens Check-in/out from the dashboard. */
    @BeforeEach
    void onTheCheckInScreen() throws Exception {
        serverDown();
        serverUp();
        logInToDashboard("demo@orvanta.test", "Demo@123");
        press("Check-in/out");
        // the settings and the shift are read in the background; the shift's name shows when they are in
        assertTrue(waitFor(() -> "CheckInScreen".equals(screen()) && "General".equals(text(node("shiftName"))), 20000), screen());
    }

    @AfterEach
    void clockedOut() {
        okAll();
        if (fx(() -> node("clockoutbutton") != null && node("clockoutbutton").isVisible())) {
            fire(node("clockoutbutton"));
            okAll();
        }
        loginScreen();
    }

    /** The tests change the stand-in's rows: later test classes get a fresh stand-in. */
    @AfterAll
    static void freshStandIn() throws Exception {
        closePopUps();
        serverDown();
        serverUp();
    }

    // ---- the screen as the user sees it

    static Node node(String fxId) {
        return fx(() -> talygen.stageLogin.getScene().lookup("#" + fxId));
    }

    /** A node with that fx:id inside the node (ids repeat across the tabs, e.g. breakComboBox). */
    static Node in(Node parent, String fxId) {
        return fx(() -> parent.lookup("#" + fxId));
    }

    static String text(Node label) {
        return fx(() -> label == null ? null : ((Label) label).getText());
    }

    static void fire(Node button) {
        fx(() -> ((Button) button).fire());
    }

    /** A click on a node whose onMouseClicked the FXML or the code set (tabs, icons, the comment button). */
    static void click(Node node) {
        fx(() -> node.getOnMouseClicked().handle(null));
    }

    /** A click as the mouse gives it: the pointer on the node's middle, so whatever lies on top there takes it. */
    static void mouseClick(Node node) {
        fx(() -> {
            Bounds b = node.localToScreen(node.getBoundsInLocal());
            Robot robot = new Robot();
            robot.mouseMove(b.getCenterX(), b.getCenterY());
            robot.mouseClick(MouseButton.PRIMARY);
        });
    }

    /** The texts of the visible labels of the screen, its in-window pop-ups included. */
    static List<String> shownTexts() {
        return fx(() -> {
            List<String> texts = new ArrayList<>();
            collect(talygen.stageLogin.getScene().getRoot(), texts);
            return texts;
        });
    }

    static void collect(Node n, List<String> texts) {
        if (!n.isVisible()) {
            return;
        }
        if (n instanceof Label && ((Label) n).getText() != null) {
            texts.add(((Label) n).getText());
        }
        if (n instanceof Parent) {
            for (Node c : ((Parent) n).getChildrenUnmodifiable()) {
                collect(c, texts);
            }
        }
    }

    /** Closes the screen's message boxes with their OK button. */
    static void okAll() {
        String ok = UtilityClass.getLocalizationFilter("OK");
        for (int i = 0; i < 5; i++) {
            try {
                press(ok);
            } catch (Throwable nothingLeft) {
                return;
            }
        }
    }

    static boolean shown(String key) {
        return shownTexts().contains(UtilityClass.getLocalizationFilter(key));
    }

    /** Picks the break type on the break panel and presses Start Break. */
    static void startBreak(String breakName) {
        if (!fx(() -> node("BreakScreenAnchorPane").isVisible())) {
            fire(node("breaklogo"));
        }
        fx(() -> {
            @SuppressWarnings("unchecked")
            ComboBox<String> breaks = (ComboBox<String>) in(node("BreakScreenAnchorPane"), "breakComboBox");
            breaks.getItems().stream().filter(b -> b.startsWith(breakName + " (")).findFirst().ifPresent(breaks::setValue);
        });
        fire(node("StartBreakButton"));
    }

    // ---- what the stand-in keeps

    static List<JSONObject> records() {
        return fx(() -> server.store.rows("attendance", "UserId", DEMO));
    }

    static List<JSONObject> breaks(String breakId) {
        return fx(() -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : Entries.ofUser(server.store, DEMO, Entries.BREAK)) {
                if (e.optString("BreakId").equals(breakId)) {
                    out.add(e);
                }
            }
            return out;
        });
    }

    static String entryTime(JSONObject record, String type) {
        for (Object o : record.getJSONArray("entries")) {
            JSONObject e = (JSONObject) o;
            if (e.getString("type").equals(type)) {
                return LocalDateTime.parse(e.getString("attend_datetime")).format(DateTimeFormatter.ofPattern("hh:mm:ss a"));
            }
        }
        return null;
    }

    /** Clock in, then clock out a moment later (a day with no working time is not listed). */
    static JSONObject clockInAndOut() throws InterruptedException {
        fire(node("clockinbutton"));
        Thread.sleep(1200);
        fire(node("clockoutbutton"));
        assertTrue(waitFor(() -> shown("SendForApproval"), 10000), shownTexts().toString());
        okAll();
        return records().get(records().size() - 1);
    }

    // ---- the job

    @Test
    void clockInTakeABreakAndClockOutTodaysActivityListsTheEntryAndItIsSentForApproval() throws Exception {
        fire(node("clockinbutton"));
        assertEquals(1, records().size());
        JSONObject record = records().get(0);
        assertEquals("Pending", record.getString("status"));
        assertTrue(fx(() -> node("clockoutbutton").isVisible() && !node("clockinbutton").isVisible() && node("breaklogo").isVisible()));

        startBreak("Tea Break");
        assertEquals(1, breaks("2").size());
        JSONObject tea = breaks("2").get(0);
        assertEquals(Entries.RUNNING, tea.getString("StatusCode"));
        assertEquals(String.valueOf(record.get("attend_track_id")), tea.getString("TrackAttendanceId"));
        assertTrue(fx(() -> node("endBreakButton").isVisible()));

        fire(node("endBreakButton"));
        assertTrue(waitFor(() -> Entries.STOPPED.equals(tea.getString("StatusCode")) && shown("BreakStop"), 10000));
        okAll();
        assertTrue(fx(() -> node("AnchorStartEntry").isVisible() && node("StartBreakButton").isVisible()));

        Thread.sleep(1200);
        fire(node("clockoutbutton"));
        assertNotNull(entryTime(record, "checkout"));
        assertEquals("ApprovalPending", record.getString("status"));
        assertTrue(waitFor(() -> shown("SendForApproval"), 10000), shownTexts().toString());
        okAll();
        assertTrue(fx(() -> node("clockinbutton").isVisible()));

        // today's activity: the day with the entry (both times, its status) and the break under it
        Accordion today = (Accordion) node("trackEntryBlock");
        assertTrue(waitFor(() -> today.getPanes().size() == 1 && in(today.getPanes().get(0).getContent(), "checkoutTime") != null, 10000));
        Node day = fx(() -> today.getPanes().get(0).getContent());
        assertEquals(entryTime(record, "checkin"), text(in(day, "checkinTime")));
        assertEquals(entryTime(record, "checkout"), text(in(day, "checkoutTime")));
        assertEquals("Approval Pending", text(in(day, "Status2")));
        assertEquals("Tea Break", text(in(day, "breakName")));
    }

    // ---- the rules it rests on

    @Test
    void aBreakTypeTakenAsOftenAsItsLimitAllowsIsRefused() {
        fire(node("clockinbutton"));
        startBreak("Lunch Break"); // the seed allows one a day
        fire(node("endBreakButton"));
        assertTrue(waitFor(() -> shown("BreakStop"), 10000));
        okAll();

        startBreak("Lunch Break");
        assertTrue(waitFor(() -> shownTexts().contains("You cannot repeat Lunch Break more than 1 time"), 10000), shownTexts().toString());
        assertEquals(1, breaks("1").size());
        assertTrue(fx(() -> node("StartBreakButton").isVisible() && !node("endBreakButton").isVisible()));
    }

    @Test
    void aBreakRunsOnWhenTheScreenIsLeftAndOpenedAgainUntilItIsStopped() {
        fire(node("clockinbutton"));
        startBreak("Tea Break");
        JSONObject tea = breaks("2").get(0);
        click(node("homeIcon"));
        assertTrue(waitFor(() -> "dashboardScreen".equals(screen()), 10000));
        press("Check-in/out");
        assertTrue(waitFor(() -> "CheckInScreen".equals(screen()) && node("endBreakButton").isVisible(), 20000));
        assertTrue(fx(() -> node("BreakScreenAnchorPane").isVisible() && !node("AnchorStartEntry").isVisible()));
        assertTrue(waitFor(() -> "Tea Break (00:15) $ ".equals(fx(() -> ((ComboBox<?>) in(node("BreakScreenAnchorPane"), "breakComboBox")).getValue())), 10000));
        assertEquals(Entries.RUNNING, tea.getString("StatusCode"));

        fire(node("endBreakButton"));
        assertTrue(waitFor(() -> Entries.STOPPED.equals(tea.getString("StatusCode")) && shown("BreakStop"), 10000));
        assertEquals(1, breaks("2").size());
    }

    @Test
    void aCommentPostedOnAnEntryIsListedUnderItAndAnEmptyOneIsNotSent() throws Exception {
        JSONObject record = clockInAndOut();
        Accordion today = (Accordion) node("trackEntryBlock");
        assertTrue(waitFor(() -> today.getPanes().size() == 1 && in(today.getPanes().get(0).getContent(), "commentbutton") != null, 10000));
        click(in(fx(() -> today.getPanes().get(0).getContent()), "commentbutton"));
        anEmptyCommentIsRefusedAndAWrittenOneIsStoredAndListed(record);
    }

    @Test
    void aCommentWrittenOnTheAttendanceTabIsSentAndListed() throws Exception {
        JSONObject record = clockInAndOut();
        click(node("Attendence"));
        Node attendance = node("AttendenceAnchorPane1");
        assertTrue(waitFor(() -> in(attendance, "CommentPane") != null, 10000));
        mouseClick(in(attendance, "CommentPane"));
        anEmptyCommentIsRefusedAndAWrittenOneIsStoredAndListed(record);
    }

    /** On the entry's comment screen: the tick with an empty field, then with a comment, clicked with the pointer. */
    static void anEmptyCommentIsRefusedAndAWrittenOneIsStoredAndListed(JSONObject record) {
        assertTrue(waitFor(() -> node("CommentScreenPane") != null && node("CommentIcon").getOnMouseClicked() != null, 10000));

        mouseClick(node("CommentIcon"));
        assertTrue(waitFor(() -> "Please enter the comment".equals(fx(() -> ((TextArea) node("CommentField")).getPromptText())), 10000));
        assertEquals(0, fx(() -> server.store.table("attendanceComments").length()));

        fx(() -> ((TextArea) node("CommentField")).setText("Left early for the dentist"));
        mouseClick(node("CommentIcon"));
        assertTrue(waitFor(() -> fx(() -> server.store.table("attendanceComments").length()) == 1, 10000));
        JSONArray comments = fx(() -> server.store.table("attendanceComments"));
        assertEquals(String.valueOf(record.get("attend_track_id")), comments.getJSONObject(0).getString("TrackId"));
        assertEquals("Left early for the dentist", comments.getJSONObject(0).getString("COMMENT_DESC"));
        assertTrue(waitFor(() -> shownOrNot(node("CommentVBOX"), "Left early for the dentist"), 10000), shownTexts().toString());
        assertEquals("", fx(() -> ((TextArea) node("CommentField")).getText()));
    }

    @Test
    void theAttendanceTabListsTodaysEntryAndADayWithoutOneShowsNoRecords() throws Exception {
        JSONObject record = clockInAndOut();
        click(node("Attendence"));
        Node attendance = node("AttendenceAnchorPane1");
        assertTrue(waitFor(() -> in(attendance, "ClockIn") != null, 10000));
        assertEquals(entryTime(record, "checkin"), text(in(attendance, "ClockIn")));
        assertEquals(entryTime(record, "checkout"), text(in(attendance, "ClockOut")));
        assertEquals("Approval Pending", text(in(attendance, "StatusName")));

        fx(() -> ((DatePicker) in(attendance, "StartDate")).setValue(LocalDate.now().minusDays(1)));
        mouseClick(in(attendance, "getAttendance"));
        assertTrue(waitFor(() -> in(attendance, "ClockIn") == null && in(attendance, "noRecords").isVisible(), 10000));
    }

    @Test
    void aManualEntrySavedShowsInTheWeekAndTheSameHoursAgainAreRefused() {
        click(node("ManualTimeEntry"));
        assertTrue(waitFor(() -> in(node("ManualEntryAnchorPane"), "SaveButton") != null && !in(node("ManualEntryAnchorPane"), "SaveButton").isDisabled(), 10000));
        fire(in(node("ManualEntryAnchorPane"), "SaveButton")); // no date picked
        assertTrue(waitFor(() -> shown("Datenotselected"), 10000), shownTexts().toString());
        assertEquals(0, fx(() -> Entries.ofUser(server.store, DEMO, Entries.TIME_TRACK)).size());
        okAll();

        LocalDate day = LocalDate.now().minusDays(7);
        saveManualEntry(day);
        assertTrue(waitFor(() -> shown("HoursHaveBeenAddedSuccessfully"), 10000), shownTexts().toString());
        List<JSONObject> entries = fx(() -> Entries.ofUser(server.store, DEMO, Entries.TIME_TRACK));
        assertEquals(1, entries.size());
        JSONObject entry = entries.get(0);
        assertEquals(day + "T08:00:00", entry.getString("Start"));
        assertEquals(day + "T18:00:00", entry.getString("Stop"));
        assertEquals("Forgot to clock in", entry.getString("TrackDescription"));
        okAll();

        // the tab now holds the week; the entry's day lists it
        Node tab = node("ManualEntryAnchorPane");
        assertTrue(waitFor(() -> in(tab, "gettimesheet") != null, 10000));
        fx(() -> ((DatePicker) in(tab, "StartDate")).setValue(day));
        fire(in(tab, "gettimesheet"));
        assertTrue(waitFor(() -> shownOrNot(tab, "Forgot to clock in"), 20000));

        saveManualEntry(day);
        assertTrue(waitFor(() -> shown("TheTimeEntrySlotOverlapping"), 10000), shownTexts().toString());
        assertEquals(1, fx(() -> Entries.ofUser(server.store, DEMO, Entries.TIME_TRACK)).size());
    }

    @Test
    void theEndTimesMinusTakesOnePmToNoonAndNoonToElevenAm() {
        click(node("ManualTimeEntry"));
        Node tab = node("ManualEntryAnchorPane");
        assertTrue(waitFor(() -> in(tab, "SaveButton") != null && !in(tab, "SaveButton").isDisabled(), 10000));
        javafx.scene.control.TextField end = (javafx.scene.control.TextField) in(tab, "EndTimeTextField");
        fx(() -> end.setText("01:00 PM"));
        mouseClick(in(tab, "Minus2"));
        assertTrue(waitFor(() -> "12:00 PM".equals(fx(() -> end.getText())), 5000), fx(() -> end.getText()));
        mouseClick(in(tab, "Minus2"));
        assertTrue(waitFor(() -> "11:00 AM".equals(fx(() -> end.getText())), 5000), fx(() -> end.getText()));
    }

    /** Labels of the node, shown or within a collapsed day. */
    static boolean shownOrNot(Node parent, String text) {
        return fx(() -> parent.lookupAll(".label").stream().anyMatch(n -> text.equals(((Label) n).getText())));
    }

    /** The Manual Time Entry tab: the day, the default 08:00 AM to 06:00 PM, a break of 01:00 to 01:30 PM, Save. */
    void saveManualEntry(LocalDate day) {
        click(node("ManualTimeEntry"));
        Node tab = node("ManualEntryAnchorPane");
        assertTrue(waitFor(() -> in(tab, "SaveButton") != null && !in(tab, "SaveButton").isDisabled(), 10000));
        fx(() -> {
            ((DatePicker) in(tab, "datepicker")).setValue(day);
            ((ComboBox<?>) in(tab, "breakComboBox")).getSelectionModel().select(0);
            ((javafx.scene.control.TextField) in(tab, "BreakStartTimeTextField")).setText("01:00 PM");
            ((javafx.scene.control.TextField) in(tab, "BreakStopTimeTextField")).setText("01:30 PM");
            ((TextArea) in(tab, "description")).setText("Forgot to clock in");
        });
        fire(in(tab, "SaveButton"));
    }
}
