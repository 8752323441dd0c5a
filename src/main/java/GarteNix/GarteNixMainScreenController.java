/*
 * Drives the main screen loaded from FXML. On initialize it loads the leave listing view into the
 * asset pane and fills the company, user name and date labels from either the login data or the
 * offline database fields. It then localizes labels and tooltips and loads the user avatar. The
 * left menu switches between the listing and a notification view using the AssestManagementClick
 * and NotificationClick flags, which must stay in step with whichever pane is visible. Header
 * icons open a logout overlay, a language popup, a help PDF, minimize, drag and a return to the
 * dashboard, and most of them change static state held on LoginController, UtilityClass and
 * DashboardController.
 */
package GarteNix;

import Dashboard.DashboardController;

import Database.DatabaseOffline;

import JSONClasses.JSONException;

import LoginScreen.EmailValidator;
import LoginScreen.HttpConnectionLoginClass;
import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import CaltaLia.PopUps;

import TimerScreen.TimerController;

import Utility.UtilityClass;

import com.melretix.talygen.AppState;
import com.melretix.talygen.talygen;

import java.awt.Desktop;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.concurrent.Task;
import javafx.embed.swing.SwingFXUtils;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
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
import javafx.stage.Popup;
import javafx.stage.Stage;

import javax.imageio.ImageIO;

public class GarteNixMainScreenController implements Initializable {

    /**
     * Serves as the drag handle in DraggedTheTimerScreen.
     */
    @FXML
    Label assetManagementLable;
    /**
     * leftAssetmanagementLable and notificationLabel are the two menu entries; their swapped
     * black/white styles mark which view is active.
     */
    @FXML
    Label leftAssetmanagementLable, notificationLabel, username, dateTime, companyLabel;

    @FXML
    Label AssetManagementTop, TopnotificationLabel;
    /**
     * Loader is shown while the dashboard is being loaded; userimage receives the avatar from
     * ImageBasedOnGenderr.
     */
    @FXML
    ImageView minimize, crossButton, Loader, homeIcon, userimage;
    @FXML
    ImageView settingIcon, help, logoutIcon, SyncIcon;
    @FXML
    Tooltip assetTooltip, notificationTooltip;
    /**
     * assetAnchorPane holds the leave listing, and notificationAnchorPane wraps notificationData,
     * into which the notification view is loaded; after each menu action only one of the two panes
     * is visible.
     */
    @FXML
    AnchorPane assetAnchorPane, notificationAnchorPane;
    @FXML
    AnchorPane notificationData;
    /**
     * Root pane that the logout overlay is added to and removed from.
     */
    @FXML
    AnchorPane talriTra;
    /**
     * A null getLogin().getUserId() makes the methods below read the DatabaseOffline static fields
     * instead of the login data.
     */
    LoginController login = new LoginController();
    LoginFx loginfx = new LoginFx();
    DatabaseOffline databaseOffline = new DatabaseOffline();
    /**
     * Offset of the mouse inside the scene at press time. The drag handler subtracts it so the
     * grabbed point stays under the cursor: a press at scene (40,10) followed by a drag to screen
     * (500,300) puts the stage at (460,290). These are static, so all instances share them.
     */
    private static double x = 0;
    private static double y = 0;
    /**
     * Kept as fields so that every language popup reuses the same two buttons; each popup gives
     * them a new ToggleGroup.
     */
    RadioButton English = new RadioButton();
    RadioButton Spanish = new RadioButton();
    String AvtarLink, gender;
    /**
     * Both flags are set together when the notification view opens and cleared together when the
     * listing returns. AssestManagementClick allows the listing to be reopened, and
     * NotificationClick blocks reloading the notification view.
     */
    boolean AssestManagementClick = false, NotificationClick = false;

    /**
     * ****************************** ActionOnLogoutButton function for log out
     * *****************************
     */
    @FXML
    public void ActionOnLogoutButton() throws IOException {
        // This only opens the confirmation overlay; the logout itself happens in the overlay's Yes
        // handler.
        System.err.println("____ Logout Button Pressed ____ ");
        CallThePopUpForLogout();
        // Cleared as soon as the overlay opens, whatever the user later chooses.
        EmailValidator.StatusOfEmailPassWord = false;
    }

