package GalteZa;

import Dashboard.DashboardController;
import Entity.TimeSheetShiftDetailsEntity;
import JSONClasses.JSONException;
import LoginScreen.LoginController;

import Utility.UtilityClass;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.ParseException;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;

import org.apache.log4j.Logger;

public class TimeSheetController implements Initializable {

    @FXML
    AnchorPane TimeSheetFullScreen, TimeSheetBlankWhiteScreen;

    @FXML
    VBox timeSheetVBox;

    @FXML
    ImageView Loader;
   
    @FXML
    Button sendForApproval, saveAsDraft;

    public static boolean sendedForApproval = false;
    public static String clickedProjectName, clickedTaskName, trackedid, pausedHoursForEditScreen, startTime, startTimeTT, endTime, endTimeTT, TrackedHours, descriptionText, DateOfEditScreen, DateForEditScreen;

    final static Logger logger = Logger.getLogger(LoginController.class);

    private void _lambda$CallTheCustomPopUpDeleteIcon$33(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        try {
            ActionOfGetTimeSheet();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    private void _lambda$CallTheCustomPopUpDeleteBreak$32(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent clickEvent) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    private static void _lambda$CallTheCustomPopUpDeleteBreak$31(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    private void _lambda$CallTheCustomPopUp$30(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent clickEvent) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    private void _lambda$CallTheCustomPopUp$29(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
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
    private void _lambda$CreateChildBoxesAsPerRequirement$27(Label startTimeLabel, Label pausedHourss, Label startTimeLabelTT, Label endTimeLabel, Label endTimeLabelTT, Hyperlink projectNameHyperlink, Label taskNme, Label trackId, Label trackedHours, TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity, String Date, MouseEvent clickEvent) {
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
    private void _lambda$CreateChildBoxesAsPerRequirement$24(Label trackId, MouseEvent clickEvent) {
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return;
        }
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
            AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);

            label.setPrefWidth(942);
            label.setPrefHeight(750);

            AnchorPaneForPopUp.setPrefWidth(368);
            AnchorPaneForPopUp.setPrefHeight(208);
            AnchorPaneForPopUp.setLayoutX(286);
            AnchorPaneForPopUp.setLayoutY(269);

            AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

            label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

            EventHandler<ActionEvent> eventonYes = (ActionEvent event) -> _lambda$null$19(trackId, outerAnchorPane, anchorPaneOfPopUp, event);
            EventHandler<ActionEvent> eventonNo = (ActionEvent event) -> _lambda$null$20(outerAnchorPane, anchorPaneOfPopUp, event);
            imageForYesButton.setOnMouseClicked(event -> _lambda$null$21(trackId, outerAnchorPane, anchorPaneOfPopUp, event));
            imageForNoButton.setOnMouseClicked(event -> _lambda$null$22(outerAnchorPane, anchorPaneOfPopUp, event));
            imageViewCross.setOnMouseClicked(event -> _lambda$null$23(outerAnchorPane, anchorPaneOfPopUp, event));
            yes.setOnAction(eventonYes);
            no.setOnAction(eventonNo);
            outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        } else {
            String msg = UtilityClass.getLocalizationFilter("EntryForThisWeekHavebeenAlreadySentForApproval");
            CallTheCustomPopUp(msg);
        }
    }

    private static void _lambda$null$23(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent event) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    private static void _lambda$null$22(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent event) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    private void _lambda$null$21(Label trackId, AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent event) {
        try {
            System.err.println("------Delete Button Clicked Clicked-----" + trackId.getText());
            delteEntry(Integer.parseInt(trackId.getText()));
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            String message = UtilityClass.getLocalizationFilter("EntryDeleteSuccesfully");
            timeSheetVBox.getChildren().clear();
            CallTheCustomPopUp(message);
            ActionOfGetTimeSheet();
        } catch (JSONException | IOException | ParseException e) {
        } catch (URISyntaxException ex) {
            logger.info("Error in TimesheetController class in CreateChildBoxesAsPerRequirement Method   " + ex);
        }
    }

    private static void _lambda$null$20(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent event) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    private void _lambda$null$19(Label trackId, AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent event) {
        try {
            System.err.println("------Delete Button Clicked Clicked-----" + trackId.getText());
            delteEntry(Integer.parseInt(trackId.getText()));
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            String message = UtilityClass.getLocalizationFilter("EntryDeleteSuccesfully");
            CallTheCustomPopUp(message);
            ActionOfGetTimeSheet();
        } catch (JSONException | IOException | ParseException e1) {
        } catch (URISyntaxException ex) {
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
    private void _lambda$CreateChildBoxesAsPerRequirement$18(Label pausedHourss, Label startTimeLabel, Label startTimeLabelTT,
                                       Label endTimeLabel, Label endTimeLabelTT, Hyperlink projectNameHyperlink, Label taskNme,
                                       Label trackId, Label trackedHours, TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity,
                                       String Date, MouseEvent clickEvent) {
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
                        TimeSheetFullScreen.setVisible(true);
                    } catch (IOException ex) {
                    }

                });
            }
        });
        th.start();
    }

    private void _lambda$CreateChildBoxesAsPerRequirement$15(Label trackId, MouseEvent clickEvent) {
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return;
        }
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
            popup.getContent().addAll(label, AnchorPaneForPopUp);

            label.setPrefWidth(942);
            label.setPrefHeight(750);

            AnchorPaneForPopUp.setPrefWidth(368);
            AnchorPaneForPopUp.setPrefHeight(208);
            AnchorPaneForPopUp.setLayoutX(286);
            AnchorPaneForPopUp.setLayoutY(269);

            AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

            label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

            EventHandler<ActionEvent> eventonYes = (ActionEvent event) -> _lambda$null$10(trackId, popup, event);

            EventHandler<ActionEvent> eventonNo = (ActionEvent event) -> _lambda$null$11(popup, event);

            imageForYesButton.setOnMouseClicked(event -> _lambda$null$12(trackId, popup, event));

            imageForNoButton.setOnMouseClicked(event -> _lambda$null$13(popup, event));
            imageViewCross.setOnMouseClicked(event -> _lambda$null$14(popup, event));

            yes.setOnAction(eventonYes);
            no.setOnAction(eventonNo);
            popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
        } else {
            String msg = UtilityClass.getLocalizationFilter("EntryForThisWeekHavebeenAlreadySentForApproval");
            CallTheCustomPopUp(msg);
        }
    }

    private static void _lambda$null$14(Popup popup, MouseEvent event) {
        popup.hide();
    }

    private static void _lambda$null$13(Popup popup, MouseEvent event) {
        popup.hide();
    }

}
