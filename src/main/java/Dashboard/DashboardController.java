package Dashboard;

import CaltaLia.PopUps;

import Database.DatabaseOffline;

import LoginScreen.EmailValidator;
import LoginScreen.HttpConnectionLoginClass;
import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import QuameVo.KeyboardAndMouseClicksPerMinute;

import TimerScreen.TimerController;

import Utility.UtilityClass;

import com.melretix.talygen.AppState;
import com.melretix.talygen.talygen;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import javafx.embed.swing.SwingFXUtils;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.FlowPane;
import javafx.stage.Stage;

/**
 * Controller of /Dashboard/Dashboard.fxml: the user, the date and the modules of the
 * subscription, each opening its screen in the same window ({@code TimerStage}).
 */
public class DashboardController implements Initializable {

    public static Stage TimerStage;
    public static boolean english, spanish, isLogout;
    public static ResourceBundle rb;
    public static String userImg;

    private static double x = 0;
    private static double y = 0;

    @FXML
    AnchorPane dashboardScreen;
    @FXML
    Label username;
    @FXML
    Label companyLabel;
    @FXML
    Label dateTime;
    @FXML
    Label settingIcon;
    @FXML
    Label logoutIcon;
    @FXML
    ImageView userimage;
    @FXML
    ImageView minimize;
    @FXML
    ImageView crossButton;
    @FXML
    FlowPane moduleBox;

    RadioButton English = new RadioButton();
    RadioButton Spanish = new RadioButton();
    LoginController login = new LoginController();

    public DashboardController() {
    }

