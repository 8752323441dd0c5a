/*
 * Drives a weekly time sheet screen. It works out the week around the picked date, fetches that
 * week's shift, settings and per-day totals, and builds one collapsible pane per day holding its
 * entries, breaks and leave records. Each day's entries and leave are fetched into shared lists
 * just before the pane that reads them is built, so that order must hold. Save as draft and send
 * for approval post the week and a break XML to one endpoint. Static fields hand the clicked entry
 * to the add and edit screens. Popups are overlays on the root AnchorPane or Popup windows.
 */
package GalteZa;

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

import TimerScreen.GetAllShiftBreakListingEntity;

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
import java.time.LocalDate;
import java.util.logging.Level;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.image.Image;
import java.util.ResourceBundle;
import javafx.scene.Parent;
import Dashboard.DashboardController;
import javafx.stage.Popup;

public class TimeSheetController implements Initializable {

    @FXML
    ScrollPane TimeSheetbarsScrollPane;
    /**
     * breakScreen is the add-break panel that onDayLabelClicked opens and that clicks elsewhere
     * hide. TimeSheetBlankWhiteScreen hosts the add and edit screens loaded from FXML, and the
     * popup methods start their search for the root pane from it.
     */
    @FXML
    AnchorPane breakScreen, TimeSheetDataBlock, TimeSheetFullScreen, TimeSheetBlankWhiteScreen;
    @FXML
    DatePicker StartDate, selectBreakDate;
    /**
     * Declared as raw ComboBox types, so their values come back as Object. ActionBreakSaveButton
     * casts breakComboBox's value to String, and IdOfSelectedUser compares userDropDown's value to
     * names with equals.
     */
    @FXML
    ComboBox userDropDown, breakComboBox;
    /**
     * Holds one TitledPane per day of the loaded week. The pane list is cleared before every load
     * and whenever a save or submission returns an unexpected status.
     */
    @FXML
    Accordion accordionOfDayEntry;
    @FXML
    VBox timeSheetVBox;
    /**
     * Loader is the busy indicator. It is shown while a week loads or an edit screen opens, and
     * hidden once panes are drawn or a load is refused.
     */
    @FXML
    ImageView Loader, imageViewMinus, blackPlusImage, bluePlusImage;
    @FXML
    Button gettimesheet;
    @FXML
    Label TextLabel, finalHoursLabel, leaveholiday, PuaseResume, auditablerecords, holidayleave,
            unpaidleaverecords, totalHoursLabel, breakHoursLabel, perDiemLabel, TotalHours, BreakHours,
            FinalTotalHours, Automatic, Manual, TimeSheet1, PausedResumed, Holiday, Leave, Offline;
    @FXML
    Button sendForApproval, saveAsDraft, saveBreakButton, cancelBreakButton;
    @FXML
    TextField dateTextField;
    @FXML
    Label PerdiemLABEL, selectBreak, selectDate;
    /**
     * Bounds of the last loaded week, set to the same localized strings as the static startdate
     * and enddate.
     */
    String breakStartweekDate, breakEndweekDate;
    @FXML
    HBox ButtonBox, totalHoursBlock;
    public static boolean ApprovalCheck;
    /**
     * Set to true when the most recently drawn day pane had Status 0 and IsApproved 0, which is
     * the state in which add hours stays enabled. The entry delete handlers open their
     * confirmation only while it is true. Because it is static, every instance of this controller
     * shares it.
     */
    public static boolean sendedForApproval = false;
    public static String tempDate = "";
    /**
     * Resolved by IdOfSelectedUser from the name in userDropDown and sent as userId in every
     * request. It is static, so it outlives this controller. initialize uses a non-zero value to
     * reselect that user in the dropdown.
     */
    public static int idOfSelectedUser;
    /**
     * Scratch holder used while parsing the week and again by the save methods' summing loops.
     * DrawTimeSheetBars uses a local variable of the same name instead.
     */
    TimesheetModel timesheetModel;
    public static int CreatedBy;

    /**
     * These four lists are emptied at the start of every week fetch and refilled from that single
     * response. timeSheetDataList then holds one entity built from the other three, and the save
     * methods and DrawTimeSheetBars reach the day models and settings through its element 0.
     */
    List<TimeSheetShiftDetail> timeSheetShiftDetailsList = new ArrayList<TimeSheetShiftDetail>();
    List<ConfigSettings> configSettingsesList = new ArrayList<ConfigSettings>();
    List<TimesheetModel> timesheetModelList = new ArrayList<TimesheetModel>();
    ArrayList<TimeSheetDataEntity> timeSheetDataList = new ArrayList<TimeSheetDataEntity>();
    public static String ApprovalName = "";
    /**
     * The shift record from the last parsed week response. A null value or a shiftId of 0 is read
     * as "no shift assigned", and the load stops with a message.
     */
    TimeSheetShiftDetail timeSheetShiftDetail;
    ConfigSettings settings;
    TimeSheetDataEntity timeSheetDataEntity;
    /**
     * 1 when the ApprovalTypeForTime setting is "Timesheet", 0 when it is "Time Entry". For any
     * other value it keeps what it held before, starting at 0. When it is 1 and IsPremier is 0,
     * the save methods add a SelectedDates list to the request.
     */
    int TimesheetApproval;
    int BreakAllowedFromWeb;
    /**
     * Copied from the week's shift record in ActionOnSaveAsDraft. Both save methods read it to
     * decide whether to send SelectedDates.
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
    String str_Shift_EndTime, str_Shift_StartTime;
    String cumulativeHours = "";
    String nonWorkingDays;
    String xmlBreak = "";
    String result;
    /**
     * A plain counter field; nothing in the code here reads it.
     */
    int checkBoxCount = 0;

    /**
     * After a week fetch this holds the inner GetTimeSheetDataResult object, not the whole
     * response. It is static, so it is shared by all instances.
     */
    public static JSONObject jSONObject = null;
    public static JSONObject jSONObjectForChildBoxData = null;
    public static JSONObject jsono = null;
    /**
     * Number of entries returned for the most recently fetched day. It is overwritten on every
     * per-day fetch, so after a week is drawn it describes the last day only.
     */
    public static int SizeOfShiftDetailsResult;
    /**
     * Entries and breaks of a single day, refilled by getTimeSheetChildBoxData right before
     * CreateChildBoxesAsPerRequirement reads them for that same day.
     */
    ArrayList<TimeSheetShiftDetailsEntity> shiftDetailList = new ArrayList<TimeSheetShiftDetailsEntity>();
    /**
     * Leave records of a single day, refilled by getTimeSheetLeaveDetails right before the day's
     * child boxes are built.
     */
    ArrayList<LeaveDetailsEntity> leaveDetailsList = new ArrayList<LeaveDetailsEntity>();
    /**
     * Static set of selected shift entries, shared across instances. Both save methods clear it
     * together with copyList once the break XML has been built.
     */
    public static HashSet<TempShiftDetailEntity> selectTimeSheetShiftDetailList = new HashSet<>();
    /**
     * Built from the set at class initialization, when the set is still empty, so it starts as a
     * separate empty list. Entries added to either collection later do not appear in the other.
     * The save methods read copyList to build the break XML.
     */
    public static ArrayList<TempShiftDetailEntity> copyList = new ArrayList<TempShiftDetailEntity>(selectTimeSheetShiftDetailList);
    public static JSONArray jSONArrayforShiftDataArray = new JSONArray();
    TimeSheetShiftDetail shiftDetail;
    LeaveDetailsEntity leaveDetailsEntity;
    TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity;
    boolean isDelete;
    LoginFx login;
    int userId;
    public double duration;
    /**
     * Shift start and end of the last parsed shift record, published statically for other screens.
     */
    public static String StartShiftTime, EndShiftTime;
    TempShiftDetailEntity tempShiftDetailEntity;
    /**
     * Week bounds in the localized form produced by getTimeSheetDataList. The save methods send
     * them as dateFrom and dateTo.
     */
    public static String startdate, enddate;
    /**
     * These statics are filled from the clicked entry just before EditHours.fxml is loaded, which
     * is how that entry's values reach the edit screen.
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
    /**
     * Both are overwritten for every parsed and every drawn entry, so each holds the value of the
     * last entry touched.
     */
    public static int IdOfProject;
    public static String IsBillable;
    Double perDim = 0.0;
    boolean isCheked = false;
    /**
     * Uses the default locale, with at least two fraction digits once DrawTimeSheetBars sets that.
     * In an English locale, 15.5 then formats as 15.50.
     */
    NumberFormat nf = NumberFormat.getInstance();
    Double finalTotalHour = 0.0;
    LoginFx loginfx = new LoginFx();
    /**
     * Date of the day whose add hours link was clicked, set before AddHours.fxml is loaded.
     */
    public static String DateOfAddHours;
    public static String DateOfEditScreen;
    public static String DateForEditScreen;
    public static String SelectedAddHoursProjectId;
    /**
     * Re-entry guard for ActionOfGetTimeSheet. It is set on entry and released on every refusal
     * path and in succeeded(), so a second click during a load does nothing.
     */
    boolean isClick = false;
    /**
     * A null result from getLogin().getUserId() is treated as offline mode throughout this class.
     * In that mode, requests use the DatabaseOffline ids and flags instead of the logged-in
     * session.
     */
    LoginController loginController = new LoginController();
    /**
     * Holds BreakDetails items; nothing in the code here fills or reads it.
     */
    List<BreakDetails> TimeSheetBreakList = new ArrayList<BreakDetails>();
    /**
     * Result holder for HHMMSSToHHMM. Because it is a field, a failed parse returns whatever the
     * previous successful call stored.
     */
    String timeWithoutSeconds;
    JSONArray jSONArrayofentryList;
    JSONArray JSONArrayforDayTimesheet;
    JSONObject jSONObjectofDay;
    JSONObject jSONObjecttimeSheetList;
    JSONObject jSONObjecttimeEntryList;
    String startDate;
    String breakStartDate;
    /**
     * A log4j logger registered under LoginController's class name, so this class's messages
     * appear under that logger's category.
     */
    static final Logger logger = Logger.getLogger(LoginController.class.getName());
    /**
     * The break catalog loaded by getBreakDetails. ActionBreakSaveButton matches the chosen combo
     * text against it to find break ids.
     */
    List<GetAllShiftBreakListingEntity> listofAllShiftBreakListingEntity = new ArrayList<GetAllShiftBreakListingEntity>();
    GetAllShiftBreakListingEntity allShiftBreakListingEntity;
 
    /**
     * Resolves the selected user's id and writes the picked date into the read-only text field as
     * MM/dd/yyyy. The DatePicker value arrives as LocalDate.toString(), i.e. yyyy-MM-dd, so it is
     * parsed with that pattern before reformatting.
     */
    public void ActionOnCalender() throws JSONException, ParseException {
        
        IdOfSelectedUser();
        Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(StartDate.getValue().toString());
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String strDate = dateFormat.format(date1);
        dateTextField.setText(strDate);
    }

    @FXML
    public void ActionOfGetTimeSheet() throws JSONException, IOException, ParseException {
       
        // A click is ignored while a previous load is still under way.
        if (isClick == false) {
            isClick = true;
            TextLabel.setVisible(false);
            // Disabled for the whole load. DrawTimeSheetBars re-enables it while adding panes, and
            // each of the four popup builders also re-enables it, so every refusal path below
            // frees it again.
            gettimesheet.setDisable(true);
            
            TimeSheetDataBlock.setVisible(true);
            TimeSheetFullScreen.setVisible(true);
            System.err.println("Action Of Get TimeSheet--");
            
            // The offline check comes first; the internet popup re-enables the button and the
            // guard is released before returning.
            if (UtilityClass.network() == false) {
                
                String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
                CallTheCustomPopUpForInternet(msg);
                isClick = false; 
                return;
            }
          
            String ControllerName = "Timesheet";
            String ActionName = "Index";
            
            // A failed privilege check only blocks users whose type is "NU". For any other user
            // type the load continues even without the Timesheet/Index privilege.
            if (UtilityClass.CheckPriviliage(ControllerName, ActionName) == false && loginfx.getUserType().equals("NU")) {
                
                String msg = UtilityClass.getLocalizationFilter("authorizedMessage");
                
                CallTheCustomPopUp(msg);
                isClick = false; 
                return;
            }
            // Old panes and the action buttons are cleared before the new week arrives, so a
            // refused or failed load leaves an empty accordion.
            accordionOfDayEntry.getPanes().clear();
            ButtonBox.setVisible(false);
            totalHoursBlock.setVisible(false);
         
            Loader.setVisible(true);
            // The loader is already visible at this point, so this path hides it again along with
            // releasing the guard.
            if (StartDate.getValue() == null) {
                
                String msg = UtilityClass.getLocalizationFilter("Datenotselected");
                System.err.println("message is : " + msg);
                CallTheCustomPopUp(msg);
                isClick = false; 
                Loader.setVisible(false);
                return;
            }

            // call() runs the network fetch on a worker thread. JavaFX runs succeeded() on the
            // application thread after call() returns normally, so all pane building happens
            // there.
            Task<Void> panelTask = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                
                    getTimeSheetDataList(StartDate.getValue().toString());
                    return null;
                }

                @Override
                protected void succeeded() {
              
                    try {
                        
                        // timeSheetShiftDetail is replaced only when a week response is parsed. If
                        // the fetch was skipped because there was no network, the check sees
                        // whatever value was left from before.
                        if (timeSheetShiftDetail == null || timeSheetShiftDetail.getShiftId() == 0) {
                            
                            String msg = UtilityClass.getLocalizationFilter("AssignedShiftTime");
                            System.out.println("Timesheet :::: ()" + msg);
                            TextLabel.setVisible(true);
                            
                            CallTheCustomPopUp(msg);
                            Loader.setVisible(false);
                            isClick = false; 
                            return;
                        } else {
                            
                            isClick = false; 
                            // The guard is released before drawing. DrawTimeSheetBars builds every
                            // day pane on the application thread and also issues each day's entry
                            // and leave requests from there.
                            DrawTimeSheetBars();
                            

                            totalHoursBlock.setVisible(true);
                            

                        }
                    } catch (FileNotFoundException | JSONException | MalformedURLException |  URISyntaxException ex) {
                        // Errors of these types while drawing release the guard. Panes already
                        // added stay in the accordion.
                        isClick = false; 
                    }
                }
            };

