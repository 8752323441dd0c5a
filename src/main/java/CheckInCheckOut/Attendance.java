/*
 * Runs an attendance screen in JavaFX. At start it loads check-in and check-out records over HTTP
 * and groups them by day. Each day becomes a TitledPane that holds every record's clock-in,
 * clock-out and time log, plus the breaks joined to that record by its track id. Picking a date
 * rebuilds the same view for that one day, and clicking a record's comment pane swaps the screen
 * for a comment view that lists and posts comments for that record. A second, weekly flow works
 * out the week around a chosen date, fetches shift settings, day totals, time entries and leave,
 * and draws one accordion pane per day with add, edit, delete, save-as-draft and send-for-approval
 * actions. Much state sits in instance and public static fields that one step fills and a later
 * step reads: getTimeSheetDataList must run before DrawTimeSheetBars, and getTimeSheetChildBoxData
 * and getTimeSheetLeaveDetails must fill their lists before CreateChildBoxesAsPerRequirement draws
 * a day.
 */
package CheckInCheckOut;

import Database.DatabaseOffline;

import Entity.ConfigSettings;
import Entity.LeaveDetailsEntity;
import Entity.TempShiftDetailEntity;
import Entity.TimeSheetDataEntity;
import Entity.TimeSheetShiftDetail;
import Entity.TimeSheetShiftDetailsEntity;
import Entity.TimesheetModel;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;
import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import GalteZa.BreakDetails;

import Utility.UtilityClass;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;
import LoginScreen.HttpConnectionLoginClass;
import GalteZa.GetUserList;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TitledPane;
import javafx.scene.input.MouseEvent;
import javafx.geometry.Insets;
import javafx.scene.paint.Paint;
import java.net.HttpURLConnection;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.logging.Level;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.image.Image;
import java.util.LinkedHashMap;
import java.util.Map;
import javafx.geometry.Pos;
import javafx.scene.Parent;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import javafx.scene.control.TextArea;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;
import Dashboard.DashboardController;
import javafx.stage.Popup;

public class Attendance implements Initializable {
    
    /**
     * Scroll area of the weekly bars. Both check-in views hide it as soon as they add a day pane,
     * so only one of the two presentations is visible at a time.
     */
    @FXML
    ScrollPane TimeSheetbarsScrollPane;
    /**
     * TimeSheetDataBlock receives the check-in day panes and is emptied before the comment screen
     * opens. TimeSheetFullScreen is replaced by the comment view. TimeSheetBlankWhiteScreen is the
     * parent to which the edit and add screens are appended, and also the node from which
     * findOuterAnchorPane climbs to place every pop-up. breakScreen is the break panel opened from
     * a day's add-break link.
     */
    @FXML
    AnchorPane breakScreen,  TimeSheetDataBlock, TimeSheetFullScreen,  TimeSheetBlankWhiteScreen; 
    /**
     * StartDate drives both the weekly timesheet request and the single-day check-in query.
     * selectBreakDate is set from the clicked day label by showBreakScreen. StartDate1 only feeds
     * ActionOnCalender1.
     */
    @FXML
    DatePicker StartDate,selectBreakDate,StartDate1;
    /**
     * userDropDown lists team member names, and IdOfSelectedUser maps its current value back to a
     * numeric id. breakComboBox is reset to the text Select Break whenever a day pane is clicked.
     */
    @FXML
    ComboBox  userDropDown,breakComboBox;
    /**
     * Holds one pane per day in both flows and is cleared before every rebuild, so panes from an
     * earlier load never stay behind.
     */
    @FXML
    Accordion accordionOfDayEntry;
    /**
     * Emptied after a delete confirmed through the tick images. The single-day check-in view also
     * sets vertical growth through it.
     */
    @FXML
    VBox timeSheetVBox;
    /**
     * Loader is the busy indicator shown around background loads and hidden by their success or
     * failure steps.
     */
    @FXML
    ImageView Loader,imageViewMinus,blackPlusImage,bluePlusImage;
    /**
     * getAttendance is disabled while a weekly load runs. DrawTimeSheetBars and every pop-up
     * re-enable it, so a failed load never leaves it disabled for good.
     */
    @FXML
    Button getAttendance, sendForApproval, saveAsDraft,saveBreakButton,cancelBreakButton;
    /**
     * dateTextField shows either the week range or a formatted date. While check-in panes are
     * built, both fields are overwritten with each record's date, so they end up holding the last
     * day's date.
     */
    @FXML
    TextField dateTextField,dateTextField1;
    /**
     * noRecords is shown when the check-in reply contains no days at all.
     */
    @FXML
    Label noRecords,selectBreak,selectDate;

    /**
     * First and last day of the loaded week, in the form returned by the localization date helper,
     * kept for the break flow.
     */
    String breakStartweekDate,breakEndweekDate;
    
    /**
     * ButtonBox holds the draft and approval buttons and is shown only while the last drawn day is
     * still editable. totalHoursBlock is shown after every successful draw.
     */
    @FXML
    HBox ButtonBox, totalHoursBlock;
    public static boolean ApprovalCheck;
    /**
     * True when the last day drawn had status 0 and was not approved. Both delete confirmations
     * for time entries check this flag and, when it is false, only report that the week was
     * already sent.
     */
    public static boolean sendedForApproval = false;
    public static String tempDate = "";
    /**
     * User id sent as userId in the timesheet, shift-detail, leave and submission requests.
     * IdOfSelectedUser rewrites it from the drop-down, and it keeps its old value when the
     * drop-down has no match.
     */
    public static int idOfSelectedUser;
    TimesheetModel timesheetModel;
    public static int CreatedBy;
    /**
     * Filled by getTimeSheetDataList from the TimeSheetShiftDetailClass object, and cleared at the
     * start of every load.
     */
    List<TimeSheetShiftDetail> timeSheetShiftDetailsList = new ArrayList();
    /**
     * Key and value settings of the loaded week. DrawTimeSheetBars scans them through element 0 of
     * timeSheetDataList.
     */
    List<ConfigSettings> configSettingsesList = new ArrayList();
    /**
     * One model per returned day, followed by one empty model appended after the loop.
     */
    List<TimesheetModel> timesheetModelList = new ArrayList();
    /**
     * Holds a single TimeSheetDataEntity per successful load. DrawTimeSheetBars and both save
     * methods read element 0, so a week has to be loaded before any of them runs.
     */
    ArrayList<TimeSheetDataEntity> timeSheetDataList = new ArrayList();
    public static String ApprovalName = "";
    /**
     * Shift settings of the loaded week. It is null until a load parses them, which the weekly
     * load treats as nothing to draw. A shiftId of 0 means the user has no assigned shift.
     */
    TimeSheetShiftDetail timeSheetShiftDetail;
    ConfigSettings settings;
    TimeSheetDataEntity timeSheetDataEntity;
    /**
     * Set to 1 when the setting ApprovalTypeForTime is Timesheet and to 0 when it is Time Entry.
     * When it is 1 and IsPremier is 0, both save methods add the SelectedDates field to their
     * payload.
     */
    int TimesheetApproval;
    int BreakAllowedFromWeb;
    /**
     * Copied from the loaded shift details just before a draft save. Together with
     * TimesheetApproval it decides whether SelectedDates is sent.
     */
    int IsPremier;
    String JobType;
    String selectedUserName;
    int ProjectId;
    int TaskId;
    int isBreak;
    String payClass;
    int IsApprover;
    int IsAuditableUser;
    int IsAuditor;
    int IsSuperSupervisor;
    int shiftId;
    String ConfigKey;
    String ConfigValue;
    String BreakName;
    String DayofWeek;
    int IsBillableBreak;
    String str_Shift_EndTime;
    String str_Shift_StartTime;
    String cumulativeHours = "";
    String nonWorkingDays;
    /**
     * Collects BREAKRECORD elements while a save is being prepared. It is wrapped in a BREAK
     * element before posting and reset to empty right after, so the next save starts with no
     * records.
     */
    String xmlBreak = "";
    String result;
    int checkBoxCount = 0;
    /**
     * GetTimeSheetDataResult object of the last weekly load, kept in a static field.
     */
    public static JSONObject jSONObject = null;
    public static JSONObject jSONObjectForChildBoxData = null;
    public static JSONObject jsono = null;
    /**
     * Number of entries returned by the last ShiftDetails request, including break entries.
     */
    public static int SizeOfShiftDetailsResult;

    ArrayList<TimeSheetShiftDetailsEntity> shiftDetailList = new ArrayList<>();
    ArrayList<LeaveDetailsEntity> leaveDetailsList = new ArrayList<>();
    /**
     * Set of break records chosen for submission. Both save methods clear it after building their
     * break XML.
     */
    public static HashSet<TempShiftDetailEntity> selectTimeSheetShiftDetailList = new HashSet<>();
    /**
     * Built from the set when the class is initialised, so it starts empty, and later changes to
     * the set do not reach this list. The save methods read it to build BREAKRECORD elements.
     */
    public static ArrayList<TempShiftDetailEntity> copyList = new ArrayList<>(selectTimeSheetShiftDetailList);
    public static JSONArray jSONArrayforShiftDataArray = new JSONArray();
    TimeSheetShiftDetail shiftDetail;
    LeaveDetailsEntity leaveDetailsEntity;
    TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity;
    boolean isDelete;
    LoginFx login;
    int userId;
    public double duration;

    /**
     * Shift start and end strings of the last load, copied from the shift details.
     */
    public static String StartShiftTime;
    public static String EndShiftTime;
    TempShiftDetailEntity tempShiftDetailEntity;
    /**
     * Week bounds of the last load. The save methods send them as dateFrom and dateTo.
     */
    public static String startdate;
    public static String enddate;
    /**
     * Values of the entry whose project link was clicked. They are copied into these static fields
     * just before EditHours.fxml is loaded, so the values are already in place while that screen
     * loads.
     */
    public static String clickedProjectName;
    public static String clickedTaskName;
    public static String trackedid;
    public static String pausedHoursForEditScreen;
    public static String startTime;
    public static String startTimeTT;
    public static String endTime;
    public static String endTimeTT;
    public static String TrackedHours;
    public static String descriptionText;
    public static String pausedHours;
    public static Double totalHoursAfterAddingCummulative = 0.0;
    public static int IdOfProject;
    public static String IsBillable;
    Double perDim = 0.0;
    boolean isCheked = false;
    NumberFormat nf = NumberFormat.getInstance();
    Double finalTotalHour = 0.0;

    LoginFx loginfx = new LoginFx();
    /**
     * Date label text of the day whose add-hours link was clicked, set before AddHours.fxml is
     * loaded.
     */
    public static String DateOfAddHours;
    public static String DateOfEditScreen;
    public static String DateForEditScreen;
    public static String SelectedAddHoursProjectId;
    /**
     * Re-entry guard for ActionOfGetTimeSheet. It is set when a weekly load starts and cleared on
     * every early return and in the task's succeeded and failed steps.
     */
    boolean isClick = false;

    /**
     * Shared login holder. A null getLogin().getUserId() is treated as an offline session
     * throughout this class, which switches ids, tokens and settings to the DatabaseOffline
     * values.
     */
    static LoginController loginController = new LoginController();

    List<BreakDetails> TimeSheetBreakList = new ArrayList<>();

    String timeWithoutSeconds;

    JSONArray jSONArrayofentryList;
    JSONArray JSONArrayforDayTimesheet;
    JSONObject jSONObjectofDay;
    JSONObject jSONObjecttimeSheetList;
    JSONObject jSONObjecttimeEntryList;

    String startDate;
    String breakStartDate;
    /**
     * Track id of the record whose comment pane was clicked. postComment parses it as the TrackId
     * of a new comment.
     */
    static String clickedId;
    /**
     * Log4j logger registered under LoginController's class, so this class's messages appear under
     * that logger's name.
     */
    final static Logger logger = Logger.getLogger(LoginController.class);
    /**
     * Parsed Result object of the last check-in load. The record loops and ClickOnEntryComment
     * read its BreakData array to attach breaks.
     */
    JSONObject resultJson = null;
    JSONArray checkInOutArray;
    JSONArray breakDataArray;
    String statusName;
    String statusCode;
    String statusColor;
    String status_bg_color;
    String attendDateafterParse = null;
    String checkinTime = null;
    String checkoutTime = null;
    String attendDate;
    String trackattendanceid;
    String attend_track_id;
    String totalDuration;
    String breakStart;
    String breakStop;
    String breakStartTimeGet;
    String breakStopTimeGet;
    String totalDurationOfBreak;
    /**
     * Running sums in milliseconds. getTheDataCheckInCheckOut only adds to them,
     * getTheDataCheckInCheckOutForSelectDate resets both first, and ClickOnEntryComment overwrites
     * the working sum with a single record's duration.
     */
    long totalWorkingMillis = 0;
    long totalBreakMillis = 0;
    String breakName;
    String breakid;
    /**
     * Set by postComment: true when the text area held only blanks. postCommentAndFetch reads it
     * to skip reloading the comment list.
     */
    static boolean isEmptyComtField;

    /**
     * Refreshes the selected user id, then shows the picker's date as dd/MM/yyyy.
     * LocalDate.toString yields yyyy-MM-dd, which is why that pattern parses it first. With the
     * picker cleared, getValue returns null and toString throws NullPointerException.
     */
    public void ActionOnCalender() throws JSONException, ParseException {
        IdOfSelectedUser();
        Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(StartDate.getValue().toString());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = dateFormat.format(date1);
        dateTextField.setText(strDate);
    }
    
    /**
     * Same steps for the second picker and its text field.
     */
    public void ActionOnCalender1() throws JSONException, ParseException {
        IdOfSelectedUser();
        Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(StartDate1.getValue().toString());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = dateFormat.format(date1);
        dateTextField1.setText(strDate);
    }

    /**
     * Starts a weekly load. It ignores repeat clicks, checks the network and a chosen date on the
     * FX thread, runs getTimeSheetDataList on a background thread, and draws the day panes once
     * the task succeeds.
     */
    @FXML
    public void ActionOfGetTimeSheet() throws JSONException, IOException, ParseException {
            // A load is already running, so this click does nothing.
            if (isClick) {
              return ;
            }
            
            isClick = true;
            getAttendance.setDisable(true);
            
            
            TimeSheetDataBlock.setVisible(true);
            TimeSheetFullScreen.setVisible(true);
            
            System.err.println("Action Of Get TimeSheet--");

            // No network: show the connection pop-up and release the guard. The pop-up itself
            // re-enables getAttendance.
            if (!UtilityClass.network()) {
                String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
                CallTheCustomPopUpForInternet(msg);
                isClick = false;
                return;
            }
            // Drop the previous week's panes and hide the totals and buttons while the new week
            // loads.
            accordionOfDayEntry.getPanes().clear();
            ButtonBox.setVisible(false);
            totalHoursBlock.setVisible(false);
            Loader.setVisible(true);

            // No date chosen. CallTheCustomPopUp re-enables getAttendance, and the guard and
            // loader are reset here.
            if (StartDate.getValue() == null) {
                String msg = UtilityClass.getLocalizationFilter("Datenotselected");
                System.err.println("message is : " + msg);
                CallTheCustomPopUp(msg);
                isClick = false;
                Loader.setVisible(false);
                return;
            }

              // call runs off the FX thread and only fetches, posting its UI changes with
              // Platform.runLater. succeeded and failed run on the FX thread, which is why the
              // panes are built in succeeded.
              Task<Void> panelTask = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    getTimeSheetDataList(StartDate.getValue().toString());

                    return null;
                }

                @Override
                protected void succeeded() {
                    try {
                        // Null means no load has parsed shift details, for example after a failed
                        // first request, so there is nothing to draw.
                        if (timeSheetShiftDetail == null) {
                            Loader.setVisible(false);
                            isClick = false;
                            getAttendance.setDisable(false);
                        } else if (timeSheetShiftDetail.getShiftId() == 0) {
                            String msg = UtilityClass.getLocalizationFilter("AssignedShiftTime");
                            System.out.println("Timesheet :::: ()" + msg);
                            CallTheCustomPopUp(msg);
                            Loader.setVisible(false);
                            isClick = false;

                        } else {
                            
                            // The guard is released before drawing. DrawTimeSheetBars re-enables
                            // the button as it adds each pane.
                            isClick = false;
                            DrawTimeSheetBars();
                            totalHoursBlock.setVisible(true);
                        }
                    } catch (FileNotFoundException | JSONException | MalformedURLException | URISyntaxException ex) {
                        isClick = false;
                    }
                }

