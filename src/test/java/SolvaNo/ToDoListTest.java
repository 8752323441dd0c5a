package SolvaNo;

import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import LoginScreen.LoginController;
import Utility.TimeSpinner;
import Utility.UtilityClass;

import com.melretix.talygen.talygen;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Slider;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.AnchorPane;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 10: the to-do list of Project Mgmt. and its three actions: add time manually, update progress, request time. */
class ToDoListTest {

    @BeforeEach
    void onTheToDoTab() throws Exception {
        serverUp();
        logInToDashboard("demo@orvanta.test", "Demo@123");
        press("Project Mgmt.");
        assertTrue(waitFor(() -> "projectManagementScreen".equals(screen()), 20000));
        ToDoListController.toDoListOnScreen = null;
        click(fx(() -> talygen.stageLogin.getScene().lookup("#todoList")));
        assertTrue(waitFor(() -> listShown(null), 20000));
    }

    /** The newest to-do list has finished loading (and is not the one given). */
    static boolean listShown(ToDoListController before) {
        ToDoListController list = ToDoListController.toDoListOnScreen;
        return list != null && list != before && !list.Loader.isVisible();
    }

    static void click(Node n) {
        fx(() -> n.getOnMouseClicked().handle(null));
    }

    static void tab(String labelId) {
        ToDoListController list = ToDoListController.toDoListOnScreen;
        click(fx(() -> list.toDoListScreen.lookup("#" + labelId)));
        assertTrue(waitFor(() -> !list.Loader.isVisible(), 20000));
    }

    static List<String> taskNames() {
        return fx(() -> ToDoListController.toDoListOnScreen.cardsFlowPane.getChildren().stream()
                .map(c -> ((Label) c.lookup("#taskName")).getText()).collect(Collectors.toList()));
    }

    static Node card(String taskName) {
        return fx(() -> ToDoListController.toDoListOnScreen.cardsFlowPane.getChildren().stream()
                .filter(c -> taskName.equals(((Label) c.lookup("#taskName")).getText())).findFirst().orElseThrow());
    }

    static String text(Node parent, String id) {
        return fx(() -> ((Label) parent.lookup("#" + id)).getText());
    }

    /** Opens a card's menu item (HBoxAddManually, ...) and gives the action screen laid over the list. */
    static AnchorPane action(String taskName, String menuItem) {
        Node card = card(taskName);
        click(fx(() -> card.lookup("#dotsMenu")));
        click(fx(() -> card.lookup("#" + menuItem)));
        return fx(() -> {
            List<Node> over = ToDoListController.toDoListOnScreen.toDoListScreen.getChildren();
            return (AnchorPane) over.get(over.size() - 1);
        });
    }

    static void fire(AnchorPane screen, String buttonId) {
        fx(() -> ((ButtonBase) screen.lookup("#" + buttonId)).fire());
    }

    static void write(AnchorPane screen, String id, String text) {
        fx(() -> ((TextInputControl) screen.lookup("#" + id)).setText(text));
    }

    /** A message the screens show in the window (their pop-ups are laid over the window's root). */
    static boolean shows(String text) {
        return fx(() -> talygen.stageLogin.getScene().getRoot().lookupAll(".label").stream()
                .anyMatch(n -> n.isVisible() && text.equals(((Label) n).getText())));
    }

    static List<JSONObject> rows(String table, String key, Object value) {
        return fx(() -> server.store.rows(table, key, value));
    }

    @Test
    void theListShowsTheUsersTasksInTheTabOfTheirDatesAndProgress() {
        assertTrue(taskNames().containsAll(List.of("Build contact form", "Login screen")), taskNames().toString());
        assertFalse(taskNames().contains("App store listing") || taskNames().contains("Push notifications"), taskNames().toString());
        Node card = card("Build contact form");
        assertEquals("Website Redesign", text(card, "projectName"));
        assertEquals("Pat Manager", text(card, "AssignedValue"));
        assertEquals("24", text(card, "HoursValue"));

        tab("overdueLabel");
        assertEquals(List.of("App store listing"), taskNames());
        assertEquals("30%", text(card("App store listing"), "percentageValue"));
        assertEquals(UtilityClass.getLocalizationFilter("Overdue") + " (1)", text(ToDoListController.toDoListOnScreen.toDoListScreen, "overdueLabel"));
        tab("upcomingLabel");
        assertEquals(List.of("Push notifications"), taskNames());
    }

