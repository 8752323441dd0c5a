package TimerScreen;

import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import LoginScreen.LoginController;

import StubServer.Entries;
import StubServer.Store;

import Utility.UtilityClass;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.scene.chart.PieChart;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import com.melretix.talygen.talygen;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 6, the Timer: start, pause, resume, stop from the screen; today's list; the pie chart; the offline stop sent later. */
class TimerTest {

    static final String PROJECT = "Website Redesign", TASK = "Design home page";

    TimerController timer;

    @BeforeEach
    void logInAndOpenTheTimer() throws Exception {
        serverUp();
        logIn();
        openTimer();
    }

    @AfterEach
    void stopWhatRunsAndLogOut() {
        closePopUps();
        if (UtilityClass.home != null && (UtilityClass.home.getIsRunningTask() || UtilityClass.home.getIsPauseTask())) {
            fx(() -> timer.stopButton.fire());
            waitFor(this::idle, 20000);
        }
        closePopUps();
        loginScreen();
    }

    static void logIn() {
        logInToDashboard("demo@orvanta.test", "Demo@123");
    }

    /** The dashboard's Timer module button. */
    void openTimer() {
        UtilityClass.timerController = null;
        press("Timer");
        assertTrue(waitFor(() -> "TimerScreen".equals(screen()) && UtilityClass.timerController != null, 20000));
        timer = UtilityClass.timerController;
        assertTrue(waitFor(this::loaded, 20000));
    }

    /** The entries are loaded: the loader is hidden, the buttons are enabled and the project box is drawn (its skin fires its action). */
    boolean loaded() {
        return !timer.Loader.isVisible() && !timer.startButton.isDisabled() && timer.projectComboBox.getSkin() != null;
    }

    boolean idle() {
        return loaded() && timer.startButton.isVisible();
    }

    /** Project, task and description picked and typed, then Start, as the screen's handlers take them. */
    void start(String description) {
        fx(() -> {
            timer.projectComboBox.setValue(PROJECT); // fires onAction: ProjectTaskCallOnComboBox
            timer.taskComboBox.setValue(TASK);
            timer.textArea.setText(description);
            timer.startButton.fire();
        });
        assertTrue(waitFor(() -> loaded() && timer.pauseButton.isVisible(), 20000), "running");
    }

    void fire(String button) {
        fx(() -> ((Button) talygen.stageLogin.getScene().lookup("#" + button)).fire());
    }

    /** The demo user's timer entries that the stand-in keeps. */
    static List<JSONObject> stored() {
        return Entries.ofUser(server.store, 101L, Entries.TIME_TRACK);
    }

    /** The entry the test started: the newest one. */
    static JSONObject newest() {
        List<JSONObject> all = stored();
        return all.get(all.size() - 1);
    }

    /** The texts of today's list: day headers and entry rows. */
    List<String> listed() {
        return fx(() -> timer.trackEntryBlock.getChildren().stream().map(n -> ((Label) n).getText()).collect(Collectors.toList()));
    }

