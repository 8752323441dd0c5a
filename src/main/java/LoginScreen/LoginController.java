package LoginScreen;

import Dashboard.DashboardController;
import Dashboard.HomeDashboard;

import Database.DatabaseOffline;

import Entity.SubscriptionList;
import Entity.TrackEntry;

import HTTPResponse.SelectProjectList;

import JSONClasses.JSONArray;
import JSONClasses.JSONObject;

import QuameVo.GlobalKeyListener;

import ScreenShot.ScreenShotSetting;

import TimerScreen.StopWatch;

import Utility.UtilityClass;

import com.melretix.talygen.AppState;
import com.melretix.talygen.FXMLDocumentController;
import com.melretix.talygen.talygen;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

/**
 * Controller of /LoginScreen/Login.fxml and holder of the session: everything other classes
 * read is static, so the many {@code new LoginController()} of the screens see the logged-in user.
 */
public class LoginController implements Initializable {

    public static Stage dashboardstage;
    public static Parent dashboardroot;
    public static boolean isclick, resume, update, serverrunning;
    public static Locale locale = Locale.forLanguageTag("en");
    public static String DateAccordingToTimezone, UserPasswordOffline, ipAddressOfSystem = "", pauseTime;
    public static int temporaryUserID, totalScreenShotsThisHour;
    public static long startTime, temp, offlinetrackedTime;
    public static TrackEntry curruntPauseTask;
    public static javax.swing.Timer timerr;
    public static GlobalKeyListener globalkeylistener = new GlobalKeyListener();
    public static JSONObject jSONObject;
    public static Boolean isProject;
    public static ScreenShotSetting screenShotSetting;

    private static final String WRONG_PASSWORD = "Username or Password provided is incorrect";
    private static final LoginFx loginFx = new LoginFx();
    private static StopWatch stopWatch;
    private static List<SelectProjectList> projectList;
    private static double x = 0;
    private static double y = 0;

    @FXML
    AnchorPane loginScreen;
    @FXML
    TextField email;
    @FXML
    PasswordField password;
    @FXML
    ImageView Loader;
    @FXML
    ImageView minimizeicon;

    public LoginController() {
    }

    public LoginFx getLogin() {
        return loginFx;
    }

