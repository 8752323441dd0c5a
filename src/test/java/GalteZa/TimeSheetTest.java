package GalteZa;

import static GalteZa.Sheet.*;
import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import StubServer.Entries;

import java.time.LocalDate;
import java.util.List;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 8: the week of the user or of a team member in the Timer module's timesheet tab; add hours, edit, delete, send for approval. */
class TimeSheetTest {

    final LocalDate monday = monday(), tuesday = monday.plusDays(1), wednesday = monday.plusDays(2);

    @BeforeEach
    void freshStandIn() throws Exception {
        serverDown();
        serverUp();
    }

    static List<JSONObject> stored(int userId, LocalDate day) {
        return Entries.inRange(server.store, userId, Entries.TIME_TRACK, day, day);
    }

    /** Add Hours on a day: the screen's project, task, times and description, then Save and the success message. */
    static void addHours(LocalDate day, String project, String task, String from, String to, String text) {
        click(fx(() -> day(day).getGraphic().lookup("#addHours")));
        // drawn as a user sees it: the box fires its action, which loads the tasks, from its skin (JavaFX 21)
        assertTrue(waitFor(() -> node("AddWorkingHoursScreen") != null && !node("AddWorkingHoursScreen").lookup("#Loader").isVisible()
                && ((ComboBox<?>) node("projectComboBox")).getSkin() != null, 20000));
        fx(() -> ((ComboBox<String>) node("projectComboBox")).setValue("Select Project"));
        fx(() -> ((ComboBox<String>) node("projectComboBox")).setValue(project));
        assertTrue(waitFor(() -> ((ComboBox<?>) node("taskComboBox")).getItems().contains(task), 10000));
        fx(() -> {
            ((ComboBox<String>) node("taskComboBox")).setValue(task);
            ((TextField) node("StartTimeTextField")).setText(from);
            ((TextField) node("EndTimeTextField")).setText(to);
            node("EndTimeTextField").getOnKeyReleased().handle(null);
            ((TextArea) node("description")).setText(text);
        });
        fire("SaveButton");
    }

    @Test
    void weekShowsItsEntriesAndHoursAreAddedEditedAndDeleted() {
        JSONObject timed = storedEntry(101, monday, "10:00", "11:30", 12, 34, "Wireframes");
        openTimesheetAs("demo@orvanta.test", "Demo@123", "Demo User");
        getWeek();
        assertEquals(List.of("Website Redesign | Design home page | 10:00 AM - 11:30 AM | 1.50"), entries(monday));
        assertEquals("1.50", fx(() -> ((javafx.scene.control.Label) node("totalHoursLabel")).getText()));

        addHours(tuesday, "Website Redesign", "Build contact form", "01:00 PM", "03:30 PM", "Form validation");
        assertTrue(waitFor(() -> shows("Hours have been added successfully."), 10000));
        press("OK");
        JSONObject added = stored(101, tuesday).get(0);
        assertEquals(35, added.getInt("TaskId"));
        assertEquals("timesheet", added.getString("TrackAgent"));
        getWeek(); // the timesheet loaded again after saving
        assertEquals(List.of("Website Redesign | Build contact form | 01:00 PM - 03:30 PM | 2.50"), entries(tuesday));

        click(inEntry(tuesday, "Build contact form", "projectNameHyperlink"));
        assertTrue(waitFor(() -> node("EditWorkingHoursScreen") != null && !node("EditWorkingHoursScreen").lookup("#Loader").isVisible(), 20000));
        assertEquals("Build contact form", fx(() -> ((ComboBox<?>) node("taskComboBox")).getValue()));
        assertEquals("03:30 PM", fx(() -> ((TextField) node("EndTimeTextField")).getText()));
        fx(() -> {
            ((TextField) node("EndTimeTextField")).setText("04:45 PM");
            node("EndTimeTextField").getOnKeyReleased().handle(null);
        });
        assertEquals("3.75", fx(() -> ((TextField) node("totalTime")).getText()));
        fire("SaveButton");
        assertTrue(waitFor(() -> shows("Record saved successfully."), 10000));
        press("OK");
        getWeek();
        assertEquals(List.of("Website Redesign | Build contact form | 01:00 PM - 04:45 PM | 3.75"), entries(tuesday));
        assertEquals(added.getInt("TrackId"), stored(101, tuesday).get(0).getInt("TrackId"), "the entry itself is changed");

        click(inEntry(tuesday, "Build contact form", "deleteImage"));
        press("YES");
        assertTrue(waitFor(() -> shows("Entry deleted successfully."), 10000));
        press("OK");
        getWeek();
        assertEquals(List.of(), entries(tuesday));
        assertEquals(List.of(), stored(101, tuesday));
        assertEquals(1, stored(101, monday).size(), timed.toString());
    }

    @Test
    void weekSentForApprovalShowsAsSentAndKeepsItsEntries() {
        storedEntry(101, monday, "10:00", "11:30", 12, 34, "Wireframes");
        openTimesheetAs("demo@orvanta.test", "Demo@123", "Demo User");
        getWeek();
        assertTrue(fx(() -> node("ButtonBox").isVisible()));
        fire("sendForApproval");
        assertTrue(waitFor(() -> shows("Timesheet sent for approval successfully."), 10000));
        press("OK");
        assertEquals(7, server.store.rows("timesheetDays", "Status", 1).size());

        getWeek();
        assertFalse(fx(() -> node("ButtonBox").isVisible()), "no Save as Draft / Send for Approval any more");
        assertTrue(fx(() -> day(tuesday).getGraphic().lookup("#addHours").isDisabled()), "no hours can be added");
        click(inEntry(monday, "Design home page", "deleteImage"));
        assertTrue(waitFor(() -> shows("Entries for this week have already been sent for approval."), 10000));
        press("OK");
        assertEquals(1, stored(101, monday).size());
    }

    @Test
    void hoursOverlappingAnEntryAreRefusedAndNotAdded() {
        storedEntry(101, monday, "10:00", "11:30", 12, 34, "Wireframes");
        openTimesheetAs("demo@orvanta.test", "Demo@123", "Demo User");
        getWeek();
        addHours(monday, "Internal Tools", "Set up CI", "11:00 AM", "12:00 PM", "Pipeline");
        assertTrue(waitFor(() -> shows("The time entry slot is overlapping with another entry."), 10000));
        press("OK");
        assertTrue(fx(() -> node("AddWorkingHoursScreen").isVisible()), "the screen stays for the times to be changed");
        assertEquals(1, stored(101, monday).size());
    }

    @Test
    void managerSwitchesToATeamMembersWeek() {
        storedEntry(103, wednesday, "09:00", "10:00", 12, 34, "Review designs");
        storedEntry(101, wednesday, "14:00", "16:30", 14, 38, "Login screen");
        openTimesheetAs("pm@orvanta.test", "Manager@123", "Pat Manager");
        assertEquals(List.of("Pat Manager", "Demo User"), fx(() -> List.copyOf(((ComboBox<?>) node("userDropDown")).getItems())));
        fx(() -> ((ComboBox<String>) node("userDropDown")).setValue("Pat Manager"));
        getWeek();
        assertEquals(List.of("Website Redesign | Design home page | 09:00 AM - 10:00 AM | 1.00"), entries(wednesday));

        fx(() -> ((ComboBox<String>) node("userDropDown")).setValue("Demo User"));
        getWeek();
        assertEquals(List.of("Mobile App | Login screen | 02:00 PM - 04:30 PM | 2.50"), entries(wednesday));
        assertEquals("2.50", fx(() -> ((javafx.scene.control.Label) node("totalHoursLabel")).getText()));
    }
}
