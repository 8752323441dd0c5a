package Utility;

import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import JSONClasses.JSONObject;

import Database.DatabaseOffline;

import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Button;

import com.melretix.talygen.talygen;

import java.time.LocalDate;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: the chosen language's texts, whether the server answers, the Bearer token. */
class UtilityClassTest {

    @BeforeEach
    void loggedIn() throws Exception {
        serverUp();
        logInToDashboard("demo@orvanta.test", "Demo@123");
    }

    /** The dashboard's language switch: Settings, a language, OK. */
    static void chooseLanguage(String id) {
        fx(() -> talygen.stageLogin.getScene().lookup("#settingIcon").getOnMouseClicked().handle(null));
        fx(() -> {
            ((RadioButton) talygen.stageLogin.getScene().lookup("#" + id)).setSelected(true);
            ((Button) talygen.stageLogin.getScene().lookup("#languageOk")).fire();
        });
    }

    @Test
    void textsFollowTheLanguageChosenOnTheDashboard() {
        assertEquals("Start", UtilityClass.getLocalizationFilter("Start"));
        try {
            chooseLanguage("languageSpanish");
            assertEquals("Iniciar", UtilityClass.getLocalizationFilter("Start"));
            assertEquals("Cerrar sesi\u00f3n", fx(() -> ((Label) talygen.stageLogin.getScene().lookup("#logoutIcon")).getText()));
        } finally {
            chooseLanguage("languageEnglish");
        }
        assertEquals("Start", UtilityClass.getLocalizationFilter("Start"));
        assertEquals("Logout", fx(() -> ((Label) talygen.stageLogin.getScene().lookup("#logoutIcon")).getText()));
    }

    @Test
    void networkIsFalseWhenNothingListensAtTheConfiguredAddressAndTrueWhenTheServerRuns() throws Exception {
        assertTrue(UtilityClass.network());
        serverDown();
        try {
            long t0 = System.currentTimeMillis();
            assertFalse(UtilityClass.network());
            assertTrue(System.currentTimeMillis() - t0 < 2000);
        } finally {
            serverUp();
        }
        assertTrue(UtilityClass.network());
    }

    @Test
    void tokenHelperSendsTheLoginTokenOrTheOneKeptOfflineAsBearer() throws Exception {
        String url = UtilityClass.UrlForBreak + "GetTimeEntryList?startDate=" + LocalDate.now().minusDays(6) + "&endDate=" + LocalDate.now();
        JSONObject answer = UtilityClass.getJsonObjectWithToken(url);
        assertNotNull(answer, "the stand-in answers 401 without the login's Bearer token");
        assertTrue(answer.getJSONObject("result").has("timeListDateGroup"));

        String token = LoginFx.token, userId = LoginFx.userId;
        try {
            LoginFx.token = "tok-not-issued";
            assertNull(UtilityClass.getJsonObjectWithToken(url));
            // offline login (no userId): the token kept in the offline database is sent
            LoginFx.userId = null;
            new DatabaseOffline().selectAllForUser();
            assertNotNull(UtilityClass.getJsonObjectWithToken(url));
        } finally {
            LoginFx.token = token;
            LoginFx.userId = userId;
        }
    }
}
