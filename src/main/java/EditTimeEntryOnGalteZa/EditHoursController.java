package EditTimeEntryOnGalteZa;

import CheckInCheckOut.Attendance;

import Database.DatabaseOffline;

import GalteZa.TimeSheetController;

import HTTPResponse.SelectProjectList;

import IxviRia.AddHoursController;

import JSONClasses.JSONArray;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import Utility.UtilityClass;

import java.net.InetAddress;
import java.net.URL;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.Locale;
import java.util.ResourceBundle;

import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Font;

import org.apache.log4j.Logger;

/**
 * Edit a time entry of the week: opened from an entry's project link on the timesheet (GalteZa.TimeSheetController)
 * or on the Attendance screen (CheckInCheckOut.Attendance). The opener keeps the entry in its statics (startTime,
 * startTimeTT, endTime, endTimeTT, clickedProjectName, clickedTaskName, trackedid, TrackedHours, descriptionText,
 * DateOfEditScreen) and adds this screen on top of its TimeSheetBlankWhiteScreen. The entry is saved the way
 * AddHoursController saves new hours (Timesheet/SaveTrackTime), with its TrackId; the timesheet is shown again after.
 */
public class EditHoursController implements Initializable {

    static final Logger logger = Logger.getLogger(EditHoursController.class.getName());

    static final DateTimeFormatter TIME = new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("h:mm a").toFormatter(Locale.ENGLISH);

    @FXML
    ComboBox projectComboBox, taskComboBox;
    @FXML
    TextField StartTimeTextField, EndTimeTextField, totalTime;
    @FXML
    TextArea description;
    @FXML
    Label LabelFordate, EditWorkingHours, SingleTimeEntry, selectProject, task, totaltime, startTime, endTime, descriptionLabel;
    @FXML
    ImageView Loader;
    @FXML
    AnchorPane EditWorkingHoursScreen;
    @FXML
    Button cancelButton, SaveButton;

    LoginController login = new LoginController();

    /** The entry as the opener left it. */
    String trackId, projectName, taskName, dateOfEntry, weekDateRange;
    int selectedUser;

    /** Tasks of the chosen project (ProjectTaskListNew TaskList). */
    JSONArray taskList = new JSONArray();

    public void ProjectTaskCallOnComboBox() {
        taskList = new JSONArray();
        taskComboBox.getItems().setAll("Select Task");
        taskComboBox.setValue("Select Task");
        String projectId = idOfProject();
        if (projectId.equals("0")) {
            return;
        }
        try {
            String url;
            if (login.getLogin().getUserId() == null) {
                url = UtilityClass.URL + "ProjectTaskListNew?projectId=" + projectId + "&userId=" + selectedUser + "&companyId="
                        + DatabaseOffline.CompanyIdOffline + "&op=json&usertype=" + DatabaseOffline.UserTypeOffline;
            } else {
                url = UtilityClass.URL + "ProjectTaskListNew?projectId=" + projectId + "&userId=" + selectedUser + "&companyId="
                        + login.getLogin().getCompanyId() + "&op=json&usertype=" + login.getLogin().getUserType();
            }
            taskList = UtilityClass.getJsonObject(url).getJSONObject("GetProjectTasksWithProjectSettingsResult").getJSONArray("TaskList");
            for (int i = 0; i < taskList.length(); i++) {
                taskComboBox.getItems().add(taskList.getJSONObject(i).getString("Name"));
            }
        } catch (Exception ex) {
            logger.info("Error in ProjectTaskCallOnComboBox method in EditHoursController class " + ex);
        }
    }

    /** The id of the chosen project, "0" for none. */
    String idOfProject() {
        for (SelectProjectList s : login.getProjectList()) {
            if (s.projectName.equals(projectComboBox.getValue())) {
                return s.projectId;
            }
        }
        return "0";
    }

    /** The id of the chosen task, "0" for none; whether it is billable. */
    String[] idOfTask() throws Exception {
        for (int i = 0; i < taskList.length(); i++) {
            JSONObject t = taskList.getJSONObject(i);
            if (t.getString("Name").equals(taskComboBox.getValue())) {
                return new String[]{t.getString("Id"), String.valueOf(t.getBoolean("IsBillable"))};
            }
        }
        return new String[]{"0", "false"};
    }

