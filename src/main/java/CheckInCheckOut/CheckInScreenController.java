package CheckInCheckOut;

import QuameVo.KeyboardAndMouseClicksPerMinute;

import Dashboard.DashboardController;

import Database.DatabaseOffline;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;
import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import TimerScreen.GetAllShiftBreakListingEntity;
import TimerScreen.StopWatch;

import Utility.UtilityClass;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import javafx.animation.Timeline;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.canvas.Canvas;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.shape.Line;
import javafx.scene.text.Font;
import javafx.stage.Stage;

/**
 * CheckInScreenController is the controller of the check in / check out screen.
 * It handles the header actions (home, settings, help, logout, exit, minimize),
 * dragging of the timer screen and the exit confirmation pop up.
 */


public class CheckInScreenController implements Initializable {

    // <editor-fold defaultstate="collapsed" desc="Class Variables">

    //FXML variables
    @FXML
    ImageView Loader, homeIcon, minimize, onButtonForTrackedEntry, offButtonForTrackedEntry, Offline, userimage, crossbutton,
            minimizeiconbutton, settingbutton, help, logoutIcon;

    @FXML
    Label username, clockin, checkin, dateTime, breakTimerText, stopTimerLabel, TimerLabel, companyLabel, TodayActivity, Attendence,
            ManualTimeEntry, timerLabel, noRecords, graphText, shiftTime, shiftName;
    @FXML
    Button clockoutbutton, clockinbutton, StartBreakButton, endBreakButton, backToclockin, breaklogo;
    @FXML
    AnchorPane AnchorStartEntry, ManualEntryAnchorPane, BreakScreenAnchorPane, CheckInScreen, anchorPaneForGraph,
            taskListingAnchorPane, AttendenceAnchorPane1;
    @FXML
    Line lineBlack;
    @FXML
    ComboBox breakComboBox;
    @FXML
    Accordion trackEntryBlock;
    @FXML
    ScrollPane taskListingScrollScreen;

    //Non FXML variables
    RadioButton English = new RadioButton(), Spanish = new RadioButton();
    static LoginController login = new LoginController();
    LoginFx loginfx = new LoginFx();
    DatabaseOffline databaseOffline = new DatabaseOffline();
    Font customFont = Font.loadFont(this.getClass().getResourceAsStream("/CheckInCheckOut/digital-7.ttf"), 75);
    Font customFontForBreak = Font.loadFont(this.getClass().getResourceAsStream("/CheckInCheckOut/digital-7.ttf"), 70);
    private static double x = 0, y = 0;
    String AvtarLink;
    String gender;
    String userImg = "";
    GetAllShiftBreakListingEntity allShiftBreakListingEntity;
    List<GetAllShiftBreakListingEntity> listofAllShiftBreakListingEntity = new ArrayList<>();
    String breakValue, breakId, breakName, breakStartTime, breakTrackId, breakStatus, paidBreakOrNot = "false";

    public long BreakSeconds = 0;
    public boolean breakTimeOver = false;
    Canvas canvas = new Canvas(280, 95);
    Timeline timelineForBreak;
    private String countForBreak;
    public boolean isRunningBreak;
    public static Timer tm;
    public static Timer timerForBreak;
    public static TimerTask timerTask;
    public static TimerTask timerTaskForBreak;
    public static boolean isRegisteredForBreak = false;
    private static String count;
    public static String timer_state;
    public static long timercount = 0;
    public long elapsedseconds = 0;
    public static boolean isRegistered = false;
    JSONObject jSONObjectForCheckIn = null;
    JSONObject resultJson = null;
    JSONArray checkInOutArray, breakDataArray;
    JSONObject jSONObjectForRunningBreak = null;
    JSONArray JSONArrayForRunningBreak = null;
    boolean isCheckInEnabled, enableForDesktop;
    String shift_name, shift_id, startTime, endTime, manual_entry_for_desktop, auto_entry_for_desktop, attendDate,
            breakstartTime, breakstopTime, attend_track_id, checkinString, checkoutString, statusName, statusCode, statusColor,
            status_bg_color, attendDateafterParse = null, checkinTime = null, checkoutTime = null, totalDuration, breakStart,
            breakStop, breakStartTimeGet, breakStopTimeGet, totalDurationOfBreak;    
    public static String checkInID, checkOutID;
    long totalWorkingMillis = 0, totalBreakMillis = 0, seconds, minutes, hours;
    String StartTimeForRunningEntry = null, isBillableForRunningEntry = null, trackDescriptionForRunningEntry = null,
            breakNameForRunningBreak = null, breakDurationForRunningBreak = null, breakIdForRunningBreak = null,
            trackIdForRunningEntry = null, trackTypeRunningEntry = null, dateStopForRunningEntry = null,
            totalHoursForRunningEntry = null;