    /**
     * ************************ CallThePopUpForLogout function to create Logout
     * popUp ***************************
     */
    public void CallThePopUpForLogout() {
        // Builds an in-window overlay: a 940x765 label at 0.2 opacity dims the window behind a
        // 368x208 white dialog placed at (286,269). The dialog holds the localized message, a dark
        // header bar, a logo, a close icon and green Yes / red No buttons, all at fixed pixel
        // positions.
        String msg = UtilityClass.getLocalizationFilter("LogoutMessage");
        Label label = new Label();
        Label labelForMsg = new Label(msg);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button yes = new Button();
        Button no = new Button();
        ImageView imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);
        ImageView imageForYesButton = new ImageView();
        Image imageForYes = new Image("/image/right.png");
        imageForYesButton.setImage(imageForYes);
        imageForYesButton.setStyle("-fx-cursor: HAND;-fx-opacity:0.5;");
        ImageView imageForNoButton = new ImageView();
        Image imageForNo = new Image("/image/delete-cross-red.png");
        imageForNoButton.setImage(imageForNo);
        imageForNoButton.setStyle("-fx-cursor: HAND;-fx-opacity:0.5;");
        imageForNoButton.setFitWidth(12);
        imageForNoButton.setFitHeight(12);
        imageForNoButton.setLayoutX(105);
        imageForNoButton.setLayoutY(172);
        imageForYesButton.setFitWidth(12);
        imageForYesButton.setFitHeight(12);
        imageForYesButton.setLayoutX(208);
        imageForYesButton.setLayoutY(172);
        imageForTalygen.setFitWidth(75);
        imageForTalygen.setFitHeight(10);
        imageForTalygen.setLayoutX(4);
        imageForTalygen.setLayoutY(13);
        imageViewCross.setFitWidth(12);
        imageViewCross.setFitHeight(11);
        imageViewCross.setLayoutX(341);
        imageViewCross.setLayoutY(13);
        imageViewCross.setStyle("-fx-cursor: HAND;");
        yes.setMinWidth(93);
        yes.setMinHeight(30);
        yes.setLayoutX(198);
        yes.setLayoutY(162);
        yes.setText(UtilityClass.getLocalizationFilter("YES"));
        yes.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");
        no.setMinWidth(83);
        no.setMinHeight(30);
        no.setLayoutX(96);
        no.setLayoutY(162);
        no.setText(UtilityClass.getLocalizationFilter("NO"));
        no.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #D1332D;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");
        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);
        // Platforms other than Mac and Windows get an 8pt message font instead of 10pt.
        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; "
                    + "-fx-font: bold 10pt \"Arial\";");

        } else {
            labelForMsg.setStyle("-fx-text-fill: black; "
                    + "-fx-font: bold 8pt \"Arial\";");
        }
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);
        AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg,
                imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
        // Groups the dimming label and the dialog so a single remove from talriTra dismisses both.
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(940);
        label.setPrefHeight(765);
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;"
                + "-fx-opacity: 0.2;");
        // Yes has four branches. If a home object exists and has a running task, it removes the
        // overlay and stops the screenshot counters, leaving the current screen in place. If a
        // home object exists without a running task, it also resets the click flag, puts the login
        // scene back on the login stage and clears the to-do names and start time. With no home
        // object and no network, it only reads the offline time-track table and the overlay stays
        // open. Otherwise it also closes the dashboard stage and stops LoginController.timerr.
        EventHandler<ActionEvent> eventonYes = (ActionEvent e) -> {
            // Cleared first so the startup flag is off whichever branch runs; the catch block
            // clears it again.
            AppState.getInstance().setLaunchedAtStartup(false);
            try {
                if (UtilityClass.home != null && UtilityClass.home.getIsRunningTask()) {
                    talriTra.getChildren().remove(anchorPaneOfPopUp);
                    LoginController.serverrunning = false;
                    LoginController.totalScreenShotsThisHour = 0;
                    System.err.println("-----------------------------Screenshot Stop-----------------------------");
                    talriTra.getChildren().remove(anchorPaneOfPopUp);
                } else if (UtilityClass.home != null) {
                    talriTra.getChildren().remove(anchorPaneOfPopUp);
                    LoginController.serverrunning = false;
                    LoginController.totalScreenShotsThisHour = 0;
                    System.err.println("-----------------------------Screenshot Stop-----------------------------");
                    LoginController.isclick = false;
                    talygen.stageLogin.setScene(talygen.scene);

                    talygen.stageLogin.show();
                    UtilityClass.ToDoListTaskName = null;
                    UtilityClass.ToDoListProjectName = null;
                    LoginController.startTime = 0;
                } else if (!UtilityClass.network()) {
                    databaseOffline.select_Time_Track_Table();
                } else {
                    System.err.println("Action yes Button of logout popup");
                    LoginController.dashboardstage.close();
                    talriTra.getChildren().remove(anchorPaneOfPopUp);
                    LoginController.isclick = false;
                    talygen.stageLogin.setScene(talygen.scene);

                    talygen.stageLogin.show();
                    UtilityClass.ToDoListTaskName = null;
                    UtilityClass.ToDoListProjectName = null;
                    LoginController.startTime = 0;
                    LoginController.timerr.stop();
                    AppState.getInstance().setLaunchedAtStartup(false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                AppState.getInstance().setLaunchedAtStartup(false);
            }
        };
        // No only removes the overlay; no login or timer state is touched.
        EventHandler<ActionEvent> eventonNo = (ActionEvent e) -> {
            talriTra.getChildren().remove(anchorPaneOfPopUp);
        };
        imageForYesButton.setOnMouseClicked((event) -> {

        });
        // The red-cross icon and the header close icon dismiss the overlay in the same way as No.
        imageForNoButton.setOnMouseClicked((event) -> {
            talriTra.getChildren().remove(anchorPaneOfPopUp);
        });
        imageViewCross.setOnMouseClicked((event) -> {
            talriTra.getChildren().remove(anchorPaneOfPopUp);
        });
        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);
        // Added last, so the overlay is drawn above the children already in talriTra.
        talriTra.getChildren().add(anchorPaneOfPopUp);

    }

    /* DraggedTheTimerScreen function to drag screen on screen */
    @FXML
    public void DraggedTheTimerScreen(MouseEvent event) {
        // Each call installs (or replaces) the press and drag handlers on the label instead of
        // moving anything itself. The window moved is DashboardController.TimerStage, not
        // necessarily the stage that shows this scene.
        assetManagementLable.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event1) {
                x = event1.getSceneX();
                y = event1.getSceneY();
            }
        });
        assetManagementLable.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event1) {
                // Screen position of the cursor minus the in-scene offset captured at press time.
                DashboardController.TimerStage.setX(event1.getScreenX() - x);
                DashboardController.TimerStage.setY(event1.getScreenY() - y);
            }
        });
    }

    /**
     * ****************************** ActionOnCrossButtonOnTimerScreen function
     * for cross *****************************
     */
    @FXML
    public void ActionOnCrossButtonOnTimerScreen() throws IOException {
        String msg = UtilityClass.getLocalizationFilter("LogoutMessage");
        // Closing is left to the shared exit popup; nothing here closes the stage directly.
        PopUps.CallThePopUpForExit();

    }

    /* screenMinimizeOnTimerScreen function to minimize the main Screen */
    @FXML
    public void screenMinimizeOnTimerScreen() {
        // Each call installs a click handler on the minimize icon; later clicks iconify whatever
        // window currently owns that icon.
        minimize.setOnMouseClicked(event -> {
            Stage obj = (Stage) minimize.getScene().getWindow();
            obj.setIconified(true);
        });
    }

    // Goes back to the dashboard screen
    @FXML
    public void ActionOnHomeIcon() throws IOException {
        System.out.println("_____ Home Icon Pressed ______");
        /*Check internet Connection is Available or not*/
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            PopUps.CallTheCustomPopUpForInternet(msg);

        } else {

            // The loader is shown before the task starts and hidden once the dashboard scene is
            // set.
            Loader.setVisible(true);
            // call() returns at once on the worker thread. succeeded() runs on the JavaFX
            // Application Thread, so the FXML loading and scene switching below happen on the UI
            // thread.
            Task<Void> panelTask = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    return null;
                }

                @Override
                protected void succeeded() {
                    try {
                        // The current window is reused as the dashboard stage, and its scene is
                        // replaced rather than a new window being opened.
                        LoginController.dashboardstage = (Stage) homeIcon.getScene().getWindow();
                        LoginController.dashboardroot = FXMLLoader.load(getClass().getResource("/Dashboard/Dashboard.fxml"));
                        Scene scene = new Scene(LoginController.dashboardroot);
                        DashboardController dash = new DashboardController();
                        dash.DraggedTheDashBoardScreen(null);
                        LoginController.dashboardstage.setScene(scene);
                        LoginController.dashboardstage.show();
                        Loader.setVisible(false);
                    } catch (IOException ex) {
                        Logger.getLogger(TimerController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            };
            Thread th = new Thread(panelTask);
            th.start();
        }
    }

    /**
     * Unlike ActiononleftAssetmanagementLable, this resets to the listing unconditionally and
     * without a network check. It discards the notification content, reloads the listing and
     * clears both flags.
     */
    public void ActionOnLeftSideAssetManagement() throws IOException {
        System.err.println("--------------------Left Side Project Management clicked--------------------");
        leftAssetmanagementLable.setStyle("-fx-background-color: white; -fx-text-fill: Black");
        notificationLabel.setStyle("-fx-background-color: black; -fx-text-fill: white");
        notificationData.getChildren().clear();
        notificationAnchorPane.setVisible(false);
        getAndSetMainScreen();
        assetAnchorPane.setVisible(true);
        AssestManagementClick = false;
        NotificationClick = false;
    }

    /**
     * Offline, it shows the cached loggedinuser.jpg and returns. Online, it takes the avatar link
     * and gender from the login data, or from the offline fields when there is no user id. An
     * empty link selects a bundled icon by gender; otherwise the image is downloaded. Every path
     * that succeeds writes the shown image back to the cache file, and any exception falls through
     * to the gender icons in the catch block.
     */
    @FXML
    public void ImageBasedOnGenderr() throws MalformedURLException, URISyntaxException, IOException {

        try {
            if (!UtilityClass.network()) {
                // The cache file is the one written by the online branches below. If it cannot be
                // read, gender is still null at that point, so the catch block shows the generic
                // avatar.
                final String imagePath = UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg";
                BufferedImage image1 = ImageIO.read(new File(imagePath));
                BufferedImage imageCapture = image1;
                Image fxImage = SwingFXUtils.toFXImage(imageCapture, null);
                userimage.setImage(fxImage);
            }
            // Offline sessions stop here after showing the cached image.
            if (!UtilityClass.network()) {
                return;
            }
            if (login.getLogin().getUserId() == null) {
                AvtarLink = DatabaseOffline.AvatarOffline;
                gender = DatabaseOffline.GenderOffline;
            } else {
                AvtarLink = login.getLogin().getAvatar();
                gender = login.getLogin().getGender();
            }
            // Null or empty link: "M" and "F" (case-insensitive) select the male and female icons,
            // and any other gender, including null, selects the generic avatar.
            if (AvtarLink == null || AvtarLink.equalsIgnoreCase("")) {
                if ("M".equalsIgnoreCase(gender)) {
                    Image image = new Image("/image/new-avatar-icon-small.jpg");
                    userimage.setImage(image);
                    // Convert javafx Image to a java.awt.image.BufferedImage
                    BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                    File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                    ImageIO.write(bufferedImage, "jpg", file);

                } else if ("F".equalsIgnoreCase(gender)) {
                    Image image = new Image("/image/new-avatar-female-icon-small.jpg");
                    userimage.setImage(image);
                    // Convert javafx Image to a java.awt.image.BufferedImage
                    BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                    File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                    ImageIO.write(bufferedImage, "jpg", file);

                } else {
                    Image image = new Image("/image/avatar.jpg");
                    userimage.setImage(image);
                    BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                    File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                    ImageIO.write(bufferedImage, "jpg", file);
                }

            } else {
                // Stored on DashboardController for use by other screens.
                DashboardController.userImg = AvtarLink;
                System.out.println("UserImage : " + DashboardController.userImg);
                // A malformed link or failed download throws here and lands in the catch block.
                URI uri = new URI(DashboardController.userImg);
                URL url = uri.toURL();
                BufferedImage image1 = ImageIO.read(url);
                BufferedImage imageicon = image1;
                BufferedImage imageCapture = imageicon;
                Image fxImage = SwingFXUtils.toFXImage(imageCapture, null);
                userimage.setImage(fxImage);
                userimage.setFitWidth(53);
                userimage.setFitHeight(52);
                userimage.setPreserveRatio(false);
                userimage.setSmooth(true);
                userimage.setImage(fxImage);
                File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                // The downloaded image is cached at its original size, not the 53x52 display size.
                ImageIO.write(imageicon, "jpg", file);

            }

        } catch (Exception ex) {
            // Only the male fallback also moves the view to (527,55) and shrinks it to 32x31; the
            // other two fallbacks only set a 53x52 fit.
            if ("M".equalsIgnoreCase(gender)) {
                Image image = new Image("/image/new-avatar-icon-small.jpg");
                userimage.setImage(image);
                userimage.setFitWidth(32);
                userimage.setFitHeight(31);
                userimage.setLayoutY(55);
                userimage.setLayoutX(527);
                userimage.setPreserveRatio(false);
                userimage.setSmooth(true);
                userimage.setImage(image);
                // Convert javafx Image to a java.awt.image.BufferedImage
                BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                ImageIO.write(bufferedImage, "jpg", file);

            } else if ("F".equalsIgnoreCase(gender)) {
                Image image = new Image("/image/new-avatar-female-icon-small.jpg");
                userimage.setImage(image);
                userimage.setFitWidth(53);
                userimage.setFitHeight(52);
                // Convert javafx Image to a java.awt.image.BufferedImage
                BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                ImageIO.write(bufferedImage, "jpg", file);

            } else {
                Image image = new Image("/image/avatar.jpg");
                userimage.setImage(image);
                userimage.setFitWidth(53);
                userimage.setFitHeight(52);
                BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                ImageIO.write(bufferedImage, "jpg", file);

            }
        }
    }

    @FXML
    public void ActiononSettingButtonOnTimerScreen() throws IOException {
        System.out.println("_____ Setting Button Pressed ______");
        // The settings icon opens the language selector.
        OpenTheLangugaeSelectorPopUp();
    }

    public void getAndSetMainScreen() throws IOException {
        // A fresh listing view is loaded on every call, and setAll replaces the previous one, so
        // its state is rebuilt. It is called from initialize, from the menu and after a language
        // change.
        Node componet = FXMLLoader.load(getClass().getResource("/GarteNix/LeaveListingScreen.fxml"));
        assetAnchorPane.getChildren().setAll(componet);
    }

    public void OpenTheLangugaeSelectorPopUp() {
        // Unlike the logout overlay, this is a separate Popup window, anchored at the dashboard
        // stage's top-left corner.
        Popup popup = new Popup();
        Label label = new Label();
        // A new group each time, because the English and Spanish buttons are fields that outlive
        // each popup.
        ToggleGroup group = new ToggleGroup();
        English.setToggleGroup(group);
        Spanish.setToggleGroup(group);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();
        Label LanguageSelector = new Label();
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);
        ImageView imageForYesButton = new ImageView();
        Image imageForYes = new Image("/image/right.png");
        imageForYesButton.setImage(imageForYes);
        imageForYesButton.setStyle("-fx-cursor: HAND;-fx-opacity:0.5;");
        ImageView imageForNoButton = new ImageView();
        Image imageForNo = new Image("/image/delete-cross-red.png");
        imageForNoButton.setImage(imageForNo);
        imageForNoButton.setStyle("-fx-cursor: HAND;-fx-opacity:0.5;");
        imageForNoButton.setFitWidth(12);
        imageForNoButton.setFitHeight(12);
        imageForNoButton.setLayoutX(105);
        imageForNoButton.setLayoutY(172);
        imageForYesButton.setFitWidth(12);
        imageForYesButton.setFitHeight(12);
        imageForYesButton.setLayoutX(208);
        imageForYesButton.setLayoutY(172);
        LanguageSelector.prefWidth(212);
        LanguageSelector.prefHeight(19);
        LanguageSelector.setText(UtilityClass.getLocalizationFilter("LanguageSelector"));
        LanguageSelector.setStyle("-fx-padding: 8;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  15pt \"Arial\";");
        LanguageSelector.setLayoutX(10);
        LanguageSelector.setLayoutY(1);
        imageViewCross.setFitWidth(12);
        imageViewCross.setFitHeight(11);
        imageViewCross.setLayoutX(341);
        imageViewCross.setLayoutY(13);
        imageViewCross.setStyle("-fx-cursor: HAND;");
        English.setMinWidth(171);
        English.setMinHeight(39);
        English.setLayoutX(32);
        English.setLayoutY(56);
        English.setText("English");
        English.setStyle("-fx-padding: 8;"
                + "-fx-font: bold  18pt \"Arial\";"
                + "-fx-cursor: HAND;");
        Spanish.setMinWidth(171);
        Spanish.setMinHeight(39);
        Spanish.setLayoutX(32);
        Spanish.setLayoutY(106);
        Spanish.setText("Spanish");
        Spanish.setStyle("-fx-padding: 8;"
                + "-fx-font: bold  18pt \"Arial\";"
                + "-fx-cursor: HAND;");
        ok.setMinWidth(93);
        ok.setMinHeight(30);
        ok.setLayoutX(140);
        ok.setLayoutY(167);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        // Spanish is preselected only when the current locale's display language reads "Spanish";
        // anything else preselects English.
        if (LoginController.locale.getDisplayLanguage().equals("Spanish")) {
            Spanish.setSelected(true);
        } else {
            English.setSelected(true);
        }
        AnchorPaneForPopUp.getChildren().addAll(English, Spanish, labelForHeader,
                imageForNoButton, imageForYesButton, imageViewCross, LanguageSelector, ok);
        // Same layout as the logout overlay: a full-size dimming label behind a 368x208 dialog at
        // (286,269).
        popup.getContent().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(940);
        label.setPrefHeight(765);
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;"
                + "-fx-opacity: 0.2;");
        // The net effect is DashboardController.english = English.isSelected(); SpanishSelected
        // does the same for Spanish.
        EventHandler<ActionEvent> EnglishSelected = (ActionEvent e) -> {
            DashboardController.english = true;
            if (!English.isSelected()) {
                DashboardController.english = false;
            }
        };

        EventHandler<ActionEvent> SpanishSelected = (ActionEvent e) -> {
            DashboardController.spanish = true;
            if (!Spanish.isSelected()) {
                DashboardController.spanish = false;
            }
        };
        // OK records the chosen name, sets the locale to tag "es" or "en" and loads the
        // ResourceFiles.Spanish or ResourceFiles.English bundle into DashboardController.rb. The
        // locale and bundle are set before any FXML is reloaded, so the views loaded afterwards
        // are built after the switch.
        ok.setOnMouseClicked((event) -> {
            try {
                System.err.println(" actiononcombobox : ");
                if (Spanish.isSelected()) {
                    UtilityClass.localeName = "Spanish";
                    Spanish.setOnAction(SpanishSelected);
                } else if (English.isSelected()) {
                    UtilityClass.localeName = "English";
                    English.setOnAction(EnglishSelected);
                }
                // If neither button is selected, localeName keeps its earlier value and the
                // matching branch runs again.
                if (UtilityClass.localeName.equalsIgnoreCase("Spanish")) {
                    LoginController.locale = Locale.forLanguageTag("es");
                    System.err.println(" locale is : " + LoginController.locale);
                    DashboardController.rb = ResourceBundle.getBundle("ResourceFiles.Spanish", LoginController.locale);

                } else if (UtilityClass.localeName.equalsIgnoreCase("English")) {
                    LoginController.locale = Locale.forLanguageTag("en");
                    System.err.println(" locale is : " + LoginController.locale);
                    DashboardController.rb = ResourceBundle.getBundle("ResourceFiles.English", LoginController.locale);

                }
                // If the notification view is showing, it is reloaded and kept visible and the
                // flags are left as they are; otherwise the listing is reloaded.
                if (NotificationClick) {
                    Node componet = FXMLLoader.load(getClass().getResource("/NotificationScreen/NotificationFxml.fxml"));
                    notificationData.getChildren().setAll(componet);
                    notificationAnchorPane.setVisible(true);
                    assetAnchorPane.setVisible(false);
                    popup.hide();
                    LanguageChange();

                } else {
                    LanguageChange();
                    getAndSetMainScreen();
                    popup.hide();
                }

            } catch (IOException ex) {
                Logger.getLogger(GarteNixMainScreenController.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        imageViewCross.setOnMouseClicked((event) -> {
            popup.hide();
        });
        English.setOnAction(EnglishSelected);
        Spanish.setOnAction(SpanishSelected);
        // Needs LoginController.dashboardstage to be set, since both the owner and the position
        // come from it.
        popup.show(LoginController.dashboardstage, LoginController.dashboardstage.getX(), LoginController.dashboardstage.getY());
    }

    /**
     * ****************************** ActiononQuestionMarkOnTimerScreen
     * function for question button -> Help *****************************
     */
    @FXML
    public void ActiononQuestionMarkOnTimerScreen() throws IOException, JSONException, URISyntaxException {
        System.out.println("_____ Question MARK Pressed ______");
        try {
        // Desktop.getDesktop throws where desktop browsing is not supported; the catch below
        // prints the error.
        Desktop desktop = Desktop.getDesktop();//desktop is an object of Desktop class

            // With no user type in the login data, the offline user record is read and its type is
            // used instead. Only the types NU, CA and PM open a manual, each its own PDF in the
            // default browser; any other type opens nothing.
            if (login.getLogin().getUserType() == null) {
                databaseOffline.selectAllForUser();
                if (DatabaseOffline.UserTypeOffline.equalsIgnoreCase("NU")) {
                    URI uri = new URI("https://docs.example/Upload/Demo/User%20Help%20Manual-%20NU.pdf");
                    desktop.browse(uri);//calling the browse() method by passing the object of URI class
                } else if (DatabaseOffline.UserTypeOffline.equalsIgnoreCase("CA")) {
                    URI uri = new URI("https://docs.example/Upload/Demo/User%20help%20Manual%20Version%203.0.pdf");
                    desktop.browse(uri);//calling the browse() method by passing the object of URI class
                } else if (DatabaseOffline.UserTypeOffline.equalsIgnoreCase("PM")) {
                    URI uri = new URI("https://docs.example/Upload/Demo/User%20Help%20Manual-%20PM.pdf");
                    desktop.browse(uri);//calling the browse() method by passing the object of URI class
                }

            } else if (login.getLogin().getUserType().equalsIgnoreCase("NU")) {
                URI uri = new URI("https://docs.example/Upload/Demo/User%20Help%20Manual-%20NU.pdf");
                desktop.browse(uri);//calling the browse() method by passing the object of URI class
            } else if (login.getLogin().getUserType().equalsIgnoreCase("CA")) {
                URI uri = new URI("https://docs.example/Upload/Demo/User%20help%20Manual%20Version%203.0.pdf");
                desktop.browse(uri);//calling the browse() method by passing the object of URI class
            } else if (login.getLogin().getUserType().equalsIgnoreCase("PM")) {
                URI uri = new URI("https://docs.example/Upload/Demo/User%20Help%20Manual-%20PM.pdf");
                desktop.browse(uri);//calling the browse() method by passing the object of URI class
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    public void ActionOnNotification() throws IOException {
        System.err.println("-----------------Notification Button Clicked-----------------");
        // With no network, only a popup is shown and the view and flags stay as they are.
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            PopUps.CallTheCustomPopUpForInternet(msg);
        } else {

            // Repeated clicks while the notification view is showing do nothing. The first click
            // empties the asset pane, so the listing is rebuilt when the user goes back.
            if (!NotificationClick) {
                leftAssetmanagementLable.setStyle("-fx-background-color: black; -fx-text-fill: white");
                notificationLabel.setStyle("-fx-background-color: white;-fx-text-fill: black");
                assetAnchorPane.getChildren().clear();
                Node componet = FXMLLoader.load(getClass().getResource("/NotificationScreen/NotificationFxml.fxml"));
                notificationData.getChildren().setAll(componet);
                notificationAnchorPane.setVisible(true);
                assetAnchorPane.setVisible(false);
                AssestManagementClick = true;
                NotificationClick = true;
            }
        }
    }

    /**
     * Acts only when AssestManagementClick is true, that is, while the notification view is
     * showing; otherwise the listing is already on screen.
     */
    public void ActiononleftAssetmanagementLable() throws IOException {
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            PopUps.CallTheCustomPopUpForInternet(msg);
        } else {

            // Restores the listing styles, reloads the listing, swaps the pane visibility and
            // clears both flags, mirroring ActionOnNotification.
            if (AssestManagementClick) {
                notificationLabel.setStyle("-fx-background-color: black; -fx-text-fill: white");
                leftAssetmanagementLable.setStyle("-fx-background-color: white;-fx-text-fill: black");
                getAndSetMainScreen();
                assetAnchorPane.setVisible(true);
                notificationAnchorPane.setVisible(false);
                AssestManagementClick = false;
                NotificationClick = false;
            }
        }
    }

    /**
     * Re-reads every visible string through UtilityClass.getLocalizationFilter. The side menu and
     * the top title both use the "LeaveMgmt" key. It runs during initialize and after each
     * language change.
     */
    public void LanguageChange() {
        leftAssetmanagementLable.setText(UtilityClass.getLocalizationFilter("LeaveMgmt"));
        AssetManagementTop.setText(UtilityClass.getLocalizationFilter("LeaveMgmt"));
        Tooltip.install(settingIcon, new Tooltip(UtilityClass.getLocalizationFilter("SETTINGS")));
        Tooltip.install(help, new Tooltip(UtilityClass.getLocalizationFilter("Help")));
        Tooltip.install(logoutIcon, new Tooltip(UtilityClass.getLocalizationFilter("LOGOUT")));
        Tooltip.install(SyncIcon, new Tooltip(UtilityClass.getLocalizationFilter("Sync")));
        Tooltip.install(homeIcon, new Tooltip(UtilityClass.getLocalizationFilter("BackToDashboard")));
        Tooltip.install(minimize, new Tooltip(UtilityClass.getLocalizationFilter("Minimize")));
        Tooltip.install(crossButton, new Tooltip(UtilityClass.getLocalizationFilter("Close")));
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        try {
            // The listing is loaded first; if it throws, the labels, localization and avatar
            // loading are all skipped because they share this try.
            getAndSetMainScreen();
            // With no user id, the company and user name come from the offline database fields;
            // otherwise they come from the login classes.
            if (login.getLogin().getUserId() == null) {
                companyLabel.setText(DatabaseOffline.CompanyNameOffline);
                username.setText(DatabaseOffline.UserNameOffilne);
            } else {
                companyLabel.setText(LoginFx.CompanyName);
                username.setText(HttpConnectionLoginClass.username);
            }
            dateTime.setText(LoginController.DateAccordingToTimezone);
            Loader.setVisible(false);
            LanguageChange();
            // Loads the avatar through a Task whose succeeded() runs on the JavaFX Application
            // Thread, so the image is set on the UI thread once call() returns.
            Task<Void> panelTask = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    return null;
                }

                @Override
                protected void succeeded() {
                    try {
                        ImageBasedOnGenderr();
                    } catch (IOException | URISyntaxException ex) {
                        Logger.getLogger(GarteNixMainScreenController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Runs after ImageBasedOnGenderr whether or not it threw one of the caught
                    // exceptions.
                    Loader.setVisible(false);
                }
            };
            Thread th = new Thread(panelTask);
            th.start();
        } catch (IOException ex) {
            Logger.getLogger(GarteNixMainScreenController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
