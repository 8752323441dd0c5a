package TimerScreen;

import CaltaLia.PopUps;

import Dashboard.DashboardController;
import Dashboard.HomeDashboard;

import Database.DatabaseOffline;

import Entity.TrackEntry;

import HTTPResponse.SelectProjectList;

import JSONClasses.JSONArray;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import PieChart.PieChartClass;

import Utility.UtilityClass;

import com.melretix.talygen.AppState;
import com.melretix.talygen.talygen;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.stage.Popup;
import javafx.stage.Stage;
import javafx.util.Duration;

/**
 * TimerController is the controller of the Timer module screen (/TimerScreen/Timer.fxml).
 * The time-entry work itself is done by Dashboard.HomeDashboard (UtilityClass.home): the running and the
 * paused entry, the ticking time, pause / resume / stop (stoptaskToServer) and today's entries
 * (addTimeEntries). This screen starts a new entry, shows what HomeDashboard holds and draws the
 * pie chart of the days (PieChart.PieChartClass).
 */
public class TimerController implements Initializable {

    // <editor-fold defaultstate="collapsed" desc="Class Variables">
    @FXML
    AnchorPane AnchorStartEntry, tabAnchorPane, anchorPaneForGraph;
    @FXML
    Label TimerLabel, username, companyLabel, dateTime, homeIcon, logoutIcon, timerTab, timeSheetTab, notificationTab, projectLabel,
            taskLabel, descriptionLabel, stopTimerLabel, todayTotalText, todayTotalLabel, weekTotalText, weekTotalLabel,
            noRecords;
    @FXML
    ComboBox<String> projectComboBox, taskComboBox;
    @FXML
    public TextArea textArea;
    @FXML
    Button startButton, pauseButton, resumeButton, stopButton;
    @FXML
    VBox trackEntryBlock;
    @FXML
    ImageView Loader, minimize, crossbutton;

    public static boolean StopButtonPress, isRunningTasks, NotificationClicked, TimeSheetClicked;
    public static long trackLinkedId, timercount;
    public static String timer_state, selectedProjectInDropDown, getSelectedProjectName, EnableBreakFromWeb;
    public static JSONArray JSONArrayforparticularDay;

