/*
 * Drives a JavaFX window with two panels, asset management and notifications, switched from a
 * left-side menu, and header icons for home, language settings, help, minimize, close and logout.
 * initialize loads the asset screen, fills the company, user and date labels from either the
 * online login or the offline database, applies localized texts, and loads the user avatar on a
 * background thread. Two boolean flags record which panel is showing so that repeated menu clicks
 * do not reload it. The language popup rewrites static locale and resource-bundle fields shared
 * with LoginController and DashboardController, then reloads the active panel and relabels every
 * control.
 */
package BelsaTor;

import Dashboard.DashboardController;

import Database.DatabaseOffline;

import JSONClasses.JSONException;

import LoginScreen.HttpConnectionLoginClass;
import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import CaltaLia.PopUps;

import TimerScreen.TimerController;

import Utility.UtilityClass;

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

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.embed.swing.SwingFXUtils;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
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
import javafx.stage.Popup;
import javafx.stage.Stage;

import javax.imageio.ImageIO;

public class BelsaTorController implements Initializable {
    @FXML Label assetManagementLable;
    @FXML Label leftAssetmanagementLable;
    @FXML Label notificationLabel;
    @FXML Label username;
    @FXML Label dateTime;
    @FXML Label companyLabel;
    @FXML Label AssetManagementTop;
    @FXML Label TopnotificationLabel;
    @FXML ImageView minimize;
    @FXML ImageView crossButton;
    @FXML ImageView Loader;
    @FXML ImageView homeIcon;
    @FXML ImageView userimage;
    @FXML ImageView settingIcon;
    @FXML ImageView help;
    @FXML ImageView logoutIcon;
    @FXML ImageView SyncIcon;
    @FXML Tooltip assetTooltip;
    @FXML Tooltip notificationTooltip;
    @FXML AnchorPane assetAnchorPane;
    @FXML AnchorPane notificationAnchorPane;
    @FXML AnchorPane notificationData;
    /**
     * Source of the logged-in user's data; in initialize and the help handler, a null user id or
     * user type from getLogin() selects the offline path, which reads static DatabaseOffline
     * fields instead.
     */
    LoginController login= new LoginController();
    LoginFx loginfx=new LoginFx();
    DatabaseOffline databaseOffline= new DatabaseOffline();
    /**
     * Scene coordinates of the last mouse press on the title label, kept static so every instance
     * shares them; a drag subtracts them from the pointer's screen position so the grabbed point
     * stays under the cursor.
     */
    private static double x = 0, y = 0;
    /**
     * Created in code rather than injected, and reused every time the language popup opens; each
     * opening puts them into a fresh ToggleGroup and resets their layout and selection.
     */
    RadioButton English =new RadioButton();
    RadioButton Spanish =new RadioButton();
    /**
     * Avatar URL and gender code chosen by ImageBasedOnGenderr from the offline or online login
     * data.
     */
    String AvtarLink;
    String gender;

    /**
     * Panel-state flags: ActionOnNotification sets both true, ActiononleftAssetmanagementLable
     * reloads the asset panel only while AssestManagementClick is true and then sets both false,
     * and the language popup uses NotificationClick to decide which panel to reload.
     */
    boolean AssestManagementClick=false;
    boolean NotificationClick=false;

    //--------for timer-----------------------

    public void ActionOnLogOut() throws IOException {
        // Logout is handled entirely by a new TimerController instance; nothing from this
        // controller is passed to it.
        System.err.println("---ActionOnLogOut---");
        TimerController timerController= new TimerController();
        timerController.ActionOnLogoutIcon();
    }

