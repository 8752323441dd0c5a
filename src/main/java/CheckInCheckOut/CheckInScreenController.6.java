package CheckInCheckOut;

import Database.DatabaseOffline;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;
import LoginScreen.LoginController;

import TimerScreen.GetAllShiftBreakListingEntity;
import TimerScreen.TimerController;

import Utility.UtilityClass;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.canvas.Canvas;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Font;

/**
 *
 * FXML Controller class
 */
public class CheckInScreenController implements Initializable {

    @FXML
    Label breakTimerText;

    @FXML
    Label timerLabel;
    @FXML
    Button StartBreakButton;
    @FXML
    Button endBreakButton;
    @FXML
    Button backToclockin;
    @FXML
    AnchorPane AnchorStartEntry;
    @FXML
    AnchorPane BreakScreenAnchorPane;

    @FXML
    ComboBox breakComboBox;

    static LoginController login = new LoginController();
    DatabaseOffline databaseOffline = new DatabaseOffline();
    Font customFontForBreak = Font.loadFont(getClass().getResourceAsStream("/CheckInCheckOut/digital-7.ttf"), 70);

    GetAllShiftBreakListingEntity allShiftBreakListingEntity;
    List<GetAllShiftBreakListingEntity> listofAllShiftBreakListingEntity = new ArrayList<>();
    String breakId;
    String breakName;
    String breakStartTime;
    String breakTrackId;
    String breakStatus;
    String paidBreakOrNot = "false";
    @FXML
    Label dateTime;

    public long BreakSeconds = 0;
    public boolean breakTimeOver = false;

    Canvas canvas = new Canvas(280, 95);
    public boolean isRunningBreak;
    public static Timer timerForBreak;
    public static TimerTask timerTaskForBreak;
    String startTime;
    long seconds = 0;
    long minutes = 0;
    long hours = 0;

    public static String checkInID;
    boolean IsBreakPanel;
    String BreakName;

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