    static Timeline runningTimeline;
    int pieChartLoad;
    private static double x = 0, y = 0;
    LoginController login = new LoginController();
    Map<String, String> taskIdByName = new HashMap<>();
    Map<String, Boolean> taskBillableByName = new HashMap<>();
    String idofSelectedProject = "0", billableOfSelectedProject = "0";
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="initialize">
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        System.out.println("______________________ Timer Screen _______________________________");
        UtilityClass.timerController = this;
        NotificationClicked = false;
        TimeSheetClicked = false;
        stopTimerLabel.setFont(Font.loadFont(getClass().getResourceAsStream("/TimerScreen/digital-7.ttf"), 55));
        LanguageCheck();
        if (login.getLogin().getUserId() == null) {
            companyLabel.setText(DatabaseOffline.CompanyNameOffline);
            username.setText(DatabaseOffline.UserNameOffilne);
        } else {
            companyLabel.setText(LoginFx.CompanyName);
            username.setText(login.getLogin().getUserName());
        }
        dateTime.setText(LoginController.DateAccordingToTimezone);
        ProjectListCallOnComboBox();
        if (runningTimeline != null) {
            runningTimeline.stop();
        }
        runningTimeline = new Timeline(new KeyFrame(Duration.seconds(1), event -> {
            if (UtilityClass.home != null && UtilityClass.home.getIsRunningTask() && LoginController.pauseTime != null) {
                stopTimerLabel.setText(LoginController.pauseTime);
            }
        }));
        runningTimeline.setCycleCount(Animation.INDEFINITE);
        runningTimeline.play();
        RefreshTheTimerScreen();
    }

    public void LanguageCheck() {
        Tooltip.install(homeIcon, new Tooltip(UtilityClass.getLocalizationFilter("BackToDashboard")));
        Tooltip.install(logoutIcon, new Tooltip(UtilityClass.getLocalizationFilter("LOGOUT")));
        Tooltip.install(minimize, new Tooltip(UtilityClass.getLocalizationFilter("Minimize")));
        Tooltip.install(crossbutton, new Tooltip(UtilityClass.getLocalizationFilter("Close")));
        timeSheetTab.setText(UtilityClass.getLocalizationFilter("TimeSheet1"));
        notificationTab.setText(UtilityClass.getLocalizationFilter("notificationLabel"));
        projectLabel.setText(UtilityClass.getLocalizationFilter("project"));
        taskLabel.setText(UtilityClass.getLocalizationFilter("Task"));
        descriptionLabel.setText(UtilityClass.getLocalizationFilter("Description"));
        startButton.setText(UtilityClass.getLocalizationFilter("Start"));
        stopButton.setText(UtilityClass.getLocalizationFilter("Stop"));
        todayTotalText.setText(UtilityClass.getLocalizationFilter("TodayActivity"));
        weekTotalText.setText(UtilityClass.getLocalizationFilter("TotalHours"));
        noRecords.setText(UtilityClass.getLocalizationFilter("NoRecordFound"));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Project and task pick">
    public void ProjectListCallOnComboBox() {
        projectComboBox.getItems().clear();
        projectComboBox.getItems().add(UtilityClass.getLocalizationFilter("SelectProject"));
        try {
            for (SelectProjectList s : login.getProjectList()) {
                projectComboBox.getItems().add(s.projectName);
            }
        } catch (Exception e) {
            System.out.println("Exception " + e);
        }
        projectComboBox.setValue(UtilityClass.getLocalizationFilter("SelectProject"));
        taskComboBox.getItems().setAll(UtilityClass.getLocalizationFilter("SelectTask"));
        taskComboBox.setValue(UtilityClass.getLocalizationFilter("SelectTask"));
    }

    @FXML
    public void ProjectTaskCallOnComboBox() {
        selectedProjectInDropDown = projectComboBox.getValue();
        idofSelectedProject = "0";
        billableOfSelectedProject = "0";
        taskIdByName.clear();
        taskBillableByName.clear();
        taskComboBox.getItems().setAll(UtilityClass.getLocalizationFilter("SelectTask"));
        taskComboBox.setValue(UtilityClass.getLocalizationFilter("SelectTask"));
        try {
            for (SelectProjectList s : login.getProjectList()) {
                if (s.projectName.equals(selectedProjectInDropDown)) {
                    idofSelectedProject = s.projectId;
                    billableOfSelectedProject = s.ISBILLABLE;
                    getSelectedProjectName = s.projectName;
                }
            }
            if (idofSelectedProject.equals("0") || !UtilityClass.network()) {
                return;
            }
            String url = UtilityClass.URL + "ProjectTaskListNew?projectId=" + idofSelectedProject + "&userId="
                    + login.getLogin().getUserId() + "&companyId=" + login.getLogin().getCompanyId() + "&op=json&usertype="
                    + login.getLogin().getUserType();
            System.err.println("Api for ProjectTaskListNew--> " + url);
            JSONArray member = UtilityClass.getJsonObject(url).getJSONObject("GetProjectTasksWithProjectSettingsResult").getJSONArray("TaskList");
            for (int i = 0; i < member.length(); i++) {
                JSONObject c = member.getJSONObject(i);
                if (idofSelectedProject.equals(c.getString("ProjectId"))) {
                    taskComboBox.getItems().add(c.getString("Name"));
                    taskIdByName.put(c.getString("Name"), c.getString("Id"));
                    taskBillableByName.put(c.getString("Name"), c.getBoolean("IsBillable"));
                }
            }
        } catch (Exception e) {
            System.out.println("Exception " + e);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Start, pause, resume, stop">
    /**
     * Start: the InsertTrack XML of HomeDashboard with Status "start"; the new entry becomes the running
     * task that HomeDashboard holds.
     */
    @FXML
    public void StartButtonAction() {
        HomeDashboard home = UtilityClass.home;
        if (home.getIsRunningTask() || home.getIsPauseTask()) {
            PopUps.CallTheCustomPopUp(UtilityClass.getLocalizationFilter("TimerStartedAlready"));
            return;
        }
        if (!UtilityClass.network()) {
            PopUps.CallTheCustomPopUpForInternet(UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable"));
            return;
        }
        if (idofSelectedProject.equals("0")) {
            PopUps.CallTheCustomPopUp(UtilityClass.getLocalizationFilter("ProjectRequired"));
            return;
        }
        if (textArea.getText().trim().isEmpty()) {
            PopUps.CallTheCustomPopUp(UtilityClass.getLocalizationFilter("DescriptionIsMendatory"));
            return;
        }
        try {
            String ttt = login.getCurrentServerTime().replaceAll("/", "-");
            String t[] = ttt.split(" ");
            String t1[] = t[0].split("-");
            String curruntTime = t1[2] + "-" + t1[0] + "-" + t1[1] + " " + t[1] + " " + t[2];

            String taskName = taskComboBox.getValue();
            String taskId = taskIdByName.getOrDefault(taskName, "0");
            boolean billable = taskIdByName.containsKey(taskName) ? taskBillableByName.get(taskName)
                    : (billableOfSelectedProject.equals("1") || billableOfSelectedProject.equalsIgnoreCase("true"));
            String departMentId = login.getLogin().getDepartmentId().length() > 0 ? login.getLogin().getDepartmentId() : "0";
            String orgUserId = Integer.parseInt(login.getLogin().getUserId()) == LoginController.temporaryUserID ? "0" : login.getLogin().getUserId();
            String trackDescription = textArea.getText();

            String xmlString = "<TrackEntry xmlns=\"http://tracker.example/InsertTrack\">\n"
                    + "<CompanyId>" + login.getLogin().getCompanyId() + "</CompanyId>\n"
                    + "<CreatedAt>" + curruntTime + "</CreatedAt>\n"
                    + "<CreatedBy>" + login.getLogin().getUserId() + "</CreatedBy>\n"
                    + "<DepartmentId>" + departMentId + "</DepartmentId>\n"
                    + "<IsBillable>" + (billable ? "1" : "0") + "</IsBillable>\n"
                    + "<IsForcedUpdate>0</IsForcedUpdate>\n"
                    + "<OrgUserId>" + orgUserId + "</OrgUserId>\n"
                    + "<ModifiedAt>" + curruntTime + "</ModifiedAt>\n"
                    + "<ModifiedBy>" + login.getLogin().getUserId() + "</ModifiedBy>\n"
                    + "<ProjectId>" + idofSelectedProject + "</ProjectId>\n"
                    + "<StartTime>" + curruntTime + "</StartTime>\n"
                    + "<Status>start</Status>\n"
                    + "<StopTime>1950-01-01</StopTime>\n"
                    + "<TaskId>" + taskId + "</TaskId>\n"
                    + "<TotalTime>0</TotalTime>\n"
                    + "<TrackAgent>Linux</TrackAgent>\n"
                    + "<TrackDesc>" + trackDescription.replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;") + "</TrackDesc>\n"
                    + "<TrackId>0</TrackId>\n"
                    + "<TrackLinkedId>" + trackLinkedId + "</TrackLinkedId>\n"
                    + "<TrackType>TimeTrack</TrackType>\n"
                    + "</TrackEntry>";

            JSONObject jsonObject = UtilityClass.postXmlToServer(UtilityClass.URL + "InsertTrack?isNewVersion=1", xmlString);
            System.err.println("Start time entry : " + jsonObject);
            if (!jsonObject.getString("ErrorCode").equals("0")) {
                PopUps.CallTheCustomPopUp(UtilityClass.getLocalizationFilter(jsonObject.getString("StatusMsg")));
                return;
            }
            String linkedTrackId = jsonObject.optString("LinkedTrackId").isEmpty() ? "0" : jsonObject.optString("LinkedTrackId");

            TrackEntry te = new TrackEntry();
            te.setTrackId(jsonObject.getString("TrackId"));
            te.setLinkedTrackId(linkedTrackId);
            te.setProjectId(idofSelectedProject);
            te.setProjectName(selectedProjectInDropDown);
            te.setTaskId(taskId);
            te.setTaskName(taskId.equals("0") ? "" : taskName);
            te.setTrackDescription(trackDescription);
            te.setIsBillable("" + billable);
            te.setStartDate(curruntTime);
            te.setChildStartDate(curruntTime);
            te.setStarTime(t[1] + " " + t[2]);
            te.setEndDate("1950-01-01");
            te.setStopTime("12:00:00 AM");
            te.setTotalHours("0");
            te.setPausedHours("0");
            te.setScreenCount("0");
            te.setStatusCode("ACT");
            te.setIsEdit("true");
            te.setIsDelete("true");
            home.setCurruntPauseTask(null);
            home.setIsPauseTask(false);
            home.setCurruntRunningTask(te);
            home.setIsRunningTask(true);
            isRunningTasks = true;
            StopButtonPress = false;
            trackLinkedId = Long.parseLong(linkedTrackId);
            LoginController.pauseTime = "00:00:00";
            RefreshTheTimerScreen();
        } catch (Exception e) {
            e.printStackTrace();
            PopUps.CallTheCustomPopUp(UtilityClass.getLocalizationFilter("PleaseTryAgain"));
        }
    }

    @FXML
    public void PauseButtonAction() throws IOException {
        HomeDashboard home = UtilityClass.home;
        if (!home.getIsRunningTask()) {
            return;
        }
        if (!UtilityClass.network()) {
            PopUps.CallTheCustomPopUpForInternet(UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable"));
            return;
        }
        home.taskStatus(1);
        home.stoptaskToServer("pause", 0);
        RefreshTheTimerScreen();
    }

    @FXML
    public void ResumeButtonAction() throws IOException {
        HomeDashboard home = UtilityClass.home;
        if (!home.getIsPauseTask()) {
            return;
        }
        if (!UtilityClass.network()) {
            PopUps.CallTheCustomPopUpForInternet(UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable"));
            return;
        }
        home.stoptaskToServer("resume", 0);
        StopButtonPress = false;
        RefreshTheTimerScreen();
    }

    /**
     * Stop, online or offline: HomeDashboard.stoptaskToServer posts it, or keeps it in InsertTrack.txt and
     * TrackEntry.txt, from where HomeDashboard.addTimeEntries sends it when the server is back.
     */
    @FXML
    public void StopButtonAction() throws IOException, ParseException {
        HomeDashboard home = UtilityClass.home;
        if (!home.getIsRunningTask() && !home.getIsPauseTask()) {
            return;
        }
        if (home.getIsPauseTask()) {
            LoginController.offlinetrackedTime = Long.parseLong(home.getCurruntPauseTask().getTotalHours()) * 1000;
        } else {
            LoginController.offlinetrackedTime = UtilityClass.returnDiffTwoDate(home.getCurruntRunningTask().getChildStartDate(), login.getCurrentServerTime());
        }
        home.taskStatus(1);
        home.stoptaskToServer("stop", 0);
        StopButtonPress = true;
        trackLinkedId = 0L;
        isRunningTasks = false;
        textArea.clear();
        if (UtilityClass.network()) {
            RefreshTheTimerScreen();
        } else {
            home.setIsRunningTask(false);
            home.setIsPauseTask(false);
            home.setCurruntPauseTask(null);
            RepaintTrackEntryListing();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Entries, totals, running time, pie chart">
    /**
     * Reloads the time entries through a new HomeDashboard (json/TimeEntryList, the running or paused
     * entry, the offline sync); its YourTaskSwing.done() calls RepaintTrackEntryListing.
     */
    void RefreshTheTimerScreen() {
        Loader.setVisible(true);
        setButtonsDisable(true);
        try {
            HomeDashboard.AList.clear();
            new HomeDashboard(login);
        } catch (Exception e) {
            e.printStackTrace();
            Loader.setVisible(false);
            setButtonsDisable(false);
        }
    }

    /**
     * Shows what UtilityClass.home holds: the running or paused entry, the day groups of the entries
     * (HomeDashboard.AList) and the totals of today and of the week; then the pie chart.
     */
    public void RepaintTrackEntryListing() {
        Platform.runLater(() -> {
            HomeDashboard home = UtilityClass.home;
            TrackEntry running = home.getIsRunningTask() ? home.getCurruntRunningTask() : null;
            TrackEntry paused = home.getIsPauseTask() ? home.getCurruntPauseTask() : null;
            TrackEntry current = running != null ? running : paused;
            isRunningTasks = running != null;
            if (current != null) {
                projectComboBox.setValue(current.getProjectName());
                taskComboBox.setValue(current.getTaskName());
                textArea.setText(current.getTrackDescription());
            }
            if (running != null) {
                StopButtonPress = false;
            } else if (paused != null) {
                stopTimerLabel.setText(UtilityClass.changeHHMMSS(Long.parseLong(paused.getTotalHours()) * 1000));
            } else {
                stopTimerLabel.setText("00:00:00");
            }
            startButton.setVisible(current == null);
            pauseButton.setVisible(running != null);
            resumeButton.setVisible(paused != null);
            stopButton.setVisible(current != null);
            projectComboBox.setDisable(current != null);
            taskComboBox.setDisable(current != null);

            trackEntryBlock.getChildren().clear();
            for (Object o : HomeDashboard.AList) {
                HomeDashboard.AddDayItem ad = (HomeDashboard.AddDayItem) o;
                Label day = new Label(ad.day + "  " + ad.date + "    " + ad.totalTimeTracked);
                day.getStyleClass().add("day-header");
                day.setPrefWidth(470);
                trackEntryBlock.getChildren().add(day);
                for (Object e : ad.al) {
                    TrackEntry te = (TrackEntry) e;
                    Label row = new Label(te.getProjectName() + (te.getTaskName() == null || te.getTaskName().isEmpty() ? "" : " / " + te.getTaskName())
                            + "\n" + te.getTrackDescription()
                            + "\n" + te.getStarTime() + " - " + te.getStopTime() + "    " + UtilityClass.changeHHMMSS(Long.parseLong(te.getTotalHours()) * 1000));
                    row.getStyleClass().add("entry-row");
                    row.setPrefWidth(470);
                    trackEntryBlock.getChildren().add(row);
                }
            }
            noRecords.setVisible(HomeDashboard.AList.isEmpty());
            todayTotalLabel.setText(UtilityClass.changeHHMMSS(HomeDashboard.todayTotalTime * 1000));
            weekTotalLabel.setText(UtilityClass.changeHHMMSS(HomeDashboard.thisWeekTotalTime * 1000));
            Loader.setVisible(false);
            setButtonsDisable(false);
            LoadThePieChart();
        });
    }

    private void setButtonsDisable(boolean disable) {
        startButton.setDisable(disable);
        pauseButton.setDisable(disable);
        resumeButton.setDisable(disable);
        stopButton.setDisable(disable);
    }

    /**
     * The entries of the last seven days grouped by day (dateGroup, totalTime, entryList) go to
     * JSONArrayforparticularDay, from which PieChartClass draws the days.
     */
    public void LoadThePieChart() {
        anchorPaneForGraph.getChildren().clear();
        if (!UtilityClass.network()) {
            return;
        }
        final int load = ++pieChartLoad;
        Task<Void> pieTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                String d[] = login.getCurrentServerTime().split(" ")[0].split("/");
                LocalDate today = LocalDate.of(Integer.parseInt(d[2]), Integer.parseInt(d[0]), Integer.parseInt(d[1]));
                String url = UtilityClass.UrlForBreak + "GetTimeEntryList?startDate=" + today.minusDays(6) + "&endDate=" + today;
                System.err.println("Api for GetTimeEntryList--> " + url);
                JSONArrayforparticularDay = UtilityClass.getJsonObjectWithToken(url).getJSONObject("result").getJSONArray("timeListDateGroup");
                return null;
            }

            @Override
            protected void succeeded() {
                try {
                    if (load == pieChartLoad && !NotificationClicked && !TimeSheetClicked) {
                        anchorPaneForGraph.getChildren().clear();
                        new PieChartClass().openPieChart(anchorPaneForGraph, Loader);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void failed() {
                System.out.println("Exception " + getException());
            }
        };
        Thread thread = new Thread(pieTask);
        thread.start();
    }

    /**
     * "MM/dd/yyyy hh:mm:ss a" (LoginController.getCurrentServerTime) to "yyyy-MM-dd HH:mm:ss".
     */
    public static String convertTo24HourFormat(String dateTime) {
        try {
            SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return output.format(input.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return dateTime;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Tabs: timer, timesheet, notifications">
    @FXML
    public void ActionOnTimerTab() {
        NotificationClicked = false;
        TimeSheetClicked = false;
        tabAnchorPane.getChildren().clear();
        tabAnchorPane.setVisible(false);
        AnchorStartEntry.setVisible(true);
        timerTab.getStyleClass().setAll("label", "tab-selected");
        timeSheetTab.getStyleClass().setAll("label", "tab");
        notificationTab.getStyleClass().setAll("label", "tab");
        RefreshTheTimerScreen();
    }

    @FXML
    public void ActionOnTimeSheetTab() {
        OpenTheTab("/GalteZa/TimeSheet.fxml", timeSheetTab, true);
    }

    @FXML
    public void ActionOnNotification() {
        OpenTheTab("/NotificationScreen/NotificationFxml.fxml", notificationTab, false);
    }

    private void OpenTheTab(String fxml, Label tab, boolean timeSheet) {
        if (!UtilityClass.network()) {
            PopUps.CallTheCustomPopUpForInternet(UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable"));
            return;
        }
        TimeSheetClicked = timeSheet;
        NotificationClicked = !timeSheet;
        timerTab.getStyleClass().setAll("label", "tab");
        timeSheetTab.getStyleClass().setAll("label", "tab");
        notificationTab.getStyleClass().setAll("label", "tab");
        tab.getStyleClass().setAll("label", "tab-selected");
        AnchorStartEntry.setVisible(false);
        tabAnchorPane.getChildren().clear();
        tabAnchorPane.setVisible(true);
        try {
            Node node = FXMLLoader.load(getClass().getResource(fxml));
            tabAnchorPane.getChildren().setAll(node);
        } catch (Exception ex) {
            System.err.println("Could not open " + fxml + " : " + ex);
            ex.printStackTrace();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Header: home, drag, minimize, exit, logout">
    @FXML
    public void ActionOnHomeIcon() throws IOException {
        System.out.println("_____ Home Icon Pressed ______");
        if (!UtilityClass.network()) {
            PopUps.CallTheCustomPopUpForInternet(UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable"));
            return;
        }
        runningTimeline.stop();
        NotificationClicked = false;
        TimeSheetClicked = false;
        LoginController.dashboardstage = (Stage) homeIcon.getScene().getWindow();
        LoginController.dashboardroot = FXMLLoader.load(getClass().getResource("/Dashboard/Dashboard.fxml"));
        Scene scene = new Scene(LoginController.dashboardroot);
        DashboardController dashboardController = new DashboardController();
        dashboardController.DraggedTheDashBoardScreen(null);
        LoginController.dashboardstage.setScene(scene);
        LoginController.dashboardstage.show();
    }

    @FXML
    public void DraggedTheTimerScreen(MouseEvent event) {
        TimerLabel.setOnMousePressed(e -> {
            x = e.getSceneX();
            y = e.getSceneY();
        });
        TimerLabel.setOnMouseDragged(e -> {
            DashboardController.TimerStage.setX(e.getScreenX() - x);
            DashboardController.TimerStage.setY(e.getScreenY() - y);
        });
    }

    @FXML
    public void screenMinimizeOnTimerScreen() {
        minimize.setOnMouseClicked(event -> ((Stage) minimize.getScene().getWindow()).setIconified(true));
    }

    @FXML
    public void ActionOnCrossButtonOnTimerScreen() throws IOException {
        PopUps.CallThePopUpForExit();
    }

    /**
     * The shared logout: confirm, stop the running entry (HomeDashboard.StoptaskToServerForLogoutButton,
     * which then shows the login screen), or go to the login screen. Called on fresh instances too
     * (MainScreenController, BelsaTorController), so it uses no @FXML field.
     */
    @FXML
    public void ActionOnLogoutIcon() throws IOException {
        System.out.println("_____ LogOut Button Pressed ______");
        Popup popup = new Popup();
        Label label = new Label();
        Label labelForMsg = new Label(UtilityClass.getLocalizationFilter("LogoutMessage"));
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button yes = new Button();
        Button no = new Button();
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
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
        popup.getContent().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(930);
        label.setPrefHeight(747);
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        EventHandler<ActionEvent> eventonYes = (ActionEvent e) -> {
            popup.hide();
            LogoutTheUser();
        };
        no.setOnAction(e -> popup.hide());
        imageViewCross.setOnMouseClicked(e -> popup.hide());
        yes.setOnAction(eventonYes);
        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
    }

    private void LogoutTheUser() {
        AppState.getInstance().setLaunchedAtStartup(false);
        if (runningTimeline != null) {
            runningTimeline.stop();
        }
        NotificationClicked = false;
        TimeSheetClicked = false;
        StopButtonPress = true;
        trackLinkedId = 0L;
        LoginController.serverrunning = false;
        LoginController.totalScreenShotsThisHour = 0;
        try {
            HomeDashboard home = UtilityClass.home;
            if (home != null && home.getIsRunningTask()) {
                LoginController.offlinetrackedTime = UtilityClass.returnDiffTwoDate(home.getCurruntRunningTask().getChildStartDate(), login.getCurrentServerTime());
                home.taskStatus(1);
                // online it shows the login screen itself (CallThePopUpForTimeEntryStopedForLogoutButton)
                home.StoptaskToServerForLogoutButton("stop", 0);
                if (UtilityClass.network()) {
                    return;
                }
            }
            isRunningTasks = false;
            LoginController.isclick = false;
            LoginController.startTime = 0;
            UtilityClass.ToDoListTaskName = null;
            UtilityClass.ToDoListProjectName = null;
            talygen.stageLogin.setScene(talygen.scene);
            talygen.stageLogin.show();
            DashboardController.isLogout = true;
            LoginController.timerr.stop();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    // </editor-fold>
}
