package GalteZa;

import Dashboard.DashboardController;
import LoginScreen.LoginController;

import Utility.UtilityClass;
import java.io.IOException;
import java.net.URISyntaxException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;

import org.apache.log4j.Logger;

public class TimeSheetController implements Initializable {

    @FXML
    ComboBox breakComboBox;

    static final Logger logger           = Logger.getLogger(LoginController.class.getName());

    private static void hideBreakPopupOnAction(Popup popup, ActionEvent e) {
        popup.hide();
    }
    private static void hideBreakPopupOnCross(Popup popup, MouseEvent t11) {
        popup.hide();
    }
    private static void hideBreakPopupOnNoIcon(Popup popup, MouseEvent t11) {
        popup.hide();
    }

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

    private void deleteBreakOnAction(Label breakIdLabel, Popup popup, ActionEvent e) {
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

    private static void hideEntryPopupOnAction(Popup popup, ActionEvent e) {
        popup.hide();
    }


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

    @FXML
    AnchorPane breakScreen;

    @FXML
    AnchorPane TimeSheetFullScreen;

    @FXML
    AnchorPane TimeSheetBlankWhiteScreen;

    @FXML
    VBox timeSheetVBox;

    public static String DateOfAddHours;

    @FXML
    DatePicker selectBreakDate;

    @FXML
    ImageView Loader;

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

        popup.getContent().addAll(label, AnchorPaneForPopUp);

        label.setPrefWidth(942.0);
        label.setPrefHeight(750.0);

        AnchorPaneForPopUp.setPrefWidth(368.0);
        AnchorPaneForPopUp.setPrefHeight(208.0);
        AnchorPaneForPopUp.setLayoutX(286.0);
        AnchorPaneForPopUp.setLayoutY(269.0);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        EventHandler<ActionEvent> eventonYes = event -> deleteBreakOnAction(breakIdLabel,popup,event);
        EventHandler<ActionEvent> eventonNo = event -> hideBreakPopupOnAction(popup,event);

        imageForYesButton.setOnMouseClicked(event -> deleteBreakOnMouseClicked(breakIdLabel,popup,event));
        imageForNoButton.setOnMouseClicked(event -> hideBreakPopupOnNoIcon(popup,event));
        imageViewCross.setOnMouseClicked(event -> hideBreakPopupOnCross(popup,event));

        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);

        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(),
                DashboardController.TimerStage.getY());

    }

    private void onDayVBoxClicked(MouseEvent event) {
        breakScreen.setVisible(false);
        breakComboBox.setValue("Select Break");
        System.err.println("*************click on Day VBox****************");
    }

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

    private void onDayLabelClicked(Label dateLabel,TitledPane particularDayData, MouseEvent t1) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        LocalDate localDate = LocalDate.parse(dateLabel.getText(), formatter);
        selectBreakDate.setValue(localDate);
        breakScreen.setLayoutY(particularDayData.getLayoutY() + 20);
        breakScreen.setVisible(true);
    }
}
