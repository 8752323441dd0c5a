package CaltaLia;

import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import LoginScreen.LoginController;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import com.melretix.talygen.talygen;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 9: Project Mgmt. from the dashboard: projects and search, edit a project, add a task, notes, the team. */
class ProjectMgmtTest {

    /** Each test starts from the seed (a fresh stand-in), logs in and opens Project Mgmt. from the dashboard. */
    @BeforeEach
    void onProjectMgmt() throws Exception {
        serverDown();
        serverUp();
        logInToDashboard("demo@orvanta.test", "Demo@123");
        press("Project Mgmt.");
        assertTrue(waitFor(() -> "projectManagementScreen".equals(screen()), 10000));
        assertTrue(waitFor(ProjectMgmtTest::projectListShown, 10000), texts("projectName").toString());
    }

    /** The tests change the stand-in's rows: later test classes get a fresh stand-in. */
    @AfterAll
    static void freshStandIn() throws Exception {
        closePopUps();
        serverDown();
        serverUp();
    }

    static final List<String> SEED_PROJECTS = List.of("Website Redesign", "Internal Tools", "Mobile App");

    static boolean projectListShown() {
        return texts("projectName").containsAll(SEED_PROJECTS);
    }

    static Node root() {
        return talygen.stageLogin.getScene().getRoot();
    }

    /** The texts of the labels, check boxes and text fields with that fx:id on the window's screen. */
    static List<String> texts(String fxId) {
        return fx(() -> root().lookupAll("#" + fxId).stream()
                .map(n -> n instanceof Labeled ? ((Labeled) n).getText() : ((TextInputControl) n).getText()).collect(Collectors.toList()));
    }

    /** Clicks the node with that fx:id (inside the given node), as its onMouseClicked handler takes a click. */
    static void click(Node in, String fxId) {
        fx(() -> in.lookup("#" + fxId).getOnMouseClicked().handle(null));
    }

    /** Opens the dots menu of the project's card and clicks the item (taskListHBox, editHBox, addTaskHBox, notesHBox, teamMemBerHBox). */
    static void cardMenu(String project, String item) {
        Node card = fx(() -> root().lookupAll("#projectName").stream()
                .filter(n -> n instanceof Label && project.equals(((Label) n).getText())).findFirst().get().getParent());
        click(card, "dotsMenu");
        click(card, item);
    }

    @SuppressWarnings("unchecked")
    static void choose(String comboId, int index) {
        fx(() -> ((ComboBox<Object>) root().lookup("#" + comboId)).getSelectionModel().select(index));
    }

    static JSONObject row(String table, String key, Object value) {
        return server.store.find(table, key, value);
    }