    /** The restarted stand-in holds what it held before it stopped: its tables and the tokens it handed out. */
    @SuppressWarnings("unchecked")
    static void backWith(Store kept) {
        for (String key : kept.data.keySet()) {
            server.store.data.put(key, kept.data.get(key));
        }
        try {
            Field tokens = Store.class.getDeclaredField("tokens");
            tokens.setAccessible(true);
            ((Map<String, Object>) tokens.get(server.store)).putAll((Map<String, Object>) tokens.get(kept));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    void startThenStopStoresTheEntryThatTodaysListAndThePieChartShow() {
        int before = stored().size();
        start("Home page wireframes");
        JSONObject running = newest();
        assertEquals(Entries.RUNNING, running.getString("StatusCode"));
        assertEquals(12L, running.getLong("ProjectId"));
        assertEquals(34L, running.getLong("TaskId"));
        assertEquals("Home page wireframes", running.getString("TrackDescription"));
        assertTrue(waitFor(() -> !"00:00:00".equals(timer.stopTimerLabel.getText()), 5000), "the time runs");
        pause(1500);

        fire("stopButton");
        assertTrue(waitFor(this::idle, 20000));
        assertEquals(before + 1, stored().size());
        JSONObject e = newest();
        assertEquals(Entries.STOPPED, e.getString("StatusCode"));
        long seconds = e.getLong("TotalHours");
        assertTrue(seconds >= 2 && seconds < 60, "tracked " + seconds);

        String time = UtilityClass.changeHHMMSS(seconds * 1000);
        assertTrue(waitFor(() -> listed().stream().anyMatch(t -> t.startsWith(PROJECT + " / " + TASK + "\nHome page wireframes\n") && t.endsWith(time)),
                10000), listed().toString());
        long day = stored().stream().mapToLong(x -> x.getLong("TotalHours")).sum();
        assertTrue(listed().get(0).startsWith("Today"), listed().toString());
        assertEquals(UtilityClass.changeHHMMSS(day * 1000), fx(() -> timer.todayTotalLabel.getText()));

        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        assertTrue(waitFor(() -> pieSlices().contains(today + "=" + (double) day), 10000), pieSlices().toString());
    }

    /** The pie chart's slices: "day=seconds". */
    List<String> pieSlices() {
        return fx(() -> timer.anchorPaneForGraph.lookupAll(".chart").stream().filter(n -> n instanceof PieChart)
                .flatMap(n -> ((PieChart) n).getData().stream()).map(d -> d.getName() + "=" + d.getPieValue()).collect(Collectors.toList()));
    }

    @Test
    void pauseThenResumeContinuesTheSameEntry() {
        int before = stored().size();
        start("Contact form review");
        Object trackId = newest().get("TrackId");
        pause(1500);

        fire("pauseButton");
        assertTrue(waitFor(() -> loaded() && timer.resumeButton.isVisible(), 20000));
        assertEquals(Entries.PAUSED, newest().getString("StatusCode"));
        long paused = newest().getLong("TotalHours");
        assertTrue(paused >= 1, "tracked before the pause " + paused);
        String shown = fx(() -> timer.stopTimerLabel.getText());
        assertEquals(UtilityClass.changeHHMMSS(paused * 1000), shown);

        fire("resumeButton");
        assertTrue(waitFor(() -> loaded() && timer.pauseButton.isVisible(), 20000));
        assertEquals(before + 1, stored().size());
        assertEquals(trackId, newest().get("TrackId"));
        assertEquals(Entries.RUNNING, newest().getString("StatusCode"));
        assertEquals("Contact form review", fx(() -> timer.textArea.getText()));
        assertTrue(waitFor(() -> UtilityClass.ConvertTimeToSeconds(timer.stopTimerLabel.getText()) > paused, 5000),
                "the time goes on from " + shown);
    }

    @Test
    void anEntryStoppedWithTheServerDownReachesItWhenItIsBack() throws Exception {
        int before = stored().size();
        start("Offline work");
        pause(1500);
        Store kept = server.store;
        serverDown();
        try {
            assertFalse(UtilityClass.network());
            fire("stopButton");
            assertTrue(waitFor(this::idle, 20000));
            assertFalse(UtilityClass.home.getIsRunningTask());
        } finally {
            serverUp();
            backWith(kept);
        }
        assertEquals(Entries.RUNNING, newest().getString("StatusCode"));

        fx(() -> {
            timer.ActionOnHomeIcon();
            return null;
        });
        assertTrue(waitFor(() -> "dashboardScreen".equals(screen()), 20000));
        openTimer();
        assertTrue(waitFor(() -> Entries.STOPPED.equals(newest().getString("StatusCode")), 20000), "the stop kept offline is sent");
        assertEquals(before + 1, stored().size());
        assertTrue(newest().getLong("TotalHours") >= 1);
        assertTrue(waitFor(this::idle, 20000));
        assertTrue(listed().stream().anyMatch(t -> t.contains("Offline work")), listed().toString());
    }

    @Test
    void anEntryRunningOnTheServerAtLoginShowsRunning() {
        start("Left running");
        pause(2500);
        logIn();
        openTimer();
        assertTrue(waitFor(() -> loaded() && timer.pauseButton.isVisible(), 20000));
        assertEquals("Left running", fx(() -> timer.textArea.getText()));
        assertTrue(waitFor(() -> UtilityClass.ConvertTimeToSeconds(timer.stopTimerLabel.getText()) >= 3, 5000), fx(() -> timer.stopTimerLabel.getText()));
    }
}
