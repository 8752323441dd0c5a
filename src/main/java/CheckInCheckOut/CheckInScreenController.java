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
import LoginScreen.EmailValidator;
import java.awt.image.BufferedImage;
import java.net.MalformedURLException;
import java.net.URL;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javax.imageio.ImageIO;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;
import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.chart.PieChart;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import TimerScreen.TimerController;
import java.net.ProtocolException;
import java.time.LocalDateTime;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javafx.scene.control.ListCell;
import Entity.TrackEntry;
import java.awt.event.ActionListener;
import java.time.LocalDate;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.util.Duration;
import java.util.concurrent.TimeUnit;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import LoginScreen.HttpConnectionLoginClass;
import java.time.ZoneId;
import java.util.Locale;
import ScreenShot.ConstantClass;
import ScreenShot.ScreenShotSetting;
import com.melretix.talygen.AppState;
import com.melretix.talygen.talygen;
import javax.swing.SwingWorker;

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
    /**
     * Static, so every instance shares it; it supplies the logged-in user, bearer token, company
     * id and server time. Where getLogin().getUserId() is null, the code here reads the same
     * values from DatabaseOffline's static fields instead.
     */
    static LoginController login = new LoginController();
    LoginFx loginfx = new LoginFx();
    DatabaseOffline databaseOffline = new DatabaseOffline();
    /**
     * Digital-style font at size 75, loaded from the bundled digital-7.ttf. initialize and
     * TimerStart put it on the clock labels, and initialize also puts it on breakTimerText until a
     * break list is opened.
     */
    Font customFont = Font.loadFont(this.getClass().getResourceAsStream("/CheckInCheckOut/digital-7.ttf"), 75);
    /**
     * The same font at size 70. getBreakDetails and the end-of-break reset put it back on
     * breakTimerText after the overtime display has switched that label to a 55-point copy.
     */
    Font customFontForBreak = Font.loadFont(this.getClass().getResourceAsStream("/CheckInCheckOut/digital-7.ttf"), 70);
    /**
     * Offsets of the mouse inside the scene: DraggedTheTimerScreen writes them on press and reads
     * them on drag. They are static, so all instances share them.
     */
    private static double x = 0, y = 0;
    String AvtarLink;
    String gender;
    String userImg = "";
    GetAllShiftBreakListingEntity allShiftBreakListingEntity;
    /**
     * Break definitions parsed from GetAllShiftBreakListing. getBreakDetails clears and refills
     * the list, while FetchBreakDetails appends to it. getDurationOfSelectedBreak,
     * RunningEntryOfCheckInAndBreak and YourTask.done look entries up by break detail or break id.
     */
    List<GetAllShiftBreakListingEntity> listofAllShiftBreakListingEntity = new ArrayList<>();
    /**
     * State of the selected or running break. breakValue holds the duration as "HH:mm", and
     * breakId, breakName and paidBreakOrNot come from the matching list entry. breakStartTime is
     * the start sent to the server and reused on stop, breakTrackId is the server track id the
     * stop request needs, and breakStatus is the status returned by the start request.
     * paidBreakOrNot starts as "false", so a start request always carries a billable flag.
     */
    String breakValue, breakId, breakName, breakStartTime, breakTrackId, breakStatus, paidBreakOrNot = "false";

    /**
     * Break countdown in seconds. SchedularStartForBreak decrements it once per second while
     * breakTimeOver is false and increments it afterwards, so it first runs down to zero and then
     * counts the overrun upward. It is read on the timer thread and written on the JavaFX thread.
     */
    public long BreakSeconds = 0;
    /**
     * Set by the break timer the first time BreakSeconds is zero or below. It is cleared only when
     * the break is ended, and while it is true the countdown shows a leading minus inside a red
     * frame.
     */
    public boolean breakTimeOver = false;
    /**
     * A 280 by 95 pixel canvas on which drawBorder paints the shrinking break border.
     * canvasAnimation adds it to the break pane and the end-of-break handler removes it again.
     */
    Canvas canvas = new Canvas(280, 95);
    Timeline timelineForBreak;
    private String countForBreak;
    public boolean isRunningBreak;
    /**
     * Static timers that stay null until SchedularStart or SchedularStartForBreak creates them. tm
     * and timerTask drive the clock-in counter; timerForBreak and timerTaskForBreak drive the
     * break countdown. Cancelling them while they are still null throws NullPointerException,
     * which the cancel sites here catch.
     */
    public static Timer tm;
    public static Timer timerForBreak;
    public static TimerTask timerTask;
    public static TimerTask timerTaskForBreak;
    /**
     * True once SchedularStartForBreak has scheduled the break timer. YourTask.done checks it so
     * it does not schedule a second one, and the home and logout paths clear it.
     */
    public static boolean isRegisteredForBreak = false;
    private static String count;
    /**
     * Shared clock state. The clock timer task advances timercount only while this is "START",
     * "RESUME" or "IS_RUNNING"; clock-out, taskStatus(1) and logout set it to "STOP".
     */
    public static String timer_state;
    /**
     * Seconds of worked time shown in timerLabel. SchedularStart's task adds one per tick, and the
     * Swing timer from taskStatus(2) overwrites it with totalRunningSeconds each second, so when
     * both run the label follows whichever wrote last.
     */
    public static long timercount = 0;
    /**
     * Counts every tick of the clock task, whatever timer_state is.
     */
    public long elapsedseconds = 0;
    /**
     * True once SchedularStart has scheduled tm and timerTask. The home icon and logout paths use
     * it to decide whether there are timers to cancel, and YourTask.done uses it to skip
     * restarting them.
     */
    public static boolean isRegistered = false;
    JSONObject jSONObjectForCheckIn = null;
    /**
     * The parsed Result object of the last GetCheckInOut response. ClickOnEntryComment reads its
     * BreakData, so a fetch must have run before comments are opened.
     */
    JSONObject resultJson = null;
    /**
     * Record and break arrays from that response, kept so CreateBreakandTrackentryBoxes and
     * openEntryCommentBox can build boxes without a new request. breakDataArray is assigned only
     * when the response contains BreakData.
     */
    JSONArray checkInOutArray, breakDataArray;
    JSONObject jSONObjectForRunningBreak = null;
    JSONArray JSONArrayForRunningBreak = null;
    /**
     * Both values come from GetCheckInOutSettings, and clock-in and clock-out post nothing unless
     * both are true.
     */
    boolean isCheckInEnabled, enableForDesktop;
    /**
     * Shift details, the desktop entry modes and the fields of the last attendance record and
     * break processed. The fetch methods overwrite them inside loops, so after a fetch they hold
     * the last record's values, which createTrackEntryBoxes then uses for its header.
     */
    String shift_name, shift_id, startTime, endTime, manual_entry_for_desktop, auto_entry_for_desktop, attendDate,
            breakstartTime, breakstopTime, attend_track_id, checkinString, checkoutString, statusName, statusCode, statusColor,
            status_bg_color, attendDateafterParse = null, checkinTime = null, checkoutTime = null, totalDuration, breakStart,
            breakStop, breakStartTimeGet, breakStopTimeGet, totalDurationOfBreak;    
    /**
     * Attendance track id sent as TrackAttendanceId with break requests. It is set from the result
     * of a clock-in, from the result of a clock-out and from AttendTrackId in the status response;
     * clock-out then passes it to SendAutoApproval.
     */
    public static String checkInID, checkOutID;
    /**
     * Accumulators in milliseconds. getTheDataCheckInCheckOut adds to both without resetting them,
     * and RepaintTrackEntryListing zeroes totalWorkingMillis first.
     * getTheDataCheckInCheckOutForPieChart zeroes each one before summing it again when records or
     * break data exist, so the chart shows that method's totals.
     */
    long totalWorkingMillis = 0, totalBreakMillis = 0, seconds, minutes, hours;
    /**
     * Fields of the incomplete entry read by addTimeEntries. The loop overwrites them for each
     * element, so they end up describing the last element of the result array.
     */
    String StartTimeForRunningEntry = null, isBillableForRunningEntry = null, trackDescriptionForRunningEntry = null,
            breakNameForRunningBreak = null, breakDurationForRunningBreak = null, breakIdForRunningBreak = null,
            trackIdForRunningEntry = null, trackTypeRunningEntry = null, dateStopForRunningEntry = null,
            totalHoursForRunningEntry = null;

    /**
     * Break length minus addSecond, computed by addTimeEntries when the running entry is a break.
     */
    long resultSeconds;
    public long addSecond;
    /**
     * Boxed, so both can be null before a status fetch. RunningEntryOfCheckInAndBreak sets
     * totalRunningSeconds to the seconds since check-in and totalRunningBreakSeconds to the break
     * seconds left. The Swing timer in taskStatus(2) increments totalRunningSeconds, and unboxing
     * it while it is null throws.
     */
    Long totalRunningSeconds, totalRunningBreakSeconds;
    public static javax.swing.Timer t;

    final int MSG_START_TIMER = 0;
    final int MSG_STOP_TIMER = 1;
    final int MSG_UPDATE_TIMER = 2;

    public StopWatch stopwatchtimer;
    /**
     * Set by RunningEntryOfCheckInAndBreak when the server reports an active check-in or an active
     * break. YourTask.done uses these two flags to choose which panel and which timers to restore.
     */
    boolean checkInRunning = false, checkInBreakRunning = false;
    public boolean running = false;
    static String clickedId;
    /**
     * True while the pie chart view is shown; the on and off toggle handlers set it.
     */
    public boolean isGraphVisible = false;
    /**
     * True from a successful break start until the break ends, and also set when a running break
     * is restored. clickontodayactivity uses it to reopen the break panel instead of the clock
     * panel.
     */
    boolean IsBreakPanel;
    /**
     * Bundle replaced by applyLanguageSelection; it is static, so every instance shares it.
     */
    public static ResourceBundle rb = null;
    /**
     * spanish and english are set by setSpanishFlag and setEnglishFlag from the radio buttons'
     * selection.
     */
    public static boolean eng = false, spain = false, spanish = false, english = false;
    /**
     * Outcome of CheckUserLocation. The clock handlers allow posting when restrictWithLocation is
     * true, or when message is anything other than the exact not-whitelisted text.
     * restrictWithLocation is a Boolean and starts as null.
     */
    private Boolean restrictWithLocation;
    // </editor-fold>

    private String message;
    /**
     * CreateBreakandTrackentryBoxes overwrites status_Name and Status_Color for each record.
     * BreakName and BreakTrackId come from the status response, and YourTask.done matches
     * BreakName against break details.
     */
    String status_Name, Status_Color, BreakName, BreakTrackId;
    /**
     * Set by postComment: true when the text area was blank, which tells submitCommentAndRefresh
     * to skip reloading the list. It is static because the comment handlers are static.
     */
    static boolean isEmptyComtField;

    // <editor-fold defaultstate="collapsed" desc="Method for Home ICON">
    @FXML
    public void ActionOnHomeIcon() throws IOException {
        // Leaving for the dashboard needs the network; offline, only a message pop-up appears.
        // Online, the method first stops the shared timers and then swaps the current window's
        // scene for the dashboard.
        if (UtilityClass.network()) {
            System.out.println("_____ Home Icon Pressed ______");
            // Cancels the timer and task held statically by KeyboardAndMouseClicksPerMinute. An
            // exception from either cancel is printed and the method carries on.
            if (KeyboardAndMouseClicksPerMinute.timer != null) {
                try {
                    KeyboardAndMouseClicksPerMinute.timer.cancel();
                    KeyboardAndMouseClicksPerMinute.task.cancel();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            // Clock and break timers are torn down in one try block, in this order. The clock part
            // runs first (taskStatus(1) also stops the Swing timer) and isRegistered is cleared
            // before the break part. If no break was ever started, timerForBreak or
            // timelineForBreak is null; the NullPointerException is printed, and BreakSeconds
            // keeps its value.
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
            // The loader is shown now and hidden in succeeded, after the new scene is set.
            Loader.setVisible(true);

            // call() does no work. The Task only moves the scene switch into succeeded, which
            // JavaFX runs on the application thread after the background thread returns.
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
        // Each call installs new press and drag handlers on TimerLabel, replacing earlier ones.
        // Press stores the pointer position inside the scene in x and y. Drag places
        // DashboardController.TimerStage so that this point stays under the pointer. Example:
        // pressed at scene (40, 10) and dragged to screen (500, 300), the stage moves to (460,
        // 290). The method's own event argument is not read.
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
        // Online, the button does nothing; offline, it shows the not-working-offline message.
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
        // Desktop.getDesktop() is called before the network check, so on a platform without
        // desktop support it throws UnsupportedOperationException out of this handler in both
        // branches.
        Desktop desktop = Desktop.getDesktop();
        if (UtilityClass.network()) {
            try {
                // Picks a help manual by user type: NU, CA and PM each open their own PDF in the
                // browser, and any other type opens nothing. When the login object has no user
                // type, the type is read from the offline database through selectAllForUser.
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
            // Offline, a previously downloaded PDF in the application folder is opened with the
            // desktop's default viewer. A missing file, or a platform without the OPEN action,
            // ends the handler with an exception instead of a pop-up.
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
        // Prints a line and does nothing else; the pop-up logout is ActionOnLogoutButton.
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
        // Exiting needs confirmation, and the pop-up's yes paths end the process.
        CallThePopUpForExit();
    }

    /**
     * Builds the exit confirmation as an overlay: a translucent black label of 942 by 750 behind a
     * white 368 by 208 dialog at (286, 269). The yes button and the tick icon exit the
     * application. The no button, the red cross icon and the header cross only remove the overlay.
     * Nothing appears until the overlay is added to CheckInScreen at the end.
     */
    public void CallThePopUpForExit() {

        String msg = UtilityClass.getLocalizationFilter("LogoutMessage");
        Label label = new Label(), labelForMsg = new Label(msg), labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button yes = new Button(), no = new Button();
        ImageView imageForTalygen = new ImageView();
        // The header logo and close cross sit inside the dark header band, which is 39 pixels
        // tall.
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
        // The 12 by 12 icons are placed over the buttons: the red cross at (105, 172) lies on the
        // no button at (96, 162), and the tick at (208, 172) on the yes button at (198, 162).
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
        // The message is 10 point on Mac and Windows and 8 point on other platforms.
        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }
        labelForMsg.setWrapText(true);
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);
        // Child order sets paint order: the header band is added before the icons, so the logo and
        // cross draw on top of it.
        AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        // The dim label is added first so the dialog paints above it; at 942 by 750 it covers the
        // rest of the screen behind the dialog.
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

        // Button actions and icon clicks go to separate helper methods, but each pair does the
        // same thing: yes exits, while no and the cross remove this overlay.
        EventHandler<ActionEvent> eventonYes
                = (ActionEvent e) -> exitPopUpExit(anchorPaneOfPopUp, e);

        EventHandler<ActionEvent> eventonNo
                = (ActionEvent e) -> exitPopUpCancel(anchorPaneOfPopUp, e);

        imageForYesButton.setOnMouseClicked((event) -> exitPopUpExitOnClick(anchorPaneOfPopUp, event));
        imageForNoButton.setOnMouseClicked((event) -> exitPopUpCancelOnClick(anchorPaneOfPopUp, event));

        imageViewCross.setOnMouseClicked((event) -> exitPopUpCloseOnClick(anchorPaneOfPopUp, event));

        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);
        // Added last among CheckInScreen's children, so it paints above the screen's own controls.
        CheckInScreen.getChildren().add(anchorPaneOfPopUp);
    }
    // </editor-fold>

    @FXML
    public void screenMinimizeOnTimerScreen() {
        // The call only installs a click handler on minimize; minimizeOnTimerScreen does the
        // iconifying on a later click.
        minimize.setOnMouseClicked((MouseEvent event) -> minimizeOnTimerScreen(event));

    }

    

    


    @FXML
    public void ActionOnLogoutButton() throws IOException{
        System.err.println("____ Logout Button Pressed ____ ");
        
        // Offline, logout is refused with a message pop-up and nothing else changes.
        if (UtilityClass.network() == false) {
            String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
            CallTheCustomPopUp(msg);
            return;
        }
        // Only shows the confirmation; the actual logout runs in logoutPopUpYes when yes is
        // pressed.
        CallThePopUpForLogout();

        // Cleared as soon as the pop-up opens, before the user answers, so it stays false even if
        // the user chooses no.
        EmailValidator.StatusOfEmailPassWord=false;
    }
   
      
    @FXML
    public void actiononSettingButton() throws IOException{
        System.out.println("______ Setting Button Pressed ______");
        // Opens the language pop-up and then sets the clock-in header text again from the current
        // locale. The text for a newly chosen language is applied later, by LanguageCheck from
        // applyLanguageSelection.
        OpenTheLangugaeSelectorPopUp();
        checkin.setText(UtilityClass.getLocalizationFilter("Clock-In/Out"));
    }
         
    
   /**
    * Builds the language overlay with the same geometry as the other pop-ups. English and Spanish
    * are field instances reused on every opening, so their handlers and toggle group are assigned
    * again here each time.
    */
   public void OpenTheLangugaeSelectorPopUp() {
     Label label = new Label();
        
   Label labelForHeader = new Label();
     
       // A new ToggleGroup on each opening makes the two radio buttons mutually exclusive;
       // assigning it moves each button out of the group it belonged to before.
       ToggleGroup group = new ToggleGroup();
       English.setToggleGroup(group);
       Spanish.setToggleGroup(group); 
       
       AnchorPane AnchorPaneForPopUp = new AnchorPane();
          Button ok  = new Button();

       Label LanguageSelector = new Label();
       
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);
        
       
              
         ImageView imageForYesButton = new ImageView();
         final Image imageForYes = new Image("/image/right.png");
        imageForYesButton.setImage(imageForYes);
        imageForYesButton.setStyle("-fx-cursor: HAND;"+"-fx-opacity:0.5;");
        
        ImageView imageForNoButton = new ImageView();
        final Image imageForNo = new Image("/image/delete-cross-red.png");
        imageForNoButton.setImage(imageForNo);
        imageForNoButton.setStyle("-fx-cursor: HAND;"+"-fx-opacity:0.5;");
        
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
                + "-fx-font: bold  18pt \"Arial\";"+"-fx-cursor: HAND;"  );
        
        
        Spanish.setMinWidth(171);
        Spanish.setMinHeight(39);
        
        
        Spanish.setLayoutX(32);
        Spanish.setLayoutY(106);
        Spanish.setText("Spanish");
        Spanish.setStyle("-fx-padding: 8;"
                + "-fx-font: bold  18pt \"Arial\";"+"-fx-cursor: HAND;"  );

        
        ok.setMinWidth(93);
        ok.setMinHeight(30);
        
       ok.setLayoutX(140);
        ok.setLayoutY(167);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                +"-fx-font: bold  10pt \"Arial\";"+"-fx-cursor: HAND;");
        
        
      
      labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
         labelForHeader.setPrefWidth(371);
        
        // Preselect the language currently in use
        if(LoginController.locale.getDisplayLanguage().equals("Spanish")){
             // getDisplayLanguage() names the language in the JVM's default display locale, so
             // this match on the English word works where that locale is English; otherwise
             // English is preselected.
             Spanish.setSelected(true);
        }
        else{
            English.setSelected(true);
        }
        
        AnchorPaneForPopUp.getChildren().addAll(English, Spanish,labelForHeader, imageForNoButton, imageForYesButton, imageViewCross, LanguageSelector,ok);
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(940);
        label.setPrefHeight(765);
       AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        // Semi-transparent overlay behind the dialog
        label.setStyle("-fx-background-color: black;"+"-fx-opacity: 0.2;");
       
        // These handlers only record flags; the chosen language is read from the radio selection
        // when OK is clicked.
        EventHandler<ActionEvent> EnglishSelected = event -> setEnglishFlag(event);
              
     EventHandler<ActionEvent> SpanishSelected = event -> setSpanishFlag(event);
     
     // OK reacts to mouse clicks rather than to setOnAction, so activating it from the keyboard
     // does not apply the choice.
     ok.setOnMouseClicked(event -> applyLanguageSelection(SpanishSelected, EnglishSelected,
             anchorPaneOfPopUp, event));
     
        // The cross closes the pop-up without changing the language; the tick and red cross icons
        // in this pop-up have no handlers.
        imageViewCross.setOnMouseClicked(event -> closeLanguagePopUpOnMouse(anchorPaneOfPopUp, event));
        
        English.setOnAction(EnglishSelected);
        Spanish.setOnAction(SpanishSelected);
        CheckInScreen.getChildren().add(anchorPaneOfPopUp);
    
    }
    
    
    // Applies localized texts to the static labels, buttons and tooltips
    public void LanguageCheck(){
      // Reads the localized strings again for the header tooltips, tab labels and clock buttons;
      // it runs after load and after a language change. An exception stops the remaining updates
      // and is printed.
      try{
          Tooltip.install(settingbutton, new Tooltip(UtilityClass.getLocalizationFilter("SETTINGS")));
          Tooltip.install(help, new Tooltip(UtilityClass.getLocalizationFilter("Help")));
           Tooltip.install(logoutIcon, new Tooltip(UtilityClass.getLocalizationFilter("LOGOUT")));
            Tooltip.install(minimizeiconbutton, new Tooltip(UtilityClass.getLocalizationFilter("Minimize")));
             Tooltip.install(crossbutton, new Tooltip(UtilityClass.getLocalizationFilter("Close")));
             checkin.setText(UtilityClass.getLocalizationFilter("Clock-In/Out"));
             clockin.setText(UtilityClass.getLocalizationFilter("Clock-In/Out"));
             TodayActivity.setText(UtilityClass.getLocalizationFilter("TodayActivity"));
            Attendence.setText(UtilityClass.getLocalizationFilter("Attendence"));
            ManualTimeEntry.setText(UtilityClass.getLocalizationFilter("ManualTimeEntry"));
            clockinbutton.setText(UtilityClass.getLocalizationFilter("CLOCKIN"));
            clockoutbutton.setText(UtilityClass.getLocalizationFilter("CLOCKOUT"));
        
      }catch (Exception ex) {
         ex.printStackTrace();
      }
   }
     @FXML
    public void ImageBasedOnGenderr() throws MalformedURLException, URISyntaxException, IOException  {
       // Fills userimage with the avatar. Offline, it shows the cached loggedinuser.jpg and
       // returns. Online, it downloads the avatar link, or picks a bundled picture by gender when
       // there is no link. The result is written back to loggedinuser.jpg so the offline path has
       // a picture.
       try { 
           
         // Offline: show the cached avatar
         if(UtilityClass.network() == false){
                             // Reads the cache written by an earlier online run; if the file
                             // cannot be read, the exception sends control to the gender fallback
                             // in the catch below.
                             String imagePath = UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg";
                             BufferedImage bufferedImage = ImageIO.read(new File(imagePath));
                             BufferedImage imageCapture = bufferedImage;
                             Image fxImage = SwingFXUtils.toFXImage(imageCapture, null);
                             userimage.setImage(fxImage);
         }
         if(UtilityClass.network()== false) return ;
          // Without a user id on the login object, avatar and gender are read from
          // DatabaseOffline's fields.
          if(login.getLogin().getUserId() == null){
               AvtarLink = DatabaseOffline.AvatarOffline;
              gender = DatabaseOffline.GenderOffline;
          }else{
              AvtarLink = login.getLogin().getAvatar();
              gender = login.getLogin().getGender();
              
            }
              // No avatar link: "M" and "F", in any case, select the male and female pictures, and
              // anything else selects the neutral one. Each choice is also written out as a JPEG
              // for offline use.
              if(AvtarLink == null || AvtarLink.equalsIgnoreCase("")){
                  if ("M".equalsIgnoreCase(gender )){
                      Image image = new Image("/image/new-avatar-icon-small.jpg");
                      userimage.setImage(image);
             BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                             File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                             ImageIO.write(bufferedImage, "jpg", file);
                  }
                  else if("F".equalsIgnoreCase(gender)){
                      Image image = new Image("/image/new-avatar-female-icon-small.jpg");
                      userimage.setImage(image);
             BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                             File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                             ImageIO.write(bufferedImage, "jpg", file);
                      
                  }else{
                      Image image = new Image("/image/avatar.jpg");
                      userimage.setImage(image);
             BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                             File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                             ImageIO.write(bufferedImage, "jpg", file);
                      
                  }
              }else{
                  userImg = AvtarLink;
                    System.out.println("UserImage : "+ userImg);
                // A link that URI rejects, or that toURL cannot convert because it is not
                // absolute, throws and lands in the catch below, as does an unreadable image.
                URI urii = new URI(userImg);
                // the parsed URI as given: its path and query are already escaped
                URL url = urii.toURL();
                BufferedImage imageicon = ImageIO.read(url);
                             BufferedImage imageCapture = imageicon;
                            Image fxImage = SwingFXUtils.toFXImage(imageCapture, null);
                            userimage.setImage(fxImage);
                            // The remote picture is squeezed to 53 by 52 without keeping its
                            // aspect ratio.
                            userimage.setFitWidth(53);
        userimage.setFitHeight(52);
            userimage.setPreserveRatio(false);
            userimage.setSmooth(true);
            userimage.setImage(fxImage);
             
                // Cache the avatar for offline use
                File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                ImageIO.write(imageicon, "jpg", file);
               
              }
          
          
      }catch (Exception ex){
       // Fallback after any exception in the block above, chosen by gender as before. Only the
       // male branch also resizes the view to 30 by 28 and moves it to (505, 55). The
       // ImageIO.write calls here are not inside a try, so an IOException from them leaves the
       // method, and initialize's succeeded step logs it.
       if ("M".equalsIgnoreCase(gender )){
         Image image = new Image("/image/new-avatar-icon-small.jpg");
            userimage.setImage(image);
            userimage.setFitWidth(30);
            userimage.setFitHeight(28);
            userimage.setLayoutY(55);
            userimage.setLayoutX(505);
            userimage.setPreserveRatio(false);
            userimage.setSmooth(true);
            userimage.setImage(image);
            
             BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                             File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                             ImageIO.write(bufferedImage, "jpg", file);
         }
                  else if("F".equalsIgnoreCase(gender)){
                      Image image = new Image("/image/new-avatar-female-icon-small.jpg");
                      userimage.setImage(image);
                       userimage.setFitWidth(53);
        userimage.setFitHeight(52);
              BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                             File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                             ImageIO.write(bufferedImage, "jpg", file);
                      
                  }
                  else{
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
    
   /**
    * Builds the logout confirmation with the same layout as the exit pop-up. Only the yes button
    * runs logoutPopUpYes; the tick icon's handler does nothing. The red cross icon, the no button
    * and the header cross remove the overlay. Unlike the other dialogs, the message label here
    * does not wrap text.
    */
   public void  CallThePopUpForLogout(){  
    String msg = UtilityClass.getLocalizationFilter("LogoutMessage");
      Label label = new Label();
      Label labelForMsg =new Label(msg);
       
       
      
       Label labelForHeader = new Label();
       
           AnchorPane AnchorPaneForPopUp = new AnchorPane();
           
        
   Button yes  = new Button();
     Button no  = new Button();
   ImageView imageForTalygen = new ImageView();
     
                final Image imageminus = new Image("/image/logo1.png");
                imageForTalygen.setImage(imageminus);
   
   ImageView imageViewCross = new ImageView();
   final Image imageCross = new Image("/image/cross.png");
    imageViewCross.setImage(imageCross);
        
            ImageView imageForYesButton = new ImageView();
         final Image imageForYes = new Image("/image/right.png");
        imageForYesButton.setImage(imageForYes);
        imageForYesButton.setStyle("-fx-cursor: HAND;"+"-fx-opacity:0.5;");
        
       ImageView imageForNoButton = new ImageView();
        final Image imageForNo = new Image("/image/delete-cross-red.png");
        imageForNoButton.setImage(imageForNo);
        imageForNoButton.setStyle("-fx-cursor: HAND;"+"-fx-opacity:0.5;");
        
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
                +"-fx-font: bold  10pt \"Arial\";"+"-fx-cursor: HAND;");
         
       no.setMinWidth(83);
      no.setMinHeight(30);
        
        no.setLayoutX(96);
        no.setLayoutY(162);
        no.setText(UtilityClass.getLocalizationFilter("NO"));
         no.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #D1332D;"
                + "-fx-text-fill: white; "
                +"-fx-font: bold  10pt \"Arial\";"+"-fx-cursor: HAND;");
         
         
      labelForMsg.setPrefWidth(244);
         labelForMsg.setPrefHeight(71);
         
        // Smaller font on platforms other than Mac and Windows
        if(UtilityClass.isMac()==true || UtilityClass.isWindows() == true){
            labelForMsg.setStyle("-fx-text-fill: black; "+"-fx-font: bold 10pt \"Arial\";");
        }else
        labelForMsg.setStyle("-fx-text-fill: black; "+"-fx-font: bold 8pt \"Arial\";");
         

        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);

      
       
      labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
         labelForHeader.setPrefWidth(371);
        
        AnchorPaneForPopUp.getChildren().addAll(yes,no,labelForHeader, labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
       AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(940);
        label.setPrefHeight(765);
       AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        // Semi-transparent overlay behind the dialog
        label.setStyle("-fx-background-color: black;"+"-fx-opacity: 0.2;");
       
       EventHandler<ActionEvent> eventonYes = event -> logoutPopUpYes(anchorPaneOfPopUp, event);
              
     EventHandler<ActionEvent> eventonNo = event -> closeLogoutPopUpOnAction(anchorPaneOfPopUp, event);
     
        imageForYesButton.setOnMouseClicked(event -> ignoreLogoutMouse(event));
        
        
        imageForNoButton.setOnMouseClicked(event -> closeLogoutPopUpOnClick(anchorPaneOfPopUp, event));
        
         imageViewCross.setOnMouseClicked(event -> closeLogoutPopUpOnMouse(anchorPaneOfPopUp, event));
              
        
        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);
        // Added as the last child of CheckInScreen, so it covers the screen.
        CheckInScreen.getChildren().add(anchorPaneOfPopUp);
}
   
   
    
    /**
     * Returns to the activity tab, showing the break panel or the clock panel depending on
     * IsBreakPanel, in list view rather than the chart. Offline, the tab does not switch.
     * Exceptions are dropped.
     */
    public void clickontodayactivity() {
        if (UtilityClass.network() == false) {
            String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
            CallTheCustomPopUp(msg);
            return;
        }
        try {
            AttendenceAnchorPane1.setVisible(false);
            ManualEntryAnchorPane.setVisible(false);
            if(IsBreakPanel){
                BreakScreenAnchorPane.setVisible(true);
              AnchorStartEntry.setVisible(false);
            }
          
            else{
                BreakScreenAnchorPane.setVisible(false);
              AnchorStartEntry.setVisible(true);
            // The break icon comes back only while the clock-out button is visible, that is, after
            // a clock-in on this screen or a restored running check-in.
            if(clockoutbutton.isVisible()){
                breaklogo.setVisible(true);
            }
            }
            
            // The tab opens in list view, so the chart is hidden and the view toggle is reset.
            anchorPaneForGraph.setVisible(false);
            taskListingAnchorPane.setVisible(true);
            taskListingScrollScreen.setVisible(true);
            onButtonForTrackedEntry.setVisible(true);
            offButtonForTrackedEntry.setVisible(false);
            graphText.setText(UtilityClass.getLocalizationFilter("TableView"));
            
          lineBlack.setVisible(true);
          System.out.println("Click on Todays Activity :::: ");
          TodayActivity.setStyle("-fx-background-color: white; -fx-text-fill: black");
          ManualTimeEntry.setStyle("-fx-background-color: black; -fx-text-fill: white");
          Attendence.setStyle("-fx-background-color: black; -fx-text-fill: white");
      } catch (Exception e) {
          
      }
    }

	/**
	 * Shows the Attendance tab by loading Attendance.fxml afresh on each click and replacing the
	 * pane's content with it. Offline, the tab does not switch. The break icon is hidden while
	 * this tab is shown.
	 */
	public void clickonAttendence() {
		if(UtilityClass.network()) {
		try {
			System.out.println("Click on Attendence :::: ");

			BreakScreenAnchorPane.setVisible(false);
			AnchorStartEntry.setVisible(false);
			anchorPaneForGraph.setVisible(false);
			taskListingAnchorPane.setVisible(false);
			lineBlack.setVisible(false);
			ManualEntryAnchorPane.setVisible(false);
			
			AttendenceAnchorPane1.setVisible(false);

            Node node = FXMLLoader.load(getClass().getResource("/CheckInCheckOut/Attendance.fxml"));

		    AttendenceAnchorPane1.getChildren().setAll(node);
		    AttendenceAnchorPane1.setVisible(true);

			Attendence.setStyle(
					"-fx-background-color: white; " + 
							"-fx-text-fill: black"
					);

			TodayActivity.setStyle(
					"-fx-background-color: black; " + 
							"-fx-text-fill: white"
					);

			ManualTimeEntry.setStyle(
					"-fx-background-color: black; " + 
							"-fx-text-fill: white"
					);

			if (breaklogo.isVisible()) {
				breaklogo.setVisible(false);
			}
			 
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	} else {
		String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
		CallTheCustomPopUp(msg);	
	}
	}
	
	/**
	 * Fetches today's attendance from GetCheckInOut. It sums worked time across records into
	 * totalWorkingMillis and totalDuration and break time into totalBreakMillis, then builds the
	 * list through createTrackEntryBoxes. It touches noRecords directly, and its callers here
	 * (initialize's and RepaintTrackEntryListing's succeeded steps) run it on the JavaFX thread.
	 */
	public void getTheDataCheckInCheckOut() {
		try {
			
			String url = UtilityClass.UrlForCheckINOut + "GetCheckInOut";
			JSONObject jsonObject = UtilityClass.getJsonObjectWithToken(url);
			System.out.println("jsonObject data getTheDataCheckInCheckOut   :" + jsonObject);
			
			if (jsonObject != null && jsonObject.has("Result")) {
				
				// Result arrives as a string that holds JSON, so it is parsed a second time to get
				// the object.
				String resultStr = jsonObject.getString("Result");
				resultJson = new JSONObject(resultStr);  

				// getJSONArray throws when CheckInOutData is absent; the catch at the end prints
				// the exception and nothing is built.
				checkInOutArray = resultJson.getJSONArray("CheckInOutData");

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				 
				 // With no records, noRecords is shown and totalDuration keeps its previous value.
				 if(checkInOutArray.length() > 0) {
					 noRecords.setVisible(false);
					 
				    // Each record's values overwrite the same fields, so after the loop they
				    // describe the last record, and createTrackEntryBoxes uses that record's date
				    // and colour for its header.
				    for (int j = 0; j < checkInOutArray.length(); j++) {
						JSONObject checkInOut = checkInOutArray.getJSONObject(j);

						// Basic info
						attendDate = checkInOut.optString("attend_date");
						attend_track_id = checkInOut.optString("attend_track_id");
						statusName = checkInOut.optString("status_name");
						statusCode = checkInOut.optString("status_code");
						statusColor = checkInOut.optString("status_color");
						status_bg_color = checkInOut.optString("status_bg_color");
						
						// Keeps the date part before 'T', the yyyy-MM-dd of a yyyy-MM-ddTHH:mm:ss
						// value.
						attendDateafterParse= attendDate.split("T")[0];

						

						// ✅ Get entries array
						JSONArray entries = checkInOut.getJSONArray("entries");

						// Entries are paired in array order: a checkin is held until the next
						// checkout, and when both are present their difference is added and both
						// are cleared. Example: checkin 09:00:00, checkout 12:30:00, checkin
						// 13:00:00 adds 3 h 30 m and leaves the last check-in unpaired, so a shift
						// still running adds nothing.
						String tempCheckIn = null;
						String tempCheckOut = null;
						
						for (int i = 0; i < entries.length(); i++) {
							JSONObject entry = entries.getJSONObject(i);

							String type = entry.optString("type");
							String datetime = entry.optString("attend_datetime");
							String agent = entry.optString("track_agent");

							System.out.println("Entry " + (i + 1));
							System.out.println("  Type: " + type);
							System.out.println("  Datetime: " + datetime);
							System.out.println("  Track Agent: " + agent);

							

							if (type.equalsIgnoreCase("checkin")) {
								tempCheckIn = datetime;
							} else if (type.equalsIgnoreCase("checkout")) {
								tempCheckOut = datetime;
							}
							
							// When both are available, calculate duration
						    if (tempCheckIn != null && tempCheckOut != null) {
						        try {
						            Date checkinDate = sdf.parse(tempCheckIn);
						            Date checkoutDate = sdf.parse(tempCheckOut);

						            long duration = checkoutDate.getTime() - checkinDate.getTime();
						            totalWorkingMillis += duration;
						            
						            tempCheckIn = null;
									tempCheckOut = null;
									
						        } catch (ParseException e) {
						            e.printStackTrace();
						        }
						    }
					

						}

						
						}
					    
					    
					    

					    // Converts the running total; for example, 12,600,000 ms is 12,600 s,
					    // which formats as 03:30:00. Hours past 99 print with more digits.
					    long totalSeconds = totalWorkingMillis / 1000;

					    long hours = totalSeconds / 3600;
					    long minutes = (totalSeconds % 3600) / 60;
					    long seconds = totalSeconds % 60;

					    // ✅ HERE totalDuration VALUE IS SET
					    totalDuration = String.format("%02d:%02d:%02d", hours, minutes, seconds);

					    System.out.println("Total Working Duration: " + totalDuration);
					    
						
					} else {
						noRecords.setVisible(true);
					}
					
					
				 
				// =========================--Break Reading from JSON
			    if (resultJson.has("BreakData")) {

			        // Every break row is summed into totalBreakMillis, including rows not tied to
			        // a record.
			        breakDataArray = resultJson.getJSONArray("BreakData");

			        System.out.println("Break Data Entries:");
			        for (int i = 0; i < breakDataArray.length(); i++) {
			            JSONObject breakEntry = breakDataArray.getJSONObject(i);
			            breakStart = breakEntry.optString("starttime");
						breakStop = breakEntry.optString("stoptime");

			            // Only the time after 'T' is kept, so both ends are parsed as times on the
			            // same day, and a break that runs past midnight yields a negative
			            // difference.
			            breakStartTimeGet = breakStart.split("T")[1];
			            breakStopTimeGet = breakStop.split("T")[1];
                       
             	  	    SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
             	  	    
             	  	    // SimpleDateFormat with HH:mm:ss gives the epoch-day instant for that
             	  	    // local time. Example: start 13:00:00 and stop 13:15:30 differ by 930,000
             	  	    // ms, shown as "00 h 15 m 30 s".
             	  	    Date startDate = sdf1.parse(breakStartTimeGet);
                         Date stopDate = sdf1.parse(breakStopTimeGet);
                 	  	
                    // -19800000 ms is a stop time of 00:00:00 at UTC+05:30, taken as no stop time
                    if (stopDate.getTime() != -19800000) {
                    	// Difference in milliseconds
                        long diffInMillis = stopDate.getTime() - startDate.getTime();

                        // Add break duration to total
                        totalBreakMillis += diffInMillis;

                        // Convert milliseconds to hours, minutes and seconds
                        long seconds = (diffInMillis / 1000) % 60;
                        long minutes = (diffInMillis / (1000 * 60)) % 60;
                        long hours = diffInMillis / (1000 * 60 * 60);
                        
                        // Format time as "hh h mm m ss s"
                        totalDurationOfBreak = String.format("%02d h %02d m %02d s", hours, minutes, seconds);
                    } else {
                    	// An open break gets empty stop and duration text and adds nothing to the
                    	// total.
                    	breakStopTimeGet = "";
                    totalDurationOfBreak = "";
                    }
			        }  
			            // totalBreakTime is only logged; the chart uses totalBreakMillis.
			            long breakSeconds = totalBreakMillis / 1000;

                        long breakHours = breakSeconds / 3600;
                        long breakMinutes = (breakSeconds % 3600) / 60;
                        long breakSecs = breakSeconds % 60;

                        // ✅ HERE totalBreakTime VALUE IS SET
                        String totalBreakTime = String.format("%02d:%02d:%02d", breakHours, breakMinutes, breakSecs);

                        System.out.println("Total Break Duration: " + totalBreakTime);
			       
			    }
			    // Called once after all records, with the last record's status and colour; it
			    // builds a single pane that holds a box for each distinct record. With no records,
			    // attendDateafterParse may be null or left over from an earlier fetch.
			    createTrackEntryBoxes(statusName,status_bg_color); 
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sends empty coordinates, the agent Linux and the local IP to CheckUserLocation, and keeps
	 * RestrictWithLocation and Msg from the reply. The loop keeps the last element's values. An
	 * empty array leaves both fields as they were, which for restrictWithLocation is null the
	 * first time.
	 */
	public void CheckUserLocation() throws IOException, JSONException {
		String url = UtilityClass.UrlForCheckINOut + "CheckUserLocation?lat=&lng=&trackagent=Linux&ipaddress="+getIpAddress()+"";
		JSONArray jsonArray = UtilityClass.getJsonArrayWithToken(url);
		
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject comment = jsonArray.getJSONObject(i);

			restrictWithLocation =  comment.getBoolean("RestrictWithLocation");
			message =  comment.getString("Msg");
		}
	}
	
	/**
	 * Builds the collapsible header pane for today's attendance: the date as MM/dd/yyyy, a hidden
	 * status badge, "Total Time :" with totalDuration, and plus and minus icons that follow the
	 * expanded state. CreateBreakandTrackentryBoxes fills the body. Any exception, such as an
	 * unparsable date, ends the method silently with nothing added.
	 */
	public void createTrackEntryBoxes(String statusName, String Status_color) {
	    try {
	    	// The server's ApprovalPending status name is shown with a space.
	    	if (statusName.equals("ApprovalPending")) {
				statusName = "Approval Pending";
			}
	    	
	    	Label labelforDate = new Label();
			SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
			
			// Turns yyyy-MM-dd into MM/dd/yyyy; for example, day 7 of month 3 becomes 03/07
			// followed by the year.
			Date date1 = sdfInput.parse(attendDateafterParse);

			SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
			String strDate = dateFormat.format(date1);
			labelforDate.setText(strDate);
			labelforDate.setMinWidth(70);

	        labelforDate.setStyle("-fx-font: 16 arial;");
	        // setStyle replaces the whole inline style, so only the bold weight from the second
	        // call is in effect; the same holds for the two calls on labelfortotalTime and on
	        // labelforTime.
	        labelforDate.setStyle("-fx-font-weight:Bold;");
			
			Label labelforstatus = new Label();
			labelforstatus.setText(statusName);
			labelforstatus.setMinWidth(5);
			labelforstatus.setAlignment(Pos.CENTER);
			// A white status background gets black text; any other colour gets white text.
			if("#ffffff".equals(status_bg_color)) {
				labelforstatus.setStyle("-fx-font-size: 14px; -fx-text-fill: black;"
		             		+"-fx-font-family: Arial; -fx-font-weight:Bold;"
		             		+ "-fx-background-color: "+status_bg_color+";");
			} else {
				labelforstatus.setStyle("-fx-font-size: 14px; -fx-text-fill: white;"
		             		+"-fx-font-family: Arial; -fx-font-weight:Bold;"
		             		+ "-fx-background-color: "+status_bg_color+";");
			}
			labelforstatus.setVisible(false);
			
			Label labelfortotalTime = new Label("Total Time :");
			labelfortotalTime.setStyle("-fx-font: 16 arial;");
			labelfortotalTime.setStyle("-fx-font-weight:Bold;");
			
			ImageView imageViewPlus = new ImageView();
			Image imagePlus = new Image("/image/plus-button.png");
			imageViewPlus.setImage(imagePlus);
			imageViewPlus.setStyle("-fx-cursor: HAND");
			
			ImageView imageViewMinus = new ImageView();
			Image imageminus = new Image("/image/minus.png");
			imageViewMinus.setImage(imageminus);
			imageViewMinus.setVisible(false);
			imageViewMinus.setTranslateX(-20);
			imageViewMinus.setStyle("-fx-cursor: HAND");
			
			Label labelforTime = new Label();
			labelforTime.setMinWidth(50);
			labelforTime.setStyle("-fx-font: 16 arial;");
			labelforTime.setStyle("-fx-font-weight:Bold;");
	        // totalDuration comes from the last getTheDataCheckInCheckOut, summed over all
	        // records.
	        labelforTime.setText(totalDuration);
			
			HBox hBoxOfDateandTime = new HBox();

			HBox.setMargin(labelforTime, new Insets(3, 15, 3, -5));
			HBox.setMargin(labelforDate, new Insets(3, 0, 3, 0));
			HBox.setMargin(labelforstatus, new Insets(3, 0, 3, 0));
			HBox.setMargin(labelfortotalTime, new Insets(3, 15, 0, -5));
			HBox.setMargin(imageViewPlus, new Insets(3, 0, 3, 0));
			imageViewPlus.setFitHeight(20);
			imageViewPlus.setFitWidth(20);

			HBox.setMargin(imageViewMinus, new Insets(3, 0, 3, 0));
			imageViewMinus.setFitHeight(20);
			imageViewMinus.setFitWidth(20);

			hBoxOfDateandTime.setMinWidth(210);
			TitledPane titledPane = new TitledPane();
			VBox vBox = new VBox();
			vBox.setSpacing(0);
			titledPane.setStyle(
					"-fx-border-width: 1;" + 
							"-fx-border-insets: 5;" +
							"-fx-border-color: #a5ada7;" +
							"-fx-background-color:#ffffff;");
              
			
			

			hBoxOfDateandTime.getChildren().addAll(labelforDate, labelforstatus, labelfortotalTime, labelforTime, imageViewPlus, imageViewMinus);

			titledPane.setOnMouseClicked((MouseEvent event) -> logTitlePaneClick(event));
			
			trackEntryBlock.setStyle("-fx-border-width: 0;"
					+"-fx-border-insets: 5;"
					+"-fx-border-color: #a5ada7;");
			trackEntryBlock.setPadding( new Insets(5, 3, 5, 5) );
            
			// The pane joins the accordion only when the total is not 00:00:00. A day with no
			// completed check-in and check-out pair therefore gets no pane, although its body is
			// still filled below.
			if(!labelforTime.getText().equals("00:00:00")) {
				vBox.getChildren().add(hBoxOfDateandTime);
				titledPane.setGraphic(hBoxOfDateandTime);
				titledPane.setContent(vBox);
				trackEntryBlock.getPanes().add(titledPane);
			}
			 CreateBreakandTrackentryBoxes(attendDateafterParse, titledPane, vBox, AttendenceAnchorPane1, statusName, Status_color);
			 titledPane.expandedProperty().addListener((obs, wasExpanded, isNowExpanded) ->
				    syncExpandIcons(imageViewMinus, imageViewPlus, obs, wasExpanded, isNowExpanded));
			
			
		} catch (Exception e) {
		}
	}

    /**
     * Fills the body of childBox. For each distinct attend_track_id in checkInOutArray it adds a
     * box from SyveVelChildBoxes.fxml with the check-in and check-out times, the status and a
     * comment button, followed by BreakTaken boxes for the breaks linked to that id. Breaks whose
     * trackattendanceid is "0" are added after all records. breakDataArray must be set, which
     * happens only when the response had BreakData; otherwise the exception is printed and the
     * rest is skipped.
     */
    public void CreateBreakandTrackentryBoxes(String Date1,TitledPane childBox, VBox box,AnchorPane pane, String statusName, String Status_color) {
        try {
            
            Label checkin,Status2,checkinTime,checkout,checkoutTime,trackIdLabel;
            Button commentbutton;

        // Two formats: one for the input timestamps and one for the 12-hour display, so 13:05:00
        // is shown as 01:05:00 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        // Create a set to track processed attend_track_ids
        Set<String> processedTrackIds = new HashSet<>();
        
        // Iterate over the main array
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");


        // Nothing is built when there are no records, including the unlinked breaks handled after
        // the record loop.
        if(checkInOutArray.length()>0)
        {
            for (int i = 0; i < checkInOutArray.length(); i++) {
            JSONObject checkInOut = checkInOutArray.getJSONObject(i);
            
            // Extract the attend_track_id
            String attend_track_id = checkInOut.optString("attend_track_id");
            status_Name = checkInOut.optString("status_name");
            Status_Color = checkInOut.optString("status_bg_color");
            // Check if this attend_track_id has already been processed
            if (!processedTrackIds.contains(attend_track_id)) {
                // A repeated attend_track_id is skipped, so each id yields one box.
                processedTrackIds.add(attend_track_id); // Add to processed set

                // Iterate over the entries inside each object
                JSONArray entries = checkInOut.getJSONArray("entries");

                String tempCheckIn = null;
                String tempCheckOut = null;

                // These locals shadow the fields of the same name. After the entry loop they hold
                // the last complete pair, or, when a check-in is still pending, that check-in next
                // to the previous pair's check-out. An empty string remains where nothing was
                // found.
                String checkinString = "", checkoutString = "";

                for (int ii = 0; ii < entries.length(); ii++) {
                    JSONObject entry = entries.getJSONObject(ii);
                    String type = entry.optString("type");
                    String datetime = entry.optString("attend_datetime");

                    if (type.equalsIgnoreCase("checkin")) {
                        tempCheckIn = datetime;
                    } else if (type.equalsIgnoreCase("checkout")) {
                        tempCheckOut = datetime;
                    }

                    // When both check-in and check-out are available, format both times
                    if (tempCheckIn != null && tempCheckOut != null) {
                        try {
                            Date checkinDate = sdf.parse(tempCheckIn);
                            Date checkoutDate = sdf.parse(tempCheckOut);

                               // Format time
                             checkinString = timeFormat.format(checkinDate);
                             checkoutString = timeFormat.format(checkoutDate);

                            tempCheckIn = null;
                            tempCheckOut = null;

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Special case: if only check-in is present
                   if (tempCheckIn != null && tempCheckOut == null) {
                            try {
                                Date checkinDate = sdf.parse(tempCheckIn);
                                checkinString = timeFormat.format(checkinDate);
                                System.out.println("Check-in: " + checkinString + ", Check-out: --");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                 }

                }
                
                // Load SyveVelChildBoxes
        FXMLLoader loaderx = new FXMLLoader(this.getClass().getResource("/RalvoBex/SyveVelChildBoxes.fxml"));
        // A new loader per record gives each record its own copy of the box, and the loader's
        // namespace maps fx:id values to the labels filled below.
        AnchorPane anchorPaneOfChildBoxFromView = loaderx.load();
        
        checkin = (Label) loaderx.getNamespace().get("checkin");
        Status2 = (Label) loaderx.getNamespace().get("Status2");
        checkinTime = (Label) loaderx.getNamespace().get("checkinTime");
        checkout = (Label) loaderx.getNamespace().get("checkout");
        checkoutTime = (Label) loaderx.getNamespace().get("checkoutTime");
        trackIdLabel = (Label) loaderx.getNamespace().get("trackIdLabel");
        commentbutton = (Button) loaderx.getNamespace().get("commentbutton");
        
        // The id is kept in a hidden label on the box.
        trackIdLabel.setVisible(false);
        // Set text values
        checkinTime.setText(checkinString);
        checkoutTime.setText(checkoutString);
        trackIdLabel.setText(attend_track_id);

        // Set status text
        if (status_Name.equals("ApprovalPending")) {
            Status2.setText("Approval Pending");
        } else {
            Status2.setText(status_Name);
        }

        // Set status style
        Status2.setStyle("-fx-background-color:" + Status_color);
        // The setStyle calls below replace this one, so the badge colour comes from this record's
        // status_bg_color in Status_Color.
        Status2.setAlignment(Pos.CENTER);
        // White backgrounds get black text, other colours white. The comment button's handler, set
        // next, captures this iteration's attend_track_id, so each button opens the comments of
        // its own record.
        if ("#ffffff".equals(Status_Color)) {
            Status2.setStyle("-fx-font-size: 14px; -fx-text-fill: black;-fx-font-family: Arial; -fx-font-weight:Bold;-fx-background-color: " + Status_Color + ";");
        } else {
            Status2.setStyle("-fx-font-size: 14px; -fx-text-fill: white;-fx-font-family: Arial; -fx-font-weight:Bold;-fx-background-color: " + Status_Color + ";");
        }

        // Handle comment button click
commentbutton.setOnMouseClicked(event -> openEntryCommentBox(attend_track_id, pane, event));



        VBox.setMargin(anchorPaneOfChildBoxFromView, new Insets(0, 0, 10, 0));
        box.getChildren().add(anchorPaneOfChildBoxFromView);
        childBox.setContent(box);
           
          
             // Create a new set to track processed break IDs specific to this attend_track_id
                Set<String> processedBreakIds = new HashSet<>();
                // Breaks are matched to the record by trackattendanceid; for a matching row, the
                // TTB loop keeps the last break id and name it contains.
                for (int k = 0; k < breakDataArray.length(); k++) {
                    JSONObject breakEntry = breakDataArray.getJSONObject(k);
                    String trackattendanceid = breakEntry.optString("trackattendanceid");
                    String breakid="",breakname="";
                    
                    if(trackattendanceid.equals(attend_track_id))
                    {
                       
                        JSONArray TTB = breakEntry.getJSONArray("TTB");
                        for (int g = 0; g < TTB.length(); g++) {
                            JSONObject TTBValue = TTB.getJSONObject(g);
                            breakid=TTBValue.optString("breakid");
                            breakname = TTBValue.optString("breakname");
                        }
                         // Add to processed set

                        

                   
                    processedBreakIds.add(breakid);
                    String breakStart = breakEntry.optString("starttime");
                    String breakStop = breakEntry.optString("stoptime");
                    
                    
                    // Uses the same parsing and midnight rule as getTheDataCheckInCheckOut, so an
                    // open break leaves stop and duration empty. The result goes into the shared
                    // totalDurationOfBreak field.
                    String breakStartTimeGet = breakStart.split("T")[1];
                    String breakStopTimeGet = breakStop.split("T")[1];
                    
                    SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
                    Date startDate = sdf1.parse(breakStartTimeGet);
                    Date stopDate = sdf1.parse(breakStopTimeGet);

                    // Check if stopDate is "00:00:00"
                        if (!(stopDate.getTime() == -19800000)) { // -5:30 hours in milliseconds
                      // Calculate the difference

                     long diffInMillis = stopDate.getTime() - startDate.getTime();

                                long seconds = (diffInMillis / 1000) % 60;
                                long minutes = (diffInMillis / (1000 * 60)) % 60;
                                long hours = (diffInMillis / (1000 * 60 * 60));

                                totalDurationOfBreak = String.format("%02d h %02d m %02d s", hours, minutes,seconds);
                          } else {
                              breakStopTimeGet =  "";
                              totalDurationOfBreak ="";
                          }

                                    
                       // Each break gets its own BreakTaken.fxml instance, with the exceeded-time
                       // labels hidden and the trackId label cleared.
                       FXMLLoader loaderxx = new FXMLLoader(this.getClass().getResource("/BreakforCheckIn/BreakTaken.fxml"));
                          AnchorPane anchorPaneOfChildBoxFromView1 = loaderxx.load();
                          loaderxx.getController();

                          Label breakNameLable = (Label) loaderxx.getNamespace().get("breakName");
                          Label breakTime = (Label) loaderxx.getNamespace().get("breakTime");
                          Label durationLabelText = (Label) loaderxx.getNamespace().get("durationLabelText");
                          Label exceededTimeText = (Label) loaderxx.getNamespace().get("exceededTimeText");
                          Label stopTime = (Label) loaderxx.getNamespace().get("stoptime");
                          Label trackIdLabell = (Label) loaderxx.getNamespace().get("trackIdLabel");

                          Label exceededTimeLabel = (Label) loaderxx.getNamespace().get("exceededTimeLabel");
                          ImageView billabelDollar = (ImageView) loaderxx.getNamespace().get("breakBillabelDollar");

                          exceededTimeLabel.setVisible(false);
                          exceededTimeText.setVisible(false);

                          breakNameLable.setText(breakname);
                          // convertTOhhmmssAMPM turns 13:00:00 into 01:00:00 PM and leaves an
                          // empty stop time empty.
                          breakTime.setText(convertTOhhmmssAMPM(breakStartTimeGet));
                          durationLabelText.setText(totalDurationOfBreak);
                          stopTime.setText(convertTOhhmmssAMPM(breakStopTimeGet));
                          trackIdLabell.setText("");
                         
                          VBox.setMargin(anchorPaneOfChildBoxFromView1, new Insets(0, 20, 10, 0));
                          box.getChildren().add(anchorPaneOfChildBoxFromView1);

            childBox.setContent(box);
                    }
                    
                    }

                }
                     
                          
           
              
            }
          // Track processed break IDs for breaks not linked to a track entry
                Set<String> processedBreakIds = new HashSet<>();
                for (int k = 0; k < breakDataArray.length(); k++) {
                    JSONObject breakEntry = breakDataArray.getJSONObject(k);
                    String trackattendanceid = breakEntry.optString("trackattendanceid");
                    String breakid="",breakname="";
                    
                    // Rows with trackattendanceid "0" are not linked to any record and are
                    // appended once, after the record loop, to the same body.
                    if(trackattendanceid.equals("0"))
                    {
                       
                        JSONArray TTB = breakEntry.getJSONArray("TTB");
                        for (int g = 0; g < TTB.length(); g++) {
                            JSONObject TTBValue = TTB.getJSONObject(g);
                            breakid=TTBValue.optString("breakid");
                            breakname = TTBValue.optString("breakname");
                        }
                         // Add to processed set

                      processedBreakIds.add(breakid);
                        String breakStart = breakEntry.optString("starttime");
                        String breakStop = breakEntry.optString("stoptime");
                        
                        
                        String breakStartTimeGet = breakStart.split("T")[1];
                        String breakStopTimeGet = breakStop.split("T")[1];

                        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
                        Date startDate = sdf1.parse(breakStartTimeGet);
                        Date stopDate = sdf1.parse(breakStopTimeGet);


                       FXMLLoader loaderxx = new FXMLLoader(this.getClass().getResource("/BreakforCheckIn/BreakTaken.fxml"));
                          AnchorPane anchorPaneOfChildBoxFromView1 = loaderxx.load();
                          loaderxx.getController();

                          Label breakNameLable = (Label) loaderxx.getNamespace().get("breakName");
                          Label breakTime = (Label) loaderxx.getNamespace().get("breakTime");
                          Label durationLabelText = (Label) loaderxx.getNamespace().get("durationLabelText");
                          Label exceededTimeText = (Label) loaderxx.getNamespace().get("exceededTimeText");
                          Label stopTime = (Label) loaderxx.getNamespace().get("stoptime");
                          Label trackIdLabell = (Label) loaderxx.getNamespace().get("trackIdLabel");

                          Label exceededTimeLabel = (Label) loaderxx.getNamespace().get("exceededTimeLabel");
                          ImageView billabelDollar = (ImageView) loaderxx.getNamespace().get("breakBillabelDollar");

                          exceededTimeLabel.setVisible(false);
                          exceededTimeText.setVisible(false);

                          breakNameLable.setText(breakname);
                          // Here the times stay in raw HH:mm:ss form, and the duration label shows
                          // totalDurationOfBreak as last computed, because this loop computes
                          // none.
                          breakTime.setText(breakStartTimeGet);
                          durationLabelText.setText(totalDurationOfBreak);
                          stopTime.setText(breakStopTimeGet);
                          trackIdLabell.setText("");
                         
                          VBox.setMargin(anchorPaneOfChildBoxFromView1, new Insets(0, 20, 10, 0));
                          box.getChildren().add(anchorPaneOfChildBoxFromView1);

            childBox.setContent(box);
                    

                    }

                }
        }
              
            } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Formats an ISO local time such as 14:07:09 as 02:07:09 PM using hh:mm:ss a; an empty string
     * passes through as empty. Any other unparsable text makes LocalTime.parse throw
     * DateTimeParseException to the caller.
     */
    public String convertTOhhmmssAMPM(String timeStr)
    {
        String formattedTime = "";
        if (!(timeStr.equals(""))) {
                LocalTime time = LocalTime.parse(timeStr);

                // Define the formatter for "hh:mm:ss a"
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm:ss a");

                // Get the formatted time
                 formattedTime = time.format(formatter);
           }
        return formattedTime;
        
        
    }
    
    /**
     * Fetches GetCheckInOut again to compute the totals that showPieChart draws. Unlike
     * getTheDataCheckInCheckOut, it resets totalWorkingMillis and totalBreakMillis before summing,
     * adds no boxes, and sums break time from the full timestamps rather than from the time of
     * day.
     */
    public void getTheDataCheckInCheckOutForPieChart(){
     try {
            String url = UtilityClass.UrlForCheckINOut + "GetCheckInOut";
            JSONObject jsonObject = UtilityClass.getJsonObjectWithToken(url);
            System.out.println("jsonObject data getTheDataCheckInCheckOut   :"+jsonObject);

            if (jsonObject != null && jsonObject.has("Result")) {
                // Result is again a JSON string inside the reply, and resultJson is replaced, so
                // later readers see this response.
                String resultStr = jsonObject.getString("Result");
                resultJson = new JSONObject(resultStr);

                 // Handle multiple check-in/check-out records
                checkInOutArray = resultJson.getJSONArray("CheckInOutData");
                
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


                if(checkInOutArray.length()>0)
                {
                      noRecords.setVisible(false);
                      // The reset happens inside the check for records, so with no records the
                      // previous total stays.
                      totalWorkingMillis = 0;
                  for (int j = 0; j < checkInOutArray.length(); j++) {
                     JSONObject checkInOut = checkInOutArray.getJSONObject(j);

                     attendDate = checkInOut.optString("attend_date");
                     attend_track_id = checkInOut.optString("attend_track_id");
                     statusName = checkInOut.optString("status_name");
                     statusCode = checkInOut.optString("status_code");
                     statusColor = checkInOut.optString("status_color");
                     status_bg_color = checkInOut.optString("status_bg_color");
                     
                     
                      attendDateafterParse =attendDate.split("T")[0];

                        JSONArray entries = checkInOut.getJSONArray("entries");

                       
                        String tempCheckIn = null;
                        String tempCheckOut = null;


                        // Pairs checkin and checkout entries in array order, as
                        // getTheDataCheckInCheckOut does.
                        for (int i = 0; i < entries.length(); i++) {
                            JSONObject entry = entries.getJSONObject(i);
                            String type = entry.optString("type");
                            String datetime = entry.optString("attend_datetime");
                             String agent = entry.optString("track_agent");

                            System.out.println("Entry " + (i + 1));
                            System.out.println("  Type: " + type);
                            System.out.println("  Datetime: " + datetime);
                            System.out.println("  Track Agent: " + agent);


                             if (type.equalsIgnoreCase("checkin")) {
                                    tempCheckIn = datetime;
                             }else if (type.equalsIgnoreCase("checkout")) {
                                tempCheckOut = datetime;
                                 }

                                // Calculate duration when both values are available
                            if (tempCheckIn != null && tempCheckOut != null) {
                                try {
                                    Date checkinDate = sdf.parse(tempCheckIn);
                                    Date checkoutDate = sdf.parse(tempCheckOut);

                                    long duration = checkoutDate.getTime() - checkinDate.getTime();
                                    totalWorkingMillis += duration;
                                    // Reset for next pair
                                    tempCheckIn = null;
                                    tempCheckOut = null;
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                        }


                  }
                // Computed only when records exist; with none, totalDuration and
                // totalWorkingMillis keep their previous values.
                long totalSeconds = totalWorkingMillis / 1000;
                long hours = totalSeconds / 3600;
                long minutes = (totalSeconds % 3600) / 60;
                long seconds = totalSeconds % 60;

                totalDuration = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                System.out.println("Total Working Duration: " + totalDuration);
                    }else{
                    noRecords.setVisible(true);
                    }

                
                 // Handle break data entries
                    if (resultJson.has("BreakData")) {
                         breakDataArray = resultJson.getJSONArray("BreakData");
                        System.out.println("Break Data Entries:");
                        // Reset before summing, so repeated refreshes do not pile up.
                        totalBreakMillis = 0;

                        for (int i = 0; i < breakDataArray.length(); i++) {
                            JSONObject breakEntry = breakDataArray.getJSONObject(i);
                             breakStart = breakEntry.optString("starttime");
                             breakStop = breakEntry.optString("stoptime");
                             // split("T")[1] needs a 'T' in both values; without one the index is
                             // out of range and the outer catch ends the method.
                             breakStartTimeGet = breakStart.split("T")[1];
                             breakStopTimeGet = breakStop.split("T")[1];
                             
                             SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
                             Date startDate = sdf1.parse(breakStartTimeGet);
                             Date stopDate = sdf1.parse(breakStopTimeGet);

// Calculate the difference
                            long diffInMillis = stopDate.getTime() - startDate.getTime();

// Convert the difference into hours, minutes, and seconds
                                   long seconds = (diffInMillis / 1000) % 60;
                                   long minutes = (diffInMillis / (1000 * 60)) % 60;
                                   long hours = (diffInMillis / (1000 * 60 * 60));

                                    totalDurationOfBreak = String.format("%02d h %02d m %02d s", hours, minutes,seconds);
                             System.out.println("Break " + (i + 1));
                           System.out.println("  Start Time: " +  breakStartTimeGet);
                           System.out.println("  Stop Time: " +  breakStopTimeGet);
                           
                          // The total uses the full date-time strings, so the chart's break time
                          // is the elapsed time between the two timestamps; totalDurationOfBreak
                          // above is only this row's display string.
                          if (!breakStart.isEmpty() && !breakStop.isEmpty()) {
                                try {
                                    Date start = sdf.parse(breakStart);
                                    Date stop = sdf.parse(breakStop);
                                    // Difference in milliseconds
                                    long duration = stop.getTime() - start.getTime();      
                                    totalBreakMillis += duration;
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                         }
                         // Formatted for the log only.
                         long breakSeconds = totalBreakMillis / 1000;
                         long breakHours = breakSeconds / 3600;
                         long breakMinutes = (breakSeconds % 3600) / 60;
                         long breakSecs = breakSeconds % 60;

                         String totalBreakTime = String.format("%02d:%02d:%02d", breakHours, breakMinutes, breakSecs);
                         System.out.println("Total Break Duration: " + totalBreakTime);
                     }
                 

            }



         } catch (Exception ex) {
            ex.printStackTrace();

        }
    
    
     
     
    }
    /**
     * Draws a two-slice pie of work and break time into anchorPaneForGraph, replacing what was
     * there. Slice sizes are whole seconds: a nonzero value under one second counts as 1 so its
     * slice stays visible, and when both are zero both count as 1, giving two equal halves.
     * Example: 7,200,500 ms of work and 400 ms of break give slices of 7200 and 1.
     */
    private void showPieChart(long workMillis, long breakMillis) {
    ObservableList<PieChart.Data> pieChartData = FXCollections.observableArrayList();

    // Set minimum visibility size (1 second) if value < 1 sec and > 0
    long workDisplaySeconds = (workMillis < 1000 && workMillis > 0) ? 1 : workMillis / 1000;
    long breakDisplaySeconds = (breakMillis < 1000 && breakMillis > 0) ? 1 : breakMillis / 1000;

    // If both are zero, assign 1 second to both so that chart still shows
    if (workDisplaySeconds == 0 && breakDisplaySeconds == 0) {
        workDisplaySeconds = 1;
        breakDisplaySeconds = 1;
    }

    // The labels show the exact totals as HH:mm:ss even where the slice size was rounded up;
    // showSliceTooltip later cuts the text between the parentheses out of these labels.
    String workLabel = "Work (" + formatToHHMMSS(workMillis) + ")";
    String breakLabel = "Break (" + formatToHHMMSS(breakMillis) + ")";

    // Slice order is work, then break.
    pieChartData.add(new PieChart.Data(workLabel, workDisplaySeconds));
    pieChartData.add(new PieChart.Data(breakLabel, breakDisplaySeconds));

    PieChart pieChart = new PieChart(pieChartData);
    pieChart.setLegendVisible(true);
    pieChart.setLabelsVisible(true);
    pieChart.setPrefHeight(500);
    pieChart.setPrefWidth(400);
    pieChart.setTitle("");
     pieChart.setClockwise(true);

    // Compute total
    double total = pieChart.getData().stream().mapToDouble(PieChart.Data::getPieValue).sum();

    // Apply chart style once
    pieChart.setStyle("-fx-pie-chart-tooltip-text-fill: black; -fx-font-size: 12px;");

    // Attach hover handlers to slice nodes
    for (PieChart.Data data : pieChart.getData()) {
        // The total captured above is the sum of the displayed slice values, so tooltip
        // percentages refer to the rounded seconds.
        Node slice = data.getNode();

        slice.setOnMouseEntered(event -> showSliceTooltip(slice, data, total, event));

        slice.setOnMouseExited(event -> resetSliceScale(slice, event));
    }

    // Add the pie chart to AnchorPane
    anchorPaneForGraph.getChildren().clear();
    anchorPaneForGraph.getChildren().add(pieChart);
}


    // Helper to format milliseconds to HH:mm:ss
    private String formatToHHMMSS(long millis) {
        // Example: 3,725,000 ms is 3725 s, giving 01:02:05.
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    
  /**
   * Rebuilds the activity list and the chart. It posts to the JavaFX thread, clears the accordion
   * and runs an empty Task whose succeeded step, again on the JavaFX thread, does the reload, so
   * both GetCheckInOut requests run on that thread. It can be called from any thread;
   * clickonstopbreakbutton calls it from a background Task.
   */
  @FXML 
void RepaintTrackEntryListing() {

    // Run on the JavaFX Application Thread
    Platform.runLater(() -> {
        // Clear the existing data in the track entry block
        trackEntryBlock.getPanes().clear();

        // Create a new Task
        Task<Void> panelTask = new Task<Void>() {
            /**
             * This method is executed on a background thread.
             * @return Void
             * @throws Exception
             */
            @Override
            protected Void call() throws Exception {
                // No background work is done here, so we just return null.
                return null;
            }

            /**
             * This method is called on the JavaFX Application Thread after the call() method successfully completes.
             */
            @Override
            protected void succeeded() {
                try {
                    // Reset tracking fields in the controller to their initial values.
                    totalWorkingMillis = 0;
                    // totalWorkingMillis must be zero before getTheDataCheckInCheckOut runs,
                    // because that method only adds to it.
                    totalDuration = "0";

                    // Clear data from previous runs to ensure a fresh start.
                    resultJson = null;
                    checkInOutArray = null;

                    // Reload the check-in/check-out data.
                    getTheDataCheckInCheckOut();

                    // Clear the existing chart from the anchor pane before adding a new one.
                    anchorPaneForGraph.getChildren().clear();

                    // Fetch data specifically for the chart if needed.
                    getTheDataCheckInCheckOutForPieChart();

                    // Display the pie chart with the newly calculated work and break times.
                    showPieChart(totalWorkingMillis, totalBreakMillis);

                    // Hide the loading animation once the process is complete.
                    Loader.setVisible(false);
                } catch (Exception e) {
                    // Exceptions are ignored.
                }
            }
        };

        // Create a new thread to run the task and start it.
        Thread thread = new Thread(panelTask);
        thread.start();
    });
}

	/**
	 * Shows the manual entry tab by loading AddManualEntry.fxml into ManualEntryAnchorPane on each
	 * click; offline, a message appears instead. Load errors are dropped silently.
	 */
	@SuppressWarnings("resource")
	public void clickonmanualtimeentry() {
		if (UtilityClass.network()) {
			try {

				AttendenceAnchorPane1.setVisible(false);
				BreakScreenAnchorPane.setVisible(false);
				AnchorStartEntry.setVisible(false);
				anchorPaneForGraph.setVisible(false);
				taskListingAnchorPane.setVisible(false);
				lineBlack.setVisible(false);
				Node node = (Node) FXMLLoader.load(
						getClass().getResource("/CheckInCheckOut/AddManualEntry.fxml"));
				ManualEntryAnchorPane.getChildren().setAll(node);
				ManualEntryAnchorPane.setVisible(true);
				System.out.println("Click on Manual Time Entry :::: ");
				ManualTimeEntry.setStyle("-fx-background-color: white; -fx-text-fill: black");
				Attendence.setStyle("-fx-background-color: black; -fx-text-fill: white");
				TodayActivity.setStyle("-fx-background-color: black; -fx-text-fill: white");
				if (breaklogo.isVisible()) {
					breaklogo.setVisible(false);
				}

			} catch (Exception e) {

			}
		} else {
			String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
			CallTheCustomPopUp(msg);
			
		}
	}

	/**
	 * Reads the check-in settings and the user's shift from GetCheckInOutSettings. It runs in the
	 * background Task started by initialize, whose succeeded step then shows shift_name and the
	 * shift times read here.
	 */
	public void checkCheckInEnbaleOrNot()  {
		try {

			String url = UtilityClass.UrlForCheckINOut + "GetCheckInOutSettings";
			JSONObject outerJson = UtilityClass.getJsonObjectWithToken(url);
			System.out.println("checkCheckInEnbaleOrNot :" + outerJson);

			// This endpoint uses a lower-case "result" key, unlike GetCheckInOut's "Result"; its
			// value is again a JSON string that is parsed a second time.
			if (outerJson != null && outerJson.has("result")) {
				String resultStr = outerJson.getString("result");
				JSONObject resultJson = new JSONObject(resultStr);

				JSONArray settingsArray = resultJson.getJSONArray("settings");
				JSONArray shiftArray = resultJson.getJSONArray("shift_data");

				// Only the first settings row and the first shift row are read. getBoolean and
				// getString throw on a missing key; the exception is printed and the later fields
				// stay unset.
				if (settingsArray.length() > 0) {
					JSONObject settings = settingsArray.getJSONObject(0);
					// manual_entry_for_desktop and auto_entry_for_desktop are kept as text, and
					// the clock handlers treat the string "null" as auto entry being off.
					isCheckInEnabled = settings.getBoolean("is_checkin_enable");
					enableForDesktop = settings.getBoolean("enable_for_desktop");
					manual_entry_for_desktop = settings.getString("manual_entry_for_desktop");
					auto_entry_for_desktop = settings.getString("auto_entry_for_desktop");
					

					System.out.println("is_checkin_enable = " + isCheckInEnabled);
					System.out.println("enable_for_desktop = " + enableForDesktop);
				}

				if (shiftArray.length() > 0) {
					JSONObject settings = shiftArray.getJSONObject(0);
					shift_name = settings.getString("shift_name");
					shift_id = settings.getString("shift_id");
					startTime = settings.getString("startTime");
					endTime = settings.getString("endTime");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	/**
	 * Clock-in requires, in order: the network, both settings flags, an auto entry mode other than
	 * "null", and a passing location check; each failed step shows its own message. On success it
	 * posts a checkin to CheckInOut, stores the returned id in checkInID, swaps the buttons,
	 * starts the clock timer from zero and refreshes the list.
	 */
	public void clickonclockinbutton()  {
		if (UtilityClass.network()) {
			try {
				System.out.println("Click on ClockIn Button :::::");
				if (isCheckInEnabled && enableForDesktop) {

					if (!auto_entry_for_desktop.equals("null")) {
						
						CheckUserLocation();  
						// Posting continues when restrictWithLocation is true, or when the message
						// is anything other than the exact not-whitelisted text. While
						// restrictWithLocation is still null, unboxing it throws and the outer
						// catch prints the exception.
						if(restrictWithLocation || !message.equals("IP not whitelisted for Desktop check-in.")){
							String Type = "checkin";
							String Mode = "Auto";

							// getDateAndTime takes the timestamp at a fixed +05:30 offset,
							// independent of the machine's zone.
							String ATTENDDATE = getDateAndTime();

							String Latitude = "";
							String Longitude = "";
							String TrackAgent = "Linux";
							// getIpAddress may return null, which %s writes as the text null. The
							// object text is then escaped and wrapped in quotes, so the body is a
							// JSON string whose content is the object: {"Type":"checkin",...} goes
							// out as "{\"Type\":\"checkin\",...}".
							String IpAddress = getIpAddress();

							// Manually formatted JSON object
							String innerJson = String.format(
									"{\"Type\":\"%s\",\"Mode\":\"%s\",\"ATTENDDATE\":\"%s\",\"Latitude\":\"%s\",\"Longitude\":\"%s\",\"TrackAgent\":\"%s\",\"IpAddress\":\"%s\"}", Type,
									Mode, ATTENDDATE, Latitude, Longitude, TrackAgent, IpAddress);

							// Escape inner quotes and wrap in quotes
							String escapedPayload = "\"" + innerJson.replace("\"", "\\\"") + "\"";

							// Create a new URI object and convert it to a URL
							URI uri = new URI(UtilityClass.UrlForCheckINOut + "CheckInOut");
							URL url = uri.toURL();
							HttpURLConnection conn = (HttpURLConnection) url.openConnection();
							conn.setRequestMethod("POST");
							conn.setRequestProperty("Content-Type", "application/json");

							// Without a user id the bearer token comes from the offline database;
							// otherwise it comes from the login object.
							if (login.getLogin().getUserId() == null) {
								conn.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
							} else {
								conn.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
							}
							

							conn.setDoOutput(true);

							try (OutputStream os = conn.getOutputStream()) {
								byte[] input = escapedPayload.getBytes("UTF-8");
								os.write(input, 0, input.length);
							}

							// getResponseCode sends the request. For codes of 400 and up the body
							// is read from the error stream, so the JSON message can still be
							// parsed.
							int responseCode = conn.getResponseCode();
							System.out.println("POST Response Code :: " + responseCode);

							InputStream is = (responseCode >= 200 && responseCode < 400) ? conn.getInputStream()
									: conn.getErrorStream();

							BufferedReader in = new BufferedReader(new InputStreamReader(is));
							String inputLine;
							StringBuilder response = new StringBuilder();

							while ((inputLine = in.readLine()) != null) {
								response.append(inputLine);
							}
							in.close();

							System.out.println("Response from server: " + response.toString());

							String jsonString = response.toString();
							// The reply is parsed and checkInID is set before the status code is
							// checked. A reply that is not a JSON object with a string "result"
							// throws here, and the catch skips the UI update and the disconnect.
							JSONObject jSONObject = new JSONObject(jsonString);
							checkInID = jSONObject.getString("result");

							// Only 200 and 201 count as success; other codes print a line and
							// leave the screen as it was.
							if (responseCode == 200 || responseCode == 201) {
								System.out.println("Check-in successful.");
								// Shows or hides the break icon according to the break setting
								// before the clock starts.
								CheckBreakEnableOrNot();
								clockinbutton.setVisible(false);
								clockoutbutton.setVisible(true);
								stopTimerLabel.setVisible(false);
								timerLabel.setVisible(true);
								// timer_state must be START for SchedularStart's task to count.
								// timercount restarts at zero, so the clock shows the time since
								// this click.
								timer_state = "START";
								timercount = 0;
								// A new clock timer is scheduled on each successful clock-in; this
								// path does not check isRegistered.
								SchedularStart();									
								// Reloads the list so the new check-in appears.
								RepaintTrackEntryListing();
							} else {
								System.out.println("Check-in failed.");
							}

							conn.disconnect();
						
						
						}
						else {
							// Shown when the location check refuses the request.
							String msg = UtilityClass.getLocalizationFilter("IpIsNotWhiteList");
							 CallTheCustomPopUp(msg);
						}						
					}

					else {
						// A disabled desktop auto entry gets its own message; the settings check
						// below has another.
						String msg = UtilityClass.getLocalizationFilter("AutoCheckInIsNotEnbaleforDesktop");
						CallTheCustomPopUp(msg);
						
					}

				} else {
					String msg = UtilityClass.getLocalizationFilter("CheckInIsNotEnbaleforDesktop");
					CallTheCustomPopUp(msg);
					
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
			CallTheCustomPopUp(msg);
			
		}
	}

	/**
	 * Clock-out uses the same gates as clock-in, with the settings and auto-mode checks merged
	 * under one message. On success it restores the clock-in button, stops the clock timer, resets
	 * the label to 00:00:00 and refreshes the list. After any parsed response it calls
	 * SendAutoApproval with the id from the reply, whatever the status code.
	 */
	public void clickonclockoutbutton() {
		if (UtilityClass.network()) {
			try {
				if (isCheckInEnabled && enableForDesktop && !(auto_entry_for_desktop.equals("null"))) {
					
					
					
					CheckUserLocation();  
					if(restrictWithLocation || !message.equals("IP not whitelisted for Desktop check-in.")){
						System.out.println("Click on ClockOut Button ::::: ");

						String Type = "checkout";
						String Mode = "Auto";
						String ATTENDDATE = getDateAndTime();
						String Latitude = "";
						String Longitude = "";
						String TrackAgent = "Linux";
						String IpAddress = getIpAddress();

						// Manually formatted JSON object
						String innerJson = String.format(
								"{\"Type\":\"%s\",\"Mode\":\"%s\",\"ATTENDDATE\":\"%s\",\"Latitude\":\"%s\",\"Longitude\":\"%s\",\"TrackAgent\":\"%s\",\"IpAddress\":\"%s\"}", Type, Mode,
								ATTENDDATE, Latitude, Longitude, TrackAgent, IpAddress);

						// Escape inner quotes and wrap in quotes
						String escapedPayload = "\"" + innerJson.replace("\"", "\\\"") + "\"";

						
						// The same request as clock-in, with Type set to checkout.
						URI uri = new URI(UtilityClass.UrlForCheckINOut + "CheckInOut");
						URL url = uri.toURL();
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Content-Type", "application/json");

						if (login.getLogin().getUserId() == null) {
							conn.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
						} else {
							conn.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
						}
						

						conn.setDoOutput(true);

						try (OutputStream os = conn.getOutputStream()) {
							byte[] input = escapedPayload.getBytes("UTF-8");
							os.write(input, 0, input.length);
						}

						int responseCode = conn.getResponseCode();
						System.out.println("POST Response Code :: " + responseCode);

						InputStream is = (responseCode >= 200 && responseCode < 400) ? conn.getInputStream()
								: conn.getErrorStream();

						BufferedReader in = new BufferedReader(new InputStreamReader(is));
						String inputLine;
						StringBuilder response = new StringBuilder();

						while ((inputLine = in.readLine()) != null) {
							response.append(inputLine);
						}
						in.close();

						System.out.println("Response from server: " + response.toString());

						String jsonString = response.toString();
						JSONObject jSONObject = new JSONObject(jsonString);
						// The clock-out reply's result replaces checkInID and is the id
						// SendAutoApproval receives.
						checkInID = jSONObject.getString("result");

						if (responseCode == 200 || responseCode == 201) {
							System.out.println("Check-Out successful.");
							clockinbutton.setVisible(true);
							clockoutbutton.setVisible(false);
							breaklogo.setVisible(false);
							timer_state = "STOP";
							stopTimerLabel.setVisible(true);
							timerLabel.setVisible(false);
							// timerTask and tm exist only after SchedularStart. If they are null,
							// the exception jumps to the outer catch, skipping the label reset,
							// the list refresh and the approval request.
							timerTask.cancel();
							tm.cancel();
							timercount = 0;
							count = "0";
							timerLabel.setText("00:00:00");

							try {
								// taskStatus(1) stops the Swing timer as well; a failure there is
								// printed without aborting clock-out.
								taskStatus(1);
							} catch (Exception ex) {
								ex.printStackTrace();
							}

							// Refreshes the list so the new check-out and its duration appear.
							RepaintTrackEntryListing();
						} else {
							System.out.println("Check-in failed.");
						}

						conn.disconnect();
						SendAutoApproval(checkInID);
					
					
					}
					else {
						String msg = UtilityClass.getLocalizationFilter("IpIsNotWhiteList");
						 CallTheCustomPopUp(msg);
					}		

				} else {
					String msg = UtilityClass.getLocalizationFilter("CheckInIsNotEnbaleforDesktop");
					CallTheCustomPopUp(msg);
					
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
			CallTheCustomPopUp(msg);
			
		}
	}

	/**
	 * Returns the address that InetAddress.getLocalHost() resolves for the host's own name, or
	 * null when the name cannot be resolved. This value is sent as the client IP in the location
	 * and clock requests.
	 */
	public String getIpAddress() {
		try {
			InetAddress inetAddress = InetAddress.getLocalHost();
			return inetAddress.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getDateAndTime() {
		try {
			// Formats the current instant at the fixed +05:30 offset; for example, 10:00:00 UTC
			// becomes ...T15:30:00, in the yyyy-MM-dd'T'HH:mm:ss shape that the status and
			// check-in requests use.
			ZoneOffset offset = ZoneOffset.of("+05:30");
			OffsetDateTime dateTime = OffsetDateTime.now(offset);
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
			return dateTime.format(formatter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	// ----------- For Break Section ----------

	public void clickonbreakicon() {

		// Opens the break panel and reloads the break list; errors are dropped.
		try {
			System.out.println("Click On Break Icon :::::: ");
			breaklogo.setVisible(false);
			AnchorStartEntry.setVisible(false);
			BreakScreenAnchorPane.setVisible(true);
			getBreakDetails();

		} catch (Exception e) {

		}
	}

	/**
	 * Returns from the break panel to the clock panel. SendDataOfStopBreak also calls this after
	 * the server confirms a stop.
	 */
	public void clickonbacktocheckinscreen() {

		try {
			System.out.println("Click on Back To CheckIn Screen button  :::::::");
			BreakScreenAnchorPane.setVisible(false);
			AnchorStartEntry.setVisible(true);
			// The clock-out button and the break icon are shown whatever their previous state was.
			if (!clockoutbutton.isVisible()) {
				clockoutbutton.setVisible(true);
			}
			breaklogo.setVisible(true);
		} catch (Exception e) {

		}
	}

	// ------- Timer Task Scheduling Methods ----------

	@FXML
	public void SchedularStart() {
		// Creates a new java.util.Timer with a task that fires once per second, starting now. The
		// task runs on the timer's own thread, which is why TimerStart hands the label update to
		// Platform.runLater. Each call replaces tm and timerTask without cancelling earlier ones;
		// YourTask.done checks isRegistered before calling.
		System.err.println("into the schedular start method : ");
		tm = new Timer();

		timerTask = new TimerTask() {
			@Override
			public void run() {
				elapsedseconds += 1;
				if ("START".equals(timer_state) || "RESUME".equals(timer_state) || "IS_RUNNING".equals(timer_state)) {
					timercount += 1;
					TimerStart();
				}
			}
		};
		// In fixed-rate mode, a delayed timer catches up, so a stalled thread can produce several
		// ticks in quick succession.
		tm.scheduleAtFixedRate(timerTask, new Date(), 1000);
		isRegistered = true;
	}

	@FXML
	public void TimerStart() {
		// Runs on the timer thread. getPauseTime takes milliseconds, so timercount is multiplied
		// by 1000: 3725 seconds become 01:02:05. The label text and font are then set on the
		// JavaFX thread.
		if (timercount > 0) {

			if (timercount == 0 || timercount < 0) {
				System.out.println("Start.....");
			}
			count = getPauseTime(timercount * 1000);
			String[] timing = count.split(":");

			final String hh = timing[0];
			final String mm = timing[1];
			final String ss = timing[2];


			Platform.runLater(() -> {
				System.err.println("HH " + hh + " mm " + mm + " ss " + ss);

				timerLabel.setText(hh + ":" + mm + ":" + ss);
				timerLabel.setFont(customFont);
				System.err.println(hh + ":" + mm + ":" + ss);

			});
		}

	}

	// ---------- Work On BreakListing screen -----------

	public void getBreakDetails() throws JSONException, JSONException, IOException {
		// Resets the break combo box to the text "Select Break", then loads the shift's breaks:
		// online from GetAllShiftBreakListing, storing the raw array in the offline database, and
		// offline from that stored array. Each break becomes a list entry and a combo item of the
		// form "detail (duration)", with " $ " appended for paid breaks, e.g. "Lunch (01:00) $ ".
		// getDurationOfSelectedBreak later splits this text at " (".
		try {

			AnchorStartEntry.setVisible(false);
			BreakScreenAnchorPane.setVisible(true);
			breakTimerText.setFont(customFontForBreak);
			breaklogo.setVisible(false);
			// Items and list are cleared first, so reopening the panel does not duplicate breaks.
			// backToclockin is unlocked here and locked again when a break starts.
			breakComboBox.getItems().clear();
			listofAllShiftBreakListingEntity.clear();
			breakComboBox.setValue("Select Break");
			backToclockin.setDisable(false);
			String responseString = null;
			JSONArray jSONArray = null;
			if (UtilityClass.network()) {
				// The offline copy is dropped before the request, so if the request fails the
				// stored list stays empty until the next successful load.
				databaseOffline.deleteOfflineBreakDetailsInOffline();
				databaseOffline.createTableForBreakDetailsDataInOffline();
				String urlString = UtilityClass.UrlForBreak + "GetAllShiftBreakListing";

				// Create a new URI object
				URI uri = new URI(urlString);

				// Convert URI to URL
				URL url = uri.toURL();

				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				con.setRequestMethod("GET");
				con.setRequestProperty("User-Agent", "Mozilla/5.0");

				if (login.getLogin().getUserId() == null) {
					con.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
				} else {
					con.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
				}

				
				// getInputStream throws for error codes, which ends the load in the catch with the
				// combo box empty.
				int responseCode = con.getResponseCode();
				System.out.println("Response Code : " + responseCode);
				
				BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
				StringBuffer response = new StringBuffer();
				String inputLine;

				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
				in.close();

				responseString = response.toString();
				System.out.println(responseString);

				// Parse the JSON response
				JSONObject jsonResponse = new JSONObject(responseString);
				// The list sits under "result" in the reply object.
				jSONArray = jsonResponse.getJSONArray("result");
				String JSONArrayforBreakDetailsOffline = jSONArray.toString();

				// The raw array is stored as text so the offline branch can rebuild the same list.
				databaseOffline.insertForBreakDetailsInOffline(JSONArrayforBreakDetailsOffline);

			} else {
				// Offline, the list comes from the array stored by the last successful online
				// load.
				databaseOffline.selectAllForBreakDetailsInOffline();
				jSONArray = DatabaseOffline.JSONArrayforBreakDetailsData;
			}

			// getString throws on a missing key, which stops the loop at that break; the breaks
			// before it stay in the list and the combo box.
			for (int i = 0; i < jSONArray.length(); i++) {
				JSONObject jsono = jSONArray.getJSONObject(i);
				allShiftBreakListingEntity = new GetAllShiftBreakListingEntity();

				allShiftBreakListingEntity.setBreakDetail(jsono.getString("breakDetail"));
				allShiftBreakListingEntity.setBreakDuration(jsono.getString("breakDuration"));

				allShiftBreakListingEntity.setBreakId(jsono.getString("breakId"));
				allShiftBreakListingEntity.setCompanyId(jsono.getString("companyId"));
				allShiftBreakListingEntity.setCreatedBy(jsono.getString("createdBy"));
				allShiftBreakListingEntity.setEndTime(jsono.getString("endTime"));

				allShiftBreakListingEntity.setIsBillable(jsono.getString("isBillable"));
				allShiftBreakListingEntity.setIsPaid(jsono.getString("isPaid"));
				allShiftBreakListingEntity.setModifiedBy(jsono.getString("modifiedBy"));
				allShiftBreakListingEntity.setNumberoftimes(jsono.getString("numberoftimes"));

				allShiftBreakListingEntity.setShiftEndTime(jsono.getString("shiftEndTime"));
				allShiftBreakListingEntity.setShiftHours(jsono.getString("shiftHours"));
				allShiftBreakListingEntity.setShiftId(jsono.getString("shiftId"));
				allShiftBreakListingEntity.setShiftName(jsono.getString("shiftName"));

				allShiftBreakListingEntity.setShiftStartTime(jsono.getString("shiftStartTime"));
				allShiftBreakListingEntity.setStartTime(jsono.getString("startTime"));
				allShiftBreakListingEntity.setStatus_id(jsono.getString("status_id"));
				allShiftBreakListingEntity.setTotalRecord(jsono.getString("totalRecord"));
				listofAllShiftBreakListingEntity.add(allShiftBreakListingEntity);

				// contains("true") marks a break as paid, and the same flag becomes isBillable
				// when the break is started.
				if (allShiftBreakListingEntity.getIsPaid().contains("true")) {
					breakComboBox.getItems().addAll(allShiftBreakListingEntity.getBreakDetail() + " ("
							+ allShiftBreakListingEntity.getBreakDuration() + ") $ ");
				} else {
					breakComboBox.getItems().addAll(allShiftBreakListingEntity.getBreakDetail() + " ("
							+ allShiftBreakListingEntity.getBreakDuration() + ")");
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    /**
     * Loads the break list without touching the UI, for YourTask, which needs break durations
     * before restoring a running break. It appends to listofAllShiftBreakListingEntity without
     * clearing it and reads only four fields. IO and JSON errors propagate to the caller; only
     * URISyntaxException is logged here.
     */
    public void FetchBreakDetails() throws MalformedURLException, ProtocolException, IOException, JSONException  {

        try {

            String responseString = null;
            JSONArray jSONArray = null;
            String urlString1 = UtilityClass.UrlForBreak + "GetAllShiftBreakListing";
            URI uri = new URI(urlString1);
            final URL url = uri.toURL();

            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            // optional default is GET
            con.setRequestMethod("GET");
            //add request header
            con.setRequestProperty("User-Agent", "Mozilla/5.0");
            if(login.getLogin().getUserId()==null)
            {
                con.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
            
            }
            else
            {
             con.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());   
            }

            int responseCode = con.getResponseCode();
            System.out.println("Response Code : " + responseCode);

            BufferedReader in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuffer response = new StringBuffer();
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();

            responseString = response.toString();
            System.out.println(responseString);
            JSONObject jsonResponse = new JSONObject(responseString);

            jSONArray = jsonResponse.getJSONArray("result");

            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jsono = jSONArray.getJSONObject(i);
                allShiftBreakListingEntity = new GetAllShiftBreakListingEntity();
                allShiftBreakListingEntity.setBreakDetail(jsono.getString("breakDetail"));
                allShiftBreakListingEntity.setBreakDuration(jsono.getString("breakDuration"));
                allShiftBreakListingEntity.setBreakId(jsono.getString("breakId"));
                allShiftBreakListingEntity.setIsPaid(jsono.getString("isPaid"));
                listofAllShiftBreakListingEntity.add(allShiftBreakListingEntity);

            }
        } catch (URISyntaxException ex) {
            Logger.getLogger(CheckInScreenController.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Extracts the two-digit hours and minutes inside the parentheses of a combo item; "Tea
     * (00:15)" gives 00 and 15. The values are only printed.
     */
    @FXML
    public void selectBreak(String selectedItem) {
        // This method will be called when an item is selected in the ComboBox
        System.out.println("Selected item: " + selectedItem);

        // Define a regular expression pattern to capture the minutes part
        Pattern pattern = Pattern.compile("\\((\\d{2}):(\\d{2})\\)");
        Matcher matcher = pattern.matcher(selectedItem);

        // Check if the pattern matches
        if (matcher.find()) {
            // Extract hours and minutes
            String hours = matcher.group(1);
            String minutes = matcher.group(2);
            System.out.println("Minutes: " + minutes);
        }
    }

    //Start the break when you click on start break
    public void clickonstartbreakbutton() {
        //check or get the internet
        if (!UtilityClass.network()) {

            String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");

            CallTheCustomPopUp(msg);
            return;
        }

        // Start flow: a real selection is required. The break's duration is then looked up and
        // converted to BreakSeconds, the server is asked whether the break may start, and only
        // then is the start posted and the countdown begun. Exceptions end the method silently.
        try {

            System.out.println("Click on Start Break Button button  :::::::");

            //checking whether break selected or not, if not select then throw alert 
            if (breakComboBox.getSelectionModel().isEmpty()) {
                // An empty selection and the placeholder text get the same message.
                String msg=  UtilityClass.getLocalizationFilter("BreakSelect");

                CallTheCustomPopUp(msg);

                return;
            } else if (breakComboBox.getValue().equals("Select Break")) {
                String msg=  UtilityClass.getLocalizationFilter("BreakSelect");
                CallTheCustomPopUp(msg);
                return;
            } else {
                // getDurationOfSelectedBreak sets breakValue, breakId, breakName and
                // paidBreakOrNot, which ChecktheBreakHoursValue and the start request use. If no
                // entry matches, breakValue keeps whatever it held before.
                getDurationOfSelectedBreak();
                ChecktheBreakHoursValue();

                if (checkBreakIstoBeRunorNot()) {

                    //send break data and start time
                    breakStatus = null;
                    // SendDataOfStartBreak sets breakStatus from the server's reply; "overlap"
                    // leaves the UI unchanged, because that method has already shown a pop-up.
                    SendDataOfStartBreak(breakName, breakId, paidBreakOrNot);
                    if ("overlap".equals(breakStatus)) {
                        return;
                    }

                    StartBreakButton.setVisible(false);
                    endBreakButton.setVisible(true);
                    // The countdown starts unless the reply was "overlap". The green border is
                    // drawn only for a nonzero duration, so a 00:00 break goes straight to
                    // overtime.
                    SchedularStartForBreak();
                    //start the animation
                    if (BreakSeconds != 0) {
                        canvasAnimation();
                    }

                    breakComboBox.setDisable(true);
                    // IsBreakPanel keeps the break panel in front when the activity tab is
                    // reopened.
                    IsBreakPanel = true;

                    // The cell factory greys out and disables every non-empty list cell, so no
                    // other break can be picked while this one runs; clickonstopbreakbutton
                    // restores enabled cells.
                    breakComboBox.setCellFactory(lv -> new ListCell<String>() {
                        @Override
                        protected void updateItem(String item, boolean empty) {
                            super.updateItem(item, empty);
                            if (empty || item == null) {
                                setText(null);
                                setDisable(false);
                            } else {
                                setText(item);
                                setDisable(true);
                                setStyle("-fx-opacity: 0.5;");
                            }
                        }
                    });

                }
            }
        } catch (Exception e) {

        }
    }

    //sends the start of the break to the server and stores it in the offline database
    public void SendDataOfStartBreak(String breakName, String breakId, String paidBreakOrNot) {

        // Builds the SaveTimeEntry body for a break start. The description and BreakName are the
        // break name and isBillable is the paid flag. The start, stop and date fields all carry
        // the current server time converted by TimerController.convertTo24HourFormat, and
        // TrackAttendanceId is checkInID. The offline start-break table is recreated before
        // posting, so it holds only this break.
        try {

            String projectId = "0";
            String projecttaskid = "0";
            String trackdesc = breakName;

            String billable = paidBreakOrNot;   //isbillable
            String format = "false";
            String date = null;    //tagDate
            String trackId = null;
            String startTime;
            String stopTime;
            String BreakId = breakId;

            String CompanyId;
            // CompanyId comes from the offline database when the login object has no user id.
            if(login.getLogin().getUserId()==null)
            {
               CompanyId= DatabaseOffline.CompanyIdOffline;
               
            }
            else
            {
              CompanyId= login.getLogin().getCompanyId(); 
            }

            String currentDate;
            
            String trackAgent = "Linux";
            String timerStatus = "start";
            String linkedTrackId = null;

            String TotalHours = "0";
            String timeformat = "12";
            String TagIds = "0";
            String isForcedUpdate = "0";
            String type = "Break";
            String BreakDate;
            String Shift_ID = null;
            String SelectedDate;

            String BreakName = breakName;
            String BreakStartTime;
            String BreakStopTime;
            String Break_Shift = "";
            // checkInID links the break to the current attendance; it is null until a clock-in or
            // a status read sets it.
            String TrackAttendanceId = checkInID;

            BreakStartTime = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
            BreakStopTime = TimerController.convertTo24HourFormat(login.getCurrentServerTime());

            stopTime = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
            startTime = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
            SelectedDate = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
            BreakDate = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
            currentDate = TimerController.convertTo24HourFormat(login.getCurrentServerTime());

            // Kept in the field so SendDataOfStopBreak can send the same start time.
            breakStartTime = startTime;

            JSONObject jSONObject = new JSONObject();
            jSONObject.put("projectId", projectId);
            jSONObject.put("trackDescription", trackdesc);
            jSONObject.put("taskId", projecttaskid);

            jSONObject.put("isBillable", billable);

            jSONObject.put("format", format);
            jSONObject.put("date", date);
            jSONObject.put("trackId", trackId);
            jSONObject.put("startTime", startTime);
            jSONObject.put("stopTime", stopTime);
            jSONObject.put("companyId", CompanyId);
            jSONObject.put("currentDate", currentDate);
            jSONObject.put("trackAgent", trackAgent);
            jSONObject.put("timerStatus", timerStatus);
            jSONObject.put("linkedTrackId", linkedTrackId);
            jSONObject.put("TotalHours", TotalHours);
            jSONObject.put("timeformat", timeformat);
            jSONObject.put("TagIds", TagIds);
            jSONObject.put("isForcedUpdate", isForcedUpdate);
            jSONObject.put("type", type);

            jSONObject.put("BreakDate", BreakDate);
            jSONObject.put("BreakName", BreakName);
            jSONObject.put("BreakId", BreakId);
            jSONObject.put("BreakStartTime", BreakStartTime);
            jSONObject.put("BreakStopTime", BreakStopTime);
            jSONObject.put("Shift_ID", Shift_ID);
            jSONObject.put("SelectedDate", SelectedDate);
            jSONObject.put("Break_Shift", Break_Shift);
            jSONObject.put("TrackAttendanceId", TrackAttendanceId);

            databaseOffline.deleteStartBreakTable();
            databaseOffline.createTableForStartBreak();

            if (UtilityClass.network()) {

                URI uri = new URI(UtilityClass.UrlForBreak + "SaveTimeEntry");
                final URL url = uri.toURL();
                // postRFID sends the body and returns the reply text, which is parsed for status
                // and trackId.
                String result = UtilityClass.postRFID(jSONObject, url);
                JSONObject js = new JSONObject(result);
                // On "overlap", a fixed English message is shown and nothing is stored.
                breakStatus = js.getString("status");
                if (breakStatus.equals("overlap")) {
                    CallTheCustomPopUp("break is being overlap");
                    return;
                }
                // trackId identifies this break in the stop request. It is read before the status
                // check, so a reply without it throws and the break is not stored locally.
                breakTrackId = js.getString("trackId");
                System.err.println("Break started or not : " + result);

                // Status "0" marks the break as running and locks the back button until the break
                // ends.
                if (breakStatus.equals("0")) {
                    setIsRunningBreak(true);
                    backToclockin.setDisable(true);
                }

                // The stored row carries the server's trackId, so the offline stop path can send
                // it back.
                databaseOffline.insertForStartBreak(projectId, trackdesc, projecttaskid, billable, format, date, breakTrackId, startTime, stopTime, CompanyId, currentDate, trackAgent, timerStatus, linkedTrackId, TotalHours, timeformat, TagIds, isForcedUpdate, type, BreakDate, BreakName, BreakId, BreakStartTime, BreakStopTime, Shift_ID, SelectedDate, Break_Shift);

            } else {
                // Offline, the break is stored locally with trackId -1 and no server call.
                trackId = "-1";
                backToclockin.setDisable(true);
                databaseOffline.insertForStartBreak(projectId, trackdesc, projecttaskid, billable, format, date, trackId, startTime, stopTime, CompanyId, currentDate, trackAgent, timerStatus, linkedTrackId, TotalHours, timeformat, TagIds, isForcedUpdate, type, BreakDate, BreakName, BreakId, BreakStartTime, BreakStopTime, Shift_ID, SelectedDate, Break_Shift);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Turns an ISO local date-time such as ...T14:05:00 into yyyy-MM-dd HH:mm:ss.
     * RunningEntryOfCheckInAndBreak uses it so that a restored break's start has the form
     * SendDataOfStopBreak sends back.
     */
    public String BreakTimecomvert(String isoDateTime) {

        // Parse the ISO 8601 date-time string into a LocalDateTime object.
        LocalDateTime dateTime = LocalDateTime.parse(isoDateTime);

        // Define the desired date-time format.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

        // Format the LocalDateTime object to a string.
        String formatted = dateTime.format(formatter);

        // Print the formatted date-time.
        System.out.println(formatted);

        return formatted;

    }

    public boolean getIsRunningBreak() {
        return isRunningBreak;
    }

    public void setIsRunningBreak(boolean isRunningBreak) {
        this.isRunningBreak = isRunningBreak;
    }
    //function of stop break is triggered when you click on end break

    public void clickonstopbreakbutton() {

        //check the network
        if (!UtilityClass.network()) {
            // Ending a break needs the network; offline, only a message is shown.
            String msg=  UtilityClass.getLocalizationFilter("NotWorkingInOffline");
        
            CallTheCustomPopUp(msg);
            return;
        }
        try {

            System.out.println("Click on Stop Break Button button  :::::::");

            // Ending a break is split across threads. On the JavaFX thread a Task is started: its
            // call() triggers a list refresh from the background, and its succeeded step, back on
            // the JavaFX thread, resets the break UI, cancels the break timers, queues
            // SendDataOfStopBreak and then queues another refresh. Platform.runLater runs
            // runnables in the order they were posted, so the stop request goes out before the
            // second refresh loads its data.
            Platform.runLater(() -> {
                Task<Void> endBreakTask = new Task<Void>() {
                    @Override
                    protected Void call() throws Exception {
                        // Runs on the background thread. RepaintTrackEntryListing posts its own
                        // work to the JavaFX thread, so this first refresh may still show the
                        // break as open.
                        RepaintTrackEntryListing();

                        return null;
                    }

                    @Override
                    protected void succeeded() {
                        try {

                            StartBreakButton.setVisible(true);
                            endBreakButton.setVisible(false);

                            //end of the timer
                            timerForBreak.cancel();
                            // If no break timer exists, the NullPointerException is printed and
                            // the rest of this reset, including the stop request, is skipped.
                            timerTaskForBreak.cancel();

                            breakTimerText.setFont(customFontForBreak);
                            breakTimerText.setText("00:00:00");

                            // Removes the progress canvas so that canvasAnimation can add it again
                            // for the next break.
                            BreakScreenAnchorPane.getChildren().remove(canvas);

                            breakTimerText.setStyle("-fx-background-color:white;-fx-border-color: white;");

                            // send data when break ends or over
                            SendDataOfStopBreak();

                            breakComboBox.setDisable(false);

                            // This is the only place that clears breakTimeOver, so the next break
                            // starts in countdown mode.
                            breakTimeOver = false;
                            breakComboBox.setValue("Select Break");
                            backToclockin.setDisable(false);
                            BreakScreenAnchorPane.setVisible(false);
                            AnchorStartEntry.setVisible(true);
                            IsBreakPanel = false;
                            CheckBreakEnableOrNot();
                            RepaintTrackEntryListing();
                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }
                    }
                };

                Thread thread = new Thread(endBreakTask);
                thread.start();

                // Enable all items of the break list again
                breakComboBox.setCellFactory(lv -> new ListCell<String>() {
                    // The factory creates new cells, so the greyed style from the start handler
                    // does not carry over.
                    @Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        if (empty || item == null) {
                            setText(null);
                            setDisable(false);
                        } else {
                            setText(item);
                            setDisable(false);
                        }
                    }
                });

            });

        } catch (Exception e) {

        }
    }

    /**
     * Sends the break stop on the JavaFX thread through Platform.runLater. Online with a user id,
     * the break fields come from memory, as set at start or by the status restore; otherwise they
     * come from the offline start-break table. The stop time is the current server time, and the
     * body reuses BreakStartTime for startTime, currentDate, BreakDate and SelectedDate.
     */
    public void SendDataOfStopBreak() throws URISyntaxException, MalformedURLException {

        Platform.runLater(() -> {
            try {
                String projectId = "0";
                String projecttaskid = "0";
                String trackdesc;
                // paidBreakOrNot is whatever the start or the restore left in the field.
                String billable = paidBreakOrNot;   //isbillable
                String format = "false";
                String date = null;    //tagDate
                // breakTrackId is the id returned by the start request or restored from the status
                // response; the branches that read the offline table replace it with the stored
                // id.
                String trackId = breakTrackId;
                String startTime;
                String stopTime;
                String BreakId;

                String CompanyId;
                String BreakName;


                String trackAgent = "Linux";
                String timerStatus = "stop";
                String linkedTrackId = null;

                String TotalHours = "0";
                String timeformat = "12";
                String TagIds = "0";
                String isForcedUpdate = "0";
                String type = "Break";
                String BreakDate;
                String Shift_ID = null;
                String SelectedDate;

                String BreakStartTime;
                String BreakStopTime;
                String Break_Shift = "";
                String TrackAttendanceId = checkInID;

                String currentDate;
                
                
                // Both stop fields take the current server time in the same 24-hour form used at
                // start.
                stopTime = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
                BreakStopTime = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
                // The online branch with a user id uses memory. The online branch without a user
                // id and the offline branch read the stored start row, including its track id.
                if (UtilityClass.network()) {
                    
                    if(login.getLogin().getUserId()==null){
                    
                    databaseOffline.selectAllForStartBreak();
                      CompanyId = DatabaseOffline.CompanyIdOffline;

            trackdesc = DatabaseOffline.breakNameOffline;
            BreakId = DatabaseOffline.breakIdOffline;
             BreakName = DatabaseOffline.breakNameOffline ;
             startTime = DatabaseOffline.breakStartTimeOffline;
            BreakStartTime  = DatabaseOffline.breakStartTimeOffline;
            SelectedDate =  DatabaseOffline.breakStartTimeOffline;
            BreakDate =  DatabaseOffline.breakStartTimeOffline;
                     currentDate = DatabaseOffline.breakStartTimeOffline;
                     trackId = DatabaseOffline.OfflineBreakTrackId;
                    
                    }
                    else{
                    CompanyId = login.getLogin().getCompanyId();
            trackdesc = breakName;
                     BreakId = breakId;
                     BreakName = breakName;
                      startTime = breakStartTime;
                    BreakStartTime = breakStartTime;
                  SelectedDate = breakStartTime;
                    BreakDate = breakStartTime;
                    currentDate =  breakStartTime;
                
                  }
                } else {
                    databaseOffline.selectAllForStartBreak();
                      CompanyId = DatabaseOffline.CompanyIdOffline;

            trackdesc = DatabaseOffline.breakNameOffline;
            BreakId = DatabaseOffline.breakIdOffline;
             BreakName = DatabaseOffline.breakNameOffline ;
             startTime = DatabaseOffline.breakStartTimeOffline;
            BreakStartTime  = DatabaseOffline.breakStartTimeOffline;
            SelectedDate =  DatabaseOffline.breakStartTimeOffline;
            BreakDate =  DatabaseOffline.breakStartTimeOffline;
                     currentDate = DatabaseOffline.breakStartTimeOffline;
                     trackId = DatabaseOffline.OfflineBreakTrackId;
                    
                }  JSONObject json = new JSONObject();
                json.put("projectId", projectId);
                json.put("trackDescription", trackdesc);
                json.put("taskId", projecttaskid);
                json.put("isBillable", billable);
                json.put("format", format);
                json.put("date", date);

                json.put("trackId", trackId);
                json.put("startTime", BreakStartTime);
                json.put("stopTime", stopTime);
                json.put("currentDate", BreakStartTime);
                json.put("trackAgent", trackAgent);

                json.put("timerStatus", timerStatus);
                json.put("linkedTrackId", linkedTrackId);
                json.put("TotalHours", TotalHours);
                json.put("timeformat", timeformat);

                json.put("TagIds", TagIds);
                json.put("isForcedUpdate", isForcedUpdate);
                json.put("type", type);

                json.put("BreakDate", BreakStartTime);
                json.put("BreakName", BreakName);
                json.put("BreakId", BreakId);
                json.put("BreakStartTime", BreakStartTime);
                json.put("BreakStopTime", BreakStopTime);
                json.put("Shift_ID", Shift_ID);
                json.put("SelectedDate", BreakStartTime);
                json.put("Break_Shift", Break_Shift);
                json.put("TrackAttendanceId", TrackAttendanceId);

                // The start-break table is recreated before posting, which clears the stored
                // start.
                databaseOffline.deleteStartBreakTable();
                databaseOffline.createTableForStartBreak();

                if (UtilityClass.network()) {
                    URI uri = new URI(UtilityClass.UrlForBreak + "SaveTimeEntry");
                    final URL url = uri.toURL();
                    String result = UtilityClass.postRFID(json, url);
                    JSONObject jsonResponse = new JSONObject(result);
                    String resultss = String.valueOf(jsonResponse);
                    // "Breakstop" in userMsg marks success: the running flag is cleared, the back
                    // button unlocked and the clock panel shown again. Any other reply leaves
                    // these as they were.
                    if (jsonResponse.getString("userMsg").equals("Breakstop")) {
                        String msg=  UtilityClass.getLocalizationFilter("BreakStop");
                        CallTheCustomPopUp(msg);
                        setIsRunningBreak(false);
                        backToclockin.setDisable(false);
                        // The stored start row is deleted only after the server has confirmed the
                        // stop.
                        databaseOffline.deleteStartBreakTable();

                        BreakSeconds = 0;

                        timerLabel.setVisible(true);

                        //clicked on back button of check in screen
                        clickonbacktocheckinscreen();
                    }

                } else {
                    // Offline path: the stop row is stored, then the times are reformatted for the
                    // offline entry table. BreakStartTime and stopTime must be in yyyy-MM-dd
                    // HH:mm:ss form, or the parse throws and the catch prints it.
                    String msg=  UtilityClass.getLocalizationFilter("BreakStop");

                    CallTheCustomPopUp(msg);
                    backToclockin.setDisable(false);

                    databaseOffline.insertForStartBreak(projectId, trackdesc, projecttaskid, billable, format, date, trackId, startTime, stopTime, CompanyId, currentDate, trackAgent, timerStatus, linkedTrackId, TotalHours, timeformat, TagIds, isForcedUpdate, type, BreakDate, BreakName, BreakId, BreakStartTime, BreakStopTime, Shift_ID, SelectedDate, Break_Shift);

                    BreakSeconds = 0;
                    // For calculating time is from break time 

                    // Define the input and output formats
                    DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    // The start and stop strings become 12-hour times for the offline entry; for
                    // example, 13:00:00 becomes 01:00:00 PM.
                    DateTimeFormatter startDateFormat = DateTimeFormatter.ofPattern("hh:mm:ss a");

                    // Parse the startTime string
                    LocalDateTime dateTime = LocalDateTime.parse(BreakStartTime, inputFormatter);
                    // Extract the time and format it
                    String formattedStartTime = dateTime.toLocalTime().format(startDateFormat);

                    // Parse the stopTime string
                    LocalDateTime dateTime1 = LocalDateTime.parse(stopTime, inputFormatter);
                    // Extract the time and format it
                    String formattedStopTime = dateTime1.toLocalTime().format(startDateFormat);

                    // For calculating time is from break date 
                    DateTimeFormatter inputFormatterNew = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    DateTimeFormatter outputFormatterNew = DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a");

                    // formattedDate uses M/d/yyyy h:mm:ss a, so a 14:05:00 start appears as
                    // 2:05:00 PM after the date.
                    LocalDateTime dateTime2 = LocalDateTime.parse(BreakStartTime, inputFormatterNew);
                    String formattedDate = dateTime2.format(outputFormatterNew);

                    // Parse the formatted time strings
                    DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("hh:mm:ss a");
                    // Seconds of the day are subtracted: 13:00:00 to 13:45:10 gives 2710 seconds,
                    // which HHMMSS formats as 00:45:10 and the next lines turn into 00 h 45 m 10
                    // s.
                    LocalTime startTime1 = LocalTime.parse(formattedStartTime, timeFormatter);
                    LocalTime endTime1 = LocalTime.parse(formattedStopTime, timeFormatter);

                    // Convert LocalTime to seconds of the day
                    int startSeconds = startTime1.toSecondOfDay();
                    int endSeconds = endTime1.toSecondOfDay();

                    // Calculate the difference in seconds
                    int totalSeconds = endSeconds - startSeconds;

                    // Convert the difference to a formatted time string (HH:mm:ss)
                    String totalHours = HHMMSS(totalSeconds);

                    // Split the totalTime to get the hours part
                    String[] timeParts = totalHours.split(":");
                    // The parts are joined with unit letters for the offline entry row written
                    // next. Its long positional argument list must follow the parameter order of
                    // insert_into_OfflineTable_BreakAndTrackEntryData.
                    String hours = timeParts[0];
                    String minutes = timeParts[1];
                    String seconds = timeParts[2];
                    // Format the output string
                    String formattedTotalHours = hours + " h " + minutes + " m " + seconds + " s";

                    // Storing data in the offline database
                    databaseOffline.insert_into_OfflineTable_BreakAndTrackEntryData(BreakId, "", "ACT", "", formattedStartTime, "", "", "", "", type, "", "", "-1", trackdesc, "", "", formattedTotalHours, "", "", "Linux", "", "", "", "", "0", "", "", "", "", "ACT", "", "", "", "", formattedStopTime, "", "", "", "", "", "", "", "", "", "", "", formattedDate, BreakName, "", "", "-1", "-1", "", "", "");

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

    }

    /**
     * Formats a number of seconds as HH:MM:SS, padding single digits with a zero; 3725 gives
     * 01:02:05 and 360000 gives 100:00:00.
     */
    public String HHMMSS(int temp) {
        String stringHours, stringMinutes, stringSeconds;
        long seconds = Long.valueOf(temp);
        long p1 = seconds % 60;
        long p2 = seconds / 60;
        long p3 = p2 % 60;
        p2 = (p2 / 60);
        if (String.valueOf(p1).length() == 1) {
            stringSeconds = "0" + String.valueOf(p1);
        } else {
            stringSeconds = String.valueOf(p1);
        }
        if (String.valueOf(p3).length() == 1) {
            stringMinutes = "0" + String.valueOf(p3);
        } else {
            stringMinutes = String.valueOf(p3);
        }
        if (String.valueOf(p2).length() == 1) {
            stringHours = "0" + String.valueOf(p2);
        } else {
            stringHours = String.valueOf(p2);
        }
        return stringHours + ":" + stringMinutes + ":" + stringSeconds;
    }

    // method to get detail of break

    public void getDurationOfSelectedBreak() {
        // Takes the combo text before " (" as the break name and scans the list for it; with
        // duplicate names, the last matching entry wins.
        String input = (String) breakComboBox.getValue();
        String[] parts = input.split(" \\(");
        String SelectedBreak = parts[0];
        for (int i = 0; i < listofAllShiftBreakListingEntity.size(); i++) {
            if (listofAllShiftBreakListingEntity.get(i).getBreakDetail().equals(SelectedBreak)) {
                breakValue = listofAllShiftBreakListingEntity.get(i).getBreakDuration();
                breakId = listofAllShiftBreakListingEntity.get(i).getBreakId();
                breakName = listofAllShiftBreakListingEntity.get(i).getBreakDetail();
                paidBreakOrNot = listofAllShiftBreakListingEntity.get(i).getIsPaid();

            }
        }

    }

    public void ChecktheBreakHoursValue() {
        // Converts an "HH:mm" duration to seconds; "01:30" gives 5400. A third, seconds part is
        // ignored. A value without a colon throws ArrayIndexOutOfBoundsException and non-digits
        // throw NumberFormatException, both reaching the caller.
        String[] parts = breakValue.split(":");

        int hours = Integer.parseInt(parts[0]); // "01"
        int minutes = Integer.parseInt(parts[1]); // "00"

        BreakSeconds = (hours * 3600) + (minutes * 60);
        breakTimerText.setVisible(true);

    }

    /**
     * Formats milliseconds as HH:MM:SS: seconds are the remainder within the minute, minutes the
     * remainder within the hour, and hours the whole quotient. Example: 3,725,000 ms gives 01, 02
     * and 05, so "01:02:05".
     */
    private String getPauseTime(Long timerTask) {
        long sec = timerTask % ((1000 * 60 * 60)) % (1000 * 60) / 1000;
        long min = timerTask % ((1000 * 60 * 60)) / (1000 * 60);
        long hr = timerTask / ((1000 * 60 * 60));

        String stsc, stmn, sthr;

        if (String.valueOf(sec).length() == 1) {
            stsc = "0" + String.valueOf(sec);
        } else {
            stsc = String.valueOf(sec);
        }
        if (String.valueOf(min).length() == 1) {
            stmn = "0" + String.valueOf(min);
        } else {
            stmn = String.valueOf(min);
        }
        if (String.valueOf(hr).length() == 1) {
            sthr = "0" + String.valueOf(hr);
        } else {
            sthr = String.valueOf(hr);
        }

        String pauseTime = sthr + ":" + stmn + ":" + stsc;
        return pauseTime;
    }

    // Method :Start scheduler for break screen

    public void SchedularStartForBreak() {
        // Break countdown timer, ticking once per second from now. The text for a tick is computed
        // on the timer thread from the current BreakSeconds, and BreakSeconds is then changed on
        // the JavaFX thread. Example for a one-minute break: BreakSeconds 60 shows 00:01:00 and
        // becomes 59. At 0, the tick sets breakTimeOver, shows -00:00:00, and BreakSeconds then
        // counts up: -00:00:01, -00:00:02.
        timerForBreak = new Timer();

        timerTaskForBreak = new TimerTask() {
            public void run() {
                // Once true, breakTimeOver stays true until the break is ended, so a restored
                // break with negative BreakSeconds goes straight to overtime.
                if (BreakSeconds <= 0) {
                    breakTimeOver = true;
                }

                countForBreak = getPauseTime((BreakSeconds * 1000));
                String[] timing = countForBreak.split(":");
                String hh = timing[0];
                String mm = timing[1];
                String ss = timing[2];

                Platform.runLater(() -> {
                    if (breakTimeOver) {
                        BreakSeconds = BreakSeconds + 1;
                        breakTimerText.setStyle("-fx-background-color:  #fce4e6;-fx-border-color: red;-fx-border-width: 4;-fx-border-insets:0;-fx-background-insets: 10;");
                        // Overtime uses a 55-point copy of the font from TimerScreen, loaded again
                        // on each overtime tick, inside a red frame.
                        Font customFont1 = Font.loadFont(getClass().getResourceAsStream("/TimerScreen/digital-7.ttf"), 55);
                        breakTimerText.setFont(customFont1);

                        System.err.println("-HH " + hh + " mm " + mm + " ss " + ss);
                        breakTimerText.setText("-" + hh + ":" + mm + ":" + ss);

                    } else {
                        BreakSeconds = BreakSeconds - 1;

                        System.err.println("HH " + hh + " mm " + mm + " ss " + ss);
                        breakTimerText.setText(hh + ":" + mm + ":" + ss);

                    }

                });

            }
        };

        // isRegisteredForBreak tells YourTask.done and the home and logout handlers that break
        // timers exist.
        timerForBreak.scheduleAtFixedRate(timerTaskForBreak, new Date(), 1000);
        isRegisteredForBreak = true;
    }

    //Method for canvas Animation in Breaks

    public void canvasAnimation() {
        // Places the canvas over the break panel and animates progress from 1 down to 0 over
        // BreakSeconds seconds; each change redraws the border, so the green outline shrinks as
        // the break runs out. The canvas must not already be in BreakScreenAnchorPane, because
        // JavaFX rejects the same node added twice to one parent; the end-of-break handler removes
        // it.
        canvas.setLayoutX(35);
        canvas.setLayoutY(20);
        BreakScreenAnchorPane.getChildren().add(canvas);
        GraphicsContext gc = canvas.getGraphicsContext2D();

        // Remaining break time in seconds
        String durationText = String.valueOf(BreakSeconds);

        // With BreakSeconds at 0, both key frames would fall at the same time; the callers here
        // skip the animation in that case.
        try {
            // Convert the duration text to seconds
            double duration = Double.parseDouble(durationText);

            // Create a progress property that will be animated
            DoubleProperty progress = new SimpleDoubleProperty(0.0);

            // Redraw the border whenever the progress changes
            progress.addListener((obs, oldValue, newValue) -> updateBorderProgress(gc, obs, oldValue, newValue));

            // Create a timeline for the animation that lasts the break duration
            try {
                // Progress starts at 1, a full border, and reaches 0 after BreakSeconds seconds.
                timelineForBreak = new Timeline(
                        new KeyFrame(Duration.ZERO, new KeyValue(progress, 1.0)),
                        new KeyFrame(Duration.seconds(duration), new KeyValue(progress, 0.0))
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Plays once; when it finishes, setCanvasRed styles the canvas.
            timelineForBreak.setCycleCount(1);
            timelineForBreak.play();

            // Handle the completion of the animation
            timelineForBreak.setOnFinished(event -> setCanvasRed(event));
        } catch (NumberFormatException e) {

        }
    }

    /**
     * Clears the canvas and strokes the given fraction of its perimeter clockwise from the
     * top-left corner: the top, the right side, the bottom from right to left, then the left side
     * upward.
     */
    private void drawBorder(GraphicsContext gc, double progress) {
        gc.clearRect(0, 0, gc.getCanvas().getWidth(), gc.getCanvas().getHeight());

        double width = gc.getCanvas().getWidth();
        double height = gc.getCanvas().getHeight();

        // Total perimeter of the rectangle
        double totalPerimeter = 2 * (width + height);
        // For the 280 by 95 canvas the perimeter is 750. Progress 0.5 gives 375, exactly width
        // plus height, so the top and the whole right side are drawn. Progress 0.8 gives 600,
        // which adds the bottom from x 280 back to x 55.
        double currentPerimeter = totalPerimeter * progress;

        // Adjust border thickness
        gc.setLineWidth(5);
        // The 5-pixel line is centred on the canvas edges, so the half of its width that falls
        // outside the canvas is not drawn.
        gc.setStroke(Color.GREEN);

        // Draw the border progressively in a clockwise manner
        if (currentPerimeter <= width) {
            // Top border
            gc.strokeLine(0, 0, currentPerimeter, 0);
        } else if (currentPerimeter <= width + height) {
            // Top border
            gc.strokeLine(0, 0, width, 0);
            // Right border
            gc.strokeLine(width, 0, width, currentPerimeter - width);
        } else if (currentPerimeter <= 2 * width + height) {
            // Top border
            gc.strokeLine(0, 0, width, 0);
            // Right border
            gc.strokeLine(width, 0, width, height);
            // Bottom border (from right to left)
            gc.strokeLine(width, height, width - (currentPerimeter - width - height), height);
        } else {
            // Top border
            gc.strokeLine(0, 0, width, 0);
            // Right border
            gc.strokeLine(width, 0, width, height);
            // Bottom border (from right to left)
            gc.strokeLine(width, height, 0, height);
            // Left border (from bottom to top)
            gc.strokeLine(0, height, 0, height - (currentPerimeter - 2 * width - height));
        }
    }

    public boolean checkBreakIstoBeRunorNot() throws URISyntaxException, MalformedURLException, JSONException {
        boolean status = false;
        if (UtilityClass.network()) {
            LocalDate today = LocalDate.now();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            String formattedDate = today.format(formatter);
            URI uri = new URI(UtilityClass.UrlForBreak + "GetBreaksDetails?BreakId=" + breakId + "&BreakDate=" + formattedDate + "%2010:53:31");
            URL url = uri.toURL();
            JSONObject result = UtilityClass.getJsonObjectWithToken(url.toString());
            result.getString("mSg");
            if (result.getString("mSg").equals("SUCCESS")) {
                status = true;
            } else if (result.getString("statusCode").equals("1")) {
                status = false;
                String msg = result.getString("mSg");
                CallTheCustomPopUp(msg);
                System.err.println(msg);
            }

        } else {
            status = true;

        }
        return status;
    }

    public void CheckBreakEnableOrNot() {
        try {
            if (UtilityClass.network()) {
                if (login.getLogin().getUserId() == null) {
                    databaseOffline.selectAllForIncompleteEntry();
                    if (!DatabaseOffline.EnableBreakInOfflineFromWeb.equals("yes")) {
                        breaklogo.setVisible(false);
                    }
                } else if (!TimerController.EnableBreakFromWeb.equals("yes")) {
                    breaklogo.setVisible(false);
                } else {
                    breaklogo.setVisible(true);
                }
            } else {
                databaseOffline.selectAllForIncompleteEntry();
                if (!DatabaseOffline.EnableBreakInOfflineFromWeb.equals("yes")) {
                    breaklogo.setVisible(false);
                }
            }
        } catch (Exception e) {
        }
    }

    @FXML
    public void addTimeEntries() {
        try {
            login.setIsRunningTask(false);
            login.setIsPauseTask(false);
            setIsRunningBreak(false);

            TrackEntry te = null;
            if (UtilityClass.network()) {
                String url = UtilityClass.UrlForBreak + "GetIncompleteEntry";
                jSONObjectForRunningBreak = UtilityClass.getJsonObjectWithToken(url);
                System.out.println("Check running break json:" + jSONObjectForRunningBreak);
                JSONArrayForRunningBreak = (JSONArray) jSONObjectForRunningBreak.get("result");
            } else {
                databaseOffline.selectAllForIncompleteEntry();
                System.out.println("Check running break json in offline :" + DatabaseOffline.jSONArrayForTrackentryForIncompleteEntry);
                JSONArrayForRunningBreak = DatabaseOffline.jSONArrayForTrackentryForIncompleteEntry;

            }

            for (int i = 0; i < JSONArrayForRunningBreak.length(); i++) {
                JSONObject NewJsonobject = new JSONObject();
                NewJsonobject = (JSONObject) JSONArrayForRunningBreak.get(i);
                StartTimeForRunningEntry = NewJsonobject.getString("dateStart");
                isBillableForRunningEntry = NewJsonobject.getString("isBillable");
                trackDescriptionForRunningEntry = NewJsonobject.getString("trackDescription");

                breakNameForRunningBreak = NewJsonobject.getString("breakName");
                breakDurationForRunningBreak = NewJsonobject.getString("breakDuration");
                breakIdForRunningBreak = NewJsonobject.getString("breakId");
                TimerController.EnableBreakFromWeb = NewJsonobject.getString("enableBreak");
                breakName = breakNameForRunningBreak;
                breakId = breakIdForRunningBreak;
                trackIdForRunningEntry = NewJsonobject.getString("trackId");
                trackTypeRunningEntry = NewJsonobject.getString("trackType");
                breakTrackId = trackIdForRunningEntry;

            }

            if (trackTypeRunningEntry.equals("Break")) {
                setIsRunningBreak(true);
                DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("H:mm");// Define the formatter for the time format "0:30"
                LocalTime time = LocalTime.parse(breakDurationForRunningBreak, timeFormatter);// Parse the string to LocalTime
                int totalSeconds = time.toSecondOfDay();// Calculate total seconds
                resultSeconds = totalSeconds - addSecond;
                System.out.println("Total Break seconds after subtraction: " + resultSeconds);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void ActionOnonButtonForTrackedEntry() throws JSONException, ParseException {
        anchorPaneForGraph.getChildren().clear();
        Platform.runLater(() -> {
            if (totalWorkingMillis != 0 || totalBreakMillis != 0) {
                showPieChart(totalWorkingMillis, totalBreakMillis);
            }

        });
        offButtonForTrackedEntry.setVisible(true);
        onButtonForTrackedEntry.setVisible(false);
        anchorPaneForGraph.setVisible(true);
        taskListingScrollScreen.setVisible(false);
        graphText.setText(UtilityClass.getLocalizationFilter("GraphicalView"));
        isGraphVisible = true;
    }

    public void ActionOnoffButtonForTrackedEntry() {
        onButtonForTrackedEntry.setVisible(true);
        offButtonForTrackedEntry.setVisible(false);
        anchorPaneForGraph.setVisible(false);
        taskListingScrollScreen.setVisible(true);
        graphText.setText(UtilityClass.getLocalizationFilter("TableView"));
        isGraphVisible = false;
    }

    public void RunningEntryOfCheckInAndBreak() {
        try {
            String currentTime = getDateAndTime();
            String url = UtilityClass.UrlForCheckINOut + "GetCheckInOutStatus?startdate=" + currentTime;
            String jsonObject = UtilityClass.getJsonObjectWithTokenCheckIn(url);
            System.out.println("jsonObject data RunningEntryOfBreak   :" + jsonObject);
            String checkInTime;
            JSONArray jsonArray = new JSONArray(jsonObject);
            JSONObject obj = jsonArray.getJSONObject(0);
            String checkinStatus = obj.getString("CheckInStatus");
            checkInTime = obj.getString("CheckInTime");
            String breakStatus = obj.getString("BreakStatus");
            String breakId =obj.isNull("BreakId") ? null : obj.getString("BreakId");
            BreakName = obj.isNull("BreakName") ? null : obj.getString("BreakName");
            String breakTime = obj.isNull("BreakTime") ? null : obj.getString("BreakTime");
            BreakTrackId = obj.isNull("BreakTrackId") ? null : obj.getString("BreakTrackId");
            checkInID = obj.getString("AttendTrackId");

            if (obj.getString("CheckInStatus").contains("CheckedIn")) {
                checkInTime = obj.getString("CheckInTime");
                String CurrentTime = getDateAndTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date startDate = format.parse(checkInTime);
                Date endDate = format.parse(CurrentTime);
                long diffMillis = endDate.getTime() - startDate.getTime();
                totalRunningSeconds = diffMillis / 1000;
                checkInRunning = true;
            }
            if (obj.getString("BreakStatus").equals("OnBreak")) {
                String breakduration = "";
                breakTime = obj.getString("BreakTime");
                breakName = obj.getString("BreakName");
                breakId = obj.getString("BreakId");
                breakStartTime = BreakTimecomvert(obj.getString("BreakTime"));
                breakTrackId = obj.getString("BreakTrackId");
                checkInID = obj.getString("AttendTrackId");
                for (GetAllShiftBreakListingEntity s : listofAllShiftBreakListingEntity) {
                    if (breakId.equals(s.getBreakId())) {
                        breakduration = s.getBreakDuration();
                        System.err.println("projet selected : " + breakduration);
                    }
                }

                String[] parts = breakduration.split(":");
                int hours = Integer.parseInt(parts[0]);
                int minutes = Integer.parseInt(parts[1]);
                int totalSeconds = (hours * 3600) + (minutes * 60);

                String CurrentTime = getDateAndTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date startDate = format.parse(breakTime);
                Date endDate = format.parse(CurrentTime);
                long diffMillis = endDate.getTime() - startDate.getTime();
                totalRunningBreakSeconds = totalSeconds - (diffMillis / 1000);
                BreakSeconds = totalRunningBreakSeconds;
                checkInBreakRunning = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @FXML
    public void taskStatus(int task) {
        System.out.println("task Status");
        switch (task) {

            case 0:
                taskStatus(2);
                break;
            case 1:// when task is stop 
                try {
                    timer_state = "STOP";
                    timercount = 0;
                    timerTask.cancel();
                    tm.cancel();
                    t.stop();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:// when task is running 
                t = new javax.swing.Timer(1000, new ActionListener() {
                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        totalRunningSeconds++;
                        timercount = totalRunningSeconds;
                        System.err.println("timercount : " + timercount);
                        timer_state = "START";
                        UtilityClass.isRunningTark = true;
                        if (LoginController.temp < 0) {
                            LoginController.temp = 0;
                        }

                        LoginController.pauseTime = getPauseTime(totalRunningSeconds);

                        String[] timing = LoginController.pauseTime.split(":");
                        String hh = timing[0];
                        String mm = timing[1];
                        String ss = timing[2];

                    }
                });

                t.start();
                break;
            default:
                break;
        }
    }

    public void RunningCheckInScreen() {

    }

   public void CallTheCustomPopUp(String Message) {
        Label label = new Label();
        Label labelForMsg = new Label(Message);
        Label labelForHeader = new Label();

        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();
        ImageView imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);

        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

        imageForTalygen.setFitWidth(75);
        imageForTalygen.setFitHeight(10);
        imageForTalygen.setLayoutX(4);
        imageForTalygen.setLayoutY(13);
        imageViewCross.setFitWidth(12);
        imageViewCross.setFitHeight(11);
        imageViewCross.setLayoutX(341);
        imageViewCross.setLayoutY(13);
        imageViewCross.setStyle("-fx-cursor: HAND;");

        ok.setMinWidth(93);
        ok.setMinHeight(30);
        ok.setLayoutX(140);
        ok.setLayoutY(162);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);

        if (!(UtilityClass.isMac() || UtilityClass.isWindows())) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        }
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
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

        EventHandler<ActionEvent> eventonOK = (ActionEvent e) -> {
            CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
        };

        imageViewCross.setOnMouseClicked((MouseEvent t) -> {
            CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
        });

        ok.setOnAction(eventonOK);
        CheckInScreen.getChildren().add(anchorPaneOfPopUp);
    }
 
   public void ClickOnEntryComment(JSONArray jsonList, String attedTrackIdd,AnchorPane pane) throws IOException, JSONException, ParseException {
       
       if(UtilityClass.network()){
         VBox vbox = new VBox();
        AttendenceAnchorPane1.getChildren().clear();
        AttendenceAnchorPane1.setVisible(false);
        FXMLLoader loader = new FXMLLoader(getClass().getResource("/CheckInCheckOut/commentMainScreen.fxml"));
        Node node = loader.load();

        CommentMainScreenController controller = loader.getController();

        controller.getMyScrollPane();

        controller.getRootAnchorPane();

        AnchorPane CommentListingPane = (AnchorPane) loader.getNamespace().get("CommentListingPane");

        AnchorPane CommentScreenPane = (AnchorPane) loader.getNamespace().get("CommentScreenPane");

        Label CommentLabel = (Label) loader.getNamespace().get("CommentLabel");

        VBox CommentVBOX = (VBox) loader.getNamespace().get("CommentVBOX");

        ScrollPane CommentListPane = (ScrollPane) loader.getNamespace().get("CommentListPane");

        ScrollPane CommentScrollPane = (ScrollPane) loader.getNamespace().get("CommentScrollPane");

        ImageView CommentIcon = (ImageView) loader.getNamespace().get("CommentIcon");

        TextArea CommentField = (TextArea) loader.getNamespace().get("CommentField");

        AttendenceAnchorPane1.getChildren().setAll(node);
       AttendenceAnchorPane1.setVisible(true);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

        for (int j = 0; j < jsonList.length(); j++) {
            JSONObject checkInOut = jsonList.getJSONObject(j);

            String attendDate = checkInOut.optString("attend_date");
            String statusName = checkInOut.optString("status_name");
            String status_bg_color = checkInOut.optString("status_bg_color");
            JSONArray entries = checkInOut.getJSONArray("entries");
            int attendTrackId = checkInOut.optInt("attend_track_id");

            if (attedTrackIdd.equals(String.valueOf(attendTrackId))) {

                String tempCheckIn = null, tempCheckOut = null;

                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    String type = entry.optString("type");
                    String datetime = entry.optString("attend_datetime");

                    if ("checkin".equalsIgnoreCase(type)) {
                        tempCheckIn = datetime;
                    } else if ("checkout".equalsIgnoreCase(type)) {
                        tempCheckOut = datetime;
                    }
                }

                if (tempCheckIn != null) {
                    FXMLLoader headerLoaderr = new FXMLLoader(getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
                    TitledPane titledPanee = headerLoaderr.load();

                    HBox hBoxx = (HBox) headerLoaderr.getNamespace().get("HBox");
                    AnchorPane entryPanee = (AnchorPane) headerLoaderr.getNamespace().get("EntryAnchorPane");
                    AnchorPane breakPanee = (AnchorPane) headerLoaderr.getNamespace().get("BreakAnchorPane");
                    AnchorPane CommentPanee = (AnchorPane) headerLoaderr.getNamespace().get("CommentPane");
                    Label ClockIn = (Label) headerLoaderr.getNamespace().get("ClockIn");
                    Label ClockOut = (Label) headerLoaderr.getNamespace().get("ClockOut");
                    Label ClockInLabel = (Label) headerLoaderr.getNamespace().get("ClockInLabel");
                    Label ClockOutLabel = (Label) headerLoaderr.getNamespace().get("ClockOutLabel");
                    Label StatusName = (Label) headerLoaderr.getNamespace().get("StatusName");
                    Label timelog = (Label) headerLoaderr.getNamespace().get("timelog");
                    Label timelogLabel = (Label) headerLoaderr.getNamespace().get("timelogLabel");
                    Label datelabell = (Label) headerLoaderr.getNamespace().get("DateLabel");
                    Label totalTimee = (Label) headerLoaderr.getNamespace().get("timeDuration");

                    datelabell.setText(DateConvert(attendDate));
                    if (statusName.equals("ApprovalPending")) {
                        StatusName.setText("Approval Pending");
                    } else {
                        StatusName.setText(statusName);
                    }

                    StatusName.setStyle("-fx-background-color:" + status_bg_color);
                    StatusName.setAlignment(Pos.CENTER);
                    StatusName.setLayoutY(5);
                    ClockIn.setText(TimeHHMM(tempCheckIn));
                    ClockOut.setText(tempCheckOut != null ? TimeHHMM(tempCheckOut) : "--:--");
                    if (tempCheckOut != null) {
                        timelog.setText(TimeDiff(TimeHHMM(tempCheckIn), TimeHHMM(tempCheckOut)));
                        timelog.setLayoutY(45);
                        timelogLabel.setLayoutY(45);
                    } else {
                        timelog.setText("");
                        timelog.setLayoutY(45);
                        timelogLabel.setLayoutY(45);
                    }

                    long entryMillis = 0;
                    if (tempCheckIn != null && tempCheckOut != null) {
                        Date checkinDate = sdf.parse(tempCheckIn);
                        Date checkoutDate = sdf.parse(tempCheckOut);
                        entryMillis = checkoutDate.getTime() - checkinDate.getTime();
                    }

                    long totalSeconds = entryMillis / 1000;

                    long hours = totalSeconds / 3600;
                    long minutes = (totalSeconds % 3600) / 60;
                    long seconds = totalSeconds % 60;

                    totalDuration = String.format("%02d:%02d:%02d", hours, minutes, seconds);

                    System.out.println("Total Working Duration: " + totalDuration);
                    totalTimee.setText(totalDuration);

                    entryPanee.getChildren().remove(breakPanee);

                    if (resultJson.has("BreakData")) {
                        ClockOutLabel.setLayoutX(465);
                        ClockOut.setLayoutX(545);
                        StatusName.setLayoutY(5);
                        ClockOutLabel.setLayoutY(35);
                        ClockOut.setLayoutY(35);
                    }

                    VBox entryWithBreaksVBoxx = new VBox(10);
                    entryPanee.setPrefHeight(89);
                    entryPanee.setPrefWidth(700);
                    CommentPanee.setVisible(false);
                    entryWithBreaksVBoxx.getChildren().add(entryPanee);
                    entryWithBreaksVBoxx.setPadding(new Insets(10, 50, 0, 0));

                    if (resultJson.has("BreakData")) {
                        JSONArray breakDataArray = resultJson.getJSONArray("BreakData");

                        if (breakDataArray.length() > 0) {
                            for (int b = 0; b < breakDataArray.length(); b++) {
                                JSONObject breakEntry = breakDataArray.getJSONObject(b);
                                int breakTrackId = breakEntry.optInt("trackattendanceid");
                                if (breakTrackId == attendTrackId) {
                                    String breakStart = breakEntry.optString("starttime");
                                    String breakStop = breakEntry.optString("stoptime");
                                    JSONArray TTB = breakEntry.optJSONArray("TTB");
                                    String breakName = TTB != null && TTB.length() > 0
                                            ? TTB.getJSONObject(0).optString("breakname") : "Break";

                                    if (!breakStart.isEmpty() && !breakStop.isEmpty()) {
                                        Date start = sdf.parse(breakStart);
                                        Date stop = sdf.parse(breakStop);
                                        long breakMillis = stop.getTime() - start.getTime();

                                        long totalBreakSeconds = breakMillis / 1000;

                                        long Breakhours = totalBreakSeconds / 3600;
                                        long Breakminutes = (totalBreakSeconds % 3600) / 60;
                                        long Breakseconds = totalBreakSeconds % 60;

                                        totalDurationOfBreak = String.format("%02d:%02d:%02d", Breakhours, Breakminutes, Breakseconds);

                                        FXMLLoader loaderBreak = new FXMLLoader(getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
                                        loaderBreak.load();
                                        AnchorPane breakPane = (AnchorPane) loaderBreak.getNamespace().get("BreakAnchorPane");
                                        Label breakTimeLabel = (Label) breakPane.lookup("#Break1");
                                        Label StartTime = (Label) breakPane.lookup("#StartTime");
                                        Label StopTime = (Label) breakPane.lookup("#StopTime");
                                        Label TotalBreakTime = (Label) breakPane.lookup("#TotalBreakTime");

                                        if (breakTimeLabel != null) {
                                            breakTimeLabel.setText(breakName);
                                        } else {
                                            System.err.println("Break labels not found in FXML!");
                                        }

                                        StartTime.setText(TimeHHMM(breakStart));
                                        StopTime.setText(TimeHHMM(breakStop));
                                        TotalBreakTime.setText(totalDurationOfBreak);
                                        breakPane.setPrefWidth(700);
                                        breakPane.setPrefHeight(67);
                                        entryPanee.setPrefHeight(70);
                                        entryWithBreaksVBoxx.getChildren().add(breakPane);
                                    }
                                } else {
                                    breakPanee.setVisible(false);
                                    entryPanee.setPrefHeight(65);
                                    titledPanee.setPrefHeight(150);
                                }
                            }
                        } else {
                            breakPanee.setVisible(false);
                            entryPanee.setPrefHeight(65);
                            titledPanee.setPrefHeight(150);
                        }
                    } else {
                        titledPanee.setPrefHeight(150);
                    }

                    entryWithBreaksVBoxx.setPadding(new Insets(10, 20, 0, 20));
                    vbox.getChildren().add(entryWithBreaksVBoxx);
                    VBox.setMargin(entryPanee, new Insets(10, 0, 2, 0));
                    VBox.setMargin(entryPanee, new Insets(10, 0, 20, 0));
                    CommentScrollPane.setContent(entryWithBreaksVBoxx);
                    titledPanee.setContent(CommentScrollPane);
                    CommentScrollPane.setContent(vbox);
                    titledPanee.setExpanded(true);
                    titledPanee.setCollapsible(false);
                    CommentScrollPane.setFitToWidth(true);
                    CommentScrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
                    titledPanee.setPrefWidth(694);
                    titledPanee.setLayoutY(50);
                    titledPanee.setLayoutX(15);
                    CommentPanee.setLayoutY(titledPanee.getLayoutY() + titledPanee.getHeight() + 10);
                    CommentScreenPane.getChildren().add(titledPanee);
                    CommentScreenPane.setVisible(true);
                    CommentIcon.requestFocus();
                }
            }


        }
        
        fetchCommentByTrackId(Integer.parseInt(attedTrackIdd), CommentVBOX, CommentListPane, CommentIcon, CommentField,pane);
       }else{
        String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
        CallTheCustomPopUp(msg);
    }
    }
    
   public String TimeDiff(String startTime, String endTime){
   SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");  

        try {
            Date startDate = format.parse(startTime);
            Date endDate = format.parse(endTime);

            long diffInMillis = endDate.getTime() - startDate.getTime();

            long hours = TimeUnit.MILLISECONDS.toHours(diffInMillis);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis) % 60;
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillis) % 60;

            return String.format("%02d:%02d:%02d", hours, minutes, seconds);

        } catch (ParseException e) {
            e.printStackTrace();
            return "Invalid Time";
        }
}
   public static void fetchCommentByTrackId(int trackId, VBox CommentVBOX, ScrollPane CommentListPane, ImageView CommentIcon, TextArea CommentField,AnchorPane pane) {
    try {
        String url = UtilityClass.UrlForCheckINOut + "GetCommentById?TrackId=" + trackId;
        JSONArray jsonArray = UtilityClass.getJsonArrayWithToken(url);
        CommentVBOX.getChildren().clear();

        if (jsonArray.length() == 0) {
            CommentListPane.setVisible(false);  
        } else {
            CommentListPane.setVisible(true); 
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject comment = jsonArray.getJSONObject(i);
                String commentDesc = comment.getString("COMMENT_DESC").trim();
                String username = comment.getString("USER_NAME");
                String dateTime = comment.getString("CREATED_AT");
                if (!commentDesc.isEmpty()) {
                    String formattedTime = CommentTimeConvert(dateTime);  
                    HBox topBox = new HBox();
                    topBox.setAlignment(Pos.CENTER_LEFT);
                    topBox.setPadding(new Insets(5, 10, 0, 10)); 
                    Label userIcon = new Label("👤");
                    userIcon.setStyle("-fx-font-size: 14px;");
                    Label userNameLabel = new Label(username);
                    userNameLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 14px;");
                    Region spacer = new Region();
                    HBox.setHgrow(spacer, Priority.ALWAYS);
                    Label timeLabel = new Label(formattedTime);
                    timeLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 13px;");
                    topBox.getChildren().addAll(userIcon, userNameLabel, spacer, timeLabel);
                    CommentIcon.setOnMouseClicked(event -> {
                     onCommentButtonClicked(trackId, CommentField, event);
                    });
                    Label messageLabel = new Label(commentDesc);
                    messageLabel.setWrapText(true);
                    messageLabel.setStyle("-fx-font-weight: Regular; -fx-font-size: 15px;");
                    messageLabel.setPadding(new Insets(5, 10, 10, 10)); 
                    VBox contentBox = new VBox(topBox, messageLabel);
                    contentBox.setStyle("-fx-background-color: #f4f4f4; -fx-border-color: #d3d3d3; -fx-border-width: 1;");
                    contentBox.setPrefWidth(700); 
                    contentBox.setMaxWidth(Double.MAX_VALUE); 
                    AnchorPane wrapper = new AnchorPane(contentBox);
                    AnchorPane.setLeftAnchor(contentBox, 0.0);
                    AnchorPane.setRightAnchor(contentBox, 0.0);
                    wrapper.prefWidthProperty().bind((ObservableValue) CommentListPane.widthProperty().subtract(20));
                    CommentVBOX.getChildren().add(wrapper);

                }
            }

            CommentListPane.setFitToWidth(true);
            
            CommentVBOX.setSpacing(10);
            CommentIcon.requestFocus();
            CommentField.setStyle("-fx-border-color: rgba(255, 0, 0, 0);");
            CommentField.setWrapText(true);

        }
        CommentIcon.setOnMouseClicked(event -> {
     submitCommentAndRefresh(trackId, CommentField,CommentVBOX,CommentListPane,CommentIcon,pane, event);
    });

    } catch (Exception e) {
        e.printStackTrace();
   }
}

    
    public static String CommentTimeConvert(String inputDate) {
           LocalDateTime dateTime = LocalDateTime.parse(inputDate);
          DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy, h:mma");
         String formattedDate = dateTime.format(formatter);
         System.out.println(formattedDate);
         return formattedDate;
   }

public static void postComment(String clickedId, TextArea text) {
        try {
            if (text.getText().equals("") || text.getText().trim().isEmpty()) {
                isEmptyComtField = true;
                text.setStyle("-fx-border-color: red;-fx-font-weight: bold;-fx-font-size: 15px;-fx-prompt-text-fill: red;-fx-focus-color: transparent;-fx-faint-focus-color: transparent;");
                text.setPromptText("Please enter the comment");
                return;

            } else {
                isEmptyComtField = false;
                int attendanceTrackId = Integer.parseInt(clickedId);
                String commentText = text.getText();

                JSONObject commentObject = new JSONObject();
                commentObject.put("TrackId", attendanceTrackId);
                commentObject.put("Title", "Comment");
                commentObject.put("CommentDesc", commentText);
                commentObject.put("Access", 1);

                JSONObject postStringJson = new JSONObject();
                postStringJson.put("postString", commentObject.toString());

                URL url = new URL(UtilityClass.UrlForCheckINOut +"AddNewComment");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/text");
                if(login.getLogin().getUserId()==null){
                 conn.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
                }else{
                 conn.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
                }

                try (OutputStream os = conn.getOutputStream()) {
                    os.write(postStringJson.toString().getBytes("UTF-8"));
                }

                int responseCode = conn.getResponseCode();
                System.out.println("Response Code: " + responseCode);

                conn.disconnect();
                text.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
public void SendAutoApproval(String trackid) throws ProtocolException, URISyntaxException, MalformedURLException, IOException {
        URI commonUri = new URI(UtilityClass.UrlForCheckINOut +"CommonSendForApproval?ids="+trackid);
        URL ur = commonUri.toURL();
        HttpURLConnection connAproval = (HttpURLConnection) ur.openConnection();
        connAproval.setRequestMethod("GET");
        connAproval.setRequestProperty("Content-Type", "application/json");
        if(login.getLogin().getUserId()==null){
         connAproval.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
        }else{
         connAproval.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
        }
        connAproval.setDoOutput(true);
        int approvalResponseCode = connAproval.getResponseCode();
        System.out.println("POST Response Code :: " + approvalResponseCode);
        InputStream inputStream;
        if (approvalResponseCode >= 200 && approvalResponseCode < 400) {
            inputStream = connAproval.getInputStream();
        } else {
            inputStream = connAproval.getErrorStream();
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        String inputLine;
        StringBuilder response = new StringBuilder();

        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }
        in.close();
        System.out.println("Response from server: " + response.toString());

        String jsonString = response.toString();
        if (approvalResponseCode == HttpURLConnection.HTTP_OK || approvalResponseCode == HttpURLConnection.HTTP_CREATED) {
            if (jsonString.equalsIgnoreCase("Success")) {
                 Platform.runLater(()->{
                     String msg = UtilityClass.getLocalizationFilter("SendForApproval");
                     CallTheCustomPopUp(msg);
                 });
              
            }else{
                 Platform.runLater(()->{
                     String msg = UtilityClass.getLocalizationFilter("ClockOut");
              CallTheCustomPopUp(msg);
                 });
              
            }
        } else {
            System.out.println("Check-in failed.");
        }

        connAproval.disconnect();
}
 public static void loadAttendanceScreen(AnchorPane pane) {
        try {
            Node node = FXMLLoader.load(Attendance.class.getResource("/CheckInCheckOut/Attendance.fxml"));
            pane.getChildren().setAll(node);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
  public String TimeConvert(Date input) {
        LocalDateTime dateTime = input.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm a"); // 12-hour format
        return dateTime.format(formatter);
    }
     public String TimeHHMM(String input) {
        LocalDateTime dateTime = LocalDateTime.parse(input);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm:ss a");
        String formattedDate = dateTime.format(formatter);
        return formattedDate;
    }
    public String ShiftTimeHHMM(String input) {
        LocalDateTime dateTime = LocalDateTime.parse(input);
        // Define the desired format
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm a");
        // Format the LocalDateTime object to the desired format
        String formattedDate = dateTime.format(formatter);
         return formattedDate;

    }
        public String DateConvert(String input) {
        LocalDateTime dateTime = LocalDateTime.parse(input);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        String formattedDate = dateTime.format(formatter);
        return formattedDate;

    }
        
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        System.err.println("Click in CheckIn screen");
        AttendenceAnchorPane1.setVisible(false);
        username.setFont(Font.font("Arial", 13));
        dateTime.setFont(Font.font("Arial", 12));
        TodayActivity.setFont(Font.font("Bold", 15));
        Attendence.setFont(Font.font("Bold", 15));
        ManualTimeEntry.setFont(Font.font("Bold", 15));
        anchorPaneForGraph.setVisible(false);
        stopTimerLabel.setFont(customFont);
        breakTimerText.setFont(customFont);
        graphText.setText(UtilityClass.getLocalizationFilter("TableView"));
        stopTimerLabel.setVisible(false);
        stopTimerLabel.setFont(customFont);
        timerLabel.setVisible(true);
        checkin.setText(UtilityClass.getLocalizationFilter("Clock-In/Out"));
        clockin.setText(UtilityClass.getLocalizationFilter("Clock-In/Out"));
        TodayActivity.setText(UtilityClass.getLocalizationFilter("TodayActivity"));
        Attendence.setText(UtilityClass.getLocalizationFilter("Attendence"));
        ManualTimeEntry.setText(UtilityClass.getLocalizationFilter("ManualTimeEntry"));
        clockinbutton.setText(UtilityClass.getLocalizationFilter("CLOCKIN"));
        clockoutbutton.setText(UtilityClass.getLocalizationFilter("CLOCKOUT"));
        Platform.runLater(() -> {
            LanguageCheck();
        });
        timerLabel.setFont(customFont);
        clockoutbutton.setVisible(false);
        offButtonForTrackedEntry.setVisible(false);
        onButtonForTrackedEntry.setVisible(true);
        Offline.setVisible(false);
        noRecords.setVisible(false);
        anchorPaneForGraph.setVisible(false);
        breaklogo.setVisible(false);
        new YourTask().execute();
        boolean nete = UtilityClass.network();
        if (!nete) {
            username.setText(DatabaseOffline.UserNameOffilne);
            companyLabel.setText(DatabaseOffline.CompanyNameOffline);
        } else {
            if (HttpConnectionLoginClass.username == null) {
                username.setText(DatabaseOffline.UserNameOffilne);
                companyLabel.setText(DatabaseOffline.CompanyNameOffline);
            } else {
                username.setText(HttpConnectionLoginClass.username);
                companyLabel.setText(LoginFx.CompanyName);
            }
        }
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE dd MMM yyyy");
        formatter.format(date);
        dateTime.setText(LoginController.DateAccordingToTimezone);

        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                Loader.setVisible(true);
                addTimeEntries();
                checkCheckInEnbaleOrNot();
                return null;
            }

            @Override
            protected void succeeded() {
                try {
                    ImageBasedOnGenderr();
                } catch (IOException | URISyntaxException ex) {
                    Logger.getLogger(CheckInScreenController.class.getName()).log(Level.SEVERE, null, ex);
                }
                Loader.setVisible(false);
                getTheDataCheckInCheckOut();
                Platform.runLater(() -> {
                     shiftName.setText(shift_name);
                     shiftTime.setText(ShiftTimeHHMM(startTime)+" - "+ShiftTimeHHMM(endTime));
                });

            }
        };

        Thread thread = new Thread(panelTask);
        thread.start();
    }

    private static void submitCommentAndRefresh(int trackId, TextArea CommentField,
            VBox CommentVBOX, ScrollPane CommentListPane,
            ImageView CommentIcon, AnchorPane pane, MouseEvent event) {
        try {
            postComment(String.valueOf(trackId), CommentField);
            if (!isEmptyComtField) {
                fetchCommentByTrackId(trackId, CommentVBOX, CommentListPane, CommentIcon, CommentField, pane);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private static void onCommentButtonClicked(int trackId, TextArea CommentField, MouseEvent event) {
        System.err.println("Click on comment button");
        postComment(String.valueOf(trackId), CommentField);
    }

    private void closePopUpOnMouseClick(AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private void closePopUpOnAction(AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private void setCanvasRed(ActionEvent e) {
        canvas.setStyle("-fx-background-color: red;");
    }

    private void updateBorderProgress(GraphicsContext gc,
            ObservableValue obs,
            Number oldProgress,
            Number newProgress) {
        drawBorder(gc, newProgress.doubleValue());
    }

    private static void resetSliceScale(Node slice, MouseEvent event) {
        slice.setScaleX(1.0);
        slice.setScaleY(1.0);
    }

    private static void showSliceTooltip(Node slice, PieChart.Data data, double total, MouseEvent event) {
        slice.setScaleX(1.1);
        slice.setScaleY(1.1);
        double percentage = (data.getPieValue() / total) * 100;
        String label = data.getName();
        String timeOnly = label.substring(label.indexOf("(") + 1, label.indexOf(")"));
        Tooltip tooltip = new Tooltip(
                String.format("%s\n%s\n%.2f%%", label.split(" ")[0], timeOnly, percentage)
        );
        Tooltip.install(slice, tooltip);
    }

    private void openEntryCommentBox(String attend_track_id, AnchorPane pane, MouseEvent event) {
        try {
            BreakScreenAnchorPane.setVisible(false);
            AnchorStartEntry.setVisible(false);
            anchorPaneForGraph.setVisible(false);
            taskListingAnchorPane.setVisible(false);
            lineBlack.setVisible(false);
            ManualEntryAnchorPane.setVisible(false);
            AttendenceAnchorPane1.setVisible(false);
            ClickOnEntryComment(checkInOutArray, attend_track_id, pane);
            Attendence.setStyle("-fx-background-color: white; -fx-text-fill: black");
            TodayActivity.setStyle("-fx-background-color: black; -fx-text-fill: white");
            ManualTimeEntry.setStyle("-fx-background-color: black; -fx-text-fill: white");
            System.out.println("Click on comment Box");
        } catch (IOException ex) {
            Logger.getLogger(CheckInScreenController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JSONException ex) {
            Logger.getLogger(CheckInScreenController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(CheckInScreenController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static void syncExpandIcons(ImageView imageViewMinus, ImageView imageViewPlus, ObservableValue obs, Boolean wasExpanded, Boolean isNowExpanded) {
        if (isNowExpanded) {
                imageViewMinus.setVisible(true);
                imageViewPlus.setVisible(false);
            } else {
                imageViewMinus.setVisible(false);
                imageViewPlus.setVisible(true);
            }
    }

    private static void logTitlePaneClick(MouseEvent event) {
        System.out.println("*****Title Pane Clicked***********");
    }

    private void closeLanguagePopUpOnMouse(AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private void applyLanguageSelection(EventHandler SpanishSelected, EventHandler EnglishSelected, AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        System.err.println(" actiononcombobox : ");
        if (Spanish.isSelected()) {
            UtilityClass.localeName = "Spanish";
            Spanish.setOnAction(SpanishSelected);
        } else if (English.isSelected()) {
            UtilityClass.localeName = "English";
            English.setOnAction(EnglishSelected);
        }
        if (UtilityClass.localeName.equalsIgnoreCase("Spanish")) {
            LoginController.locale = Locale.forLanguageTag("es");
            System.err.println(" locale is : " + LoginController.locale);
            rb = ResourceBundle.getBundle("ResourceFiles.Spanish", LoginController.locale);
            Platform.runLater(() -> {
                LanguageCheck();
            });
        } else if (UtilityClass.localeName.equalsIgnoreCase("English")) {
            LoginController.locale = Locale.forLanguageTag("en");
            System.err.println(" locale is : " + LoginController.locale);
            rb = ResourceBundle.getBundle("ResourceFiles.English", LoginController.locale);
            Platform.runLater(() -> {
                LanguageCheck();
            });

        }
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private void setSpanishFlag(ActionEvent e) {
        spanish = true;
        if (!Spanish.isSelected()) {
            spanish = false;
        }
    }

    private void setEnglishFlag(ActionEvent e) {
        english = true;
        if (!English.isSelected()) {
            english = false;
        }
    }

    private void closeLogoutPopUpOnMouse(AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private void closeLogoutPopUpOnClick(AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private static void ignoreLogoutMouse(MouseEvent t1) {
    }

    private void closeLogoutPopUpOnAction(AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private void logoutPopUpYes(AnchorPane anchorPaneOfPopUp, javafx.event.ActionEvent event) {
        com.melretix.talygen.AppState.getInstance().setLaunchedAtStartup(false);
        try {
            if (UtilityClass.home != null && UtilityClass.home.getIsRunningTask()) {
                UtilityClass.home.taskStatus(1);
                UtilityClass.home.StoptaskToServerForDashboardLogoutButton("stop", 0);
                CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
                TimerController.StopButtonPress = true;
                TimerController.trackLinkedId = 0L;
                try {
                    tm.cancel();
                    timerTask.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                TimerController.trackLinkedId = 0L;
                //Screenshot stop code starts from here
                login.setScreenShotSettings(new ScreenShotSetting(
                        UtilityClass.URL + "ScreenShot/Settings?userId="
                                + loginfx.getUserId() + "&companyId="
                                + loginfx.getCompanyId() + ""));
                LoginController.serverrunning = false;
                LoginController.totalScreenShotsThisHour = 0;

                if (UtilityClass.CONSTANT_CLASS != null) {
                    if (ConstantClass.UpdateTimerScreenshot) {
                        ConstantClass.UpdateTimerScreenshot = false;
                    }
                    UtilityClass.CONSTANT_CLASS.count = 0L;
                    LoginController.totalScreenShotsThisHour = 0;
                }

                System.err.println("-----------------------------Screenshot Stop-----------------------------");
                CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
                //Screenshot stop code ends here
            } else if (UtilityClass.home != null) {
                CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
                TimerController.StopButtonPress = true;
                TimerController.trackLinkedId = 0L;
                TimerController.trackLinkedId = 0L;
                //Screenshot stop code starts from here
                login.setScreenShotSettings(new ScreenShotSetting(
                        UtilityClass.URL + "ScreenShot/Settings?userId="
                                + loginfx.getUserId() + "&companyId="
                                + loginfx.getCompanyId() + ""));
                LoginController.serverrunning = false;
                LoginController.totalScreenShotsThisHour = 0;

                if (UtilityClass.CONSTANT_CLASS != null) {
                    if (ConstantClass.UpdateTimerScreenshot) {
                        ConstantClass.UpdateTimerScreenshot = false;
                    }
                    UtilityClass.CONSTANT_CLASS.count = 0L;
                    LoginController.totalScreenShotsThisHour = 0;
                }

                System.err.println("-----------------------------Screenshot Stop-----------------------------");
                //Screenshot stop code ends here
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
                LoginController.isclick = false;
                talygen.stageLogin.setScene(talygen.scene);
                talygen.stageLogin.show();
                UtilityClass.ToDoListTaskName = null;
                UtilityClass.ToDoListProjectName = null;
                LoginController.startTime = 0;
                DashboardController.isLogout = true;
            } else if (!UtilityClass.network()) {
                databaseOffline.select_Time_Track_Table();
                try {
                    if (DatabaseOffline.TimeTrackTable) {
                        if (DatabaseOffline.StatusOfTimeTracktable.equals("start")) {
                            CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
                            TimerController.StopButtonPress = true;
                            TimerController.trackLinkedId = 0L;
                            TimerController.trackLinkedId = 0L;
                            if (TimerController.StopButtonPress) {
                                UtilityClass.getLocalizationFilter("TimerIsStop");

                            }
                        } else if (DatabaseOffline.StatusOfTimeTracktable.equals("stop")) {
                            System.err.println("Action yes Button of logout popup");
                            LoginController.dashboardstage.close();
                            CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
                            LoginController.isclick = false;
                            talygen.stageLogin.setScene(talygen.scene);
                            talygen.stageLogin.show();
                            UtilityClass.ToDoListTaskName = null;
                            UtilityClass.ToDoListProjectName = null;
                            LoginController.startTime = 0;
                            DashboardController.isLogout = true;
                        } else if (DatabaseOffline.StatusOfTimeTracktable.equals("resume")) {
                            CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
                            TimerController.StopButtonPress = true;
                            TimerController.trackLinkedId = 0L;
                            timer_state = "STOP";
                            timercount = 0L;
                            TimerController.trackLinkedId = 0L;
                            if (TimerController.StopButtonPress) {
                                UtilityClass.getLocalizationFilter("TimerIsStop");
                            }
                        } else if (DatabaseOffline.StatusOfTimeTracktable.equals("pause")) {
                            CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
                            TimerController.StopButtonPress = true;
                            TimerController.trackLinkedId = 0L;
                            timer_state = "STOP";
                            timercount = 0L;
                            TimerController.trackLinkedId = 0L;
                            if (TimerController.StopButtonPress) {
                                UtilityClass.getLocalizationFilter("TimerIsStop");
                            }
                        }
                    } else {
                        System.err.println("Action yes Button of logout popup");
                        LoginController.dashboardstage.close();
                        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
                        LoginController.isclick = false;
                        talygen.stageLogin.setScene(talygen.scene);
                        talygen.stageLogin.show();
                        UtilityClass.ToDoListTaskName = null;
                        UtilityClass.ToDoListProjectName = null;
                        LoginController.startTime = 0;
                        LoginController.timerr.stop();
                        DashboardController.isLogout = true;
                        com.melretix.talygen.AppState.getInstance().setLaunchedAtStartup(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                System.err.println("Action yes Button of logout popup");
                LoginController.dashboardstage.close();
                CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
                LoginController.isclick = false;
                talygen.stageLogin.setScene(talygen.scene);
                talygen.stageLogin.show();
                UtilityClass.ToDoListTaskName = null;
                UtilityClass.ToDoListProjectName = null;
                LoginController.startTime = 0;
                LoginController.timerr.stop();
                DashboardController.isLogout = true;
                com.melretix.talygen.AppState.getInstance().setLaunchedAtStartup(false);

            }
        } catch (Exception e) {
            e.printStackTrace();
            com.melretix.talygen.AppState.getInstance().setLaunchedAtStartup(false);
        }
    }

    private void minimizeOnTimerScreen(javafx.scene.input.MouseEvent mouseEvent) {
        Stage stage = (Stage) minimize.getScene().getWindow();
        stage.setIconified(true);
    }

    private void exitPopUpCloseOnClick(AnchorPane anchorPaneOfPopUp, javafx.scene.input.MouseEvent mouseEvent) {

        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);

    }

    private void exitPopUpCancelOnClick(AnchorPane anchorPaneOfPopUp, javafx.scene.input.MouseEvent mouseEvent) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private void exitPopUpExitOnClick(AnchorPane anchorPaneOfPopUp, javafx.scene.input.MouseEvent mouseEvent) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
        Platform.exit();
        System.exit(0);
    }

    private void exitPopUpCancel(AnchorPane anchorPaneOfPopUp, javafx.event.ActionEvent event) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private void exitPopUpExit(AnchorPane anchorPaneOfPopUp, javafx.event.ActionEvent event) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
        Platform.exit();
        System.exit(0);
    }





    public class YourTask extends SwingWorker<Void, Void> {
        int i;
        Thread t;

        @Override
        protected Void doInBackground() throws Exception {
            t = new Thread(new Runnable() {

                public void run() {

                }
            });
            t.start();


            FetchBreakDetails();
            RunningEntryOfCheckInAndBreak();


            return null;
        }

        @Override
        public void done() {

            Loader.setVisible(true);

            if (checkInRunning && checkInBreakRunning) {

                RunningCheckInScreen();       //CheckInRunning and with Break Panel

                if (!isRegistered) {
                    taskStatus(0);
                    stopTimerLabel.setVisible(false);
                    SchedularStart();
                    AnchorStartEntry.setVisible(false);
                    BreakScreenAnchorPane.setVisible(true);

                    if (!isRegisteredForBreak) {

                        SchedularStartForBreak();
                        IsBreakPanel = true;

                        Platform.runLater(() -> {
                            try {

                                if (BreakSeconds != 0) {
                                    canvasAnimation();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            } finally {
                                String breakName = "";
                                String breakValue = "";
                                String paidBreakOrNot = "";
                                StartBreakButton.setVisible(false);
                                endBreakButton.setVisible(true);
                                backToclockin.setDisable(true);
                                for (int i = 0; i < listofAllShiftBreakListingEntity.size(); i++) {
                                    if (listofAllShiftBreakListingEntity.get(i).getBreakDetail().equals(BreakName)) {
                                        breakValue = listofAllShiftBreakListingEntity.get(i).getBreakDuration();
                                        breakName = listofAllShiftBreakListingEntity.get(i).getBreakDetail();
                                        paidBreakOrNot = listofAllShiftBreakListingEntity.get(i).getIsPaid();
                                    }
                                }

                                if (paidBreakOrNot.contains("true")) {
                                    breakComboBox.setValue(breakName + " (" + breakValue + ") $ ");
                                } else {
                                    breakComboBox.setValue(breakName + " (" + breakValue + ")");
                                }
                                breakComboBox.setEditable(false);
                                breakComboBox.setDisable(true);
                            }
                        });
                    }

                }

                Loader.setVisible(false);

            } else if (checkInRunning && !checkInBreakRunning) {        //CheckInRunning and with Timer Panel

                if (!isRegistered) {
                    taskStatus(0);
                    stopTimerLabel.setVisible(false);
                    SchedularStart();
                    clockoutbutton.setVisible(true);
                    clockinbutton.setVisible(false);
                    breaklogo.setVisible(true);
                }

                Loader.setVisible(false);

            } else if (!checkInRunning) {   //CheckInStopped And With Timer Panel
                timer_state = "STOP";
                Loader.setVisible(false);
            }

            stopRunning();
        }

        public void stopRunning() {
            running = false;
            t.interrupt();
        }
    }
}