    public void ActionOnPlus1() {
        moveHour(StartTimeTextField, 1);
    }

    public void ActionOnMinus1() {
        moveHour(StartTimeTextField, -1);
    }

    public void ActionOnPlus2() {
        moveHour(EndTimeTextField, 1);
    }

    public void ActionOnMinus2() {
        moveHour(EndTimeTextField, -1);
    }

    void moveHour(TextField field, int hours) {
        try {
            field.setText(LocalTime.parse(field.getText().trim(), TIME).plusHours(hours).format(TIME));
            CalculateTotalHours();
        } catch (Exception ex) {
            CallThePopUpForEditHours(UtilityClass.getLocalizationFilter("AddShiftTime"));
        }
    }

    /** Start or end typed: the total follows once both are times. */
    public void actionOnStartAndEndTime() {
        if (isValidTime(StartTimeTextField.getText()) && isValidTime(EndTimeTextField.getText())) {
            CalculateTotalHours();
        }
    }

    /** Total typed: the end follows from the start. */
    public void ValidationOfTotalTimeField() {
        try {
            double hours = Double.parseDouble(UtilityClass.getUnLocalizedStringNumber(totalTime.getText()));
            if (hours > 24) {
                CallThePopUpForEditHours(UtilityClass.getLocalizationFilter("DurationShouldNotBgreaterThan24"));
                totalTime.setText("");
                return;
            }
            if (isValidTime(StartTimeTextField.getText())) {
                int start = UtilityClass.ConvertTimeToSecondsHHMMTT(StartTimeTextField.getText());
                EndTimeTextField.setText(UtilityClass.ConvertSecondToHHMMString(start + hours * 3600));
            }
        } catch (NumberFormatException ex) {
            // still typing
        }
    }

    public void CalculateTotalHours() {
        int start = UtilityClass.ConvertTimeToSecondsHHMMTT(StartTimeTextField.getText());
        int stop = UtilityClass.ConvertTimeToSecondsHHMMTT(EndTimeTextField.getText());
        if (stop <= start) {
            stop += 24 * 3600;
        }
        double d = Math.round((stop - start) / 36.0) / 100.0;
        totalTime.setText(UtilityClass.removeCommaOrDotForEditCase(UtilityClass.getLocalizationNumberSetting("" + d)));
    }

    boolean isValidTime(String time) {
        return time != null && time.trim().matches("^(1[0-2]|0?[1-9]):[0-5][0-9]\\s[APap][Mm]$");
    }

    public void ActionOnCancelButton() {
        EditWorkingHoursScreen.setVisible(false);
    }

