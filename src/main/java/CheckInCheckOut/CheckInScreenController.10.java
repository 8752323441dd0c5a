package CheckInCheckOut;

import Dashboard.DashboardController;

import Database.DatabaseOffline;
import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import ScreenShot.ConstantClass;
import ScreenShot.ScreenShotSetting;

import TimerScreen.GetAllShiftBreakListingEntity;
import TimerScreen.TimerController;

import Utility.UtilityClass;

import com.melretix.talygen.AppState;
import com.melretix.talygen.talygen;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javax.swing.SwingWorker;

/**
 * Controller for the check-in / check-out screen.
 */
public class CheckInScreenController implements Initializable {

    @FXML
    ImageView Loader;
    @FXML
    ImageView minimize;

    @FXML
    Label stopTimerLabel;

    @FXML
    Button clockoutbutton;
    @FXML
    Button clockinbutton;
    @FXML
    Button StartBreakButton;
    @FXML
    Button endBreakButton;
    @FXML
    Button backToclockin;

    @FXML
    Button breaklogo;
    @FXML
    AnchorPane AnchorStartEntry;
    @FXML
    AnchorPane BreakScreenAnchorPane;
    @FXML
    AnchorPane CheckInScreen;

    @FXML
    ComboBox breakComboBox;

    static LoginController login = new LoginController();
    LoginFx loginfx = new LoginFx();
    DatabaseOffline databaseOffline = new DatabaseOffline();

    List<GetAllShiftBreakListingEntity> listofAllShiftBreakListingEntity = new ArrayList<>();
    String breakValue;
    String breakName;
    String paidBreakOrNot = "false";

    public long BreakSeconds = 0;
    Timeline timelineForBreak;
    public static Timer tm;
    public static Timer timerForBreak;
    public static TimerTask timerTask;
    public static TimerTask timerTaskForBreak;
    public static boolean isRegisteredForBreak = false;
    private static String count;
    public static String timer_state;
    public static long timercount = 0L;
    public static boolean isRegistered = false;
    boolean checkInRunning = false;
    boolean checkInBreakRunning = false;

    public boolean running = false;
    boolean IsBreakPanel;
    String BreakName;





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
