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

public class Attendance implements Initializable {
    
    @FXML
    ScrollPane TimeSheetbarsScrollPane;
    @FXML
    AnchorPane breakScreen,  TimeSheetDataBlock, TimeSheetFullScreen,  TimeSheetBlankWhiteScreen; 
    @FXML
    DatePicker StartDate,selectBreakDate,StartDate1;
    @FXML
    ComboBox  userDropDown,breakComboBox;
    @FXML
    Accordion accordionOfDayEntry;
    @FXML
    VBox timeSheetVBox;
    @FXML
    ImageView Loader,imageViewMinus,blackPlusImage,bluePlusImage;
    @FXML
    Button getAttendance, sendForApproval, saveAsDraft,saveBreakButton,cancelBreakButton;
    @FXML
    TextField dateTextField,dateTextField1;
    @FXML
    Label noRecords,selectBreak,selectDate;

    String breakStartweekDate,breakEndweekDate;
    
    @FXML
    HBox ButtonBox, totalHoursBlock;
    public static boolean ApprovalCheck;
    public static boolean sendedForApproval = false;
    public static String tempDate = "";
    public static int idOfSelectedUser;
    TimesheetModel timesheetModel;
    public static int CreatedBy;
    List<TimeSheetShiftDetail> timeSheetShiftDetailsList = new ArrayList();
    List<ConfigSettings> configSettingsesList = new ArrayList();
    List<TimesheetModel> timesheetModelList = new ArrayList();
    ArrayList<TimeSheetDataEntity> timeSheetDataList = new ArrayList();
    public static String ApprovalName = "";
    TimeSheetShiftDetail timeSheetShiftDetail;
    ConfigSettings settings;
    TimeSheetDataEntity timeSheetDataEntity;
    int TimesheetApproval;
    int BreakAllowedFromWeb;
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
    String xmlBreak = "";
    String result;
    int checkBoxCount = 0;
    public static JSONObject jSONObject = null;
    public static JSONObject jSONObjectForChildBoxData = null;
    public static JSONObject jsono = null;
    public static int SizeOfShiftDetailsResult;

    ArrayList<TimeSheetShiftDetailsEntity> shiftDetailList = new ArrayList<>();
    ArrayList<LeaveDetailsEntity> leaveDetailsList = new ArrayList<>();
    public static HashSet<TempShiftDetailEntity> selectTimeSheetShiftDetailList = new HashSet<>();
    public static ArrayList<TempShiftDetailEntity> copyList = new ArrayList<>(selectTimeSheetShiftDetailList);
    public static JSONArray jSONArrayforShiftDataArray = new JSONArray();
    TimeSheetShiftDetail shiftDetail;
    LeaveDetailsEntity leaveDetailsEntity;
    TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity;
    boolean isDelete;
    LoginFx login;
    int userId;
    public double duration;

    public static String StartShiftTime;
    public static String EndShiftTime;
    TempShiftDetailEntity tempShiftDetailEntity;
    public static String startdate;
    public static String enddate;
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
    public static String DateOfAddHours;
    public static String DateOfEditScreen;
    public static String DateForEditScreen;
    public static String SelectedAddHoursProjectId;
    boolean isClick = false;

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
    static String clickedId;
    final static Logger logger = Logger.getLogger(LoginController.class);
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
    long totalWorkingMillis = 0;
    long totalBreakMillis = 0;
    String breakName;
    String breakid;
    static boolean isEmptyComtField;

    public void ActionOnCalender() throws JSONException, ParseException {
        IdOfSelectedUser();
        Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(StartDate.getValue().toString());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = dateFormat.format(date1);
        dateTextField.setText(strDate);
    }
    
    public void ActionOnCalender1() throws JSONException, ParseException {
        IdOfSelectedUser();
        Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(StartDate1.getValue().toString());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = dateFormat.format(date1);
        dateTextField1.setText(strDate);
    }

    @FXML
    public void ActionOfGetTimeSheet() throws JSONException, IOException, ParseException {
            if (isClick) {
              return ;
            }
            
            isClick = true;
            getAttendance.setDisable(true);
            
            
            TimeSheetDataBlock.setVisible(true);
            TimeSheetFullScreen.setVisible(true);
            
            System.err.println("Action Of Get TimeSheet--");

            if (!UtilityClass.network()) {
                String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
                CallTheCustomPopUpForInternet(msg);
                isClick = false;
                return;
            }
            accordionOfDayEntry.getPanes().clear();
            ButtonBox.setVisible(false);
            totalHoursBlock.setVisible(false);
            Loader.setVisible(true);

            if (StartDate.getValue() == null) {
                String msg = UtilityClass.getLocalizationFilter("Datenotselected");
                System.err.println("message is : " + msg);
                CallTheCustomPopUp(msg);
                isClick = false;
                Loader.setVisible(false);
                return;
            }

              Task<Void> panelTask = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    getTimeSheetDataList(StartDate.getValue().toString());

                    return null;
                }