    long resultSeconds;
    public long addSecond;
    Long totalRunningSeconds, totalRunningBreakSeconds;
    public static javax.swing.Timer t;

    final int MSG_START_TIMER = 0;
    final int MSG_STOP_TIMER = 1;
    final int MSG_UPDATE_TIMER = 2;

    public StopWatch stopwatchtimer;
    boolean checkInRunning = false, checkInBreakRunning = false;
    public boolean running = false;
    static String clickedId;
    public boolean isGraphVisible = false;
    boolean IsBreakPanel;
    public static ResourceBundle rb = null;
    public static boolean eng = false, spain = false, spanish = false, english = false;
    private Boolean restrictWithLocation;
    // </editor-fold>

    private String message;
    String status_Name, Status_Color, BreakName, BreakTrackId;
    static boolean isEmptyComtField;

    // <editor-fold defaultstate="collapsed" desc="Method for Home ICON">
    @FXML
    public void ActionOnHomeIcon() throws IOException {
        if (UtilityClass.network()) {
            System.out.println("_____ Home Icon Pressed ______");
            if (KeyboardAndMouseClicksPerMinute.timer != null) {
                try {
                    KeyboardAndMouseClicksPerMinute.timer.cancel();
                    KeyboardAndMouseClicksPerMinute.task.cancel();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            if (isRegistered) {
                try {
                    timerTask.cancel();
                    tm.cancel();
                    timercount = 0;
                    count = "0";
                    taskStatus(1);
                    isRegistered = false;

                    isRegisteredForBreak = false;
                    timerForBreak.cancel();
                    timerTaskForBreak.cancel();
                    timelineForBreak.stop();
                    BreakSeconds = 0;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            System.out.println("Cancel keyboard mouse timer _____________ : ");
            Loader.setVisible(true);

            final Task<Void> panelTask = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    if (UtilityClass.network()) {
                    }

                    return null;
                }

                @Override
                protected void succeeded() {
                    try {
                        //switch the current stage to the dashboard screen
                        LoginController.dashboardstage = (Stage) homeIcon.getScene().getWindow();
                        LoginController.dashboardroot = FXMLLoader.load(getClass().getResource("/Dashboard/Dashboard.fxml"));
                        Scene scene = new Scene(LoginController.dashboardroot);
                        DashboardController dashboardController = new DashboardController();
                        dashboardController.DraggedTheDashBoardScreen(null);
                        LoginController.dashboardstage.setScene(scene);
                        LoginController.dashboardstage.show();
                        Loader.setVisible(false);

                    } catch (IOException e) {

                    }
                }
            };
            Thread thread = new Thread(panelTask);
            thread.start();
        } else {

            String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
            CallTheCustomPopUp(msg);

        }
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Method to drag timer screen">
    @FXML
    public void DraggedTheTimerScreen(final MouseEvent event) {
        TimerLabel.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                x = event.getSceneX();
                y = event.getSceneY();
            }
        });

        TimerLabel.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                DashboardController.TimerStage.setX(event.getScreenX() - x);
                DashboardController.TimerStage.setY(event.getScreenY() - y);
            }
        });
    }
