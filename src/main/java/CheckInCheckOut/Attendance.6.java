package CheckInCheckOut;

import JSONClasses.JSONArray;
import JSONClasses.JSONObject;

import Utility.UtilityClass;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class Attendance implements Initializable {


    @FXML
    ScrollPane TimeSheetbarsScrollPane;
    @FXML
    AnchorPane TimeSheetDataBlock;
    @FXML
    AnchorPane TimeSheetBlankWhiteScreen;
    @FXML
    Accordion accordionOfDayEntry;
    @FXML
    VBox timeSheetVBox;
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
    @FXML
    Label noRecords;
    public double duration;


    //this function that will perform when there is no internet.
    public void CallTheCustomPopUpForInternet(String Message) {

        Label label = new Label();
        Label labelForMsg = new Label(Message);
        Label labelForHeader = new Label();
        ImageView imageForInternet = new ImageView();
        Image internetImage = new Image("/image/notconnected.gif");

        imageForInternet.setImage(internetImage);
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();
        ImageView imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

        imageForInternet.setFitWidth(108.0);
        imageForInternet.setFitHeight(44.0);
        imageForInternet.setLayoutX(130.0);
        imageForInternet.setLayoutY(45.0);

        imageForTalygen.setFitWidth(75.0);
        imageForTalygen.setFitHeight(10.0);
        imageForTalygen.setLayoutX(4.0);
        imageForTalygen.setLayoutY(13.0);

        imageViewCross.setFitWidth(12.0);
        imageViewCross.setFitHeight(11.0);
        imageViewCross.setLayoutX(341.0);
        imageViewCross.setLayoutY(13.0);
        imageViewCross.setStyle("-fx-cursor: HAND;");

        ok.setMinWidth(93.0);
        ok.setMinHeight(30.0);
        ok.setLayoutX(140.0);
        ok.setLayoutY(168.0);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");


        labelForMsg.setPrefWidth(285.0);
        labelForMsg.setPrefHeight((71.0));
        labelForMsg.setLayoutX(70.0);
        labelForMsg.setLayoutY(90.0);

        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39.0);
        labelForHeader.setPrefWidth(371.0);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen, imageForInternet);

        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);

        label.setPrefWidth(942);
        label.setPrefHeight(750);
        AnchorPaneForPopUp.setPrefWidth(368.0);
        AnchorPaneForPopUp.setPrefHeight(208.0);
        AnchorPaneForPopUp.setLayoutX(286.0);
        AnchorPaneForPopUp.setLayoutY(269.0);

        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);

        EventHandler<ActionEvent> eventonOK = (ActionEvent e) ->
                _lambda$CallTheCustomPopUpForInternet$35(outerAnchorPane, anchorPaneOfPopUp, e);

        imageViewCross.setOnMouseClicked((t1) ->
                _lambda$CallTheCustomPopUpForInternet$36(outerAnchorPane, anchorPaneOfPopUp, t1));

        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        getAttendance.setDisable(false);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }

    public static AnchorPane findOuterAnchorPane(Node node) {
        // Start with the grandparent of the given node
        Parent parent = node.getParent().getParent();
        while (parent != null) {
            // Check if the current parent is an AnchorPane
            if (parent instanceof AnchorPane && isOutermostAnchorPane(parent)) {
                return (AnchorPane) parent;
            }
            parent = parent.getParent(); // Move up the hierarchy
        }
        return null; // No outermost anchor pane found
    }

    // Helper method to check if the AnchorPane is the outermost one
    private static boolean isOutermostAnchorPane(Parent parent) {
        return parent.getParent() == null; // If no parent, it's the outermost
    }


    JSONObject resultJson = null;
    JSONArray checkInOutArray ;
    JSONArray breakDataArray ;
    String statusName;
    String status_bg_color;
    String attendDate;
    String totalDuration;
    String breakStart;
    String breakStop;
    String totalDurationOfBreak;
    long totalWorkingMillis = 0L;
    long totalBreakMillis = 0L;
    String breakName;

    public void getTheDataCheckInCheckOut() {
        try {
            String url = UtilityClass.UrlForCheckINOut + "GetCheckInOut";
            JSONObject jsonObject = UtilityClass.getJsonObjectWithToken(url);
            accordionOfDayEntry.getPanes().clear();

            if (jsonObject != null && jsonObject.has("Result")) {
                String resultStr = jsonObject.getString("Result");
                resultJson = new JSONObject(resultStr);
                checkInOutArray = resultJson.getJSONArray("CheckInOutData");

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat groupDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                // Group entries by date
                Map<String, List<JSONObject>> groupedByDate = new LinkedHashMap<>();
                for (int j = 0; j < checkInOutArray.length(); j++) {
                    JSONObject checkInOut = checkInOutArray.getJSONObject(j);
                    String attendDate = checkInOut.optString("attend_date");
                    String groupedDate = groupDateFormat.format(sdf.parse(attendDate));
                    groupedByDate.computeIfAbsent(groupedDate, k -> new ArrayList<>()).add(checkInOut);
                }

                // Iterate through grouped entries
                if (!groupedByDate.isEmpty()) {
                    noRecords.setVisible(false);

                    for (Map.Entry<String, List<JSONObject>> entryByDate : groupedByDate.entrySet()) {
                        VBox checkInEntryVBox = new VBox(30);
                        boolean hasValidEntry = false; // To track if we have any valid entry

                        // Load TitledPane for day
                        FXMLLoader headerLoader = new FXMLLoader(getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
                        TitledPane titledPane = headerLoader.load();
                        HBox hBox = (HBox) headerLoader.getNamespace().get("HBox");
                        Label datelabel = (Label) headerLoader.getNamespace().get("DateLabel");
                        Label statusLabel = (Label) headerLoader.getNamespace().get("Status");
                        Label totalTime = (Label) headerLoader.getNamespace().get("timeDuration");
                        ImageView plusButton = (ImageView) headerLoader.getNamespace().get("plusButton");

                        // Adjust date label
                        datelabel.setMinWidth(Double.NEGATIVE_INFINITY);
                        datelabel.setMaxWidth(Double.MAX_VALUE);
                        datelabel.setStyle("-fx-font-weight: bold; -fx-padding: 0 5 0 0;");

                        plusButton.setStyle("-fx-padding: 0 10 0 0;");
                        HBox.setMargin(plusButton, new Insets(7, 5, 5, 0));

                        for (JSONObject checkInOut : entryByDate.getValue()) {
                            String attendDate = checkInOut.optString("attend_date");
                            datelabel.setText(DateConvert(attendDate));
                            datelabel.setMinWidth(Double.NEGATIVE_INFINITY);
                            datelabel.setMaxWidth(Double.MAX_VALUE);
                            datelabel.setStyle("-fx-font-weight: bold; -fx-padding: 0 5 0 0;");
                            dateTextField1.setText(DateConvert(attendDate));
                            dateTextField.setText(DateConvert(attendDate));
                        }

                        // Set status
                        if (!entryByDate.getValue().isEmpty()) {
                            JSONObject firstEntry = entryByDate.getValue().get(0);
                            statusLabel.setText(firstEntry.optString("status_name"));
                            statusLabel.setStyle("-fx-background-color: " + firstEntry.optString("status_bg_color") + ";");
                        }
                        statusLabel.setVisible(false);
                        // Process each entry in the day
                        for (JSONObject checkInOut : entryByDate.getValue()) {
                            checkInOut.optString("attend_date");
                            String statusName = checkInOut.optString("status_name");
                            String status_bg_color = checkInOut.optString("status_bg_color");
                            JSONArray entries = checkInOut.getJSONArray("entries");
                            int attendTrackId = checkInOut.optInt("attend_track_id");

                            String tempCheckIn = null;
                            String tempCheckOut = null;

                            for (int i = 0; i < entries.length(); i++) {
                                JSONObject entry = entries.getJSONObject(i);
                                String type = entry.optString("type");
                                String datetime = entry.optString("attend_datetime");

                                if ("checkin".equalsIgnoreCase(type)) {
                                    tempCheckIn = datetime;
                                } else if ("checkout".equalsIgnoreCase(type)) {
                                    tempCheckOut = datetime;
                                }
                            }

                            if (tempCheckIn != null) {
                                // Valid check-in entry
                                FXMLLoader entryLoader = new FXMLLoader(getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
                                entryLoader.load();
                                AnchorPane entryPane = (AnchorPane) entryLoader.getNamespace().get("EntryAnchorPane");

                                AnchorPane BreakAnchorPane = (AnchorPane) entryLoader.getNamespace().get("BreakAnchorPane");
                                AnchorPane CommentPane = (AnchorPane) entryLoader.getNamespace().get("CommentPane");

                                Label ClockIn = (Label) entryLoader.getNamespace().get("ClockIn");
                                Label ClockOut = (Label) entryLoader.getNamespace().get("ClockOut");
                                Label ClockInLabel = (Label) entryLoader.getNamespace().get("ClockInLabel");
                                Label ClockOutLabel = (Label) entryLoader.getNamespace().get("ClockOutLabel");
                                Label attedTrackId = (Label) entryLoader.getNamespace().get("attedTrackID");
                                Label StatusName = (Label) entryLoader.getNamespace().get("StatusName");
                                Label timelog = (Label) entryLoader.getNamespace().get("timelog");
                                Label timelogLabel = (Label) entryLoader.getNamespace().get("timelogLabel");

                                // Populate the check-in and check-out times
                                ClockIn.setText(TimeHHMM(tempCheckIn));
                                ClockOut.setText(tempCheckOut != null ? TimeHHMM(tempCheckOut) : "--:--");

                                if (tempCheckOut != null) {
                                    timelog.setText(TimeDiff(TimeHHMM(tempCheckIn), TimeHHMM(tempCheckOut)));
                                    timelog.setLayoutY(45);
                                    timelogLabel.setLayoutY(45);
                                } else {
                                    timelog.setText("");
                                    timelog.setLayoutY(45);
                                    timelogLabel.setLayoutY(45);
                                }
                                attedTrackId.setText(String.valueOf(attendTrackId));
                                attedTrackId.setVisible(false);
                                CommentPane.setUserData(String.valueOf(attendTrackId));

                                if (tempCheckIn != null && tempCheckOut != null) {
                                    Date checkinDate = sdf.parse(tempCheckIn);
                                    Date checkoutDate = sdf.parse(tempCheckOut);
                                    long duration = checkoutDate.getTime() - checkinDate.getTime();
                                    totalWorkingMillis += duration;
                                }
                                // Convert total working millis into hours, minutes, and seconds
                                long totalSeconds = totalWorkingMillis / 1000;
                                long hours = totalSeconds / 3600;
                                long minutes = (totalSeconds % 3600) / 60;
                                long seconds = totalSeconds % 60;

                                // Formatted string in HH:MM:SS format
                                totalDuration = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                                System.out.println("Total Working Duration: " + totalDuration);
                                totalTime.setText(totalDuration);

                                entryPane.getChildren().remove(BreakAnchorPane);
                                ClockIn.setLayoutY(28);
                                ClockOut.setLayoutY(28);
                                ClockInLabel.setLayoutY(28);
                                ClockOutLabel.setLayoutY(28);

                                if(statusName.equals("ApprovalPending")){
                                    StatusName.setText("Approval Pending");
                                }
                                else{
                                    StatusName.setText(statusName);
                                }
                                StatusName.setStyle("-fx-background-color:" +status_bg_color);
                                StatusName.setAlignment(Pos.CENTER);
                                StatusName.setLayoutY(5);
                                entryPane.setPrefHeight(108);
                                CommentPane.setPrefWidth(700);
                                CommentPane.setLayoutY(65);

                                VBox entryWithBreaksVBox = new VBox(10); // Create a VBox for the check-in and breaks
                                entryWithBreaksVBox.getChildren().add(entryPane);
                                if (resultJson.has("BreakData")) {
                                    JSONArray breakDataArray = resultJson.getJSONArray("BreakData");
                                    for (int b = 0; b < breakDataArray.length(); b++) {
                                        JSONObject breakEntry = breakDataArray.getJSONObject(b);
                                        int breakTrackId = breakEntry.optInt("trackattendanceid");
                                        if(breakTrackId == attendTrackId) {
                                            String breakStart = breakEntry.optString("starttime");
                                            String breakStop = breakEntry.optString("stoptime");
                                            JSONArray TTB = breakEntry.optJSONArray("TTB");
                                            String breakName = (TTB != null && TTB.length() > 0) ? TTB.getJSONObject(0).optString("breakname") : "Break";

                                            if (!breakStart.isEmpty() && !breakStop.isEmpty()) {
                                                Date start = sdf.parse(breakStart);
                                                Date stop = sdf.parse(breakStop);
                                                totalBreakMillis += stop.getTime() - start.getTime();

                                                long totalBreakSeconds = totalBreakMillis / 1000;
                                                long Breakhours = totalBreakSeconds / 3600;
                                                long Breakminutes = (totalBreakSeconds % 3600) / 60;
                                                long Breakseconds = totalBreakSeconds % 60;

                                                // **format breakDuration**
                                                totalDurationOfBreak = String.format("%02d:%02d:%02d", Breakhours, Breakminutes, Breakseconds);

                                                // **Create a separate AnchorPane for Break**
                                                FXMLLoader loaderBreak = new FXMLLoader(getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
                                                loaderBreak.load();
                                                AnchorPane breakPane = (AnchorPane) loaderBreak.getNamespace().get("BreakAnchorPane");

                                                Label breakTimeLabel = (Label) breakPane.lookup("#Break1");
                                                Label StartTime = (Label) breakPane.lookup("#StartTime");
                                                Label StopTime = (Label) breakPane.lookup("#StopTime");
                                                Label TotalBreakTime = (Label) breakPane.lookup("#TotalBreakTime");

                                                if (breakTimeLabel != null) {
                                                    breakTimeLabel.setText(breakName);
                                                } else {
                                                    System.err.println("Break labels not found in FXML!");
                                                }
                                                StartTime.setText(TimeHHMM(breakStart));
                                                StopTime.setText(TimeHHMM(breakStop));
                                                TotalBreakTime.setText(totalDurationOfBreak);
                                                breakPane.setPrefHeight(67);
                                                breakPane.setPrefWidth(700);

                                                entryWithBreaksVBox.getChildren().add(breakPane);
                                            }
                                        }
                                    }
                                }
                                // Add the combined VBox to the main VBox
                                checkInEntryVBox.getChildren().add(entryWithBreaksVBox);
                                hasValidEntry = true;
                                new VBox();

                                CommentPane.setOnMouseClicked((MouseEvent event) ->
                                        _lambda$getTheDataCheckInCheckOut$38(CommentPane, statusLabel, totalTime, entryByDate, event));
                            }// else, the entry is skipped
                        }

                        // Add TitledPane only if there are valid entries
                        if (hasValidEntry) {
                            // Add date header graphic
                            titledPane.setGraphic(hBox);

                            // Wrap entries in ScrollPane
                            ScrollPane scrollPane = new ScrollPane(checkInEntryVBox);
                            scrollPane.setFitToWidth(true);
                            scrollPane.setFitToHeight(true);

                            // Set ScrollPane as the content of TitledPane
                            titledPane.setContent(scrollPane);
                            titledPane.setPrefHeight(483);
                            titledPane.setPrefWidth(700);
                            // Disable horizontal scroll bar
                            scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

                            // Let the titled pane grow vertically
                            VBox.setVgrow(titledPane, Priority.ALWAYS);

                            // Add pane to accordion
                            accordionOfDayEntry.getPanes().add(titledPane);

                            // **Add Proper Spacing in Accordion**
                            accordionOfDayEntry.setPadding(new Insets(3, 8, 10, 20));

                            // Add the titled pane to the main layout
                            TimeSheetDataBlock.getChildren().add(titledPane);
                            TimeSheetbarsScrollPane.setVisible(false);

                            // **Ensure TitledPane is expanded by default**
                            titledPane.setExpanded(true);
                            titledPane.setCollapsible(false);

                            // Apply custom stylesheet
                            titledPane.getStylesheets().add(this.getClass().getResource("/CheckInCheckOut/Attendance.css").toExternalForm());
                        }
                    } // main for loop finish.
                    System.out.println("Total Working Duration: " + formatDuration(totalWorkingMillis));
                    System.out.println("Total Break Duration: " + formatDuration(totalBreakMillis));
                } // main if
                else {
                    noRecords.setVisible(true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