            // A new plain thread is started for each accepted click.
            Thread thread = new Thread(panelTask);
            thread.start();
        }
    }

    public void getTimeSheetDataList(String date) throws JSONException, ParseException, InterruptedException {
        // waits up to ten seconds for the team list that the screen's start loads
        for (int tries = 0; tries < 100; tries++) {
            // Each pass re-resolves the id from the dropdown. The loop stops once an id is found
            // or the team list has arrived. After 100 tries of 100 ms it continues anyway, with
            // idOfSelectedUser possibly still 0 or holding an earlier user's id.
            IdOfSelectedUser();
            if (idOfSelectedUser != 0 || GetUserList.jsonArrayOfListTeamMembersResult.length() > 0) {
                break;
            }
            Thread.sleep(100);
        }
            
            System.err.println("date is----" + date);
            int startWeekDayNumber = 0;
            String Sendby = "";
            
            // The request's Sendby query value is always "User".
            Sendby = "User";
          
            // This method runs on the worker thread, so control changes are posted to the
            // application thread.
            Platform.runLater(() -> {
                saveAsDraft.setVisible(true);
                sendForApproval.setVisible(true);
            });

            // All week lists are emptied before parsing, so a failed or offline fetch leaves them
            // empty rather than holding the previous week.
            timeSheetShiftDetailsList.clear();
            configSettingsesList.clear();
            timesheetModelList.clear();
            timeSheetDataList.clear();
            String urlUserList = "";

            // date is in LocalDate.toString() form (yyyy-MM-dd). The displayed and sent dates use
            // MM/dd/yyyy.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(df.parse(date));
            // now is the same Calendar object as cal, not a copy, so every add below moves both of
            // them.
            Calendar now = cal;
            String datefor1 = "MM/dd/yyyy";
            SimpleDateFormat format = new SimpleDateFormat(datefor1);
            String formatt = datefor1;
            String[] days = new String[7];
            String StartWeekDay;

            // Offline sessions take the week's first day from the offline store; online sessions
            // take it from the login data.
            if (loginController.getLogin().getUserId() == null) {
               
                StartWeekDay = DatabaseOffline.StartWeekDayOffline;
            } else {
              
                StartWeekDay = loginfx.getStartWeekDay();
            }

            // Maps the configured day name to Calendar.DAY_OF_WEEK numbering, where SUNDAY is 1
            // and SATURDAY is 7. A name matching no case leaves the number at 0.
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

            // move back to the configured first day of the week
            int delta = -now.get(Calendar.DAY_OF_WEEK) + startWeekDayNumber;
            // Moves by the difference between the configured first day and the picked day. For a
            // Wednesday (4) with a MONDAY start (2), delta is -2, so the calendar goes back two
            // days. For a Sunday (1) with a MONDAY start, delta is +1, so it moves forward to the
            // following Monday.
            now.add(Calendar.DAY_OF_MONTH, delta);
            // Fills days with seven MM/dd/yyyy strings from the week start. The calendar is left
            // one step past the last of them, which is seven days after days[0].
            for (int i = 0; i < 7; i++) {
                days[i] = format.format(now.getTime());
                now.add(Calendar.DATE, 1);
            }
           
            Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            String strDate = dateFormat.format(date1);
         
            // The computed week misses the picked date when the start day falls after it, as with
            // a Sunday under a MONDAY start. The branch below then shifts back one week.
            boolean selectedDatefound = Arrays.stream(days).anyMatch(t -> t.equals(strDate));

            String startDate, endDate;

            if (selectedDatefound == false) {
              
                // calenderLess is again that same Calendar, which now sits seven days after
                // days[0].
                Calendar calenderLess = cal;
                Date dateStart = format.parse(UtilityClass.getLocalizationDateFieldSetting(days[0],formatt));
                Calendar calStart = Calendar.getInstance();
                calStart.setTime(dateStart);
                
                // Together with the second -7 step below, this puts the calendar seven days before
                // days[0]. For a Sunday picked under a MONDAY start, days[0] was the next day, so
                // the refilled week runs from six days before that Sunday up to the Sunday itself.
                calenderLess.add(Calendar.DATE, -7);

              
                Date dateEnd = format.parse(UtilityClass.getLocalizationDateFieldSetting(days[0],formatt));
                Calendar calEnd = Calendar.getInstance();
                calEnd.setTime(dateEnd);
                calenderLess.add(Calendar.DATE, -7);

                // Overwrites all seven entries, so days[0] and days[6] below describe the shifted
                // week.
                for (int i = 0; i < 7; i++) {
                    days[i] = format.format(calenderLess.getTime());
                    calenderLess.add(Calendar.DATE, 1);
                }
                
                System.err.println("----" + days[0]);
                System.err.println("----" + days[6]);
                // Both bounds pass through the localization helper with the MM/dd/yyyy pattern.
                // The resulting strings go to the server as dateFrom and dateTo, and the save
                // methods send them again later.
                startDate = UtilityClass.getLocalizationDateFieldSetting(days[0],formatt);
                endDate = UtilityClass.getLocalizationDateFieldSetting(days[6],formatt);

            } else {
             
                startDate = UtilityClass.getLocalizationDateFieldSetting(days[0],formatt);
                endDate = UtilityClass.getLocalizationDateFieldSetting(days[6],formatt);

            }
            breakStartweekDate = startDate;
            breakEndweekDate = endDate;
            
            // Shown as "start - end" in the read-only field.
            String weekRange = startDate + " - " + endDate;
            // Published statically so the save methods, which run later from button clicks, send
            // the same week bounds that were loaded.
            startdate = startDate;
            enddate = endDate;
            Platform.runLater(() -> {
                dateTextField.setText(weekRange);
                dateTextField.setVisible(true);
            });
            
            System.err.println("StartDate-- : " + startDate + "  EndDate----- : " + endDate);

            try {

                // Offline and online sessions differ only in which company id and logged user id
                // they send. The selected user, the week bounds and Sendby are the same in both.
                if (loginController.getLogin().getUserId() == null) {
                   
                    urlUserList = UtilityClass.URL + "TimeSheetData/Get?companyId=" + DatabaseOffline.CompanyIdOffline + "&loggedUserId=" + DatabaseOffline.UserIdOffilne + "&userId=" + idOfSelectedUser + "&dateFrom=" + startDate + "&dateTo=" + endDate + "&Sendby=" + Sendby + "&payClass=0&ipAddress=192.168.0.200&_=1431754595413";

                } else {

                    urlUserList = UtilityClass.URL + "TimeSheetData/Get?companyId=" + LoginFx.companyId + "&loggedUserId=" + LoginFx.userId + "&userId=" + idOfSelectedUser + "&dateFrom=" + startDate + "&dateTo=" + endDate + "&Sendby=" + Sendby + "&payClass=0&ipAddress=192.168.0.200&_=1431754595413";
                    
                }
                System.out.println("URL Of UserList : " + urlUserList);
                
                // The string is parsed, split into parts and rebuilt with the multi-argument URI
                // constructor. toASCIIString then percent-encodes any non-ASCII characters in the
                // query.
                URI urii = new URI(urlUserList);
                URL url = urii.toURL();
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                urlUserList = uri.toASCIIString();
            
                JSONObject jSONObjectShiftDetail = null;
                JSONArray ja = new JSONArray();

                    // With no network nothing is requested or parsed. The week lists stay empty,
                    // and timeSheetShiftDetail keeps its previous value.
                    if (UtilityClass.network() == true) {
                        jSONObject = UtilityClass.getJsonObject(urlUserList);
                   
                    // From here on the static field holds the inner result object, whose members
                    // are the shift class, ConfigSettings and the per-day TimesheetModel array.
                    jSONObject = jSONObject.getJSONObject("GetTimeSheetDataResult"); //parent of child array list
                    System.err.println("jSONObject-------- : "+jSONObject);

                    jSONObjectShiftDetail = jSONObject.getJSONObject("TimeSheetShiftDetailClass");

                    // Iterates once per key of the result object but reads the same
                    // TimeSheetShiftDetailClass object every pass. Each element added therefore
                    // holds the same values, and timeSheetShiftDetail ends as the last of them.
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
                       
                        // The shift times are published statically from the parsed shift record.
                        StartShiftTime = timeSheetShiftDetail.getStr_Shift_StartTime();
                        EndShiftTime = timeSheetShiftDetail.getStr_Shift_EndTime();

                    }

                    // Each element is a Key/Value pair. DrawTimeSheetBars scans them for
                    // ApprovalTypeForTime to set TimesheetApproval.
                    ja = jSONObject.getJSONArray("ConfigSettings");
                    for (int i = 0; i < ja.length(); i++) {
                        
                        JSONObject c = ja.getJSONObject(i);
                        settings = new ConfigSettings();
                        
                        settings.setKey(c.getString("Key"));
                        
                        settings.setValue(c.getString("Value"));
                       
                        configSettingsesList.add(settings);

                    }

                    // One element per day. DayofWeek carries that day's date as MM/dd/yyyy, which
                    // DrawTimeSheetBars splits on "/" to name the weekday and uses as the day key
                    // for entries and leave.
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

                        // IsApproved and Status together decide, in DrawTimeSheetBars, whether the
                        // week can still be changed.
                        timesheetModel.setIsApproved(c.getInt("IsApproved"));
                       
                        timesheetModel.setIsAudit(c.getInt("isAudit"));
                       
                        timesheetModel.setIsBillableBreak(c.getInt("IsBillableBreak"));
                      
                        timesheetModel.setIsBreak(c.getInt("IsBreak"));
                       
                        timesheetModel.setNonWorkingHours(c.getInt("NonWorkingHours"));
                
                        timesheetModel.setNonWorkingHoursInDecimal(c.getString("NonWorkingHoursInDecimal"));
                       
                        timesheetModel.setOrgTrackhours(c.getString("OrgTrackhours"));
                       
                        timesheetModel.setUnpaidHours(c.getInt("UnpaidHours"));
                       
                        timesheetModel.setTrackhoursInDecimal(c.getString("TrackhoursInDecimal"));
                        
                        // The same Trackhours value fills both fields. The HHMMSS copy is later
                        // parsed as whole seconds, so 27000 is shown as 07:30:00.
                        timesheetModel.setTrackhoursInDecimalINHHMMSS(c.getString("Trackhours"));
                       
                        timesheetModel.setTrackhours(c.getString("Trackhours"));  
                       
                        timesheetModel.setTrackFinalStatus(c.getInt("TrackFinalStatus"));
                     
                        timesheetModel.setStatus(c.getInt("Status"));
                      
                        timesheetModel.setRemarks(c.getString("Remarks"));
                       
                        // Per-diem of that day. DrawTimeSheetBars shows it in the total area when
                        // per-diem is enabled.
                        timesheetModel.setPerDiem(c.getString("PerDiem"));
                       
                        timesheetModel.setSendby(c.getString("Sendby"));
                      
                        timesheetModelList.add(timesheetModel);

                    }
                    
                       timesheetModel = new TimesheetModel();
                        timesheetModelList.add(timesheetModel);

                    // Wraps the three lists in one entity, which later code reaches through
                    // timeSheetDataList.get(0).
                    timeSheetDataEntity = new TimeSheetDataEntity();
                    
                    timeSheetDataEntity.setConfigSettingsesList(configSettingsesList);
                    
                    timeSheetDataEntity.setTimeSheetShiftDetailList(timeSheetShiftDetailsList);
                    
                    timeSheetDataEntity.setTimesheetModelList(timesheetModelList);

                    timeSheetDataList.add(timeSheetDataEntity);

                     }
            } catch (JSONException | MalformedURLException | URISyntaxException e) {
                // JSON and URL errors are only printed and logged. Anything parsed before the
                // failure stays in the lists, and the load task still reports success.
                System.out.println("Timesheet Exception" + e);
                logger.info("Error in TimesheetController class in getTimeSheetDataList Method   " + e);
            }

    }

    /**
     * Reformats a "M/d/yyyy h:mm:ss a" timestamp to a zero-padded date with no time, so month 3
     * and day 5 come out as 03/05 followed by the year. The AM/PM marker is parsed with the
     * default locale. Input of any other shape throws DateTimeParseException.
     */
    public String ChangeDateFormat(String Date_Time) {
        DateTimeFormatter inputFormatter3 = DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a");
        DateTimeFormatter outputFormatter3 = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        LocalDateTime dateTime3 = LocalDateTime.parse(Date_Time, inputFormatter3);
        String DateTime = dateTime3.format(outputFormatter3);
        return DateTime;
    }

    /**
     * Builds one TitledPane per day model into the accordion and keeps a running total of tracked
     * decimal hours. For each day it first fetches that day's entries and leave, then builds the
     * child boxes from those shared lists. Must run on the application thread; it is called from
     * the load task's succeeded().
     */
    public void DrawTimeSheetBars() throws FileNotFoundException, JSONException,
            MalformedURLException, URISyntaxException {
        // The week total is rebuilt from zero on every draw, so reloading does not add onto the
        // previous total.
        Double totalHours = 0.0;
        perDim = 0.0;
        // From here on nf prints at least two decimals, e.g. 8 becomes 8.00.
        nf.setMinimumFractionDigits(2);
        // Break and final hours start at "0.0". finalHoursLabel is overwritten with the running
        // total inside the loop.
        breakHoursLabel.setText("0.0");
        finalHoursLabel.setText("0.0");

        for (int i = 0; i < timesheetModelList.size(); i++) {

            try {
                // The local variable of the same name shadows the field, so the drawing loop never
                // changes the field that the save methods reuse.
                TimesheetModel timesheetModel = timesheetModelList.get(i);
                TitledPane particularDayData = new TitledPane();
                VBox particularDayDataVBox = new VBox();

                // FOR .FXML FILE ONLY
                FXMLLoader loader = new FXMLLoader(getClass().getResource("/QuasaTra/Collapse.fxml"));
                // Each day gets its own header row loaded fresh from Collapse.fxml; its labels are
                // looked up by fx:id below.
                HBox HBoxOfDayDate = loader.load();
                loader.getController();

                // Running sum across the days drawn so far. With days of 8 and 7.5 hours, both
                // labels read 15.50 after the second day in an English locale.
                totalHours = totalHours + Double.parseDouble(timesheetModel.getTrackhoursInDecimal());
                totalHoursLabel.setText(nf.format(totalHours));
                finalHoursLabel.setText(nf.format(totalHours));

                // Offline sessions replace the static per-diem flag with the offline value. The
                // change lasts beyond this screen.
                if (loginController.getLogin().getUserId() == null) {
                    HttpConnectionLoginClass.perdiemApproved = DatabaseOffline.PerDiemAllowedOffline;
                }

                // The per-diem value shown is that of the day being drawn, so after the loop it
                // shows the last day's value. A flag that is neither "yes" nor "no" leaves both
                // labels as they were.
                if (HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("yes")) {
                    PerdiemLABEL.setVisible(true);
                    perDiemLabel.setVisible(true);
                    perDiemLabel.setText(timesheetModel.getPerDiem());
                } else if (HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("no")) {
                    PerdiemLABEL.setVisible(false);
                    perDiemLabel.setVisible(false);
                }

                // The FXML namespace maps each fx:id to its node, which gives direct access to the
                // header labels without a controller.
                Label dayLabel = (Label) loader.getNamespace().get("dayLabel");
                Label dateLabel = (Label) loader.getNamespace().get("dateLabel");
                Label cummulativeHours = (Label) loader.getNamespace().get("cummulativeHours");
                Label shiftId = (Label) loader.getNamespace().get("shiftId");
                Label commulativeHoursInHHMMSS = (Label) loader.getNamespace().get("commulativeHoursInHHMMSS");
                Hyperlink addHours = (Hyperlink) loader.getNamespace().get("addHours");
                Hyperlink addBreak = (Hyperlink) loader.getNamespace().get("addBreak");

                // dateLabel keeps the day's MM/dd/yyyy string, which the add-hours and add-break
                // handlers parse and pass on. dayLabel shows the three-letter weekday derived from
                // it.
                dayLabel.setText(getDayNameByDate(timesheetModel.getDayofWeek()));
                dateLabel.setText(timesheetModel.getDayofWeek());
                cummulativeHours.setText(timesheetModel.getTrackhoursInDecimal());
                // Whole seconds are shown as HH:MM:SS, e.g. 27000 becomes 07:30:00.
                commulativeHoursInHHMMSS.setText(secondsToHHMMSS(Integer.parseInt(timesheetModel.getTrackhoursInDecimalINHHMMSS())));
                // Every day shows the id of the week's single shift record.
                shiftId.setText(String.valueOf(timeSheetShiftDetail.getShiftId()));

                // The approval mode is taken from the ApprovalTypeForTime setting
                for (int j = 0; j < timeSheetDataList.get(0).getConfigSettingsesList().size(); j++) {
                    // The loop reads element 0 of timeSheetDataList, whose settings list is the
                    // configSettingsesList parsed with the week.
                    settings = new ConfigSettings();
                    settings = timeSheetDataList.get(0).getConfigSettingsesList().get(j);

                    ConfigKey = settings.getKey();
                    ConfigValue = settings.getValue();

                    // If ApprovalTypeForTime is absent or holds another value, TimesheetApproval
                    // keeps whatever it held before.
                    if (ConfigKey.equalsIgnoreCase("ApprovalTypeForTime") && (ConfigValue.equalsIgnoreCase("Timesheet"))) {
                        TimesheetApproval = 1;
                    } else if (ConfigKey.equalsIgnoreCase("ApprovalTypeForTime")
                            && (ConfigValue.equalsIgnoreCase("Time Entry"))) {
                        TimesheetApproval = 0;
                    }
                }

                // Each lambda captures this day's own dateLabel and pane, so a click acts on the
                // day it was made on.
                addBreak.setOnMouseClicked(event -> onDayLabelClicked(dateLabel, particularDayData, event));
                addHours.setOnMouseClicked(event -> onAddHoursClicked(dateLabel, event));

                particularDayData.setGraphic(HBoxOfDayDate);
                particularDayDataVBox.getChildren().add(HBoxOfDayDate);

                particularDayData.setStyle(
                        "-fx-border-style: solid inside;" + "-fx-border-width: 1;" + "-fx-border-insets: 4;"
                                + "-fx-border-radius: 0;" + "-fx-border-color:#d6d6c2;");

                particularDayData.setContent(particularDayDataVBox);
                // The day's date is passed as both dateFrom and dateTo, so each request returns
                // one day. Both fetches must finish before the child boxes are built, because
                // CreateChildBoxesAsPerRequirement reads the lists they fill.
                getTimeSheetChildBoxData(dateLabel.getText(), dateLabel.getText());
                // Leave requests also carry the week's payClass taken from the shift record.
                getTimeSheetLeaveDetails(dateLabel.getText(), dateLabel.getText(), timeSheetShiftDetail.getPayClass());
                CreateChildBoxesAsPerRequirement(particularDayDataVBox, particularDayData, timesheetModel.getDayofWeek());

                // Clicking anywhere on a day pane hides an open add-break panel.
                particularDayData.setOnMouseClicked(event -> onDayVBoxClicked(event));

                accordionOfDayEntry.getPanes().add(particularDayData);
                // Re-enabled as soon as the first day pane is added.
                gettimesheet.setDisable(false);

                // Making the first pane the expanded one and then collapsing it leaves every day
                // collapsed after each pane is added.
                accordionOfDayEntry.setExpandedPane(accordionOfDayEntry.getPanes().get(0));

                accordionOfDayEntry.getExpandedPane().setExpanded(false);
                Loader.setVisible(false);
                // A day with Status 0 and IsApproved 0 keeps the week editable: the action buttons
                // show and add hours is enabled. Any other day disables its own add hours link.
                // The shared flag and ButtonBox end up following the last day drawn.
                if ((timesheetModel.getStatus() == 0) && (timesheetModel.getIsApproved() == 0)) {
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
     * Splits whole seconds into hours, minutes and seconds, padding each to two digits. For
     * example, 3725 gives S=5, then 62 minutes, which splits into M=2 and H=1, returning "01H
     * :02M:05S". Hours above 99 are not truncated.
     */
    public String convertIntoHHMMSS(int number) {

        int seconds = number;
        int S = seconds % 60;
        int H = seconds / 60;
        int M = H % 60;
        H = H / 60;

        String stsc1;
        if (String.valueOf(S).length() == 1) {
            stsc1 = "0" + String.valueOf(S);
        } else {
            stsc1 = String.valueOf(S);
        }

        String stmn1;
        if (String.valueOf(M).length() == 1) {
            stmn1 = "0" + String.valueOf(M);
        } else {
            stmn1 = String.valueOf(M);
        }

        String sthr1;
        if (String.valueOf(H).length() == 1) {
            sthr1 = "0" + String.valueOf(H);
        } else {
            sthr1 = String.valueOf(H);
        }

        return String.valueOf(sthr1 + "H :" + stmn1 + "M:" + stsc1 + "S");
    }

    /**
     * Appends one item per team member name. It adds to the existing items without clearing them,
     * so calling it twice lists every name twice. It touches the dropdown, so it must run on the
     * application thread, which is why initialize posts it with runLater.
     */
    public void showUsersDropDown() throws JSONException {

        for (int i = 0; i < GetUserList.jsonArrayOfListTeamMembersResult.length(); i++) {
            JSONObject c = GetUserList.jsonArrayOfListTeamMembersResult.getJSONObject(i);
            userDropDown.getItems().addAll(c.getString("UserName"));
        }
    }

    /**
     * Scans the whole team list for an exact name match against the dropdown value. If several
     * entries share a name, the last one wins. With no match, or an empty list, idOfSelectedUser
     * keeps its previous value.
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
     * Fetches one day's time entries and breaks into shiftDetailList and sets the static per-entry
     * fields to the last entry read. Callers pass the same date as both bounds.
     */
    public void getTimeSheetChildBoxData(String dateFrom, String dateTo) throws JSONException, MalformedURLException,
            URISyntaxException, IOException {
        // The list is emptied first, so with no network the day is drawn with no entries.
        shiftDetailList.clear();
        String urlTimeSheetShiftDetails = "";
        shiftDetailList.clear();
        IdOfSelectedUser();
        System.err.println("id----------->" + idOfSelectedUser);
        if (loginController.getLogin().getUserId() == null) {
            // trackId=0 is sent in both the offline and the online variants of the request.
            urlTimeSheetShiftDetails = UtilityClass.URL + "ShiftDetails/Get?companyId="
                    + DatabaseOffline.CompanyIdOffline + "&loggedUserId=" + DatabaseOffline.UserIdOffilne
                    + "&userId=" + idOfSelectedUser + "&dateFrom=" + dateFrom + "&dateTo=" + dateTo
                    + "&trackId=0&_=1431754595984";
        } else {

            urlTimeSheetShiftDetails = UtilityClass.URL + "ShiftDetails/Get?companyId="
                    + LoginFx.companyId + "&loggedUserId=" + LoginFx.userId + "&userId=" + idOfSelectedUser
                    + "&dateFrom=" + dateFrom + "&dateTo=" + dateTo + "&trackId=0&_=1431754595984";
        }

        System.err.println("urlTimeSheetShiftDetails---" + urlTimeSheetShiftDetails);

        // Rebuild the URI from its parts so the query is properly escaped
        URI urii = new URI(urlTimeSheetShiftDetails);
        // Only the rebuilt string is requested, so query values containing spaces or non-ASCII
        // characters reach the server encoded.
        URL url = urii.toURL();

        URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(),
                url.getQuery(), url.getRef());
        urlTimeSheetShiftDetails = uri.toASCIIString();
        JSONObject jSONObject = null;
        JSONArray ja = new JSONArray();
        if (UtilityClass.network()) {
            jSONObject = UtilityClass.getJsonObject(urlTimeSheetShiftDetails);
            ja = jSONObject.getJSONArray("GetShiftDetailsResult");
            // Recorded statically for other screens; 0 skips the parsing loop entirely.
            SizeOfShiftDetailsResult = ja.length();
            if (SizeOfShiftDetailsResult != 0) {
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);

                    timeSheetShiftDetailsEntity = new TimeSheetShiftDetailsEntity();
                    // Every key is read with getString or getInt, so a missing key raises
                    // JSONException and stops the parsing of that day.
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
                    // The entry is tagged with the requested day's date.
                    // CreateChildBoxesAsPerRequirement compares that tag with the pane's date to
                    // decide where the entry belongs.
                    timeSheetShiftDetailsEntity.setTempDate(dateTo);
                    timeSheetShiftDetailsEntity.setPausedHours(c.getString("PausedHours"));
                    timeSheetShiftDetailsEntity.setTrackAgent(c.getString("TrackAgent"));
                    // TrackHours is kept twice. The HHMMSS copy is parsed later as an integer
                    // number of seconds for display.
                    timeSheetShiftDetailsEntity.setTrackedHoursInHHMMSS(c.getString("TrackHours"));
                    // TrackType separates breaks ("Break") from time entries ("TimeTrack") when
                    // the child boxes are built.
                    timeSheetShiftDetailsEntity.setTrackType(c.getString("TrackType"));
                    timeSheetShiftDetailsEntity.setExceedBreak(c.getString("ExceedBreak"));
                    timeSheetShiftDetailsEntity.setBreakId(c.getString("BreakId"));
                    shiftDetailList.add(timeSheetShiftDetailsEntity);
                    // These statics are overwritten for each entry, so after the loop they hold
                    // the last entry of the day.
                    IdOfProject = c.getInt("ProjectId");
                    IsBillable = c.getString("IsBillable");
                    TrackedHours = c.getString("TrackHoursInDecimals");
                    pausedHours = c.getString("PausedHours");

                }
            }
        }
    }

    /**
     * Divides by 3600 and returns Double's string form, so 5400 becomes "1.5" and 28800 becomes
     * "8.0". A non-numeric input throws NumberFormatException.
     */
    public String secondsToHours(String seconds) {
        double number = Double.parseDouble(seconds);
        String num = String.valueOf(number / 3600);

        return num;
    }

    /**
     * Zero-pads each part, so 3725 becomes "01:02:05". Hours are not capped, so 90000 gives
     * "25:00:00".
     */
    public static String secondsToHHMMSS(int seconds) {

        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
    }

    /**
     * Drops the seconds from a 12-hour time, e.g. "09:30:15 PM" becomes "09:30 PM". The AM/PM
     * marker is parsed with the default locale. On a parse failure the stack trace is printed and
     * the previous result is returned.
     */
    public String HHMMSSToHHMM(String HHMMSS) {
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
     * Same split as convertIntoHHMMSS but with spaced separators and a trailing space: 3725 gives
     * "01H : 02M : 05S ".
     */
    public String HHMMSS(int temp) {
        long seconds = Long.valueOf(temp);
        long p1 = seconds % 60;
        long p2 = seconds / 60;
        long p3 = p2 % 60;
        p2 = p2 / 60;

        String stringSeconds;
        if (String.valueOf(p1).length() == 1) {
            stringSeconds = "0" + String.valueOf(p1);
        } else {
            stringSeconds = String.valueOf(p1);
        }

        String stringMinutes;
        if (String.valueOf(p3).length() == 1) {
            stringMinutes = "0" + String.valueOf(p3);
        } else {
            stringMinutes = String.valueOf(p3);
        }

        String stringHours;
        if (String.valueOf(p2).length() == 1) {
            stringHours = "0" + String.valueOf(p2);
        } else {
            stringHours = String.valueOf(p2);
        }

        return stringHours + "H : " + stringMinutes + "M : " + stringSeconds + "S ";
    }

    /*
     * Builds the child boxes shown under a day in the time sheet (breaks, shift entries
     * and leave records) and wires their click handlers.
     */
    public void CreateChildBoxesAsPerRequirement(VBox particularDayDataVBox, TitledPane particularDayData, String Date) throws IOException {
        try {
            // Break boxes are not filtered by date. shiftDetailList holds only the day fetched
            // just before this call, so every break in it belongs to this pane.
            for (int i = 0; i < shiftDetailList.size(); i++) {
                if (shiftDetailList.get(i).getTrackType().equals("Break")) {
                    FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/TaldaLor/BreakChildBoxes.fxml"));
                    AnchorPane anchorPaneOfChildBoxFromView = loaderx.load();
                    loaderx.getController();

                    Label breakTypeValue = (Label) loaderx.getNamespace().get("breakTypeValue");
                    Label breakDurationValue = (Label) loaderx.getNamespace().get("breakDurationValue");
                    Label breakTimeValue = (Label) loaderx.getNamespace().get("breakTimeValue");
                    Label exceededTimeValue = (Label) loaderx.getNamespace().get("exceededTimeValue");
                    ImageView deleteBreakButton = (ImageView) loaderx.getNamespace().get("deleteBreakButton");
                    ImageView bilableOrNot = (ImageView) loaderx.getNamespace().get("bilableOrNot");
                    Label breakIdLabel = new Label();

                    // The break's TrackId is kept in a label that is never added to the scene; it
                    // only carries the id to the delete handler.
                    breakIdLabel.setText(String.valueOf(shiftDetailList.get(i).getTrackId()));

                    breakTypeValue.setText(shiftDetailList.get(i).getTrackDescription());
                    // Break length and the exceeded part both arrive as whole seconds, e.g. 900 is
                    // shown as "00H : 15M : 00S ".
                    breakDurationValue.setText(HHMMSS(Integer.parseInt(shiftDetailList.get(i).getTrackHours())));
                    breakTimeValue.setText(shiftDetailList.get(i).getTimeDuration());
                    exceededTimeValue.setText(HHMMSS(Integer.parseInt(shiftDetailList.get(i).getExceedBreak())));

                    anchorPaneOfChildBoxFromView.setStyle("-fx-padding: 2;" +
                            "-fx-border-color: black;" +
                            "-fx-border-radius: 0;" +
                            "-fx-border-style: solid inside;" +
                            "-fx-background-color:#ffffff;" +
                            "-fx-border-insets: 0;" +
                            "-fx-border-width: 2;");
                    // The billable icon is shown for any IsBillable value other than the exact
                    // text "false".
                    if (!shiftDetailList.get(i).getIsBillable().equals("false")) {
                        bilableOrNot.setVisible(true);
                    }
                    VBox.setMargin(anchorPaneOfChildBoxFromView, new Insets(5, 10, 5, 10));
                    particularDayDataVBox.getChildren().add(anchorPaneOfChildBoxFromView);
                    // The delete icon opens the break confirmation popup for this break's id.
                    deleteBreakButton.setOnMouseClicked(event -> onDeleteIconClicked(breakIdLabel, event));
                }
            }
            // The "no record" box appears only when the day has neither leave nor entries of any
            // kind. A day holding only breaks gets its break boxes and no such label.
            if (leaveDetailsList.size() < 1 && shiftDetailList.size() < 1) {
                System.err.println("NO Record...");
                AnchorPane anchorPaneForNoRecords = new AnchorPane();
                Label labelForNoRecordsFound = new Label(UtilityClass.getLocalizationFilter("NoRecord"));
                labelForNoRecordsFound.setLayoutX(240);
                labelForNoRecordsFound.setLayoutY(25);
                labelForNoRecordsFound.setStyle("-fx-font: 18 arial;");
                labelForNoRecordsFound.setTextFill(Paint.valueOf("red"));
                anchorPaneForNoRecords.getChildren().addAll(labelForNoRecordsFound);
                anchorPaneForNoRecords.setStyle("-fx-padding: 7;" +
                        "-fx-background-color:#ffffff;" +
                        "-fx-border-insets: 0;");
                VBox.setMargin(anchorPaneForNoRecords, new Insets(5, 10, 5, 10));
                particularDayDataVBox.getChildren().add(anchorPaneForNoRecords);
                particularDayData.setContent(particularDayDataVBox);
            }

            // Days with entries but no leave take this branch. Only entries whose tag equals the
            // pane's date and whose TrackType is "TimeTrack" get a box; breaks were handled above.
            if (leaveDetailsList.size() < 1 && shiftDetailList.size() >= 1) {
                System.err.println("only Shift Details");
                for (int i = 0; i < shiftDetailList.size(); i++) {
                    if (shiftDetailList.get(i).getTempDate().equals(Date) && shiftDetailList.get(i).getTrackType().equals("TimeTrack")) {
                        TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity = shiftDetailList.get(i);
                        IdOfProject = timeSheetShiftDetailsEntity.getProjectId();
                        IsBillable = timeSheetShiftDetailsEntity.getIsBillable();
                        // Each entry gets its own copy of ChildBoxes.fxml, and its controls are
                        // fetched by fx:id from that loader's namespace.
                        FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/ElvoLor/ChildBoxes.fxml"));
                        AnchorPane anchorPaneOfChildBoxFromView = loaderx.load();
                        loaderx.getController();
                        Hyperlink projectNameHyperlink = (Hyperlink) loaderx.getNamespace().get("projectNameHyperlink");
                        Label taskNme = (Label) loaderx.getNamespace().get("taskNme");
                        Label timeDuration = (Label) loaderx.getNamespace().get("timeDuration");
                        Label description = (Label) loaderx.getNamespace().get("description");
                        Label perDiem = (Label) loaderx.getNamespace().get("perDiem");
                        Label perDiemLabel = (Label) loaderx.getNamespace().get("perdiem");
                        Label trackedHours = (Label) loaderx.getNamespace().get("trackedHours");
                        Label trackId = (Label) loaderx.getNamespace().get("trackId");
                        Label StartTime = (Label) loaderx.getNamespace().get("startTime");
                        Label EndTime = (Label) loaderx.getNamespace().get("endTime");
                        Label pausedHourss = (Label) loaderx.getNamespace().get("pausedHours");
                        Label trackedHoursInHHMMSS = (Label) loaderx.getNamespace().get("trackedHoursInHHMMSS");

                        ComboBox comboBoxAMPM = (ComboBox) loaderx.getNamespace().get("comboBoxAMPM");

                        ImageView deleteImage = (ImageView) loaderx.getNamespace().get("deleteImage");
                        // Deleting from a day without leave goes through onDeleteEntryIconClicked,
                        // which shows a Popup window. The leave-day branch below uses an in-scene
                        // overlay instead.
                        deleteImage.setOnMouseClicked(event -> onDeleteEntryIconClicked(trackId, event));

                        TrackedHours = timeSheetShiftDetailsEntity.getTrackHoursInDecimals();

                        // These four labels are never placed in the scene. They only carry the
                        // entry's start and stop values and their AM/PM parts to the edit handler.
                        Label startTimeLabel = new Label(timeSheetShiftDetailsEntity.getStartTime());

                        Label startTimeLabelTT = new Label(timeSheetShiftDetailsEntity.getStartTimeTT());
                        Label endTimeLabel = new Label(timeSheetShiftDetailsEntity.getStopTime());
                        Label endTimeLabelTT = new Label(timeSheetShiftDetailsEntity.getStopTimeTT());

                        projectNameHyperlink.setText(timeSheetShiftDetailsEntity.getProjectName());
                        taskNme.setText(timeSheetShiftDetailsEntity.getTaskName());
                        timeDuration.setText(timeSheetShiftDetailsEntity.getTimeDuration());
                        // An empty description is shown as the fixed text "NO DESCRIPTION".
                        if (timeSheetShiftDetailsEntity.getTrackDescription().equals("")) {
                            description.setText("NO DESCRIPTION");
                        } else {
                            description.setText(timeSheetShiftDetailsEntity.getTrackDescription());
                        }
                        // The per-diem label pair follows the same yes/no flag as the weekly
                        // total. Any other flag value leaves the FXML defaults.
                        if (HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("yes")) {
                            perDiem.setVisible(true);
                            perDiemLabel.setVisible(true);
                            perDiem.setText(timeSheetShiftDetailsEntity.getPerDiem());

                        } else if (HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("no")) {
                            perDiem.setVisible(false);
                            perDiemLabel.setVisible(false);
                        }

                        pausedHourss.setText(timeSheetShiftDetailsEntity.getPausedHours());
                        trackedHours.setText(timeSheetShiftDetailsEntity.getTrackHoursInDecimals());
                        // The HHMMSS copy of TrackHours is whole seconds, e.g. 5400 is shown as
                        // 01:30:00.
                        trackedHoursInHHMMSS.setText(secondsToHHMMSS(Integer.parseInt(timeSheetShiftDetailsEntity.getTrackedHoursInHHMMSS())));
                        trackId.setText(String.valueOf(timeSheetShiftDetailsEntity.getTrackId()));
                        StartTime.setText(timeSheetShiftDetailsEntity.getStartTime());
                        EndTime.setText(timeSheetShiftDetailsEntity.getStopTime());

                        comboBoxAMPM.setValue(comboBoxAMPM.getValue());
                        // Clicking the project name opens the edit screen with this entry's labels
                        // and entity captured in the lambda.
                        projectNameHyperlink.setOnMouseClicked(event -> openEditHoursScreen(pausedHourss, startTimeLabel, startTimeLabelTT, endTimeLabel, endTimeLabelTT, projectNameHyperlink, taskNme, trackId, trackedHours, timeSheetShiftDetailsEntity, Date, event));
                        // The loaded box is wrapped in a new pane, which receives the border color
                        // that marks the entry's source.
                        AnchorPane anchorPaneofChildBox = new AnchorPane();
                        anchorPaneofChildBox.getChildren().addAll(anchorPaneOfChildBoxFromView);

                        // Entries with paused hours cannot be edited
                        if (Integer.parseInt(timeSheetShiftDetailsEntity.getPausedHours()) > 0) {
                            // Either way the edit link is disabled; the tracking agent only
                            // changes the border color, teal for "Linux offline" and black
                            // otherwise.
                            if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux offline")) {
                                projectNameHyperlink.setDisable(true);

                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #009999;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else {
                                projectNameHyperlink.setDisable(true);

                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: black;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            }
                        } else {
                            // For these three agent values, the edit link is enabled only when
                            // both the company flag and the user flag contain "yes". When either
                            // contains "no" it is disabled. Since contains is used, a flag holding
                            // neither word leaves the link in its FXML state.
                            if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Web") || timeSheetShiftDetailsEntity.getTrackAgent().equals("web") || timeSheetShiftDetailsEntity.getTrackAgent().equals("bulk")) {
                                if (loginController.getLogin().getUserId() == null) {
                                    // Offline sessions overwrite the static flags with the offline
                                    // values before testing them. The overwrite persists for later
                                    // screens.
                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser = DatabaseOffline.AllowEditAutomaticTimeEntryUserInOffline;
                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany = DatabaseOffline.AllowEditAutomaticTimeEntryCompanyInOffline;
                                }

                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {

                                    /**
                                     * if user dont have permission for add and edit then disable hyperlink
                                     */
                                    projectNameHyperlink.setDisable(true);
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {

                                    /**
                                     * if user dont have permission for add and edit then disable hyperlink
                                     */
                                    projectNameHyperlink.setDisable(true);
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {

                                    /**
                                     * if user dont have permission for add and edit then disable hyperlink
                                     */
                                    projectNameHyperlink.setDisable(true);
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                    projectNameHyperlink.setDisable(false);
                                }
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #af39d0; " +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Web_Manual")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #4db567;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("timesheet")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #4cb4fb;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("timesheet_mobile")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #4cb4fb;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Xamarin")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #af39d0;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("XamarinManual")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #4db567;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux offline")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #009999;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux")) {
                                // Entries from this agent follow the same two-flag edit rule as
                                // the web and bulk entries above.
                                if (loginController.getLogin().getUserId() == null) {
                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser = DatabaseOffline.AllowEditAutomaticTimeEntryUserInOffline;
                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany = DatabaseOffline.AllowEditAutomaticTimeEntryCompanyInOffline;
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                    /**
                                     * if user dont have permission for add and edit then disable hyperlink
                                     */
                                    projectNameHyperlink.setDisable(true);
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {

                                    /**
                                     * if user dont have permission for add and edit then disable hyperlink
                                     */
                                    projectNameHyperlink.setDisable(true);
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {

                                    /**
                                     * if user dont have permission for add and edit then disable hyperlink
                                     */
                                    projectNameHyperlink.setDisable(true);
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                    projectNameHyperlink.setDisable(false);
                                }
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #af39d0;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("silentapp")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #af39d0;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #d5d5c3;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            }
                        }

                        // The wrapper is indented 10 px left and right and spaced 5 px above and
                        // below within the day's VBox.
                        VBox.setMargin(anchorPaneofChildBox, new Insets(5, 10, 5, 10));
                        particularDayDataVBox.getChildren().add(anchorPaneofChildBox);
                        particularDayData.setContent(particularDayDataVBox);
                    }
                }
            }
            // Days with leave but no entries draw one box per leave record whose date matches the
            // pane.
            if (leaveDetailsList.size() >= 1 && shiftDetailList.size() < 1) {
                System.err.println("Only Leave..");
                for (LeaveDetailsEntity leaveDetailsList1 : leaveDetailsList) {
                    if (leaveDetailsList1.getDayDate().equals(Date)) {
                        AnchorPane anchorPaneForLeaveRecords = new AnchorPane();
                        Label labelForLeaveType = new Label("Leave Type : ");
                        labelForLeaveType.setLayoutX(40);
                        labelForLeaveType.setLayoutY(25);
                        labelForLeaveType.setStyle("-fx-font: 14 arial;");
                        // The second setStyle call replaces the first, so only the font weight set
                        // here remains in effect.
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
                        // Leave hours arrive as seconds and are shown as decimal hours, so 28800
                        // reads 8.0.
                        Label ValueOfHours = new Label(secondsToHours(leaveDetailsList1.getLeaveHours()));
                        ValueOfHours.setLayoutX(540);
                        ValueOfHours.setLayoutY(25);
                        ValueOfHours.setStyle("-fx-font: 12 arial;");
                        ValueOfHours.setStyle("-fx-font-weight:Bold;");
                        anchorPaneForLeaveRecords.getChildren().addAll(labelForLeaveType, ValueOfLeaveType, labelForHours, ValueOfHours);
                        anchorPaneForLeaveRecords.setStyle("-fx-padding: 7;" +
                                "-fx-background-color:#ffffff;" +
                                "-fx-border-insets:0;" +
                                "-fx-border-width: 1;" +
                                "-fx-border-color: #d5d5c3;");
                        // The whole day pane gets a thicker border: orange when the leave type
                        // name is exactly "HOLIDAY", red for any other leave type.
                        if (ValueOfLeaveType.getText().equals("HOLIDAY")) {
                            particularDayData.setStyle("-fx-padding: 4;" +
                                    "-fx-background-color:#ffffff;" +
                                    "-fx-border-insets:2;" +
                                    "-fx-border-width: 3;" +
                                    "-fx-border-color:#ef8934;");
                        } else {
                            particularDayData.setStyle("-fx-padding: 4;" +
                                    "-fx-background-color:#ffffff;" +
                                    "-fx-border-insets:2;" +
                                    "-fx-border-width: 3;" +
                                    "-fx-border-color: #df5966;");
                        }
                        VBox.setMargin(anchorPaneForLeaveRecords, new Insets(5, 8, 5, 8));
                        particularDayDataVBox.getChildren().add(anchorPaneForLeaveRecords);
                        particularDayData.setContent(particularDayDataVBox);
                    }
                }
            }

            // With both kinds present, the leave boxes are added first and the time entry boxes
            // after them, so leave always appears at the top of the day.
            if (leaveDetailsList.size() >= 1 && shiftDetailList.size() >= 1) {
                System.err.println("Both Leave & Entries..");
                for (LeaveDetailsEntity leaveDetailsList1 : leaveDetailsList) {
                    if (leaveDetailsList1.getDayDate().equals(Date)) {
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
                        anchorPaneForLeaveRecords.setStyle("-fx-padding: 7;" +
                                "-fx-background-color:#ffffff;" +
                                "-fx-border-insets:0;" +
                                "-fx-border-width: 1;" +
                                "-fx-border-color: #d5d5c3;");
                        VBox.setMargin(anchorPaneForLeaveRecords, new Insets(5, 8, 5, 8));
                        if (ValueOfLeaveType.getText().equals("HOLIDAY")) {
                            particularDayData.setStyle("-fx-padding: 4;" +
                                    "-fx-background-color:#ffffff;" +
                                    "-fx-border-insets:2;" +
                                    "-fx-border-width: 3;" +
                                    "-fx-border-color:#ef8934;");
                        } else {
                            particularDayData.setStyle("-fx-padding: 4;" +
                                    "-fx-background-color:#ffffff;" +
                                    "-fx-border-insets:2;" +
                                    "-fx-border-width: 3;" +
                                    "-fx-border-color: #df5966;");
                        }
                        particularDayDataVBox.getChildren().add(anchorPaneForLeaveRecords);
                        particularDayData.setContent(particularDayDataVBox);
                    }
                }
                for (int i = 0; i < shiftDetailList.size(); i++) {
                    if (shiftDetailList.get(i).getTempDate().equals(Date) && shiftDetailList.get(i).getTrackType().equals("TimeTrack")) {
                        TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity = shiftDetailList.get(i);

                        IdOfProject = timeSheetShiftDetailsEntity.getProjectId();
                        IsBillable = timeSheetShiftDetailsEntity.getIsBillable();
                        FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/ElvoLor/ChildBoxes.fxml"));
                        AnchorPane anchorPaneOfChildBoxFromView = loaderx.load();
                        loaderx.getController();

                        Hyperlink projectNameHyperlink = (Hyperlink) loaderx.getNamespace().get("projectNameHyperlink");
                        Label taskNme = (Label) loaderx.getNamespace().get("taskNme");
                        Label timeDuration = (Label) loaderx.getNamespace().get("timeDuration");
                        Label description = (Label) loaderx.getNamespace().get("description");
                        Label perDiem = (Label) loaderx.getNamespace().get("perDiem");
                        Label perDiemLabel = (Label) loaderx.getNamespace().get("perdiem");
                        Label trackedHours = (Label) loaderx.getNamespace().get("trackedHours");
                        Label trackId = (Label) loaderx.getNamespace().get("trackId");
                        Label StartTime = (Label) loaderx.getNamespace().get("startTime");
                        Label EndTime = (Label) loaderx.getNamespace().get("endTime");
                        ComboBox comboBoxAMPM = (ComboBox) loaderx.getNamespace().get("comboBoxAMPM");
                        Label pausedHourss = (Label) loaderx.getNamespace().get("pausedHours");
                        Label trackedHoursInHHMMSS = (Label) loaderx.getNamespace().get("trackedHoursInHHMMSS");

                        ImageView deleteImage = (ImageView) loaderx.getNamespace().get("deleteImage");
                        // Deleting an entry on a leave day uses the overlay variant, which is
                        // added inside the window rather than shown as a separate Popup.
                        deleteImage.setOnMouseClicked(event -> onDeleteEntryIconClickedOnLeaveDay(trackId, event));

                        TrackedHours = timeSheetShiftDetailsEntity.getTrackHoursInDecimals();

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
                        if (HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("yes")) {
                            perDiem.setVisible(true);
                            perDiemLabel.setVisible(true);
                            perDiem.setText(timeSheetShiftDetailsEntity.getPerDiem());
                        } else if (HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("no")) {
                            perDiem.setVisible(false);
                            perDiemLabel.setVisible(false);
                        }


                        pausedHourss.setText(timeSheetShiftDetailsEntity.getPausedHours());
                        trackedHours.setText(timeSheetShiftDetailsEntity.getTrackHoursInDecimals());
                        trackId.setText(String.valueOf(timeSheetShiftDetailsEntity.getTrackId()));
                        StartTime.setText(timeSheetShiftDetailsEntity.getStartTime());
                        EndTime.setText(timeSheetShiftDetailsEntity.getStopTime());
                        comboBoxAMPM.setValue(comboBoxAMPM.getValue());

                        // The edit handler for leave days is the variant that keeps the time sheet
                        // hidden once the edit screen is added.
                        projectNameHyperlink.setOnMouseClicked(event -> openEditHoursScreenOnLeaveDay(startTimeLabel, pausedHourss, startTimeLabelTT, endTimeLabel, endTimeLabelTT, projectNameHyperlink, taskNme, trackId, trackedHours, timeSheetShiftDetailsEntity, Date, event));
                        FXMLLoader loaderxForCollapseData = new FXMLLoader(getClass().getResource("/QuasaTra/Collapse.fxml"));
                        HBox HBoxOfDayDate = loaderxForCollapseData.load();
                        loaderxForCollapseData.getController();
                        AnchorPane anchorPaneofChildBox = new AnchorPane();
                        anchorPaneofChildBox.getChildren().addAll(anchorPaneOfChildBoxFromView);


                        // Entries with paused hours cannot be edited
                        if (Integer.parseInt(timeSheetShiftDetailsEntity.getPausedHours()) > 0) {
                            // Entries with paused hours behave as on days without leave: the link
                            // is disabled and the agent only picks the border color.
                            if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux offline")) {
                                projectNameHyperlink.setDisable(true);

                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #009999;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else {
                                projectNameHyperlink.setDisable(true);
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: black;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            }
                        } else {
                            // The same two-flag rule and the same color table as on days without
                            // leave.
                            if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Web") || timeSheetShiftDetailsEntity.getTrackAgent().equals("web") || timeSheetShiftDetailsEntity.getTrackAgent().equals("bulk")) {
                                if (loginController.getLogin().getUserId() == null) {
                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser = DatabaseOffline.AllowEditAutomaticTimeEntryUserInOffline;
                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany = DatabaseOffline.AllowEditAutomaticTimeEntryCompanyInOffline;
                                }

                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                    projectNameHyperlink.setDisable(true);
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                    projectNameHyperlink.setDisable(true);
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                    projectNameHyperlink.setDisable(true);
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                    projectNameHyperlink.setDisable(false);
                                }
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #af39d0; " +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Web_Manual")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #4db567;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("timesheet")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #4cb4fb;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("timesheet_mobile")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #4cb4fb;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Xamarin")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #af39d0;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("XamarinManual")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #4db567;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux offline")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #009999;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux")) {
                                if (loginController.getLogin().getUserId() == null) {
                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser = DatabaseOffline.AllowEditAutomaticTimeEntryUserInOffline;
                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany = DatabaseOffline.AllowEditAutomaticTimeEntryCompanyInOffline;
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                    projectNameHyperlink.setDisable(true);
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                    projectNameHyperlink.setDisable(true);
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                    projectNameHyperlink.setDisable(true);
                                }
                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes") && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                    projectNameHyperlink.setDisable(false);
                                }
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #af39d0;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("silentapp")) {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #af39d0;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            } else {
                                anchorPaneofChildBox.setStyle("-fx-padding: 2;" +
                                        "-fx-border-color: #d5d5c3;" +
                                        "-fx-border-radius: 0;" +
                                        "-fx-border-style: solid inside;" +
                                        "-fx-background-color:#ffffff;" +
                                        "-fx-border-insets: 0;" +
                                        "-fx-border-width: 2;");
                            }

                        }


                        // Spacing matches the boxes on days without leave.
                        VBox.setMargin(anchorPaneofChildBox, new Insets(5, 10, 5, 10));
                        particularDayDataVBox.getChildren().add(anchorPaneofChildBox);
                        particularDayData.setContent(particularDayDataVBox);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure while building, including number parsing of hours or seconds, is logged.
            // Boxes already added to the day stay in place.
            logger.info("Error in TimesheetController class in CreateChildBoxesAsPerRequirement Method   " + ex);

        }

    }

	/**
	 * this method is used to get leave detail.
	 * 
	 * @param payClass,
	 *            dateFrom, dateTo
	 */
	public void getTimeSheetLeaveDetails(String dateFrom, String dateTo, String payClass) {
		// Fills leaveDetailsList with the leave records between the two dates. Callers pass one
		// day as both bounds, with the week's payClass.
		String urlTimeSheetLeaveDetails = "";
		try {
			// Cleared before anything else, so a failure or a missing network leaves the day with
			// no leave.
			leaveDetailsList.clear();
			if (loginController.getLogin().getUserId() == null) {
				urlTimeSheetLeaveDetails = UtilityClass.URL + "LeaveDetails/Get?companyId="
						+ DatabaseOffline.CompanyIdOffline + "&loggedUserId=" + DatabaseOffline.UserIdOffilne
						+ "&userId=" + idOfSelectedUser + "&dateFrom=" + dateFrom + "&dateTo=" + dateTo + "&payClass="
						+ payClass + "&ipAddress=203.0.113.10&_=1432197823833";
			} else
				urlTimeSheetLeaveDetails = UtilityClass.URL + "LeaveDetails/Get?companyId=" + LoginFx.companyId
						+ "&loggedUserId=" + LoginFx.userId + "&userId=" + idOfSelectedUser + "&dateFrom=" + dateFrom
						+ "&dateTo=" + dateTo + "&payClass=" + payClass + "&ipAddress=203.0.113.10&_=1432197823833";
			System.err.println("urlTimeSheetLeaveDetails---" + urlTimeSheetLeaveDetails);
			URI urii = new URI(urlTimeSheetLeaveDetails);
			URL url = urii.toURL();
			URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(),
					url.getQuery(), url.getRef());
			// Rebuilt and encoded in the same way as the other request URLs.
			urlTimeSheetLeaveDetails = uri.toASCIIString();
			JSONObject jSONObjectForLeaveDetailsResult = null;
			JSONArray ja = new JSONArray();
			if (UtilityClass.network()) {
				jSONObjectForLeaveDetailsResult = UtilityClass.getJsonObject(urlTimeSheetLeaveDetails);
				ja = jSONObjectForLeaveDetailsResult.getJSONArray("GetLeaveDetailsResult");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject c = ja.getJSONObject(i);
					leaveDetailsEntity = new LeaveDetailsEntity();
					// dayDate is compared with the pane's MM/dd/yyyy date string when leave boxes
					// are placed.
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
					// leave_hours is stored a second time as LeaveHours, which is the value the
					// boxes convert from seconds to hours.
					leaveDetailsEntity.setLeaveHours(c.getString("leave_hours"));
					leaveDetailsList.add(leaveDetailsEntity);
				}
			}
		} catch (JSONException | MalformedURLException | URISyntaxException e) {
			System.out.println("Exception " + e);
			logger.info("Error in TimesheetController class in getTimeSheetLeaveDetails Method   " + e);
		}
	}

	/**
	 * this method is used to get day by date.
	 * 
	 * @param Date
	 *            date in MM/dd/yyyy form
	 * @return day
	 */
	public String getDayNameByDate(String Date) {
		// Expects month/day/year. A string without two slashes throws
		// ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
		String[] timing = Date.split("/");
		String month = timing[0];
		String day = timing[1];
		String year = timing[2];

		Calendar c = Calendar.getInstance();
		// Calendar months are zero-based, so month 1 becomes 0. The time fields keep the current
		// time, which does not affect the day of week.
		c.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
		String dayOfWeek = getDayOfWeek(c.get(Calendar.DAY_OF_WEEK));
		return dayOfWeek.toUpperCase();
	}

	/**
	 * this method is used to get day of week.
	 * 
	 * @param value
	 * @return day
	 */
	private static String getDayOfWeek(int value) {
		// Maps the Calendar.DAY_OF_WEEK values 1 to 7 to SUN through SAT. Any other value returns
		// an empty string.
		String day = "";
		switch (value) {
		case 1:
			day = "SUN";
			break;
		case 2:
			day = "MON";
			break;
		case 3:
			day = "TUE";
			break;
		case 4:
			day = "WED";
			break;
		case 5:
			day = "THU";
			break;
		case 6:
			day = "FRI";
			break;
		case 7:
			day = "SAT";
			break;
		}
		return day;
	}

	/**
	 * save as draft button wil work according to its privilege,check internet
	 * connectivity,if all days tracked together are less than one hour a pop up
	 * wil be shown and then it will send date and xml file to server as a parsing.
	 * 
	 * @throws IOException
	 */
	public void ActionOnSaveAsDraft() throws IOException {

		try {
			// Disabled for the duration of the save. The OK and cross handlers of
			// CallTheCustomPopUp, the internet popup and the failure branch below enable it again.
			saveAsDraft.setDisable(true);

			if (!UtilityClass.network()) {
				String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
				CallTheCustomPopUpForInternet(msg);
				return;
			}
			// For Check Privilege on Save As Draft Button
			String ControllerName = "Timesheet";
			String ActionName = "SaveBonus";
			if (!UtilityClass.CheckPriviliage(ControllerName, ActionName)) {
				String msg = UtilityClass.getLocalizationFilter("authorizedMessage");
				CallTheCustomPopUp(msg);
				return;
			}

			ArrayList<TimesheetModel> tempChechList = new ArrayList<TimesheetModel>();
			ArrayList<TimesheetModel> tempCheck = new ArrayList<>(tempChechList);
			tempChechList.clear();
			double totalHours = 0;
			// Sums TrackhoursInDecimal over the week's day models. A total below 1 hour, e.g.
			// 0.75, stops the save with a message.
			for (int i = 0; i < timeSheetDataList.get(0).getTimesheetModelList().size(); i++) {
				if (i != 7) {
					timesheetModel = (TimesheetModel) timeSheetDataList.get(0).getTimesheetModelList().get(i);

					tempChechList.add(timesheetModel);
					tempCheck.add(timesheetModel);
				}
				String Hours = timesheetModel.getTrackhoursInDecimal();
				double TotalHours = Double.parseDouble(Hours);
				totalHours = totalHours + TotalHours;
			}
			if (totalHours < 1) {

				String msg = UtilityClass.getLocalizationFilter("PleaseEnterHour");
				CallTheCustomPopUp(msg);
				System.err.println("PleaseEnterHour");
				return;
			}

			tempDate.split("-");
			String dateFrom = startdate;
			String dateTo = enddate;
			String SelectedDate = "";
			xmlBreak = "";
			result = "";
			// IsPremier is refreshed from the week's shift record here.
			IsPremier = timeSheetShiftDetail.getIsPremier();
			if (!copyList.isEmpty()) {
				// Only entries with positive cumulative hours produce a BREAKRECORD. When
				// TimesheetApproval is 1 and IsPremier is 0, their dates are also joined with
				// commas, so two dates d1 and d2 give "d1,d2".
				for (TempShiftDetailEntity entity : copyList) {
					double cummulativehr = Double.parseDouble(entity.getCummulativeHours());
					if (TimesheetApproval == 1 && IsPremier == 0 && cummulativehr > 0) {

						if (SelectedDate.equalsIgnoreCase("")) {
							SelectedDate = entity.getBREAKDATE();
						} else {
							SelectedDate = SelectedDate + "," + entity.getBREAKDATE();
						}
					}
					if (cummulativehr > 0) {
						xmlBreak = xmlBreak + "<BREAKRECORD>\n\t" + "<BREAK_DATE>" + entity.getBREAKDATE()
								+ "</BREAK_DATE>\n\t" + "<BREAK_NAME>" + entity.getBREAK_NAME() + "</BREAK_NAME>\n\t"
								+ "<BREAK_START_TIME>" + entity.getBREAK_START_TIME() + "</BREAK_START_TIME>\n\t"
								+ "<BREAK_STOP_TIME>" + entity.getBREAK_STOP_TIME() + "</BREAK_STOP_TIME>\n\t"
								+ "<BREAK_BILLABLE>" + entity.getBREAK_BILLABLE() + "</BREAK_BILLABLE>\n\t"
								+ "<BREAK_SHIFT>" + entity.getBREAK_SHIFT_ID() + "</BREAK_SHIFT>\n</BREAKRECORD>";
					}

				}

				// Selections are dropped after the XML is built and before the request is sent.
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

				// Wraps the records in a BREAK element. With no selected entries the payload is
				// just "<BREAK>\n\t</BREAK>".
				xmlBreak = "<BREAK>\n\t" + xmlBreak + "</BREAK>";
				JSONObject object = new JSONObject();
				// A null LoginFx.userId selects the offline company and user ids; the rest of the
				// payload is identical.
				if (LoginFx.userId == null) {
					object.put("UserId", idOfSelectedUser);
					object.put("companyId", DatabaseOffline.CompanyIdOffline);
					object.put("dateFrom", dateFrom);
					object.put("dateTo", dateTo);
					// isDraft 1 marks a draft. ActionOnSendForApproval sends the same payload
					// shape to the same endpoint with isDraft 0.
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
				// SelectedDates is sent only in this approval mode, even when it is empty.
				if (TimesheetApproval == 1 && IsPremier == 0) {
					object.put("SelectedDates", SelectedDate);

				}
				JSONObject jsonObject = new JSONObject();

				jsonObject = UtilityClass.getJsonObjectFromString(sendTimeSheetForApproval(object));
				
				try {
                    // If the reply cannot be parsed or lacks StatusMsg, result stays "" and the
                    // final else branch reports the record as not saved.
                    result = jsonObject.getString("StatusMsg");
				} catch (Exception ex) {
					logger.info("Error in TimesheetController class in ActionOnSaveAsDraft Method   " + ex);

				}
			} catch (Exception ex) {
				logger.info("Error in TimesheetController class in ActionOnSaveAsDraft Method   " + ex);
			}

			// On success the button stays disabled until the popup is closed, because the popup's
			// OK and cross handlers re-enable it.
			if (result.equalsIgnoreCase("success")) {

				String msg = UtilityClass.getLocalizationFilter("RecordSuccessfullySaved");
				CallTheCustomPopUp(msg);
				System.err.println("RecordSuccessfullySaved");
				return;
			} else if (result.equalsIgnoreCase("TIMERALREADYRUNNING")) {

				String msg = UtilityClass.getLocalizationFilter("TIMERALREADYRUNNING");
				CallTheCustomPopUp(msg);
				System.err.println("TIMERALREADYRUNNING");
				return;
			} else if(result.equalsIgnoreCase("TIMERALREADYPAUSED")) {
				
				String msg = UtilityClass.getLocalizationFilter("TIMERALREADYPAUSEDSAVEASDRAFT");
				CallTheCustomPopUp(msg);
				System.err.println("TIMERALREADYPAUSEDSAVEASDRAFT");
				return;				
				
			}else {
				String msg = UtilityClass.getLocalizationFilter("RecordNotSaved");
				CallTheCustomPopUp(msg);
				System.err.println("RecordSuccessfullySaved");
				// Any other status clears the panes and hides the action buttons, so the week has
				// to be loaded again before another save.
				accordionOfDayEntry.getPanes().clear();
				totalHoursBlock.setVisible(false);
				saveAsDraft.setVisible(false);
				sendForApproval.setVisible(false);
				xmlBreak = "";
				saveAsDraft.setDisable(false);
			}
		} catch (Exception ex) {
			logger.info("Error in TimesheetController class in ActionOnSaveAsDraft Method   " + ex);

		}
	}

	/**
	 * send for Approval button works according to user privilege, shows a pop
	 * up when less than one hour is tracked, builds the breaks list, and sends
	 * the selected dates and xml to the server.
	 * 
	 * @throws IOException
	 */
	public void ActionOnSendForApproval() throws IOException {

		try {
			// Re-enabled by the popup close handlers or by the final failure branch.
			sendForApproval.setDisable(true);
			if (!UtilityClass.network()) {
				String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
				CallTheCustomPopUpForInternet(msg);
				return;

			}
			// For Check Privilege on Submit for approval Button
			String ControllerName = "Timesheet";
			String ActionName = "SubmitAuditTimesheet";
			if (!UtilityClass.CheckPriviliage(ControllerName, ActionName)) {
				String msg = UtilityClass.getLocalizationFilter("authorizedMessage");
				CallTheCustomPopUp(msg);
				return;
			}
			ArrayList<TimesheetModel> tempChechList = new ArrayList<TimesheetModel>();
			ArrayList<TimesheetModel> tempCheck = new ArrayList<>(tempChechList);
			tempChechList.clear();
			tempCheck.clear();
			double totalHours = 0;
			// The same weekly total as in the draft save; a total below 1 hour stops the
			// submission.
			for (int i = 0; i < timeSheetDataList.get(0).getTimesheetModelList().size(); i++) {
				if (i != 7) {
					timesheetModel = (TimesheetModel) timeSheetDataList.get(0).getTimesheetModelList().get(i);
					tempChechList.add(timesheetModel);
					tempCheck.add(timesheetModel);
				}
				String Hours = timesheetModel.getTrackhoursInDecimal();
				double TotalHours = Double.parseDouble(Hours);
				totalHours = totalHours + TotalHours;

			}

			// Removes from tempCheck every day model whose date matches a selected entry's break
			// date.
			for (TimesheetModel l : tempChechList) {
				for (TempShiftDetailEntity detail : copyList) {
					if (l.getDayofWeek().equalsIgnoreCase(detail.getBREAKDATE())) {
						tempCheck.remove(l);
					}
				}
			}

			for (TimesheetModel l : tempCheck) {
				double trackedHOurs = Double.parseDouble(l.getTrackhoursInDecimal());
				double nonWorkingHours = Double.parseDouble(l.getNonWorkingHoursInDecimal());
				double d = trackedHOurs - nonWorkingHours;
			}
			if (totalHours < 1) {

				String msg = UtilityClass.getLocalizationFilter("PleaseEnterHour");
				CallTheCustomPopUp(msg);
				return;
			}

			tempDate.split("-");
			String dateFrom = startdate;
			String dateTo = enddate;
			String SelectedDate = "";
			xmlBreak = "";
			result = "";
			if (!copyList.isEmpty()) {
				for (TempShiftDetailEntity entity : copyList) {
					// Unlike the draft save, the test uses the cumulative hours truncated to int.
					// So 0.9 becomes 0 and the entry is left out, while 6.7 becomes 6 and is kept.
					double ch = Double.parseDouble(entity.getCummulativeHours());
					int hours = (int) ch;
					if (hours > 6) {
						if (entity.getBreakChecked() == 0) {

						}
					}
					if (TimesheetApproval == 1 && IsPremier == 0 && hours > 0) {
						if (SelectedDate.equalsIgnoreCase("")) {
							SelectedDate = entity.getBREAKDATE();
						} else {
							SelectedDate = SelectedDate + "," + entity.getBREAKDATE();
						}
					}
					if (hours > 0) {
						xmlBreak = xmlBreak + "<BREAKRECORD>\n\t" + "<BREAK_DATE>" + entity.getBREAKDATE()
								+ "</BREAK_DATE>\n\t" + "<BREAK_NAME>" + entity.getBREAK_NAME() + "</BREAK_NAME>\n\t"
								+ "<BREAK_START_TIME>" + entity.getBREAK_START_TIME() + "</BREAK_START_TIME>\n\t"
								+ "<BREAK_STOP_TIME>" + entity.getBREAK_STOP_TIME() + "</BREAK_STOP_TIME>\n\t"
								+ "<BREAK_BILLABLE>" + entity.getBREAK_BILLABLE() + "</BREAK_BILLABLE>\n\t"
								+ "<BREAK_SHIFT>" + entity.getBREAK_SHIFT_ID() + "</BREAK_SHIFT>\n</BREAKRECORD>";
						System.err.println("xmlBreak-->" + xmlBreak);
					}

				}
			}
			// Selections are cleared whether or not any existed, and before the request is sent.
			copyList.clear();
			selectTimeSheetShiftDetailList.clear();

			try {
				String dateformat = "MM/dd/yyyy";
				if (dateformat.equalsIgnoreCase("dd/mm/yyyy")) {
					String[] datestart = dateFrom.split("/");
					dateFrom = datestart[1].toString() + "/" + datestart[0].toString() + "/" + datestart[2].toString();

					String[] dateend = dateTo.split("/");
					dateTo = dateend[1].toString() + "/" + dateend[0].toString() + "/" + dateend[2].toString();
				}

				// Same BREAK wrapper and payload as the draft save, but with isDraft 0.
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
				if (TimesheetApproval == 1 && IsPremier == 0) {
					object.put("SelectedDates", SelectedDate);

				}
				JSONObject jsonObject = new JSONObject();
				// A null reply from sendTimeSheetForApproval leaves result empty, which lands in
				// the final else branch.
				jsonObject = UtilityClass.getJsonObjectFromString(sendTimeSheetForApproval(object));
				try {
				    result = jsonObject.getString("StatusMsg");
				} catch (Exception ex) {
					logger.info("Error in TimesheetController class in ActionOnSendForApproval Method   " + ex);

				}

			} catch (Exception ex) {
				logger.info("Error in TimesheetController class in ActionOnSendForApproval Method   " + ex);
			}
			// On success the week view is hidden, the prompt label returns, and the date picker is
			// reset to today's date in the server's time zone.
			if (result.equalsIgnoreCase("success")) {

				String msg = UtilityClass.getLocalizationFilter("TimesheetSentForApprovalSuccessfully");
				CallTheCustomPopUp(msg);
				TimeSheetDataBlock.setVisible(false);
				TimeSheetFullScreen.setVisible(true);
				TextLabel.setVisible(true);
				StartDate.setValue(timeZoneDateToLocaleDate());
				dateTextField.setVisible(false);
				return;
			} else if (result.equalsIgnoreCase("TIMERALREADYRUNNING")) {

				String msg = UtilityClass.getLocalizationFilter("TIMERALREADYRUNNINGINSENDFORAPRROVAL");
				CallTheCustomPopUp(msg);
				System.err.println("TIMERALREADYRUNNING");
				return;
			}else if(result.equalsIgnoreCase("TIMERALREADYPAUSED")) {
				
				String msg = UtilityClass.getLocalizationFilter("TIMERALREADYPAUSEDSENDFORAPPROVAL");
				CallTheCustomPopUp(msg);
				System.err.println("TIMERALREADYPAUSEDSENDFORAPPROVAL");
				return;		
				
				
			}else{
				// Any status not matched above, including an empty result, is reported as an
				// already submitted time sheet, and the screen is cleared.
				String msg = UtilityClass.getLocalizationFilter("TIMESHEETALREADYSUBMITTED");
				CallTheCustomPopUp(msg);
				System.err.println("TIMESHEETALREADYSUBMITTED");
				accordionOfDayEntry.getPanes().clear();
				totalHoursBlock.setVisible(false);
				saveAsDraft.setVisible(false);
				sendForApproval.setVisible(false);
				xmlBreak = "";
				sendForApproval.setDisable(false);
			}
		} catch (Exception ex) {
			logger.info("Error in TimesheetController class in ActionOnSendForApproval Method   " + ex);
		}
	}

	/**
	 * this method posts the timesheet data of both save as draft and send for
	 * approval button to the server.
	 * 
	 * @param object
	 * @return result, or null when there is no network or the request fails
	 */
	public static String sendTimeSheetForApproval(JSONObject object) {
		String result = null;
		try {
			if (UtilityClass.network()) {

				HttpURLConnection connection = null;
				// Both save methods post to this one endpoint; the payload's isDraft value tells
				// them apart.
				URI urii = new URI(UtilityClass.URL + "Timesheet/SendForApproval");
				URL url = urii.toURL();
				result = UtilityClass.postUrl(object, url);
			}
		} catch (Exception e1) {
			System.out.println("Exception " + e1);
		}
		return result;
	}

    /**
     * Deletes one time entry by id with a GET request. The response is read to completion and then
     * discarded. Any failure is logged and rethrown as IllegalStateException, which the delete
     * handlers catch, so their success popup is skipped.
     */
    void delteEntry(int pId) throws URISyntaxException
     {
  
   try{       
    // A fresh LoginController decides between offline and online ids, separate from the
    // loginController field.
    LoginController login = new LoginController();  
       
       
       
     try {

                URL url;

            if (login.getLogin().getUserId() == null) {

                URI urii = new URI(UtilityClass.URL + "TimeSheet/Delete?modifiedBy=" + DatabaseOffline.UserIdOffilne + "&deletedIDs=" + pId + "&companyID=" + DatabaseOffline.CompanyIdOffline + "&_=1432198605350");
                url = urii.toURL();
            } else {

                URI urii = new URI(UtilityClass.URL + "TimeSheet/Delete?modifiedBy=" + login.getLogin().getUserId() + "&deletedIDs=" + pId + "&companyID=" + login.getLogin().getCompanyId() + "&_=1432198605350");
                url = urii.toURL();
            }

            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setAllowUserInteraction(false);
            c.setInstanceFollowRedirects(true);
            c.setRequestMethod("GET");
            c.connect();

            // For an HTTP error status, HttpURLConnection.getInputStream throws IOException, so a
            // refused delete ends in the catch below.
            InputStream is = c.getInputStream();

            BufferedReader rd = new BufferedReader(
                    new InputStreamReader(is));
            String line;
            StringBuffer response = new StringBuffer();
            while ((line = rd.readLine()) != null) {
                response.append(line);
                response.append('\r');
            }
            rd.close();
          
        } catch (IOException ex) {
            logger.info("Error in TimesheetController class in delteEntry Method   " + ex);
            // Wrapping keeps the method's only checked exception URISyntaxException. Callers catch
            // IllegalStateException to detect a failed delete.
            throw new IllegalStateException(ex);
        }
        }
        catch(Exception ex)
        {
            logger.info("Error in TimesheetController class in delteEntry Method   " + ex);
            throw new IllegalStateException(ex);
        }
    
    }
    
    
    
    
    /**
     * Deletes one break entry with an authorized POST to the break service and reloads the week
     * when the service confirms. Failures are printed and rethrown as IllegalStateException.
     */
    void deleteTheBreakEntry(int Breakid) throws URISyntaxException {
        
      
      try{   
          
          // The id and action travel in the query string; the request body below is empty.
          URI uri = new URI(UtilityClass.UrlForBreak + "UpdateOrDeleteEntries?ids=" + Breakid+ "&ActionType=Delete");
            URL url = uri.toURL();
            HttpURLConnection connection = null;
            connection = (HttpURLConnection) url.openConnection();

            connection.setAllowUserInteraction(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json, text/plain, */*");
            String authToken = loginController.getLogin().getToken();
            // The break service authenticates with the session's bearer token, not the company and
            // user ids used by the other requests.
            connection.setRequestProperty("Authorization", "Bearer " + authToken);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            
            String bodyData = "";
            byte[] outputBytes = bodyData.getBytes("UTF-8");
            // The body is empty, so Content-Length is sent as 0.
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
      
      // Only the exact text "DeletedSuccessfully", ignoring case, triggers a reload. Any other
      // reply is printed and nothing else happens here.
      if(responseOfBreak.equalsIgnoreCase("DeletedSuccessfully"))
      {
         // runLater posts the reload to the application thread, where it runs after the current
         // click handler returns.
         Platform.runLater(() -> {
                            try {
                                
    ActionOfGetTimeSheet();
                            } catch (Exception ex) {
                                java.util.logging.Logger.getLogger(TimeSheetController.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        });
      }
       
            
      
      }
       catch(Exception e){
           
        e.printStackTrace();
        throw new IllegalStateException(e);
            
        }
        
    }
    
    
    
    
    /**
     * Called with values computed elsewhere. Double.toString is used for display, so 7.5 appears
     * as "7.5", unlike the two-decimal nf format of the weekly total.
     */
    @FXML
        public void SendValueForFinalTotalHours(Double valueForFinalHours, Double Duration)
        {
            
            nf.setMinimumFractionDigits(2);
            
               finalHoursLabel.setText(valueForFinalHours.toString());
               breakHoursLabel.setText(Duration.toString());
            
        }
    
    
     /**
      * Builds today's date in the server's time zone from the login's date string.
      */
     public static LocalDate timeZoneDateToLocaleDate() 
     {
        
        // Drops the leading day name and parses the rest as "dd-MMM-yyyy".
        String date = LoginController.DateAccordingToTimezone.substring(5);
        // After the leading part is cut off, a remainder shaped "dd MMM yyyy" becomes
        // "dd-MMM-yyyy". The month abbreviation is parsed with the default locale, and any other
        // shape throws DateTimeParseException.
        String formattedDate = date.replace(" ", "-");

        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MMM-yyyy");

        LocalDate dateTime = LocalDate.parse(formattedDate, dtf);

        return dateTime;
     }
       
       
         /**
          * Selects the dropdown entry whose UserID equals the given id. The loop visits every
          * entry, so selectedUserName ends as the last name in the list. The method always returns
          * null; callers use it only for the dropdown change.
          */
         public String findUserNameById(int UserId) throws JSONException 
    {
                
        
       for (int i = 0; i < GetUserList.jsonArrayOfListTeamMembersResult.length(); i++) 
       {
            
            JSONObject c = GetUserList.jsonArrayOfListTeamMembersResult.getJSONObject(i);
           
            selectedUserName = c.getString("UserName"); 
        
            System.err.println("Selected User Name--" + selectedUserName);
            
              if(c.getInt("UserID")==UserId)
              {
                userDropDown.setValue(c.getString("UserName"));
              }
            
        
       }
        return null;
    }

         
         
       //...............................Popup for Alert..........................//
    
     
     public void CallTheCustomPopUp(String messege)
    {
        
        // Builds an in-scene message dialog. A large translucent label blocks clicks on the screen
        // behind, and a 368 by 208 white box sits at 286,269 with a dark header, the logo, a close
        // cross and an OK button.
        String msg = messege;

        // This label becomes the translucent backdrop. It has no text and exists only to cover the
        // screen and absorb clicks.
        Label label = new Label();
        Label labelForMsg = new Label(msg);
        
        Label labelForHeader =  new Label();
        
        AnchorPane AnchorPaneForPopUp =  new AnchorPane();
        
        Button ok =  new Button();
        
        ImageView imageForTalygen = new ImageView();
    
        // Images are loaded from classpath-rooted paths under /image.
        Image imageminus = new Image("/image/logo1.png");
    
        imageForTalygen.setImage(imageminus);
        
        
        ImageView imageViewCross = new ImageView();
    
        Image imageCross = new Image("/image/cross.png");
    
        imageViewCross.setImage(imageCross);
        
        
        //  Put some Styling  in that .................................
        
         imageForTalygen.setFitWidth(75);
        // Logo and cross sit inside the 39 px header bar at its left and right ends.
        imageForTalygen.setFitHeight(10);
        
        imageForTalygen.setLayoutX(4);
        imageForTalygen.setLayoutY(13);
        
        
         imageViewCross.setFitWidth(12);
        imageViewCross.setFitHeight(11);
        
        imageViewCross.setLayoutX(341);
        imageViewCross.setLayoutY(13);
        
        imageViewCross.setStyle("-fx-cursor: HAND;");
        
        
        
        // The OK button is centered near the bottom edge of the white box.
        ok.setMinWidth(93);
        ok.setMinHeight(30);
        ok.setLayoutX(140);
        ok.setLayoutY(162);
      
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        
      
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white;"
                + " -fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");
        
        
        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(95);
        labelForMsg.setLayoutY(67);
        // Mac and Windows get a 10 pt message font; other systems get 8 pt.
        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }
        labelForMsg.setWrapText(true);
        
        
        labelForHeader.setStyle( " -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
         labelForHeader.setPrefWidth(371);
        
        
         // Children are painted in list order, so the cross and logo added after labelForHeader
         // appear on top of the dark header bar.
         AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
  
         
         AnchorPane anchorPaneOfPopUp =new AnchorPane();
         
         
          anchorPaneOfPopUp.getChildren().addAll(label,AnchorPaneForPopUp);
         
        
        // This backdrop is 1042 px wide; the other popup builders use 942 px.
        label.setPrefWidth(1042);
        label.setPrefHeight(750);
     
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        
        
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        
         
         AnchorPaneForPopUp.setStyle( " -fx-background-color:  white;");
          
          
          // Black at 0.2 opacity dims the screen while still showing it.
          label.setStyle("-fx-background-color: black;"
                + "-fx-opacity: 0.2;");
          
              
        // The dialog is attached to the scene's root AnchorPane, so it covers the whole screen
        // rather than just this view.
        AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);
         
        
         // OK and the cross both remove the dialog and re-enable save and submit, which are
         // disabled while a save is in progress.
         EventHandler<ActionEvent> eventonOK = (event) -> {
            
            closePopUpOnOk(outerAnchorPane,anchorPaneOfPopUp,event);
           
        };
         
         
             imageViewCross.setOnMouseClicked((event) -> {
            
            closePopUpOnCross(outerAnchorPane,anchorPaneOfPopUp,event);
           
        });
         
        
        ok.setOnAction(eventonOK);
    
    
       // Added as the root's last child, so it draws over everything else in the scene.
       outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        
        // Loading refusals show this popup, so the get button is released here.
        gettimesheet.setDisable(false);
        
    }
     
     
     
     
      /**
       * Same dialog as CallTheCustomPopUp, used for break service replies. Here OK only removes
       * the dialog, the cross also re-enables save and submit, and save and submit are re-enabled
       * as soon as the dialog appears.
       */
      public void CallTheCustomPopUpDeleteBreak(String messege)
    {
        
        String msg = messege;

        Label label = new Label();
        Label labelForMsg = new Label(msg);
        
        Label labelForHeader =  new Label();
        
        AnchorPane AnchorPaneForPopUp =  new AnchorPane();
        
        Button ok =  new Button();
        
        ImageView imageForTalygen = new ImageView();
    
        Image imageminus = new Image("/image/logo1.png");
    
        imageForTalygen.setImage(imageminus);
        
        
        ImageView imageViewCross = new ImageView();
    
        Image imageCross = new Image("/image/cross.png");
    
        imageViewCross.setImage(imageCross);
        
        
        //  Put some Styling  in that .................................
        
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
                + "-fx-text-fill: white;"
                + " -fx-font: bold  10pt \"Arial\";"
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
        
        
        labelForHeader.setStyle( " -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
         labelForHeader.setPrefWidth(371);
        
        
         AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
  
         
         AnchorPane anchorPaneOfPopUp =new AnchorPane();
         
         
          anchorPaneOfPopUp.getChildren().addAll(label,AnchorPaneForPopUp);
         
        
        // The backdrop here is 942 px wide.
        label.setPrefWidth(942);
        label.setPrefHeight(750);
     
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        
        
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        
         
         AnchorPaneForPopUp.setStyle( " -fx-background-color:  white;");
          
          
          label.setStyle("-fx-background-color: black;"
                + "-fx-opacity: 0.2;");
          
              
        AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);
         
        
         EventHandler<ActionEvent> eventonOK = (event) -> {
            
            // OK only removes the dialog; save and submit were already enabled when it opened.
            closeDeleteBreakPopUpOnOk(outerAnchorPane,anchorPaneOfPopUp,event);
           
        };
         
         
             imageViewCross.setOnMouseClicked((event) -> {
            
            closeDeleteBreakPopUpOnCross(outerAnchorPane,anchorPaneOfPopUp,event);
           
        });
         
        
        ok.setOnAction(eventonOK);
    
    
       outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        
        gettimesheet.setDisable(false);
        
        
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
        
    }
     
    
     
      /**
       * Same dialog again, used after a successful delete. OK reloads the week before removing the
       * dialog; the cross only closes it.
       */
      public void CallTheCustomPopUpDeleteIcon(String messege)
    {
        
        String msg = messege;

        Label label = new Label();
        Label labelForMsg = new Label(msg);
        
        Label labelForHeader =  new Label();
        
        AnchorPane AnchorPaneForPopUp =  new AnchorPane();
        
        Button ok =  new Button();
        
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
                + "-fx-text-fill: white;"
                + " -fx-font: bold  10pt \"Arial\";"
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
        
        
        labelForHeader.setStyle( " -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
         labelForHeader.setPrefWidth(371);
        
        
         AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
  
         
         AnchorPane anchorPaneOfPopUp =new AnchorPane();
         
         
          anchorPaneOfPopUp.getChildren().addAll(label,AnchorPaneForPopUp);
         
        
        label.setPrefWidth(942);
        label.setPrefHeight(750);
     
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        
        
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        
         
         AnchorPaneForPopUp.setStyle( " -fx-background-color:  white;");
          
          
          label.setStyle("-fx-background-color: black;"
                + "-fx-opacity: 0.2;");
          
              
        AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);
         
        
         EventHandler<ActionEvent> eventonOK = (event) -> {
            
            // The reload refreshes the panes so the deleted entry or break disappears.
            reloadWeekOnDeletePopUpOk(outerAnchorPane,anchorPaneOfPopUp,event);
           
        };
         
         
             imageViewCross.setOnMouseClicked((MouseEvent event) -> {
            
            closePopUpOnCross(outerAnchorPane,anchorPaneOfPopUp,event);
           
        });
         
        
        ok.setOnAction(eventonOK);
    
       outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        
        gettimesheet.setDisable(false);
        
        
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
        
    }

    /**
     * Variant of the message dialog with a no-connection image between the header and the text.
     * Save, submit and the get button are all re-enabled as soon as it opens, since every offline
     * refusal path goes through it.
     */
    public void CallTheCustomPopUpForInternet(String Message) {
        Label label = new Label();
        Label labelForMsg = new Label(Message);
        Label labelForHeader = new Label();
        ImageView imageForInternet = new ImageView();
        Image internetImage = new Image("/image/notconnected.gif");
        imageForInternet.setImage(internetImage);

        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();

        ImageView imageForTalygen = new ImageView();
        Image imageminus = new Image ("/image/logo1.png");
        imageForTalygen.setImage(imageminus);

        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);
        
        
        imageForInternet.setFitWidth(108);
        imageForInternet.setFitHeight(44);
        imageForInternet.setLayoutX(130);
        imageForInternet.setLayoutY(45);

        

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
        // The OK button sits slightly lower than in the other dialogs to make room for the image.
        ok.setLayoutY(168);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");
        


        labelForMsg.setPrefWidth(285);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(70);
        labelForMsg.setLayoutY(90);

        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } 
        else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        } 
        labelForMsg.setWrapText(true);
        labelForHeader.setStyle(" -fx-background-color:  #333333;");

        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);
        AnchorPaneForPopUp.getChildren().addAll(ok,labelForHeader,labelForMsg,imageViewCross
                ,imageForTalygen,imageForInternet);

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

        AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);
        // OK only removes the overlay; the cross also re-enables save and submit.
        EventHandler<ActionEvent> eventonOK =  (ActionEvent event) -> {
             outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        };

        imageViewCross.setOnMouseClicked((MouseEvent event) -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            saveAsDraft.setDisable(false);
            sendForApproval.setDisable(false);
        });


        ok.setOnAction(eventonOK);
        
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        gettimesheet.setDisable(false);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }
  
    
    /**
     * Walks up from the node's grandparent and returns the first AnchorPane that has no parent,
     * i.e. the scene root when the root is an AnchorPane. It returns null otherwise. The popup
     * builders add to the result directly, so the screen must sit under an AnchorPane root and the
     * node must already be attached.
     */
    public static AnchorPane findOuterAnchorPane(Node node) {
        Parent parent = node.getParent().getParent();  // Start from the grandparent of the given node
        while (parent != null) {
            if (parent instanceof AnchorPane) {
                if (isOutermostAnchorPane(parent)) {
                    return (AnchorPane) parent;  // Found the outermost AnchorPane
                }
            }
            // Non-AnchorPane ancestors and AnchorPanes that still have a parent are skipped.
            parent = parent.getParent();  // Move up the hierarchy
        }
        return null;  // No outermost AnchorPane found
    }

