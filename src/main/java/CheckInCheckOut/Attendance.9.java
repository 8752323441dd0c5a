package CheckInCheckOut;
import Entity.TimeSheetShiftDetailsEntity;
import JSONClasses.JSONException;
import LoginScreen.LoginController;

import Utility.UtilityClass;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

public class Attendance implements Initializable {

    @FXML
    AnchorPane TimeSheetFullScreen;

    @FXML
    AnchorPane TimeSheetBlankWhiteScreen;

    @FXML
    DatePicker StartDate;

    @FXML
    VBox timeSheetVBox;

    @FXML
    ImageView Loader;

    @FXML
    Button getAttendance;

    @FXML
    Button sendForApproval;

    @FXML
    Button saveAsDraft;

    @FXML
    TextField dateTextField;

    @FXML
    TextField dateTextField1;

    public static boolean sendedForApproval = false;

    public static String clickedProjectName, clickedTaskName, trackedid, pausedHoursForEditScreen, startTime, startTimeTT, endTime, endTimeTT, TrackedHours, descriptionText, DateOfEditScreen, DateForEditScreen;

    String startDate;

    static String clickedId;


    final static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(LoginController.class.getName());

    private String formatDuration(long durationInMillis) {
        long totalSeconds = durationInMillis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public String TimeConvert(Date input) {
        LocalDateTime dateTime;
        dateTime = input.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm a");
        return dateTime.format(formatter);
    }


    public String TimeHHMM(String input) {
        LocalDateTime dateTime = LocalDateTime.parse(input);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm:ss a");
        String formattedDate = dateTime.format(formatter);
        return formattedDate;
    }

    public String TimeDiff(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");
        try {
            Date startDate = format.parse(startTime);
            Date endDate = format.parse(endTime);

            long diffInMillis = endDate.getTime() - startDate.getTime();

            long hours = TimeUnit.MILLISECONDS.toHours(diffInMillis);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis) % 60;
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillis) % 60;

            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } catch (ParseException e) {
            e.printStackTrace();
            return "Invalid Time";
        }
    }

    public String DateConvert(String input) {
        LocalDateTime dateTime = LocalDateTime.parse(input);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        String formattedDate = dateTime.format(formatter);
        return formattedDate;
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        logger.info("_________________________________________TimeSheetController Class ____________________________________");

        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {

                Loader.setVisible(true);
                return null;
            }

            @Override
            protected void succeeded() {
                getTheDataCheckInCheckOut();
                Loader.setVisible(false);

            }
        };
        Thread thread = new Thread(panelTask);
        thread.start();

        StartDate.setValue(LocalDate.now());
        getAttendance.setText(UtilityClass.getLocalizationFilter("getAttendance"));
        StartDate.setEditable(false);

        // disable manual text input
        dateTextField.setEditable(false);

        try {
            // add listener on the Break TimeSheet blank screen
            TimeSheetBlankWhiteScreen.setOnMouseClicked((MouseEvent event) -> {


                System.err.println("*************click on Break TimeSheet Blank white screen****************");

            });

        } catch (Exception e) {

        }

    }

    static boolean isEmptyComtField;

    private static void postCommentAndFetch(TextArea CommentField, int trackId, ScrollPane scrollpane, AnchorPane pane,
                                            VBox CommentVBOX, ScrollPane CommentListPane, ImageView CommentIcon,
                                            AnchorPane CommentScreenPane, MouseEvent event) {
        try {

            Attendance.postComment(CommentField);

            // Fetch comment data based on track ID
            if (!isEmptyComtField) {
                fetchCommentByTrackId(trackId, scrollpane, pane, CommentVBOX, CommentListPane, CommentIcon, CommentField, CommentScreenPane, pane);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void postCommentOnly(TextArea CommentField, MouseEvent event) {
        postComment(CommentField);
    }

    private void openEntryCommentForDate(AnchorPane CommentPane, Label statusLabel, Label totalTime, Map.Entry entryByDate, MouseEvent event) {
        try {
            System.out.println("AnchorPane clicked!");

            // Get the userData from the AnchorPane when it's clicked
            clickedId = (String) CommentPane.getUserData();

            System.out.println("AttendTrack Id*************" + clickedId);

            // Calling the Controller method when the AnchorPane is clicked
            ClickOnEntryComment(dateTextField1.getText(), statusLabel.getText(), statusLabel.getStyle(), totalTime.getText(), (List) entryByDate.getValue(), clickedId, TimeSheetFullScreen);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Attendance.class.getName()).log(Level.SEVERE, null, ex);
        }
    }


    private void openEntryComment(AnchorPane CommentPane, Label statusLabel, Label totalTime, Map.Entry entryByDate, MouseEvent event) {
        try {
            System.out.println("AnchorPane clicked!");

            // Get the userData from the AnchorPane when it's clicked
            clickedId = (String) CommentPane.getUserData();

            System.out.println("AttendTrack Id*************" + clickedId);

            // Calling the Controller method when the AnchorPane is clicked
            ClickOnEntryComment(dateTextField1.getText(), statusLabel.getText(), statusLabel.getStyle(), totalTime.getText(), (List) entryByDate.getValue(), clickedId, TimeSheetFullScreen);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Attendance.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void closeInternetPopUpWithMouse(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    private static void closeInternetPopUpWithAction(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    private void closeDeleteIconPopUpWithMouse(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    private void refreshTimeSheetAndClosePopUp(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        try {
            ActionOfGetTimeSheet();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);

    }

    private void closeDeleteBreakPopUpWithMouse(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    private static void closeDeleteBreakPopUpWithAction(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
    }

    private void closePopUpWithMouse(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);

    }

    private void closePopUpWithAction(AnchorPane outerAnchorPane, AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);

    }

    private void openEditHoursScreen(Label startTimeLabel, Label pausedHourss, Label startTimeLabelTT, Label endTimeLabel, Label endTimeLabelTT, Hyperlink projectNameHyperlink, Label taskNme, Label trackId, Label trackedHours, TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity, String Date, MouseEvent t1) {
        // Check if the Internet is not available, then show the dialog and return
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return;
        }

        Loader.setVisible(true);

        new Thread(() -> {
            try {
                Thread.sleep(500); // short delay before loading the edit screen
            } catch (InterruptedException e) {
                System.err.println(e);
                return;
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

                        // Load FXML
                        FXMLLoader loader = new FXMLLoader(getClass().getResource("/EditTimeEntryOnGalteZa/EditHours.fxml"));
                        AnchorPane newPane = loader.load();

                        // Append the new pane to the blank screen
                        TimeSheetBlankWhiteScreen.getChildren().addAll(newPane);

                        Loader.setVisible(false);
                    } catch (IOException e) {

                    }
                });
            }
        }).start();
    }

    private void onDeleteIconClicked(Label TrackAttendanceId, MouseEvent t1) {
        // Check Internet connection
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
            CallTheCustomPopUpForInternet(msg);
            return; // Exit if no Internet connection
        }

        // Show the delete confirmation or the already-sent message depending on the approval flag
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
            labelForHeader.setPrefHeight(39.0);
            labelForHeader.setPrefWidth(371.0);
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
            EventHandler<ActionEvent> eventonYes = e -> {
                try {
                    System.err.println("------Delete Button Clicked Clicked-----" + TrackAttendanceId.getText());
                    delteEntry(Integer.parseInt(TrackAttendanceId.getText()));
                    outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
                    String message = UtilityClass.getLocalizationFilter("EntryDeleteSuccesfully");
                    CallTheCustomPopUp(message);
                    ActionOfGetTimeSheet();
                } catch (JSONException | IOException | ParseException ex) {
                } catch (URISyntaxException ex) {
                    logger.info("Error in TimesheetController class in CreateChildBoxesAsPerRequirement Method   " + ex);
                }
            };
            EventHandler<ActionEvent> eventonNo = (e) -> {
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            };

            imageForYesButton.setOnMouseClicked(t11 -> {
                try {


                    System.err.println("------Delete Button Clicked Clicked-----" + TrackAttendanceId.getText());
                    delteEntry(Integer.parseInt(TrackAttendanceId.getText()));
                    outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
                    String message = UtilityClass.getLocalizationFilter("EntryDeleteSuccesfully");
                    timeSheetVBox.getChildren().clear();
                    CallTheCustomPopUp(message);
                    ActionOfGetTimeSheet();
                } catch (JSONException | IOException | ParseException ex) {
                } catch (URISyntaxException ex) {
                    logger.info("Error in TimesheetController class in CreateChildBoxesAsPerRequirement Method   " + ex);
                }
            });
            imageForNoButton.setOnMouseClicked(t11 -> {
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            });
            imageViewCross.setOnMouseClicked(t11 -> {
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            });

            yes.setOnAction(eventonYes);

            no.setOnAction(eventonNo);

            outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        } else {
            String msg = UtilityClass.getLocalizationFilter("EntryForThisWeekHavebeenAlreadySentForApproval");
            CallTheCustomPopUp(msg);
        }
    }

}
