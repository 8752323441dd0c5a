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

public class TimeSheetController implements Initializable {

    @FXML
    ScrollPane TimeSheetbarsScrollPane;
    @FXML
    AnchorPane breakScreen, TimeSheetDataBlock, TimeSheetFullScreen, TimeSheetBlankWhiteScreen;
    @FXML
    DatePicker StartDate, selectBreakDate;
    @FXML
    ComboBox userDropDown, breakComboBox;
    @FXML
    Accordion accordionOfDayEntry;
    @FXML
    VBox timeSheetVBox;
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
    String breakStartweekDate, breakEndweekDate;
    @FXML
    HBox ButtonBox, totalHoursBlock;
    public static boolean ApprovalCheck;
    public static boolean sendedForApproval = false;
    public static String tempDate = "";
    public static int idOfSelectedUser;
    TimesheetModel timesheetModel;
    public static int CreatedBy;

    List<TimeSheetShiftDetail> timeSheetShiftDetailsList = new ArrayList<TimeSheetShiftDetail>();
    List<ConfigSettings> configSettingsesList = new ArrayList<ConfigSettings>();
    List<TimesheetModel> timesheetModelList = new ArrayList<TimesheetModel>();
    ArrayList<TimeSheetDataEntity> timeSheetDataList = new ArrayList<TimeSheetDataEntity>();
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
    String str_Shift_EndTime, str_Shift_StartTime;
    String cumulativeHours = "";
    String nonWorkingDays;
    String xmlBreak = "";
    String result;
    int checkBoxCount = 0;

    public static JSONObject jSONObject = null;
    public static JSONObject jSONObjectForChildBoxData = null;
    public static JSONObject jsono = null;
    public static int SizeOfShiftDetailsResult;
    ArrayList<TimeSheetShiftDetailsEntity> shiftDetailList = new ArrayList<TimeSheetShiftDetailsEntity>();
    ArrayList<LeaveDetailsEntity> leaveDetailsList = new ArrayList<LeaveDetailsEntity>();
    public static HashSet<TempShiftDetailEntity> selectTimeSheetShiftDetailList = new HashSet<>();
    public static ArrayList<TempShiftDetailEntity> copyList = new ArrayList<TempShiftDetailEntity>(selectTimeSheetShiftDetailList);
    public static JSONArray jSONArrayforShiftDataArray = new JSONArray();
    TimeSheetShiftDetail shiftDetail;
    LeaveDetailsEntity leaveDetailsEntity;
    TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity;
    boolean isDelete;
    LoginFx login;
    int userId;
    public double duration;
    public static String StartShiftTime, EndShiftTime;
    TempShiftDetailEntity tempShiftDetailEntity;
    public static String startdate, enddate;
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
    LoginController loginController = new LoginController();
    List<BreakDetails> TimeSheetBreakList = new ArrayList<BreakDetails>();
    String timeWithoutSeconds;
    JSONArray jSONArrayofentryList;
    JSONArray JSONArrayforDayTimesheet;
    JSONObject jSONObjectofDay;
    JSONObject jSONObjecttimeSheetList;
    JSONObject jSONObjecttimeEntryList;
    String startDate;
    String breakStartDate;
    static final Logger logger = Logger.getLogger(LoginController.class.getName());
    List<GetAllShiftBreakListingEntity> listofAllShiftBreakListingEntity = new ArrayList<GetAllShiftBreakListingEntity>();
    GetAllShiftBreakListingEntity allShiftBreakListingEntity;
 
    public void ActionOnCalender() throws JSONException, ParseException {
        
        IdOfSelectedUser();
        Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(StartDate.getValue().toString());
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String strDate = dateFormat.format(date1);
        dateTextField.setText(strDate);
    }

