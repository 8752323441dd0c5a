package QuameVo;

import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import LoginScreen.LoginController;
import TimerScreen.TimerController;
import Utility.UtilityClass;

import javafx.geometry.Bounds;
import javafx.scene.Node;

import com.melretix.talygen.talygen;

import java.util.TimerTask;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Job 14: while logged in, the global hook counts key presses and clicks given to the display (xdotool, under
 * xvfb-run) and KeyboardAndMouseClicksPerMinute files them each minute; logout stops both; the screenshot
 * settings are read from the stand-in at login.
 */
class ActivityTest {

    boolean stopButtonPress;

    @BeforeEach
    void onTheLoginScreen() throws Exception {
        serverUp();
        loginScreen();
        LoginController.isclick = false;
        stopButtonPress = TimerController.StopButtonPress;
    }

    @AfterEach
    void timerStateAsBefore() {
        TimerController.StopButtonPress = stopButtonPress;
    }

    static void logIn() {
        logInToDashboard("demo@orvanta.test", "Demo@123");
    }

    static void logOut() {
        fx(() -> talygen.stageLogin.getScene().lookup("#logoutIcon").getOnMouseClicked().handle(null));
        press(UtilityClass.getLocalizationFilter("YES"));
        assertTrue(waitFor(() -> "loginScreen".equals(screen()), 10000));
    }

    /** Key presses, then clicks on the user name label of the dashboard (a label without a handler), through the X server. */
    static void typeAndClick(int keys, int clicks) throws Exception {
        Bounds b = fx(() -> {
            Node name = talygen.stageLogin.getScene().lookup("#username");
            return name.localToScreen(name.getBoundsInLocal());
        });
        xdotool("mousemove", "" + (int) (b.getMinX() + 5), "" + (int) (b.getMinY() + 5));
        for (int i = 0; i < keys; i++) {
            xdotool("key", "a");
        }
        for (int i = 0; i < clicks; i++) {
            xdotool("click", "1");
        }
    }

    static void xdotool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = "xdotool";
        System.arraycopy(args, 0, command, 1, args.length);
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    static KeyWordAndMouseXML last() {
        return KeyboardAndMouseClicksPerMinute.keysandmouse.get(KeyboardAndMouseClicksPerMinute.keysandmouse.size() - 1);
    }

    @Test
    void keysAndClicksOnTheDisplayAreCountedIntoTheMinutesEntry() throws Exception {
        logIn();
        TimerController.StopButtonPress = false; // a time entry runs: the minute is kept for its screenshots
        KeyboardAndMouseClicksPerMinute.task.run(); // the minute starts from zero
        typeAndClick(3, 2);
        assertTrue(waitFor(() -> LoginController.globalkeylistener.keyBoardClick == 3 && LoginController.globalkeylistener.mouseClick == 2, 5000),
                LoginController.globalkeylistener.keyBoardClick + " keys, " + LoginController.globalkeylistener.mouseClick + " clicks");
        int kept = KeyboardAndMouseClicksPerMinute.keysandmouse.size();

        KeyboardAndMouseClicksPerMinute.task.run(); // the minute's tick

        assertEquals(kept + 1, KeyboardAndMouseClicksPerMinute.keysandmouse.size());
        assertEquals(3, last().getKeyStrokes());
        assertEquals(2, last().getMouseClicks());
        assertTrue(last().getTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:00 [AP]M"), last().getTime());
        assertSame(last(), UtilityClass.KeyAndMouseDataList.get(UtilityClass.KeyAndMouseDataList.size() - 1));
        assertEquals(0, LoginController.globalkeylistener.keyBoardClick);
        assertEquals(0, LoginController.globalkeylistener.mouseClick);

        TimerController.StopButtonPress = true; // no time entry runs: the minute is counted but not kept
        typeAndClick(1, 0);
        assertTrue(waitFor(() -> LoginController.globalkeylistener.keyBoardClick == 1, 5000));
        int all = UtilityClass.KeyAndMouseDataList.size();
        KeyboardAndMouseClicksPerMinute.task.run();
        assertEquals(kept + 1, KeyboardAndMouseClicksPerMinute.keysandmouse.size());
        assertEquals(all, UtilityClass.KeyAndMouseDataList.size());
        assertEquals(0, LoginController.globalkeylistener.keyBoardClick);
        logOut();
    }

    @Test
    void logoutStopsTheCountingAndTheNextLoginStartsItAgain() throws Exception {
        logIn();
        logOut();
        Thread.sleep(500);
        LoginController.globalkeylistener.keyBoardClick = 0;
        xdotool("key", "a");
        Thread.sleep(1000);
        assertEquals(0, LoginController.globalkeylistener.keyBoardClick, "the hook still counts after logout");
        assertThrows(IllegalStateException.class, () -> KeyboardAndMouseClicksPerMinute.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1000), "the minute's timer still runs after logout");

        logIn();
        TimerController.StopButtonPress = false; // a time entry runs: its minutes are kept
        // a module's home icon stops the minute's counter; the dashboard it comes back to starts it again (a first minute at once)
        press("Check-in/out");
        assertTrue(waitFor(() -> "CheckInScreen".equals(screen()), 20000));
        int minutes = UtilityClass.KeyAndMouseDataList.size();
        fx(() -> talygen.stageLogin.getScene().lookup("#homeIcon").getOnMouseClicked().handle(null));
        assertTrue(waitFor(() -> "dashboardScreen".equals(screen()) && UtilityClass.KeyAndMouseDataList.size() > minutes, 10000));
        KeyboardAndMouseClicksPerMinute.task.run();
        typeAndClick(2, 1);
        assertTrue(waitFor(() -> LoginController.globalkeylistener.keyBoardClick == 2 && LoginController.globalkeylistener.mouseClick == 1, 5000),
                LoginController.globalkeylistener.keyBoardClick + " keys, " + LoginController.globalkeylistener.mouseClick + " clicks");
        logOut();
    }

    @Test
    void loginReadsTheScreenshotSettingsOfTheStandIn() {
        logIn();
        assertEquals(server.store.data.getJSONObject("screenShotSettings").toMap(), LoginController.screenShotSetting.getSettingMap());
        assertEquals("10", LoginController.screenShotSetting.getKEY_VideoCaptureInterval());
        assertEquals("local", LoginController.screenShotSetting.getKEY_VideoStorage());
        logOut();
    }
}