// </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Method for settings button">

    @FXML
    public void ActiononSettingButtonOnTimerScreen() throws IOException {
        System.out.println("_____ Setting Button Pressed ______");
        if (UtilityClass.network()) {

        } else {

            String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
            CallTheCustomPopUp(msg);
        }
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Method for help Page">

    @FXML
    public void ActiononQuestionMarkOnTimerScreen() throws IOException, JSONException, URISyntaxException {
        System.out.println("_____ Question MARK Pressed ______");
        Desktop desktop = Desktop.getDesktop();
        if (UtilityClass.network()) {
            try {
                if (login.getLogin().getUserType() == null) {
                    databaseOffline.selectAllForUser();
                    if (DatabaseOffline.UserTypeOffline.equalsIgnoreCase("NU")) {
                        URI uri = new URI("https://help.example/Upload/Demo/User%20Help%20Manual-%20NU.pdf");
                        desktop.browse(uri);

                    } else if (DatabaseOffline.UserTypeOffline.equalsIgnoreCase("CA")) {
                        URI uri = new URI("https://help.example/Upload/Demo/User%20help%20Manual%20Version%203.0.pdf");
                        desktop.browse(uri);

                    } else if (DatabaseOffline.UserTypeOffline.equalsIgnoreCase("PM")) {
                        URI uri = new URI("https://help.example/Upload/Demo/User%20Help%20Manual-%20PM.pdf");
                        desktop.browse(uri);

                    }
                } else if (login.getLogin().getUserType().equalsIgnoreCase("NU")) {
                    URI uri = new URI("https://help.example/Upload/Demo/User%20Help%20Manual-%20NU.pdf");
                    desktop.browse(uri);

                } else if (login.getLogin().getUserType().equalsIgnoreCase("CA")) {
                    URI uri = new URI("https://help.example/Upload/Demo/User%20help%20Manual%20Version%203.0.pdf");
                    desktop.browse(uri);

                } else if (login.getLogin().getUserType().equalsIgnoreCase("PM")) {
                    URI uri = new URI("https://help.example/Upload/Demo/User%20Help%20Manual-%20PM.pdf");
                    desktop.browse(uri);
                }

            } catch (Exception ex) {
                ex.printStackTrace();

            }
        } else {
            Path path = Paths.get(UtilityClass.getWindowsPath() + File.separator + "downloaded_file.pdf");

            if (!Files.exists(path)) {
                throw new IllegalArgumentException("File not found: " + path);
            }

            if (desktop.isSupported(Desktop.Action.OPEN)) {
                desktop.open(path.toFile());
            } else {
                // Fallback for unsupported platforms
                throw new UnsupportedOperationException("Desktop is not supported on this platform.");
            }
        }
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Method for Logout iicon">
    @FXML
    public void ActionOnLogoutIcon() throws IOException {
        System.out.println("_____ LogOut Button Pressed ______");
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method for offline sync">
    public void ActionOnSyncIcon() throws IOException {
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Method Coll The POP UP for Exit">

    @FXML
    public void ActionOnCrossButtonOnTimerScreen() throws IOException {
        CallThePopUpForExit();
    }

    public void CallThePopUpForExit() {

        String msg = UtilityClass.getLocalizationFilter("LogoutMessage");
        Label label = new Label(), labelForMsg = new Label(msg), labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button yes = new Button(), no = new Button();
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
        yes.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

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
        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }
        labelForMsg.setWrapText(true);
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);
        AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(942);
        label.setPrefHeight(750);
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);

        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        EventHandler<ActionEvent> eventonYes
                = (ActionEvent e) -> _lambda$CallThePopUpForExit$0(anchorPaneOfPopUp, e);

        EventHandler<ActionEvent> eventonNo
                = (ActionEvent e) -> _lambda$CallThePopUpForExit$1(anchorPaneOfPopUp, e);

        imageForYesButton.setOnMouseClicked((event) -> _lambda$CallThePopUpForExit$2(anchorPaneOfPopUp, event));
        imageForNoButton.setOnMouseClicked((event) -> _lambda$CallThePopUpForExit$3(anchorPaneOfPopUp, event));

        imageViewCross.setOnMouseClicked((event) -> _lambda$CallThePopUpForExit$4(anchorPaneOfPopUp, event));

        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);
        CheckInScreen.getChildren().add(anchorPaneOfPopUp);
    }
    // </editor-fold>

    @FXML
    public void screenMinimizeOnTimerScreen() {
        minimize.setOnMouseClicked((MouseEvent event) -> _lambda$screenMinimizeOnTimerScreen$5(event));

    }

    

    

}
