package Database;

import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import Utility.UtilityClass;

import com.melretix.talygen.talygen;

import java.io.File;

import org.junit.jupiter.api.Test;

/** The offline database: what a login keeps is what selectAllForUser gives back, before the user is known. */
class DatabaseOfflineTest {

    @Test
    void theLastLoginIsTheOfflineUserThatTheStartFindsBeforeItKnowsTheUser() throws Exception {
        serverUp();
        logInToDashboard("demo@orvanta.test", "Demo@123");
        logInToDashboard("pm@orvanta.test", "Manager@123");

        new DatabaseOffline().selectAllForUser();
        assertEquals("pm@orvanta.test", DatabaseOffline.UserEmailOffline);
        assertEquals("103", DatabaseOffline.UserIdOffilne);
        assertEquals(LoginFx.token, DatabaseOffline.Tokenoffline);
        assertEquals("Manager@123", DatabaseOffline.PasswordOffline);
        assertEquals(LoginFx.CompanyName, DatabaseOffline.CompanyNameOffline);

        String user = UtilityClass.loggedInUserId;
        try {
            UtilityClass.loggedInUserId = "";
            DatabaseOffline.UserEmailOffline = null;
            String folder = new talygen().getWindowsPathOnLoginScreen();
            assertEquals("pm@orvanta.test", new File(folder).getName());
        } finally {
            UtilityClass.loggedInUserId = user;
            loginScreen();
        }
    }
}
