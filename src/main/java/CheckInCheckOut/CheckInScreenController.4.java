package CheckInCheckOut;

import JSONClasses.JSONArray;
import JSONClasses.JSONObject;

import Utility.UtilityClass;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.chart.PieChart_2;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

public class CheckInScreenController implements Initializable {
    
    @FXML    ImageView Loader;
    @FXML    Label noRecords;

    @FXML    AnchorPane anchorPaneForGraph;
    @FXML    Accordion trackEntryBlock;
    
    JSONObject resultJson = null;
    JSONArray checkInOutArray,breakDataArray;
    String attendDate, attend_track_id,checkinString,checkoutString, statusName, statusCode, statusColor, status_bg_color;
    String attendDateafterParse = null;
    String checkinTime = null;
    String checkoutTime = null;
    long seconds,minutes,hours;
    String totalDuration,breakStart,breakStop,breakStartTimeGet,breakStopTimeGet,totalDurationOfBreak;
    long totalWorkingMillis=0,totalBreakMillis=0;
    String status_Name,Status_Color;
    
    
    public void CreateBreakandTrackentryBoxes(String Date1,TitledPane childBox, VBox box,AnchorPane pane, String statusName, String Status_color) {
        try {
            
            Label checkin,Status2,checkinTime,checkout,checkoutTime,trackIdLabel;
            Button commentbutton;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        // Create a set to track processed attend_track_ids
        Set<String> processedTrackIds = new HashSet<>();
        
        // Iterate over the main array
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");


        if(checkInOutArray.length()>0)
        {
            for (int i = 0; i < checkInOutArray.length(); i++) {
            JSONObject checkInOut = checkInOutArray.getJSONObject(i);
            
            // Extract the attend_track_id
            String attend_track_id = checkInOut.optString("attend_track_id");
            status_Name = checkInOut.optString("status_name");
            Status_Color = checkInOut.optString("status_bg_color");
            // Check if this attend_track_id has already been processed
            if (!processedTrackIds.contains(attend_track_id)) {
                processedTrackIds.add(attend_track_id); // Add to processed set

                // Iterate over the entries inside each object
                JSONArray entries = checkInOut.getJSONArray("entries");

                String tempCheckIn = null;
                String tempCheckOut = null;

                String checkinString = "", checkoutString = "";

                for (int ii = 0; ii < entries.length(); ii++) {
                    JSONObject entry = entries.getJSONObject(ii);
                    String type = entry.optString("type");
                    String datetime = entry.optString("attend_datetime");

                    if (type.equalsIgnoreCase("checkin")) {
                        tempCheckIn = datetime;
                    } else if (type.equalsIgnoreCase("checkout")) {
                        tempCheckOut = datetime;
                    }

                    // When both check-in and check-out are available, format both times
                    if (tempCheckIn != null && tempCheckOut != null) {
                        try {
                            Date checkinDate = sdf.parse(tempCheckIn);
                            Date checkoutDate = sdf.parse(tempCheckOut);

                               // Format time
                             checkinString = timeFormat.format(checkinDate);
                             checkoutString = timeFormat.format(checkoutDate);

                            tempCheckIn = null;
                            tempCheckOut = null;

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Special case: if only check-in is present
                   if (tempCheckIn != null && tempCheckOut == null) {
                            try {
                                Date checkinDate = sdf.parse(tempCheckIn);
                                checkinString = timeFormat.format(checkinDate);
                                System.out.println("Check-in: " + checkinString + ", Check-out: --");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                 }

                }
                
                // Load SyveVelChildBoxes
        FXMLLoader loaderx = new FXMLLoader(this.getClass().getResource("/RalvoBex/SyveVelChildBoxes.fxml"));
        AnchorPane anchorPaneOfChildBoxFromView = loaderx.load();
        
        checkin = (Label) loaderx.getNamespace().get("checkin");
        Status2 = (Label) loaderx.getNamespace().get("Status2");
        checkinTime = (Label) loaderx.getNamespace().get("checkinTime");
        checkout = (Label) loaderx.getNamespace().get("checkout");
        checkoutTime = (Label) loaderx.getNamespace().get("checkoutTime");
        trackIdLabel = (Label) loaderx.getNamespace().get("trackIdLabel");
        commentbutton = (Button) loaderx.getNamespace().get("commentbutton");
        
        trackIdLabel.setVisible(false);
        // Set text values
        checkinTime.setText(checkinString);
        checkoutTime.setText(checkoutString);
        trackIdLabel.setText(attend_track_id);

        // Set status text
        if (status_Name.equals("ApprovalPending")) {
            Status2.setText("Approval Pending");
        } else {
            Status2.setText(status_Name);
        }

        // Set status style
        Status2.setStyle("-fx-background-color:" + Status_color);
        Status2.setAlignment(Pos.CENTER);
        if ("#ffffff".equals(Status_Color)) {
            Status2.setStyle("-fx-font-size: 14px; -fx-text-fill: black;-fx-font-family: Arial; -fx-font-weight:Bold;-fx-background-color: " + Status_Color + ";");
        } else {
            Status2.setStyle("-fx-font-size: 14px; -fx-text-fill: white;-fx-font-family: Arial; -fx-font-weight:Bold;-fx-background-color: " + Status_Color + ";");
        }

        // Handle comment button click
commentbutton.setOnMouseClicked(event -> _lambda$CreateBreakandTrackentryBoxes$19(attend_track_id, pane, event));



        VBox.setMargin(anchorPaneOfChildBoxFromView, new Insets(0, 0, 10, 0));
        box.getChildren().add(anchorPaneOfChildBoxFromView);
        childBox.setContent(box);
           
          
             // Create a new set to track processed break IDs specific to this attend_track_id
                Set<String> processedBreakIds = new HashSet<>();
                for (int k = 0; k < breakDataArray.length(); k++) {
                    JSONObject breakEntry = breakDataArray.getJSONObject(k);
                    String trackattendanceid = breakEntry.optString("trackattendanceid");
                    String breakid="",breakname="";
                    
                    if(trackattendanceid.equals(attend_track_id))
                    {
                       
                        JSONArray TTB = breakEntry.getJSONArray("TTB");
                        for (int g = 0; g < TTB.length(); g++) {
                            JSONObject TTBValue = TTB.getJSONObject(g);
                            breakid=TTBValue.optString("breakid");
                            breakname = TTBValue.optString("breakname");
                        }
                         // Add to processed set

                        

                   
                    processedBreakIds.add(breakid);
                    String breakStart = breakEntry.optString("starttime");
                    String breakStop = breakEntry.optString("stoptime");
                    
                    
                    String breakStartTimeGet = breakStart.split("T")[1];
                    String breakStopTimeGet = breakStop.split("T")[1];
                    
                    SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
                    Date startDate = sdf1.parse(breakStartTimeGet);
                    Date stopDate = sdf1.parse(breakStopTimeGet);

                    // Check if stopDate is "00:00:00"
                        if (!(stopDate.getTime() == -19800000)) { // -5:30 hours in milliseconds
                      // Calculate the difference

                     long diffInMillis = stopDate.getTime() - startDate.getTime();

                                long seconds = (diffInMillis / 1000) % 60;
                                long minutes = (diffInMillis / (1000 * 60)) % 60;
                                long hours = (diffInMillis / (1000 * 60 * 60));

                                totalDurationOfBreak = String.format("%02d h %02d m %02d s", hours, minutes,seconds);
                          } else {
                              breakStopTimeGet =  "";
                              totalDurationOfBreak ="";
                          }

                                    
                       FXMLLoader loaderxx = new FXMLLoader(this.getClass().getResource("/BreakforCheckIn/BreakTaken.fxml"));
                          AnchorPane anchorPaneOfChildBoxFromView1 = loaderxx.load();
                          loaderxx.getController();

                          Label breakNameLable = (Label) loaderxx.getNamespace().get("breakName");
                          Label breakTime = (Label) loaderxx.getNamespace().get("breakTime");
                          Label durationLabelText = (Label) loaderxx.getNamespace().get("durationLabelText");
                          Label exceededTimeText = (Label) loaderxx.getNamespace().get("exceededTimeText");
                          Label stopTime = (Label) loaderxx.getNamespace().get("stoptime");
                          Label trackIdLabell = (Label) loaderxx.getNamespace().get("trackIdLabel");

                          Label exceededTimeLabel = (Label) loaderxx.getNamespace().get("exceededTimeLabel");
                          ImageView billabelDollar = (ImageView) loaderxx.getNamespace().get("breakBillabelDollar");

                          exceededTimeLabel.setVisible(false);
                          exceededTimeText.setVisible(false);

                          breakNameLable.setText(breakname);
                          breakTime.setText(convertTOhhmmssAMPM(breakStartTimeGet));
                          durationLabelText.setText(totalDurationOfBreak);
                          stopTime.setText(convertTOhhmmssAMPM(breakStopTimeGet));
                          trackIdLabell.setText("");
                         
                          VBox.setMargin(anchorPaneOfChildBoxFromView1, new Insets(0, 20, 10, 0));
                          box.getChildren().add(anchorPaneOfChildBoxFromView1);

            childBox.setContent(box);
                    }
                    
                    }

                }
                     
                          
           
              
            }
          // Track processed break IDs for breaks not linked to a track entry
                Set<String> processedBreakIds = new HashSet<>();
                for (int k = 0; k < breakDataArray.length(); k++) {
                    JSONObject breakEntry = breakDataArray.getJSONObject(k);
                    String trackattendanceid = breakEntry.optString("trackattendanceid");
                    String breakid="",breakname="";
                    
                    if(trackattendanceid.equals("0"))
                    {
                       
                        JSONArray TTB = breakEntry.getJSONArray("TTB");
                        for (int g = 0; g < TTB.length(); g++) {
                            JSONObject TTBValue = TTB.getJSONObject(g);
                            breakid=TTBValue.optString("breakid");
                            breakname = TTBValue.optString("breakname");
                        }
                         // Add to processed set

                      processedBreakIds.add(breakid);
                        String breakStart = breakEntry.optString("starttime");
                        String breakStop = breakEntry.optString("stoptime");
                        
                        
                        String breakStartTimeGet = breakStart.split("T")[1];
                        String breakStopTimeGet = breakStop.split("T")[1];

                        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
                        Date startDate = sdf1.parse(breakStartTimeGet);
                        Date stopDate = sdf1.parse(breakStopTimeGet);


                       FXMLLoader loaderxx = new FXMLLoader(this.getClass().getResource("/BreakforCheckIn/BreakTaken.fxml"));
                          AnchorPane anchorPaneOfChildBoxFromView1 = loaderxx.load();
                          loaderxx.getController();

                          Label breakNameLable = (Label) loaderxx.getNamespace().get("breakName");
                          Label breakTime = (Label) loaderxx.getNamespace().get("breakTime");
                          Label durationLabelText = (Label) loaderxx.getNamespace().get("durationLabelText");
                          Label exceededTimeText = (Label) loaderxx.getNamespace().get("exceededTimeText");
                          Label stopTime = (Label) loaderxx.getNamespace().get("stoptime");
                          Label trackIdLabell = (Label) loaderxx.getNamespace().get("trackIdLabel");

                          Label exceededTimeLabel = (Label) loaderxx.getNamespace().get("exceededTimeLabel");
                          ImageView billabelDollar = (ImageView) loaderxx.getNamespace().get("breakBillabelDollar");

                          exceededTimeLabel.setVisible(false);
                          exceededTimeText.setVisible(false);

                          breakNameLable.setText(breakname);
                          breakTime.setText(breakStartTimeGet);
                          durationLabelText.setText(totalDurationOfBreak);
                          stopTime.setText(breakStopTimeGet);
                          trackIdLabell.setText("");
                         
                          VBox.setMargin(anchorPaneOfChildBoxFromView1, new Insets(0, 20, 10, 0));
                          box.getChildren().add(anchorPaneOfChildBoxFromView1);

            childBox.setContent(box);
                    

                    }

                }
        }
              
            } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public String convertTOhhmmssAMPM(String timeStr)
    {
        String formattedTime = "";
        if (!(timeStr.equals(""))) {
                LocalTime time = LocalTime.parse(timeStr);

                // Define the formatter for "hh:mm:ss a"
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm:ss a");

                // Get the formatted time
                 formattedTime = time.format(formatter);
           }
        return formattedTime;
        
        
    }
    
    public void getTheDataCheckInCheckOutForPieChart(){
     try {
            String url = UtilityClass.UrlForCheckINOut + "GetCheckInOut";
            JSONObject jsonObject = UtilityClass.getJsonObjectWithToken(url);
            System.out.println("jsonObject data getTheDataCheckInCheckOut   :"+jsonObject);

            if (jsonObject != null && jsonObject.has("Result")) {
                String resultStr = jsonObject.getString("Result");
                resultJson = new JSONObject(resultStr);

                 // Handle multiple check-in/check-out records
                checkInOutArray = resultJson.getJSONArray("CheckInOutData");
                
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


                if(checkInOutArray.length()>0)
                {
                      noRecords.setVisible(false);
                  for (int j = 0; j < checkInOutArray.length(); j++) {
                     JSONObject checkInOut = checkInOutArray.getJSONObject(j);

                     attendDate = checkInOut.optString("attend_date");
                     attend_track_id = checkInOut.optString("attend_track_id");
                     statusName = checkInOut.optString("status_name");
                     statusCode = checkInOut.optString("status_code");
                     statusColor = checkInOut.optString("status_color");
                     status_bg_color = checkInOut.optString("status_bg_color");
                     
                     
                      attendDateafterParse =attendDate.split("T")[0];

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
                             }else if (type.equalsIgnoreCase("checkout")) {
                                tempCheckOut = datetime;
                                 }

                                // Calculate duration when both values are available
                            if (tempCheckIn != null && tempCheckOut != null) {
                                try {
                                    Date checkinDate = sdf.parse(tempCheckIn);
                                    Date checkoutDate = sdf.parse(tempCheckOut);

                                    long duration = checkoutDate.getTime() - checkinDate.getTime();
                                    totalWorkingMillis =duration;
                                    // Reset for next pair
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

                totalDuration = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                System.out.println("Total Working Duration: " + totalDuration);
                    }else{
                    noRecords.setVisible(true);
                    }

                
                 // Handle break data entries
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

// Calculate the difference
                            long diffInMillis = stopDate.getTime() - startDate.getTime();

// Convert the difference into hours, minutes, and seconds
                                   long seconds = (diffInMillis / 1000) % 60;
                                   long minutes = (diffInMillis / (1000 * 60)) % 60;
                                   long hours = (diffInMillis / (1000 * 60 * 60));

                                    totalDurationOfBreak = String.format("%02d h %02d m %02d s", hours, minutes,seconds);
                             System.out.println("Break " + (i + 1));
                           System.out.println("  Start Time: " +  breakStartTimeGet);
                           System.out.println("  Stop Time: " +  breakStopTimeGet);
                           
                          if (!breakStart.isEmpty() && !breakStop.isEmpty()) {
                                try {
                                    Date start = sdf.parse(breakStart);
                                    Date stop = sdf.parse(breakStop);
                                    // Difference in milliseconds
                                    long duration = stop.getTime() - start.getTime();      
                                    totalBreakMillis =duration;                             
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                         }
                         long breakSeconds = totalBreakMillis / 1000;
                         long breakHours = breakSeconds / 3600;
                         long breakMinutes = (breakSeconds % 3600) / 60;
                         long breakSecs = breakSeconds % 60;

                         String totalBreakTime = String.format("%02d:%02d:%02d", breakHours, breakMinutes, breakSecs);
                         System.out.println("Total Break Duration: " + totalBreakTime);
                     }
                 

            }



         } catch (Exception ex) {
            ex.printStackTrace();

        }
    
    
     
     
    }
    private void showPieChart(long workMillis, long breakMillis) {
    ObservableList<PieChart_2.Data> pieChartData = FXCollections.observableArrayList();

    // Set minimum visibility size (1 second) if value < 1 sec and > 0
    long workDisplaySeconds = (workMillis < 1000 && workMillis > 0) ? 1 : workMillis / 1000;
    long breakDisplaySeconds = (breakMillis < 1000 && breakMillis > 0) ? 1 : breakMillis / 1000;

    // If both are zero, assign 1 second to both so that chart still shows
    if (workDisplaySeconds == 0 && breakDisplaySeconds == 0) {
        workDisplaySeconds = 1;
        breakDisplaySeconds = 1;
    }

    String workLabel = "Work (" + formatToHHMMSS(workMillis) + ")";
    String breakLabel = "Break (" + formatToHHMMSS(breakMillis) + ")";

    pieChartData.add(new PieChart_2.Data(workLabel, workDisplaySeconds));
    pieChartData.add(new PieChart_2.Data(breakLabel, breakDisplaySeconds));

    PieChart_2 pieChart = new PieChart_2(pieChartData);
    pieChart.setLegendVisible(true);
    pieChart.setLabelsVisible(true);
    pieChart.setPrefHeight(500);
    pieChart.setPrefWidth(400);
    pieChart.setTitle("");
     pieChart.setClockwise(true);

    // Compute total
    double total = pieChart.getData().stream().mapToDouble(PieChart_2.Data::getPieValue).sum();

    // Apply chart style once
    pieChart.setStyle("-fx-pie-chart-tooltip-text-fill: black; -fx-font-size: 12px;");

    // Attach hover handlers to slice nodes
    for (PieChart_2.Data data : pieChart.getData()) {
        Node slice = data.getNode();

        slice.setOnMouseEntered(event -> _lambda$showPieChart$20(slice, data, total, event));

        slice.setOnMouseExited(event -> _lambda$showPieChart$21(slice, event));
    }

    // Add the pie chart to AnchorPane
    anchorPaneForGraph.getChildren().clear();
    anchorPaneForGraph.getChildren().add(pieChart);
}


    // Helper to format milliseconds to HH:mm:ss
    private String formatToHHMMSS(long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    
  @FXML 
void RepaintTrackEntryListing() {

    // Run on the JavaFX Application Thread
    Platform.runLater(() -> {
        // Clear the existing data in the track entry block
        trackEntryBlock.getPanes().clear();

        // Create a new Task
        Task<Void> panelTask = new Task<Void>() {
            /**
             * This method is executed on a background thread.
             * @return Void
             * @throws Exception
             */
            @Override
            protected Void call() throws Exception {
                // No background work is done here, so we just return null.
                return null;
            }

            /**
             * This method is called on the JavaFX Application Thread after the call() method successfully completes.
             */
            @Override
            protected void succeeded() {
                try {
                    // Reset tracking fields in the controller to their initial values.
                    totalWorkingMillis = 0;
                    totalDuration = "0";

                    // Clear data from previous runs to ensure a fresh start.
                    resultJson = null;
                    checkInOutArray = null;

                    // Reload the check-in/check-out data.
                    getTheDataCheckInCheckOut();

                    // Clear the existing chart from the anchor pane before adding a new one.
                    anchorPaneForGraph.getChildren().clear();

                    // Fetch data specifically for the chart if needed.
                    getTheDataCheckInCheckOutForPieChart();

                    // Display the pie chart with the newly calculated work and break times.
                    showPieChart(totalWorkingMillis, totalBreakMillis);

                    // Hide the loading animation once the process is complete.
                    Loader.setVisible(false);
                } catch (Exception e) {
                    // Exceptions are ignored.
                }
            }
        };

        // Create a new thread to run the task and start it.
        Thread thread = new Thread(panelTask);
        thread.start();
    });
}



  
}
