package CheckInCheckOut;

import Database.DatabaseOffline;
import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import Utility.UtilityClass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

import org.apache.log4j.Logger;

public class Attendance implements Initializable {

    @FXML
    AnchorPane TimeSheetBlankWhiteScreen;

    @FXML
    Button getAttendance;
    @FXML
    Button sendForApproval;
    @FXML
    Button saveAsDraft;

 
    LoginFx login;
    NumberFormat nf = NumberFormat.getInstance();
    static LoginController loginController = new LoginController();
    final static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(LoginController.class.getName());

    void delteEntry(int pId) throws URISyntaxException {
        try {
            LoginController login = new LoginController();
          URL url ;

            try {
                if (login.getLogin().getUserId() == null) {
                    URI urii = new URI(UtilityClass.URL + "TimeSheet/Delete?modifiedBy=" + DatabaseOffline.UserIdOffilne + "&deletedIDs=" + pId + "&companyID=" + DatabaseOffline.CompanyIdOffline + "&_=1432198605350");
                    url = urii.toURL();
                } else {
                    URI urii = new URI(UtilityClass.URL + "TimeSheet/Delete?modifiedBy=" + login.getLogin().getUserId() + "&deletedIDs=" + pId + "&companyID=" + login.getLogin().getCompanyId() + "&_=1432198605350");
                    url = urii.toURL();

                }

                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setAllowUserInteraction(false);
                c.setInstanceFollowRedirects(true);
                c.setRequestMethod("GET");
                c.connect();
                InputStream is = c.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                String line;
                StringBuffer response = new StringBuffer();
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                    response.append('\r');
                }
                rd.close();

            } catch (IOException ex) {
                logger.info("Error in TimesheetController class in delteEntry Method   " + ex);
            }

        } catch (Exception ex) {
            logger.info("Error in TimesheetController class in delteEntry Method   " + ex);
        }
    }
    void deleteTheBreakEntry(int Breakid) throws URISyntaxException {

        try {
             URI uri = new URI(UtilityClass.UrlForBreak + "UpdateOrDeleteEntries?ids="+Breakid+"&ActionType=Delete");
            URL url = uri.toURL();
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setAllowUserInteraction(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json, text/plain, */*");
            String authToken = loginController.getLogin().getToken();
            connection.setRequestProperty("Authorization", "Bearer " + authToken);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            String bodyData = "";
            byte[] outputBytes = bodyData.getBytes("UTF-8");
            connection.setRequestProperty("Content-Length", String.valueOf(outputBytes.length));
            OutputStream os = connection.getOutputStream();
            os.write(outputBytes);
            os.flush();
            os.close();
            InputStream inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder responseBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                responseBuilder.append(line);
            }
            reader.close();
            String responseOfBreak = responseBuilder.toString();
            System.out.println("Response Delete Break . : " + responseOfBreak);
            if (responseOfBreak.equalsIgnoreCase("DeletedSuccessfully")) {                   
                    Platform.runLater(() -> {
                        try {                            
                           ActionOfGetTimeSheet();
                        } catch (Exception ex) {
                            java.util.logging.Logger.getLogger(Attendance.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    
    }
    @FXML
    public void SendValueForFinalTotalHours(Double valueForFinalHours, Double Duration) {
        nf.setMinimumFractionDigits(2);
    }

    public static LocalDate timeZoneDateToLocaleDate() {
        String date = LoginController.DateAccordingToTimezone.substring(5);
        String formattedDate = date.replace(" ", "-");
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MMM-yyyy");
        LocalDate dateTime = LocalDate.parse(formattedDate, dtf);

        return dateTime;
    }

    public void CallTheCustomPopUp(String messege) {
        final String msg = messege;
        Label label = new Label();
        Label labelForMsg = new Label(msg);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();
        ImageView imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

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
        
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(95);
        labelForMsg.setLayoutY(67);

        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");

        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");

        }
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);

        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);

        label.setPrefWidth(1042);
        label.setPrefHeight(750);
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);

        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);

        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

        label.setStyle("-fx-background-color: black;"
                + "-fx-opacity: 0.2;");

        AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);

        final EventHandler<ActionEvent> eventonOK = event -> _lambda$CallTheCustomPopUp$29(outerAnchorPane, anchorPaneOfPopUp, event);
        final EventHandler<MouseEvent> eventonCross = mouseEvent -> _lambda$CallTheCustomPopUp$30(outerAnchorPane, anchorPaneOfPopUp, mouseEvent);

        imageViewCross.setOnMouseClicked(eventonCross);
        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        getAttendance.setDisable(false);
    }

    public void CallTheCustomPopUpDeleteBreak(String messege) {
        final String msg = messege;
        Label label = new Label();
        Label labelForMsg = new Label(msg);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();
        ImageView imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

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
       
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(95);
        labelForMsg.setLayoutY(67);

        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");

        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");

        }
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);

        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);

        label.setPrefWidth(942);
        label.setPrefHeight(750);
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);

        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);

        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

        label.setStyle("-fx-background-color: black;"
                + "-fx-opacity: 0.2;");

        AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);

        final EventHandler<ActionEvent> eventonOK = event -> _lambda$CallTheCustomPopUpDeleteBreak$31(outerAnchorPane, anchorPaneOfPopUp, event);
        final EventHandler<MouseEvent> eventonCross = mouseEvent -> _lambda$CallTheCustomPopUpDeleteBreak$32(outerAnchorPane, anchorPaneOfPopUp, mouseEvent);

        imageViewCross.setOnMouseClicked(eventonCross);
        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        getAttendance.setDisable(false);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    public void CallTheCustomPopUpDeleteIcon(String messege) {
        final String msg = messege;
        Label label = new Label();
        Label labelForMsg = new Label(msg);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();
        ImageView imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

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
        
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(95);
        labelForMsg.setLayoutY(67);

        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");

        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");

        }
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);

        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);

        label.setPrefWidth(942);
        label.setPrefHeight(750);
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);

        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);

        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

        label.setStyle("-fx-background-color: black;"
                + "-fx-opacity: 0.2;");

        AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);

        final EventHandler<ActionEvent> eventonOK = event -> _lambda$CallTheCustomPopUpDeleteIcon$33(outerAnchorPane, anchorPaneOfPopUp, event);
        final EventHandler<MouseEvent> eventonCross = mouseEvent -> _lambda$CallTheCustomPopUpDeleteIcon$34(outerAnchorPane, anchorPaneOfPopUp, mouseEvent);

        imageViewCross.setOnMouseClicked(eventonCross);
        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        getAttendance.setDisable(false);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

}
