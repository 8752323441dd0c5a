package NotificationScreen;

import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import LoginScreen.LoginController;
import Utility.UtilityClass;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Accordion;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.stage.Popup;
import javafx.stage.Window;

import com.melretix.talygen.talygen;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 13: the notifications of the seed user, in Spanish when the UI is Spanish, and the cached list offline. */
class NotificationTest {

    static final List<String> ENGLISH = List.of("New project assigned", "Timesheet reminder", "Leave approved");
    static final List<String> SPANISH = List.of("Nuevo proyecto asignado", "Recordatorio de hoja de horas", "Permiso aprobado");

    @BeforeEach
    void loggedInOnTheDashboard() throws Exception {
        serverUp();
        logInToDashboard("demo@orvanta.test", "Demo@123");
    }

    @AfterEach
    void backInEnglishAndLoggedOut() {
        closePopUps();
        if ("TimerScreen".equals(screen())) {
            click("homeIcon");
            assertTrue(waitFor(() -> "dashboardScreen".equals(screen()), 10000));
        }
        language("languageEnglish");
        click("logoutIcon");
        press(UtilityClass.getLocalizationFilter("YES"));
        assertTrue(waitFor(() -> "loginScreen".equals(screen()), 10000));
    }

    static void click(String fxId) {
        fx(() -> talygen.stageLogin.getScene().lookup("#" + fxId).getOnMouseClicked().handle(null));
    }

    /** The dashboard's settings pop-up: picks the language and presses OK. */
    static void language(String radioId) {
        click("settingIcon");
        fx(() -> {
            ((RadioButton) talygen.stageLogin.getScene().lookup("#" + radioId)).setSelected(true);
            ((ButtonBase) talygen.stageLogin.getScene().lookup("#languageOk")).fire();
        });
    }

    /** Timer module, then its Notifications tab; waits for the list. */
    static Accordion timerNotifications() {
        fx(() -> ((ButtonBase) talygen.stageLogin.getScene().lookup("#moduleTimer")).fire());
        assertTrue(waitFor(() -> "TimerScreen".equals(screen()), 20000));
        click("notificationTab");
        return shownList();
    }

    /** The first label of each notification's header: its title. */
    static List<String> titles(Accordion list) {
        return fx(() -> list.getPanes().stream()
                .map(p -> ((Label) ((HBox) p.getGraphic()).getChildren().get(0)).getText()).collect(Collectors.toList()));
    }

    /** The texts of a notification's opened part: message, "Posted by", who. */
    static List<String> body(TitledPane pane) {
        return fx(() -> ((Parent) pane.getContent()).getChildrenUnmodifiable().stream()
                .map(n -> ((Label) n).getText()).collect(Collectors.toList()));
    }

    @Test
    void theSeedUsersNotificationsShowNewestFirstWithTheMessageAndWhoPostedIt() {
        Accordion list = timerNotifications();
        assertEquals(ENGLISH, titles(list));
        assertEquals(List.of("You were added to the team of Website Redesign.", "Posted by", "Pat Manager"), body(list.getPanes().get(0)));
    }

    @Test
    void inSpanishTheRequestAsksForSpanishAndTheListShowsIt() {
        language("languageSpanish");
        Accordion list = timerNotifications();
        // the stand-in answers in Spanish only to a request with &language=es
        assertEquals(SPANISH, titles(list));
        assertEquals(List.of("Fue agregado al equipo de Website Redesign.", "Publicado por", "Pat Manager"), body(list.getPanes().get(0)));
    }

    @Test
    void withTheStandInStoppedTheListKeptAtTheLastVisitShows() throws Exception {
        fx(() -> ((ButtonBase) talygen.stageLogin.getScene().lookup("#moduleAssetManagement")).fire());
        assertTrue(waitFor(() -> "BelsaTorScreen".equals(screen()), 20000));
        click("notificationLabel");
        assertEquals(ENGLISH, titles(shownList()));
        serverDown();
        try {
            // the screen's settings pop-up: OK reloads the notifications, with no network check on that path
            click("settingIcon");
            fx(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof Popup && w.isShowing()) {
                        for (Node n : w.getScene().getRoot().lookupAll(".button")) {
                            if (UtilityClass.getLocalizationFilter("OK").equals(((ButtonBase) n).getText())) {
                                n.getOnMouseClicked().handle(null);
                                return;
                            }
                        }
                    }
                }
                throw new AssertionError("no OK in the language pop-up");
            });
            Accordion list = shownList();
            assertEquals(ENGLISH, titles(list));
            assertEquals(List.of("Your Sick Leave on 12/04/2026 was approved.", "Posted by", "Pat Manager"), body(list.getPanes().get(2)));
        } finally {
            serverUp();
        }
        click("homeIcon");
        assertTrue(waitFor(() -> "dashboardScreen".equals(screen()), 10000));
    }

    /** The notification list on the window's screen, once it has entries. */
    static Accordion shownList() {
        assertTrue(waitFor(() -> talygen.stageLogin.getScene().lookup("#VBoxOfDayEntry") != null
                && !((Accordion) talygen.stageLogin.getScene().lookup("#VBoxOfDayEntry")).getPanes().isEmpty(), 20000));
        return fx(() -> (Accordion) talygen.stageLogin.getScene().lookup("#VBoxOfDayEntry"));
    }
}