    @FXML
    public void ActionOfGetTimeSheet() throws JSONException, IOException, ParseException {
       
        if (isClick == false) {
            isClick = true;
            TextLabel.setVisible(false);
            gettimesheet.setDisable(true);
            
            TimeSheetDataBlock.setVisible(true);
            TimeSheetFullScreen.setVisible(true);
            System.err.println("Action Of Get TimeSheet--");
            
            if (UtilityClass.network() == false) {
                
                String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
                CallTheCustomPopUpForInternet(msg);
                isClick = false; 
                return;
            }
          
            String ControllerName = "Timesheet";
            String ActionName = "Index";
            
            if (UtilityClass.CheckPriviliage(ControllerName, ActionName) == false && loginfx.getUserType().equals("NU")) {
                
                String msg = UtilityClass.getLocalizationFilter("authorizedMessage");
                
                CallTheCustomPopUp(msg);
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
                            TextLabel.setVisible(true);
                            
                            CallTheCustomPopUp(msg);
                            Loader.setVisible(false);
                            isClick = false; 
                            return;
                        } else {
                            
                            isClick = false; 
                            DrawTimeSheetBars();
                            

                            totalHoursBlock.setVisible(true);
                            

                        }
                    } catch (FileNotFoundException | JSONException | MalformedURLException |  URISyntaxException ex) {
                        isClick = false; 
                    }
                }
            };

            Thread thread = new Thread(panelTask);
            thread.start();
        }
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

            // move back to the configured first day of the week
            int delta = -now.get(Calendar.DAY_OF_WEEK) + startWeekDayNumber;
            now.add(Calendar.DAY_OF_MONTH, delta);
            for (int i = 0; i < 7; i++) {
                days[i] = format.format(now.getTime());
                now.add(Calendar.DATE, 1);
            }
           
            Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            String strDate = dateFormat.format(date1);
         
            boolean selectedDatefound = Arrays.stream(days).anyMatch(t -> t.equals(strDate));

            String startDate, endDate;

            if (selectedDatefound == false) {
              
                Calendar calenderLess = cal;
                Date dateStart = format.parse(UtilityClass.getLocalizationDateFieldSetting(days[0],formatt));
                Calendar calStart = Calendar.getInstance();
                calStart.setTime(dateStart);
                
                calenderLess.add(Calendar.DATE, -7);

              
                Date dateEnd = format.parse(UtilityClass.getLocalizationDateFieldSetting(days[0],formatt));
                Calendar calEnd = Calendar.getInstance();
                calEnd.setTime(dateEnd);
                calenderLess.add(Calendar.DATE, -7);

                for (int i = 0; i < 7; i++) {
                    days[i] = format.format(calenderLess.getTime());
                    calenderLess.add(Calendar.DATE, 1);
                }
                
                System.err.println("----" + days[0]);
                System.err.println("----" + days[6]);
                startDate = UtilityClass.getLocalizationDateFieldSetting(days[0],formatt);
                endDate = UtilityClass.getLocalizationDateFieldSetting(days[6],formatt);

            } else {
             
                startDate = UtilityClass.getLocalizationDateFieldSetting(days[0],formatt);
                endDate = UtilityClass.getLocalizationDateFieldSetting(days[6],formatt);

            }
            breakStartweekDate = startDate;
            breakEndweekDate = endDate;
            
            dateTextField.setText(startDate + " - " + endDate);
            startdate = startDate;
            enddate = endDate;
            dateTextField.setVisible(true);
            
            System.err.println("StartDate-- : " + startDate + "  EndDate----- : " + endDate);

            try {

                if (loginController.getLogin().getUserId() == null) {
                   
                    urlUserList = UtilityClass.URL + "TimeSheetData/Get?companyId=" + DatabaseOffline.CompanyIdOffline + "&loggedUserId=" + DatabaseOffline.UserIdOffilne + "&userId=" + idOfSelectedUser + "&dateFrom=" + startDate + "&dateTo=" + endDate + "&Sendby=" + Sendby + "&payClass=0&ipAddress=192.168.0.200&_=1431754595413";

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

                    if (UtilityClass.network() == true) {
                        jSONObject = UtilityClass.getJsonObject(urlUserList);
                   
                    jSONObject = jSONObject.getJSONObject("GetTimeSheetDataResult"); //parent of child array list
                    System.err.println("jSONObject-------- : "+jSONObject);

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
                System.out.println("Timesheet Exception" + e);
                logger.info("Error in TimesheetController class in getTimeSheetDataList Method   " + e);
            }

    }

}
