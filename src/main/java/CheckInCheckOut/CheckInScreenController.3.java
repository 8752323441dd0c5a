package CheckInCheckOut;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import Utility.UtilityClass;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Line;

public class CheckInScreenController implements Initializable {
	@FXML
	Label TodayActivity, Attendence, ManualTimeEntry, noRecords;
	@FXML
	Button breaklogo;
	@FXML
	AnchorPane AnchorStartEntry, ManualEntryAnchorPane, BreakScreenAnchorPane, anchorPaneForGraph, taskListingAnchorPane,
			AttendenceAnchorPane1;
	@FXML
	Line lineBlack;
	@FXML
	Accordion trackEntryBlock;
	
	JSONObject resultJson = null;
	private Boolean restrictWithLocation;
	private String message;

	public void clickonAttendence() {
		if(UtilityClass.network()) {
		try {
			System.out.println("Click on Attendence :::: ");

			BreakScreenAnchorPane.setVisible(false);
			AnchorStartEntry.setVisible(false);
			anchorPaneForGraph.setVisible(false);
			taskListingAnchorPane.setVisible(false);
			lineBlack.setVisible(false);
			ManualEntryAnchorPane.setVisible(false);
			
			AttendenceAnchorPane1.setVisible(false);

            Node node = FXMLLoader.load(getClass().getResource("/CheckInCheckOut/Attendance.fxml"));

		    AttendenceAnchorPane1.getChildren().setAll(node);
		    AttendenceAnchorPane1.setVisible(true);

			Attendence.setStyle(
					"-fx-background-color: white; " + 
							"-fx-text-fill: black"
					);

			TodayActivity.setStyle(
					"-fx-background-color: black; " + 
							"-fx-text-fill: white"
					);

			ManualTimeEntry.setStyle(
					"-fx-background-color: black; " + 
							"-fx-text-fill: white"
					);

			if (breaklogo.isVisible()) {
				breaklogo.setVisible(false);
			}
			 
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	} else {
		String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
		CallTheCustomPopUp(msg);	
	}
	}
	String attendDate, attend_track_id, statusName, statusCode, statusColor, status_bg_color;
	JSONArray checkInOutArray, breakDataArray;
	String attendDateafterParse = null;
	long seconds,minutes,hours;
	String totalDuration;
	String breakStart, breakStop, breakStartTimeGet, breakStopTimeGet, totalDurationOfBreak;
	long totalWorkingMillis = 0;
	long totalBreakMillis = 0;
	
	public void getTheDataCheckInCheckOut() {
		try {
			
			String url = UtilityClass.UrlForCheckINOut + "GetCheckInOut";
			JSONObject jsonObject = UtilityClass.getJsonObjectWithToken(url);
			System.out.println("jsonObject data getTheDataCheckInCheckOut   :" + jsonObject);
			
			if (jsonObject != null && jsonObject.has("Result")) {
				
				String resultStr = jsonObject.getString("Result");
				resultJson = new JSONObject(resultStr);  

				checkInOutArray = resultJson.getJSONArray("CheckInOutData");

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				 
				 if(checkInOutArray.length() > 0) {
					 noRecords.setVisible(false);
					 
				    for (int j = 0; j < checkInOutArray.length(); j++) {
						JSONObject checkInOut = checkInOutArray.getJSONObject(j);

						// Basic info
						attendDate = checkInOut.optString("attend_date");
						attend_track_id = checkInOut.optString("attend_track_id");
						statusName = checkInOut.optString("status_name");
						statusCode = checkInOut.optString("status_code");
						statusColor = checkInOut.optString("status_color");
						status_bg_color = checkInOut.optString("status_bg_color");
						
						attendDateafterParse= attendDate.split("T")[0];

						

						// ✅ Get entries array
						JSONArray entries = checkInOut.getJSONArray("entries");

						String tempCheckIn = null;
						String tempCheckOut = null;
						
						for (int i = 0; i < entries.length(); i++) {
							JSONObject entry = entries.getJSONObject(i);

							String type = entry.optString("type");
							String datetime = entry.optString("attend_datetime");
							String agent = entry.optString("track_agent");

							System.out.println("Entry " + (i + 1));
							System.out.println("  Type: " + type);
							System.out.println("  Datetime: " + datetime);
							System.out.println("  Track Agent: " + agent);

							

							if (type.equalsIgnoreCase("checkin")) {
								tempCheckIn = datetime;
							} else if (type.equalsIgnoreCase("checkout")) {
								tempCheckOut = datetime;
							}
							
							// When both are available, calculate duration
						    if (tempCheckIn != null && tempCheckOut != null) {
						        try {
						            Date checkinDate = sdf.parse(tempCheckIn);
						            Date checkoutDate = sdf.parse(tempCheckOut);

						            long duration = checkoutDate.getTime() - checkinDate.getTime();
						            totalWorkingMillis += duration;
						            
						            tempCheckIn = null;
									tempCheckOut = null;
									
						        } catch (ParseException e) {
						            e.printStackTrace();
						        }
						    }
					

						}

						
						}
					    
					    
					    

					    long totalSeconds = totalWorkingMillis / 1000;

					    long hours = totalSeconds / 3600;
					    long minutes = (totalSeconds % 3600) / 60;
					    long seconds = totalSeconds % 60;

					    // ✅ HERE totalDuration VALUE IS SET
					    totalDuration = String.format("%02d:%02d:%02d", hours, minutes, seconds);

					    System.out.println("Total Working Duration: " + totalDuration);
					    
						
					} else {
						noRecords.setVisible(true);
					}
					
					
				 
				// =========================--Break Reading from JSON
			    if (resultJson.has("BreakData")) {

			        breakDataArray = resultJson.getJSONArray("BreakData");

			        System.out.println("Break Data Entries:");
			        for (int i = 0; i < breakDataArray.length(); i++) {
			            JSONObject breakEntry = breakDataArray.getJSONObject(i);
			            breakStart = breakEntry.optString("starttime");
						breakStop = breakEntry.optString("stoptime");

			            breakStartTimeGet = breakStart.split("T")[1];
			            breakStopTimeGet = breakStop.split("T")[1];
                       
             	  	    SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
             	  	    
             	  	    Date startDate = sdf1.parse(breakStartTimeGet);
                         Date stopDate = sdf1.parse(breakStopTimeGet);
                 	  	
                    // -19800000 ms is a stop time of 00:00:00 at UTC+05:30, taken as no stop time
                    if (stopDate.getTime() != -19800000) {
                    	// Difference in milliseconds
                        long diffInMillis = stopDate.getTime() - startDate.getTime();

                        // Add break duration to total
                        totalBreakMillis += diffInMillis;

                        // Convert milliseconds to hours, minutes and seconds
                        long seconds = (diffInMillis / 1000) % 60;
                        long minutes = (diffInMillis / (1000 * 60)) % 60;
                        long hours = diffInMillis / (1000 * 60 * 60);
                        
                        // Format time as "hh h mm m ss s"
                        totalDurationOfBreak = String.format("%02d h %02d m %02d s", hours, minutes, seconds);
                    } else {
                    	breakStopTimeGet = "";
                    totalDurationOfBreak = "";
                    }
			        }  
			            long breakSeconds = totalBreakMillis / 1000;

                        long breakHours = breakSeconds / 3600;
                        long breakMinutes = (breakSeconds % 3600) / 60;
                        long breakSecs = breakSeconds % 60;

                        // ✅ HERE totalBreakTime VALUE IS SET
                        String totalBreakTime = String.format("%02d:%02d:%02d", breakHours, breakMinutes, breakSecs);

                        System.out.println("Total Break Duration: " + totalBreakTime);
			       
			    }
			    createTrackEntryBoxes(statusName,status_bg_color); 
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void CheckUserLocation() throws IOException, JSONException {
		String url = UtilityClass.UrlForCheckINOut + "CheckUserLocation?lat=&lng=&trackagent=Linux&ipaddress="+getIpAddress()+"";
		JSONArray jsonArray = UtilityClass.getJsonArrayWithToken(url);
		
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject comment = jsonArray.getJSONObject(i);

			restrictWithLocation =  comment.getBoolean("RestrictWithLocation");
			message =  comment.getString("Msg");
		}
	}
	
	public void createTrackEntryBoxes(String statusName, String Status_color) {
	    try {
	    	if (statusName.equals("ApprovalPending")) {
				statusName = "Approval Pending";
			}
	    	
	    	Label labelforDate = new Label();
			SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
			
			Date date1 = sdfInput.parse(attendDateafterParse);

			SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
			String strDate = dateFormat.format(date1);
			labelforDate.setText(strDate);
			labelforDate.setMinWidth(70);

	        labelforDate.setStyle("-fx-font: 16 arial;");
	        labelforDate.setStyle("-fx-font-weight:Bold;");
			
			Label labelforstatus = new Label();
			labelforstatus.setText(statusName);
			labelforstatus.setMinWidth(5);
			labelforstatus.setAlignment(Pos.CENTER);
			if("#ffffff".equals(status_bg_color)) {
				labelforstatus.setStyle("-fx-font-size: 14px; -fx-text-fill: black;"
		             		+"-fx-font-family: Arial; -fx-font-weight:Bold;"
		             		+ "-fx-background-color: "+status_bg_color+";");
			} else {
				labelforstatus.setStyle("-fx-font-size: 14px; -fx-text-fill: white;"
		             		+"-fx-font-family: Arial; -fx-font-weight:Bold;"
		             		+ "-fx-background-color: "+status_bg_color+";");
			}
			labelforstatus.setVisible(false);
			
			Label labelfortotalTime = new Label("Total Time :");
			labelfortotalTime.setStyle("-fx-font: 16 arial;");
			labelfortotalTime.setStyle("-fx-font-weight:Bold;");
			
			ImageView imageViewPlus = new ImageView();
			Image imagePlus = new Image("/image/plus-button.png");
			imageViewPlus.setImage(imagePlus);
			imageViewPlus.setStyle("-fx-cursor: HAND");
			
			ImageView imageViewMinus = new ImageView();
			Image imageminus = new Image("/image/minus.png");
			imageViewMinus.setImage(imageminus);
			imageViewMinus.setVisible(false);
			imageViewMinus.setTranslateX(-20);
			imageViewMinus.setStyle("-fx-cursor: HAND");
			
			Label labelforTime = new Label();
			labelforTime.setMinWidth(50);
			labelforTime.setStyle("-fx-font: 16 arial;");
			labelforTime.setStyle("-fx-font-weight:Bold;");
	        labelforTime.setText(totalDuration);
			
			HBox hBoxOfDateandTime = new HBox();

			HBox.setMargin(labelforTime, new Insets(3, 15, 3, -5));
			HBox.setMargin(labelforDate, new Insets(3, 0, 3, 0));
			HBox.setMargin(labelforstatus, new Insets(3, 0, 3, 0));
			HBox.setMargin(labelfortotalTime, new Insets(3, 15, 0, -5));
			HBox.setMargin(imageViewPlus, new Insets(3, 0, 3, 0));
			imageViewPlus.setFitHeight(20);
			imageViewPlus.setFitWidth(20);

			HBox.setMargin(imageViewMinus, new Insets(3, 0, 3, 0));
			imageViewMinus.setFitHeight(20);
			imageViewMinus.setFitWidth(20);

			hBoxOfDateandTime.setMinWidth(210);
			TitledPane titledPane = new TitledPane();
			VBox vBox = new VBox();
			vBox.setSpacing(0);
			titledPane.setStyle(
					"-fx-border-width: 1;" + 
							"-fx-border-insets: 5;" +
							"-fx-border-color: #a5ada7;" +
							"-fx-background-color:#ffffff;");
              
			
			

			hBoxOfDateandTime.getChildren().addAll(labelforDate, labelforstatus, labelfortotalTime, labelforTime, imageViewPlus, imageViewMinus);

			titledPane.setOnMouseClicked((MouseEvent event) -> _lambda$createTrackEntryBoxes$17(event));
			
			trackEntryBlock.setStyle("-fx-border-width: 0;"
					+"-fx-border-insets: 5;"
					+"-fx-border-color: #a5ada7;");
			trackEntryBlock.setPadding( new Insets(5, 3, 5, 5) );
            
			if(!labelforTime.getText().equals("00:00:00")) {
				vBox.getChildren().add(hBoxOfDateandTime);
				titledPane.setGraphic(hBoxOfDateandTime);
				titledPane.setContent(vBox);
				trackEntryBlock.getPanes().add(titledPane);
			}
			 CreateBreakandTrackentryBoxes(attendDateafterParse, titledPane, vBox, AttendenceAnchorPane1, statusName, Status_color);
			 titledPane.expandedProperty().addListener((obs, wasExpanded, isNowExpanded) ->
				    _lambda$createTrackEntryBoxes$18(imageViewMinus, imageViewPlus, obs, wasExpanded, isNowExpanded));
			
			
		} catch (Exception e) {
		}
	}
	
}
