package GalteZa;

import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import StubServer.Entries;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Accordion;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.stage.Popup;
import javafx.stage.Window;

import org.json.JSONObject;

import com.melretix.talygen.talygen;

/**
 * The timesheet as a user reaches it: login, the Timer module, its timesheet tab. Screens that the timesheet opens
 * (Add Hours, Edit Hours, the timesheet loaded again after saving) are added on top of the earlier ones, so the
 * screen in front holds the last node of an fx:id.
 */
final class Sheet {

    static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private Sheet() {
    }

    /** Logs in from the login screen and opens the Timer module's timesheet tab. */
    static void openTimesheetAs(String email, String password, String userName) {
        logInToDashboard(email, password);
        press("Timer");
        assertTrue(waitFor(() -> "TimerScreen".equals(screen()), 20000), "timer screen");
        click(node("timeSheetTab"));
        assertTrue(waitFor(() -> node("userDropDown") != null && userName.equals(((ComboBox<?>) node("userDropDown")).getValue()), 20000));
        // the team list comes first, then the break types; the user picked last stays chosen once both are there
        assertTrue(waitFor(() -> ((ComboBox<?>) node("userDropDown")).getItems().contains(userName)
                && !((ComboBox<?>) node("breakComboBox")).getItems().isEmpty(), 20000), "the team in the drop-down");
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The last node with that fx:id on the window (the one in front). */
    @SuppressWarnings("unchecked")
    static <T extends Node> T node(String fxId) {
        return fx(() -> {
            Node found = null;
            for (Node n : talygen.stageLogin.getScene().getRoot().lookupAll("#" + fxId)) {
                found = n;
            }
            return (T) found;
        });
    }

    /** Clicks a node whose click handler the code installed (setOnMouseClicked or onMouseClicked). */
    static void click(Node n) {
        fx(() -> n.getOnMouseClicked().handle(null));
    }

    static void fire(String fxId) {
        fx(() -> ((ButtonBase) node(fxId)).fire());
    }

    /** Presses Get Timesheet on the screen in front and waits for the seven days. */
    static void getWeek() {
        fire("gettimesheet");
        assertTrue(waitFor(() -> ((Accordion) node("accordionOfDayEntry")).getPanes().size() == 7 && !node("Loader").isVisible()
                && !node("gettimesheet").isDisabled(), 20000), "the week drawn");
    }

    static TitledPane day(LocalDate d) {
        return fx(() -> {
            for (TitledPane p : ((Accordion) node("accordionOfDayEntry")).getPanes()) {
                if (((Label) p.getGraphic().lookup("#dateLabel")).getText().equals(d.format(MDY))) {
                    return p;
                }
            }
            throw new AssertionError("no day " + d);
        });
    }

    /** The time entries shown in a day: "project | task | start - end | hours". */
    static List<String> entries(LocalDate d) {
        TitledPane p = day(d);
        return fx(() -> {
            List<String> out = new ArrayList<>();
            for (Node n : p.getContent().lookupAll("#projectNameHyperlink")) {
                Parent row = n.getParent();
                out.add(((Hyperlink) n).getText() + " | " + ((Label) row.lookup("#taskNme")).getText() + " | "
                        + ((Label) row.lookup("#timeDuration")).getText() + " | " + ((Label) row.lookup("#trackedHours")).getText());
            }
            return out;
        });
    }

    /** A node of the entry of a day whose task is shown with that name. */
    static Node inEntry(LocalDate d, String task, String fxId) {
        TitledPane p = day(d);
        return fx(() -> {
            for (Node n : p.getContent().lookupAll("#taskNme")) {
                if (((Label) n).getText().equals(task)) {
                    return n.getParent().lookup("#" + fxId);
                }
            }
            throw new AssertionError("no entry " + task + " on " + d);
        });
    }

    /** Whether a message box with that text shows, on the window or in a pop-up window. */
    static boolean shows(String text) {
        return fx(() -> {
            List<Parent> roots = new ArrayList<>();
            roots.add(talygen.stageLogin.getScene().getRoot());
            for (Window w : Window.getWindows()) {
                if (w instanceof Popup && w.isShowing()) {
                    roots.add(((Popup) w).getScene().getRoot());
                }
            }
            for (Parent r : roots) {
                for (Node n : r.lookupAll(".label")) {
                    if (n instanceof Label && text.equals(((Label) n).getText()) && n.isVisible()) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    /** The Monday of this week (the seed company's week starts on Monday). */
    static LocalDate monday() {
        LocalDate today = LocalDate.now();
        return today.minusDays(today.getDayOfWeek().getValue() - 1);
    }

    /** A closed time entry in the stand-in, as the timer or an earlier timesheet visit leaves it. */
    static JSONObject storedEntry(int userId, LocalDate day, String from, String to, long projectId, long taskId, String text) {
        JSONObject e = Entries.newEntry(server.store, server.store.user(userId), Entries.TIME_TRACK);
        LocalDateTime start = day.atTime(LocalTime.parse(from)), stop = day.atTime(LocalTime.parse(to));
        return e.put("ProjectId", projectId).put("TaskId", taskId).put("TrackDescription", text).put("TrackAgent", "timesheet")
                .put("Start", Entries.iso(start)).put("ChildStart", Entries.iso(start)).put("Stop", Entries.iso(stop))
                .put("TotalHours", ChronoUnit.SECONDS.between(start, stop)).put("StatusCode", Entries.STOPPED);
    }
}