    /** Moves the window with the mouse; works on a fresh instance (callers pass null). */
    public void DraggedTheDashBoardScreen(MouseEvent event) {
        LoginController.dashboardroot.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                x = event.getSceneX();
                y = event.getSceneY();
            }
        });
        LoginController.dashboardroot.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                LoginController.dashboardstage.setX(event.getScreenX() - x);
                LoginController.dashboardstage.setY(event.getScreenY() - y);
            }
        });
    }

    /** The modules of the subscription that have a screen in this client (as HomeDashboard.CheckTheSubscriptionList maps them). */
    public static List<String> ModuleList() {
        List<String> modules = new ArrayList<String>();
        try {
            for (String list : UtilityClass.SubscriptionListByModule("")) {
                String module = null;
                if (list.equalsIgnoreCase("Timer") || list.equalsIgnoreCase("Timesheet")) {
                    module = "Timer";
                } else if (list.equalsIgnoreCase("Project") || list.equalsIgnoreCase("Task")) {
                    if (UtilityClass.CheckSubscriptionList("Project", "Index") || UtilityClass.CheckSubscriptionList("Task", "Index") || UtilityClass.CheckSubscriptionList("Project", "ToDoList")) {
                        module = "Project Mgmt.";
                    }
                } else if (list.equalsIgnoreCase("HR")) {
                    if (UtilityClass.CheckSubscriptionList("HR", "LeaveList") || UtilityClass.CheckSubscriptionList("HR", "Leave")) {
                        module = "Human Resources";
                    }
                } else if (list.equalsIgnoreCase("Asset")) {
                    module = "Asset Management";
                } else if (list.equalsIgnoreCase("CheckInOut") || list.equalsIgnoreCase("Attendance")) {
                    module = "Check-in/out";
                }
                if (module != null && !modules.contains(module)) {
                    modules.add(module);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.out.println("Dashboard modules : " + modules);
        return modules;
    }

    public static String ModuleScreen(String module) {
        switch (module) {
            case "Timer":
                return "/TimerScreen/Timer.fxml";
            case "Project Mgmt.":
                return "/CaltaLia/MainScreen.fxml";
            case "Asset Management":
                return "/BelsaTor/BelsaTor.fxml";
            case "Human Resources":
                return "/GarteNix/GarteNixMainScreen.fxml";
            default:
                return "/CheckInCheckOut/CheckInScreen.fxml";
        }
    }

    /** Opens a module screen in the dashboard's window. */
    public void OpenModule(String fxml) {
        System.out.println("_____ Open module : " + fxml + " ______");
        try {
            LoginController.dashboardstage = TimerStage;
            Parent root = FXMLLoader.load(getClass().getResource(fxml));
            TimerStage.setScene(new Scene(root));
            TimerStage.show();
        } catch (Exception ex) {
            Logger.getLogger(DashboardController.class.getName()).log(Level.SEVERE, "module screen " + fxml, ex);
        }
    }

    @FXML
    public void screenMinimizeOnDashboard() {
        Stage stage = (Stage) minimize.getScene().getWindow();
        stage.setIconified(true);
    }

    @FXML
    public void ActionOnCrossButtonOnDashboard() {
        PopUps.CallThePopUpForExit();
    }

    @FXML
    public void ActiononSettingButton() {
        OpenTheLangugaeSelectorPopUp();
    }

    @FXML
    public void ActionOnLogOut() {
        System.err.println("---ActionOnLogOut---");
        CallThePopUpForLogout();
    }

    public void LanguageCheck() {
        settingIcon.setText(UtilityClass.getLocalizationFilter("SETTINGS"));
        logoutIcon.setText(UtilityClass.getLocalizationFilter("LOGOUT"));
        Tooltip.install(settingIcon, new Tooltip(UtilityClass.getLocalizationFilter("SETTINGS")));
        Tooltip.install(logoutIcon, new Tooltip(UtilityClass.getLocalizationFilter("LOGOUT")));
        Tooltip.install(minimize, new Tooltip(UtilityClass.getLocalizationFilter("Minimize")));
        Tooltip.install(crossButton, new Tooltip(UtilityClass.getLocalizationFilter("Close")));
    }

    public void ImageBasedOnGenderr() throws IOException, URISyntaxException {
        String AvtarLink;
        String gender;
        if (login.getLogin().getUserId() == null) {
            AvtarLink = DatabaseOffline.AvatarOffline;
            gender = DatabaseOffline.GenderOffline;
        } else {
            AvtarLink = login.getLogin().getAvatar();
            gender = login.getLogin().getGender();
        }
        File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
        if (!UtilityClass.network()) {
            if (file.exists()) {
                userimage.setImage(SwingFXUtils.toFXImage(ImageIO.read(file), null));
                return;
            }
        } else if (AvtarLink != null && !AvtarLink.isEmpty()) {
            userImg = AvtarLink;
            BufferedImage imageicon = ImageIO.read(new URI(userImg).toURL());
            userimage.setImage(SwingFXUtils.toFXImage(imageicon, null));
            ImageIO.write(imageicon, "jpg", file);
            return;
        }
        Image image;
        if ("M".equalsIgnoreCase(gender)) {
            image = new Image("/image/avatar-icon-small.jpg");
        } else if ("F".equalsIgnoreCase(gender)) {
            image = new Image("/image/avatar-female-icon-small.jpg");
        } else {
            image = new Image("/image/avatar.jpg");
        }
        userimage.setImage(image);
        if (UtilityClass.network()) {
            ImageIO.write(SwingFXUtils.fromFXImage(image, null), "jpg", file);
        }
    }

    /** Back to the login screen; a running task is stopped first (HomeDashboard then shows the login screen). */
    void LogoutToLoginScreen() throws IOException {
        AppState.getInstance().setLaunchedAtStartup(false);
        EmailValidator.StatusOfEmailPassWord = false;
        LoginController.serverrunning = false;
        LoginController.totalScreenShotsThisHour = 0;
        if (KeyboardAndMouseClicksPerMinute.timer != null) {
            KeyboardAndMouseClicksPerMinute.timer.cancel();
            KeyboardAndMouseClicksPerMinute.task.cancel();
        }
        LoginController.globalkeylistener.stop();
        if (UtilityClass.home != null && UtilityClass.home.getIsRunningTask()) {
            UtilityClass.home.taskStatus(1);
            UtilityClass.home.StoptaskToServerForDashboardLogoutButton("stop", 0);
            TimerController.StopButtonPress = true;
            TimerController.trackLinkedId = 0L;
        } else {
            LoginController.isclick = false;
            talygen.stageLogin.setScene(talygen.scene);
            talygen.stageLogin.show();
            UtilityClass.ToDoListTaskName = null;
            UtilityClass.ToDoListProjectName = null;
            LoginController.startTime = 0;
            LoginController.timerr.stop();
            isLogout = true;
        }
    }

    public void CallThePopUpForLogout() {
        String msg = UtilityClass.getLocalizationFilter("LogoutMessage");
        Label label = new Label();
        Label labelForMsg = new Label(msg);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button yes = new Button();
        Button no = new Button();
        ImageView imageForTalygen = new ImageView(new Image("/image/logo1.png"));
        ImageView imageViewCross = new ImageView(new Image("/image/cross.png"));
        imageForTalygen.setFitWidth(75);
        imageForTalygen.setFitHeight(10);
        imageForTalygen.setLayoutX(4);
        imageForTalygen.setLayoutY(13);
        imageViewCross.setFitWidth(12);
        imageViewCross.setFitHeight(11);
        imageViewCross.setLayoutX(341);
        imageViewCross.setLayoutY(13);
        imageViewCross.setStyle("-fx-cursor: HAND;");
        yes.setId("logoutYes");
        yes.setMinWidth(93);
        yes.setMinHeight(30);
        yes.setLayoutX(198);
        yes.setLayoutY(162);
        yes.setText(UtilityClass.getLocalizationFilter("YES"));
        yes.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");
        no.setId("logoutNo");
        no.setMinWidth(83);
        no.setMinHeight(30);
        no.setLayoutX(96);
        no.setLayoutY(162);
        no.setText(UtilityClass.getLocalizationFilter("NO"));
        no.setStyle("-fx-padding: 8;-fx-background-color: #D1332D;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");
        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);
        labelForMsg.setWrapText(true);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);
        AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(940);
        label.setPrefHeight(760);
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        yes.setOnAction((ActionEvent e) -> {
            dashboardScreen.getChildren().remove(anchorPaneOfPopUp);
            try {
                LogoutToLoginScreen();
            } catch (Exception ex) {
                ex.printStackTrace();
                AppState.getInstance().setLaunchedAtStartup(false);
            }
        });
        no.setOnAction((ActionEvent e) -> dashboardScreen.getChildren().remove(anchorPaneOfPopUp));
        imageViewCross.setOnMouseClicked(event -> dashboardScreen.getChildren().remove(anchorPaneOfPopUp));
        dashboardScreen.getChildren().add(anchorPaneOfPopUp);
    }

    public void OpenTheLangugaeSelectorPopUp() {
        Label label = new Label();
        ToggleGroup group = new ToggleGroup();
        English.setToggleGroup(group);
        Spanish.setToggleGroup(group);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();
        Label LanguageSelector = new Label();
        ImageView imageViewCross = new ImageView(new Image("/image/cross.png"));
        imageViewCross.setFitWidth(12);
        imageViewCross.setFitHeight(11);
        imageViewCross.setLayoutX(341);
        imageViewCross.setLayoutY(13);
        imageViewCross.setStyle("-fx-cursor: HAND;");
        LanguageSelector.setText(UtilityClass.getLocalizationFilter("LanguageSelector"));
        LanguageSelector.setStyle("-fx-padding: 8;-fx-text-fill: white; -fx-font: bold  15pt \"Arial\";");
        LanguageSelector.setLayoutX(10);
        LanguageSelector.setLayoutY(1);
        English.setId("languageEnglish");
        English.setMinWidth(171);
        English.setMinHeight(39);
        English.setLayoutX(32);
        English.setLayoutY(56);
        English.setText("English");
        English.setStyle("-fx-padding: 8;-fx-font: bold  18pt \"Arial\";-fx-cursor: HAND;");
        Spanish.setId("languageSpanish");
        Spanish.setMinWidth(171);
        Spanish.setMinHeight(39);
        Spanish.setLayoutX(32);
        Spanish.setLayoutY(106);
        Spanish.setText("Spanish");
        Spanish.setStyle("-fx-padding: 8;-fx-font: bold  18pt \"Arial\";-fx-cursor: HAND;");
        ok.setId("languageOk");
        ok.setMinWidth(93);
        ok.setMinHeight(30);
        ok.setLayoutX(140);
        ok.setLayoutY(167);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);
        if (LoginController.locale.getLanguage().equals("es")) {
            Spanish.setSelected(true);
        } else {
            English.setSelected(true);
        }
        AnchorPaneForPopUp.getChildren().addAll(English, Spanish, labelForHeader, imageViewCross, LanguageSelector, ok);
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(940);
        label.setPrefHeight(760);
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        ok.setOnAction((ActionEvent e) -> {
            english = English.isSelected();
            spanish = Spanish.isSelected();
            UtilityClass.localeName = spanish ? "Spanish" : "English";
            LoginController.locale = Locale.forLanguageTag(spanish ? "es" : "en");
            System.err.println(" locale is : " + LoginController.locale);
            rb = ResourceBundle.getBundle("ResourceFiles." + UtilityClass.localeName, LoginController.locale);
            LanguageCheck();
            dashboardScreen.getChildren().remove(anchorPaneOfPopUp);
        });
        imageViewCross.setOnMouseClicked(event -> dashboardScreen.getChildren().remove(anchorPaneOfPopUp));
        dashboardScreen.getChildren().add(anchorPaneOfPopUp);
    }

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        TimerStage = LoginController.dashboardstage;
        LanguageCheck();
        // the activity counts are gathered each minute; every way home (login, a module's home icon) loads the dashboard
        if (KeyboardAndMouseClicksPerMinute.timer != null) {
            KeyboardAndMouseClicksPerMinute.timer.cancel();
        }
        new KeyboardAndMouseClicksPerMinute().KeyboardAndMouseClicksPerMinute();
        if (login.getLogin().getUserId() == null) {
            companyLabel.setText(DatabaseOffline.CompanyNameOffline);
            username.setText(DatabaseOffline.UserNameOffilne);
        } else {
            companyLabel.setText(LoginFx.CompanyName);
            username.setText(HttpConnectionLoginClass.username);
        }
        dateTime.setText(LoginController.DateAccordingToTimezone);
        for (String module : ModuleList()) {
            Button button = new Button(module);
            button.setId("module" + module.replaceAll("[^A-Za-z]", ""));
            button.setPrefSize(200, 90);
            button.setStyle("-fx-background-color: #333333; -fx-text-fill: white; -fx-font: bold 12pt \"Arial\"; -fx-cursor: HAND;");
            String fxml = ModuleScreen(module);
            button.setOnAction(e -> OpenModule(fxml));
            moduleBox.getChildren().add(button);
        }
        try {
            ImageBasedOnGenderr();
        } catch (Exception ex) {
            Logger.getLogger(DashboardController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
