package GalteZa;

import Database.DatabaseOffline;
import Entity.LeaveDetailsEntity;
import Entity.TimeSheetShiftDetailsEntity;

import LoginScreen.HttpConnectionLoginClass;
import LoginScreen.LoginController;

import Utility.UtilityClass;
import java.io.IOException;
import java.util.ArrayList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;

import org.apache.log4j.Logger;

public class TimeSheetController implements Initializable {


    @FXML
    Label perDiemLabel;

    ArrayList<TimeSheetShiftDetailsEntity> shiftDetailList = new ArrayList<TimeSheetShiftDetailsEntity>();
    ArrayList<LeaveDetailsEntity> leaveDetailsList = new ArrayList<>();
    TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity;

    public static String TrackedHours;
    public static int IdOfProject;
    public static String IsBillable;
    LoginController loginController = new LoginController();

    static final Logger logger = Logger.getLogger(LoginController.class.getName());


    /*
     * Builds the child boxes shown under a day in the time sheet (breaks, shift entries
     * and leave records) and wires their click handlers.
     */
    public void CreateChildBoxesAsPerRequirement(VBox particularDayDataVBox, TitledPane particularDayData, String Date) throws IOException {
        try {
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

                    breakIdLabel.setText(String.valueOf(shiftDetailList.get(i).getTrackId()));

                    breakTypeValue.setText(shiftDetailList.get(i).getTrackDescription());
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
                    if (!shiftDetailList.get(i).getIsBillable().equals("false")) {
                        bilableOrNot.setVisible(true);
                    }
                    VBox.setMargin(anchorPaneOfChildBoxFromView, new Insets(5, 10, 5, 10));
                    particularDayDataVBox.getChildren().add(anchorPaneOfChildBoxFromView);
                    deleteBreakButton.setOnMouseClicked(event -> _lambda$CreateChildBoxesAsPerRequirement$9(breakIdLabel, event));
                }
            }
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

            if (leaveDetailsList.size() < 1 && shiftDetailList.size() >= 1) {
                System.err.println("only Shift Details");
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
                        Label pausedHourss = (Label) loaderx.getNamespace().get("pausedHours");
                        Label trackedHoursInHHMMSS = (Label) loaderx.getNamespace().get("trackedHoursInHHMMSS");

                        ComboBox comboBoxAMPM = (ComboBox) loaderx.getNamespace().get("comboBoxAMPM");

                        ImageView deleteImage = (ImageView) loaderx.getNamespace().get("deleteImage");
                        deleteImage.setOnMouseClicked(event -> _lambda$CreateChildBoxesAsPerRequirement$15(trackId, event));

                        TrackedHours = timeSheetShiftDetailsEntity.getTrackHoursInDecimals();

                        Label startTimeLabel = new Label(timeSheetShiftDetailsEntity.getStartTime());

                        Label startTimeLabelTT = new Label(timeSheetShiftDetailsEntity.getStartTimeTT());
                        Label endTimeLabel = new Label(timeSheetShiftDetailsEntity.getStopTime());
                        Label endTimeLabelTT = new Label(timeSheetShiftDetailsEntity.getStopTimeTT());

                        projectNameHyperlink.setText(timeSheetShiftDetailsEntity.getProjectName());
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
                        trackedHoursInHHMMSS.setText(secondsToHHMMSS(Integer.parseInt(timeSheetShiftDetailsEntity.getTrackedHoursInHHMMSS())));
                        trackId.setText(String.valueOf(timeSheetShiftDetailsEntity.getTrackId()));
                        StartTime.setText(timeSheetShiftDetailsEntity.getStartTime());
                        EndTime.setText(timeSheetShiftDetailsEntity.getStopTime());

                        comboBoxAMPM.setValue(comboBoxAMPM.getValue());
                        projectNameHyperlink.setOnMouseClicked(event -> _lambda$CreateChildBoxesAsPerRequirement$18(pausedHourss, startTimeLabel, startTimeLabelTT, endTimeLabel, endTimeLabelTT, projectNameHyperlink, taskNme, trackId, trackedHours, timeSheetShiftDetailsEntity, Date, event));
                        AnchorPane anchorPaneofChildBox = new AnchorPane();
                        anchorPaneofChildBox.getChildren().addAll(anchorPaneOfChildBoxFromView);

                        // Entries with paused hours cannot be edited
                        if (Integer.parseInt(timeSheetShiftDetailsEntity.getPausedHours()) > 0) {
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
                            if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Web") || timeSheetShiftDetailsEntity.getTrackAgent().equals("web") || timeSheetShiftDetailsEntity.getTrackAgent().equals("bulk")) {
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

                        VBox.setMargin(anchorPaneofChildBox, new Insets(5, 10, 5, 10));
                        particularDayDataVBox.getChildren().add(anchorPaneofChildBox);
                        particularDayData.setContent(particularDayDataVBox);
                    }
                }
            }
            if (leaveDetailsList.size() >= 1 && shiftDetailList.size() < 1) {
                System.err.println("Only Leave..");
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
                        deleteImage.setOnMouseClicked(event -> _lambda$CreateChildBoxesAsPerRequirement$24(trackId, event));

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

                        projectNameHyperlink.setOnMouseClicked(event -> _lambda$CreateChildBoxesAsPerRequirement$27(startTimeLabel, pausedHourss, startTimeLabelTT, endTimeLabel, endTimeLabelTT, projectNameHyperlink, taskNme, trackId, trackedHours, timeSheetShiftDetailsEntity, Date, event));
                        FXMLLoader loaderxForCollapseData = new FXMLLoader(getClass().getResource("/QuasaTra/Collapse.fxml"));
                        HBox HBoxOfDayDate = loaderxForCollapseData.load();
                        loaderxForCollapseData.getController();
                        AnchorPane anchorPaneofChildBox = new AnchorPane();
                        anchorPaneofChildBox.getChildren().addAll(anchorPaneOfChildBoxFromView);


                        // Entries with paused hours cannot be edited
                        if (Integer.parseInt(timeSheetShiftDetailsEntity.getPausedHours()) > 0) {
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
                                    projectNameHyperlink.setDisable(false);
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
                                    projectNameHyperlink.setDisable(false);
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


                        VBox.setMargin(anchorPaneofChildBox, new Insets(5, 10, 5, 10));
                        particularDayDataVBox.getChildren().add(anchorPaneofChildBox);
                        particularDayData.setContent(particularDayDataVBox);
                    }
                }
            }
        } catch (Exception ex) {
            logger.info("Error in TimesheetController class in CreateChildBoxesAsPerRequirement Method   " + ex);

        }

    }

}