    @Test
    void timeAddedManuallyIsAnEntryOfItsTaskBackOnTheOverdueTabAndAnOverlapIsRefused() {
        LocalDate day = LocalDate.now().minusDays(40);
        tab("overdueLabel");
        AnchorPane screen = action("App store listing", "HBoxAddManually");
        fx(() -> {
            List<TimeSpinner> spinners = screen.getChildren().stream().filter(n -> n instanceof TimeSpinner)
                    .map(n -> (TimeSpinner) n).collect(Collectors.toList());
            spinners.get(0).getValueFactory().setValue(LocalTime.of(9, 0));
            spinners.get(1).getValueFactory().setValue(LocalTime.of(10, 30));
            ((DatePicker) screen.lookup("#startDate")).setValue(day); // its onAction works out the time tracked
            ((RadioButton) screen.lookup("#yesRadio")).setSelected(true);
        });
        assertEquals("01:30:00", fx(() -> ((TextInputControl) screen.lookup("#trackedTime")).getText()));
        write(screen, "trackDescription", "Form validation");
        ToDoListController before = ToDoListController.toDoListOnScreen;
        fire(screen, "SaveButton");
        assertTrue(waitFor(() -> listShown(before), 20000));
        assertTrue(shows(UtilityClass.getLocalizationFilter("TaskSuccessfullyUpdated")));
        press("OK");

        List<JSONObject> entries = rows("timeEntries", "TaskId", 39);
        assertEquals(1, entries.size());
        JSONObject e = entries.get(0);
        assertEquals(101, e.getInt("UserId"));
        assertEquals(day + "T09:00:00", e.getString("Start"));
        assertEquals(day + "T10:30:00", e.getString("Stop"));
        assertEquals(5400, e.getLong("TotalHours"));
        assertTrue(e.getBoolean("IsBillable"));
        assertEquals("Form validation", e.getString("TrackDescription"));
        // the fresh list comes back to the Overdue tab (AddManuallyController: overdueActive, LeftOverDue())
        assertTrue(waitFor(() -> List.of("App store listing").equals(taskNames()), 20000), taskNames().toString());
        assertTrue(text(card("App store listing"), "trackedHours").endsWith("01:30:00"));

        // the same hours again overlap the entry just stored
        AnchorPane again = action("App store listing", "HBoxAddManually");
        fx(() -> {
            again.getChildren().stream().filter(n -> n instanceof TimeSpinner).map(n -> (TimeSpinner) n)
                    .forEach(s -> s.getValueFactory().setValue(LocalTime.of(s.getLayoutX() < 100 ? 10 : 11, 0)));
            ((DatePicker) again.lookup("#startDate")).setValue(day);
        });
        write(again, "trackDescription", "Again");
        fire(again, "SaveButton");
        assertTrue(waitFor(() -> shows(UtilityClass.getLocalizationFilter("OverlapEntry")), 20000));
        assertEquals(1, rows("timeEntries", "TaskId", 39).size());
    }

    @Test
    void updatedProgressShowsOnItsCardInTheInProgressTab() {
        AnchorPane screen = action("Set up CI", "HBoxUpdateProgress");
        fx(() -> ((Slider) screen.lookup("#slider")).setValue(60));
        write(screen, "comment", "Pipeline builds on every push");
        ToDoListController before = ToDoListController.toDoListOnScreen;
        fire(screen, "save");
        assertTrue(waitFor(() -> listShown(before), 20000));
        press("OK");
        assertEquals(60, fx(() -> server.store.find("tasks", "TaskId", 36).getInt("Progress")));
        assertEquals("Pipeline builds on every push", rows("taskLogs", "TaskId", 36).get(0).getString("Comment"));

        assertFalse(taskNames().contains("Set up CI"));
        tab("progressLabel");
        Node card = card("Set up CI");
        assertEquals("60%", text(card, "percentageValue"));
        assertEquals(0.6, fx(() -> ((ProgressBar) card.lookup("#progressBar")).getProgress()), 1e-9);
        // the screen opens again at the task's progress; Cancel leaves it
        AnchorPane reopened = action("Set up CI", "HBoxUpdateProgress");
        assertEquals(60.0, fx(() -> ((Slider) reopened.lookup("#slider")).getValue()));
        assertEquals("60%", text(reopened, "progress"));
        fire(reopened, "cancel");
        assertFalse(fx(() -> reopened.isVisible()));
    }

    @Test
    void aTimeRequestReachesTheChosenProjectManager() {
        AnchorPane screen = action("Design home page", "HBoxRequestTime");
        assertTrue(waitFor(() -> !screen.lookup("#Loader").isVisible(), 20000));
        fx(() -> ((RadioButton) screen.lookup("#Pm")).setSelected(true));
        @SuppressWarnings("unchecked")
        ComboBox<String> managers = (ComboBox<String>) fx(() -> screen.lookup("#selectClient"));
        assertEquals(List.of("Pat Manager"), fx(() -> List.copyOf(managers.getItems())));
        fx(() -> managers.getSelectionModel().select("Pat Manager"));
        write(screen, "title", "Home page needs more time");
        write(screen, "timeInHours", "5");
        write(screen, "comment", "The client added a second hero section");
        fire(screen, "save");
        assertTrue(shows("Time request has been successfully submitted"));

        JSONObject request = rows("timeRequests", "TaskId", 34).get(0);
        assertEquals(18000, request.getLong("RequestTimeSec"));
        assertEquals("Home page needs more time", request.getString("Title"));
        List<JSONObject> toManager = rows("notifications", "UserId", 103).stream()
                .filter(n -> "TimeRequest".equals(n.optString("Type"))).collect(Collectors.toList());
        assertEquals(1, toManager.size());
        assertTrue(toManager.get(0).getString("Message").contains("The client added a second hero section"));
        assertTrue(rows("notifications", "UserId", 104).isEmpty(), "the client was not chosen");
    }
}
