package CheckInCheckOut;

import Database.DatabaseOffline;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;
import LoginScreen.LoginController;

import Utility.UtilityClass;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class Attendance implements Initializable
{
	@FXML
	AnchorPane TimeSheetDataBlock;

	@FXML
	AnchorPane TimeSheetFullScreen;

	@FXML
	DatePicker StartDate;

	@FXML
	Button getAttendance;

	@FXML
	TextField dateTextField;
	public double duration;
	static LoginController loginController = new LoginController();
	static String clickedId;
	JSONObject resultJson=null;
	JSONArray breakDataArray;
	String statusName;
    String status_bg_color;
	String attendDate;
	String totalDuration;
	String breakStart;
    String breakStop;
	String totalDurationOfBreak;
    long totalWorkingMillis=0;
	long totalBreakMillis=0;
	String breakName;

	public void ClickOnEntryComment(String entrydate,String status,String statusStyle,String TotalTime, List<JSONObject> jsonList, String attedTrackId,AnchorPane pane) throws IOException, JSONException, ParseException 
	{
		if (!UtilityClass.network()) {
		    String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
		    CallTheCustomPopUp( msg);
		    return;
		}
		
		VBox vbox = new VBox();
		TimeSheetDataBlock.getChildren().clear();
		TimeSheetDataBlock.setVisible(false);
		getAttendance.setVisible(false);
		StartDate.setVisible(false);
		dateTextField.setVisible(false);
		FXMLLoader loader = new FXMLLoader(getClass().getResource("/CheckInCheckOut/commentMainScreen.fxml"));
		Node node = (Node) loader.load(); // Load comment screen
		CommentMainScreenController controller = loader.getController(); // Get controller
		ScrollPane scrollPane = controller.getMyScrollPane();
		AnchorPane anchorPane = controller.getRootAnchorPane();
		
		// Access elements inside commentMainScreen.fxml
		AnchorPane CommentListingPane = (AnchorPane) loader.getNamespace().get("CommentListingPane");
		AnchorPane CommentScreenPane = (AnchorPane) loader.getNamespace().get("CommentScreenPane");
		Label CommentLabel = (Label) loader.getNamespace().get("CommentLabel");
		VBox CommentVBOX = (VBox) loader.getNamespace().get("CommentVBOX");
		ScrollPane CommentListPane = (ScrollPane) loader.getNamespace().get("CommentListPane");
		ScrollPane CommentScrollPane = (ScrollPane) loader.getNamespace().get("CommentScrollPane");
		ImageView CommentIcon = (ImageView) loader.getNamespace().get("CommentIcon");
		TextArea CommentField = (TextArea) loader.getNamespace().get("CommentField");
		TimeSheetFullScreen.getChildren().setAll(node);
		TimeSheetFullScreen.setVisible(true);
		
        // Build a TitledPane for the entry matching the clicked track id
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    	SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        for (JSONObject checkInOut : jsonList) {
            String attendDate = checkInOut.optString("attend_date");
            String statusName = checkInOut.optString("status_name");
            String status_bg_color = checkInOut.optString("status_bg_color");
            JSONArray entries = checkInOut.getJSONArray("entries");
			int attendTrackId = checkInOut.optInt("attend_track_id");
			
			if(attedTrackId.equals(String.valueOf(attendTrackId))){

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
                FXMLLoader headerLoaderr = new FXMLLoader(getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
                TitledPane titledPanee = headerLoaderr.load();
                // HBox for check-in/out layout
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
                Label statusLabell = (Label) headerLoaderr.getNamespace().get("Status");
                Label totalTimee = (Label) headerLoaderr.getNamespace().get("timeDuration");
                datelabell.setText(DateConvert(attendDate));
                statusLabell.setText(statusName);
                statusLabell.setStyle("-fx-background-color: "+status_bg_color+";");
                if(statusName.equals("ApprovalPending")){
                	StatusName.setText("Approval Pending");
                }else{
                	StatusName.setText(statusName);
                }
                StatusName.setStyle("-fx-background-color:"+status_bg_color);
                StatusName.setAlignment(Pos.CENTER);
                StatusName.setLayoutY(5);

                ClockIn.setText(TimeHHMM(tempCheckIn));
                ClockOut.setText(tempCheckOut != null ? TimeHHMM(tempCheckOut) : "--:--");
                if(tempCheckOut!=null) {
                    timelog.setText(TimeDiff(TimeHHMM(tempCheckIn), TimeHHMM(tempCheckOut)));
                    timelog.setLayoutY(45);
                    timelogLabel.setLayoutY(45);
                }else {
                	timelog.setText("");
                    timelog.setLayoutY(45);
                    timelogLabel.setLayoutY(45);
                }
                if(tempCheckIn != null && tempCheckOut != null) {
                	Date checkinDate = sdf.parse(tempCheckIn);
                	Date checkoutDate = sdf.parse(tempCheckOut);
                	long duration = checkoutDate.getTime() - checkinDate.getTime();
                	totalWorkingMillis = duration;
                }
                long totalSeconds = totalWorkingMillis / 1000;
                long hours = totalSeconds / 3600;
                long minutes = (totalSeconds % 3600) / 60;
                long seconds = totalSeconds % 60;
                totalDuration = String.format("%02d:%02d:%02d", hours, minutes,seconds);
                System.out.println("Total Working Duration: " + totalDuration);
                totalTimee.setText(totalDuration);
                entryPanee.getChildren().remove(breakPanee);
    			VBox entryWithBreaksVBoxx = new VBox(10);
    			CommentPanee.setVisible(false);
    			entryPanee.setPrefWidth(700);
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
    							 String breakName = (TTB != null && TTB.length() > 0)
    									? TTB.getJSONObject(0).optString("breakname"): "Break";
    							if (!breakStart.isEmpty() && !breakStop.isEmpty()) {
    				                Date start = sdf.parse(breakStart);
    				                Date stop = sdf.parse(breakStop);
    				                totalBreakMillis += stop.getTime() - start.getTime();
    				                long totalBreakSeconds = totalBreakMillis / 1000;
    				                long Breakhours = totalBreakSeconds / 3600;
                                    long Breakminutes = (totalBreakSeconds % 3600) / 60;
                                    long Breakseconds = totalBreakSeconds % 60;
                                    totalDurationOfBreak = String.format("%02d:%02d:%02d", Breakhours, Breakminutes,Breakseconds);
    				            FXMLLoader loaderBreak = new FXMLLoader(getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
    							loaderBreak.load();
    							AnchorPane breakPane = (AnchorPane) loaderBreak.getNamespace().get("BreakAnchorPane");
    							Label breakTimeLabel = (Label) breakPane.lookup("#Break1");
    	                        Label StartTime = (Label) breakPane.lookup("#StartTime");
    	                        Label StopTime = (Label) breakPane.lookup("#StopTime");
    	                        Label TotalBreakTime = (Label) breakPane.lookup("#TotalBreakTime");
    	                        if (breakTimeLabel != null)
    	                        {
    	                            breakTimeLabel.setText(breakName);
    	                        } 
    	                        else 
    	                        {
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
    						}else {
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
    			entryWithBreaksVBoxx.setPadding(new Insets(10, 20, 0,  20));
    			vbox.getChildren().add(entryWithBreaksVBoxx); 
    			VBox.setMargin(entryPanee, new Insets(10, 0, 2, 0));
    			VBox.setMargin(entryPanee, new Insets(10, 0, 20, 0));
    			CommentScrollPane.setContent(entryWithBreaksVBoxx);
    			titledPanee.setContent(CommentScrollPane);
    			CommentScrollPane.setContent(vbox);
    			titledPanee.setExpanded(true);
    			titledPanee.setCollapsible(false);
                CommentScrollPane.setFitToWidth(true);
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
		fetchCommentByTrackId(Integer.parseInt(attedTrackId),scrollPane,anchorPane,CommentVBOX,CommentListPane,CommentIcon,CommentField,CommentScreenPane,pane);
	}  
	public static void fetchCommentByTrackId(int trackId, ScrollPane scrollpane,AnchorPane pane,VBox CommentVBOX,
			ScrollPane CommentListPane,ImageView CommentIcon,TextArea CommentField,AnchorPane CommentScreenPane,
			AnchorPane panee)
	{
	    try 
	    {
	        String url=UtilityClass.UrlForCheckINOut+"GetCommentById?TrackId=" + trackId;
	        JSONArray jsonArray = UtilityClass.getJsonArrayWithToken(url);
	        CommentVBOX.getChildren().clear();
	        if (jsonArray.length() ==0) 
	        {
	        	CommentListPane.setVisible(false);
	        } 
	        else 
	        {
	        	CommentListPane.setVisible(true);
	            for (int i = 0; i < jsonArray.length(); i++) 
	            {
	                JSONObject comment = jsonArray.getJSONObject(i);
	                String commentDesc = comment.getString("COMMENT_DESC").trim(); 
	                String username = comment.getString("USER_NAME");
	                String dateTime = comment.getString("CREATED_AT");
	                if (!commentDesc.isEmpty())
	                {
	                    String formattedTime = CommentTimeConvert(dateTime);
	                    HBox topBox = new HBox();
	                    topBox.setAlignment(Pos.CENTER_LEFT);
	                    topBox.setPadding(new Insets(5, 10, 0, 10));
	                    Label userIcon = new Label("👤"); 
	                    userIcon.setStyle("-fx-font-size: 14px;");
	                    Label userNameLabel = new Label(username);
	                    userNameLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 14px;");
	                    // Spacer pushes the time label to the right
	                    Region spacer = new Region();
	                    HBox.setHgrow(spacer, Priority.ALWAYS); 
	                    Label timeLabel = new Label(formattedTime);
	                    timeLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 13px;");
	                    topBox.getChildren().addAll(userIcon, userNameLabel, spacer, timeLabel);
	                    CommentIcon.setOnMouseClicked(event -> 
	                    {
	                	    CommentField.setPromptText("Write a Comment...");
	                	    CommentField.setStyle("-fx-border-color: rgba(255, 0, 0, 0);");
	                	    CommentField.setWrapText(true);
	                	    CommentField.requestFocus();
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
	                    wrapper.prefWidthProperty().bind(CommentListPane.widthProperty().subtract(20));
	                    CommentVBOX.getChildren().add(wrapper);
	                }
	            }
	            CommentListPane.setFitToWidth(true);
	            CommentVBOX.setSpacing(10);
	            CommentIcon.requestFocus();
	            CommentField.setStyle("-fx-border-color: rgba(255, 0, 0, 0);");
	     	    CommentField.setWrapText(true);
	     	    CommentScreenPane.setPickOnBounds(false);
	        }
	        CommentIcon.setOnMouseClicked(event -> 
	        {
	    	    CommentField.setPromptText("Write a Comment...");
	    	    CommentField.setStyle("-fx-border-color: rgba(255, 0, 0, 0);");
	    	    CommentField.setWrapText(true);
	    	    CommentField.requestFocus();
	            try 
	            {
	    	        fetchCommentByTrackId(trackId,scrollpane,pane,CommentVBOX,CommentListPane,CommentIcon,CommentField,CommentScreenPane,pane);
	    	    } 
	            catch (Exception e)
	            {
					e.printStackTrace();
				}
	    	});
	    }	    	
		catch (Exception e) 
		{
	        e.printStackTrace();
	    }
	}

		public static void loadAttendanceScreen(AnchorPane pane) 
		{
		    try 
		    {
		        Node node = FXMLLoader.load(Attendance.class.getResource("/CheckInCheckOut/Attendance.fxml"));
		        pane.getChildren().setAll(node);
		    }
		    catch (IOException e)
		    {
		        e.printStackTrace();
		    }
		}

	public static String UTCtOTimeConvert(String utcTime) 
	{
		try 
		{
			// Parse the input UTC time string
			LocalDateTime dateTime = LocalDateTime.parse(utcTime, DateTimeFormatter.ISO_DATE_TIME);
			// Convert the UTC time to a ZonedDateTime
			ZonedDateTime zonedUTC = dateTime.atZone(ZoneOffset.UTC);
			// Convert to the local time zone
			ZonedDateTime localTime = zonedUTC.withZoneSameInstant(ZoneId.systemDefault());
			// Format the local time
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy, h:mma");
			return localTime.format(formatter);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return utcTime; // Return the original UTC string in case of parsing error
		}
	}
	public static String CommentTimeConvert(String inputDate) 
	{
		LocalDateTime dateTime = LocalDateTime.parse(inputDate);
		// Define the formatter
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy, h:mma");
		// Format the date as per the given structure
		String formattedDate = dateTime.format(formatter);
		System.out.println(formattedDate);
		return formattedDate;
	}
	static boolean isEmptyComtField=false;
	public static void postComment(TextArea text)
	{
	    if (!text.getText().equals("") && !text.getText().trim().isEmpty())
	    {
	    	isEmptyComtField = false;
		    try {
		        // Get attendanceTrackId as integer
		        int attendanceTrackId = Integer.parseInt(clickedId);
		        String commentText = text.getText();
		        // Construct inner JSON object
		        JSONObject innerJson = new JSONObject();
		        innerJson.put("TrackId", attendanceTrackId);
		        innerJson.put("Title", "Comment");
		        innerJson.put("CommentDesc", commentText);
		        innerJson.put("Access", 1);
		        // Construct outer JSON object (to be posted)
		        JSONObject outerJson = new JSONObject();
		        outerJson.put("postString", innerJson.toString()); // Convert innerJson to string
		        // Define API endpoint
		        String urlString = UtilityClass.UrlForCheckINOut+"AddNewComment";
		        URL url = new URL(urlString);
		        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		        conn.setDoOutput(true);
		        conn.setRequestMethod("POST");
		        conn.setRequestProperty("Content-Type", "application/text");
		        if (loginController.getLogin().getUserId() == null) {
		            conn.setRequestProperty("Authorization", "Bearer " +DatabaseOffline.Tokenoffline);
		        } else {
		            conn.setRequestProperty("Authorization", "Bearer " + loginController.getLogin().getToken());
		        }
		        try (OutputStream os = conn.getOutputStream()) {
		            // Send the formatted JSON as a POST body
		            os.write(outerJson.toString().getBytes("UTF-8"));
		        }
		        int responseCode = conn.getResponseCode();
		        System.out.println("Response Code: " + responseCode);
		        conn.disconnect();
		        text.clear();
		    }
		    catch (Exception e) 
		    {
		        e.printStackTrace();
		    }
	    }
	    else 
	    {
	    	isEmptyComtField = true;
		    text.setStyle("-fx-border-color: red;-fx-font-weight: bold;-fx-font-size: 15px;-fx-prompt-text-fill: red;-fx-focus-color: transparent;-fx-faint-focus-color: transparent;");
		    text.setPromptText("Please enter the comment");  
	    }
	}
	public void ActionOnComment()throws IOException
	{
		TimeSheetDataBlock.getChildren().clear();
		FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/CheckInCheckOut/commentMainScreen.fxml"));
		TimeSheetDataBlock=loaderx.load();
		CommentMainScreenController controller=loaderx.getController();
		AnchorPane projectName = (AnchorPane)loaderx.getNamespace().get("CommentPane");
		TimeSheetDataBlock.getChildren().add(projectName);
	}
}