                @Override
                protected void failed() {
                    isClick = false;
                    Loader.setVisible(false);
                    getAttendance.setDisable(false);
                }
            };
           // A plain thread runs the task, and nothing waits for it to finish.
           Thread thread = new Thread(panelTask);
            thread.start();
    
    }

    /**
     * Works out the seven-day week that holds the given yyyy-MM-dd date and publishes its bounds
     * to the date field and static fields. It then fills the shift, settings and day-model lists
     * from the TimeSheetData request. It runs on the background thread, so every change to a
     * control goes through Platform.runLater. JSON, URL and URI errors are logged and swallowed,
     * which leaves the lists filled only as far as parsing got.
     */
    public void getTimeSheetDataList(String date) throws JSONException, ParseException {

        IdOfSelectedUser();

        System.err.println("date is----" + date);

        int startWeekDayNumber = 0;
        String Sendby = "";
            // The request always identifies the sender as User.
            Sendby = "User";
        
        Platform.runLater(() -> {
            saveAsDraft.setVisible(true);
            sendForApproval.setVisible(true);
        });

        // Clear before refilling so that a reload never mixes two weeks.
        timeSheetShiftDetailsList.clear();
        configSettingsesList.clear();
        timesheetModelList.clear();
        timeSheetDataList.clear();

        String urlUserList = "";

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(df.parse(date));
        // now is the very same Calendar object as cal, not a copy. Moving either one moves both,
        // and the fallback below starts from the position the first loop leaves behind.
        Calendar now = cal;

        String datefor1 = "MM/dd/yyyy";
        SimpleDateFormat format = new SimpleDateFormat(datefor1);
        String formatt = datefor1;

        String[] days = new String[7];
        String StartWeekDay;

        // An offline session reads the week start from the offline store, and an online one reads
        // it from the login.
        if (loginController.getLogin().getUserId() == null) {
            StartWeekDay = DatabaseOffline.StartWeekDayOffline;
        } else {
            StartWeekDay = loginfx.getStartWeekDay();
        }

        // Maps the week start name to Calendar.DAY_OF_WEEK numbering, where Sunday is 1 and
        // Saturday is 7. A name that matches no case leaves 0.
        switch (StartWeekDay) {
            case "MONDAY":
                startWeekDayNumber = 2;
                break;
            case "TUESDAY":
                startWeekDayNumber = 3;
                break;
            case "WEDNESDAY":
                startWeekDayNumber = 4;
                break;
            case "THURSDAY":
                startWeekDayNumber = 5;
                break;
            case "FRIDAY":
                startWeekDayNumber = 6;
                break;
            case "SATURDAY":
                startWeekDayNumber = 7;
                break;
            case "SUNDAY":
                startWeekDayNumber = 1;
                break;
        }
      
        // move to the configured first day of the week, then collect the seven days
        int delta = -now.get(Calendar.DAY_OF_WEEK) + startWeekDayNumber;
        // Example: for a Wednesday (4) with a MONDAY start (2), delta is -2, which lands on the
        // Monday before, and the loop lists Monday to Sunday. After the loop the shared calendar
        // sits seven days past the week start.
        now.add(Calendar.DAY_OF_MONTH, delta);
        for (int i = 0; i < 7; i++) {
            days[i] = format.format(now.getTime());
            now.add(Calendar.DAY_OF_MONTH, 1);
        }

        // The requested date is rewritten as MM/dd/yyyy so it can be compared with the generated
        // day strings.
        Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String strDate = dateFormat.format(date1);
        String startDate, endDate;
       
        // The date falls outside the computed week when it lies before the start weekday. For
        // example, a Sunday (1) with a MONDAY start gives delta +1, which produces the week of the
        // following Monday.
        boolean selectedDatefound = Arrays.stream(days).anyMatch(t -> t.equals(strDate));
        if (!selectedDatefound) {
            // calenderLess is again the shared calendar, now seven days past that later week
            // start. The two -7 steps move it one week before that start. In the Sunday example
            // this is the Monday six days earlier, so the rebuilt week runs Monday to Sunday and
            // contains the requested day.
            Calendar calenderLess = cal;

            Date dateStart = format.parse(UtilityClass.getLocalizationDateFieldSetting(days[0], formatt));
            Calendar calStart = Calendar.getInstance();
            calStart.setTime(dateStart);
            calenderLess.add(Calendar.DATE, -7);

            Date dateEnd = format.parse(UtilityClass.getLocalizationDateFieldSetting(days[0], formatt));

            Calendar calEnd = Calendar.getInstance();
            calEnd.setTime(dateEnd);
            calenderLess.add(Calendar.DATE, -7);
            for (int i = 0; i < 7; i++) {
                days[i] = format.format(calenderLess.getTime());
                calenderLess.add(Calendar.DATE, 1);
            }
            

            System.err.println("----" + days[0]);
            System.err.println("----" + days[6]);
            // Both bounds pass through UtilityClass.getLocalizationDateFieldSetting with the
            // MM/dd/yyyy pattern before they are used in the URL and the fields.
            startDate = UtilityClass.getLocalizationDateFieldSetting(days[0], formatt);
            endDate = UtilityClass.getLocalizationDateFieldSetting(days[6], formatt);

        } else {
            startDate = UtilityClass.getLocalizationDateFieldSetting(days[0], formatt);
            endDate = UtilityClass.getLocalizationDateFieldSetting(days[6], formatt);

        }

        // The bounds are kept for the break flow and, through startdate and enddate, as dateFrom
        // and dateTo in both save methods.
        breakStartweekDate = startDate;
        breakEndweekDate = endDate;
        final String weekRange = startDate + " - " + endDate;
        Platform.runLater(() -> dateTextField.setText(weekRange));
        // added for set the start date to 'startdate' variable
        startdate = startDate;
        enddate = endDate;
        Platform.runLater(() -> dateTextField.setVisible(true));

        System.err.println("StartDate-- : " + startDate + "  EndDate----- : " + endDate);
        try {
            // An offline session takes the company and logged-in user ids from DatabaseOffline,
            // and an online one takes them from LoginFx.
            if (loginController.getLogin().getUserId() == null) {
                urlUserList = UtilityClass.URL + "TimeSheetData/Get?companyId=" + DatabaseOffline.CompanyIdOffline + "&loggedUserId=" + DatabaseOffline.UserIdOffilne + "&userId=" + idOfSelectedUser + "&dateFrom=" + startDate + "&dateTo=" + endDate + "&Sendby=" + Sendby + "&payClass=0" + "&ipAddress=192.168.0.200&_=1431754595413";
            } else {
                urlUserList = UtilityClass.URL + "TimeSheetData/Get?companyId=" + LoginFx.companyId + "&loggedUserId=" + LoginFx.userId + "&userId=" + idOfSelectedUser + "&dateFrom=" + startDate + "&dateTo=" + endDate + "&Sendby=" + Sendby + "&payClass=0&ipAddress=192.168.0.200&_=1431754595413";
            }
            System.out.println("URL Of UserList : " + urlUserList);
            // The URL is rebuilt with the multi-argument URI constructor, which quotes characters
            // not allowed in each component, and toASCIIString escapes any non-ASCII characters.
            URI urii = new URI(urlUserList);
            URL url = urii.toURL();
        URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());

            urlUserList = uri.toASCIIString();

            JSONObject jSONObjectShiftDetail = null;
            JSONArray ja = new JSONArray();
            // The request is made only when online. Otherwise the lists stay empty and
            // timeSheetShiftDetail keeps whatever an earlier load left in it.
            if (UtilityClass.network()) {
                jSONObject = UtilityClass.getJsonObject(urlUserList);
                // Unwrap the GetTimeSheetDataResult envelope before reading its members.
                jSONObject = jSONObject.getJSONObject("GetTimeSheetDataResult");

                System.err.println("jSONObject-------- : " + jSONObject);

                jSONObjectShiftDetail = jSONObject.getJSONObject("TimeSheetShiftDetailClass");
                // Runs once per key of the result object, and every pass reads the same
                // TimeSheetShiftDetailClass object. The list therefore holds identical copies and
                // the field keeps the last one. The shift start and end times are also published
                // through the static fields.
                for (int i = 0; i < jSONObject.length(); i++) {
                    timeSheetShiftDetail = new TimeSheetShiftDetail();
                    timeSheetShiftDetail.setIsApprover(jSONObjectShiftDetail.getInt("IsApprover"));
                    timeSheetShiftDetail.setIsAuditableUser(jSONObjectShiftDetail.getInt("IsAuditableUser"));
                    timeSheetShiftDetail.setIsAuditor(jSONObjectShiftDetail.getInt("IsAuditor"));
                    timeSheetShiftDetail.setIsBreak(jSONObjectShiftDetail.getInt("isBreak"));
                    timeSheetShiftDetail.setIsPremier(jSONObjectShiftDetail.getInt("IsPremier"));
                    timeSheetShiftDetail.setIsSuperSupervisor(jSONObjectShiftDetail.getInt("IsSuperSupervisor"));
                    timeSheetShiftDetail.setJobType(jSONObjectShiftDetail.getString("JobType"));
                    timeSheetShiftDetail.setPayClass(jSONObjectShiftDetail.getString("payClass"));
                    timeSheetShiftDetail.setProjectId(jSONObjectShiftDetail.getInt("ProjectId"));
                    timeSheetShiftDetail.setShiftId(jSONObjectShiftDetail.getInt("shiftId"));
                    timeSheetShiftDetail.setStr_Shift_EndTime(jSONObjectShiftDetail.getString("str_Shift_EndTime"));
                    timeSheetShiftDetail.setStr_Shift_StartTime(jSONObjectShiftDetail.getString("str_Shift_StartTime"));
                    timeSheetShiftDetail.setTaskId(jSONObjectShiftDetail.getInt("TaskId"));
                    timeSheetShiftDetailsList.add(timeSheetShiftDetail);
                    StartShiftTime = timeSheetShiftDetail.getStr_Shift_StartTime();
                    EndShiftTime = timeSheetShiftDetail.getStr_Shift_EndTime();
                }

                // Settings arrive as Key and Value pairs. DrawTimeSheetBars later scans them for
                // ApprovalTypeForTime.
                ja = jSONObject.getJSONArray("ConfigSettings");

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);
                    settings = new ConfigSettings();
                    settings.setKey(c.getString("Key"));
                    settings.setValue(c.getString("Value"));
                    configSettingsesList.add(settings);
                }
                // One model per day. Trackhours feeds both setTrackhoursInDecimalINHHMMSS and
                // setTrackhours, and DrawTimeSheetBars parses the first as a whole number of
                // seconds.
                ja = jSONObject.getJSONArray("TimesheetModel");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);
                    timesheetModel = new TimesheetModel();
                    timesheetModel.setAuditFlagComments(c.getString("AuditFlagComments"));
                    timesheetModel.setBonusHours(c.getString("BonusHours"));
                    timesheetModel.setBonusamount(c.getString("bonusamount"));
                    timesheetModel.setBreakDuration(c.getInt("BreakDuration"));
                    timesheetModel.setBreakName(c.getString("BreakName"));
                    timesheetModel.setBreak_hh_mm(c.getString("Break_hh_mm"));
                    timesheetModel.setBreak_tt(c.getString("Break_tt"));
                    timesheetModel.setCumulativerate(c.getString("cumulativerate"));
                    timesheetModel.setDayofWeek(c.getString("DayofWeek"));
                    timesheetModel.setFlatBonusAmount(c.getString("FlatBonusAmount"));
                    timesheetModel.setIsApproved(c.getInt("IsApproved"));
                    timesheetModel.setIsAudit(c.getInt("isAudit"));
                    timesheetModel.setIsBillableBreak(c.getInt("IsBillableBreak"));
                    timesheetModel.setIsBreak(c.getInt("IsBreak"));
                    timesheetModel.setNonWorkingHours(c.getInt("NonWorkingHours"));
                    timesheetModel.setNonWorkingHoursInDecimal(c.getString("NonWorkingHoursInDecimal"));
                    timesheetModel.setOrgTrackhours(c.getString("OrgTrackhours"));
                    timesheetModel.setUnpaidHours(c.getInt("UnpaidHours"));
                    timesheetModel.setTrackhoursInDecimal(c.getString("TrackhoursInDecimal"));
                    timesheetModel.setTrackhoursInDecimalINHHMMSS(c.getString("Trackhours"));
                    timesheetModel.setTrackhours(c.getString("Trackhours"));
                    timesheetModel.setTrackFinalStatus(c.getInt("TrackFinalStatus"));
                    timesheetModel.setStatus(c.getInt("Status"));
                    timesheetModel.setRemarks(c.getString("Remarks"));
                    timesheetModel.setPerDiem(c.getString("PerDiem"));
                    timesheetModel.setSendby(c.getString("Sendby"));
                    timesheetModelList.add(timesheetModel);
                }
                // An empty model is appended after the days. With seven days it sits at index 7,
                // which both save methods leave out of their lists.
                timesheetModel = new TimesheetModel();
                timesheetModelList.add(timesheetModel);

                // The three lists are bundled into one entity, and readers always take element 0.
                timeSheetDataEntity = new TimeSheetDataEntity();
                timeSheetDataEntity.setConfigSettingsesList(configSettingsesList);
                timeSheetDataEntity.setTimeSheetShiftDetailList(timeSheetShiftDetailsList);
                timeSheetDataEntity.setTimesheetModelList(timesheetModelList);
                timeSheetDataList.add(timeSheetDataEntity);
            }
        } catch (JSONException | MalformedURLException | URISyntaxException e) {
            // Errors are printed and logged but not rethrown, so the task still reports success
            // and succeeded decides what to show.
            System.out.println("Timesheet Exception"+e);
            logger.info("Error in TimesheetController class in getTimeSheetDataList Method   " + e);
        } 
    }

    /**
     * Reduces a timestamp in the form M/d/yyyy h:mm:ss a to a zero-padded MM/dd/yyyy date and
     * drops the time. Any other shape throws DateTimeParseException.
     */
    public String ChangeDateFormat(String Date_Time) {

        DateTimeFormatter inputFormatter3 = DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a");
        DateTimeFormatter outputFormatter3 = DateTimeFormatter.ofPattern("MM/dd/yyyy");

        LocalDateTime dateTime3 = LocalDateTime.parse(Date_Time, inputFormatter3);
        String DateTime = dateTime3.format(outputFormatter3);
        return DateTime;
    }

    /**
     * Builds one accordion pane per day model. It fills the Collapse.fxml header with the day
     * name, date and totals, wires the add-break and add-hours links, and fetches that day's
     * entries and leave before drawing its child boxes. It runs on the FX thread and makes two
     * network requests per day there. The last model drawn decides sendedForApproval and which
     * buttons stay visible.
     */
    public void DrawTimeSheetBars() throws FileNotFoundException, JSONException, MalformedURLException, URISyntaxException {
        Double totalHours = 0.0;
        perDim = 0.0;
        nf.setMinimumFractionDigits(2);
        for (int i = 0; i < timesheetModelList.size(); i++) {
            try {
                TimesheetModel timesheetModel = timesheetModelList.get(i);
                TitledPane particularDayData = new TitledPane();
                VBox particularDayDataVBox = new VBox();
                // Each day gets its own loader, because a loader's namespace only describes the
                // nodes of its single load.
                FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/QuasaTra/Collapse.fxml"));
                HBox HBoxOfDayDate = loaderx.load();
                loaderx.getController();
                totalHours = totalHours + Double.parseDouble(timesheetModel.getTrackhoursInDecimal());
                // An offline session takes the per diem flag from the offline store.
                // CreateChildBoxesAsPerRequirement reads this flag to show or hide per diem.
                if (loginController.getLogin().getUserId() == null) {
                    HttpConnectionLoginClass.perdiemApproved = DatabaseOffline.PerDiemAllowedOffline;
                }
                if (HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("yes") || HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("no")) {
                }
                // Header controls are found by their fx:id in the loader's namespace.
                Label dayLabel = (Label) loaderx.getNamespace().get("dayLabel");
                Label dateLabel = (Label) loaderx.getNamespace().get("dateLabel");
                Label cummulativeHours = (Label) loaderx.getNamespace().get("cummulativeHours");
                Label shiftId = (Label) loaderx.getNamespace().get("shiftId");
                Label commulativeHoursInHHMMSS = (Label) loaderx.getNamespace().get("commulativeHoursInHHMMSS");
                Hyperlink addHours = (Hyperlink) loaderx.getNamespace().get("addHours");
                Hyperlink addBreak = (Hyperlink) loaderx.getNamespace().get("addBreak");
                // getDayofWeek holds the day's MM/dd/yyyy date, so it supplies both the short day
                // name and the date label.
                dayLabel.setText(getDayNameByDate(timesheetModel.getDayofWeek()));
                dateLabel.setText(timesheetModel.getDayofWeek());
                cummulativeHours.setText(timesheetModel.getTrackhoursInDecimal());
                // The raw Trackhours value counts whole seconds. For example, 3725 is shown as
                // 01:02:05.
                commulativeHoursInHHMMSS.setText(secondsToHHMMSS(Integer.parseInt(timesheetModel.getTrackhoursInDecimalINHHMMSS())));
                shiftId.setText(String.valueOf(timeSheetShiftDetail.getShiftId()));
                // Every setting is scanned. The last ApprovalTypeForTime entry whose value is
                // Timesheet or Time Entry decides TimesheetApproval, and any other value leaves it
                // unchanged.
                for (int j = 0; j < timeSheetDataList.get(0).getConfigSettingsesList().size(); j++) {
                    settings = new ConfigSettings();
                    settings = (ConfigSettings) timeSheetDataList.get(0).getConfigSettingsesList().get(j);
                    ConfigKey = settings.getKey();
                    ConfigValue = settings.getValue();
                    if (ConfigKey.equalsIgnoreCase("ApprovalTypeForTime") && ConfigValue.equalsIgnoreCase("Timesheet")) {
                        TimesheetApproval = 1;
                    } else if (ConfigKey.equalsIgnoreCase("ApprovalTypeForTime") && ConfigValue.equalsIgnoreCase("Time Entry")) {
                        TimesheetApproval = 0;
                    }
                }
                // Each handler captures this day's date label and pane, so each link acts on its
                // own day.
                addBreak.setOnMouseClicked((MouseEvent t) -> showBreakScreen(dateLabel, particularDayData, t));
                addHours.setOnMouseClicked((MouseEvent t) -> openAddHoursScreen(dateLabel, t));
                particularDayData.setGraphic(HBoxOfDayDate);
                particularDayDataVBox.getChildren().add(HBoxOfDayDate);
                particularDayData.setStyle("-fx-border-style: solid inside;"
                        + "-fx-border-width: 1;"
                        + "-fx-border-insets: 4;"
                        + "-fx-border-radius: 0;"
                        + "-fx-border-color:#d6d6c2;");
                particularDayData.setContent(particularDayDataVBox);
                // The date label text is used as both dateFrom and dateTo, so each request covers
                // a single day. These two calls refill shiftDetailList and leaveDetailsList, which
                // the next call reads to draw the day.
                getTimeSheetChildBoxData(dateLabel.getText(), dateLabel.getText());
                getTimeSheetLeaveDetails(dateLabel.getText(), dateLabel.getText(), timeSheetShiftDetail.getPayClass());
                CreateChildBoxesAsPerRequirement(particularDayDataVBox, particularDayData, timesheetModel.getDayofWeek());
                particularDayData.setOnMouseClicked((MouseEvent t) -> hideBreakScreenOnDayClick(t));
                accordionOfDayEntry.getPanes().add(particularDayData);
                getAttendance.setDisable(false);
                // select the first day so the accordion has an expanded pane, then collapse it
                accordionOfDayEntry.setExpandedPane(accordionOfDayEntry.getPanes().get(0));
                accordionOfDayEntry.getExpandedPane().setExpanded(false);
                Loader.setVisible(false);

                /* a day that is neither submitted nor approved can still be edited */
                if (timesheetModel.getStatus() == 0 && timesheetModel.getIsApproved() == 0) {
                    // This runs for every day, so the flag and the button box end up reflecting
                    // only the last day drawn.
                    sendedForApproval = true;
                    ButtonBox.setVisible(true);
                    totalHoursBlock.setVisible(true);
                    addHours.setDisable(false);
                } else {
                    sendedForApproval = false;
                    addHours.setDisable(true);
                    ButtonBox.setVisible(false);
                    totalHoursBlock.setVisible(true);
                }
            } catch (IOException ex) {
                logger.info("Error in TimesheetController class in DrawTimeSheetBars Method   " + ex);
            }

        }
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, each padded to two digits. For
     * example, 3725 becomes 01H :02M:05S. Hours are not wrapped, so 90000 gives 25H :00M:00S.
     */
    public String convertIntoHHMMSS(int number) {

        int seconds = number;
        int S = seconds % 60;
        // H first holds total minutes. M takes the minutes within the hour before H is reduced to
        // whole hours.
        int H = seconds / 60;
        int M = H % 60;
        H = H / 60;
        String stsc1 = "";
        String stmn1 = "";
        String sthr1 = "";
        if (String.valueOf(S).length() == 1) {
            stsc1 = "0" + String.valueOf(S);
        } else {
            stsc1 = String.valueOf(S);
        }

        if (String.valueOf(M).length() == 1) {
            stmn1 = "0" + String.valueOf(M);
        } else {
            stmn1 = String.valueOf(M);
        }

        if (String.valueOf(H).length() == 1) {
            sthr1 = "0" + String.valueOf(H);
        } else {
            sthr1 = String.valueOf(H);
        }

        String TimeInHours = String.valueOf(sthr1 + "H :" + stmn1 + "M:" + stsc1 + "S");

        return TimeInHours;
    }

    /**
     * Adds one drop-down item per team member name from the shared member array. Existing items
     * are not cleared, so a second call lists every name twice.
     */
    public void showUsersDropDown() throws JSONException
    {
        for (int i = 0; i < GetUserList.jsonArrayOfListTeamMembersResult.length(); i++) {
            JSONObject c = GetUserList.jsonArrayOfListTeamMembersResult.getJSONObject(i);
            userDropDown.getItems().addAll(c.getString("UserName"));
        }
    }
    /**
     * Finds the member whose UserName equals the drop-down value and stores that member's UserID.
     * With no match, such as an empty selection, idOfSelectedUser keeps its previous value. If two
     * members share a name, the later one wins.
     */
    public void IdOfSelectedUser() throws JSONException {


        for (int i = 0; i < GetUserList.jsonArrayOfListTeamMembersResult.length(); i++) {
            JSONObject c = GetUserList.jsonArrayOfListTeamMembersResult.getJSONObject(i);
            if (c.getString("UserName").equals(userDropDown.getValue())) {
                idOfSelectedUser = c.getInt("UserID");
                System.err.println("idOfSelectedUser--" + idOfSelectedUser);
            }
        }
    }

    /**
     * Fetches the time and break entries for the range into shiftDetailList and tags each entry
     * with dateTo, so that CreateChildBoxesAsPerRequirement can match entries to a day. The static
     * project id, billable flag, tracked hours and paused hours end up holding the last entry's
     * values. Offline, the list is left empty.
     */
    public void getTimeSheetChildBoxData(String dateFrom, String dateTo) throws JSONException, MalformedURLException, URISyntaxException, IOException {
        // The list is cleared first, so a request that returns nothing leaves the day without
        // entries instead of showing the previous day's.
        shiftDetailList.clear();
        String urlTimeSheetShiftDetails = "";
        shiftDetailList.clear();
        IdOfSelectedUser();
        System.err.println("id----------->"+idOfSelectedUser);

        if (loginController.getLogin().getUserId() == null) {
            urlTimeSheetShiftDetails = UtilityClass.URL + "ShiftDetails/Get?companyId=" + DatabaseOffline.CompanyIdOffline + "&loggedUserId=" + DatabaseOffline.UserIdOffilne + "&userId=" + idOfSelectedUser + "&dateFrom=" + dateFrom + "&dateTo=" + dateTo + "&trackId=0&_=1431754595984";

        } else {
            urlTimeSheetShiftDetails = UtilityClass.URL + "ShiftDetails/Get?companyId=" + LoginFx.companyId + "&loggedUserId=" + LoginFx.userId + "&userId=" + idOfSelectedUser + "&dateFrom=" + dateFrom + "&dateTo=" + dateTo + "&trackId=0&_=1431754595984";
        }
        System.err.println("urlTimeSheetShiftDetails---"+urlTimeSheetShiftDetails);
        // rebuild the URI so that characters in the query are encoded
        URI urii = new URI(urlTimeSheetShiftDetails);
        URL url = urii.toURL();
        URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
        urlTimeSheetShiftDetails = uri.toASCIIString();
        JSONObject jSONObject = null;
        JSONArray ja = new JSONArray();
        if (UtilityClass.network()) {
            // GetShiftDetailsResult is an array, and its length is kept in a static field.
            jSONObject = UtilityClass.getJsonObject(urlTimeSheetShiftDetails);
            ja = jSONObject.getJSONArray("GetShiftDetailsResult");
            SizeOfShiftDetailsResult = ja.length();
            if (SizeOfShiftDetailsResult != 0) {
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);
                    timeSheetShiftDetailsEntity = new TimeSheetShiftDetailsEntity();
                    timeSheetShiftDetailsEntity.setAction(c.getString("Action"));
                    timeSheetShiftDetailsEntity.setAuditResult(c.getInt("AuditResult"));
                    timeSheetShiftDetailsEntity.setBreakHours(c.getString("BreakHours"));
                    timeSheetShiftDetailsEntity.setCanReset(c.getString("canReset"));
                    timeSheetShiftDetailsEntity.setChangeInTimesheet(c.getString("ChangeInTimesheet"));
                    timeSheetShiftDetailsEntity.setChangesDoneBy(c.getString("ChangesDoneBy"));
                    timeSheetShiftDetailsEntity.setCreatedBy(c.getString("CreatedBy"));
                    timeSheetShiftDetailsEntity.setCutOffValue(c.getString("CutOffValue"));
                    timeSheetShiftDetailsEntity.setEntryCreatedBy(c.getInt("EntryCreatedBy"));
                    timeSheetShiftDetailsEntity.setExpenseCategory(c.getString("ExpenseCategory"));
                    timeSheetShiftDetailsEntity.setExpenseCategoryId(c.getString("ExpenseCategoryId"));
                    timeSheetShiftDetailsEntity.setExpenseCategoryOther(c.getString("ExpenseCategoryOther"));
                    timeSheetShiftDetailsEntity.setExpenseDescription(c.getString("ExpenseDescription"));
                    timeSheetShiftDetailsEntity.setExpenseId(c.getInt("ExpenseId"));
                    timeSheetShiftDetailsEntity.setExpenseMileage(c.getString("ExpenseMileage"));
                    timeSheetShiftDetailsEntity.setIpAddress(c.getString("IpAddress"));
                    timeSheetShiftDetailsEntity.setIsApproved(c.getString("IsApproved"));
                    timeSheetShiftDetailsEntity.setIsBillable(c.getString("IsBillable"));
                    timeSheetShiftDetailsEntity.setIsCutOff(c.getString("IsCutOff"));
                    timeSheetShiftDetailsEntity.setIsOwnVehicleNo(c.getString("IsOwnVehicleNo"));
                    timeSheetShiftDetailsEntity.setLeaveHours(c.getString("LeaveHours"));
                    timeSheetShiftDetailsEntity.setOldEntries(c.getString("OldEntries"));
                    timeSheetShiftDetailsEntity.setPerDiem(c.getString("PerDiem"));
                    timeSheetShiftDetailsEntity.setProjectId(c.getInt("ProjectId"));
                    timeSheetShiftDetailsEntity.setProjectName(c.getString("ProjectName"));
                    timeSheetShiftDetailsEntity.setStartTime(c.getString("StartTime"));
                    timeSheetShiftDetailsEntity.setStartTimeTT(c.getString("StartTimeTT"));
                    timeSheetShiftDetailsEntity.setStatus(c.getString("Status"));
                    timeSheetShiftDetailsEntity.setStatus_Name(c.getString("Status_Name"));
                    timeSheetShiftDetailsEntity.setStopTime(c.getString("StopTime"));
                    timeSheetShiftDetailsEntity.setStopTimeTT(c.getString("StopTimeTT"));
                    timeSheetShiftDetailsEntity.setTaskId(c.getInt("TaskId"));
                    timeSheetShiftDetailsEntity.setTaskName(c.getString("TaskName"));
                    timeSheetShiftDetailsEntity.setTicketNumber(c.getString("TicketNumber"));
                    timeSheetShiftDetailsEntity.setTimeDuration(c.getString("TimeDuration"));
                    timeSheetShiftDetailsEntity.setTrackDate(c.getString("TrackDate"));
                    timeSheetShiftDetailsEntity.setTrackDescription(c.getString("TrackDescription"));
                    timeSheetShiftDetailsEntity.setTrackHours(c.getString("TrackHours"));
                    timeSheetShiftDetailsEntity.setTrackHoursInDecimals(c.getString("TrackHoursInDecimals"));
                    timeSheetShiftDetailsEntity.setTrackId(c.getInt("TrackId"));
                    timeSheetShiftDetailsEntity.setVehicleNo(c.getString("VehicleNo"));
                    // Callers pass a single day, so dateTo is the entry's day in the same
                    // MM/dd/yyyy form as the date label it is compared with later.
                    timeSheetShiftDetailsEntity.setTempDate(dateTo);
                    timeSheetShiftDetailsEntity.setPausedHours(c.getString("PausedHours"));
                    timeSheetShiftDetailsEntity.setTrackAgent(c.getString("TrackAgent"));
                    // TrackHours is stored twice. The copy read through getTrackedHoursInHHMMSS is
                    // parsed as whole seconds for the HH:MM:SS display.
                    timeSheetShiftDetailsEntity.setTrackedHoursInHHMMSS(c.getString("TrackHours"));
                    timeSheetShiftDetailsEntity.setTrackType(c.getString("TrackType"));
                    timeSheetShiftDetailsEntity.setExceedBreak(c.getString("ExceedBreak"));
                    timeSheetShiftDetailsEntity.setBreakId(c.getString("BreakId"));

                    shiftDetailList.add(timeSheetShiftDetailsEntity);

                    // These statics are overwritten on every pass, so they end with the last entry
                    // of the response.
                    IdOfProject = c.getInt("ProjectId");
                    IsBillable = c.getString("IsBillable");


                    TrackedHours = c.getString("TrackHoursInDecimals");
                    pausedHours = c.getString("PausedHours");
                }
            }
        }
    }
    /**
     * Divides a count of seconds by 3600 and returns the double's text. For example, 5400 gives
     * 1.5 and 3600 gives 1.0. A non-numeric string throws NumberFormatException.
     */
    public String secondsToHours(String seconds) {
        double number = Double.parseDouble(seconds);
        String num = String.valueOf((number / 3600.0));
        return num;
    }
    /**
     * Example: 3725 gives 01:02:05. Hours are not wrapped at 24 and grow past two digits, so
     * 360000 gives 100:00:00.
     */
    public static String secondsToHHMMSS(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
    }
    /**
     * Drops the seconds from a 12-hour hh:mm:ss a time, so 09:05:30 PM becomes 09:05 PM. The
     * result passes through the timeWithoutSeconds field. On a parse error the trace is printed
     * and the field's previous value, null at first, is returned.
     */
    public String HHMMSSToHHMM(String HHMMSS){
        String timeWithSeconds = HHMMSS;

        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm:ss a");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");

        try {
            Date date = inputFormat.parse(timeWithSeconds);
            timeWithoutSeconds = outputFormat.format(date);

            System.out.println("Converted time: " + timeWithoutSeconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeWithoutSeconds;
    }
    /**
     * Same split as convertIntoHHMMSS but with spaced separators and a trailing space. For
     * example, 3725 gives 01H : 02M : 05S followed by a space.
     */
    public String HHMMSS(int temp) {

        long seconds = Long.valueOf(temp);
        long p1 = seconds % 60;
        long p2 = seconds / 60;
        long p3 = p2 % 60;
        p2 = p2 / 60;
        String stringSeconds = "";
        String stringMinutes = "";
        String stringHours = "";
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
        return String.valueOf(stringHours + "H : " + stringMinutes + "M : " + stringSeconds + "S ");
    }

    /****Creating child boxes as per requirement on each date box****/
        public void CreateChildBoxesAsPerRequirement(VBox particularDayDataVBox, TitledPane particularDayData, String Date) throws IOException
        {
            // Fills one day's pane from shiftDetailList and leaveDetailsList. Break boxes are
            // drawn first; then either a no-record box, time boxes only, leave boxes only, or
            // leave boxes followed by time boxes, depending on which lists are empty. Time boxes
            // are limited to entries whose temp date equals Date, and leave boxes to leaves whose
            // day date equals it. Any exception is logged, and the pane keeps what was added so
            // far.
            try 
            {
                    //1-Create break child boxes
                    for (int i = 0; i <shiftDetailList.size(); i++) 
                    {

                         // Break entries are not filtered by date here. They all come from the
                         // single-day request made just before this call.
                         if (shiftDetailList.get(i).getTrackType().equals("Break")) 
                         {

                               FXMLLoader loader = new FXMLLoader(getClass().getResource("/TaldaLor/BreakChildBoxes.fxml"));
                               AnchorPane anchorPaneOfChildBoxFromView = loader.load();
                               loader.getController();
                               Label breakTypeValue = (Label) loader.getNamespace().get("breakTypeValue");
                               Label breakDurationValue = (Label) loader.getNamespace().get("breakDurationValue");
                               Label breakTimeValue = (Label) loader.getNamespace().get("breakTimeValue");
                               Label exceededTimeValue = (Label) loader.getNamespace().get("exceededTimeValue");
                               ImageView deleteBreakButton = (ImageView) loader.getNamespace().get("deleteBreakButton");
                               ImageView bilableOrNot = (ImageView) loader.getNamespace().get("bilableOrNot");
                               Label breakIdLabel = new Label();
                               // This label is never placed in the scene. It only carries the
                               // track id to the delete handler.
                               breakIdLabel.setText(String.valueOf(shiftDetailList.get(i).getTrackId()));
                               breakTypeValue.setText(shiftDetailList.get(i).getTrackDescription());
                               // TrackHours and ExceedBreak count seconds. For example, 900 is
                               // shown as 00H : 15M : 00S.
                               breakDurationValue.setText(HHMMSS(Integer.parseInt(shiftDetailList.get(i).getTrackHours())));
                               breakTimeValue.setText(shiftDetailList.get(i).getTimeDuration());
                               exceededTimeValue.setText(HHMMSS(Integer.parseInt(shiftDetailList.get(i).getExceedBreak())));
                               anchorPaneOfChildBoxFromView.setStyle("-fx-padding: 2;"
                                            + "-fx-border-color: black;"
                                            + "-fx-border-radius: 0;"
                                            + "-fx-border-style: solid inside;"//solid,hidden,inset
                                            + "-fx-background-color:#ffffff;"
                                            + "-fx-border-insets: 0;" + "-fx-border-width: 2;");
                               // check break is billable or not
                               if (!shiftDetailList.get(i).getIsBillable().equals("false")) 
                               {
                                   // Any value other than the exact lowercase string false shows
                                   // the billable icon, so False counts as billable.
                                   bilableOrNot.setVisible(true);
                               }
                               VBox.setMargin(anchorPaneOfChildBoxFromView, new Insets(5, 10, 5, 10));
                               particularDayDataVBox.getChildren().add(anchorPaneOfChildBoxFromView);
                               // to delete break row
                               deleteBreakButton.setOnMouseClicked(event -> confirmDeleteBreakEntry(breakIdLabel, event));
                        }
                    }
                    //2- Neither leave nor timesheet entries: show no record message
                    if (leaveDetailsList.size() < 1 && shiftDetailList.size() < 1) 
                    {
                       // With both lists empty, the day gets a red label with the localized
                       // NoRecord text at a fixed position.
                       System.err.println("NO Record...");
                       AnchorPane anchorPaneForNoRecords = new AnchorPane();
                       Label labelForNoRecordsFound = new Label(UtilityClass.getLocalizationFilter("NoRecord"));
                       labelForNoRecordsFound.setLayoutX(240);
                       labelForNoRecordsFound.setLayoutY(25);
                       labelForNoRecordsFound.setStyle("-fx-font: 18 arial;");
                       labelForNoRecordsFound.setTextFill(Paint.valueOf("red"));
                               
                       anchorPaneForNoRecords.getChildren().addAll(labelForNoRecordsFound); 
                       anchorPaneForNoRecords.setStyle("-fx-padding: 7;"
                                        + "-fx-background-color:#ffffff;"
                                        + "-fx-border-insets: 0;");

                       VBox.setMargin(anchorPaneForNoRecords, new Insets(5, 10, 5, 10));
                       particularDayDataVBox.getChildren().add(anchorPaneForNoRecords);
                       particularDayData.setContent(particularDayDataVBox);

                    }
                    //3- Only timesheet entries, no leave
                    if (leaveDetailsList.size() < 1 && shiftDetailList.size() >= 1)
                    {
                          // Case with time entries and no leave: every TimeTrack entry of this
                          // date gets a ChildBoxes.fxml box.
                          System.err.println("only Shift Details");
                          // Creating child boxes for timesheet entries of respective project
                          for (int i = 0; i < shiftDetailList.size(); i++) 
                          {
                              // Break entries were drawn above, so only TimeTrack entries whose
                              // tagged date matches are taken here.
                              if (shiftDetailList.get(i).getTempDate().equals(Date) && (shiftDetailList.get(i).getTrackType().equals("TimeTrack"))) 
                              {

                                    // A local variable, so each click handler below captures its
                                    // own entry rather than the shared field.
                                    TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity = shiftDetailList.get(i);
                                    // get project id and billable info
                                    IdOfProject = timeSheetShiftDetailsEntity.getProjectId();
                                    IsBillable = timeSheetShiftDetailsEntity.getIsBillable();
                                    FXMLLoader loader = new FXMLLoader(getClass().getResource("/ElvoLor/ChildBoxes.fxml"));
                                    AnchorPane anchorPaneOfChildBoxFromView = loader.load();
                                    loader.getController();
                                    // Declared View Get Values on respective labels fields
                                    Hyperlink projectNameHyperlink = (Hyperlink) loader.getNamespace().get("projectNameHyperlink");
                                    Label taskNme = (Label) loader.getNamespace().get("taskNme");
                                    Label timeDuration = (Label) loader.getNamespace().get("timeDuration");
                                    Label description = (Label) loader.getNamespace().get("description");
                                    Label perDiem = (Label) loader.getNamespace().get("perDiem");
                                    Label perDiemLabel = (Label) loader.getNamespace().get("perdiem");
                                    Label trackedHours = (Label) loader.getNamespace().get("trackedHours");
                                    Label trackId = (Label) loader.getNamespace().get("trackId");
                                    Label StartTime = (Label) loader.getNamespace().get("startTime");
                                    Label EndTime = (Label) loader.getNamespace().get("endTime");
                                    Label pausedHourss = (Label) loader.getNamespace().get("pausedHours");
                                    Label trackedHoursInHHMMSS = (Label) loader.getNamespace().get("trackedHoursInHHMMSS");
                                    ComboBox comboBoxAMPM = (ComboBox) loader.getNamespace().get("comboBoxAMPM");
                                    ImageView deleteImage = (ImageView) loader.getNamespace().get("deleteImage");
                                   // Delete ChildBoxes of respective timesheet
                                    deleteImage.setOnMouseClicked(event -> confirmDeleteTimeEntry(trackId, event));
                                    // The static tracked-hours field ends with the last drawn
                                    // entry's value.
                                    TrackedHours = timeSheetShiftDetailsEntity.getTrackHoursInDecimals();
                                    // Creating label to store start time and end time
                                    Label startTimeLabel = new Label(timeSheetShiftDetailsEntity.getStartTime());
                                    // These labels are never added to the scene. They carry the
                                    // start and stop values, with their TT parts, to the
                                    // edit-screen handler.
                                    Label startTimeLabelTT = new Label(timeSheetShiftDetailsEntity.getStartTimeTT());
                                    Label endTimeLabel = new Label(timeSheetShiftDetailsEntity.getStopTime());
                                    Label endTimeLabelTT = new Label(timeSheetShiftDetailsEntity.getStopTimeTT());
                                    
                                    projectNameHyperlink.setText(timeSheetShiftDetailsEntity.getProjectName());
                                    taskNme.setText(timeSheetShiftDetailsEntity.getTaskName());
                                    timeDuration.setText(timeSheetShiftDetailsEntity.getTimeDuration());
                                    // An empty description is shown as NO DESCRIPTION.
                                    if (timeSheetShiftDetailsEntity.getTrackDescription().equals("")) 
                                    {
                                        description.setText("NO DESCRIPTION");
                                    } 
                                        else 
                                    {
                                        description.setText(timeSheetShiftDetailsEntity.getTrackDescription());
                                    }
                                    // Per diem is shown only for the value yes and hidden for no,
                                    // compared without regard to case. Any other value leaves the
                                    // visibility set in the FXML.
                                    if(HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("yes")) // check per diem approved or not
                                    {
                                             perDiem.setVisible(true);
                                             perDiemLabel.setVisible(true);
                                             perDiem.setText(timeSheetShiftDetailsEntity.getPerDiem());
                                    }
                                  else if(HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("no"))
                                    {
                                             perDiem.setVisible(false);
                                             perDiemLabel.setVisible(false);
                                    }    
                                    pausedHourss.setText(timeSheetShiftDetailsEntity.getPausedHours());
                                    trackedHours.setText(timeSheetShiftDetailsEntity.getTrackHoursInDecimals());
                                    // Tracked seconds are shown as HH:MM:SS.
                                    trackedHoursInHHMMSS.setText(secondsToHHMMSS(Integer.parseInt(timeSheetShiftDetailsEntity.getTrackedHoursInHHMMSS())));
                                    trackId.setText(String.valueOf(timeSheetShiftDetailsEntity.getTrackId()));
                                    StartTime.setText(timeSheetShiftDetailsEntity.getStartTime());
                                    EndTime.setText(timeSheetShiftDetailsEntity.getStopTime());
                                    comboBoxAMPM.setValue(comboBoxAMPM.getValue());
                                    // The project link opens the edit screen with this entry's
                                    // labels, entity and date.
                                    projectNameHyperlink.setOnMouseClicked(event -> openEditHoursScreen(pausedHourss,
                                            startTimeLabel, startTimeLabelTT, endTimeLabel, endTimeLabelTT, projectNameHyperlink,
                                            taskNme, trackId, trackedHours, timeSheetShiftDetailsEntity, Date, event));
                                    // The loaded box is wrapped so that the border style goes on a
                                    // pane this method owns.
                                    AnchorPane anchorPaneofChildBox = new AnchorPane();
                                    anchorPaneofChildBox.getChildren().addAll(anchorPaneOfChildBoxFromView);
                                    //Pause Means disbale
                                    if (Integer.parseInt(timeSheetShiftDetailsEntity.getPausedHours()) > 0) 
                                    {
                                          // A paused entry, one with PausedHours above 0, can
                                          // never be edited from here. A Linux offline entry keeps
                                          // its teal border, and every other agent gets black.
                                          if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux offline")) {
                                              projectNameHyperlink.setDisable(true);
                                              anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for linux offline record
                                                    + "-fx-border-color: #009999;"
                                                    + "-fx-border-radius: 0;"
                                                    + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                    + "-fx-background-color:#ffffff;"
                                                    + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else {
                                              projectNameHyperlink.setDisable(true);
                                              anchorPaneofChildBox.setStyle("-fx-padding: 2;" // for paused records
                                                    + "-fx-border-color: black;"// black
                                                    + "-fx-border-radius: 0;"
                                                    + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                    + "-fx-background-color:#ffffff;"
                                                    + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          }
                                  } 
                                  else 
                                      {
                                          //##################################### Background designing for different types of records ###################//

                                          if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Web") || timeSheetShiftDetailsEntity.getTrackAgent().equals("web") || (timeSheetShiftDetailsEntity.getTrackAgent().equals("bulk"))) {
                                                // Web, web and bulk entries: editing depends on a
                                                // company switch and a user switch, which come from
                                                // the offline store when no user id is loaded.
                                                if (loginController.getLogin().getUserId() == null) {//in offline mode get value from DB
                                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser = DatabaseOffline.AllowEditAutomaticTimeEntryUserInOffline;
                                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany = DatabaseOffline.AllowEditAutomaticTimeEntryCompanyInOffline;
                                                }
                                                //" when both company and user wise setting no" ..user not allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                                    projectNameHyperlink.setDisable(true);
                                                }

                                                //" when company wise edit setting no and user wise yes" ..user not allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                                    projectNameHyperlink.setDisable(true);
                                                }

                                                // " when company wise edit setting yes and user wise no" ..user not allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                                    projectNameHyperlink.setDisable(true);
                                                }
                                                //" when company wise edit setting yes and user wise yes" ..user allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                                    // The link is enabled only when both switches
                                                    // contain yes. contains means any value holding the
                                                    // text no or yes matches. If neither switch holds
                                                    // either word, the link keeps its FXML state.
                                                    projectNameHyperlink.setDisable(false);
                                                }

                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"
                                                + "-fx-border-color: #af39d0; "// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Web_Manual")) {
                                                // Manual web entries get a green border and no edit
                                                // check.
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"
                                                + "-fx-border-color: #4db567;"// forest-green
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("timesheet")) {
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"// for timesheet record
                                                + "-fx-border-color: #4cb4fb;"// sky-blue
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("timesheet_mobile")) {
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"// for timesheet-mobile record
                                                + "-fx-border-color: #4cb4fb;"// sky-blue
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Xamarin")) {
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for xamarin record
                                                + "-fx-border-color: #af39d0;"// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("XamarinManual")) {
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"        // for xamarin manual record
                                                + "-fx-border-color: #4db567;"// forest-green
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux offline")) {
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for linux offline record
                                                + "-fx-border-color: #009999;"
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux")) {
                                                // Linux entries follow the same edit rules as Web,
                                                // and the border is the same purple.
                                                if (loginController.getLogin().getUserId() == null) {//in offline mode get value from DB
                                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser = DatabaseOffline.AllowEditAutomaticTimeEntryUserInOffline;
                                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany = DatabaseOffline.AllowEditAutomaticTimeEntryCompanyInOffline;
                                                }
                                                //" when both company and user wise setting no" ..user not allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                                    projectNameHyperlink.setDisable(true);
                                                }

                                                //" when company wise edit setting no and user wise yes" ..user not allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                                    projectNameHyperlink.setDisable(true);
                                                }

                                                // " when company wise edit setting yes and user wise no" ..user not allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                                    projectNameHyperlink.setDisable(true);
                                                }
                                                //" when company wise edit setting yes and user wise yes" ..user allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                                    projectNameHyperlink.setDisable(false);
                                                }

                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for linux  record
                                                + "-fx-border-color: #af39d0;"// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("silentapp")) {
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for silent app record
                                                + "-fx-border-color: #af39d0;"// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");
                                          } else {
                                            // Any agent not named above gets a grey border.
                                            anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for any other record
                                                    + "-fx-border-color: #d5d5c3;"
                                                    + "-fx-border-radius: 0;"
                                                    + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                    + "-fx-background-color:#ffffff;"
                                                    + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          }
                                    }

                                    // Insets are top, right, bottom, left. The VBox is set as
                                    // content again after each box, and it is the same VBox every
                                    // time.
                                    VBox.setMargin(anchorPaneofChildBox, new Insets(5, 10, 5, 10));
                                    particularDayDataVBox.getChildren().add(anchorPaneofChildBox);
                                    particularDayData.setContent(particularDayDataVBox);
                                    
                               }

                         }
                   }
                   // Creating leave child boxes only if leave exist but no timesheet entry
                   if (leaveDetailsList.size() >= 1 && shiftDetailList.size() < 1) 
                   {
                        // Leave-only case: one box per leave whose day date equals Date. The day's
                        // border turns orange for HOLIDAY and red for any other leave type.
                        System.err.println("Only Leave..");
                        for (LeaveDetailsEntity leaveDetailsList1 : leaveDetailsList) 
                        {
                            if (leaveDetailsList1.getDayDate().equals(Date)) 
                            {
                                AnchorPane anchorPaneForLeaveRecords = new AnchorPane();
                                Label labelForLeaveType = new Label("Leave Type : ");
                                labelForLeaveType.setLayoutX(40);
                                labelForLeaveType.setLayoutY(25);
                                labelForLeaveType.setStyle("-fx-font: 14 arial;");
                                // Each setStyle call replaces the whole inline style, so the label
                                // ends up with only the bold weight. The same holds for the three
                                // labels below.
                                labelForLeaveType.setStyle("-fx-font-weight:Bold;");
                                Label ValueOfLeaveType = new Label(leaveDetailsList1.getLeaveTypeName());
                                ValueOfLeaveType.setLayoutX(120);
                                ValueOfLeaveType.setLayoutY(25);
                                ValueOfLeaveType.setStyle("-fx-font: 12 arial;");
                                ValueOfLeaveType.setStyle("-fx-font-weight:Bold;");

                                Label labelForHours = new Label("Hours : ");
                                labelForHours.setLayoutX(480);
                                labelForHours.setLayoutY(25);
                                labelForHours.setStyle("-fx-font: 14 arial;");
                                labelForHours.setStyle("-fx-font-weight:Bold;");
                                // Leave hours are seconds shown as decimal hours. For example,
                                // 28800 gives 8.0.
                                Label ValueOfHours = new Label(secondsToHours(leaveDetailsList1.getLeaveHours()));
                                ValueOfHours.setLayoutX(540);
                                ValueOfHours.setLayoutY(25);
                                ValueOfHours.setStyle("-fx-font: 12 arial;");
                                ValueOfHours.setStyle("-fx-font-weight:Bold;");

                                anchorPaneForLeaveRecords.getChildren().addAll(labelForLeaveType, ValueOfLeaveType, labelForHours, ValueOfHours);
                                anchorPaneForLeaveRecords.setStyle("-fx-padding: 7;"
                                        + "-fx-background-color:#ffffff;"
                                        + "-fx-border-insets:0;"
                                        + "-fx-border-width: 1;"
                                        + "-fx-border-color: #d5d5c3;");

                                // Changing color of parent title pane i.e leave box(Holiday)
                                if(ValueOfLeaveType.getText().equals("HOLIDAY")) 
                                {
                                    // The leave type must equal HOLIDAY exactly, in upper case, to
                                    // get the orange border.
                                    particularDayData.setStyle(  "-fx-padding: 4;"   
                                    +"-fx-background-color:#ffffff;"  
                                    +"-fx-border-insets:2;"            
                                    +"-fx-border-width: 3;"           
                                    +"-fx-border-color:#ef8934;");
                                } 
                                else // for leave
                                {
                                    particularDayData.setStyle("-fx-padding: 4;"   
                                    +"-fx-background-color:#ffffff;"  
                                    +"-fx-border-insets:2;"            
                                    +"-fx-border-width: 3;"           
                                    +"-fx-border-color: #df5966;");
                                }
                                // This Margin line indicates top,right,bottom,left
                                VBox.setMargin(anchorPaneForLeaveRecords, new Insets(5, 8, 5, 8));
                                particularDayDataVBox.getChildren().add(anchorPaneForLeaveRecords);

                                particularDayData.setContent(particularDayDataVBox);

                            }
                        }
                   }
                   // Both lists hold data: leave boxes for this date come first, then time boxes,
                   // so leave appears above the day's entries.
                   if (leaveDetailsList.size() >= 1 && shiftDetailList.size() >= 1) 
                   {
                        System.err.println("Both Leave & Entries..");
                          // Creating leave child boxes for given date
                        for (LeaveDetailsEntity leaveDetailsList1 : leaveDetailsList) 
                        {
                            if (leaveDetailsList1.getDayDate().equals(Date)) 
                            {

                                AnchorPane anchorPaneForLeaveRecords = new AnchorPane();
                                Label labelForLeaveType = new Label("Leave Type : ");
                                labelForLeaveType.setLayoutX(40);
                                labelForLeaveType.setLayoutY(25);
                                labelForLeaveType.setStyle("-fx-font: 14 arial;");
                                labelForLeaveType.setStyle("-fx-font-weight:Bold;");
                                Label ValueOfLeaveType = new Label(leaveDetailsList1.getLeaveTypeName());
                                ValueOfLeaveType.setLayoutX(120);
                                ValueOfLeaveType.setLayoutY(25);
                                ValueOfLeaveType.setStyle("-fx-font: 12 arial;");
                                ValueOfLeaveType.setStyle("-fx-font-weight:Bold;");

                                Label labelForHours = new Label("Hours : ");
                                labelForHours.setLayoutX(480);
                                labelForHours.setLayoutY(25);
                                labelForHours.setStyle("-fx-font: 14 arial;");
                                labelForHours.setStyle("-fx-font-weight:Bold;");
                                Label ValueOfHours = new Label(secondsToHours(leaveDetailsList1.getLeaveHours()));
                                ValueOfHours.setLayoutX(540);
                                ValueOfHours.setLayoutY(25);
                                ValueOfHours.setStyle("-fx-font: 12 arial;");
                                ValueOfHours.setStyle("-fx-font-weight:Bold;");

                                anchorPaneForLeaveRecords.getChildren().addAll(labelForLeaveType, ValueOfLeaveType, labelForHours, ValueOfHours);
                                anchorPaneForLeaveRecords.setStyle("-fx-padding: 7;"
                                        + "-fx-background-color:#ffffff;"
                                        + "-fx-border-insets:0;"
                                        + "-fx-border-width: 1;"
                                        + "-fx-border-color: #d5d5c3;");
                                // This Margin line indicates top,right,bottom,left
                                VBox.setMargin(anchorPaneForLeaveRecords, new Insets(5, 8, 5, 8));
                                // Changing color of parent title pane i.e leave box(Holiday)

                                if (ValueOfLeaveType.getText().equals("HOLIDAY")) 
                                {
                                    particularDayData.setStyle("-fx-padding: 4;"   
                                        +"-fx-background-color:#ffffff;"  
                                        +"-fx-border-insets:2;"            
                                        +"-fx-border-width: 3;"           
                                        +"-fx-border-color:#ef8934;");
                                } 
                                else {
                                        particularDayData.setStyle("-fx-padding: 4;"   
                                    +"-fx-background-color:#ffffff;"  
                                    +"-fx-border-insets:2;"            
                                    +"-fx-border-width: 3;"           
                                    +"-fx-border-color: #df5966;");
                                }
                                particularDayDataVBox.getChildren().add(anchorPaneForLeaveRecords);
                                particularDayData.setContent(particularDayDataVBox);
                        
                            }

                        }
                        // Creating child boxes for timesheet entries of respective project
                        for (int i = 0; i < shiftDetailList.size(); i++) 
                        {
                            // Same date and TimeTrack filter as the time-only case.
                            if (shiftDetailList.get(i).getTempDate().equals(Date) && (shiftDetailList.get(i).getTrackType().equals("TimeTrack"))) {

                                TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity = shiftDetailList.get(i);
                                // get project id and billable info
                                IdOfProject = timeSheetShiftDetailsEntity.getProjectId();
                                IsBillable = timeSheetShiftDetailsEntity.getIsBillable();
                                FXMLLoader loader = new FXMLLoader(getClass().getResource("/ElvoLor/ChildBoxes.fxml"));
                                AnchorPane anchorPaneOfChildBoxFromView = loader.load();
                                loader.getController();
                                
                                // Declared View Get Values on respective labels fields
                                Hyperlink projectNameHyperlink = (Hyperlink) loader.getNamespace().get("projectNameHyperlink");
                                Label taskNme = (Label) loader.getNamespace().get("taskNme");
                                Label timeDuration = (Label) loader.getNamespace().get("timeDuration");
                                Label description = (Label) loader.getNamespace().get("description");
                                Label perDiem = (Label) loader.getNamespace().get("perDiem");
                                Label perDiemLabel = (Label) loader.getNamespace().get("perdiem");
                                Label trackedHours = (Label) loader.getNamespace().get("trackedHours");
                                Label trackId = (Label) loader.getNamespace().get("trackId");
                                Label StartTime = (Label) loader.getNamespace().get("startTime");
                                Label EndTime = (Label) loader.getNamespace().get("endTime");
                                ComboBox comboBoxAMPM = (ComboBox) loader.getNamespace().get("comboBoxAMPM");
                                Label pausedHourss = (Label) loader.getNamespace().get("pausedHours");
                                Label trackedHoursInHHMMSS = (Label) loader.getNamespace().get("trackedHoursInHHMMSS");
                                // On a day with leave, the delete icon goes through
                                // onDeleteIconClicked, which places its confirmation inside the
                                // outermost AnchorPane. The time-only case uses
                                // confirmDeleteTimeEntry and a Popup instead.
                                ImageView deleteImage = (ImageView) loader.getNamespace().get("deleteImage");
                                //to delete particular row
                                deleteImage.setOnMouseClicked(event -> onDeleteIconClicked(trackId, event));

                                TrackedHours = timeSheetShiftDetailsEntity.getTrackHoursInDecimals();
                                // Creating label to store start time and end time
                                Label startTimeLabel = new Label(timeSheetShiftDetailsEntity.getStartTime());
                                Label startTimeLabelTT = new Label(timeSheetShiftDetailsEntity.getStartTimeTT());
                                Label endTimeLabel = new Label(timeSheetShiftDetailsEntity.getStopTime());
                                Label endTimeLabelTT = new Label(timeSheetShiftDetailsEntity.getStopTimeTT());

                                projectNameHyperlink.setText(timeSheetShiftDetailsEntity.getProjectName());
                                trackedHoursInHHMMSS.setText(secondsToHHMMSS(Integer.parseInt(timeSheetShiftDetailsEntity.getTrackedHoursInHHMMSS())));
                                taskNme.setText(timeSheetShiftDetailsEntity.getTaskName());
                                timeDuration.setText(timeSheetShiftDetailsEntity.getTimeDuration());
                                if (timeSheetShiftDetailsEntity.getTrackDescription().equals("")) {
                                    description.setText("NO DESCRIPTION");
                                } else {
                                    description.setText(timeSheetShiftDetailsEntity.getTrackDescription());
                                }
                                if(HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("yes")) // check per diem approved or not
                                {
                                     perDiem.setVisible(true);
                                     perDiemLabel.setVisible(true);
                                     perDiem.setText(timeSheetShiftDetailsEntity.getPerDiem());
                                }
                                 else if(HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("no"))
                                 {
                                     perDiem.setVisible(false);
                                     perDiemLabel.setVisible(false);
                                 }
                                pausedHourss.setText(timeSheetShiftDetailsEntity.getPausedHours());
                                trackedHours.setText(timeSheetShiftDetailsEntity.getTrackHoursInDecimals());
                                trackId.setText(String.valueOf(timeSheetShiftDetailsEntity.getTrackId()));
                                StartTime.setText(timeSheetShiftDetailsEntity.getStartTime());
                                EndTime.setText(timeSheetShiftDetailsEntity.getStopTime());
                                comboBoxAMPM.setValue(comboBoxAMPM.getValue());
                                // On leave days the project link calls
                                // openEditHoursScreenOnLeaveDay, which takes the start label as
                                // its first argument and leaves TimeSheetFullScreen hidden after
                                // loading.
                                projectNameHyperlink.setOnMouseClicked(event -> openEditHoursScreenOnLeaveDay(startTimeLabel,
                                        pausedHourss, startTimeLabelTT, endTimeLabel, endTimeLabelTT, projectNameHyperlink,
                                        taskNme, trackId, trackedHours, timeSheetShiftDetailsEntity, Date, event));

                                FXMLLoader collapseLoader = new FXMLLoader(getClass().getResource("/QuasaTra/Collapse.fxml"));
                                HBox HBoxOfDayDate = collapseLoader.load();
                                collapseLoader.getController();
                                AnchorPane anchorPaneofChildBox = new AnchorPane();
                                anchorPaneofChildBox.getChildren().addAll(anchorPaneOfChildBoxFromView);
                                if (Integer.parseInt(timeSheetShiftDetailsEntity.getPausedHours()) > 0) // for paused records
                                {
                                    if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux offline")) {
                                        projectNameHyperlink.setDisable(true);
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for linux offline record
                                                + "-fx-border-color: #009999;"
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else {
                                        projectNameHyperlink.setDisable(true);
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;" // for paused records
                                                + "-fx-border-color: black;"// black
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    }
                                } 
                                else 
                                {
                                    //##################################### Background designing for different types of records ###################//

                                    if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Web") || timeSheetShiftDetailsEntity.getTrackAgent().equals("web") || (timeSheetShiftDetailsEntity.getTrackAgent().equals("bulk"))) {

                                        if (loginController.getLogin().getUserId() == null) {
                                            //in offline mode get value from DB
                                            HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser = DatabaseOffline.AllowEditAutomaticTimeEntryUserInOffline;
                                            HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany = DatabaseOffline.AllowEditAutomaticTimeEntryCompanyInOffline;
                                        }
                                        //" when both company and user wise setting no" ..user not allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                            projectNameHyperlink.setDisable(true);
                                        }

                                        //" when company wise edit setting no and user wise yes" ..user not allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                            projectNameHyperlink.setDisable(true);
                                        }

                                        // " when company wise edit setting yes and user wise no" ..user allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                            // Here a company yes with a user no enables the link,
                                            // whereas the time-only case above disables it.
                                            projectNameHyperlink.setDisable(false);
                                        }
                                        //" when company wise edit setting yes and user wise yes" ..user allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                            projectNameHyperlink.setDisable(false);
                                        }
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"
                                                + "-fx-border-color: #af39d0; "// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Web_Manual")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"
                                                + "-fx-border-color: #4db567;"// forest-green
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("timesheet")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"// for timesheet record
                                                + "-fx-border-color: #4cb4fb;"// sky-blue
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("timesheet_mobile")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"// for timesheet-mobile record
                                                + "-fx-border-color: #4cb4fb;"// sky-blue
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Xamarin")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for xamarin record
                                                + "-fx-border-color: #af39d0;"// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("XamarinManual")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"        // for xamarin manual record
                                                + "-fx-border-color: #4db567;"// forest-green
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux offline")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for linux offline record
                                                + "-fx-border-color: #009999;"
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux")) {

                                        if (loginController.getLogin().getUserId() == null) {//in offline mode get value from DB
                                            HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser = DatabaseOffline.AllowEditAutomaticTimeEntryUserInOffline;
                                            HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany = DatabaseOffline.AllowEditAutomaticTimeEntryCompanyInOffline;
                                        }
                                        //" when both company and user wise setting no" ..user not allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                            projectNameHyperlink.setDisable(true);
                                        }

                                        //" when company wise edit setting no and user wise yes" ..user not allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                            projectNameHyperlink.setDisable(true);
                                        }

                                        // " when company wise edit setting yes and user wise no" ..user allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                            // The Linux branch on leave days matches the Web
                                            // branch here: a company yes with a user no also
                                            // enables the link.
                                            projectNameHyperlink.setDisable(false);
                                        }
                                        //" when company wise edit setting yes and user wise yes" ..user allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                            projectNameHyperlink.setDisable(false);
                                        }

                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for linux  record
                                                + "-fx-border-color: #af39d0;"// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("silentapp")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for silent app record
                                                + "-fx-border-color: #af39d0;"// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");
                                    } else {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for any other record
                                                + "-fx-border-color: #d5d5c3;"
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    }
                                }

                                VBox.setMargin(anchorPaneofChildBox, new Insets(5, 10, 5, 10));
                                particularDayDataVBox.getChildren().add(anchorPaneofChildBox);
                            
                                particularDayData.setContent(particularDayDataVBox);


                            }
                    }   
                   }
             }
                catch(Exception ex)
                {
                     // Errors are logged, and the day pane keeps the boxes added before the
                     // failure.
                     logger.info("Error in TimesheetController class in CreateChildBoxesAsPerRequirement Method   " +ex);
                }

       }

    public void getTimeSheetLeaveDetails(String dateFrom, String dateTo, String payClass) {
        String urlTimeSheetLeaveDetails="";
        try {
        	 // The list is cleared first, so offline or after a failure the day shows no leave
        	 // rather than stale leave.
        	 leaveDetailsList.clear();
             /*
         	 * checking that user is online or offline.
         	 */
             if (loginController.getLogin().getUserId() == null) {
                 urlTimeSheetLeaveDetails = UtilityClass.URL + "LeaveDetails/Get?companyId=" + DatabaseOffline.CompanyIdOffline
                         + "&loggedUserId=" + DatabaseOffline.UserIdOffilne + "&userId="
                         + idOfSelectedUser + "&dateFrom=" + dateFrom + "&dateTo=" + dateTo + "&payClass=" + payClass + "&ipAddress=203.0.113.195&_=1432197823833";
             } else {
                 urlTimeSheetLeaveDetails = UtilityClass.URL + "LeaveDetails/Get?companyId=" + LoginFx.companyId
                         + "&loggedUserId=" + LoginFx.userId + "&userId=" + idOfSelectedUser + "&dateFrom=" + dateFrom + "&dateTo=" + dateTo + "&payClass=" + payClass + "&ipAddress=203.0.113.195&_=1432197823833";
             }
             System.err.println("urlTimeSheetLeaveDetails---" + urlTimeSheetLeaveDetails);
                URI urii = new URI(urlTimeSheetLeaveDetails);
			    URL url = urii.toURL();
			    URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
			    urlTimeSheetLeaveDetails = uri.toASCIIString();
			    JSONObject jSONObjectForLeaveDetailsResult = null;
				  JSONArray  ja = new JSONArray();
				  /*
					 * checking that internet is available or not.
					 */
					if(UtilityClass.network()) {
                         //get JSONObject for leave details
                         jSONObjectForLeaveDetailsResult = UtilityClass.getJsonObject(urlTimeSheetLeaveDetails);

                         // GetLeaveDetailsResult is an array of leave rows for the range and pay
                         // class.
                         ja = jSONObjectForLeaveDetailsResult.getJSONArray("GetLeaveDetailsResult");
                         for (int i = 0; i < ja.length(); i++) {
                             JSONObject c = ja.getJSONObject(i);
                            leaveDetailsEntity=new LeaveDetailsEntity();
         					// dayDate is compared with the day's MM/dd/yyyy label when leave boxes
         					// are drawn. leave_hours is stored twice, and getLeaveHours is read as
         					// seconds.
         					leaveDetailsEntity.setDayDate(c.getString("dayDate"));
         					leaveDetailsEntity.setDayName(c.getString("dayName"));
         					leaveDetailsEntity.setLeavePayType(c.getInt("LeavePayType"));
         					leaveDetailsEntity.setLeaveTypeName(c.getString("leaveTypeName"));
         					leaveDetailsEntity.setLeave_hours(c.getString("leave_hours"));
         					leaveDetailsEntity.setLeave_hours_in_decimal(c.getString("leave_hours_in_decimal"));
         					leaveDetailsEntity.setShifT_Track_hours(c.getInt("shifT_Track_hours"));
         					leaveDetailsEntity.setStrUserName(c.getString("strUserName"));
         					leaveDetailsEntity.setUserId(c.getInt("userId"));
         					leaveDetailsEntity.setUserStatus(c.getString("userStatus"));
         					leaveDetailsEntity.setShiftHours(c.getString("ShiftHours"));
         					leaveDetailsEntity.setLeaveHours(c.getString("leave_hours"));
         					leaveDetailsList.add(leaveDetailsEntity);
                         }
                     }
			
		} catch (JSONException | MalformedURLException | URISyntaxException e) {

            System.out.println("Exception "+e);
            logger.info("Error in TimesheetController class in getTimeSheetLeaveDetails Method   " + e);
        }
    }
    
   
    //get short day name for a MM/dd/yyyy date
    public String getDayNameByDate(String Date) {

      // Splits an MM/dd/yyyy string on slashes and sets a Calendar to that date, subtracting 1
      // from the month because Calendar months start at 0. The result is an upper-case
      // three-letter name such as MON. A string without two slashes throws
      // ArrayIndexOutOfBoundsException.
      String[] timing = Date.split("/");
      String month = timing[0];
      String day = timing[1];
      String year = timing[2];

      Calendar c = Calendar.getInstance();
      c.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));

      String dayOfWeek = getDayOfWeek(c.get(Calendar.DAY_OF_WEEK));
      return dayOfWeek.toUpperCase();
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values 1 to 7 to SUN through SAT. Any other value gives an empty
     * string.
     */
    private static String getDayOfWeek(int value) {
      String day = "";
      switch (value) {
      case Calendar.SUNDAY:
        day = "SUN";
        break;
      case Calendar.MONDAY:
        day = "MON";
        break;
      case Calendar.TUESDAY:
        day = "TUE";
        break;
      case Calendar.WEDNESDAY:
        day = "WED";
        break;
      case Calendar.THURSDAY:
        day = "THU";
        break;
      case Calendar.FRIDAY:
        day = "FRI";
        break;
      case Calendar.SATURDAY:
        day = "SAT";
        break;
      }
      return day;
    }

   
    /**
     * Saves the loaded week as a draft. It checks the network, requires at least one tracked hour
     * across the week, and turns the breaks in copyList into a BREAK XML block. It then posts the
     * week through sendTimeSheetForApproval with isDraft 1. The server's StatusMsg picks the
     * pop-up, and only a status outside the three known ones falls through to clear the accordion
     * and hide the buttons.
     */
    public void ActionOnSaveAsDraft() throws IOException {

          try {
        	   // The button stays disabled while saving. The pop-up close handlers re-enable it,
        	   // and so does the end of this method.
        	   saveAsDraft.setDisable(true);
              
               /*
           	 * checking that internet is available or not.
           	 */
               if (!UtilityClass.network()) {
                 String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable"); 
                 CallTheCustomPopUpForInternet(msg);
                   return;
               }
              
               ArrayList<TimesheetModel> tempChechList = new ArrayList<>();
               ArrayList<TimesheetModel> tempCheck = new ArrayList<>(tempChechList);
               tempChechList.clear();
               double totalHours=0.00;
               // Index 7, the empty model appended after the seven days, is kept out of the lists.
               // The sum adds TrackhoursInDecimal of the timesheetModel field after each step, and
               // below 1 the save stops; an all-zero week, for example, sums to 0 and is rejected.
               for (int i = 0; i < timeSheetDataList.get(0).getTimesheetModelList().size(); i++) {
                   if (i != 7) {
                       timesheetModel = timeSheetDataList.get(0).getTimesheetModelList().get(i);
                       tempChechList.add(timesheetModel);
                       tempCheck.add(timesheetModel);
                   }
                   String Hours=timesheetModel.getTrackhoursInDecimal();
                   double TotalHours=Double.parseDouble(Hours);
                   totalHours=totalHours+TotalHours;
               }
               if(totalHours<1)
               {
            		String msg = UtilityClass.getLocalizationFilter("PleaseEnterHour");
	            	CallTheCustomPopUp(msg);	
            	   System.err.println("PleaseEnterHour"); 
            	   return;
               }
                 tempDate.split("-");
                 String dateFrom=startdate;
                 String dateTo =enddate;
                 String SelectedDate="";
                 // IsPremier is read from the loaded shift details, so a week must have been
                 // loaded.
                 IsPremier= timeSheetShiftDetail.getIsPremier();
                
                // Each selected break with cumulative hours above 0 adds a BREAKRECORD. When
                // TimesheetApproval is 1 and IsPremier is 0, its date is also appended to
                // SelectedDate, so two such breaks give two dates joined by a comma.
                if(!copyList.isEmpty()){
                	for (TempShiftDetailEntity entity : copyList) {
                		double cummulativehr = Double.parseDouble(entity.getCummulativeHours());
                		if (TimesheetApproval == 1 && IsPremier == 0){
    						if(cummulativehr>0){
                		  if(SelectedDate.equalsIgnoreCase("")){
								SelectedDate=entity.getBREAKDATE();
							}else{
								SelectedDate=SelectedDate+","+entity.getBREAKDATE();
							}
    						}
                		}
                		if(cummulativehr>0){
                           xmlBreak += "<BREAKRECORD>\n" + "	<BREAK_DATE>"
                                   + entity.getBREAKDATE() + "</BREAK_DATE>\n" + "	<BREAK_NAME>"
                                   + entity.getBREAK_NAME() + "</BREAK_NAME>\n"
                                   + "	<BREAK_START_TIME>" + entity.getBREAK_START_TIME()
                                   + "</BREAK_START_TIME>\n" + "	<BREAK_STOP_TIME>"
                                   + entity.getBREAK_STOP_TIME() + "</BREAK_STOP_TIME>\n"
                                   + "	<BREAK_BILLABLE>" + entity.getBREAK_BILLABLE()
                                   + "</BREAK_BILLABLE>\n" + "	<BREAK_SHIFT>"
                                   + entity.getBREAK_SHIFT_ID() + "</BREAK_SHIFT>\n"
                                   + "</BREAKRECORD>";
                		}
                    }
                	// The selection is cleared once the XML is built, whatever the server later
                	// answers.
                	copyList.clear();
                	selectTimeSheetShiftDetailList.clear();
                  }
            
                try {
                    String dateformat = "MM/dd/yyyy";
                    if (dateformat.equalsIgnoreCase("dd/mm/yyyy")) {

                        String[] datestart = dateFrom.split("/");
                        dateFrom = datestart[1].toString() + "/" + datestart[0].toString() + "/" + datestart[2].toString();

                        String[] dateend = dateTo.split("/");
                        dateTo = dateend[1].toString() + "/" + dateend[0].toString() + "/" + dateend[2].toString();
                    }
                    // The records are wrapped in a BREAK element. With no selected breaks the
                    // payload carries only the empty wrapper.
                    xmlBreak = "<BREAK>\n\t" + xmlBreak + "</BREAK>";

                    JSONObject object = new JSONObject();

                    // A null LoginFx.userId marks an offline session, and the ids then come from
                    // DatabaseOffline. The payload is otherwise the same.
                    if (LoginFx.userId == null) {
                        object.put("UserId", idOfSelectedUser);
                        object.put("companyId", DatabaseOffline.CompanyIdOffline);
                        object.put("dateFrom", dateFrom);
                        object.put("dateTo", dateTo);
                        object.put("isDraft", 1);
                        object.put("loggedinUserId", DatabaseOffline.UserIdOffilne);
                        object.put("xmlForBreak", xmlBreak);

                    } else {
                        object.put("UserId", idOfSelectedUser);
                        object.put("companyId", LoginFx.companyId);
                        object.put("dateFrom", dateFrom);
                        object.put("dateTo", dateTo);
                        object.put("isDraft", 1);
                        object.put("loggedinUserId", LoginFx.userId);
                        object.put("xmlForBreak", xmlBreak);
                    }
                    // Reset right after use so that a later save starts with no records.
                    xmlBreak = "";
                   
                    if (TimesheetApproval == 1 && IsPremier == 0) {
                  		object.put("SelectedDates",SelectedDate);
					}
                   
                    JSONObject jsonObject = new JSONObject();
                    // sendTimeSheetForApproval returns null when offline or on error. A reply that
                    // cannot be read ends in one of the catches below, and result keeps the value
                    // of any earlier call.
                    jsonObject = UtilityClass.getJsonObjectFromString(
                            sendTimeSheetForApproval(object));
                    try {
                        result = jsonObject.getString("StatusMsg");
                    } catch (Exception ex) {
                        logger.info("Error in TimesheetController class in ActionOnSaveAsDraft Method   " + ex);
                    }

                } catch (Exception ex) {
                    logger.info("Error in TimesheetController class in ActionOnSaveAsDraft Method   " + ex);
                }
               
               
                // success, TIMERALREADYRUNNING and TIMERALREADYPAUSED each show their localized
                // message and return early. Any other status shows RecordNotSaved and continues to
                // the clearing below.
                if(result.equalsIgnoreCase("success")){
                		String msg = UtilityClass.getLocalizationFilter("RecordSuccessfullySaved");
                		CallTheCustomPopUp(msg);
                		 System.err.println("RecordSuccessfullySaved");
                		 return;
                }else if(result.equalsIgnoreCase("TIMERALREADYRUNNING")){
    				String msg = UtilityClass.getLocalizationFilter("TIMERALREADYRUNNING");
                	CallTheCustomPopUp(msg);
                	System.err.println("TIMERALREADYRUNNING");
    				 return;
    			}else if(result.equalsIgnoreCase("TIMERALREADYPAUSED")){
                	String msg = UtilityClass.getLocalizationFilter("TIMERALREADYPAUSEDSAVEASDRAFT");
                	CallTheCustomPopUp(msg);
                	 System.err.println("TIMERALREADYPAUSEDSAVEASDRAFT");
    	             return;
    	       }else{
    	    	   		String msg = UtilityClass.getLocalizationFilter("RecordNotSaved");
            		CallTheCustomPopUp(msg);
            		System.err.println("RecordSuccessfullySaved");
    	       }
     				 
           	   // Reached only for an unrecognized status. The week is cleared, the totals and
           	   // buttons are hidden, and the draft button is re-enabled.
           	   accordionOfDayEntry.getPanes().clear();
     		   totalHoursBlock.setVisible(false);
     		   saveAsDraft.setVisible(false);
     		   sendForApproval.setVisible(false);
     		   xmlBreak = "";
                saveAsDraft.setDisable(false);
        } catch (Exception ex) {
            logger.info("Error in TimesheetController class in ActionOnSaveAsDraft Method   " + ex);
        }
    }

    
    /**
     * Sends the loaded week for approval. It follows the same steps as ActionOnSaveAsDraft with
     * isDraft 0, but a break record needs a whole-hour part above 0, and success leads back to the
     * date picker instead of clearing the view.
     */
    public void ActionOnSendForApproval() throws IOException {

        try {
        	  sendForApproval.setDisable(true);
              /*
          	 * checking that internet is available or not.
          	 */
               if (!UtilityClass.network()) {
                 String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable"); 
                 CallTheCustomPopUpForInternet(msg);
                   return;
               }
            
               ArrayList<TimesheetModel> tempChechList = new ArrayList<>();
               ArrayList<TimesheetModel> tempCheck = new ArrayList<>(tempChechList);
               tempChechList.clear();
               tempCheck.clear();
               double totalHours=0.0;
              for (int i = 0; i < timeSheetDataList.get(0).getTimesheetModelList().size(); i++) {
                  if (i != 7) {
                      timesheetModel = timeSheetDataList.get(0).getTimesheetModelList().get(i);
                      tempChechList.add(timesheetModel);
                      tempCheck.add(timesheetModel);
                  }
                  String Hours=timesheetModel.getTrackhoursInDecimal();
                  double TotalHours=Double.parseDouble(Hours);
                  totalHours=totalHours+TotalHours;
              }
                for (TimesheetModel l : tempChechList) {
                     for (TempShiftDetailEntity detail : copyList) {
                         if (l.getDayofWeek().equalsIgnoreCase(detail.getBREAKDATE())) {
                             tempCheck.remove(l);
                         }
                     }
                 }

                 double trackedHOurs=0.0;
                 double nonWorkingHours=0.0;
                 double totalTempHours=0.0;
                 for (TimesheetModel l : tempCheck) {
                	 trackedHOurs = Double.parseDouble(l.getTrackhoursInDecimal());
                	 nonWorkingHours = Double.parseDouble(l.getNonWorkingHoursInDecimal());
                	 totalTempHours=totalTempHours+(trackedHOurs-nonWorkingHours);
                 }
                 if(totalHours<1)
                 {
                 		String msg = UtilityClass.getLocalizationFilter("PleaseEnterHour");
    	                   CallTheCustomPopUp(msg);
                   
                    return;
                 }
                 
                tempDate.split("-");
                 String dateFrom=startdate;
                 String dateTo =enddate;
                 String SelectedDate="";
                
                if(!copyList.isEmpty()){
                	for (TempShiftDetailEntity entity : copyList) {	
                		double ch = Double.parseDouble(entity.getCummulativeHours());
                		// The cast truncates toward zero, so 6.9 cumulative hours gives 6 and 0.5
                		// gives 0, and a break with 0 is not sent.
                		int hours=(int) ch;
                		if (hours > 6) {
    						if(entity.getBreakChecked()==0){
    						}
                		}
                		// Dates join SelectedDate only when TimesheetApproval is 1 and IsPremier
                		// is 0, as in the draft path.
                		if (TimesheetApproval == 1 && IsPremier == 0){ 
    						if(hours>0){
                		  if(SelectedDate.equalsIgnoreCase("")){
								SelectedDate=entity.getBREAKDATE();
							}else{
								SelectedDate=SelectedDate+","+entity.getBREAKDATE();
							}
    						}
                		}
                		if(hours>0){
                           xmlBreak += "<BREAKRECORD>\n" + "	<BREAK_DATE>"
                                   + entity.getBREAKDATE() + "</BREAK_DATE>\n" + "	<BREAK_NAME>"
                                   + entity.getBREAK_NAME() + "</BREAK_NAME>\n"
                                   + "	<BREAK_START_TIME>" + entity.getBREAK_START_TIME()
                                   + "</BREAK_START_TIME>\n" + "	<BREAK_STOP_TIME>"
                                   + entity.getBREAK_STOP_TIME() + "</BREAK_STOP_TIME>\n"
                                   + "	<BREAK_BILLABLE>" + entity.getBREAK_BILLABLE()
                                   + "</BREAK_BILLABLE>\n" + "	<BREAK_SHIFT>"
                                   + entity.getBREAK_SHIFT_ID() + "</BREAK_SHIFT>\n"
                                   + "</BREAKRECORD>";
                          System.err.println("xmlBreak-->" + xmlBreak);
                		}
                    }
                  }
                	
                	// Unlike the draft path, this clearing runs even when copyList was already
                	// empty.
                	copyList.clear();
                	selectTimeSheetShiftDetailList.clear();
                	
                try {
                    String dateformat = "MM/dd/yyyy";
                    if (dateformat.equalsIgnoreCase("dd/mm/yyyy")) {

                        String[] dateend = dateTo.split("/");
                        dateTo = dateend[1].toString() + "/" + dateend[0].toString() + "/" + dateend[2].toString();
                    }
                    xmlBreak = "<BREAK>\n\t" + xmlBreak + "</BREAK>";

                    JSONObject object = new JSONObject();

                    if (LoginFx.userId == null) {
                        object.put("UserId", idOfSelectedUser);
                        object.put("companyId", DatabaseOffline.CompanyIdOffline);
                        object.put("dateFrom", dateFrom);
                        object.put("dateTo", dateTo);
                        object.put("isDraft", 0);
                        object.put("loggedinUserId", DatabaseOffline.UserIdOffilne);
                        object.put("xmlForBreak", xmlBreak);

                    } else {
                        object.put("UserId", idOfSelectedUser);
                        object.put("companyId", LoginFx.companyId);
                        object.put("dateFrom", dateFrom);
                        object.put("dateTo", dateTo);
                        object.put("isDraft", 0);
                        object.put("loggedinUserId", LoginFx.userId);
                        object.put("xmlForBreak", xmlBreak);
                    }
                    xmlBreak = "";
                    if (TimesheetApproval == 1 && IsPremier == 0) {
                  		object.put("SelectedDates",SelectedDate);
					}
                   
                    JSONObject jsonObject = new JSONObject();
                    jsonObject = UtilityClass.getJsonObjectFromString(
                            sendTimeSheetForApproval(object));
                    try {
                        result = jsonObject.getString("StatusMsg");
                    } catch (Exception ex) {
                        logger.info("Error in TimesheetController class in ActionOnSendForApproval Method   " + ex);
                    }

                } catch (Exception ex) {
                    logger.info("Error in TimesheetController class in ActionOnSendForApproval Method   " + ex);
                }
               
                // On success the data block is hidden, the picker is reset to today's date in the
                // login time zone, and the week field is hidden.
                if(result.equalsIgnoreCase("success")){
                		String msg = UtilityClass.getLocalizationFilter("TimesheetSentForApprovalSuccessfully");
                		CallTheCustomPopUp(msg);
                 
                		TimeSheetDataBlock.setVisible(false);
                		TimeSheetFullScreen.setVisible(true);
                		StartDate.setValue(timeZoneDateToLocaleDate());
                		dateTextField.setVisible(false);
                		return;
                }else if(result.equalsIgnoreCase("TIMERALREADYRUNNING")){
                	String msg = UtilityClass.getLocalizationFilter("TIMERALREADYRUNNINGINSENDFORAPRROVAL");
                	CallTheCustomPopUp(msg);
                    System.err.println("TIMERALREADYRUNNING");
     				 return;
    				 
    			}else if(result.equalsIgnoreCase("TIMERALREADYPAUSED")){
    				String msg = UtilityClass.getLocalizationFilter("TIMERALREADYPAUSEDSENDFORAPPROVAL");
                 CallTheCustomPopUp(msg);
                 System.err.println("TIMERALREADYPAUSEDSENDFORAPPROVAL");
    	             return;
    	       }else{
              		// Any status other than the three handled ones is reported as an already
              		// submitted timesheet.
              		String msg = UtilityClass.getLocalizationFilter("TIMESHEETALREADYSUBMITTED");
            		CallTheCustomPopUp(msg);
            		System.err.println("TIMESHEETALREADYSUBMITTED");
    	       }
               		
           	   accordionOfDayEntry.getPanes().clear();
     		   totalHoursBlock.setVisible(false);
     			
     		   saveAsDraft.setVisible(false);
     		   sendForApproval.setVisible(false);
     		   xmlBreak = "";
     		   sendForApproval.setDisable(false);
        } catch (Exception ex) {

            logger.info("Error in TimesheetController class in ActionOnSendForApproval Method   " + ex);
        }

    }

    /**
     * send request for save as draft and send for approval.
     */
    public static String sendTimeSheetForApproval(JSONObject object) {
        // Posts the payload to Timesheet/SendForApproval through UtilityClass.postUrl and returns
        // the reply text. Offline, or after any exception, which is printed, it returns null.
        String result = null;
        try {
        	/*
        	 * checking that internet is available or not.
        	 */
            if (UtilityClass.network()) {
                HttpURLConnection connection = null;
                URI urii = new URI(UtilityClass.URL + "Timesheet/SendForApproval");
                URL url = urii.toURL();
                result = UtilityClass.postUrl(object, url);
            }
        } catch (Exception e1) {
            System.out.println("Exception "+e1);
        }
        return result;
    }

    /**
     * Deletes time entry pId with a GET to TimeSheet/Delete. modifiedBy and companyID come from
     * the offline store or from a fresh LoginController's login. The reply is read in full and
     * discarded, and IO errors are logged rather than rethrown, so callers continue whatever the
     * outcome.
     */
    void delteEntry(int pId) throws URISyntaxException {
        try {
            LoginController login = new LoginController();
          URL url ;

            try {
                if (login.getLogin().getUserId() == null) {
                    URI urii = new URI(UtilityClass.URL + "TimeSheet/Delete?modifiedBy=" + DatabaseOffline.UserIdOffilne + "&deletedIDs=" + pId + "&companyID=" + DatabaseOffline.CompanyIdOffline + "&_=1432198605350");
                    url = urii.toURL();
                } else {
                    URI urii = new URI(UtilityClass.URL + "TimeSheet/Delete?modifiedBy=" + login.getLogin().getUserId() + "&deletedIDs=" + pId + "&companyID=" + login.getLogin().getCompanyId() + "&_=1432198605350");
                    url = urii.toURL();

                }

                // A plain GET that follows redirects. The ids travel in the query string.
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setAllowUserInteraction(false);
                c.setInstanceFollowRedirects(true);
                c.setRequestMethod("GET");
                c.connect();
                InputStream is = c.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                String line;
                StringBuffer response = new StringBuffer();
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                    response.append('\r');
                }
                rd.close();

            } catch (IOException ex) {
                logger.info("Error in TimesheetController class in delteEntry Method   " + ex);
            }

        } catch (Exception ex) {
            logger.info("Error in TimesheetController class in delteEntry Method   " + ex);
        }
    }
    /**
     * Deletes break entry Breakid with a POST to UpdateOrDeleteEntries, sending ActionType=Delete
     * in the query, an empty body and the login's bearer token. When the reply equals
     * DeletedSuccessfully, ignoring case, the weekly load is rerun on the FX thread. Any other
     * reply or error changes nothing on screen.
     */
    void deleteTheBreakEntry(int Breakid) throws URISyntaxException {

        try {
             URI uri = new URI(UtilityClass.UrlForBreak + "UpdateOrDeleteEntries?ids="+Breakid+"&ActionType=Delete");
            URL url = uri.toURL();
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setAllowUserInteraction(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json, text/plain, */*");
            String authToken = loginController.getLogin().getToken();
            connection.setRequestProperty("Authorization", "Bearer " + authToken);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            String bodyData = "";
            // The body is empty, so Content-Length is 0, and the id is carried by the query
            // string.
            byte[] outputBytes = bodyData.getBytes("UTF-8");
            connection.setRequestProperty("Content-Length", String.valueOf(outputBytes.length));
            OutputStream os = connection.getOutputStream();
            os.write(outputBytes);
            os.flush();
            os.close();
            InputStream inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder responseBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                responseBuilder.append(line);
            }
            reader.close();
            String responseOfBreak = responseBuilder.toString();
            System.out.println("Response Delete Break . : " + responseOfBreak);
            // The reload is posted with Platform.runLater because it touches controls.
            if (responseOfBreak.equalsIgnoreCase("DeletedSuccessfully")) {                   
                    Platform.runLater(() -> {
                        try {                            
                           ActionOfGetTimeSheet();
                        } catch (Exception ex) {
                            java.util.logging.Logger.getLogger(Attendance.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    
    }
    /**
     * Only sets the formatter to at least two fraction digits. Neither argument is read.
     */
    @FXML
    public void SendValueForFinalTotalHours(Double valueForFinalHours, Double Duration) {
        nf.setMinimumFractionDigits(2);
    }

    /**
     * Drops the first five characters of LoginController.DateAccordingToTimezone, replaces spaces
     * with dashes and parses the rest as dd-MMM-yyyy. The remainder must therefore be a two-digit
     * day, a short month name in the default locale and a four-digit year, separated by single
     * spaces.
     */
    public static LocalDate timeZoneDateToLocaleDate() {
        String date = LoginController.DateAccordingToTimezone.substring(5);
        String formattedDate = date.replace(" ", "-");
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MMM-yyyy");
        LocalDate dateTime = LocalDate.parse(formattedDate, dtf);

        return dateTime;
    }

    /**
     * Builds a message box in code: a translucent black label covers the window, and a white 368
     * by 208 panel with a header, logo, message and OK button sits on top. Both are added to the
     * outermost AnchorPane above TimeSheetBlankWhiteScreen. OK or the cross removes the box and
     * re-enables the draft and approval buttons, and getAttendance is re-enabled at once.
     */
    public void CallTheCustomPopUp(String messege) {
        final String msg = messege;
        Label label = new Label();
        Label labelForMsg = new Label(msg);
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
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(95);
        labelForMsg.setLayoutY(67);

        // Mac and Windows get 10pt message text, and other systems get 8pt.
        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");

        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");

        }
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);

        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);

        label.setPrefWidth(1042);
        label.setPrefHeight(750);
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);

        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);

        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

        label.setStyle("-fx-background-color: black;"
                + "-fx-opacity: 0.2;");

        // findOuterAnchorPane returns null when the scene root is not an AnchorPane, and adding
        // the box at the end would then throw NullPointerException.
        AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);

        // Both close paths remove the box and re-enable the draft and approval buttons.
        final EventHandler<ActionEvent> eventonOK = event -> closePopUpWithAction(outerAnchorPane, anchorPaneOfPopUp, event);
        final EventHandler<MouseEvent> eventonCross = mouseEvent -> closePopUpWithMouse(outerAnchorPane, anchorPaneOfPopUp, mouseEvent);

        imageViewCross.setOnMouseClicked(eventonCross);
        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        // Re-enabled as soon as the box opens, without waiting for it to close.
        getAttendance.setDisable(false);
    }

    /**
     * Same layout as CallTheCustomPopUp with a 942-wide dimming label. The draft, approval and
     * getAttendance buttons are re-enabled as soon as it opens. OK only removes the box, while the
     * cross also re-enables the draft and approval buttons.
     */
    public void CallTheCustomPopUpDeleteBreak(String messege) {
        final String msg = messege;
        Label label = new Label();
        Label labelForMsg = new Label(msg);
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
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(95);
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

        label.setStyle("-fx-background-color: black;"
                + "-fx-opacity: 0.2;");

        AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);

        // OK goes through a static handler that only removes the box.
        final EventHandler<ActionEvent> eventonOK = event -> closeDeleteBreakPopUpWithAction(outerAnchorPane, anchorPaneOfPopUp, event);
        final EventHandler<MouseEvent> eventonCross = mouseEvent -> closeDeleteBreakPopUpWithMouse(outerAnchorPane, anchorPaneOfPopUp, mouseEvent);

        imageViewCross.setOnMouseClicked(eventonCross);
        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        getAttendance.setDisable(false);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    /**
     * Same box again. OK first reruns the weekly load and then removes the box, while the cross
     * only removes it and re-enables the draft and approval buttons.
     */
    public void CallTheCustomPopUpDeleteIcon(String messege) {
        final String msg = messege;
        Label label = new Label();
        Label labelForMsg = new Label(msg);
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
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(95);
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

        label.setStyle("-fx-background-color: black;"
                + "-fx-opacity: 0.2;");

        AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);

        // OK is the refresh path that reloads the week after a delete.
        final EventHandler<ActionEvent> eventonOK = event -> refreshTimeSheetAndClosePopUp(outerAnchorPane, anchorPaneOfPopUp, event);
        final EventHandler<MouseEvent> eventonCross = mouseEvent -> closeDeleteIconPopUpWithMouse(outerAnchorPane, anchorPaneOfPopUp, mouseEvent);

        imageViewCross.setOnMouseClicked(eventonCross);
        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        getAttendance.setDisable(false);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    //this function that will perform when there is no internet.
    public void CallTheCustomPopUpForInternet(String Message) {

        // Same box as CallTheCustomPopUp with a connection image above the message and the OK
        // button six pixels lower. OK only removes the box, while the cross also re-enables the
        // draft and approval buttons.
        Label label = new Label();
        Label labelForMsg = new Label(Message);
        Label labelForHeader = new Label();
        ImageView imageForInternet = new ImageView();
        Image internetImage = new Image("/image/notconnected.gif");

        imageForInternet.setImage(internetImage);
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();
        ImageView imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

        imageForInternet.setFitWidth(108.0);
        imageForInternet.setFitHeight(44.0);
        imageForInternet.setLayoutX(130.0);
        imageForInternet.setLayoutY(45.0);

        imageForTalygen.setFitWidth(75.0);
        imageForTalygen.setFitHeight(10.0);
        imageForTalygen.setLayoutX(4.0);
        imageForTalygen.setLayoutY(13.0);

        imageViewCross.setFitWidth(12.0);
        imageViewCross.setFitHeight(11.0);
        imageViewCross.setLayoutX(341.0);
        imageViewCross.setLayoutY(13.0);
        imageViewCross.setStyle("-fx-cursor: HAND;");

        ok.setMinWidth(93.0);
        ok.setMinHeight(30.0);
        ok.setLayoutX(140.0);
        ok.setLayoutY(168.0);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");


        labelForMsg.setPrefWidth(285.0);
        labelForMsg.setPrefHeight((71.0));
        labelForMsg.setLayoutX(70.0);
        labelForMsg.setLayoutY(90.0);

        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39.0);
        labelForHeader.setPrefWidth(371.0);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen, imageForInternet);

        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);

        label.setPrefWidth(942);
        label.setPrefHeight(750);
        AnchorPaneForPopUp.setPrefWidth(368.0);
        AnchorPaneForPopUp.setPrefHeight(208.0);
        AnchorPaneForPopUp.setLayoutX(286.0);
        AnchorPaneForPopUp.setLayoutY(269.0);

        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);

        // The OK handler is static and only removes the box.
        EventHandler<ActionEvent> eventonOK = (ActionEvent e) ->
                closeInternetPopUpWithAction(outerAnchorPane, anchorPaneOfPopUp, e);

        imageViewCross.setOnMouseClicked((t1) ->
                closeInternetPopUpWithMouse(outerAnchorPane, anchorPaneOfPopUp, t1));

        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        getAttendance.setDisable(false);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    /**
     * Climbs from the node's grandparent and returns the first ancestor that is an AnchorPane and
     * has no parent, which means the scene root when that root is an AnchorPane. Otherwise it
     * returns null. A node with no parent throws NullPointerException at the first step.
     */
    public static AnchorPane findOuterAnchorPane(Node node) {
        // Start with the grandparent of the given node
        Parent parent = node.getParent().getParent();
        while (parent != null) {
            // Check if the current parent is an AnchorPane
            if (parent instanceof AnchorPane && isOutermostAnchorPane(parent)) {
                return (AnchorPane) parent;
            }
            parent = parent.getParent(); // Move up the hierarchy
        }
        return null; // No outermost anchor pane found
    }

    // Helper method to check if the AnchorPane is the outermost one
    private static boolean isOutermostAnchorPane(Parent parent) {
        return parent.getParent() == null; // If no parent, it's the outermost
    }


    /**
     * Loads every check-in and check-out record with the token request and rebuilds the accordion.
     * Records are grouped by the yyyy-MM-dd part of attend_date, in the order they arrive. Each
     * day becomes an AttendeeBoxes.fxml TitledPane that holds one pane per record with a check-in,
     * each followed by that record's breaks. It runs on the FX thread from initialize's succeeded
     * step, and any exception is printed and leaves whatever was built up to that point.
     */
    public void getTheDataCheckInCheckOut() {
        try {
            String url = UtilityClass.UrlForCheckINOut + "GetCheckInOut";
            JSONObject jsonObject = UtilityClass.getJsonObjectWithToken(url);
            accordionOfDayEntry.getPanes().clear();

            // A null reply, or one without Result, leaves the accordion empty without showing
            // noRecords.
            if (jsonObject != null && jsonObject.has("Result")) {
                String resultStr = jsonObject.getString("Result");
                // Result is itself a JSON string, so it is parsed a second time.
                resultJson = new JSONObject(resultStr);
                checkInOutArray = resultJson.getJSONArray("CheckInOutData");

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat groupDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                // Group entries by date
                Map<String, List<JSONObject>> groupedByDate = new LinkedHashMap<>();
                // LinkedHashMap keeps the days in the order the server lists them. An attend_date
                // not in yyyy-MM-dd'T'HH:mm:ss form throws ParseException and ends the whole
                // build.
                for (int j = 0; j < checkInOutArray.length(); j++) {
                    JSONObject checkInOut = checkInOutArray.getJSONObject(j);
                    String attendDate = checkInOut.optString("attend_date");
                    String groupedDate = groupDateFormat.format(sdf.parse(attendDate));
                    groupedByDate.computeIfAbsent(groupedDate, k -> new ArrayList<>()).add(checkInOut);
                }

                // Iterate through grouped entries
                if (!groupedByDate.isEmpty()) {
                    noRecords.setVisible(false);

                    for (Map.Entry<String, List<JSONObject>> entryByDate : groupedByDate.entrySet()) {
                        // Spacing of 30 separates the record groups of one day.
                        VBox checkInEntryVBox = new VBox(30);
                        boolean hasValidEntry = false; // To track if we have any valid entry
                        // Per-day sum used for the header total, while totalWorkingMillis keeps
                        // growing across days and across calls.
                        long dayWorkingMillis = 0;

                        // Load TitledPane for day
                        FXMLLoader headerLoader = new FXMLLoader(getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
                        // The same FXML supplies the day header here and, through fresh loads
                        // below, the entry and break panes. Each load creates new nodes, so the
                        // panes can be placed independently.
                        TitledPane titledPane = headerLoader.load();
                        HBox hBox = (HBox) headerLoader.getNamespace().get("HBox");
                        Label datelabel = (Label) headerLoader.getNamespace().get("DateLabel");
                        Label statusLabel = (Label) headerLoader.getNamespace().get("Status");
                        Label totalTime = (Label) headerLoader.getNamespace().get("timeDuration");
                        ImageView plusButton = (ImageView) headerLoader.getNamespace().get("plusButton");

                        // Adjust date label
                        datelabel.setMinWidth(Double.NEGATIVE_INFINITY);
                        datelabel.setMaxWidth(Double.MAX_VALUE);
                        datelabel.setStyle("-fx-font-weight: bold; -fx-padding: 0 5 0 0;");

                        plusButton.setStyle("-fx-padding: 0 10 0 0;");
                        HBox.setMargin(plusButton, new Insets(7, 5, 5, 0));

                        // Every record of the day writes the same date to the label, and the two
                        // date fields end up holding the last day's date once all days are built.
                        for (JSONObject checkInOut : entryByDate.getValue()) {
                            String attendDate = checkInOut.optString("attend_date");
                            datelabel.setText(DateConvert(attendDate));
                            // Double.NEGATIVE_INFINITY is the value of Region.USE_PREF_SIZE, so
                            // the label's minimum width follows its text.
                            datelabel.setMinWidth(Double.NEGATIVE_INFINITY);
                            datelabel.setMaxWidth(Double.MAX_VALUE);
                            datelabel.setStyle("-fx-font-weight: bold; -fx-padding: 0 5 0 0;");
                            dateTextField1.setText(DateConvert(attendDate));
                            dateTextField.setText(DateConvert(attendDate));
                        }

                        // Set status
                        if (!entryByDate.getValue().isEmpty()) {
                            JSONObject firstEntry = entryByDate.getValue().get(0);
                            statusLabel.setText(firstEntry.optString("status_name"));
                            statusLabel.setStyle("-fx-background-color: " + firstEntry.optString("status_bg_color") + ";");
                        }
                        // The header status is filled in and then hidden. Each record's own status
                        // is shown on its entry pane instead.
                        statusLabel.setVisible(false);
                        // Process each entry in the day
                        for (JSONObject checkInOut : entryByDate.getValue()) {
                            checkInOut.optString("attend_date");
                            String statusName = checkInOut.optString("status_name");
                            String status_bg_color = checkInOut.optString("status_bg_color");
                            JSONArray entries = checkInOut.getJSONArray("entries");
                            int attendTrackId = checkInOut.optInt("attend_track_id");

                            String tempCheckIn = null;
                            String tempCheckOut = null;

                            // If a record lists several check-ins or check-outs, the last of each
                            // kind wins.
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

                            // Records without a check-in are skipped, and a day with no such
                            // record gets no pane.
                            if (tempCheckIn != null) {
                                // Valid check-in entry
                                FXMLLoader entryLoader = new FXMLLoader(getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
                                entryLoader.load();
                                AnchorPane entryPane = (AnchorPane) entryLoader.getNamespace().get("EntryAnchorPane");

                                AnchorPane BreakAnchorPane = (AnchorPane) entryLoader.getNamespace().get("BreakAnchorPane");
                                AnchorPane CommentPane = (AnchorPane) entryLoader.getNamespace().get("CommentPane");

                                Label ClockIn = (Label) entryLoader.getNamespace().get("ClockIn");
                                Label ClockOut = (Label) entryLoader.getNamespace().get("ClockOut");
                                Label ClockInLabel = (Label) entryLoader.getNamespace().get("ClockInLabel");
                                Label ClockOutLabel = (Label) entryLoader.getNamespace().get("ClockOutLabel");
                                Label attedTrackId = (Label) entryLoader.getNamespace().get("attedTrackID");
                                Label StatusName = (Label) entryLoader.getNamespace().get("StatusName");
                                Label timelog = (Label) entryLoader.getNamespace().get("timelog");
                                Label timelogLabel = (Label) entryLoader.getNamespace().get("timelogLabel");

                                // Populate the check-in and check-out times
                                ClockIn.setText(TimeHHMM(tempCheckIn));
                                // An open record, one without a check-out, shows --:-- and an
                                // empty time log.
                                ClockOut.setText(tempCheckOut != null ? TimeHHMM(tempCheckOut) : "--:--");

                                if (tempCheckOut != null) {
                                    // TimeDiff works on the 12-hour clock strings without their
                                    // dates. For example, a 09:00:00 AM check-in and a 05:30:00 PM
                                    // check-out give 08:30:00.
                                    timelog.setText(TimeDiff(TimeHHMM(tempCheckIn), TimeHHMM(tempCheckOut)));
                                    timelog.setLayoutY(45);
                                    timelogLabel.setLayoutY(45);
                                } else {
                                    timelog.setText("");
                                    timelog.setLayoutY(45);
                                    timelogLabel.setLayoutY(45);
                                }
                                attedTrackId.setText(String.valueOf(attendTrackId));
                                attedTrackId.setVisible(false);
                                // The record's track id is stored on the comment pane as user
                                // data, and the click handler reads it back as the clicked id.
                                CommentPane.setUserData(String.valueOf(attendTrackId));

                                if (tempCheckIn != null && tempCheckOut != null) {
                                    // Only complete records add to the sums. Here the difference
                                    // uses full timestamps, so it also covers spans past midnight.
                                    Date checkinDate = sdf.parse(tempCheckIn);
                                    Date checkoutDate = sdf.parse(tempCheckOut);
                                    long duration = checkoutDate.getTime() - checkinDate.getTime();
                                    totalWorkingMillis += duration;
                                    dayWorkingMillis += duration;
                                }
                                // Convert the day's working millis into hours, minutes, and seconds
                                long totalSeconds = dayWorkingMillis / 1000;
                                // Example: 30600000 ms is 30600 s, which gives 08:30:00. The
                                // header is rewritten after each record, so it ends with the day's
                                // total.
                                long hours = totalSeconds / 3600;
                                long minutes = (totalSeconds % 3600) / 60;
                                long seconds = totalSeconds % 60;

                                // Formatted string in HH:MM:SS format
                                totalDuration = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                                System.out.println("Total Working Duration: " + totalDuration);
                                totalTime.setText(totalDuration);

                                // The template's break section is removed and real breaks are
                                // added below as separate panes. The clock labels move up to fill
                                // the gap.
                                entryPane.getChildren().remove(BreakAnchorPane);
                                ClockIn.setLayoutY(28);
                                ClockOut.setLayoutY(28);
                                ClockInLabel.setLayoutY(28);
                                ClockOutLabel.setLayoutY(28);

                                // ApprovalPending is shown with a space, and other status names
                                // are shown as received.
                                if(statusName.equals("ApprovalPending")){
                                    StatusName.setText("Approval Pending");
                                }
                                else{
                                    StatusName.setText(statusName);
                                }
                                StatusName.setStyle("-fx-background-color:" +status_bg_color);
                                StatusName.setAlignment(Pos.CENTER);
                                StatusName.setLayoutY(5);
                                entryPane.setPrefHeight(108);
                                CommentPane.setPrefWidth(700);
                                CommentPane.setLayoutY(65);

                                VBox entryWithBreaksVBox = new VBox(10); // Create a VBox for the check-in and breaks
                                entryWithBreaksVBox.getChildren().add(entryPane);
                                // Every BreakData item is checked for each record, and a break
                                // belongs to a record when its trackattendanceid equals the
                                // record's attend_track_id.
                                if (resultJson.has("BreakData")) {
                                    JSONArray breakDataArray = resultJson.getJSONArray("BreakData");
                                    for (int b = 0; b < breakDataArray.length(); b++) {
                                        JSONObject breakEntry = breakDataArray.getJSONObject(b);
                                        int breakTrackId = breakEntry.optInt("trackattendanceid");
                                        if(breakTrackId == attendTrackId) {
                                            String breakStart = breakEntry.optString("starttime");
                                            String breakStop = breakEntry.optString("stoptime");
                                            JSONArray TTB = breakEntry.optJSONArray("TTB");
                                            // The break name comes from the first TTB item, and
                                            // Break is used when TTB is missing or empty.
                                            String breakName = (TTB != null && TTB.length() > 0) ? TTB.getJSONObject(0).optString("breakname") : "Break";

                                            // Breaks missing a start or stop time are neither
                                            // shown nor summed.
                                            if (!breakStart.isEmpty() && !breakStop.isEmpty()) {
                                                Date start = sdf.parse(breakStart);
                                                Date stop = sdf.parse(breakStop);
                                                long breakMillis = stop.getTime() - start.getTime();
                                                totalBreakMillis += breakMillis;

                                                long totalBreakSeconds = breakMillis / 1000;
                                                long Breakhours = totalBreakSeconds / 3600;
                                                long Breakminutes = (totalBreakSeconds % 3600) / 60;
                                                long Breakseconds = totalBreakSeconds % 60;

                                                // **format breakDuration**
                                                totalDurationOfBreak = String.format("%02d:%02d:%02d", Breakhours, Breakminutes, Breakseconds);

                                                // **Create a separate AnchorPane for Break**
                                                FXMLLoader loaderBreak = new FXMLLoader(getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
                                                loaderBreak.load();
                                                // lookup finds the labels because they are
                                                // descendants of the pane, even before the pane is
                                                // in a scene.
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
                                                breakPane.setPrefHeight(67);
                                                breakPane.setPrefWidth(700);

                                                entryWithBreaksVBox.getChildren().add(breakPane);
                                            }
                                        }
                                    }
                                }
                                // Add the combined VBox to the main VBox
                                checkInEntryVBox.getChildren().add(entryWithBreaksVBox);
                                hasValidEntry = true;
                                new VBox();

                                // Clicking the comment pane opens the comment screen for this
                                // record.
                                CommentPane.setOnMouseClicked((MouseEvent event) ->
                                        openEntryComment(CommentPane, statusLabel, totalTime, entryByDate, event));
                            }// else, the entry is skipped
                        }

                        // Add TitledPane only if there are valid entries
                        if (hasValidEntry) {
                            // Add date header graphic
                            titledPane.setGraphic(hBox);

                            // Wrap entries in ScrollPane
                            ScrollPane scrollPane = new ScrollPane(checkInEntryVBox);
                            scrollPane.setFitToWidth(true);
                            scrollPane.setFitToHeight(true);

                            // Set ScrollPane as the content of TitledPane
                            titledPane.setContent(scrollPane);
                            titledPane.setPrefHeight(483);
                            titledPane.setPrefWidth(700);
                            // Disable horizontal scroll bar
                            scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

                            // Let the titled pane grow vertically
                            VBox.setVgrow(titledPane, Priority.ALWAYS);

                            // Add pane to accordion
                            accordionOfDayEntry.getPanes().add(titledPane);

                            // **Add Proper Spacing in Accordion**
                            accordionOfDayEntry.setPadding(new Insets(3, 8, 10, 20));

                            // Add the titled pane to the main layout
                            TimeSheetDataBlock.getChildren().add(titledPane);
                            // The weekly bars area is hidden once check-in panes are shown.
                            TimeSheetbarsScrollPane.setVisible(false);

                            // **Ensure TitledPane is expanded by default**
                            titledPane.setExpanded(true);
                            // Expanded and not collapsible, so each day always shows its records.
                            titledPane.setCollapsible(false);

                            // Apply custom stylesheet
                            titledPane.getStylesheets().add(this.getClass().getResource("/CheckInCheckOut/Attendance.css").toExternalForm());
                        }
                    } // main for loop finish.
                    // These totals include earlier calls, because this method never resets them.
                    System.out.println("Total Working Duration: " + formatDuration(totalWorkingMillis));
                    System.out.println("Total Break Duration: " + formatDuration(totalBreakMillis));
                } // main if
                else {
                    noRecords.setVisible(true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	/**
	 * Same build as getTheDataCheckInCheckOut for the picked date only, which is sent as both
	 * Fromdate and Todate. Both sums are reset first, and the data block is emptied except for the
	 * noRecords label. Each header shows the running sum of complete records built so far in this
	 * call. Comment clicks go to openEntryCommentForDate, and a reply with no days shows noRecords
	 * on a later FX pulse.
	 */
	public void getTheDataCheckInCheckOutForSelectDate() {
		try {
		// ✅ Reset durations at start of method
		    totalWorkingMillis = 0;
		    totalBreakMillis = 0;

			String url = UtilityClass.UrlForCheckINOut + "GetCheckInOut?Fromdate="
					+ StartDate.getValue().toString() + "&Todate=" + StartDate.getValue().toString();

			JSONObject jsonObject = UtilityClass.getJsonObjectWithToken(url);
			// The noRecords label is found by its fx:id so it can be put back after the clear
			// below.
			Label noRecords = (Label) TimeSheetDataBlock.lookup("#noRecords");

// ✅ Clear existing children
			TimeSheetDataBlock.getChildren().clear();

// ✅ Add back noRecords label
			TimeSheetDataBlock.getChildren().add(noRecords);

			// Panes from the previous query are dropped before the new ones are added.
			accordionOfDayEntry.getPanes().clear();

			if (jsonObject != null && jsonObject.has("Result")) {
				String resultStr = jsonObject.getString("Result");
				resultJson = new JSONObject(resultStr);

				checkInOutArray = resultJson.getJSONArray("CheckInOutData");

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				SimpleDateFormat groupDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Map<String, List<JSONObject>> groupedByDate = new LinkedHashMap<>();

				for (int j = 0; j < checkInOutArray.length(); j++) {
					JSONObject checkInOut = checkInOutArray.getJSONObject(j);
					String attendDate = checkInOut.optString("attend_date");
					String groupedDate = groupDateFormat.format(sdf.parse(attendDate));
					groupedByDate.computeIfAbsent(groupedDate, k -> new ArrayList<>()).add(checkInOut);
				}

				// At least one day was returned, so the empty-state label is hidden.
				if (!groupedByDate.isEmpty()) {
					
					noRecords.setVisible(false);
					
					for (Map.Entry<String, List<JSONObject>> entryByDate : groupedByDate.entrySet()) {
						VBox checkInEntryVBox = new VBox(30);
						boolean hasValidEntry = false;

						FXMLLoader headerLoader = new FXMLLoader(
								getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
						TitledPane titledPane = headerLoader.load();
						HBox hBox = (HBox) headerLoader.getNamespace().get("HBox");
						Label datelabel = (Label) headerLoader.getNamespace().get("DateLabel");
						Label statusLabel = (Label) headerLoader.getNamespace().get("Status");
						Label totalTime = (Label) headerLoader.getNamespace().get("timeDuration");
						ImageView plusButton = (ImageView) headerLoader.getNamespace().get("plusButton");
						// USE_PREF_SIZE keeps the date label from shrinking below its text.
						datelabel.setMinWidth(Region.USE_PREF_SIZE);
						datelabel.setMaxWidth(Double.MAX_VALUE);
						datelabel.setStyle("-fx-font-weight: bold; -fx-padding: 0 5 0 0;");
						plusButton.setStyle("-fx-padding: 0 10 0 0;");

						for (JSONObject checkInOut : entryByDate.getValue()) {
							String attendDate = checkInOut.optString("attend_date");
							datelabel.setText(DateConvert(attendDate));
							datelabel.setMinWidth(Region.USE_PREF_SIZE);
							datelabel.setMaxWidth(Double.MAX_VALUE);
							datelabel.setStyle("-fx-font-weight: bold; -fx-padding: 0 5 0 0;");
							dateTextField1.setText(DateConvert(attendDate));
							dateTextField.setText(DateConvert(attendDate));
						}
						// Header status comes from the first entry of the day
						if (!entryByDate.getValue().isEmpty()) {
							JSONObject firstEntry = entryByDate.getValue().get(0);
							statusLabel.setText(firstEntry.optString("status_name"));
							statusLabel.setStyle("-fx-background-color: " + firstEntry.optString("status_bg_color") + ";");
						}


						statusLabel.setVisible(false);
						

						for (JSONObject checkInOut : entryByDate.getValue()) {
							String attend_date = checkInOut.optString("attend_date");
							String statusName = checkInOut.optString("status_name");
							String status_bg_color = checkInOut.optString("status_bg_color");

							JSONArray entries = checkInOut.getJSONArray("entries");
							int attendTrackId = checkInOut.optInt("attend_track_id");

							String tempCheckIn = null;
							String tempCheckOut = null;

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
								FXMLLoader entryLoader = new FXMLLoader(
										getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
								entryLoader.load();

								AnchorPane entryPane = (AnchorPane) entryLoader.getNamespace().get("EntryAnchorPane");
								AnchorPane BreakAnchorPane = (AnchorPane) entryLoader.getNamespace()
										.get("BreakAnchorPane");
								AnchorPane CommentPane = (AnchorPane) entryLoader.getNamespace().get("CommentPane");
								Label ClockIn = (Label) entryLoader.getNamespace().get("ClockIn");
								Label ClockOut = (Label) entryLoader.getNamespace().get("ClockOut");
								Label ClockInLabel = (Label) entryLoader.getNamespace().get("ClockInLabel");
								Label ClockOutLabel = (Label) entryLoader.getNamespace().get("ClockOutLabel");
								Label attedTrackId = (Label) entryLoader.getNamespace().get("attedTrackID");
								Label StatusName = (Label) entryLoader.getNamespace().get("StatusName");
								Label timelog = (Label) entryLoader.getNamespace().get("timelog");
								Label timelogLabel = (Label) entryLoader.getNamespace().get("timelogLabel");
								
								ClockIn.setText(TimeHHMM(tempCheckIn));
								ClockOut.setText(tempCheckOut != null ? TimeHHMM(tempCheckOut) : "--:--");
								if(tempCheckOut != null) {
									timelog.setText(TimeDiff(TimeHHMM(tempCheckIn),TimeHHMM(tempCheckOut)));
									timelog.setLayoutY(45);
									timelogLabel.setLayoutY(45);
								}else {
									timelog.setText("");
									timelog.setLayoutY(45);
									timelogLabel.setLayoutY(45);
								}
								attedTrackId.setText(String.valueOf(attendTrackId));
								attedTrackId.setVisible(false);
								CommentPane.setUserData(String.valueOf(attendTrackId));
								if (tempCheckIn != null && tempCheckOut != null) {
									Date checkinDate = sdf.parse(tempCheckIn);
									Date checkoutDate = sdf.parse(tempCheckOut);
									long duration = checkoutDate.getTime() - checkinDate.getTime();
									// Only the running total is kept here and there is no per-day
									// sum, so the header below shows everything summed so far in
									// this call.
									totalWorkingMillis += duration;

								}
								// Convert total milliseconds to hh:mm:ss
								long totalSeconds = totalWorkingMillis / 1000;
								long hours = totalSeconds / 3600;
								long minutes = (totalSeconds % 3600) / 60;
								long seconds = totalSeconds % 60;

								totalDuration = String.format("%02d:%02d:%02d", hours, minutes, seconds);
								System.out.println("Total Working Duration: " + totalDuration);
								totalTime.setText(totalDuration);
								// Remove the template's break section from the entry pane
								entryPane.getChildren().remove(BreakAnchorPane);

								// reset the AnchorPane EntryAnchorPane layout
								ClockIn.setLayoutY(28);
								ClockOut.setLayoutY(28);
								ClockInLabel.setLayoutY(28);
								ClockOutLabel.setLayoutY(28);
								// The raw status name is shown here, without the ApprovalPending
								// rewording used in the all-days view.
								StatusName.setText(statusName);
								StatusName.setStyle("-fx-background-color:" + status_bg_color);

								StatusName.setAlignment(Pos.CENTER);
								StatusName.setLayoutY(5);
								
								entryPane.setPrefHeight(108);
								CommentPane.setPrefWidth(700);
								CommentPane.setLayoutY(65);
								// Wrap entryPane in a VBox
								VBox entryWithBreaksVBox = new VBox(10);
								entryWithBreaksVBox.getChildren().add(entryPane);
								
								// Add BreakAnchorPanes (if any) to entryWithBreaksVBox
								if (resultJson.has("BreakData")) {
									JSONArray breakDataArray = resultJson.getJSONArray("BreakData");
									for (int b = 0; b < breakDataArray.length(); b++) {
										JSONObject breakEntry = breakDataArray.getJSONObject(b);
										int breakTrackId = breakEntry.optInt("trackattendanceid");

										if (breakTrackId == attendTrackId) {
											String breakStart = breakEntry.optString("starttime");
											String breakStop = breakEntry.optString("stoptime");
											JSONArray TTB = breakEntry.optJSONArray("TTB");
											String breakName = (TTB != null && TTB.length() > 0)
													? TTB.getJSONObject(0).optString("breakname")
													: "Break";
											if (!breakStart.isEmpty() && !breakStop.isEmpty()) {
												Date start = sdf.parse(breakStart);
												Date stop = sdf.parse(breakStop);
												long breakMillis = stop.getTime() - start.getTime();
												totalBreakMillis += breakMillis;
												long totalBreakSeconds = breakMillis / 1000;
												long Breakhours = totalBreakSeconds / 3600;
												long Breakminutes = (totalBreakSeconds % 3600) / 60;
												long Breakseconds = totalBreakSeconds % 60;
												totalDurationOfBreak = String.format("%02d:%02d:%02d", Breakhours,
														Breakminutes, Breakseconds);

												FXMLLoader loaderBreak = new FXMLLoader(getClass()
														.getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
												loaderBreak.load();

												AnchorPane breakPane = (AnchorPane) loaderBreak.getNamespace()
														.get("BreakAnchorPane");

												Label breakTimeLabel = (Label) breakPane.lookup("#Break1"); // Match the fx:id in the FXML
												Label StartTime = (Label) breakPane.lookup("#StartTime"); // Match the fx:id in the FXML
												Label StopTime = (Label) breakPane.lookup("#StopTime");
												Label TotalBreakTime = (Label) breakPane.lookup("#TotalBreakTime");
												if (breakTimeLabel != null ) {
												    breakTimeLabel.setText(breakName);
												} else {
												    System.err.println("Break labels not found in FXML!");
												}

												StartTime.setText(TimeHHMM(breakStart));
												StopTime.setText(TimeHHMM(breakStop));
												TotalBreakTime.setText(totalDurationOfBreak);
												// Resize Break pane
												breakPane.setPrefHeight(67);
												breakPane.setPrefWidth(700);
												// Add BreakAnchorPane inside the entryWithBreaksVBox
												entryWithBreaksVBox.getChildren().add(breakPane);
											}
										}

									}
								}

								// Add entryWithBreaksVBox inside checkInEntryVBox
								checkInEntryVBox.getChildren().add(entryWithBreaksVBox);
								hasValidEntry = true;
								new VBox();
								CommentPane.setOnMouseClicked(event -> openEntryCommentForDate(
										CommentPane, statusLabel, totalTime, entryByDate, event));
							} // if
						} // for

						if (hasValidEntry) {
							titledPane.setGraphic(hBox);
							ScrollPane scrollPane = new ScrollPane(checkInEntryVBox);
							scrollPane.setFitToWidth(true);
							scrollPane.setFitToHeight(true);
							titledPane.setContent(scrollPane);
							titledPane.setPrefHeight(483);
							titledPane.setPrefWidth(700);
							titledPane.setLayoutX(20);
							scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
							// setVgrow is static, so calling it through timeSheetVBox is the same
							// as calling VBox.setVgrow.
							timeSheetVBox.setVgrow(titledPane, Priority.ALWAYS);

							accordionOfDayEntry.getPanes().add(titledPane);
							accordionOfDayEntry.setPadding(new Insets(3, 8, 10, 20));

							TimeSheetDataBlock.getChildren().add(titledPane);
							TimeSheetbarsScrollPane.setVisible(false);

							titledPane.setExpanded(true);
							titledPane.setCollapsible(false);
							titledPane.getStylesheets().add(getClass().getResource("/CheckInCheckOut/Attendance.css").toExternalForm());
						}
					}
// ✅ Print the total working and break durations
					System.out.println("Total Working Duration: " + formatDuration(totalWorkingMillis));
					System.out.println("Total Break Duration: " + formatDuration(totalBreakMillis));
				} else {
				    // ✅ Safe UI update using Platform.runLater
				    Platform.runLater(() -> {
				    	System.out.println("noRecords visible: " + noRecords.isVisible());

				        // Posted with runLater, so the println above reports the visibility from
				        // before this change.
				        noRecords.setVisible(true);
				    });
				}	
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}// getTheDataCheckInCheckOutForSelectDate end

	/**
	 * The task's call only posts the loader. succeeded already runs on the FX thread and defers
	 * the rebuild for the selected date to a later pulse with runLater, then hides the loader.
	 */
	public void ActionOngetAttandence() {
		Task<Void> panelTask = new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				Platform.runLater(() -> Loader.setVisible(true));
				
				return null;
            
			}

			@Override
			protected void succeeded() {
				// The rebuild and the hiding of the loader run together in one posted block.
				Platform.runLater(() -> {
					getTheDataCheckInCheckOutForSelectDate();
					Loader.setVisible(false);

				});
			}

		};
		Thread t = new Thread(panelTask);
		t.start();
	}

	/**
	 * Replaces the attendance view with commentMainScreen.fxml and shows one TitledPane for the
	 * record whose attend_track_id equals attedTrackId. The pane is built like the list panes but
	 * with its comment pane hidden. It then loads that record's comments into the screen. Offline,
	 * only a NotWorkingInOffline pop-up appears.
	 */
	public void ClickOnEntryComment(String entrydate,String status,String statusStyle,String TotalTime, List<JSONObject> jsonList, String attedTrackId,AnchorPane pane) throws IOException, JSONException, ParseException 
	{
		if (!UtilityClass.network()) {
		    String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
		    CallTheCustomPopUp( msg);
		    return;
		}
		
		VBox vbox = new VBox();
		// The data block is emptied and the date controls are hidden while the comment screen is
		// open.
		TimeSheetDataBlock.getChildren().clear();
		TimeSheetDataBlock.setVisible(false);
		getAttendance.setVisible(false);
		StartDate.setVisible(false);
		dateTextField.setVisible(false);
		FXMLLoader loader = new FXMLLoader(getClass().getResource("/CheckInCheckOut/commentMainScreen.fxml"));
		Node node = (Node) loader.load(); // Load comment screen
		CommentMainScreenController controller = loader.getController(); // Get controller
		ScrollPane scrollPane = controller.getMyScrollPane();
		AnchorPane anchorPane = controller.getRootAnchorPane();
		
		// Access elements inside commentMainScreen.fxml
		AnchorPane CommentListingPane = (AnchorPane) loader.getNamespace().get("CommentListingPane");
		AnchorPane CommentScreenPane = (AnchorPane) loader.getNamespace().get("CommentScreenPane");
		Label CommentLabel = (Label) loader.getNamespace().get("CommentLabel");
		VBox CommentVBOX = (VBox) loader.getNamespace().get("CommentVBOX");
		ScrollPane CommentListPane = (ScrollPane) loader.getNamespace().get("CommentListPane");
		ScrollPane CommentScrollPane = (ScrollPane) loader.getNamespace().get("CommentScrollPane");
		ImageView CommentIcon = (ImageView) loader.getNamespace().get("CommentIcon");
		TextArea CommentField = (TextArea) loader.getNamespace().get("CommentField");
		// setAll makes the comment screen the only child of TimeSheetFullScreen.
		TimeSheetFullScreen.getChildren().setAll(node);
		TimeSheetFullScreen.setVisible(true);
		
        // Build a TitledPane for the entry matching the clicked track id
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    	SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        for (JSONObject checkInOut : jsonList) {
            String attendDate = checkInOut.optString("attend_date");
            String statusName = checkInOut.optString("status_name");
            String status_bg_color = checkInOut.optString("status_bg_color");
            JSONArray entries = checkInOut.getJSONArray("entries");
			int attendTrackId = checkInOut.optInt("attend_track_id");
			
			// Only the clicked record is drawn, and other records of the same day are skipped.
			if(attedTrackId.equals(String.valueOf(attendTrackId))){

            String tempCheckIn = null;
            String tempCheckOut = null;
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
                // HBox for check-in/out layout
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
                Label statusLabell = (Label) headerLoaderr.getNamespace().get("Status");
                Label totalTimee = (Label) headerLoaderr.getNamespace().get("timeDuration");
                datelabell.setText(DateConvert(attendDate));
                statusLabell.setText(statusName);
                statusLabell.setStyle("-fx-background-color: "+status_bg_color+";");
                if(statusName.equals("ApprovalPending")){
                	StatusName.setText("Approval Pending");
                }else{
                	StatusName.setText(statusName);
                }
                StatusName.setStyle("-fx-background-color:"+status_bg_color);
                StatusName.setAlignment(Pos.CENTER);
                StatusName.setLayoutY(5);

                ClockIn.setText(TimeHHMM(tempCheckIn));
                ClockOut.setText(tempCheckOut != null ? TimeHHMM(tempCheckOut) : "--:--");
                if(tempCheckOut!=null) {
                    timelog.setText(TimeDiff(TimeHHMM(tempCheckIn), TimeHHMM(tempCheckOut)));
                    timelog.setLayoutY(45);
                    timelogLabel.setLayoutY(45);
                }else {
                	timelog.setText("");
                    timelog.setLayoutY(45);
                    timelogLabel.setLayoutY(45);
                }
                if(tempCheckIn != null && tempCheckOut != null) {
                	Date checkinDate = sdf.parse(tempCheckIn);
                	Date checkoutDate = sdf.parse(tempCheckOut);
                	long duration = checkoutDate.getTime() - checkinDate.getTime();
                	// Here the working field is set to this record's duration rather than added
                	// to.
                	totalWorkingMillis = duration;
                }
                long totalSeconds = totalWorkingMillis / 1000;
                long hours = totalSeconds / 3600;
                long minutes = (totalSeconds % 3600) / 60;
                long seconds = totalSeconds % 60;
                totalDuration = String.format("%02d:%02d:%02d", hours, minutes,seconds);
                System.out.println("Total Working Duration: " + totalDuration);
                totalTimee.setText(totalDuration);
                entryPanee.getChildren().remove(breakPanee);
    			VBox entryWithBreaksVBoxx = new VBox(10);
    			CommentPanee.setVisible(false);
    			entryPanee.setPrefWidth(700);
    			entryWithBreaksVBoxx.getChildren().add(entryPanee);
    			entryWithBreaksVBoxx.setPadding(new Insets(10, 50, 0, 0));
    			// A break pane is added for each matching BreakData item. For each item that does
    			// not match, the template break is hidden and the entry and title heights shrink,
    			// so the final sizes depend on the order of the items.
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
    							 String breakName = (TTB != null && TTB.length() > 0)
    									? TTB.getJSONObject(0).optString("breakname"): "Break";
    							if (!breakStart.isEmpty() && !breakStop.isEmpty()) {
    				                Date start = sdf.parse(breakStart);
    				                Date stop = sdf.parse(breakStop);
    				                long breakMillis = stop.getTime() - start.getTime();
    				                totalBreakMillis += breakMillis;
    				                long totalBreakSeconds = breakMillis / 1000;
    				                long Breakhours = totalBreakSeconds / 3600;
                                    long Breakminutes = (totalBreakSeconds % 3600) / 60;
                                    long Breakseconds = totalBreakSeconds % 60;
                                    totalDurationOfBreak = String.format("%02d:%02d:%02d", Breakhours, Breakminutes,Breakseconds);
    				            FXMLLoader loaderBreak = new FXMLLoader(getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
    							loaderBreak.load();
    							AnchorPane breakPane = (AnchorPane) loaderBreak.getNamespace().get("BreakAnchorPane");
    							Label breakTimeLabel = (Label) breakPane.lookup("#Break1");
    	                        Label StartTime = (Label) breakPane.lookup("#StartTime");
    	                        Label StopTime = (Label) breakPane.lookup("#StopTime");
    	                        Label TotalBreakTime = (Label) breakPane.lookup("#TotalBreakTime");
    	                        if (breakTimeLabel != null)
    	                        {
    	                            breakTimeLabel.setText(breakName);
    	                        } 
    	                        else 
    	                        {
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
    						}else {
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
    			entryWithBreaksVBoxx.setPadding(new Insets(10, 20, 0,  20));
    			vbox.getChildren().add(entryWithBreaksVBoxx); 
    			VBox.setMargin(entryPanee, new Insets(10, 0, 2, 0));
    			VBox.setMargin(entryPanee, new Insets(10, 0, 20, 0));
    			CommentScrollPane.setContent(entryWithBreaksVBoxx);
    			titledPanee.setContent(CommentScrollPane);
    			// This later setContent, with the outer vbox that already holds the entry box, is
    			// the one that stays.
    			CommentScrollPane.setContent(vbox);
    			titledPanee.setExpanded(true);
    			titledPanee.setCollapsible(false);
                CommentScrollPane.setFitToWidth(true);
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
		// Comments are loaded even when no record matched. attedTrackId must be numeric, or
		// parseInt throws.
		fetchCommentByTrackId(Integer.parseInt(attedTrackId),scrollPane,anchorPane,CommentVBOX,CommentListPane,CommentIcon,CommentField,CommentScreenPane,pane);
	}  
	/**
	 * Fetches the comments for a track id with the token request and lists each non-blank one as a
	 * grey card with user name, time and text. With no comments the list pane is hidden. It always
	 * rebinds the comment icon so that a click posts the text area and, when the text was not
	 * blank, calls this method again to refresh. Exceptions are printed.
	 */
	public static void fetchCommentByTrackId(int trackId, ScrollPane scrollpane,AnchorPane pane,VBox CommentVBOX,
			ScrollPane CommentListPane,ImageView CommentIcon,TextArea CommentField,AnchorPane CommentScreenPane,
			AnchorPane panee)
	{
	    try 
	    {
	        String url=UtilityClass.UrlForCheckINOut+"GetCommentById?TrackId=" + trackId;
	        JSONArray jsonArray = UtilityClass.getJsonArrayWithToken(url);
	        // The list is cleared first so that a refresh does not duplicate cards.
	        CommentVBOX.getChildren().clear();
	        if (jsonArray.length() ==0) 
	        {
	        	CommentListPane.setVisible(false);
	        } 
	        else 
	        {
	        	CommentListPane.setVisible(true);
	            for (int i = 0; i < jsonArray.length(); i++) 
	            {
	                JSONObject comment = jsonArray.getJSONObject(i);
	                // Comments that are blank after trimming are skipped.
	                String commentDesc = comment.getString("COMMENT_DESC").trim(); 
	                String username = comment.getString("USER_NAME");
	                String dateTime = comment.getString("CREATED_AT");
	                if (!commentDesc.isEmpty())
	                {
	                    // CREATED_AT must be an ISO local date-time, such as one with a T between
	                    // date and time.
	                    String formattedTime = CommentTimeConvert(dateTime);
	                    HBox topBox = new HBox();
	                    topBox.setAlignment(Pos.CENTER_LEFT);
	                    topBox.setPadding(new Insets(5, 10, 0, 10));
	                    Label userIcon = new Label("👤"); 
	                    userIcon.setStyle("-fx-font-size: 14px;");
	                    Label userNameLabel = new Label(username);
	                    userNameLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 14px;");
	                    // Spacer pushes the time label to the right
	                    Region spacer = new Region();
	                    HBox.setHgrow(spacer, Priority.ALWAYS); 
	                    Label timeLabel = new Label(formattedTime);
	                    timeLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 13px;");
	                    topBox.getChildren().addAll(userIcon, userNameLabel, spacer, timeLabel);
	                    // This handler only focuses the field. It is replaced after the loop by
	                    // the handler that also posts.
	                    CommentIcon.setOnMouseClicked(event -> 
	                    {
	                	    CommentField.setPromptText("Write a Comment...");
	                	    CommentField.setStyle("-fx-border-color: rgba(255, 0, 0, 0);");
	                	    CommentField.setWrapText(true);
	                	    CommentField.requestFocus();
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
	                    // Card width follows the list pane's width minus 20 pixels.
	                    wrapper.prefWidthProperty().bind(CommentListPane.widthProperty().subtract(20));
	                    CommentVBOX.getChildren().add(wrapper);
	                }
	            }
	            CommentListPane.setFitToWidth(true);
	            CommentVBOX.setSpacing(10);
	            CommentIcon.requestFocus();
	            CommentField.setStyle("-fx-border-color: rgba(255, 0, 0, 0);");
	     	    CommentField.setWrapText(true);
	     	    CommentScreenPane.setPickOnBounds(false);
	        }
	        // Final binding: the icon posts the comment and refreshes the list on each click.
	        CommentIcon.setOnMouseClicked(event -> 
	        {
	    	    CommentField.setPromptText("Write a Comment...");
	    	    CommentField.setStyle("-fx-border-color: rgba(255, 0, 0, 0);");
	    	    CommentField.setWrapText(true);
	    	    CommentField.requestFocus();
	            try 
	            {
	    	        postCommentAndFetch(CommentField, trackId, scrollpane, pane, CommentVBOX, CommentListPane, CommentIcon, CommentScreenPane, event);
	    	    } 
	            catch (Exception e)
	            {
					e.printStackTrace();
				}
	    	});
	    }	    	
		catch (Exception e) 
		{
	        e.printStackTrace();
	    }
	}

		/**
		 * Loads Attendance.fxml, which creates a new controller and runs its initialize, and makes
		 * the loaded node the pane's only child. Load errors are printed.
		 */
		public static void loadAttendanceScreen(AnchorPane pane) 
		{
		    try 
		    {
		        Node node = FXMLLoader.load(Attendance.class.getResource("/CheckInCheckOut/Attendance.fxml"));
		        pane.getChildren().setAll(node);
		    }
		    catch (IOException e)
		    {
		        e.printStackTrace();
		    }
		}

	/**
	 * Reads an ISO date-time as a UTC wall time, converts it to the system zone and formats it as
	 * MMMM dd, yyyy, h:mma. Any offset in the text is ignored by LocalDateTime. On a parse error
	 * the trace is printed and the input is returned unchanged.
	 */
	public static String UTCtOTimeConvert(String utcTime) 
	{
		try 
		{
			// Parse the input UTC time string
			LocalDateTime dateTime = LocalDateTime.parse(utcTime, DateTimeFormatter.ISO_DATE_TIME);
			// Convert the UTC time to a ZonedDateTime
			ZonedDateTime zonedUTC = dateTime.atZone(ZoneOffset.UTC);
			// Convert to the local time zone
			ZonedDateTime localTime = zonedUTC.withZoneSameInstant(ZoneId.systemDefault());
			// Format the local time
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy, h:mma");
			return localTime.format(formatter);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return utcTime; // Return the original UTC string in case of parsing error
		}
	}
	/**
	 * Formats an ISO local date-time without any zone conversion. For example, a time of 14:05
	 * shows as 2:05PM, and the month name follows the default locale. Input that cannot be parsed
	 * throws DateTimeParseException.
	 */
	public static String CommentTimeConvert(String inputDate) 
	{
		LocalDateTime dateTime = LocalDateTime.parse(inputDate);
		// Define the formatter
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy, h:mma");
		// Format the date as per the given structure
		String formattedDate = dateTime.format(formatter);
		System.out.println(formattedDate);
		return formattedDate;
	}
	/**
	 * Posts a non-blank comment for clickedId to AddNewComment and clears the text area. If the
	 * text is blank, it instead sets isEmptyComtField and marks the field red with a prompt. The
	 * response code is only printed, and since the clear comes after the request, the field keeps
	 * its text when an exception is printed.
	 */
	public static void postComment(TextArea text)
	{
	    // Whitespace-only text counts as blank.
	    if (!text.getText().equals("") && !text.getText().trim().isEmpty())
	    {
	    	isEmptyComtField = false;
		    try {
		        // Get attendanceTrackId as integer
		        int attendanceTrackId = Integer.parseInt(clickedId);
		        String commentText = text.getText();
		        // Construct inner JSON object
		        JSONObject innerJson = new JSONObject();
		        innerJson.put("TrackId", attendanceTrackId);
		        innerJson.put("Title", "Comment");
		        innerJson.put("CommentDesc", commentText);
		        innerJson.put("Access", 1);
		        // Construct outer JSON object (to be posted)
		        JSONObject outerJson = new JSONObject();
		        // The outer body's postString field carries the inner JSON as a string, not as a
		        // nested object.
		        outerJson.put("postString", innerJson.toString()); // Convert innerJson to string
		        // Define API endpoint
		        String urlString = UtilityClass.UrlForCheckINOut+"AddNewComment";
		        URL url = new URL(urlString);
		        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		        conn.setDoOutput(true);
		        conn.setRequestMethod("POST");
		        conn.setRequestProperty("Content-Type", "application/text");
		        // An offline session sends the stored offline token.
		        if (loginController.getLogin().getUserId() == null) {
		            conn.setRequestProperty("Authorization", "Bearer " +DatabaseOffline.Tokenoffline);
		        } else {
		            conn.setRequestProperty("Authorization", "Bearer " + loginController.getLogin().getToken());
		        }
		        try (OutputStream os = conn.getOutputStream()) {
		            // Send the formatted JSON as a POST body
		            os.write(outerJson.toString().getBytes("UTF-8"));
		        }
		        // getResponseCode completes the request. Its value is only printed.
		        int responseCode = conn.getResponseCode();
		        System.out.println("Response Code: " + responseCode);
		        conn.disconnect();
		        text.clear();
		    }
		    catch (Exception e) 
		    {
		        e.printStackTrace();
		    }
	    }
	    else 
	    {
	    	isEmptyComtField = true;
		    text.setStyle("-fx-border-color: red;-fx-font-weight: bold;-fx-font-size: 15px;-fx-prompt-text-fill: red;-fx-focus-color: transparent;-fx-faint-focus-color: transparent;");
		    text.setPromptText("Please enter the comment");  
	    }
	}
	/**
	 * Loads commentMainScreen.fxml and moves only its CommentPane node into the emptied data
	 * block.
	 */
	public void ActionOnComment()throws IOException
	{
		TimeSheetDataBlock.getChildren().clear();
		FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/CheckInCheckOut/commentMainScreen.fxml"));
		loaderx.load();
		CommentMainScreenController controller=loaderx.getController();
		AnchorPane projectName = (AnchorPane)loaderx.getNamespace().get("CommentPane");
		TimeSheetDataBlock.getChildren().add(projectName);
	}

    /**
     * Example: 3725000 ms gives 01:02:05. Hours are not wrapped at 24.
     */
    private String formatDuration(long durationInMillis) {
        long totalSeconds = durationInMillis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Shows a Date's wall-clock time in the system zone as hh:mm a.
     */
    public String TimeConvert(Date input) {
        LocalDateTime dateTime;
        dateTime = input.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm a");
        return dateTime.format(formatter);
    }


    /**
     * Returns the 12-hour clock time with seconds and drops the date. For example, a time of
     * 17:30:05 gives 05:30:05 PM.
     */
    public String TimeHHMM(String input) {
        LocalDateTime dateTime = LocalDateTime.parse(input);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm:ss a");
        String formattedDate = dateTime.format(formatter);
        return formattedDate;
    }

    /**
     * Parses both 12-hour strings onto the same default day and formats the gap. For example,
     * 09:00:00 AM to 05:30:00 PM gives 08:30:00. A parse failure prints the trace and returns
     * Invalid Time.
     */
    public String TimeDiff(String startTime, String endTime) {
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

    /**
     * Turns an ISO local date-time into dd/MM/yyyy and drops the time.
     */
    public String DateConvert(String input) {
        LocalDateTime dateTime = LocalDateTime.parse(input);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        String formattedDate = dateTime.format(formatter);
        return formattedDate;
    }

    /**
     * Runs once after FXML injection. A background task shows the loader, and its succeeded step,
     * on the FX thread, builds the full check-in list and hides the loader. Meanwhile the picker
     * starts at today's local date and both date inputs refuse typing.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        logger.info("_________________________________________TimeSheetController Class ____________________________________");

        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {

                Platform.runLater(() -> Loader.setVisible(true));
                return null;
            }

            @Override
            protected void succeeded() {
                getTheDataCheckInCheckOut();
                Loader.setVisible(false);

            }
        };
        Thread thread = new Thread(panelTask);
        thread.start();

        // The picker starts at today's local date.
        StartDate.setValue(LocalDate.now());
        getAttendance.setText(UtilityClass.getLocalizationFilter("getAttendance"));
        StartDate.setEditable(false);

        // disable manual text input
        dateTextField.setEditable(false);

        try {
            // add listener on the Break TimeSheet blank screen
            TimeSheetBlankWhiteScreen.setOnMouseClicked((MouseEvent event) -> {


                System.err.println("*************click on Break TimeSheet Blank white screen****************");

            });

        } catch (Exception e) {

        }

    }

    /**
     * Posts the field's text and reloads the list only when postComment did not flag the field as
     * blank. pane is passed for both of the last two parameters.
     */
    private static void postCommentAndFetch(TextArea CommentField, int trackId, ScrollPane scrollpane, AnchorPane pane,
                                            VBox CommentVBOX, ScrollPane CommentListPane, ImageView CommentIcon,
                                            AnchorPane CommentScreenPane, MouseEvent event) {
        try {

            Attendance.postComment(CommentField);

            // Fetch comment data based on track ID
            if (!isEmptyComtField) {
                fetchCommentByTrackId(trackId, scrollpane, pane, CommentVBOX, CommentListPane, CommentIcon, CommentField, CommentScreenPane, pane);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts without reloading the list.
     */
    private static void postCommentOnly(TextArea CommentField, MouseEvent event) {
        postComment(CommentField);
    }

    /**
     * Reads the track id carried by the pane's user data into clickedId, then opens the comment
     * screen for that record of the clicked day. Errors are logged at SEVERE.
     */
    private void openEntryCommentForDate(AnchorPane CommentPane, Label statusLabel, Label totalTime, Map.Entry entryByDate, MouseEvent event) {
        try {
            System.out.println("AnchorPane clicked!");

            // Get the userData from the AnchorPane when it's clicked
            clickedId = (String) CommentPane.getUserData();

            System.out.println("AttendTrack Id*************" + clickedId);

            // Calling the Controller method when the AnchorPane is clicked
            ClickOnEntryComment(dateTextField1.getText(), statusLabel.getText(), statusLabel.getStyle(), totalTime.getText(), (List) entryByDate.getValue(), clickedId, TimeSheetFullScreen);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Attendance.class.getName()).log(Level.SEVERE, null, ex);
        }
    }


    /**
     * Same as openEntryCommentForDate, wired from the all-days view.
     */
    private void openEntryComment(AnchorPane CommentPane, Label statusLabel, Label totalTime, Map.Entry entryByDate, MouseEvent event) {
        try {
            System.out.println("AnchorPane clicked!");

            // Get the userData from the AnchorPane when it's clicked
            clickedId = (String) CommentPane.getUserData();

            System.out.println("AttendTrack Id*************" + clickedId);

            // Calling the Controller method when the AnchorPane is clicked
            ClickOnEntryComment(dateTextField1.getText(), statusLabel.getText(), statusLabel.getStyle(), totalTime.getText(), (List) entryByDate.getValue(), clickedId, TimeSheetFullScreen);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Attendance.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Cross on the connection pop-up: removes it and re-enables the draft and approval buttons.
     */
    private void closeInternetPopUpWithMouse(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    /**
     * OK on the connection pop-up only removes it.
     */
    private static void closeInternetPopUpWithAction(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    private void closeDeleteIconPopUpWithMouse(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    /**
     * Reruns the weekly load first. If that fails, the trace is printed and the pop-up is still
     * removed.
     */
    private void refreshTimeSheetAndClosePopUp(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        try {
            ActionOfGetTimeSheet();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);

    }

    /**
     * Cross on the delete-break pop-up: removes it and re-enables the draft and approval buttons.
     */
    private void closeDeleteBreakPopUpWithMouse(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    /**
     * OK on the delete-break pop-up only removes it.
     */
    private static void closeDeleteBreakPopUpWithAction(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    /**
     * Cross on the general pop-up: removes it and re-enables the draft and approval buttons.
     */
    private void closePopUpWithMouse(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);

    }

    /**
     * OK on the general pop-up does the same as its cross.
     */
    private void closePopUpWithAction(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);

    }

    /**
     * Copies the clicked entry's values into the public static fields and then loads
     * EditHours.fxml into the blank screen, so the values are set before the load. The work waits
     * half a second on a helper thread and then runs on the FX thread. Because the post sits in
     * finally, it still happens after the interrupt branch returns. TimeSheetFullScreen stays
     * hidden afterwards, and load errors are dropped.
     */
    private void openEditHoursScreenOnLeaveDay(Label startTimeLabel, Label pausedHourss, Label startTimeLabelTT, Label endTimeLabel, Label endTimeLabelTT, Hyperlink projectNameHyperlink, Label taskNme, Label trackId, Label trackedHours, TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity, String Date, MouseEvent t1) {
        // Check if the Internet is not available, then show the dialog and return
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return;
        }

        Loader.setVisible(true);

        // Sleeping on a helper thread keeps the FX thread free, so the loader stays visible during
        // the wait.
        new Thread(() -> {
            try {
                Thread.sleep(500); // short delay before loading the edit screen
            } catch (InterruptedException e) {
                System.err.println(e);
                return;
            } finally {
                // Controls and the FXML load must be touched on the FX thread.
                Platform.runLater(() -> {
                    try {
                        startTime = startTimeLabel.getText();
                        pausedHoursForEditScreen = pausedHourss.getText();
                        startTimeTT = startTimeLabelTT.getText();
                        endTime = endTimeLabel.getText();
                        endTimeTT = endTimeLabelTT.getText();
                        clickedProjectName = projectNameHyperlink.getText();
                        clickedTaskName = taskNme.getText();
                        trackedid = trackId.getText();
                        TrackedHours = trackedHours.getText();
                        descriptionText = timeSheetShiftDetailsEntity.getTrackDescription();
                        DateOfEditScreen = Date;
                        DateForEditScreen = Date;

                        System.err.println("-----Clicked On Project Name -----");

                        TimeSheetFullScreen.setVisible(false);

                        // Load FXML
                        FXMLLoader loader = new FXMLLoader(getClass().getResource("/EditTimeEntryOnGalteZa/EditHours.fxml"));
                        // The edit pane is added on top of whatever the blank screen already
                        // holds.
                        AnchorPane newPane = loader.load();

                        // Append the new pane to the blank screen
                        TimeSheetBlankWhiteScreen.getChildren().addAll(newPane);

                        Loader.setVisible(false);
                    } catch (IOException e) {

                    }
                });
            }
        }).start();
    }

    /**
     * Confirms and deletes a time entry on a leave day. While sendedForApproval is true it adds a
     * YES/NO box to the outermost AnchorPane. YES, or its tick image, deletes the entry, removes
     * the box, shows EntryDeleteSuccesfully and reloads the week. Otherwise it only reports that
     * the week was already sent.
     */
    private void onDeleteIconClicked(Label TrackAttendanceId, MouseEvent t1) {
        // Check Internet connection
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return; // Exit if no Internet connection
        }

        // Show the delete confirmation or the already-sent message depending on the approval flag
        if (sendedForApproval) {
            // The confirmation box is built in code with the same geometry as the message pop-ups,
            // plus NO and YES buttons and their icons.
            String msg = UtilityClass.getLocalizationFilter("DeleteMessage");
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
            yes.setText("YES");
            yes.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");
            no.setMinWidth(83);
            no.setMinHeight(30);
            no.setLayoutX(96);
            no.setLayoutY(162);
            no.setText("NO");
            no.setStyle("-fx-padding: 8;-fx-background-color: #D1332D;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");
            labelForMsg.setPrefWidth(295);
            labelForMsg.setPrefHeight(77);
            labelForMsg.setLayoutX(67);
            labelForMsg.setLayoutY(58);
            if (UtilityClass.isMac() || UtilityClass.isWindows()) {
                labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
            } else {
                labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
            }
            labelForHeader.setStyle(" -fx-background-color:  #333333;");
            labelForHeader.setPrefHeight(39.0);
            labelForHeader.setPrefWidth(371.0);
            AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
            AnchorPane anchorPaneOfPopUp = new AnchorPane();
            anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
            AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);
            label.setPrefWidth(942);
            label.setPrefHeight(750);
            AnchorPaneForPopUp.setPrefWidth(368);
            AnchorPaneForPopUp.setPrefHeight(208);
            AnchorPaneForPopUp.setLayoutX(286);
            AnchorPaneForPopUp.setLayoutY(269);
            AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
            label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");
            // YES deletes by the track id in the label, removes the box, shows the success pop-up
            // and reloads the week.
            EventHandler<ActionEvent> eventonYes = e -> {
                try {
                    System.err.println("------Delete Button Clicked Clicked-----" + TrackAttendanceId.getText());
                    delteEntry(Integer.parseInt(TrackAttendanceId.getText()));
                    outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
                    String message = UtilityClass.getLocalizationFilter("EntryDeleteSuccesfully");
                    CallTheCustomPopUp(message);
                    // The reload follows the success pop-up. JSON, IO and parse failures from it
                    // are caught and ignored.
                    ActionOfGetTimeSheet();
                } catch (JSONException | IOException | ParseException ex) {
                } catch (URISyntaxException ex) {
                    logger.info("Error in TimesheetController class in CreateChildBoxesAsPerRequirement Method   " + ex);
                }
            };
            EventHandler<ActionEvent> eventonNo = (e) -> {
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            };

            imageForYesButton.setOnMouseClicked(t11 -> {
                try {


                    System.err.println("------Delete Button Clicked Clicked-----" + TrackAttendanceId.getText());
                    delteEntry(Integer.parseInt(TrackAttendanceId.getText()));
                    outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
                    String message = UtilityClass.getLocalizationFilter("EntryDeleteSuccesfully");
                    // The tick-image path also clears timeSheetVBox before the reload, while the
                    // button path does not.
                    timeSheetVBox.getChildren().clear();
                    CallTheCustomPopUp(message);
                    ActionOfGetTimeSheet();
                } catch (JSONException | IOException | ParseException ex) {
                } catch (URISyntaxException ex) {
                    logger.info("Error in TimesheetController class in CreateChildBoxesAsPerRequirement Method   " + ex);
                }
            });
            imageForNoButton.setOnMouseClicked(t11 -> {
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            });
            imageViewCross.setOnMouseClicked(t11 -> {
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            });

            yes.setOnAction(eventonYes);

            no.setOnAction(eventonNo);

            outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        } else {
            String msg = UtilityClass.getLocalizationFilter("EntryForThisWeekHavebeenAlreadySentForApproval");
            CallTheCustomPopUp(msg);
        }
    }

/**
 * Same as openEditHoursScreenOnLeaveDay, except that TimeSheetFullScreen is shown again after the
 * edit pane is added.
 */
private void openEditHoursScreen(Label pausedHourss, Label startTimeLabel, Label startTimeLabelTT, Label endTimeLabel, Label endTimeLabelTT, Hyperlink projectNameHyperlink, Label taskNme, Label trackId, Label trackedHours, TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity,String Date, MouseEvent event) {
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return;
        }
         Loader.setVisible(true);
        new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                System.err.println(e);
                return;
            } finally {
                Platform.runLater(() -> {
                    try {
                        pausedHoursForEditScreen= pausedHourss.getText();
                        startTime=startTimeLabel.getText();
                        startTimeTT=startTimeLabelTT.getText();
                        endTime=endTimeLabel.getText();
                        endTimeTT=endTimeLabelTT.getText();
                        clickedProjectName = projectNameHyperlink.getText();
                        clickedTaskName = taskNme.getText();
                        trackedid = trackId.getText();
                        TrackedHours = trackedHours.getText();
                        descriptionText = timeSheetShiftDetailsEntity.getTrackDescription();
                        DateOfEditScreen=Date;
                        DateForEditScreen=Date;
                        System.err.println("-----Clicked On Project Name -----");
                        TimeSheetFullScreen.setVisible(false);
                        FXMLLoader loader = new FXMLLoader(getClass().getResource("/EditTimeEntryOnGalteZa/EditHours.fxml"));
                        AnchorPane newPane = loader.load();
                        TimeSheetBlankWhiteScreen.getChildren().addAll(newPane);
                        Loader.setVisible(false);
                        TimeSheetFullScreen.setVisible(true);
                    } catch (IOException ex) {

                    }
                });
            }
        }).start();
    }

    /**
     * Confirms and deletes a time entry on a day without leave. The confirmation is a Popup shown
     * at the top-left of DashboardController.TimerStage rather than a pane in the scene. YES
     * deletes and shows the delete-icon pop-up, whose OK reloads the week. When the week was
     * already sent, only a message appears.
     */
    private void confirmDeleteTimeEntry(Label trackId, MouseEvent event) {
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return;
        }
        if(sendedForApproval){
        
//         Delete PopUp!!!!!!!!!!!!!!!
        
        String msg=UtilityClass.getLocalizationFilter("DeleteMessage");;
        // A Popup floats above its owner window, so no outer AnchorPane is needed here.
        Popup popup = new Popup();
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
        yes.setText("YES");
        yes.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        no.setMinWidth(83);
        no.setMinHeight(30);
        no.setLayoutX(96);
        no.setLayoutY(162);
        no.setText("NO");
        no.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #D1332D;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(295);
        labelForMsg.setPrefHeight(77);
        labelForMsg.setLayoutX(67);
        labelForMsg.setLayoutY(58);
        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
        popup.getContent().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(942);
        label.setPrefHeight(750);

        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        EventHandler<ActionEvent> eventonYes = (ActionEvent event1) -> {
            deleteEntryOnYesAction(trackId, popup, event1);

        };
        EventHandler<ActionEvent> eventonNo = (ActionEvent event1) -> {
            closePopupOnNoAction(popup, event1);
        };

        imageForYesButton.setOnMouseClicked((MouseEvent event1) -> {
            deleteEntryOnYesClick(trackId, popup, event1);
        });

        imageForNoButton.setOnMouseClicked((MouseEvent event1) -> {
            closePopupOnNoClick(popup, event1);
        });

        imageViewCross.setOnMouseClicked((MouseEvent event1) -> {
            closePopupOnCrossClick(popup, event1);
        });

        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);
        // The popup's content is placed at the stage's current screen position.
        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
        }else{
         String msg = UtilityClass.getLocalizationFilter("EntryForThisWeekHavebeenAlreadySentForApproval");
            CallTheCustomPopUp(msg);
        }
       
    }

    /**
     * Cross on the time-entry popup only hides it.
     */
    private static void closePopupOnCrossClick(Popup popup, MouseEvent event) {
        popup.hide();
    }

    private static void closePopupOnNoClick(Popup popup, MouseEvent event) {
        popup.hide();
    }

    /**
     * Deletes, hides the popup, clears timeSheetVBox and shows the delete-icon pop-up. The reload
     * happens when that pop-up's OK is pressed.
     */
    private void deleteEntryOnYesClick(Label trackId, Popup popup, MouseEvent event) {
        try {
            System.err.println("------Delete Button Clicked Clicked-----" + trackId.getText());
            delteEntry(Integer.parseInt(trackId.getText()));
            popup.hide();
            String message = UtilityClass.getLocalizationFilter("EntryDeleteSuccesfully");
            timeSheetVBox.getChildren().clear();
            CallTheCustomPopUpDeleteIcon(message);
        } catch (Exception ex) {
            logger.info("Error in TimesheetController class in CreateChildBoxesAsPerRequirement Method   " + ex);
        }
    }

    private static void closePopupOnNoAction(Popup popup, ActionEvent e) {
        popup.hide();
    }

    /**
     * Button path: the same steps, but timeSheetVBox is left as it is and errors are printed
     * rather than logged.
     */
    private void deleteEntryOnYesAction(Label trackId, Popup popup, ActionEvent e) {
        try {
            System.err.println("------Delete Button Clicked Clicked-----" + trackId.getText());
            delteEntry(Integer.parseInt(trackId.getText()));
            popup.hide();
            String message = UtilityClass.getLocalizationFilter("EntryDeleteSuccesfully");
            CallTheCustomPopUpDeleteIcon(message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like confirmDeleteTimeEntry but for breaks. It has no sendedForApproval check, and YES calls
     * deleteTheBreakEntry, which reloads the week itself on a confirmed delete.
     */
    private void confirmDeleteBreakEntry(Label breakIdLabel, MouseEvent event) {
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return;
        }

//         Delete PopUp!!!!!!!!!!!!!!!
        String msg = UtilityClass.getLocalizationFilter("DeleteMessage");;
        Popup popup = new Popup();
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
        yes.setText("YES");
        yes.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        no.setMinWidth(83);
        no.setMinHeight(30);
        no.setLayoutX(96);
        no.setLayoutY(162);
        no.setText("NO");
        no.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #D1332D;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(295);
        labelForMsg.setPrefHeight(77);
        labelForMsg.setLayoutX(67);
        labelForMsg.setLayoutY(58);
        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
        popup.getContent().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(942);
        label.setPrefHeight(750);

        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        EventHandler<ActionEvent> eventonYes = (ActionEvent event1) -> {
            deleteBreakOnYesAction(breakIdLabel, popup, event1);

        };
        EventHandler<ActionEvent> eventonNo = (ActionEvent event1) -> {
            closeBreakPopupOnNoAction(popup, event1);
        };

        imageForYesButton.setOnMouseClicked((MouseEvent event1) -> {
            deleteBreakOnYesClick(breakIdLabel, popup, event1);
        });

        imageForNoButton.setOnMouseClicked((MouseEvent event1) -> {
            closeBreakPopupOnNoClick(popup, event1);
        });

        imageViewCross.setOnMouseClicked((MouseEvent event1) -> {
            closeBreakPopupOnCrossClick(popup, event1);
        });

        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);
        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
    }

    private static void closeBreakPopupOnCrossClick(Popup popup, MouseEvent event) {
        popup.hide();
    }

    private static void closeBreakPopupOnNoClick(Popup popup, MouseEvent event) {
        popup.hide();
    }

    /**
     * Deletes the break, hides the popup, clears timeSheetVBox and shows the delete-icon pop-up.
     * Number and URI errors are logged.
     */
    private void deleteBreakOnYesClick(Label breakIdLabel, Popup popup, MouseEvent event) {
        try {
            System.err.println("------Delete Button Clicked Clicked-----" + breakIdLabel.getText());
            deleteTheBreakEntry(Integer.parseInt(breakIdLabel.getText()));
            popup.hide();
            String message = UtilityClass.getLocalizationFilter("EntryDeleteSuccesfully");
            timeSheetVBox.getChildren().clear();
            CallTheCustomPopUpDeleteIcon(message);
        } catch (Exception ex) {
            logger.info("Error in TimesheetController class in CreateChildBoxesAsPerRequirement Method   " + ex);
        }
    }

    private static void closeBreakPopupOnNoAction(Popup popup, ActionEvent e) {
        popup.hide();
    }

    /**
     * Button path: the same steps without clearing timeSheetVBox. Only number and URI errors are
     * caught, and they are printed.
     */
    private void deleteBreakOnYesAction(Label breakIdLabel, Popup popup, ActionEvent e) {
        try {
            System.err.println("------Delete Button Clicked Clicked-----" + breakIdLabel.getText());
            deleteTheBreakEntry(Integer.parseInt(breakIdLabel.getText()));
            popup.hide();
            String message = UtilityClass.getLocalizationFilter("EntryDeleteSuccesfully");
            CallTheCustomPopUpDeleteIcon(message);
        } catch (NumberFormatException | URISyntaxException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clicking any day pane closes the break panel and resets the break choice.
     */
    private void hideBreakScreenOnDayClick(MouseEvent event) {
        breakScreen.setVisible(false);
        breakComboBox.setValue("Select Break");
        System.err.println("*************click on Day VBox****************");
    }

    /**
     * Stores the day's date label text in DateOfAddHours before AddHours.fxml loads, then appends
     * the loaded pane to the blank screen. The loader is shown and hidden at once, and
     * TimeSheetFullScreen is hidden and shown again around the load. Load errors are logged.
     */
    private void openAddHoursScreen(Label dateLabel, MouseEvent event) {
        try {
            if (!UtilityClass.network()) {
                String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
                CallTheCustomPopUpForInternet(msg);
                return;
            }
            Loader.setVisible(true);
             DateOfAddHours = dateLabel.getText();
             Loader.setVisible(false);
            System.err.println("-----Clicked On Add Hours -----");
            TimeSheetFullScreen.setVisible(false);
            FXMLLoader loader = new FXMLLoader(getClass().getResource("/IxviRia/AddHours.fxml"));
            AnchorPane newPane = loader.load();
            TimeSheetBlankWhiteScreen.getChildren().addAll(newPane);
            TimeSheetFullScreen.setVisible(true);
        } catch (IOException ex) {
            logger.info("Error in TimesheetController class in DrawTimeSheetBars Method   " + ex);
        }
    }

    /**
     * Sets the break date picker to the clicked day and shows the break panel 20 pixels below the
     * day pane's layout y. The label must hold an MM/dd/yyyy date, or parsing throws
     * DateTimeParseException.
     */
    private void showBreakScreen(Label dateLabel, TitledPane particularDayData, MouseEvent event) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        LocalDate localDate = LocalDate.parse(dateLabel.getText(), formatter);
        selectBreakDate.setValue(localDate);
        breakScreen.setLayoutY(particularDayData.getLayoutY() + 20);
        breakScreen.setVisible(true);
    }
}
