package CheckInCheckOut;

import Dashboard.DashboardController;
import Entity.TimeSheetShiftDetailsEntity;
import LoginScreen.LoginController;

import Utility.UtilityClass;
import java.io.IOException;
import java.net.URISyntaxException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;

import org.apache.log4j.Logger;

public class Attendance implements Initializable {

    
    @FXML
    AnchorPane breakScreen;
    @FXML
    AnchorPane TimeSheetFullScreen;
    @FXML
    AnchorPane TimeSheetBlankWhiteScreen;
    @FXML
    DatePicker selectBreakDate;
    @FXML
       ComboBox breakComboBox;
    @FXML
       VBox timeSheetVBox;
    @FXML
       ImageView Loader;
    
    public static boolean sendedForApproval=false;
    public static String clickedProjectName, clickedTaskName, trackedid, pausedHoursForEditScreen, startTime, startTimeTT, endTime, endTimeTT, TrackedHours, descriptionText,DateOfAddHours, DateOfEditScreen,DateForEditScreen;
    final static Logger logger = Logger.getLogger(LoginController.class.getName());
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

    private void confirmDeleteTimeEntry(Label trackId, MouseEvent event) {
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return;
        }
        if(sendedForApproval){
        
//         Delete PopUp!!!!!!!!!!!!!!!
        
        String msg=UtilityClass.getLocalizationFilter("DeleteMessage");;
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
        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
        }else{
         String msg = UtilityClass.getLocalizationFilter("EntryForThisWeekHavebeenAlreadySentForApproval");
            CallTheCustomPopUp(msg);
        }
       
    }

    private static void closePopupOnCrossClick(Popup popup, MouseEvent event) {
        popup.hide();
    }

    private static void closePopupOnNoClick(Popup popup, MouseEvent event) {
        popup.hide();
    }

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

    private void hideBreakScreenOnDayClick(MouseEvent event) {
        breakScreen.setVisible(false);
        breakComboBox.setValue("Select Break");
        System.err.println("*************click on Day VBox****************");
    }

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

    private void showBreakScreen(Label dateLabel, TitledPane particularDayData, MouseEvent event) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        LocalDate localDate = LocalDate.parse(dateLabel.getText(), formatter);
        selectBreakDate.setValue(localDate);
        breakScreen.setLayoutY(particularDayData.getLayoutY() + 20);
        breakScreen.setVisible(true);
    }
}