                @Override
                protected void succeeded() {
                    try {
                        if (timeSheetShiftDetail.getShiftId() == 0) {
                            String msg = UtilityClass.getLocalizationFilter("AssignedShiftTime");
                            System.out.println("Timesheet :::: ()" + msg);
                            CallTheCustomPopUp(msg);
                            Loader.setVisible(false);
                            isClick = false;

                        } else {
                            
                            isClick = false;
                            DrawTimeSheetBars();
                            totalHoursBlock.setVisible(true);
                        }
                    } catch (FileNotFoundException | JSONException | MalformedURLException | URISyntaxException ex) {
                        isClick = false;
                    }
                }
            };
           Thread thread = new Thread(panelTask);
            thread.start();
    
    }

    public void getTimeSheetDataList(String date) throws JSONException, ParseException {

        do {
            IdOfSelectedUser();
        } while (idOfSelectedUser == 0);

        System.err.println("date is----" + date);

        int startWeekDayNumber = 0;
        String Sendby = "";
            Sendby = "User";
        
        saveAsDraft.setVisible(true);
        sendForApproval.setVisible(true);

        timeSheetShiftDetailsList.clear();
        configSettingsesList.clear();
        timesheetModelList.clear();
        timeSheetDataList.clear();

        String urlUserList = "";

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(df.parse(date));
        Calendar now = cal;

        String datefor1 = "MM/dd/yyyy";
        SimpleDateFormat format = new SimpleDateFormat(datefor1);
        String formatt = datefor1;

        String[] days = new String[7];
        String StartWeekDay;

        if (loginController.getLogin().getUserId() == null) {
            StartWeekDay = DatabaseOffline.StartWeekDayOffline;
        } else {
            StartWeekDay = loginfx.getStartWeekDay();
        }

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
        now.add(Calendar.DAY_OF_MONTH, delta);
        for (int i = 0; i < 7; i++) {
            days[i] = format.format(now.getTime());
            now.add(Calendar.DAY_OF_MONTH, 1);
        }

        Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String strDate = dateFormat.format(date1);
        String startDate, endDate;
       
        boolean selectedDatefound = Arrays.stream(days).anyMatch(t -> t.equals(strDate));
        if (!selectedDatefound) {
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
            startDate = UtilityClass.getLocalizationDateFieldSetting(days[0], formatt);
            endDate = UtilityClass.getLocalizationDateFieldSetting(days[6], formatt);

        } else {
            startDate = UtilityClass.getLocalizationDateFieldSetting(days[0], formatt);
            endDate = UtilityClass.getLocalizationDateFieldSetting(days[6], formatt);

        }

        breakStartweekDate = startDate;
        breakEndweekDate = endDate;
        dateTextField.setText(startDate + " - " + endDate);
        // added for set the start date to 'startdate' variable
        startdate = startDate;
        enddate = endDate;
        dateTextField.setVisible(true);

        System.err.println("StartDate-- : " + startDate + "  EndDate----- : " + endDate);
        try {
            if (loginController.getLogin().getUserId() == null) {
                urlUserList = UtilityClass.URL + "TimeSheetData/Get?companyId=" + DatabaseOffline.CompanyIdOffline + "&loggedUserId=" + DatabaseOffline.UserIdOffilne + "&userId=" + idOfSelectedUser + "&dateFrom=" + startDate + "&dateTo=" + endDate + "&Sendby=" + Sendby + "&payClass=0" + "&ipAddress=192.168.0.200&_=1431754595413";
            } else {
                urlUserList = UtilityClass.URL + "TimeSheetData/Get?companyId=" + LoginFx.companyId + "&loggedUserId=" + LoginFx.userId + "&userId=" + idOfSelectedUser + "&dateFrom=" + startDate + "&dateTo=" + endDate + "&Sendby=" + Sendby + "&payClass=0&ipAddress=192.168.0.200&_=1431754595413";
            }
            System.out.println("URL Of UserList : " + urlUserList);
            URI urii = new URI(urlUserList);
            URL url = urii.toURL();
        URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());

            urlUserList = uri.toASCIIString();

            JSONObject jSONObjectShiftDetail = null;
            JSONArray ja = new JSONArray();
            if (UtilityClass.network()) {
                jSONObject = UtilityClass.getJsonObject(urlUserList);
                jSONObject = jSONObject.getJSONObject("GetTimeSheetDataResult");

                System.err.println("jSONObject-------- : " + jSONObject);

                jSONObjectShiftDetail = jSONObject.getJSONObject("TimeSheetShiftDetailClass");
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

                ja = jSONObject.getJSONArray("ConfigSettings");

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);
                    settings = new ConfigSettings();
                    settings.setKey(c.getString("Key"));
                    settings.setValue(c.getString("Value"));
                    configSettingsesList.add(settings);
                }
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
                timesheetModel = new TimesheetModel();
                timesheetModelList.add(timesheetModel);

                timeSheetDataEntity = new TimeSheetDataEntity();
                timeSheetDataEntity.setConfigSettingsesList(configSettingsesList);
                timeSheetDataEntity.setTimeSheetShiftDetailList(timeSheetShiftDetailsList);
                timeSheetDataEntity.setTimesheetModelList(timesheetModelList);
                timeSheetDataList.add(timeSheetDataEntity);
            }
        } catch (JSONException | MalformedURLException | URISyntaxException e) {
            System.out.println("Timesheet Exception"+e);
            logger.info("Error in TimesheetController class in getTimeSheetDataList Method   " + e);
        } 
    }

}