        try {

            System.out.println("Click on Start Break Button button  :::::::");

            //checking whether break selected or not, if not select then throw alert 
            if (breakComboBox.getSelectionModel().isEmpty()) {
                String msg=  UtilityClass.getLocalizationFilter("BreakSelect");

                CallTheCustomPopUp(msg);

                return;
            } else if (breakComboBox.getValue().equals("Select Break")) {
                String msg=  UtilityClass.getLocalizationFilter("BreakSelect");
                CallTheCustomPopUp(msg);
                return;
            } else {
                getDurationOfSelectedBreak();
                ChecktheBreakHoursValue();

                if (checkBreakIstoBeRunorNot()) {

                    StartBreakButton.setVisible(false);
                    endBreakButton.setVisible(true);
                    SchedularStartForBreak();
                    //start the animation
                    if (BreakSeconds != 0) {
                        canvasAnimation();
                    }

                    //send break data and start time
                    SendDataOfStartBreak(breakName, breakId, paidBreakOrNot);

                    breakComboBox.setDisable(true);
                    IsBreakPanel = true;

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
            String TrackAttendanceId = checkInID;

            BreakStartTime = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
            BreakStopTime = TimerController.convertTo24HourFormat(login.getCurrentServerTime());

            stopTime = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
            startTime = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
            SelectedDate = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
            BreakDate = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
            currentDate = TimerController.convertTo24HourFormat(login.getCurrentServerTime());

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
                String result = UtilityClass.postRFID(jSONObject, url);
                JSONObject js = new JSONObject(result);
                breakStatus = js.getString("status");
                if (breakStatus.equals("overlap")) {
                    CallTheCustomPopUp("break is being overlap");
                    return;
                }
                breakTrackId = js.getString("trackId");
                System.err.println("Break started or not : " + result);

                if (breakStatus.equals("0")) {
                    setIsRunningBreak(true);
                    backToclockin.setDisable(true);
                }

                databaseOffline.insertForStartBreak(projectId, trackdesc, projecttaskid, billable, format, date, breakTrackId, startTime, stopTime, CompanyId, currentDate, trackAgent, timerStatus, linkedTrackId, TotalHours, timeformat, TagIds, isForcedUpdate, type, BreakDate, BreakName, BreakId, BreakStartTime, BreakStopTime, Shift_ID, SelectedDate, Break_Shift);

            } else {
                trackId = "-1";
                backToclockin.setDisable(true);
                databaseOffline.insertForStartBreak(projectId, trackdesc, projecttaskid, billable, format, date, trackId, startTime, stopTime, CompanyId, currentDate, trackAgent, timerStatus, linkedTrackId, TotalHours, timeformat, TagIds, isForcedUpdate, type, BreakDate, BreakName, BreakId, BreakStartTime, BreakStopTime, Shift_ID, SelectedDate, Break_Shift);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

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
            String msg=  UtilityClass.getLocalizationFilter("NotWorkingInOffline");
        
            CallTheCustomPopUp(msg);
            return;
        }
        try {

            System.out.println("Click on Stop Break Button button  :::::::");

            Platform.runLater(() -> {
                Task<Void> endBreakTask = new Task<Void>() {
                    @Override
                    protected Void call() throws Exception {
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
                            timerTaskForBreak.cancel();

                            breakTimerText.setFont(customFontForBreak);
                            breakTimerText.setText("00:00:00");

                            BreakScreenAnchorPane.getChildren().remove(canvas);

                            breakTimerText.setStyle("-fx-background-color:white;-fx-border-color: white;");

                            // send data when break ends or over
                            SendDataOfStopBreak();

                            breakComboBox.setDisable(false);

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

    public void SendDataOfStopBreak() throws URISyntaxException, MalformedURLException {

        Platform.runLater(() -> {
            try {
                String projectId = "0";
                String projecttaskid = "0";
                String trackdesc;
                String billable = paidBreakOrNot;   //isbillable
                String format = "false";
                String date = null;    //tagDate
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
                
                
                stopTime = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
                BreakStopTime = TimerController.convertTo24HourFormat(login.getCurrentServerTime());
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

                databaseOffline.deleteStartBreakTable();
                databaseOffline.createTableForStartBreak();

                if (UtilityClass.network()) {
                    URI uri = new URI(UtilityClass.UrlForBreak + "SaveTimeEntry");
                    final URL url = uri.toURL();
                    String result = UtilityClass.postRFID(json, url);
                    JSONObject jsonResponse = new JSONObject(result);
                    String resultss = String.valueOf(jsonResponse);
                    if (jsonResponse.getString("userMsg").equals("Breakstop")) {
                        String msg=  UtilityClass.getLocalizationFilter("BreakStop");
                        CallTheCustomPopUp(msg);
                        setIsRunningBreak(false);
                        backToclockin.setDisable(false);
                        databaseOffline.deleteStartBreakTable();

                        BreakSeconds = 0;

                        timerLabel.setVisible(true);

                        //clicked on back button of check in screen
                        clickonbacktocheckinscreen();
                    }

                } else {
                    String msg=  UtilityClass.getLocalizationFilter("BreakStop");

                    CallTheCustomPopUp(msg);
                    backToclockin.setDisable(false);

                    databaseOffline.insertForStartBreak(projectId, trackdesc, projecttaskid, billable, format, date, trackId, startTime, stopTime, CompanyId, currentDate, trackAgent, timerStatus, linkedTrackId, TotalHours, timeformat, TagIds, isForcedUpdate, type, BreakDate, BreakName, BreakId, BreakStartTime, BreakStopTime, Shift_ID, SelectedDate, Break_Shift);

                    BreakSeconds = 0;
                    // For calculating time is from break time 

                    // Define the input and output formats
                    DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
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

                    LocalDateTime dateTime2 = LocalDateTime.parse(BreakStartTime, inputFormatterNew);
                    String formattedDate = dateTime2.format(outputFormatterNew);

                    // Parse the formatted time strings
                    DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("hh:mm:ss a");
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

}
