package GalteZa;

import Database.DatabaseOffline;

import Entity.ConfigSettings;
import Entity.TimeSheetDataEntity;
import Entity.TimeSheetShiftDetail;
import Entity.TimeSheetShiftDetailsEntity;
import Entity.TimesheetModel;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.HttpConnectionLoginClass;
import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import Utility.UtilityClass;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;

public class TimeSheetController implements Initializable {
    @FXML
    ComboBox userDropDown;
    @FXML
    Accordion accordionOfDayEntry;
    @FXML
    ImageView Loader;
    @FXML
    Button gettimesheet;
    @FXML
    Label finalHoursLabel, totalHoursLabel, breakHoursLabel, perDiemLabel, PerdiemLABEL;
    @FXML
    HBox ButtonBox, totalHoursBlock;
    public static boolean sendedForApproval = false;
    public static int idOfSelectedUser;
    TimesheetModel timesheetModel;
    List<TimesheetModel> timesheetModelList = new ArrayList<TimesheetModel>();
    ArrayList<TimeSheetDataEntity> timeSheetDataList = new ArrayList<TimeSheetDataEntity>();
    TimeSheetShiftDetail timeSheetShiftDetail;
    ConfigSettings settings;
    int TimesheetApproval;
    int shiftId;
    String ConfigKey, ConfigValue;
    public static int SizeOfShiftDetailsResult;
    ArrayList<TimeSheetShiftDetailsEntity> shiftDetailList = new ArrayList<TimeSheetShiftDetailsEntity>();
    TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity;
    public static String TrackedHours, pausedHours;
    public static int IdOfProject;
    public static String IsBillable;
    Double perDim = 0.0;
    NumberFormat nf = NumberFormat.getInstance();
    LoginController loginController = new LoginController();
    String timeWithoutSeconds;
    final static Logger logger = Logger.getLogger(LoginController.class);

    public String ChangeDateFormat(String Date_Time) {
        DateTimeFormatter inputFormatter3 = DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a");
        DateTimeFormatter outputFormatter3 = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        LocalDateTime dateTime3 = LocalDateTime.parse(Date_Time, inputFormatter3);
        String DateTime = dateTime3.format(outputFormatter3);
        return DateTime;
    }