    @FXML
    public void ActionOnLoginButton() {
        if (!isclick) {
            isclick = true;
            String mail = email.getText().trim();
            String pass = password.getText();
            if (mail.isEmpty()) {
                CallTheCustomPopUp(UtilityClass.getLocalizationFilter("ResetEnterEmail"));
                isclick = false;
                return;
            }
            if (!new EmailValidator().validate(mail)) {
                CallTheCustomPopUp(UtilityClass.getLocalizationFilter("ResetEnterEmailCorrect"));
                isclick = false;
                return;
            }
            if (pass.isEmpty()) {
                CallTheCustomPopUp(UtilityClass.getLocalizationFilter("YourPasswordIsWrong"));
                isclick = false;
                return;
            }
            Loader.setVisible(true);
            Task<Void> task = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    LoginWithEmailAndPassword(mail, pass);
                    return null;
                }

                @Override
                protected void succeeded() {
                    Loader.setVisible(false);
                }

                @Override
                protected void failed() {
                    isclick = false;
                    Logger.getLogger(LoginController.class.getName()).log(Level.SEVERE, null, getException());
                    Loader.setVisible(false);
                }
            };
            new Thread(task).start();
        }
    }

    /** Online: the server checks the e-mail and password; offline: the user stored at the last login. */
    void LoginWithEmailAndPassword(String mail, String pass) throws IOException {
        UserPasswordOffline = pass;
        try {
            ipAddressOfSystem = InetAddress.getLocalHost().getHostAddress();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (UtilityClass.network()) {
            HttpConnectionLoginClass.StatusMsgAfterConfirmingFromDatabase = null;
            LoginFx.userId = null;
            HttpConnectionLoginClass httpConnectionLoginClass = new HttpConnectionLoginClass();
            try {
                httpConnectionLoginClass.getloginInfo(mail, pass, ipAddressOfSystem);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            String status = HttpConnectionLoginClass.StatusMsgAfterConfirmingFromDatabase;
            System.out.println("Login status : " + status);
            if (status == null) {
                // getloginInfo has shown "YourPasswordIsWrong": the answer had no ValidateUserJsonResult
                isclick = false;
                return;
            }
            if (status.equals(WRONG_PASSWORD)) {
                CallTheCustomPopUp(status);
                isclick = false;
                return;
            }
            if ("CL".equalsIgnoreCase(loginFx.getUserType())) {
                CallTheCustomPopUp(UtilityClass.getLocalizationFilter("ThisapplicationisonlyforCompanyuserClientsnotabletologin"));
                isclick = false;
                return;
            }
            if (LoginFx.userId == null) {
                CallTheCustomPopUp(UtilityClass.getLocalizationFilter("YourPasswordIsWrong"));
                isclick = false;
                return;
            }
            stopWatch = new StopWatch(this);
            SubscriptionListFromLogin(httpConnectionLoginClass.result);
            String reset = loginFx.getResetPassword();
            if ("1".equals(reset) || "true".equalsIgnoreCase(reset) || "yes".equalsIgnoreCase(reset)) {
                OnTheFxThread(this::OpenTheResetPasswordScreen);
                return;
            }
        } else {
            DatabaseOffline databaseOffline = new DatabaseOffline();
            try {
                databaseOffline.selectAllForUser();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (DatabaseOffline.UserEmailOffline == null) {
                CallTheCustomPopUp(UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable"));
                isclick = false;
                return;
            }
            if (!mail.equalsIgnoreCase(DatabaseOffline.UserEmailOffline) || !pass.equals(DatabaseOffline.PasswordOffline)) {
                CallTheCustomPopUp(UtilityClass.getLocalizationFilter("YourPasswordIsWrong"));
                isclick = false;
                return;
            }
            LoginFx.userId = null;
            UtilityClass.loggedInUserId = mail;
            String subscriptions = null;
            try {
                subscriptions = UtilityClass.readDataForOfflineReading(SubscriptionDirectory(), "SubscriptionList.txt");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            FillSubscriptionList(subscriptions);
        }
        OnTheFxThread(this::StartTheSession);
    }

    interface ScreenChange {
        void run() throws IOException;
    }

    /** The login runs in the background; the screen it opens is shown on the FX thread. */
    void OnTheFxThread(ScreenChange change) {
        Platform.runLater(() -> {
            try {
                change.run();
            } catch (IOException ex) {
                isclick = false;
                Logger.getLogger(LoginController.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
    }

    /** The session starts: the clock, the running-task code (HomeDashboard) and the dashboard. */
    void StartTheSession() throws IOException {
        startTime = System.currentTimeMillis();
        if (stopWatch == null || LoginFx.userId == null) {
            stopWatch = new StopWatch(this);
        }
        DateAccordingToTimezone = ServerTime("EEE, dd MMM yyyy");
        if (timerr != null) {
            timerr.stop();
        }
        timerr = new javax.swing.Timer(1000, e -> DateAccordingToTimezone = ServerTime("EEE, dd MMM yyyy"));
        timerr.start();
        // the activity counts: the global keyboard and mouse hook (stopped at logout); the dashboard gathers them each minute
        globalkeylistener.start();
        try {
            setScreenShotSettings(new ScreenShotSetting(UtilityClass.URL + "ScreenShot/Settings?userId=" + loginFx.getUserId() + "&companyId=" + loginFx.getCompanyId()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        projectList = null;
        isProject = null;
        try {
            DashboardController.rb = ResourceBundle.getBundle("ResourceFiles." + UtilityClass.localeName, locale);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        EmailValidator.StatusOfEmailPassWord = true;
        DashboardController.isLogout = false;
        HomeDashboard.isComeFromLogin = true;
        try {
            new HomeDashboard(this);
        } catch (Exception ex) {
            Logger.getLogger(LoginController.class.getName()).log(Level.SEVERE, null, ex);
        }
        dashboardstage = talygen.stageLogin;
        dashboardroot = FXMLLoader.load(getClass().getResource("/Dashboard/Dashboard.fxml"));
        Scene scene = new Scene(dashboardroot);
        new DashboardController().DraggedTheDashBoardScreen(null);
        dashboardstage.setScene(scene);
        dashboardstage.show();
    }

    void OpenTheResetPasswordScreen() throws IOException {
        dashboardstage = talygen.stageLogin;
        dashboardroot = FXMLLoader.load(getClass().getResource("/ResetPassword/ResetPassword.fxml"));
        dashboardstage.setScene(new Scene(dashboardroot));
        dashboardstage.show();
    }

    /** The subscription of the login answer, kept for the offline login. */
    void SubscriptionListFromLogin(String result) {
        String subscriptions = "[]";
        try {
            subscriptions = new JSONObject(result).getJSONObject("ValidateUserJsonResult").getJSONArray("SubscriptionList").toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            UtilityClass.saveDataForOfflineReading(subscriptions, SubscriptionDirectory(), "SubscriptionList.txt");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FillSubscriptionList(subscriptions);
    }

    static String SubscriptionDirectory() {
        FXMLDocumentController.DataBasePath();
        return System.getProperty("user.home") + File.separator + "Documents" + File.separatorChar + "Orvanta";
    }

    static void FillSubscriptionList(String subscriptions) {
        List<SubscriptionList> list = new ArrayList<SubscriptionList>();
        try {
            if (subscriptions != null && !subscriptions.isEmpty()) {
                JSONArray array = new JSONArray(subscriptions);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject c = array.getJSONObject(i);
                    SubscriptionList s = new SubscriptionList();
                    s.setModuleHeaderName(c.optString("ModuleHeaderName"));
                    s.setControlerName(c.optString("ControlerName"));
                    s.setActionName(c.optString("ActionName"));
                    s.setDisplayName(c.optString("DisplayName"));
                    s.setModuleId(c.optString("ModuleId"));
                    s.setModuleMasterID(c.optString("ModuleMasterID"));
                    s.setPrivilegeDesc(c.optString("PrivilegeDesc"));
                    s.setPrivilegeId(c.optString("PrivilegeId"));
                    s.setImageUrl(c.optString("ImageUrl"));
                    list.add(s);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        UtilityClass.subscriptionList = list;
    }

    /** "Now" on the server, in the user's time zone: the login answer's UTC time plus the time since (offline: this machine's clock). */
    static String ServerTime(String pattern) {
        long now = System.currentTimeMillis();
        String zone = (LoginFx.userId == null) ? DatabaseOffline.TimeZoneOfUserInOffline : loginFx.getTimeZone();
        try {
            if (LoginFx.userId != null && stopWatch != null) {
                SimpleDateFormat utc = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                now = utc.parse(loginFx.getServerUtcDateTime()).getTime() + stopWatch.getElapsedTime();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        if (zone != null && !zone.trim().isEmpty()) {
            format.setTimeZone(TimeZone.getTimeZone("GMT" + zone.trim()));
        }
        return format.format(new Date(now));
    }

    public String getCurrentServerTime() {
        return ServerTime("MM/dd/yyyy hh:mm:ss a");
    }

    public String getCurrentServerTimeByInitServer() {
        return ServerTime("yyyy-MM-dd hh:mm:ss a");
    }

    public TrackEntry getCurruntPauseTask() {
        return curruntPauseTask;
    }

    public boolean getIsRunningTask() {
        return HomeDashboard.isRunningTask;
    }

    public void setIsRunningTask(boolean isRunningTask) {
        HomeDashboard.isRunningTask = isRunningTask;
    }

    public void setIsPauseTask(boolean isPauseTask) {
        HomeDashboard.isPauseTask = isPauseTask;
    }

    /** The projects of a user ({@code json/Projectlist}); {@code getProjectList()} returns them. */
    public void getProject(String userId) {
        projectList = new ArrayList<SelectProjectList>();
        isProject = null;
        try {
            JSONObject json = UtilityClass.getJsonObject(UtilityClass.URL + "json/Projectlist?userId=" + userId);
            JSONArray projects = json.getJSONArray("GetProjectsJsonResult");
            for (int i = 0; i < projects.length(); i++) {
                JSONObject c = projects.getJSONObject(i);
                SelectProjectList s = new SelectProjectList();
                s.projectId = c.getString("PROJECTID");
                s.projectName = c.getString("PROJECTNAME");
                s.ISBILLABLE = c.getString("ISBILLABLE");
                projectList.add(s);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public List<SelectProjectList> getProjectList() {
        if (projectList == null) {
            getProject(LoginFx.userId != null ? LoginFx.userId : DatabaseOffline.UserIdOffilne);
        }
        return projectList;
    }

    public void setScreenShotSettings(ScreenShotSetting screenShotSetting) {
        LoginController.screenShotSetting = screenShotSetting;
    }

    public void CallTheCustomPopUp(String message) {
        new HttpConnectionLoginClass().CallTheCustomPopUp(message);
    }

    @FXML
    public void PressedTheLoginScreen(MouseEvent event) {
        x = event.getSceneX();
        y = event.getSceneY();
    }

    @FXML
    public void DraggedTheLoginScreen(MouseEvent event) {
        Stage stage = (Stage) loginScreen.getScene().getWindow();
        stage.setX(event.getScreenX() - x);
        stage.setY(event.getScreenY() - y);
    }

    @FXML
    public void screenMinimize() {
        Stage stage = (Stage) minimizeicon.getScene().getWindow();
        stage.setIconified(true);
    }

    @FXML
    public void actiononcrossbutton() {
        Platform.exit();
        System.exit(0);
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // started with --startup: the user stored at the last login logs in
        if (AppState.getInstance().isLaunchedAtStartup()) {
            Platform.runLater(() -> {
                try {
                    new DatabaseOffline().selectAllForUser();
                    if (DatabaseOffline.UserEmailOffline != null) {
                        email.setText(DatabaseOffline.UserEmailOffline);
                        password.setText(DatabaseOffline.PasswordOffline);
                        ActionOnLoginButton();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        }
    }
}