    public void ActionOnSaveButton() {
        try {
            if (!UtilityClass.network()) {
                CallThePopUpForEditHours(UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable"));
                return;
            }
            if (!UtilityClass.CheckPriviliage("Timesheet", "Add")) {
                CallThePopUpForEditHours(UtilityClass.getLocalizationFilter("authorizedMessage"));
                return;
            }
            if (idOfProject().equals("0") && description.getText().trim().isEmpty()) {
                CallThePopUpForEditHours(UtilityClass.getLocalizationFilter("Projectordescription"));
                return;
            }
            if (!isValidTime(StartTimeTextField.getText()) || !isValidTime(EndTimeTextField.getText())) {
                CallThePopUpForEditHours(UtilityClass.getLocalizationFilter("AddShiftTime"));
                return;
            }
            CalculateTotalHours();
            double trackedSeconds = Double.parseDouble(UtilityClass.getUnLocalizedStringNumber(totalTime.getText())) * 3600;
            if (trackedSeconds > 24 * 3600) {
                CallThePopUpForEditHours(UtilityClass.getLocalizationFilter("DurationShouldNotBgreaterThan24"));
                return;
            }
            String[] taskOfEntry = idOfTask();
            String ipAddress = "";
            try {
                ipAddress = InetAddress.getLocalHost().getHostAddress();
            } catch (Exception e) {
            }

            JSONObject object = new JSONObject();
            object.put("TrackId", trackId);
            object.put("ProjectId", idOfProject());
            object.put("TaskId", taskOfEntry[0]);
            object.put("isBillable", Boolean.parseBoolean(taskOfEntry[1]));
            object.put("ExpenseId", 0);
            object.put("StopTime", 0);
            object.put("TrackedHours", Math.round(trackedSeconds * 100) / 100.0);
            object.put("SelectedUser", selectedUser);
            object.put("TrackDate", dateOfEntry);
            object.put("StartTime", UtilityClass.ConvertTimeToSecondsHHMMTT(StartTimeTextField.getText()));
            if (login.getLogin().getUserId() == null) {
                object.put("companyId", DatabaseOffline.CompanyIdOffline);
                object.put("ipAddress", LoginController.ipAddressOfSystem);
                object.put("loggedUserId", DatabaseOffline.UserIdOffilne);
            } else {
                object.put("companyId", login.getLogin().getCompanyId());
                object.put("ipAddress", ipAddress);
                object.put("loggedUserId", login.getLogin().getUserId());
            }
            object.put("Description", description.getText());
            object.put("ExpenseDescription", description.getText());
            object.put("IsCutOff", 0);
            object.put("TicketNumber", "");
            object.put("DdlCutOffValue", "");
            object.put("WeekDateRange", weekDateRange);
            object.put("IsAudit", 0);
            object.put("VehicleNo", "");
            object.put("IsOwnvehicleNo", 0);
            object.put("TrackType", "TimeTrack");

            String result = UtilityClass.getJsonObjectFromString(AddHoursController.TimesheetAddHours(object)).optString("StatusMsg");
            logger.info("EditHours Data : ___ " + object + " Response : ___ " + result);

            if (result.equalsIgnoreCase("success")) {
                CallThePopUpForEditHours(UtilityClass.getLocalizationFilter("RecordSuccessfullySaved"));
                Node node = (Node) FXMLLoader.load(getClass().getResource("/GalteZa/TimeSheet.fxml"));
                EditWorkingHoursScreen.getChildren().setAll(node);
                return;
            }
            String[][] messages = {{"overlap", "TheTimeEntrySlotOverlapping"},
                {"track_limit_exceeded", "TheTimeEntrylimitExceededPleaseDoNotEnterTimeMoreThan24Hours"},
                {"TIMESHEETALREADYSUBMITTED", "TIMESHEETALREADYSUBMITTED"}, {"TimerStartedAlready", "TimerStartedAlready"},
                {"TimerPaused", "TimerPaused"}, {"error", "ErrorWhileSavingRecords"}};
            String msg = UtilityClass.getLocalizationFilter("RecordNotSaved");
            for (String[] m : messages) {
                msg = result.equalsIgnoreCase(m[0]) ? UtilityClass.getLocalizationFilter(m[1]) : msg;
            }
            CallThePopUpForEditHours(msg);
        } catch (Exception ex) {
            logger.info("Error in ActionOnSaveButton method in EditHoursController class " + ex);
        }
    }

    /** The message box of the screens, over the whole window. */
    public void CallThePopUpForEditHours(String message) {
        Label label = new Label();
        Label labelForMsg = new Label(message);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button(UtilityClass.getLocalizationFilter("OK"));
        ImageView imageForTalygen = new ImageView(new Image("/image/logo1.png"));
        ImageView imageViewCross = new ImageView(new Image("/image/cross.png"));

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
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");
        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(80);
        labelForMsg.setLayoutY(67);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold " + (UtilityClass.isMac() || UtilityClass.isWindows() ? 10 : 8) + "pt \"Arial\";");
        labelForMsg.setWrapText(true);
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(942);
        label.setPrefHeight(750);
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

        AnchorPane outerAnchorPane = TimeSheetController.findOuterAnchorPane(EditWorkingHoursScreen);
        ok.setOnAction(event -> outerAnchorPane.getChildren().remove(anchorPaneOfPopUp));
        imageViewCross.setOnMouseClicked(event -> outerAnchorPane.getChildren().remove(anchorPaneOfPopUp));
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        logger.info("_________________________________________EditHoursController Class ____________________________________");
        String start, startTT, end, endTT, hours, text;
        if (Attendance.trackedid != null) { // opened from the Attendance screen, which keeps the entry in statics of its own
            trackId = Attendance.trackedid;
            start = Attendance.startTime;
            startTT = Attendance.startTimeTT;
            end = Attendance.endTime;
            endTT = Attendance.endTimeTT;
            projectName = Attendance.clickedProjectName;
            taskName = Attendance.clickedTaskName;
            hours = Attendance.TrackedHours;
            text = Attendance.descriptionText;
            dateOfEntry = Attendance.DateOfEditScreen;
            weekDateRange = Attendance.startdate + "-" + Attendance.enddate;
            selectedUser = Attendance.idOfSelectedUser;
            Attendance.trackedid = null;
        } else {
            trackId = TimeSheetController.trackedid;
            start = TimeSheetController.startTime;
            startTT = TimeSheetController.startTimeTT;
            end = TimeSheetController.endTime;
            endTT = TimeSheetController.endTimeTT;
            projectName = TimeSheetController.clickedProjectName;
            taskName = TimeSheetController.clickedTaskName;
            hours = TimeSheetController.TrackedHours;
            text = TimeSheetController.descriptionText;
            dateOfEntry = TimeSheetController.DateOfEditScreen;
            weekDateRange = TimeSheetController.startdate + "-" + TimeSheetController.enddate;
            selectedUser = TimeSheetController.idOfSelectedUser;
        }

        LabelFordate.setText(LocalDate.parse(dateOfEntry, DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                .format(DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.ENGLISH)));
        StartTimeTextField.setText(start + " " + startTT);
        EndTimeTextField.setText(end + " " + endTT);
        totalTime.setText(UtilityClass.removeCommaOrDotForEditCase(UtilityClass.getLocalizationNumberSetting(hours)));
        description.setText(text);
        description.setWrapText(true);
        description.setFont(Font.font("Arial", 13));
        projectComboBox.setStyle("-fx-font: 13px \"Arial\";");
        taskComboBox.setStyle("-fx-font: 13px \"Arial\";");

        EditWorkingHours.setText(UtilityClass.getLocalizationFilter("EditWorkingHour"));
        SingleTimeEntry.setText(UtilityClass.getLocalizationFilter("SingleTimeEntry"));
        selectProject.setText(UtilityClass.getLocalizationFilter("selectProject"));
        task.setText(UtilityClass.getLocalizationFilter("task"));
        totaltime.setText(UtilityClass.getLocalizationFilter("totaltime"));
        startTime.setText(UtilityClass.getLocalizationFilter("startTime"));
        endTime.setText(UtilityClass.getLocalizationFilter("endTime"));
        descriptionLabel.setText(UtilityClass.getLocalizationFilter("desc"));
        SaveButton.setText(UtilityClass.getLocalizationFilter("update"));
        cancelButton.setText(UtilityClass.getLocalizationFilter("cancelButton"));

        // the projects of the user whose week it is, then the entry's project and task chosen
        Task<Void> projects = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                login.getProject(String.valueOf(selectedUser));
                return null;
            }

            @Override
            protected void succeeded() {
                projectComboBox.getItems().add("Select Project");
                for (SelectProjectList s : login.getProjectList()) {
                    projectComboBox.getItems().add(s.projectName);
                }
                projectComboBox.setValue(projectComboBox.getItems().contains(projectName) ? projectName : "Select Project");
                ProjectTaskCallOnComboBox();
                if (taskComboBox.getItems().contains(taskName)) {
                    taskComboBox.setValue(taskName);
                }
                projectComboBox.setOnAction(event -> ProjectTaskCallOnComboBox()); // from now on a project chosen loads its tasks
                Loader.setVisible(false);
            }
        };
        new Thread(projects).start();
    }
}