    /*****************************************************************************
    Function -           DraggedTheTimerScreen
    Input parameters -   MouseEvent event
    Return Type -        Void
    Comment -            this is use dragging the screen
    *****************************************************************************/
    @FXML
    public void DraggedTheTimerScreen(MouseEvent event)
    {

        // The event parameter is not used; each call only installs press and drag handlers on the
        // title label, replacing any installed earlier, so the first drag takes effect from the
        // next press.
        assetManagementLable.setOnMousePressed(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                x = event.getSceneX();
                y = event.getSceneY();
            }

        });
        assetManagementLable.setOnMouseDragged(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                // Moves the shared static DashboardController.TimerStage, not whatever window owns
                // this label. Example: a press at scene (40, 10) followed by a drag to screen
                // (500, 300) places the stage at (460, 290).
                DashboardController.TimerStage.setX(event.getScreenX() - x);
                DashboardController.TimerStage.setY(event.getScreenY() - y);

            }
        });
    }

    /*****************************************************************************
    Function -           ActionOnCrossButtonOnTimerScreen
    Input parameters -   none
    Return Type -        Void
    Comment -            this is exit from application side
    *****************************************************************************/
    @FXML
    public void ActionOnCrossButtonOnTimerScreen() throws IOException {

        UtilityClass.getLocalizationFilter("LogoutMessage");
        // The close button shows the exit confirmation popup from PopUps rather than closing the
        // window directly.
        PopUps.CallThePopUpForExit();
    }


    /****************************************************************************
    Function -           screenMinimizeOnTimerScreen
    Input parameters -   none
    Return Type -        Void
    Comment -            this is use to minimize the screen
    *****************************************************************************/
    @FXML
    public void screenMinimizeOnTimerScreen(){
        // Installs a click handler instead of iconifying right away; the handler iconifies the
        // window that owns the minimize icon.
        minimize.setOnMouseClicked(event -> {
            Stage stage=(Stage) minimize.getScene().getWindow();
            stage.setIconified(true);
        });
    }

    /*****************************************************************************
    Function -           ActionOnHomeIcon
    Input parameters -   none
    Return Type -        Void
    Comment -            this is use to Go to the dashBoard screen
    *****************************************************************************/
    @FXML
    public void ActionOnHomeIcon() throws IOException {
        System.out.println("_____ Home Icon Pressed ______");
        // With no network, a localized message popup is shown and the dashboard is not loaded.
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            PopUps.CallTheCustomPopUpForInternet(msg);
            return;
        }
        // The loader is shown before the task starts; the task's call step does no other work, and
        // JavaFX runs succeeded on the application thread, which makes it the place where the
        // scene can be swapped.
        Loader.setVisible(true);
        Task<Void> panelTask = new Task<Void>()
        {
            @Override
            protected Void call() throws Exception {
                Loader.setVisible(true);
                return null;
            }
            @Override
            protected void succeeded() {
                try {
                    // Reuses this window as the shared LoginController.dashboardstage and replaces
                    // its scene with a freshly loaded Dashboard.fxml root, which is also stored in
                    // the static dashboardroot for other controllers.
                    LoginController.dashboardstage = (Stage) homeIcon.getScene().getWindow();
                    LoginController.dashboardroot = FXMLLoader.load(getClass().getResource("/Dashboard/Dashboard.fxml"));

                    Scene scene = new Scene(LoginController.dashboardroot);
                    DashboardController dashboardController=new DashboardController();
                    // Called on a new DashboardController instance created here, with a null
                    // event.
                    dashboardController.DraggedTheDashBoardScreen(null);
                    LoginController.dashboardstage.setScene(scene);

                    LoginController.dashboardstage.show();
                    Loader.setVisible(false);

                } catch (IOException ex) {
                    // On a load failure the error is logged and the setVisible(false) above is
                    // skipped, so the loader stays visible.
                    Logger.getLogger(TimerController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        Thread thread = new Thread(panelTask);
        thread.start();
    }


    public void ActionOnLeftSideAssetManagement() throws IOException {
        System.err.println("--------------------Left Side Project Management clicked--------------------");
        // Highlights the asset menu item, empties and hides the notification panel, then reloads
        // the asset screen; unlike ActiononleftAssetmanagementLable it neither checks the network
        // nor changes the panel flags.
        leftAssetmanagementLable.setStyle("-fx-background-color: white; -fx-text-fill: Black");
        notificationLabel.setStyle("-fx-background-color: black; -fx-text-fill: white");
        notificationAnchorPane.getChildren().clear();
        notificationAnchorPane.setVisible(false);
        getAndSetMainScreen();
    }

    /*****************************************************************************
    Function -           ImageBasedOnGenderr
    Input parameters -   none
    Return Type -        Void
    Comment -            this is for getting the userimage avtar
    *****************************************************************************/
    @FXML
    public void ImageBasedOnGenderr() throws MalformedURLException, URISyntaxException, IOException {

        // With no network, the avatar comes from the loggedinuser.jpg cache that the online
        // branches write; if that file does not exist, ImageIO.read throws an IOException that
        // leaves this method.
        if (!UtilityClass.network())
        {
            String imagePath = UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg";
            BufferedImage bufferedImage = ImageIO.read(new File(imagePath));
            BufferedImage imageCapture = bufferedImage;
            Image fxImage = SwingFXUtils.toFXImage(imageCapture, null);
            // Goes through Platform.runLater because initialize runs this method from a background
            // Task, and ImageView changes must happen on the JavaFX application thread.
            Platform.runLater(() -> userimage.setImage(fxImage));
        }
        else
        {
            // A null user id from LoginFx means an offline session, so the avatar and gender come
            // from the static DatabaseOffline fields.
            if(loginfx.getUserId()==null)
            {
                AvtarLink=DatabaseOffline.AvatarOffline;
                gender=DatabaseOffline.GenderOffline;
            }
            else
            {
                AvtarLink=login.getLogin().getAvatar();
                gender=login.getLogin().getGender();
            }
            // A non-empty avatar URL wins over gender: it is published in
            // DashboardController.userImg, downloaded, shown, and written to the cache file that
            // the offline branch reads later.
            if(AvtarLink != null && !AvtarLink.equalsIgnoreCase(""))
            {
                DashboardController.userImg=AvtarLink;
                System.out.println("UserImage : "+DashboardController.userImg);
                URI urii = new URI(DashboardController.userImg);
                URL url = urii.toURL();
                BufferedImage imageicon = ImageIO.read(url);
                BufferedImage imageCapture = imageicon;
                Image fxImage = SwingFXUtils.toFXImage(imageCapture, null);
                Platform.runLater(() -> userimage.setImage(fxImage));
                File file1 = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                ImageIO.write(imageicon, "jpg", file1);
            }
            else
            {
                // Without an avatar URL, a bundled classpath image is chosen by gender code,
                // case-insensitively: "M" gives the male icon, "F" the female icon, and anything
                // else, null included, the generic avatar.
                if("M".equalsIgnoreCase(gender))
                {
                    Image image = new Image("/image/avatar-icon-small.jpg");
                    Platform.runLater(() -> userimage.setImage(image));
                    // The JavaFX image is converted to a BufferedImage so that ImageIO can write
                    // it to the same cache path used by the other branches.
                    BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image,null);
                    File file1 = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                    ImageIO.write(bufferedImage, "jpg", file1);
                }
                else if("F".equalsIgnoreCase(gender))
                {
                    Image image = new Image("/image/avatar-female-icon-small.jpg");
                    Platform.runLater(() -> userimage.setImage(image));
                    BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image,null);
                    File file1 = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                    ImageIO.write(bufferedImage, "jpg", file1);
                }
                else
                {
                    Image image = new Image("/image/avatar.jpg");
                    Platform.runLater(() -> userimage.setImage(image));
                    BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image,null);
                    File file1 = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                    ImageIO.write(bufferedImage, "jpg", file1);
                }
            }
        }

    }
    //-------------for languages -------------------------------------------------------

    @FXML
    public void ActiononSettingButtonOnTimerScreen() throws IOException
    {
        System.out.println("_____ Setting Button Pressed ______");
        // The settings icon on this screen opens only the language selector popup.
        OpenTheLangugaeSelectorPopUp();

    }
    public void getAndSetMainScreen() throws IOException {
        // Loads AssetMainScreen.fxml anew on every call and replaces the panel's children, so any
        // state in the previous asset screen is discarded.
        Node node = FXMLLoader.load(getClass().getResource("/TalriTra/AssetMainScreen.fxml"));
        assetAnchorPane.getChildren().setAll(node);
    }
    public void OpenTheLangugaeSelectorPopUp()
    {
        // The whole dialog is built in code on every call, with fixed pixel layout; only the two
        // radio buttons survive between calls.
        final Popup popup = new Popup();
        final Label label = new Label();
        // A new group each time lets exactly one of English or Spanish be selected in this popup.
        ToggleGroup group=new ToggleGroup();
        English.setToggleGroup(group);
        Spanish.setToggleGroup(group);
        final Label labelForHeader = new Label();
        final AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok=new Button();
        final Label LanguageSelector=new Label();
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);
        final ImageView imageForYesButton = new ImageView();
        final Image imageForYes = new Image("/image/right.png");
        imageForYesButton.setImage(imageForYes);
        imageForYesButton.setStyle("-fx-cursor: HAND;-fx-opacity:0.5;");
        final ImageView imageForNoButton = new ImageView();
        final Image imageForNo = new Image("/image/delete-cross-red.png");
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
        LanguageSelector.setStyle("-fx-padding: 8;-fx-text-fill: white; -fx-font: bold  15pt \"Arial\";");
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
        English.setStyle("-fx-padding: 8;-fx-font: bold  18pt \"Arial\";-fx-cursor: HAND;");
        Spanish.setMinWidth(171);
        Spanish.setMinHeight(39);
        Spanish.setLayoutX(32);
        Spanish.setLayoutY(106);
        Spanish.setText("Spanish");
        Spanish.setStyle("-fx-padding: 8;-fx-font: bold  18pt \"Arial\";-fx-cursor: HAND;");

        ok.setMinWidth(93);
        ok.setMinHeight(30);
        ok.setLayoutX(140);
        ok.setLayoutY(167);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        // getDisplayLanguage() names the language in the JVM's default display locale, so
        // "Spanish" matches an "es" locale when that default is English; any other result
        // preselects English.
        if(LoginController.locale.getDisplayLanguage().equals("Spanish"))
        {
            Spanish.setSelected(true);
        }
        else {
            English.setSelected(true);
        }
        AnchorPaneForPopUp.getChildren().addAll(English,Spanish,labelForHeader,imageForNoButton,imageForYesButton,imageViewCross,LanguageSelector,ok);
        // The first child is a 940 by 765 black label at 0.2 opacity that dims the window behind
        // the dialog, which sits at (286, 269) on top of it.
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

        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        // These handlers keep DashboardController.english and DashboardController.spanish equal to
        // whether their button is selected after each click.
        EventHandler<ActionEvent> EnglishSelected=e->
        {
            DashboardController.english=true;
            if(!(English.isSelected())){DashboardController.english=false;}
        };
        EventHandler<ActionEvent> SpanishSelected=e->
        {
            DashboardController.spanish=true;
            if(!(Spanish.isSelected())){DashboardController.spanish=false;}
        };
        // Applying a language happens only on OK: the selected button sets
        // UtilityClass.localeName, which in turn chooses the locale tag and the resource bundle
        // stored in the shared static fields.
        ok.setOnMouseClicked(event ->
        {
            try {
                System.err.println(" actiononcombobox : ");
                if(Spanish.isSelected())
                {
                    UtilityClass.localeName="Spanish";
                    Spanish.setOnAction(SpanishSelected);
                }
                else if(English.isSelected())
                {
                    UtilityClass.localeName="English";
                    English.setOnAction(EnglishSelected);
                }
                // Because the toggle group keeps one radio button selected, localeName is normally
                // English or Spanish here; any other value leaves the locale and bundle unchanged.
                if(UtilityClass.localeName.equalsIgnoreCase("Spanish")){
                    LoginController.locale = Locale.forLanguageTag("es");
                    System.err.println(" locale is : "+ LoginController.locale);
                    // Loads ResourceFiles.Spanish for Spanish; a missing bundle throws
                    // MissingResourceException, which the IOException catch below does not handle.
                    DashboardController.rb = ResourceBundle.getBundle("ResourceFiles.Spanish",LoginController.locale);
                }
                else if(UtilityClass.localeName.equalsIgnoreCase("English")){
                    LoginController.locale = Locale.forLanguageTag("en");
                    System.err.println(" locale is : "+ LoginController.locale);
                    DashboardController.rb = ResourceBundle.getBundle("ResourceFiles.English",LoginController.locale);
                }
                // When the notification panel is active it is reloaded so its content uses the new
                // language; otherwise the asset screen is reloaded. In both cases the fixed labels
                // and tooltips are relabeled through LanguageChange.
                if(NotificationClick)
                {
                    Node node = FXMLLoader.load(getClass().getResource("/NotificationScreen/NotificationFxml"+".fxml"));
                    notificationData.getChildren().setAll(node);
                    notificationAnchorPane.setVisible(true);
                    assetAnchorPane.setVisible(false);
                    popup.hide();
                    LanguageChange();
                }
                else
                {
                    LanguageChange();
                    getAndSetMainScreen();
                    popup.hide();
                }


            }
            catch (IOException ex) {
                Logger.getLogger(BelsaTorController.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        // The cross closes the popup without applying anything; the next opening resets the
        // selection from LoginController.locale.
        imageViewCross.setOnMouseClicked(event ->
        {
            popup.hide();
        });
        English.setOnAction(EnglishSelected);
        Spanish.setOnAction(SpanishSelected);
        // Anchored at the top-left of LoginController.dashboardstage, so that stage must already
        // be set when this runs.
        popup.show(LoginController.dashboardstage, LoginController.dashboardstage.getX(), LoginController.dashboardstage.getY());
    }


    @FXML
    public void ActiononQuestionMarkOnTimerScreen() throws IOException, JSONException, URISyntaxException
    {
        System.out.println("_____ Question MARK Pressed ______");
        try
        {
            Desktop desktop = Desktop.getDesktop();
            // The user type comes from the online login, or when that is null, from the offline
            // database after selectAllForUser reloads its static fields. Types NU, CA and PM,
            // compared case-insensitively, each open their own help manual in the default browser;
            // any other type opens nothing.
            if(login.getLogin().getUserType()==null)
            {
                databaseOffline.selectAllForUser();
                if(DatabaseOffline.UserTypeOffline.equalsIgnoreCase("NU"))
                {
                    URI uri = new URI("https://help.example/Upload/Demo/User%20Help%20Manual-%20NU.pdf");
                    desktop.browse(uri);
                }
                else if(DatabaseOffline.UserTypeOffline.equalsIgnoreCase("CA"))
                {
                    URI uri = new URI("https://help.example/Upload/Demo/User%20help%20Manual%20Version%203.0.pdf");
                    desktop.browse(uri);
                }
                else if(DatabaseOffline.UserTypeOffline.equalsIgnoreCase("PM"))
                {
                    URI uri = new URI("https://help.example/Upload/Demo/User%20Help%20Manual-%20PM.pdf");
                    desktop.browse(uri);
                }
            }
            else if(login.getLogin().getUserType().equalsIgnoreCase("NU"))
            {
                URI uri = new URI("https://help.example/Upload/Demo/User%20Help%20Manual-%20NU.pdf");
                desktop.browse(uri);
            }
            else if(login.getLogin().getUserType().equalsIgnoreCase("CA"))
            {
                URI uri = new URI("https://help.example/Upload/Demo/User%20help%20Manual%20Version%203.0.pdf");
                desktop.browse(uri);
            }
            else if(login.getLogin().getUserType().equalsIgnoreCase("PM"))
            {
                URI uri = new URI("https://help.example/Upload/Demo/User%20Help%20Manual-%20PM.pdf");
                desktop.browse(uri);
            }
        }
        catch (Exception ex)
        {
            // Any failure, such as no desktop support, a browse error or a null offline user type,
            // is only printed, so the click does nothing visible.
            ex.printStackTrace();
        }
    }

    public void ActionOnNotification() throws IOException {
        System.err.println("-----------------Notification Button Clicked-----------------");
        // Needs the network; without it a localized message popup is shown and the panel is left
        // as it is.
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            PopUps.CallTheCustomPopUpForInternet(msg);
            return;
        }
        // Runs only while notifications are not already shown, so repeated clicks do not reload
        // the notification screen.
        if (!NotificationClick)
        {
            leftAssetmanagementLable.setStyle("-fx-background-color: black; -fx-text-fill: white");
            notificationLabel.setStyle("-fx-background-color: white;-fx-text-fill: black");
            assetAnchorPane.getChildren().clear();
            Node node = FXMLLoader.load(getClass().getResource("/NotificationScreen/NotificationFxml" + ".fxml"));
            notificationData.getChildren().setAll(node);
            notificationAnchorPane.setVisible(true);
            assetAnchorPane.setVisible(false);
            // Setting AssestManagementClick here is what lets the next click on the asset menu
            // item reload the asset panel.
            AssestManagementClick=true;
            NotificationClick=true;
        }

    }

    public void ActiononleftAssetmanagementLable() throws IOException {
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            PopUps.CallTheCustomPopUpForInternet(msg);
            return;
        }
        // Example trace: both flags start false, so a click here at first does nothing; after a
        // notification click sets both true, a click here reloads the asset screen and sets both
        // back to false.
        if(AssestManagementClick)
        {
            notificationLabel.setStyle("-fx-background-color: black; -fx-text-fill: white");
            leftAssetmanagementLable.setStyle("-fx-background-color: white;-fx-text-fill: black");
            Node node = FXMLLoader.load(getClass().getResource("/TalriTra/AssetMainScreen" + ".fxml"));
            assetAnchorPane.getChildren().setAll(node);
            assetAnchorPane.setVisible(true);
            notificationAnchorPane.setVisible(false);
            AssestManagementClick=false;
            NotificationClick=false;
        }

    }

    public void LanguageChange() {
        // Re-reads every fixed text from UtilityClass.getLocalizationFilter, so it must run again
        // after each locale change; each call installs new Tooltip objects on the icons.
        leftAssetmanagementLable.setText(UtilityClass.getLocalizationFilter("AssestManagement"));
        AssetManagementTop.setText(UtilityClass.getLocalizationFilter("AssestManagementTooltip"));
        notificationLabel.setText(UtilityClass.getLocalizationFilter("Notifications"));
        TopnotificationLabel.setText(UtilityClass.getLocalizationFilter("Notifications"));
        Tooltip.install(settingIcon, new Tooltip(UtilityClass.getLocalizationFilter("SETTINGS")));
        Tooltip.install(help, new Tooltip(UtilityClass.getLocalizationFilter("Help")));
        Tooltip.install(logoutIcon, new Tooltip(UtilityClass.getLocalizationFilter("LOGOUT")));
        Tooltip.install(SyncIcon, new Tooltip(UtilityClass.getLocalizationFilter("Sync")));
        Tooltip.install(homeIcon, new Tooltip(UtilityClass.getLocalizationFilter("BackToDashboard")));
        Tooltip.install(minimize, new Tooltip(UtilityClass.getLocalizationFilter("Minimize")));
        Tooltip.install(crossButton, new Tooltip(UtilityClass.getLocalizationFilter("Close")));

        assetTooltip.setText(UtilityClass.getLocalizationFilter("AssestManagementTooltip"));
        notificationTooltip.setText(UtilityClass.getLocalizationFilter("NOTIFICATION"));
    }

    /*****************************************************************************
    Function -           initialize
    Input parameters -   URL url, ResourceBundle rb
    Return Type -        Void
    Comment -            this is use for assign the value to variable when page load
    *****************************************************************************/
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        try {
            // Order matters: the asset screen is loaded first, and if it throws, the labels, texts
            // and avatar loading below are all skipped.
            getAndSetMainScreen();
            // A null user id marks an offline session, so the company and user names come from the
            // static DatabaseOffline fields rather than the online login classes.
            if(login.getLogin().getUserId()==null)
            {
                companyLabel.setText(DatabaseOffline.CompanyNameOffline);
                username.setText(DatabaseOffline.UserNameOffilne);
            }
            else
            {
                companyLabel.setText(LoginFx.CompanyName);
                username.setText(HttpConnectionLoginClass.username);
            }
            dateTime.setText(LoginController.DateAccordingToTimezone);
            Loader.setVisible(false);
            LanguageChange();
            // The avatar may be downloaded over the network, so it is loaded on a separate thread
            // to keep the window responsive; if ImageBasedOnGenderr throws, the task fails,
            // succeeded is not called, and the avatar stays empty.
            Task<Void> panelTask = new Task<Void>()
            {
                @Override
                protected Void call() throws Exception {
                    ImageBasedOnGenderr();
                    return null;
                }
                @Override
                protected void succeeded() {
                    Loader.setVisible(false);
                }
            };
            Thread thread = new Thread(panelTask);
            thread.start();
        }catch (IOException ex) {
            Logger.getLogger(BelsaTorController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