private static boolean isOutermostAnchorPane(Parent parent) {
    // The outermost pane is the one without a parent
    return parent.getParent() == null;
}

    /**
     * Bound to the break save control; it only prints a trace. ActionBreakSaveButton does the
     * actual save.
     */
    public void BreakSaveButton() {
        System.err.println("---------BreakSaveButton------");
    }

    /**
     * Hides the add-break panel and hands focus back to the host pane.
     */
    public void BreakCancelButton() {
        System.err.println("---------BreakCancelButton------");
        breakScreen.setVisible(false);
        TimeSheetBlankWhiteScreen.requestFocus();
    }

    /**
     * Loads the shift break catalog with an authorized GET, fills listofAllShiftBreakListingEntity
     * and adds one combo item per break. It runs on initialize's worker thread, so every combo
     * change is posted with runLater while the list itself is changed directly.
     */
    public void getBreakDetails() throws JSONException, JSONException, IOException {

        Platform.runLater(() -> {
            breakComboBox.getItems().clear();
            breakComboBox.setValue("Select Break");
        });
        // The catalog list is emptied before loading, so a failed request leaves it empty.
        listofAllShiftBreakListingEntity.clear();

        try {

            String urlString = UtilityClass.UrlForBreak + "GetAllShiftBreakListing";
            String token = loginController.getLogin().getToken();

            URI uri = new URI(urlString);
            URL url = uri.toURL();
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setRequestProperty("User-Agent", "Mozilla/5.0");
            // Uses the session's bearer token, like the break delete request.
            con.setRequestProperty("Authorization", "Bearer " + token);

            // getResponseCode sends the request. An error status makes getInputStream throw below,
            // which ends in the catch block.
            int responseCode = con.getResponseCode();
            System.out.println("Response Code : " + responseCode);

            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuffer response = new StringBuffer();

            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();

            // Parse response into a string variable
            String responseString = response.toString();
            System.out.println(responseString);

            // Parse the response JSON string into a JSONObject
            JSONObject jsonResponse = new JSONObject(responseString);
            // The breaks are expected under the "result" array; every field is read as a string.
            JSONArray jSONArray = jsonResponse.getJSONArray("result");
            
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
                String breakItem;
                // Paid breaks get a trailing " $ " marker. Detail "Lunch" with duration "30"
                // becomes "Lunch (30) $ " when paid and "Lunch (30)" otherwise.
                if(allShiftBreakListingEntity.getIsPaid().contains("true")){
                    breakItem = allShiftBreakListingEntity.getBreakDetail() +" ("+
                        allShiftBreakListingEntity.getBreakDuration()+") $ ";
                }else
                breakItem = allShiftBreakListingEntity.getBreakDetail()+" ("+
                 allShiftBreakListingEntity.getBreakDuration()+")";
                // breakItem is a fresh local in each pass, so each posted lambda adds its own
                // text.
                Platform.runLater(() -> breakComboBox.getItems().addAll(breakItem));
            }

            System.out.println(jsonResponse.toString(4));
        } catch (Exception e) {
            // Any failure is printed; the combo keeps whatever items were already posted.
            e.printStackTrace();
        }
    }

    /**
     * Posts a manual break for the chosen catalog entry and the picked date, then reloads the week
     * on success or shows the service's message.
     */
    public void ActionBreakSaveButton() throws JSONException {
            String input = (String)breakComboBox.getValue();

            // Splitting at " (" recovers the break name that getBreakDetails put before the
            // duration, so "Lunch (30) $ " gives "Lunch". A value without " (", such as the
            // "Select Break" placeholder, stays whole.
            String[] parts = input.split(" \\("); // Split at " ("
            String SelectedBreak = parts[0]; // The break name before " ("

            ArrayList<Integer> breakIds = new ArrayList<>(); // Use ArrayList

            // All catalog entries sharing that name contribute their ids, so one name used by
            // several shifts sends several ids. A name with no match sends an empty array.
            for (int i = 0; i < listofAllShiftBreakListingEntity.size(); i++) {
                if (listofAllShiftBreakListingEntity.get(i).getBreakDetail().equals(SelectedBreak)) {
                    breakIds.add(Integer.valueOf(listofAllShiftBreakListingEntity.get(i).getBreakId()));
                }
            }

            JSONArray breakIdsJsonArray = new JSONArray();
            for (Integer id : breakIds) {
                breakIdsJsonArray.put(id);
            }

            JSONObject jsonObjectOfbreak = new JSONObject();
            jsonObjectOfbreak.put("BreakDate", selectBreakDate.getValue());
            jsonObjectOfbreak.put("BreakId", breakIdsJsonArray);
            // The break is reported with the "Linux" tracking agent and the current server time.
            jsonObjectOfbreak.put("trackAgent", "Linux");
            jsonObjectOfbreak.put("CurrentDate", loginController.getCurrentServerTime());
            try {
                URI uri = new URI(UtilityClass.UrlForBreak+"ManualBreak");
                URL url = uri.toURL();
                String result = UtilityClass.postRFID(jsonObjectOfbreak, url);
                // The combo returns to its placeholder before the reply is parsed, whatever the
                // outcome.
                breakComboBox.setValue("Select Break");
                JSONObject js = new JSONObject(result);
                String userMsg = js.get("userMsg").toString();
                // "SUCCESS", ignoring case, closes the panel and reloads the week on the
                // application thread.
                if(userMsg.equalsIgnoreCase("SUCCESS")){
                    breakScreen.setVisible(false);
                    try {
                        Platform.runLater(() -> {
                            try {
                                ActionOfGetTimeSheet();
                            } catch (Exception ex) {

                                java.util.logging.Logger.getLogger(TimeSheetController.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        });
                        
                    
                    } 
                    catch (Exception ex) 
                    {
                         ex.printStackTrace();
                    }
                    System.err.println("Break Saved or not :--->" + result);
                } 
                else if(userMsg.equalsIgnoreCase("You cannot repeat tea  Break more than 4 time"))
                {
                    String message = UtilityClass.getLocalizationFilter("YoucannorepeateaBreak");
                    CallTheCustomPopUpDeleteBreak(message);
                    breakScreen.setVisible(false);
                }
                else if(userMsg.equalsIgnoreCase("Future entry not allowed"))
                {
                    String message = UtilityClass.getLocalizationFilter("Futureentrynotallowed");
                    CallTheCustomPopUpDeleteBreak(message);
                    breakScreen.setVisible(false);
                }
                else if(userMsg.equalsIgnoreCase("TimeEntryRunning"))
                {
                    String message = UtilityClass.getLocalizationFilter("TimeEntryRunning");
                    CallTheCustomPopUpDeleteBreak(message);
                    breakScreen.setVisible(false);
                }
                else if(userMsg.equalsIgnoreCase("BreakEntryRunning"))
                {
                    String message = UtilityClass.getLocalizationFilter("BreakEntryRunning");
                    CallTheCustomPopUpDeleteBreak(message);
                    breakScreen.setVisible(false);
                }
                else
                {
                    // Any other reply is shown verbatim.
                    String message = userMsg;
                    CallTheCustomPopUpDeleteBreak(message);
                    breakScreen.setVisible(false);
                }
            } 
            catch (Exception ex) {
            java.util.logging.Logger.getLogger(TimeSheetController.class.getName()).log(Level.SEVERE, null, ex);
            }
            
    }

    public void initialize(URL url, ResourceBundle rb) {

    logger.info("_________________________________________TimeSheetController Class ____________________________________");
    // Legend and total labels get a uniform 13 px Arial font.
    Automatic.setFont(javafx.scene.text.Font.font("Arial",13));
    Manual.setFont(javafx.scene.text.Font.font("Arial",13));
    TimeSheet1.setFont(javafx.scene.text.Font.font("Arial",13));
    Leave.setFont(javafx.scene.text.Font.font("Arial",13));
    Holiday.setFont(javafx.scene.text.Font.font("Arial",13));
    PausedResumed.setFont(javafx.scene.text.Font.font("Arial",13));
    TotalHours.setFont(javafx.scene.text.Font.font("Arial",13));
    totalHoursLabel.setFont(javafx.scene.text.Font.font("Arial",13));
    BreakHours.setFont(javafx.scene.text.Font.font("Arial",13));
    breakHoursLabel.setFont(javafx.scene.text.Font.font("Arial",13));
    FinalTotalHours.setFont(javafx.scene.text.Font.font("Arial",13));
    finalHoursLabel.setFont(javafx.scene.text.Font.font("Arial",13));
    PerdiemLABEL.setFont(javafx.scene.text.Font.font("Arial",13));
    perDiemLabel.setFont(javafx.scene.text.Font.font("Arial",13));

        
    // The team list and the break catalog load on a worker thread so the screen appears without
    // waiting. The dropdown is filled on the application thread, and getBreakDetails runs after
    // the team list request.
    Task<Void> panelTask = new Task<Void>() {
        @Override 
        protected Void call() throws Exception {
            GetUserList getUserList = new GetUserList();
            getUserList.methodToGetUserList();
            Platform.runLater(() -> {
                try {
                    showUsersDropDown();
                } catch (JSONException ex) {
                    logger.info("Error in TimesheetController class in initiliaze  " + ex);
                }
            });
            getBreakDetails();
            return null; // Return null since we're not returning any result
        }

        @Override
        protected void succeeded() {
            // Execute this code after the task completes
                        if (loginController.getLogin().getUserId() == null) {
                            // Runs on the application thread after both loads. Offline sessions
                            // show the offline user name, a new session shows the logged-in user,
                            // and a user id kept from earlier reselects that user by id.
                            userDropDown.setValue(DatabaseOffline.UserNameOffilne);
                        } 
                        else if (idOfSelectedUser == 0) {
                            userDropDown.setValue(HttpConnectionLoginClass.username);
                        } 
                        else {
                            try{
                               findUserNameById(idOfSelectedUser);
                            }
                            catch (JSONException ex) {
                                logger.info("Error in TimesheetController class in initiliaze  " + ex);
                            }
                        }
        }
    };
    
    // Execute the task on a background thread
    Thread thread = new Thread(panelTask);
    // The thread starts before the code below runs, so the dropdown value set just below may later
    // be replaced in succeeded().
    thread.start();
    
        
        
        TextLabel.setText(UtilityClass.getLocalizationFilter("ClickonGetTimeSheetButtontoviewTimeSheet"));
        // The picker starts at the machine's local date, unlike the server-time-zone date used
        // after a submission.
        StartDate.setValue(LocalDate.now());
        userDropDown.setStyle("-fx-font: 13px \"Arial\";");
        
        // Immediate default selection: the offline user name when offline or in an offline
        // session, otherwise the logged-in user name.
        if(UtilityClass.network()){
            if(loginController.getLogin().getUserId()==null){
            userDropDown.setValue(DatabaseOffline.UserNameOffilne);
            } else {
            userDropDown.setValue(HttpConnectionLoginClass.username);
            }
        }
        if(!UtilityClass.network()){
            userDropDown.setValue(DatabaseOffline.UserNameOffilne);
        }
        
        // The week area stays hidden until a time sheet is loaded.
        ButtonBox.setVisible(false); 
        totalHoursBlock.setVisible(false);
        Loader.setVisible(false);
        dateTextField.setVisible(false);
        TimeSheetFullScreen.setVisible(true);
        
        TotalHours.setText(UtilityClass.getLocalizationFilter("TotalHours"));
        BreakHours.setText(UtilityClass.getLocalizationFilter("BreakHours"));
        FinalTotalHours.setText(UtilityClass.getLocalizationFilter("FinalTotalHours"));
        PerdiemLABEL.setText(UtilityClass.getLocalizationFilter("TotalPerDiem"));
        saveAsDraft.setText(UtilityClass.getLocalizationFilter("SaveAsDraft"));
        sendForApproval.setText(UtilityClass.getLocalizationFilter("Sendforapproval"));
        selectBreak.setText(UtilityClass.getLocalizationFilter("selectBreak"));
        selectDate.setText(UtilityClass.getLocalizationFilter("selectDate"));
        saveBreakButton.setText(UtilityClass.getLocalizationFilter("SaveBreakButton"));
        cancelBreakButton.setText(UtilityClass.getLocalizationFilter("CancelBreakButton"));
        
        Automatic.setText(UtilityClass.getLocalizationFilter("Automatic"));
        Manual.setText(UtilityClass.getLocalizationFilter("Manual"));
        TimeSheet1.setText(UtilityClass.getLocalizationFilter("TimeSheet1"));
        PausedResumed.setText(UtilityClass.getLocalizationFilter("PausedResumed"));
        Holiday.setText(UtilityClass.getLocalizationFilter("Holiday"));
        Leave.setText(UtilityClass.getLocalizationFilter("Leave"));
        Offline.setText(UtilityClass.getLocalizationFilter("Offline"));
        gettimesheet.setText(UtilityClass.getLocalizationFilter("gettimesheet"));
        // Dates can only be chosen from the picker popup, and the week range field is
        // display-only.
        StartDate.setEditable(false);
        dateTextField.setEditable(false);
        
        try {
            // Clicking anywhere on the host pane closes the add-break panel and resets its combo
            // to the placeholder.
            TimeSheetBlankWhiteScreen.setOnMouseClicked(event -> {
                breakScreen.setVisible(false);
                breakComboBox.setValue("Select Break");
                System.err.println("*************click on Break TimeSheet Blank white screen****************");
            });
        } catch (Exception e) {
    }
    
    
      }  

    /**
     * Used by the post-delete dialog's OK button: reloads the week, then removes the dialog. A
     * reload error is printed and the dialog is still removed.
     */
    private void reloadWeekOnDeletePopUpOk(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        try {
            ActionOfGetTimeSheet();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    /**
     * Closes the break-reply dialog and re-enables the save buttons.
     */
    private void closeDeleteBreakPopUpOnCross(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent clickEvent) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    /**
     * OK on the break-reply dialog only removes it.
     */
    private static void closeDeleteBreakPopUpOnOk(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    /**
     * The cross on the message dialog closes it and re-enables save and submit.
     */
    private void closePopUpOnCross(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent clickEvent) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    /**
     * OK on the message dialog does the same as its cross.
     */
    private void closePopUpOnOk(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    /**
     * This method Call on Click the TimeSheet Entry.
     *
     * @param startTimeLabel
     * @param pausedHourss
     * @param startTimeLabelTT
     * @param endTimeLabel
     * @param endTimeLabelTT
     * @param projectNameHyperlink
     * @param taskNme
     * @param trackId
     * @param trackedHours
     * @param timeSheetShiftDetailsEntity
     * @param Date
     * @param clickEvent All the Time Entry Data is kept for the Edit Time
     * Entry screen, which is then opened
     */
    private void openEditHoursScreenOnLeaveDay(Label startTimeLabel, Label pausedHourss, Label startTimeLabelTT, Label endTimeLabel, Label endTimeLabelTT, Hyperlink projectNameHyperlink, Label taskNme, Label trackId, Label trackedHours, TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity, String Date, MouseEvent clickEvent) {
        // Offline clicks stop here with the no-connection dialog.
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return;
        }
        Loader.setVisible(true);
        // The edit screen opens after a 500 ms pause on a separate thread; the loading itself is
        // posted to the application thread.
        Thread th = new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                System.err.println(e);
            } finally {
                Platform.runLater(() -> {
                    try {
                        // The clicked entry's values are copied into the statics before
                        // EditHours.fxml is loaded, so they describe this entry when the edit
                        // screen is built.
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
                        // This leave-day variant leaves the time sheet hidden after the edit
                        // screen is added; openEditHoursScreen shows it again.
                        TimeSheetFullScreen.setVisible(false);
                        FXMLLoader loader = new FXMLLoader(getClass().getResource("/EditTimeEntryOnGalteZa/EditHours.fxml"));
                        AnchorPane newPane = loader.load();
                        TimeSheetBlankWhiteScreen.getChildren().addAll(newPane);
                        Loader.setVisible(false);

                    } catch (IOException ex) {
                    }
                });
            }
        });
        th.start();
    }

    /**
     * This method is use for the delete the any time entry.
     *
     * @param trackId as trackId
     * @param clickEvent as mouse click event
     */
    private void onDeleteEntryIconClickedOnLeaveDay(Label trackId, MouseEvent clickEvent) {
        // Offline clicks stop here with the no-connection dialog.
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return;
        }
        // Deletion is offered only while the week is still editable; otherwise a message explains
        // that the week was already sent.
        if (sendedForApproval) {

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
            // The yes and no icons are shown at half opacity next to the text buttons and trigger
            // the same actions.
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
            labelForHeader.setPrefHeight(39);
            labelForHeader.setPrefWidth(371);
            AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
            AnchorPane anchorPaneOfPopUp = new AnchorPane();
            anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
            // This leave-day variant adds the confirmation as an overlay on the root pane, not as
            // a Popup window.
            AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);

            label.setPrefWidth(942);
            label.setPrefHeight(750);

            AnchorPaneForPopUp.setPrefWidth(368);
            AnchorPaneForPopUp.setPrefHeight(208);
            AnchorPaneForPopUp.setLayoutX(286);
            AnchorPaneForPopUp.setLayoutY(269);

            AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

            label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

            // Yes deletes the entry through the overlay path, and no and the cross only remove the
            // overlay.
            EventHandler<ActionEvent> eventonYes = (ActionEvent event) -> deleteEntryOnLeaveDayOnAction(trackId, outerAnchorPane, anchorPaneOfPopUp, event);
            EventHandler<ActionEvent> eventonNo = (ActionEvent event) -> hideDeletePaneOnAction(outerAnchorPane, anchorPaneOfPopUp, event);
            imageForYesButton.setOnMouseClicked(event -> deleteEntryOnLeaveDayOnMouseClicked(trackId, outerAnchorPane, anchorPaneOfPopUp, event));
            imageForNoButton.setOnMouseClicked(event -> hideDeletePaneOnNoClicked(outerAnchorPane, anchorPaneOfPopUp, event));
            imageViewCross.setOnMouseClicked(event -> hideDeletePaneOnCrossClicked(outerAnchorPane, anchorPaneOfPopUp, event));
            yes.setOnAction(eventonYes);
            no.setOnAction(eventonNo);
            outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        } else {
            String msg = UtilityClass.getLocalizationFilter("EntryForThisWeekHavebeenAlreadySentForApproval");
            CallTheCustomPopUp(msg);
        }
    }

    /**
     * The cross on the leave-day confirmation only removes the overlay.
     */
    private static void hideDeletePaneOnCrossClicked(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent event) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    /**
     * The no icon on the leave-day confirmation only removes the overlay.
     */
    private static void hideDeletePaneOnNoClicked(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent event) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    /**
     * Deletes the entry, closes the confirmation, empties timeSheetVBox, shows a success message
     * and reloads the week. A failed delete throws IllegalStateException from delteEntry, so the
     * message and reload are skipped and the error is logged.
     */
    private void deleteEntryOnLeaveDayOnMouseClicked(Label trackId, AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent event) {
        try {
            System.err.println("------Delete Button Clicked Clicked-----" + trackId.getText());
            delteEntry(Integer.parseInt(trackId.getText()));
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            String message = UtilityClass.getLocalizationFilter("EntryDeleteSuccesfully");
            timeSheetVBox.getChildren().clear();
            CallTheCustomPopUp(message);
            ActionOfGetTimeSheet();
        } catch (JSONException | IOException | ParseException e) {
        } catch (URISyntaxException | IllegalStateException ex) {
            logger.info("Error in TimesheetController class in CreateChildBoxesAsPerRequirement Method   " + ex);
        }
    }

    /**
     * The no button on the leave-day confirmation only removes the overlay.
     */
    private static void hideDeletePaneOnAction(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent event) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    /**
     * Same as the mouse variant, except timeSheetVBox is not cleared.
     */
    private void deleteEntryOnLeaveDayOnAction(Label trackId, AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent event) {
        try {
            System.err.println("------Delete Button Clicked Clicked-----" + trackId.getText());
            delteEntry(Integer.parseInt(trackId.getText()));
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            String message = UtilityClass.getLocalizationFilter("EntryDeleteSuccesfully");
            CallTheCustomPopUp(message);
            ActionOfGetTimeSheet();
        } catch (JSONException | IOException | ParseException e1) {
        } catch (URISyntaxException | IllegalStateException ex) {
            logger.info("Error in TimesheetController class in CreateChildBoxesAsPerRequirement Method   " + ex);
        }
    }

    /**
     * This method Call on Click the TimeSheet Entry.
     *
     * @param pausedHourss
     * @param startTimeLabel
     * @param startTimeLabelTT
     * @param endTimeLabel
     * @param endTimeLabelTT
     * @param projectNameHyperlink
     * @param taskNme
     * @param trackId
     * @param trackedHours
     * @param timeSheetShiftDetailsEntity
     * @param Date
     * @param clickEvent
     */
    private void openEditHoursScreen(Label pausedHourss, Label startTimeLabel, Label startTimeLabelTT,
                                       Label endTimeLabel, Label endTimeLabelTT, Hyperlink projectNameHyperlink, Label taskNme,
                                       Label trackId, Label trackedHours, TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity,
                                       String Date, MouseEvent clickEvent) {
        // Offline clicks stop here with the no-connection dialog.
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return;
        }
        Loader.setVisible(true);
        Thread th = new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                System.err.println(e);
            } finally {
                Platform.runLater(() -> {
                    try {
                        // The clicked entry's values are published through the statics before the
                        // edit screen's FXML is loaded.
                        pausedHoursForEditScreen = pausedHourss.getText();
                        startTime = startTimeLabel.getText();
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
                        FXMLLoader loader = new FXMLLoader(getClass().getResource("/EditTimeEntryOnGalteZa/EditHours.fxml"));
                        AnchorPane newPane = loader.load();
                        TimeSheetBlankWhiteScreen.getChildren().addAll(newPane);
                        Loader.setVisible(false);
                        // The time sheet is shown again right after the edit screen is added to
                        // the host pane.
                        TimeSheetFullScreen.setVisible(true);
                    } catch (IOException ex) {
                    }

                });
            }
        });
        th.start();
    }

    private void onDeleteEntryIconClicked(Label trackId, MouseEvent clickEvent) {
        // Offline clicks stop here with the no-connection dialog.
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return;
        }
        // Deletion is offered only while the week is still editable.
        if (sendedForApproval) {
            String msg = UtilityClass.getLocalizationFilter("DeleteMessage");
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
            labelForHeader.setPrefHeight(39);
            labelForHeader.setPrefWidth(371);
            AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
            // Unlike the leave-day variant, the confirmation is a separate Popup window.
            popup.getContent().addAll(label, AnchorPaneForPopUp);

            label.setPrefWidth(942);
            label.setPrefHeight(750);

            AnchorPaneForPopUp.setPrefWidth(368);
            AnchorPaneForPopUp.setPrefHeight(208);
            AnchorPaneForPopUp.setLayoutX(286);
            AnchorPaneForPopUp.setLayoutY(269);

            AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

            label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

            // Yes deletes through delteEntry, and no and the cross only hide the Popup.
            EventHandler<ActionEvent> eventonYes = (ActionEvent event) -> deleteEntryOnAction(trackId, popup, event);

            EventHandler<ActionEvent> eventonNo = (ActionEvent event) -> hideEntryPopupOnAction(popup, event);

            imageForYesButton.setOnMouseClicked(event -> deleteEntryOnMouseClicked(trackId, popup, event));

            imageForNoButton.setOnMouseClicked(event -> hideEntryPopupOnNoClicked(popup, event));
            imageViewCross.setOnMouseClicked(event -> hideEntryPopupOnCrossClicked(popup, event));

            yes.setOnAction(eventonYes);
            no.setOnAction(eventonNo);
            // The Popup opens at the timer stage's top-left screen position, so that stage must
            // already exist.
            popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
        } else {
            String msg = UtilityClass.getLocalizationFilter("EntryForThisWeekHavebeenAlreadySentForApproval");
            CallTheCustomPopUp(msg);
        }
    }

    /**
     * The cross hides the entry Popup.
     */
    private static void hideEntryPopupOnCrossClicked(Popup popup, MouseEvent event) {
        popup.hide();
    }

    /**
     * The no icon hides the entry Popup.
     */
    private static void hideEntryPopupOnNoClicked(Popup popup, MouseEvent event) {
        popup.hide();
    }

    /**
     * The no button hides the break Popup.
     */
    private static void hideBreakPopupOnAction(Popup popup, ActionEvent e) {
        popup.hide();
    }
    /**
     * The cross hides the break Popup.
     */
    private static void hideBreakPopupOnCross(Popup popup, MouseEvent t11) {
        popup.hide();
    }
    /**
     * The no icon hides the break Popup.
     */
    private static void hideBreakPopupOnNoIcon(Popup popup, MouseEvent t11) {
        popup.hide();
    }

    /**
     * Deletes the break, hides the Popup, empties timeSheetVBox and shows the success dialog,
     * whose OK reloads the week. A failed delete throws, so the dialog is skipped and the error is
     * logged.
     */
    private void deleteBreakOnMouseClicked(Label breakIdLabel, Popup popup, MouseEvent t11) {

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

    /**
     * Same as the mouse variant, except timeSheetVBox is kept. Only the listed exception types are
     * caught here.
     */
    private void deleteBreakOnAction(Label breakIdLabel, Popup popup, ActionEvent e) {
        try {
            System.err.println("------Delete Button Clicked Clicked-----" + breakIdLabel.getText());
            deleteTheBreakEntry(Integer.parseInt(breakIdLabel.getText()));
            popup.hide();
            String message = UtilityClass.getLocalizationFilter("EntryDeleteSuccesfully");
            CallTheCustomPopUpDeleteIcon(message);
        } catch (NumberFormatException | URISyntaxException | IllegalStateException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The no button hides the entry Popup.
     */
    private static void hideEntryPopupOnAction(Popup popup, ActionEvent e) {
        popup.hide();
    }


    /**
     * Deletes the entry and shows the success dialog, whose OK reloads the week. Any failure is
     * printed and the Popup stays open.
     */
    private void deleteEntryOnAction(Label trackId, Popup popup, ActionEvent e) {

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
     * Same as the button variant, but also empties timeSheetVBox and logs failures instead of
     * printing them.
     */
    private void deleteEntryOnMouseClicked(Label trackId, Popup popup, MouseEvent t11) {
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

    // Shows a confirmation popup for deleting a break entry.
    private void onDeleteIconClicked(Label breakIdLabel, MouseEvent t1) {

        // Offline clicks stop here. There is no check of the editable-week flag, so a break can be
        // deleted from a week already sent.
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return;
        }

        String msg = UtilityClass.getLocalizationFilter("DeleteMessage");

        Popup popup = new Popup();
        Label label = new Label();
        Label labelForMsg = new Label(msg);

        Label labelForHeader = new Label();

        AnchorPane AnchorPaneForPopUp = new AnchorPane();

        Button yes = new Button();
        Button no = new Button();

        ImageView imageForTalygen = new ImageView();
        javafx.scene.image.Image imageminus = new javafx.scene.image.Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);

        ImageView imageViewCross = new ImageView();
        javafx.scene.image.Image imageCross = new javafx.scene.image.Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

        ImageView imageForYesButton = new ImageView();
        javafx.scene.image.Image imageForYes = new javafx.scene.image.Image("/image/right.png");
        imageForYesButton.setImage(imageForYes);
        imageForYesButton.setStyle("-fx-cursor: HAND;-fx-opacity:0.5;");

        ImageView imageForNoButton = new ImageView();
        javafx.scene.image.Image imageForNo = new javafx.scene.image.Image("/image/delete-cross-red.png");
        imageForNoButton.setImage(imageForNo);
        imageForNoButton.setStyle("-fx-cursor: HAND;-fx-opacity:0.5;");

        imageForNoButton.setFitWidth(12);
        imageForNoButton.setFitHeight(12);
        imageForNoButton.setLayoutX(105.0);
        imageForNoButton.setLayoutY(172.0);

        imageForYesButton.setFitWidth(12);
        imageForYesButton.setFitHeight(12);
        imageForYesButton.setLayoutX(208.0);
        imageForYesButton.setLayoutY(172.0);

        imageForTalygen.setFitWidth(75);
        imageForTalygen.setFitHeight(10);
        imageForTalygen.setLayoutX(4.0);
        imageForTalygen.setLayoutY(13.0);

        imageViewCross.setFitWidth(12);

        imageViewCross.setFitHeight(11);
        imageViewCross.setLayoutX(341.0);
        imageViewCross.setLayoutY(13.0);
        imageViewCross.setStyle("-fx-cursor: HAND;");

        yes.setMinWidth(93);
        yes.setMinHeight(30);
        yes.setLayoutX(198.0);
        yes.setLayoutY(162.0);
        yes.setText("YES");
        yes.setStyle(
                "-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; "
                        + "-fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        no.setMinWidth(83);
        no.setMinHeight(30);
        no.setLayoutX(96.0);
        no.setLayoutY(162.0);
        no.setText("NO");
        no.setStyle(
                "-fx-padding: 8;-fx-background-color: #D1332D;-fx-text-fill: white; "
                        + "-fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(295);
        labelForMsg.setPrefHeight(77.0);
        labelForMsg.setLayoutX(67.0);
        labelForMsg.setLayoutY(58.0);
        if (UtilityClass.isMac() ||  UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }
        labelForHeader.setStyle(" -fx-background-color:  #333333;");

        labelForHeader.setPrefHeight(39.0);
        labelForHeader.setPrefWidth(371.0);

        AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageForNoButton,
                imageForYesButton, imageViewCross, imageForTalygen);

        // The backdrop label and the dialog box both go into the Popup's content.
        popup.getContent().addAll(label, AnchorPaneForPopUp);

        label.setPrefWidth(942.0);
        label.setPrefHeight(750.0);

        AnchorPaneForPopUp.setPrefWidth(368.0);
        AnchorPaneForPopUp.setPrefHeight(208.0);
        AnchorPaneForPopUp.setLayoutX(286.0);
        AnchorPaneForPopUp.setLayoutY(269.0);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        // Yes and its icon delete the break; no, its icon and the cross only hide the Popup.
        EventHandler<ActionEvent> eventonYes = event -> deleteBreakOnAction(breakIdLabel,popup,event);
        EventHandler<ActionEvent> eventonNo = event -> hideBreakPopupOnAction(popup,event);

        imageForYesButton.setOnMouseClicked(event -> deleteBreakOnMouseClicked(breakIdLabel,popup,event));
        imageForNoButton.setOnMouseClicked(event -> hideBreakPopupOnNoIcon(popup,event));
        imageViewCross.setOnMouseClicked(event -> hideBreakPopupOnCross(popup,event));

        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);

        // Shown at the timer stage's top-left screen position, like the entry confirmation.
        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(),
                DashboardController.TimerStage.getY());

    }

    /**
     * Any click on a day pane closes the add-break panel and resets its combo to the placeholder.
     */
    private void onDayVBoxClicked(MouseEvent event) {
        breakScreen.setVisible(false);
        breakComboBox.setValue("Select Break");
        System.err.println("*************click on Day VBox****************");
    }

    /**
     * Opens the add-hours screen for the clicked day after checking the network and the
     * Timesheet/Add privilege.
     */
    private void onAddHoursClicked(Label dateLabel, MouseEvent t1) {

        try {

            if (!UtilityClass.network()) {
                String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
                CallTheCustomPopUpForInternet(msg);
                return;
            }

            String ControllerName = "Timesheet";
            String ActionName = "Add";
            if (!UtilityClass.CheckPriviliage(ControllerName, ActionName)) {
                String msg = UtilityClass.getLocalizationFilter("authorizedMessage");
                CallTheCustomPopUp(msg);
                return;
            }

            Loader.setVisible(true);

            // The day's MM/dd/yyyy date is published before AddHours.fxml is loaded.
            DateOfAddHours = dateLabel.getText();
            Loader.setVisible(false);
            System.err.println("-----Clicked On Add Hours -----");
            TimeSheetFullScreen.setVisible(false);

            // The add screen is stacked onto the host pane. The time sheet is hidden while it
            // loads and shown again right afterwards.
            FXMLLoader loader = new FXMLLoader(getClass().getResource("/IxviRia/AddHours.fxml"));
            AnchorPane newPane = loader.load();
            TimeSheetBlankWhiteScreen.getChildren().addAll(newPane);

            TimeSheetFullScreen.setVisible(true);

        } catch (IOException ex) {
            // A load failure is logged, and the time sheet stays hidden.
            logger.info("Error in TimesheetController class in DrawTimeSheetBars Method   " + ex);
        }

    }

    /**
     * Parses the pane's MM/dd/yyyy date into the break date picker, then opens the add-break panel
     * 20 px below the clicked pane's layout position.
     */
    private void onDayLabelClicked(Label dateLabel,TitledPane particularDayData, MouseEvent t1) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        LocalDate localDate = LocalDate.parse(dateLabel.getText(), formatter);
        selectBreakDate.setValue(localDate);
        breakScreen.setLayoutY(particularDayData.getLayoutY() + 20);
        breakScreen.setVisible(true);
    }
}