    /** Types the words into the screen's search bar and presses Enter. */
    static void search(String words) {
        type("searchBar", words);
        fx(() -> root().lookup("#searchBar").fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false)));
    }

    /** Add Task from the project's card: a name and the dates, Save; a saved task goes back to the project list. */
    static void addTask(String project, String name, LocalDate start, LocalDate end) {
        assertTrue(waitFor(ProjectMgmtTest::projectListShown, 10000));
        cardMenu(project, "addTaskHBox");
        assertTrue(waitFor(() -> root().lookup("#taskName") instanceof TextInputControl, 10000));
        choose("projectComboBox", 0);
        saveTask(name, start, end);
    }

    /** On the Add Task screen: the name, rate, hours and dates, Save. */
    static void saveTask(String name, LocalDate start, LocalDate end) {
        type("taskName", name);
        type("taskRate", "0");
        type("hours", "12");
        fx(() -> ((DatePicker) root().lookup("#startDatePicker")).setValue(start));
        fx(() -> ((DatePicker) root().lookup("#endDatePicker")).setValue(end));
        press("Save");
    }

    @Test
    void projectListShowsTheSeedProjectsAndTheSearchNarrowsIt() {
        assertTrue(texts("projectManager").contains("Pat Manager"));
        assertTrue(texts("startAndEndDate").contains("01/01/2026-06/30/2027"), texts("startAndEndDate").toString());
        search("mobile app");
        assertTrue(waitFor(() -> texts("projectName").equals(List.of("Mobile App")), 10000), texts("projectName").toString());
        click(root(), "crossButtonOnSearchBar");
        assertTrue(waitFor(ProjectMgmtTest::projectListShown, 10000), texts("projectName").toString());
    }

    @Test
    void anEditedProjectShowsItsNewValues() {
        cardMenu("Mobile App", "editHBox");
        assertTrue(waitFor(() -> "Active".equals(fx(() -> ((ComboBox<?>) root().lookup("#status")).getValue())), 10000));
        assertEquals(List.of("Mobile App"), texts("projectName"));
        type("projectName", "Mobile App v2");
        type("projectHours", "320");
        press("Update");
        assertTrue(waitFor(() -> popUpTexts().contains("Project updated successfully."), 10000), popUpTexts().toString());
        assertTrue(waitFor(() -> texts("projectName").contains("Mobile App v2"), 10000), texts("projectName").toString());
        assertFalse(texts("projectName").contains("Mobile App"));
        assertEquals("320", row("projects", "ProjectId", 14).getString("ProjectHours"));
        assertEquals("2026-03-01", row("projects", "ProjectId", 14).getString("PlanStartDate"));
        closePopUps();
    }

    @Test
    void aTaskIsRefusedWithoutANameAndOnceAddedIsInItsProjectsTasksAndInAllTasks() {
        int tasks = server.store.rows("tasks", null, null).size();
        addTask("Internal Tools", "", null, null);
        assertTrue(waitFor(() -> popUpTexts().contains("Task name is required."), 10000), popUpTexts().toString());
        assertEquals(tasks, server.store.rows("tasks", null, null).size());
        closePopUps();
        // a refused task keeps its screen and what was typed
        assertEquals("12", fx(() -> ((TextInputControl) root().lookup("#hours")).getText()));

        // Internal Tools runs from 01/01/2026 to 12/31/2027
        saveTask("Write release notes", LocalDate.of(2025, 12, 31), LocalDate.of(2026, 2, 28));
        assertTrue(waitFor(() -> popUpTexts().contains("The task cannot begin before the project start date."), 10000), popUpTexts().toString());
        closePopUps();
        saveTask("Write release notes", LocalDate.of(2026, 2, 1), LocalDate.of(2028, 1, 1));
        assertTrue(waitFor(() -> popUpTexts().contains("The task cannot end after the project end date."), 10000), popUpTexts().toString());
        closePopUps();
        assertEquals(tasks, server.store.rows("tasks", null, null).size());

        saveTask("Write release notes", LocalDate.of(2026, 2, 1), LocalDate.of(2026, 2, 28));
        assertTrue(waitFor(() -> popUpTexts().contains("Task added successfully."), 10000), popUpTexts().toString());
        JSONObject task = row("tasks", "TaskName", "Write release notes");
        assertEquals(13, task.getInt("ProjectId"));
        assertEquals("2026-02-28", task.getString("PlanEndDate"));
        closePopUps();

        assertTrue(waitFor(ProjectMgmtTest::projectListShown, 10000));
        cardMenu("Internal Tools", "taskListHBox");
        assertTrue(waitFor(() -> texts("taskNameCheckBox").contains("Task : Write release notes"), 10000), texts("taskNameCheckBox").toString());
        assertTrue(texts("taskNameCheckBox").containsAll(List.of("Task : Set up CI", "Task : Team meetings")));
        assertFalse(texts("taskNameCheckBox").contains("Task : Design home page"), "a task of another project");

        click(root(), "Task");
        assertTrue(waitFor(() -> texts("taskName").contains("Write release notes"), 10000), texts("taskName").toString());
        assertTrue(texts("projectNameCheckBox").containsAll(List.of("Internal Tools", "Website Redesign")), texts("projectNameCheckBox").toString());
        search("release notes");
        assertTrue(waitFor(() -> texts("taskName").equals(List.of("Write release notes")), 10000), texts("taskName").toString());
    }

    @Test
    void aNoteAddedIsListedAndADeletedOneIsGone() {
        cardMenu("Website Redesign", "notesHBox");
        assertTrue(waitFor(() -> texts("noteTextArea").size() == 2, 10000), texts("noteTextArea").toString());
        assertFalse(texts("noteTextArea").contains("Private reminder: check the budget."), "another user's private note");

        click(root(), "AddNotesButton");
        assertTrue(waitFor(() -> root().lookup("#selectVisibility") != null && !fx(() -> ((ComboBox<?>) root().lookup("#selectTask")).getItems().isEmpty()), 10000));
        choose("selectVisibility", 1);
        choose("selectTask", 1);
        type("descriptionBox", "Launch moved to Friday.");
        press("Save");
        press("OK");
        assertTrue(waitFor(() -> texts("noteTextArea").contains("Launch moved to Friday."), 10000), texts("noteTextArea").toString());
        JSONObject note = row("notes", "NoteContent", "Launch moved to Friday.");
        assertTrue(note.getBoolean("IsPublic"));
        assertEquals(34, note.getInt("TaskId"));

        Node card = fx(() -> root().lookupAll("#noteTextArea").stream()
                .filter(n -> "Launch moved to Friday.".equals(((TextInputControl) n).getText())).findFirst().get().getParent());
        click(card, "deleteHBox");
        assertTrue(waitFor(() -> !texts("noteTextArea").contains("Launch moved to Friday."), 10000), texts("noteTextArea").toString());
        assertEquals(2, texts("noteTextArea").size());
        assertTrue(note.getBoolean("IsDelete"));
    }

    @Test
    void theTeamScreenListsTheProjectsMembers() {
        cardMenu("Website Redesign", "teamMemBerHBox");
        assertTrue(waitFor(() -> texts("teamMemberNameValue").containsAll(List.of("Demo User", "Pat Manager")), 10000), texts("teamMemberNameValue").toString());
        assertFalse(texts("teamMemberNameValue").contains("Reset User"), "a member of another project's team");
        assertTrue(texts("emailValue").containsAll(List.of("demo@orvanta.test", "pm@orvanta.test")));
        assertTrue(texts("designationValue").contains("Project Manager"));
    }
}
