package CheckInCheckOut;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import Utility.UtilityClass;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class CheckInScreenController implements Initializable {

   @FXML
   Label username, dateTime;
   @FXML
   AnchorPane CheckInScreen, AttendenceAnchorPane1;

   String breakName, breakTrackId;
   JSONObject resultJson = null;
   JSONArray breakDataArray ;
   String attendDate, statusName, status_bg_color;
   long seconds, minutes, hours;
   String totalDuration;
   String breakStart, breakStop,
           totalDurationOfBreak;
   long totalWorkingMillis = 0;
   long totalBreakMillis = 0;

   
   public void CallTheCustomPopUp(String Message) {
        Label label = new Label();
        Label labelForMsg = new Label(Message);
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
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);

        if (!(UtilityClass.isMac() || UtilityClass.isWindows())) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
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
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        EventHandler<ActionEvent> eventonOK = (ActionEvent e) -> {
            CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
        };

        imageViewCross.setOnMouseClicked((MouseEvent t) -> {
            CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
        });

        ok.setOnAction(eventonOK);
        CheckInScreen.getChildren().add(anchorPaneOfPopUp);
    }
 
   public void ClickOnEntryComment(JSONArray jsonList, String attedTrackIdd,AnchorPane pane) throws IOException, JSONException, ParseException {
       
       if(UtilityClass.network()){
         VBox vbox = new VBox();
        AttendenceAnchorPane1.getChildren().clear();
        AttendenceAnchorPane1.setVisible(false);
        FXMLLoader loader = new FXMLLoader(getClass().getResource("/CheckInCheckOut/commentMainScreen.fxml"));
        Node node = loader.load();

        CommentMainScreenController controller = loader.getController();

        controller.getMyScrollPane();

        controller.getRootAnchorPane();

        AnchorPane CommentListingPane = (AnchorPane) loader.getNamespace().get("CommentListingPane");

        AnchorPane CommentScreenPane = (AnchorPane) loader.getNamespace().get("CommentScreenPane");

        Label CommentLabel = (Label) loader.getNamespace().get("CommentLabel");

        VBox CommentVBOX = (VBox) loader.getNamespace().get("CommentVBOX");

        ScrollPane CommentListPane = (ScrollPane) loader.getNamespace().get("CommentListPane");

        ScrollPane CommentScrollPane = (ScrollPane) loader.getNamespace().get("CommentScrollPane");

        ImageView CommentIcon = (ImageView) loader.getNamespace().get("CommentIcon");

        TextArea CommentField = (TextArea) loader.getNamespace().get("CommentField");

        AttendenceAnchorPane1.getChildren().setAll(node);
       AttendenceAnchorPane1.setVisible(true);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

        for (int j = 0; j < jsonList.length(); j++) {
            JSONObject checkInOut = jsonList.getJSONObject(j);

            String attendDate = checkInOut.optString("attend_date");
            String statusName = checkInOut.optString("status_name");
            String status_bg_color = checkInOut.optString("status_bg_color");
            JSONArray entries = checkInOut.getJSONArray("entries");
            int attendTrackId = checkInOut.optInt("attend_track_id");

            if (attedTrackIdd.equals(String.valueOf(attendTrackId))) {

                String tempCheckIn = null, tempCheckOut = null;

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
                    FXMLLoader headerLoaderr = new FXMLLoader(getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
                    TitledPane titledPanee = headerLoaderr.load();

                    HBox hBoxx = (HBox) headerLoaderr.getNamespace().get("HBox");
                    AnchorPane entryPanee = (AnchorPane) headerLoaderr.getNamespace().get("EntryAnchorPane");
                    AnchorPane breakPanee = (AnchorPane) headerLoaderr.getNamespace().get("BreakAnchorPane");
                    AnchorPane CommentPanee = (AnchorPane) headerLoaderr.getNamespace().get("CommentPane");
                    Label ClockIn = (Label) headerLoaderr.getNamespace().get("ClockIn");
                    Label ClockOut = (Label) headerLoaderr.getNamespace().get("ClockOut");
                    Label ClockInLabel = (Label) headerLoaderr.getNamespace().get("ClockInLabel");
                    Label ClockOutLabel = (Label) headerLoaderr.getNamespace().get("ClockOutLabel");
                    Label StatusName = (Label) headerLoaderr.getNamespace().get("StatusName");
                    Label timelog = (Label) headerLoaderr.getNamespace().get("timelog");
                    Label timelogLabel = (Label) headerLoaderr.getNamespace().get("timelogLabel");
                    Label datelabell = (Label) headerLoaderr.getNamespace().get("DateLabel");
                    Label totalTimee = (Label) headerLoaderr.getNamespace().get("timeDuration");

                    datelabell.setText(DateConvert(attendDate));
                    if (statusName.equals("ApprovalPending")) {
                        StatusName.setText("Approval Pending");
                    } else {
                        StatusName.setText(statusName);
                    }

                    StatusName.setStyle("-fx-background-color:" + status_bg_color);
                    StatusName.setAlignment(Pos.CENTER);
                    StatusName.setLayoutY(5);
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

                    if (tempCheckIn != null && tempCheckOut != null) {
                        Date checkinDate = sdf.parse(tempCheckIn);
                        Date checkoutDate = sdf.parse(tempCheckOut);
                        long duration = checkoutDate.getTime() - checkinDate.getTime();
                        totalWorkingMillis = duration;
                    }

                    long totalSeconds = totalWorkingMillis / 1000;

                    long hours = totalSeconds / 3600;
                    long minutes = (totalSeconds % 3600) / 60;
                    long seconds = totalSeconds % 60;

                    totalDuration = String.format("%02d:%02d:%02d", hours, minutes, seconds);

                    System.out.println("Total Working Duration: " + totalDuration);
                    totalTimee.setText(totalDuration);

                    entryPanee.getChildren().remove(breakPanee);

                    if (resultJson.has("BreakData")) {
                        ClockOutLabel.setLayoutX(465);
                        ClockOut.setLayoutX(545);
                        StatusName.setLayoutY(5);
                        ClockOutLabel.setLayoutY(35);
                        ClockOut.setLayoutY(35);
                    }

                    VBox entryWithBreaksVBoxx = new VBox(10);
                    entryPanee.setPrefHeight(89);
                    entryPanee.setPrefWidth(700);
                    CommentPanee.setVisible(false);
                    entryWithBreaksVBoxx.getChildren().add(entryPanee);
                    entryWithBreaksVBoxx.setPadding(new Insets(10, 50, 0, 0));

                    if (resultJson.has("BreakData")) {
                        JSONArray breakDataArray = resultJson.getJSONArray("BreakData");

                        if (breakDataArray.length() > 0) {
                            for (int b = 0; b < breakDataArray.length(); b++) {
                                JSONObject breakEntry = breakDataArray.getJSONObject(b);
                                int breakTrackId = breakEntry.optInt("trackattendanceid");
                                if (breakTrackId == attendTrackId) {
                                    String breakStart = breakEntry.optString("starttime");
                                    String breakStop = breakEntry.optString("stoptime");
                                    JSONArray TTB = breakEntry.optJSONArray("TTB");
                                    String breakName = TTB != null && TTB.length() > 0
                                            ? TTB.getJSONObject(0).optString("breakname") : "Break";

                                    if (!breakStart.isEmpty() && !breakStop.isEmpty()) {
                                        Date start = sdf.parse(breakStart);
                                        Date stop = sdf.parse(breakStop);
                                        totalBreakMillis += stop.getTime() - start.getTime();

                                        long totalBreakSeconds = totalBreakMillis / 1000;

                                        long Breakhours = totalBreakSeconds / 3600;
                                        long Breakminutes = (totalBreakSeconds % 3600) / 60;
                                        long Breakseconds = totalBreakSeconds % 60;

                                        totalDurationOfBreak = String.format("%02d:%02d:%02d", Breakhours, Breakminutes, Breakseconds);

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
                                        breakPane.setPrefWidth(700);
                                        breakPane.setPrefHeight(67);
                                        entryPanee.setPrefHeight(70);
                                        entryWithBreaksVBoxx.getChildren().add(breakPane);
                                    }
                                } else {
                                    breakPanee.setVisible(false);
                                    entryPanee.setPrefHeight(65);
                                    titledPanee.setPrefHeight(150);
                                }
                            }
                        } else {
                            breakPanee.setVisible(false);
                            entryPanee.setPrefHeight(65);
                            titledPanee.setPrefHeight(150);
                        }
                    } else {
                        titledPanee.setPrefHeight(150);
                    }

                    entryWithBreaksVBoxx.setPadding(new Insets(10, 20, 0, 20));
                    vbox.getChildren().add(entryWithBreaksVBoxx);
                    VBox.setMargin(entryPanee, new Insets(10, 0, 2, 0));
                    VBox.setMargin(entryPanee, new Insets(10, 0, 20, 0));
                    CommentScrollPane.setContent(entryWithBreaksVBoxx);
                    titledPanee.setContent(CommentScrollPane);
                    CommentScrollPane.setContent(vbox);
                    titledPanee.setExpanded(true);
                    titledPanee.setCollapsible(false);
                    CommentScrollPane.setFitToWidth(true);
                    CommentScrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
                    titledPanee.setPrefWidth(694);
                    titledPanee.setLayoutY(50);
                    titledPanee.setLayoutX(15);
                    CommentPanee.setLayoutY(titledPanee.getLayoutY() + titledPanee.getHeight() + 10);
                    CommentScreenPane.getChildren().add(titledPanee);
                    CommentScreenPane.setVisible(true);
                    CommentIcon.requestFocus();
                }
            }


        }
        
        fetchCommentByTrackId(Integer.parseInt(attedTrackIdd), CommentVBOX, CommentListPane, CommentIcon, CommentField,pane);
       }else{
        String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
        CallTheCustomPopUp(msg);
    }
    }
    
   public String TimeDiff(String startTime, String endTime){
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
   public static void fetchCommentByTrackId(int trackId, VBox CommentVBOX, ScrollPane CommentListPane, ImageView CommentIcon, TextArea CommentField,AnchorPane pane) {
    try {
        String url = UtilityClass.UrlForCheckINOut + "GetCommentById?TrackId=" + trackId;
        JSONArray jsonArray = UtilityClass.getJsonArrayWithToken(url);
        CommentVBOX.getChildren().clear();

        if (jsonArray.length() == 0) {
            CommentListPane.setVisible(false);  
        } else {
            CommentListPane.setVisible(true); 
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject comment = jsonArray.getJSONObject(i);
                String commentDesc = comment.getString("COMMENT_DESC").trim();
                String username = comment.getString("USER_NAME");
                String dateTime = comment.getString("CREATED_AT");
                if (!commentDesc.isEmpty()) {
                    String formattedTime = CommentTimeConvert(dateTime);  
                    HBox topBox = new HBox();
                    topBox.setAlignment(Pos.CENTER_LEFT);
                    topBox.setPadding(new Insets(5, 10, 0, 10)); 
                    Label userIcon = new Label("👤");
                    userIcon.setStyle("-fx-font-size: 14px;");
                    Label userNameLabel = new Label(username);
                    userNameLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 14px;");
                    Region spacer = new Region();
                    HBox.setHgrow(spacer, Priority.ALWAYS);
                    Label timeLabel = new Label(formattedTime);
                    timeLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 13px;");
                    topBox.getChildren().addAll(userIcon, userNameLabel, spacer, timeLabel);
                    CommentIcon.setOnMouseClicked(event -> {
                     CommentMainScreenController.callCommentSendAPI(trackId, CommentField);
                    });
                    Label messageLabel = new Label(commentDesc);
                    messageLabel.setWrapText(true);
                    messageLabel.setStyle("-fx-font-weight: Regular; -fx-font-size: 15px;");
                    messageLabel.setPadding(new Insets(5, 10, 10, 10)); 
                    VBox contentBox = new VBox(topBox, messageLabel);
                    contentBox.setStyle("-fx-background-color: #f4f4f4; -fx-border-color: #d3d3d3; -fx-border-width: 1;");
                    contentBox.setPrefWidth(700); 
                    contentBox.setMaxWidth(Double.MAX_VALUE); 
                    AnchorPane wrapper = new AnchorPane(contentBox);
                    AnchorPane.setLeftAnchor(contentBox, 0.0);
                    AnchorPane.setRightAnchor(contentBox, 0.0);
                    wrapper.prefWidthProperty().bind((ObservableValue) CommentListPane.widthProperty().subtract(20));
                    CommentVBOX.getChildren().add(wrapper);

                }
            }

            CommentListPane.setFitToWidth(true);
            
            CommentVBOX.setSpacing(10);
            CommentIcon.requestFocus();
            CommentField.setStyle("-fx-border-color: rgba(255, 0, 0, 0);");
            CommentField.setWrapText(true);

        }
        CommentIcon.setOnMouseClicked(event -> {
     CommentMainScreenController.callCommentSendAPI(trackId, CommentField,CommentVBOX,CommentListPane,CommentIcon,pane);
    });

    } catch (Exception e) {
        e.printStackTrace();
   }
}

    
    public static String CommentTimeConvert(String inputDate) {
           LocalDateTime dateTime = LocalDateTime.parse(inputDate);
          DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy, h:mma");
         String formattedDate = dateTime.format(formatter);
         System.out.println(formattedDate);
         return formattedDate;
   }


}
