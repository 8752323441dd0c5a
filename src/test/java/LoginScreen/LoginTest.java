package LoginScreen;

import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import Database.DatabaseOffline;
import Utility.UtilityClass;

import javafx.scene.control.Label;
import javafx.scene.layout.FlowPane;

import com.melretix.talygen.talygen;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 2-5: login online and offline, its refusals, reset password, the dashboard and logout. */
class LoginTest {

    @BeforeEach
    void onTheLoginScreen() throws Exception {
        serverUp();
        loginScreen();
        LoginController.isclick = false;
    }

    static void logIn(String email, String password) {
        type("email", email);
        type("password", password);
        press("Login");
    }

    static void logOut() {
        fx(() -> talygen.stageLogin.getScene().lookup("#logoutIcon").getOnMouseClicked().handle(null));
        press(UtilityClass.getLocalizationFilter("YES"));
        assertTrue(waitFor(() -> "loginScreen".equals(screen()), 10000));
    }

    static List<String> modules() {
        return fx(() -> ((FlowPane) talygen.stageLogin.getScene().lookup("#moduleBox")).getChildren().stream()
                .map(n -> ((javafx.scene.control.Labeled) n).getText().trim()).collect(Collectors.toList()));
    }

    /** Without the server's check: the user kept at the last login refuses "wrong" and takes its password. */
    static void wrongPasswordRefusedThenTheRightOneGetsIn() {
        logIn("demo@orvanta.test", "wrong");
        assertTrue(waitFor(() -> popUpTexts().contains(UtilityClass.getLocalizationFilter("YourPasswordIsWrong")), 10000));
        closePopUps();
        logIn("demo@orvanta.test", "Demo@123");
        assertTrue(waitFor(() -> "dashboardScreen".equals(screen()), 20000));
    }

    @Test
    void seedUserReachesTheDashboardWithItsModulesAndLogsOut() {
        logIn("demo@orvanta.test", "Demo@123");
        assertTrue(waitFor(() -> "dashboardScreen".equals(screen()), 20000));
        assertEquals("101", LoginFx.userId);
        assertEquals("Demo User", fx(() -> ((Label) talygen.stageLogin.getScene().lookup("#username")).getText()));
        assertTrue(modules().containsAll(List.of("Timer", "Project Mgmt.", "Human Resources", "Asset Management", "Check-in/out")), modules().toString());
        logOut();
    }

    @Test
    void loginTxtKeepsNoPasswordAndStillLetsTheUserInWhenTheLoginRequestFails() throws Exception {
        logIn("demo@orvanta.test", "Demo@123");
        assertTrue(waitFor(() -> "dashboardScreen".equals(screen()), 20000));
        assertFalse(Files.readString(Paths.get(UtilityClass.getWindowsPath(), "Login.txt")).contains("Demo@123"));
        logOut();
        String url1 = UtilityClass.URL1;
        UtilityClass.URL1 = "https://localhost:1/api/json/login"; // the server answers, its login does not: Login.txt is read
        try {
            wrongPasswordRefusedThenTheRightOneGetsIn();
            logOut();
        } finally {
            UtilityClass.URL1 = url1;
        }
    }

    @Test
    void wrongPasswordAndMalformedEmailShowTheirMessageAndStay() {
        logIn("demo@orvanta.test", "nope");
        assertTrue(waitFor(() -> popUpTexts().contains("Username or Password provided is incorrect"), 10000), popUpTexts().toString());
        assertEquals("loginScreen", screen());
        closePopUps();
        logIn("demo.orvanta.test", "Demo@123");
        assertTrue(waitFor(() -> popUpTexts().contains(UtilityClass.getLocalizationFilter("ResetEnterEmailCorrect")), 5000));
        assertEquals("loginScreen", screen());
    }

    @Test
    void userWhoLoggedInBeforeGetsInOfflineWithThePasswordTyped() throws Exception {
        logIn("demo@orvanta.test", "Demo@123");
        assertTrue(waitFor(() -> "dashboardScreen".equals(screen()), 20000));
        new DatabaseOffline().selectAllForUser();
        assertEquals("demo@orvanta.test", DatabaseOffline.UserEmailOffline);
        logOut();
        serverDown();
        try {
            wrongPasswordRefusedThenTheRightOneGetsIn();
            assertNull(LoginFx.userId);
            logOut();
        } finally {
            serverUp();
        }
    }

    @Test
    void resetPasswordAskedByTheServerChangesItAndReturnsToLogin() {
        logIn("reset@orvanta.test", "Reset@123");
        assertTrue(waitFor(() -> "resetScreen".equals(screen()), 20000));
        type("email", "reset@orvanta.test");
        type("newPassword", "Reset@123");
        type("confirmPassword", "Fresh@789");
        press(fx(() -> ((javafx.scene.control.Button) talygen.stageLogin.getScene().lookup("#resetButton")).getText()));
        assertTrue(waitFor(() -> "loginScreen".equals(screen()), 20000));
        closePopUps();
        logIn("reset@orvanta.test", "Fresh@789");
        assertTrue(waitFor(() -> "dashboardScreen".equals(screen()), 20000));
        logOut();
    }
}
