package CheckInCheckOut;

import Database.DatabaseOffline;

import Entity.TrackEntry;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;
import LoginScreen.LoginController;

import TimerScreen.GetAllShiftBreakListingEntity;
import TimerScreen.TimerController;

import Utility.UtilityClass;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.util.Duration;

public class CheckInScreenController implements Initializable {

    @FXML
    ImageView onButtonForTrackedEntry, offButtonForTrackedEntry;
    static LoginController login = new LoginController();
    @FXML
    Label breakTimerText, graphText;
    @FXML
    Button breaklogo;
    @FXML
    AnchorPane BreakScreenAnchorPane, anchorPaneForGraph;
    @FXML
    ComboBox breakComboBox;
    @FXML
    ScrollPane taskListingScrollScreen;
    public static Timer tm, timerForBreak;
    public static TimerTask timerTask, timerTaskForBreak;
    public static boolean isRegisteredForBreak = false;
    public static String timer_state;
    public static long timercount = 0;
    long minutes, hours;
    public static String checkInID;
    String StartTimeForRunningEntry = null, isBillableForRunningEntry = null, trackDescriptionForRunningEntry = null,
            breakNameForRunningBreak = null, breakDurationForRunningBreak = null, breakIdForRunningBreak = null, trackIdForRunningEntry = null, trackTypeRunningEntry = null;
    long resultSeconds;
    public long addSecond;
    Long totalRunningSeconds, totalRunningBreakSeconds;
    public static javax.swing.Timer t;
    boolean checkInRunning = false, checkInBreakRunning = false;
    public boolean isGraphVisible;
    String BreakName, BreakTrackId;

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
    String breakValue, breakId, breakName, breakStartTime, breakTrackId;
    String paidBreakOrNot = "false";

    public void getDurationOfSelectedBreak() {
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

    public long BreakSeconds = 0;
    public boolean breakTimeOver = false;
    List<GetAllShiftBreakListingEntity> listofAllShiftBreakListingEntity = new ArrayList<GetAllShiftBreakListingEntity>();

    public void ChecktheBreakHoursValue() {
        String[] parts = breakValue.split(":");

        int hours = Integer.parseInt(parts[0]); // "01"
        int minutes = Integer.parseInt(parts[1]); // "00"

        BreakSeconds = (hours * 3600) + (minutes * 60);
        breakTimerText.setVisible(true);

    }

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
    private String countForBreak;

    public void SchedularStartForBreak() {
        timerForBreak = new Timer();

        timerTaskForBreak = new TimerTask() {
            public void run() {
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

        timerForBreak.scheduleAtFixedRate(timerTaskForBreak, new Date(), 1000);
        isRegisteredForBreak = true;
    }

    //Method for canvas Animation in Breaks
    Canvas canvas = new Canvas(280, 95);
    Timeline timelineForBreak;

    public void canvasAnimation() {
        canvas.setLayoutX(35);
        canvas.setLayoutY(20);
        BreakScreenAnchorPane.getChildren().add(canvas);
        GraphicsContext gc = canvas.getGraphicsContext2D();

        // Remaining break time in seconds
        String durationText = String.valueOf(BreakSeconds);

        try {
            // Convert the duration text to seconds
            double duration = Double.parseDouble(durationText);

            // Create a progress property that will be animated
            DoubleProperty progress = new SimpleDoubleProperty(0.0);

            // Redraw the border whenever the progress changes
            progress.addListener((obs, oldValue, newValue) -> _lambda$canvasAnimation$28(gc, obs, oldValue, newValue));

            // Create a timeline for the animation that lasts the break duration
            try {
                timelineForBreak = new Timeline(
                        new KeyFrame(Duration.ZERO, new KeyValue(progress, 1.0)),
                        new KeyFrame(Duration.seconds(duration), new KeyValue(progress, 0.0))
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            timelineForBreak.setCycleCount(1);
            timelineForBreak.play();

            // Handle the completion of the animation
            timelineForBreak.setOnFinished(event -> _lambda$canvasAnimation$29(event));
        } catch (NumberFormatException e) {

        }
    }

    private void drawBorder(GraphicsContext gc, double progress) {
        gc.clearRect(0, 0, gc.getCanvas().getWidth(), gc.getCanvas().getHeight());

        double width = gc.getCanvas().getWidth();
        double height = gc.getCanvas().getHeight();

        // Total perimeter of the rectangle
        double totalPerimeter = 2 * (width + height);
        double currentPerimeter = totalPerimeter * progress;

        // Adjust border thickness
        gc.setLineWidth(5);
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
    DatabaseOffline databaseOffline = new DatabaseOffline();
    JSONObject jSONObjectForRunningBreak = null;
    JSONArray JSONArrayForRunningBreak = null;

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
    long totalWorkingMillis = 0;
    long totalBreakMillis = 0;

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
}