    public void DrawTimeSheetBars() throws FileNotFoundException, JSONException,
            MalformedURLException, URISyntaxException {
        Double totalHours = 0.0;
        perDim = 0.0;
        nf.setMinimumFractionDigits(2);
        breakHoursLabel.setText("0.0");
        finalHoursLabel.setText("0.0");

        for (int i = 0; i < timesheetModelList.size(); i++) {

            try {
                TimesheetModel timesheetModel = timesheetModelList.get(i);
                TitledPane particularDayData = new TitledPane();
                VBox particularDayDataVBox = new VBox();

                // FOR .FXML FILE ONLY
                FXMLLoader loader = new FXMLLoader(getClass().getResource("/QuasaTra/Collapse.fxml"));
                HBox HBoxOfDayDate = loader.load();
                loader.getController();

                totalHours = totalHours + Double.parseDouble(timesheetModel.getTrackhoursInDecimal());
                totalHoursLabel.setText(nf.format(totalHours));
                finalHoursLabel.setText(nf.format(totalHours));

                if (loginController.getLogin().getUserId() == null) {
                    HttpConnectionLoginClass.perdiemApproved = DatabaseOffline.PerDiemAllowedOffline;
                }

                if (HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("yes")) {
                    PerdiemLABEL.setVisible(true);
                    perDiemLabel.setVisible(true);
                    perDiemLabel.setText(timesheetModel.getPerDiem());
                } else if (HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("no")) {
                    PerdiemLABEL.setVisible(false);
                    perDiemLabel.setVisible(false);
                }

                Label dayLabel = (Label) loader.getNamespace().get("dayLabel");
                Label dateLabel = (Label) loader.getNamespace().get("dateLabel");
                Label cummulativeHours = (Label) loader.getNamespace().get("cummulativeHours");
                Label shiftId = (Label) loader.getNamespace().get("shiftId");
                Label commulativeHoursInHHMMSS = (Label) loader.getNamespace().get("commulativeHoursInHHMMSS");
                Hyperlink addHours = (Hyperlink) loader.getNamespace().get("addHours");
                Hyperlink addBreak = (Hyperlink) loader.getNamespace().get("addBreak");

                dayLabel.setText(getDayNameByDate(timesheetModel.getDayofWeek()));
                dateLabel.setText(timesheetModel.getDayofWeek());
                cummulativeHours.setText(timesheetModel.getTrackhoursInDecimal());
                commulativeHoursInHHMMSS.setText(secondsToHHMMSS(Integer.parseInt(timesheetModel.getTrackhoursInDecimalINHHMMSS())));
                shiftId.setText(String.valueOf(timeSheetShiftDetail.getShiftId()));

                // The approval mode is taken from the ApprovalTypeForTime setting
                for (int j = 0; j < timeSheetDataList.get(0).getConfigSettingsesList().size(); j++) {
                    settings = new ConfigSettings();
                    settings = timeSheetDataList.get(0).getConfigSettingsesList().get(j);

                    ConfigKey = settings.getKey();
                    ConfigValue = settings.getValue();

                    if (ConfigKey.equalsIgnoreCase("ApprovalTypeForTime") && (ConfigValue.equalsIgnoreCase("Timesheet"))) {
                        TimesheetApproval = 1;
                    } else if (ConfigKey.equalsIgnoreCase("ApprovalTypeForTime")
                            && (ConfigValue.equalsIgnoreCase("Time Entry"))) {
                        TimesheetApproval = 0;
                    }
                }

                addBreak.setOnMouseClicked(event -> _lambda$DrawTimeSheetBars$1(dateLabel, particularDayData, event));
                addHours.setOnMouseClicked(event -> _lambda$DrawTimeSheetBars$2(dateLabel, event));

                particularDayData.setGraphic(HBoxOfDayDate);
                particularDayDataVBox.getChildren().add(HBoxOfDayDate);

                particularDayData.setStyle(
                        "-fx-border-style: solid inside;" + "-fx-border-width: 1;" + "-fx-border-insets: 4;"
                                + "-fx-border-radius: 0;" + "-fx-border-color:#d6d6c2;");

                particularDayData.setContent(particularDayDataVBox);
                getTimeSheetChildBoxData(dateLabel.getText(), dateLabel.getText());
                getTimeSheetLeaveDetails(dateLabel.getText(), dateLabel.getText(), timeSheetShiftDetail.getPayClass());
                CreateChildBoxesAsPerRequirement(particularDayDataVBox, particularDayData, timesheetModel.getDayofWeek());

                particularDayData.setOnMouseClicked(event -> _lambda$DrawTimeSheetBars$3(event));

                accordionOfDayEntry.getPanes().add(particularDayData);
                gettimesheet.setDisable(false);

                accordionOfDayEntry.setExpandedPane(accordionOfDayEntry.getPanes().get(0));

                accordionOfDayEntry.getExpandedPane().setExpanded(false);
                Loader.setVisible(false);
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

    public void showUsersDropDown() throws JSONException {

        for (int i = 0; i < GetUserList.jsonArrayOfListTeamMembersResult.length(); i++) {
            JSONObject c = GetUserList.jsonArrayOfListTeamMembersResult.getJSONObject(i);
            userDropDown.getItems().addAll(c.getString("UserName"));
        }
    }

    public void IdOfSelectedUser() throws JSONException {
        for (int i = 0; i < GetUserList.jsonArrayOfListTeamMembersResult.length(); i++) {
            JSONObject c = GetUserList.jsonArrayOfListTeamMembersResult.getJSONObject(i);
            if (c.getString("UserName").equals(userDropDown.getValue())) {
                idOfSelectedUser = c.getInt("UserID");
                System.err.println("idOfSelectedUser--" + idOfSelectedUser);
            }
        }
    }

    public void getTimeSheetChildBoxData(String dateFrom, String dateTo) throws JSONException, MalformedURLException,
            URISyntaxException, IOException {
        shiftDetailList.clear();
        String urlTimeSheetShiftDetails = "";
        shiftDetailList.clear();
        IdOfSelectedUser();
        System.err.println("id----------->" + idOfSelectedUser);
        if (loginController.getLogin().getUserId() == null) {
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
        URL url = urii.toURL();

        URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(),
                url.getQuery(), url.getRef());
        urlTimeSheetShiftDetails = uri.toASCIIString();
        JSONObject jSONObject = null;
        JSONArray ja = new JSONArray();
        if (UtilityClass.network()) {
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
                    timeSheetShiftDetailsEntity.setTempDate(dateTo);
                    timeSheetShiftDetailsEntity.setPausedHours(c.getString("PausedHours"));
                    timeSheetShiftDetailsEntity.setTrackAgent(c.getString("TrackAgent"));
                    timeSheetShiftDetailsEntity.setTrackedHoursInHHMMSS(c.getString("TrackHours"));
                    timeSheetShiftDetailsEntity.setTrackType(c.getString("TrackType"));
                    timeSheetShiftDetailsEntity.setExceedBreak(c.getString("ExceedBreak"));
                    timeSheetShiftDetailsEntity.setBreakId(c.getString("BreakId"));
                    shiftDetailList.add(timeSheetShiftDetailsEntity);
                    IdOfProject = c.getInt("ProjectId");
                    IsBillable = c.getString("IsBillable");
                    TrackedHours = c.getString("TrackHoursInDecimals");
                    pausedHours = c.getString("PausedHours");

                }
            }
        }
    }

    public String secondsToHours(String seconds) {
        double number = Double.parseDouble(seconds);
        String num = String.valueOf(number / 3600);

        return num;
    }

    public static String secondsToHHMMSS(int seconds) {

        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
    }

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

}
