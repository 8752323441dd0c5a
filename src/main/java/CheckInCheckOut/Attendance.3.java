package CheckInCheckOut;

import Database.DatabaseOffline;
import Entity.LeaveDetailsEntity;
import Entity.TimeSheetShiftDetailsEntity;

import LoginScreen.HttpConnectionLoginClass;
import LoginScreen.LoginController;

import Utility.UtilityClass;
import java.io.IOException;
import java.util.ArrayList;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;

import org.apache.log4j.Logger;

public class Attendance  implements Initializable
{
    ArrayList<TimeSheetShiftDetailsEntity> shiftDetailList = new ArrayList<>();
    ArrayList<LeaveDetailsEntity> leaveDetailsList = new ArrayList<>();
    TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity;
   
    public static String TrackedHours;
    public static int IdOfProject;
    public static String IsBillable;
    static LoginController loginController = new LoginController();
    
    //logger
    static final Logger logger = Logger.getLogger(LoginController.class.getName());

    /****Creating child boxes as per requirement on each date box****/
        public void CreateChildBoxesAsPerRequirement(VBox particularDayDataVBox, TitledPane particularDayData, String Date) throws IOException
        {
            try 
            {
                    //1-Create break child boxes
                    for (int i = 0; i <shiftDetailList.size(); i++) 
                    {

                         if (shiftDetailList.get(i).getTrackType().equals("Break")) 
                         {

                               FXMLLoader loader = new FXMLLoader(getClass().getResource("/TaldaLor/BreakChildBoxes.fxml"));
                               AnchorPane anchorPaneOfChildBoxFromView = loader.load();
                               loader.getController();
                               Label breakTypeValue = (Label) loader.getNamespace().get("breakTypeValue");
                               Label breakDurationValue = (Label) loader.getNamespace().get("breakDurationValue");
                               Label breakTimeValue = (Label) loader.getNamespace().get("breakTimeValue");
                               Label exceededTimeValue = (Label) loader.getNamespace().get("exceededTimeValue");
                               ImageView deleteBreakButton = (ImageView) loader.getNamespace().get("deleteBreakButton");
                               ImageView bilableOrNot = (ImageView) loader.getNamespace().get("bilableOrNot");
                               Label breakIdLabel = new Label();
                               breakIdLabel.setText(String.valueOf(shiftDetailList.get(i).getTrackId()));
                               breakTypeValue.setText(shiftDetailList.get(i).getTrackDescription());
                               breakDurationValue.setText(HHMMSS(Integer.parseInt(shiftDetailList.get(i).getTrackHours())));
                               breakTimeValue.setText(shiftDetailList.get(i).getTimeDuration());
                               exceededTimeValue.setText(HHMMSS(Integer.parseInt(shiftDetailList.get(i).getExceedBreak())));
                               anchorPaneOfChildBoxFromView.setStyle("-fx-padding: 2;"
                                            + "-fx-border-color: black;"
                                            + "-fx-border-radius: 0;"
                                            + "-fx-border-style: solid inside;"//solid,hidden,inset
                                            + "-fx-background-color:#ffffff;"
                                            + "-fx-border-insets: 0;" + "-fx-border-width: 2;");
                               // check break is billable or not
                               if (!shiftDetailList.get(i).getIsBillable().equals("false")) 
                               {
                                   bilableOrNot.setVisible(true);
                               }
                               VBox.setMargin(anchorPaneOfChildBoxFromView, new Insets(5, 10, 5, 10));
                               particularDayDataVBox.getChildren().add(anchorPaneOfChildBoxFromView);
                               // to delete break row
                               deleteBreakButton.setOnMouseClicked(event -> _lambda$CreateChildBoxesAsPerRequirement$9(breakIdLabel, event));
                        }
                    }
                    //2- Neither leave nor timesheet entries: show no record message
                    if (leaveDetailsList.size() < 1 && shiftDetailList.size() < 1) 
                    {
                       System.err.println("NO Record...");
                       AnchorPane anchorPaneForNoRecords = new AnchorPane();
                       Label labelForNoRecordsFound = new Label(UtilityClass.getLocalizationFilter("NoRecord"));
                       labelForNoRecordsFound.setLayoutX(240);
                       labelForNoRecordsFound.setLayoutY(25);
                       labelForNoRecordsFound.setStyle("-fx-font: 18 arial;");
                       labelForNoRecordsFound.setTextFill(Paint.valueOf("red"));
                               
                       anchorPaneForNoRecords.getChildren().addAll(labelForNoRecordsFound); 
                       anchorPaneForNoRecords.setStyle("-fx-padding: 7;"
                                        + "-fx-background-color:#ffffff;"
                                        + "-fx-border-insets: 0;");

                       VBox.setMargin(anchorPaneForNoRecords, new Insets(5, 10, 5, 10));
                       particularDayDataVBox.getChildren().add(anchorPaneForNoRecords);
                       particularDayData.setContent(particularDayDataVBox);

                    }
                    //3- Only timesheet entries, no leave
                    if (leaveDetailsList.size() < 1 && shiftDetailList.size() >= 1)
                    {
                          System.err.println("only Shift Details");
                          // Creating child boxes for timesheet entries of respective project
                          for (int i = 0; i < shiftDetailList.size(); i++) 
                          {
                              if (shiftDetailList.get(i).getTempDate().equals(Date) && (shiftDetailList.get(i).getTrackType().equals("TimeTrack"))) 
                              {

                                    TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity = shiftDetailList.get(i);
                                    // get project id and billable info
                                    IdOfProject = timeSheetShiftDetailsEntity.getProjectId();
                                    IsBillable = timeSheetShiftDetailsEntity.getIsBillable();
                                    FXMLLoader loader = new FXMLLoader(getClass().getResource("/ElvoLor/ChildBoxes.fxml"));
                                    AnchorPane anchorPaneOfChildBoxFromView = loader.load();
                                    loader.getController();
                                    // Declared View Get Values on respective labels fields
                                    Hyperlink projectNameHyperlink = (Hyperlink) loader.getNamespace().get("projectNameHyperlink");
                                    Label taskNme = (Label) loader.getNamespace().get("taskNme");
                                    Label timeDuration = (Label) loader.getNamespace().get("timeDuration");
                                    Label description = (Label) loader.getNamespace().get("description");
                                    Label perDiem = (Label) loader.getNamespace().get("perDiem");
                                    Label perDiemLabel = (Label) loader.getNamespace().get("perdiem");
                                    Label trackedHours = (Label) loader.getNamespace().get("trackedHours");
                                    Label trackId = (Label) loader.getNamespace().get("trackId");
                                    Label StartTime = (Label) loader.getNamespace().get("startTime");
                                    Label EndTime = (Label) loader.getNamespace().get("endTime");
                                    Label pausedHourss = (Label) loader.getNamespace().get("pausedHours");
                                    Label trackedHoursInHHMMSS = (Label) loader.getNamespace().get("trackedHoursInHHMMSS");
                                    ComboBox comboBoxAMPM = (ComboBox) loader.getNamespace().get("comboBoxAMPM");
                                    ImageView deleteImage = (ImageView) loader.getNamespace().get("deleteImage");
                                   // Delete ChildBoxes of respective timesheet
                                    deleteImage.setOnMouseClicked(event -> _lambda$CreateChildBoxesAsPerRequirement$15(trackId, event));
                                    TrackedHours = timeSheetShiftDetailsEntity.getTrackHoursInDecimals();
                                    // Creating label to store start time and end time
                                    Label startTimeLabel = new Label(timeSheetShiftDetailsEntity.getStartTime());
                                    Label startTimeLabelTT = new Label(timeSheetShiftDetailsEntity.getStartTimeTT());
                                    Label endTimeLabel = new Label(timeSheetShiftDetailsEntity.getStopTime());
                                    Label endTimeLabelTT = new Label(timeSheetShiftDetailsEntity.getStopTimeTT());
                                    
                                    projectNameHyperlink.setText(timeSheetShiftDetailsEntity.getProjectName());
                                    taskNme.setText(timeSheetShiftDetailsEntity.getTaskName());
                                    timeDuration.setText(timeSheetShiftDetailsEntity.getTimeDuration());
                                    if (timeSheetShiftDetailsEntity.getTrackDescription().equals("")) 
                                    {
                                        description.setText("NO DESCRIPTION");
                                    } 
                                        else 
                                    {
                                        description.setText(timeSheetShiftDetailsEntity.getTrackDescription());
                                    }
                                    if(HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("yes")) // check per diem approved or not
                                    {
                                             perDiem.setVisible(true);
                                             perDiemLabel.setVisible(true);
                                             perDiem.setText(timeSheetShiftDetailsEntity.getPerDiem());
                                    }
                                  else if(HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("no"))
                                    {
                                             perDiem.setVisible(false);
                                             perDiemLabel.setVisible(false);
                                    }    
                                    pausedHourss.setText(timeSheetShiftDetailsEntity.getPausedHours());
                                    trackedHours.setText(timeSheetShiftDetailsEntity.getTrackHoursInDecimals());
                                    trackedHoursInHHMMSS.setText(secondsToHHMMSS(Integer.parseInt(timeSheetShiftDetailsEntity.getTrackedHoursInHHMMSS())));
                                    trackId.setText(String.valueOf(timeSheetShiftDetailsEntity.getTrackId()));
                                    StartTime.setText(timeSheetShiftDetailsEntity.getStartTime());
                                    EndTime.setText(timeSheetShiftDetailsEntity.getStopTime());
                                    comboBoxAMPM.setValue(comboBoxAMPM.getValue());
                                    projectNameHyperlink.setOnMouseClicked(event -> _lambda$CreateChildBoxesAsPerRequirement$18(pausedHourss,
                                            startTimeLabel, startTimeLabelTT, endTimeLabel, endTimeLabelTT, projectNameHyperlink,
                                            taskNme, trackId, trackedHours, timeSheetShiftDetailsEntity, Date, event));
                                    AnchorPane anchorPaneofChildBox = new AnchorPane();
                                    anchorPaneofChildBox.getChildren().addAll(anchorPaneOfChildBoxFromView);
                                    //Pause Means disbale
                                    if (Integer.parseInt(timeSheetShiftDetailsEntity.getPausedHours()) > 0) 
                                    {
                                          if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux offline")) {
                                              projectNameHyperlink.setDisable(true);
                                              anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for linux offline record
                                                    + "-fx-border-color: #009999;"
                                                    + "-fx-border-radius: 0;"
                                                    + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                    + "-fx-background-color:#ffffff;"
                                                    + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else {
                                              projectNameHyperlink.setDisable(true);
                                              anchorPaneofChildBox.setStyle("-fx-padding: 2;" // for paused records
                                                    + "-fx-border-color: black;"// black
                                                    + "-fx-border-radius: 0;"
                                                    + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                    + "-fx-background-color:#ffffff;"
                                                    + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          }
                                  } 
                                  else 
                                      {
                                          //##################################### Background designing for different types of records ###################//

                                          if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Web") || timeSheetShiftDetailsEntity.getTrackAgent().equals("web") || (timeSheetShiftDetailsEntity.getTrackAgent().equals("bulk"))) {
                                                if (loginController.getLogin().getUserId() == null) {//in offline mode get value from DB
                                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser = DatabaseOffline.AllowEditAutomaticTimeEntryUserInOffline;
                                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany = DatabaseOffline.AllowEditAutomaticTimeEntryCompanyInOffline;
                                                }
                                                //" when both company and user wise setting no" ..user not allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                                    projectNameHyperlink.setDisable(true);
                                                }

                                                //" when company wise edit setting no and user wise yes" ..user not allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                                    projectNameHyperlink.setDisable(true);
                                                }

                                                // " when company wise edit setting yes and user wise no" ..user not allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                                    projectNameHyperlink.setDisable(true);
                                                }
                                                //" when company wise edit setting yes and user wise yes" ..user allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                                    projectNameHyperlink.setDisable(false);
                                                }

                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"
                                                + "-fx-border-color: #af39d0; "// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Web_Manual")) {
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"
                                                + "-fx-border-color: #4db567;"// forest-green
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("timesheet")) {
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"// for timesheet record
                                                + "-fx-border-color: #4cb4fb;"// sky-blue
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("timesheet_mobile")) {
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"// for timesheet-mobile record
                                                + "-fx-border-color: #4cb4fb;"// sky-blue
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Xamarin")) {
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for xamarin record
                                                + "-fx-border-color: #af39d0;"// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("XamarinManual")) {
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"        // for xamarin manual record
                                                + "-fx-border-color: #4db567;"// forest-green
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux offline")) {
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for linux offline record
                                                + "-fx-border-color: #009999;"
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux")) {
                                                if (loginController.getLogin().getUserId() == null) {//in offline mode get value from DB
                                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser = DatabaseOffline.AllowEditAutomaticTimeEntryUserInOffline;
                                                    HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany = DatabaseOffline.AllowEditAutomaticTimeEntryCompanyInOffline;
                                                }
                                                //" when both company and user wise setting no" ..user not allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                                    projectNameHyperlink.setDisable(true);
                                                }

                                                //" when company wise edit setting no and user wise yes" ..user not allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                                    projectNameHyperlink.setDisable(true);
                                                }

                                                // " when company wise edit setting yes and user wise no" ..user not allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                                    projectNameHyperlink.setDisable(true);
                                                }
                                                //" when company wise edit setting yes and user wise yes" ..user allowed to edit
                                                if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                        && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                                    projectNameHyperlink.setDisable(false);
                                                }

                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for linux  record
                                                + "-fx-border-color: #af39d0;"// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("silentapp")) {
                                                anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for silent app record
                                                + "-fx-border-color: #af39d0;"// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");
                                          } else {
                                            anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for any other record
                                                    + "-fx-border-color: #d5d5c3;"
                                                    + "-fx-border-radius: 0;"
                                                    + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                    + "-fx-background-color:#ffffff;"
                                                    + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                          }
                                    }

                                    VBox.setMargin(anchorPaneofChildBox, new Insets(5, 10, 5, 10));
                                    particularDayDataVBox.getChildren().add(anchorPaneofChildBox);
                                    particularDayData.setContent(particularDayDataVBox);
                                    
                               }

                         }
                   }
                   // Creating leave child boxes only if leave exist but no timesheet entry
                   if (leaveDetailsList.size() >= 1 && shiftDetailList.size() < 1) 
                   {
                        System.err.println("Only Leave..");
                        for (LeaveDetailsEntity leaveDetailsList1 : leaveDetailsList) 
                        {
                            if (leaveDetailsList1.getDayDate().equals(Date)) 
                            {
                                AnchorPane anchorPaneForLeaveRecords = new AnchorPane();
                                Label labelForLeaveType = new Label("Leave Type : ");
                                labelForLeaveType.setLayoutX(40);
                                labelForLeaveType.setLayoutY(25);
                                labelForLeaveType.setStyle("-fx-font: 14 arial;");
                                labelForLeaveType.setStyle("-fx-font-weight:Bold;");
                                Label ValueOfLeaveType = new Label(leaveDetailsList1.getLeaveTypeName());
                                ValueOfLeaveType.setLayoutX(120);
                                ValueOfLeaveType.setLayoutY(25);
                                ValueOfLeaveType.setStyle("-fx-font: 12 arial;");
                                ValueOfLeaveType.setStyle("-fx-font-weight:Bold;");

                                Label labelForHours = new Label("Hours : ");
                                labelForHours.setLayoutX(480);
                                labelForHours.setLayoutY(25);
                                labelForHours.setStyle("-fx-font: 14 arial;");
                                labelForHours.setStyle("-fx-font-weight:Bold;");
                                Label ValueOfHours = new Label(secondsToHours(leaveDetailsList1.getLeaveHours()));
                                ValueOfHours.setLayoutX(540);
                                ValueOfHours.setLayoutY(25);
                                ValueOfHours.setStyle("-fx-font: 12 arial;");
                                ValueOfHours.setStyle("-fx-font-weight:Bold;");

                                anchorPaneForLeaveRecords.getChildren().addAll(labelForLeaveType, ValueOfLeaveType, labelForHours, ValueOfHours);
                                anchorPaneForLeaveRecords.setStyle("-fx-padding: 7;"
                                        + "-fx-background-color:#ffffff;"
                                        + "-fx-border-insets:0;"
                                        + "-fx-border-width: 1;"
                                        + "-fx-border-color: #d5d5c3;");

                                // Changing color of parent title pane i.e leave box(Holiday)
                                if(ValueOfLeaveType.getText().equals("HOLIDAY")) 
                                {
                                    particularDayData.setStyle(  "-fx-padding: 4;"   
                                    +"-fx-background-color:#ffffff;"  
                                    +"-fx-border-insets:2;"            
                                    +"-fx-border-width: 3;"           
                                    +"-fx-border-color:#ef8934;");
                                } 
                                else // for leave
                                {
                                    particularDayData.setStyle("-fx-padding: 4;"   
                                    +"-fx-background-color:#ffffff;"  
                                    +"-fx-border-insets:2;"            
                                    +"-fx-border-width: 3;"           
                                    +"-fx-border-color: #df5966;");
                                }
                                // This Margin line indicates top,right,bottom,left
                                VBox.setMargin(anchorPaneForLeaveRecords, new Insets(5, 8, 5, 8));
                                particularDayDataVBox.getChildren().add(anchorPaneForLeaveRecords);

                                particularDayData.setContent(particularDayDataVBox);

                            }
                        }
                   }
                   if (leaveDetailsList.size() >= 1 && shiftDetailList.size() >= 1) 
                   {
                        System.err.println("Both Leave & Entries..");
                          // Creating leave child boxes for given date
                        for (LeaveDetailsEntity leaveDetailsList1 : leaveDetailsList) 
                        {
                            if (leaveDetailsList1.getDayDate().equals(Date)) 
                            {

                                AnchorPane anchorPaneForLeaveRecords = new AnchorPane();
                                Label labelForLeaveType = new Label("Leave Type : ");
                                labelForLeaveType.setLayoutX(40);
                                labelForLeaveType.setLayoutY(25);
                                labelForLeaveType.setStyle("-fx-font: 14 arial;");
                                labelForLeaveType.setStyle("-fx-font-weight:Bold;");
                                Label ValueOfLeaveType = new Label(leaveDetailsList1.getLeaveTypeName());
                                ValueOfLeaveType.setLayoutX(120);
                                ValueOfLeaveType.setLayoutY(25);
                                ValueOfLeaveType.setStyle("-fx-font: 12 arial;");
                                ValueOfLeaveType.setStyle("-fx-font-weight:Bold;");

                                Label labelForHours = new Label("Hours : ");
                                labelForHours.setLayoutX(480);
                                labelForHours.setLayoutY(25);
                                labelForHours.setStyle("-fx-font: 14 arial;");
                                labelForHours.setStyle("-fx-font-weight:Bold;");
                                Label ValueOfHours = new Label(secondsToHours(leaveDetailsList1.getLeaveHours()));
                                ValueOfHours.setLayoutX(540);
                                ValueOfHours.setLayoutY(25);
                                ValueOfHours.setStyle("-fx-font: 12 arial;");
                                ValueOfHours.setStyle("-fx-font-weight:Bold;");

                                anchorPaneForLeaveRecords.getChildren().addAll(labelForLeaveType, ValueOfLeaveType, labelForHours, ValueOfHours);
                                anchorPaneForLeaveRecords.setStyle("-fx-padding: 7;"
                                        + "-fx-background-color:#ffffff;"
                                        + "-fx-border-insets:0;"
                                        + "-fx-border-width: 1;"
                                        + "-fx-border-color: #d5d5c3;");
                                // This Margin line indicates top,right,bottom,left
                                VBox.setMargin(anchorPaneForLeaveRecords, new Insets(5, 8, 5, 8));
                                // Changing color of parent title pane i.e leave box(Holiday)

                                if (ValueOfLeaveType.getText().equals("HOLIDAY")) 
                                {
                                    particularDayData.setStyle("-fx-padding: 4;"   
                                        +"-fx-background-color:#ffffff;"  
                                        +"-fx-border-insets:2;"            
                                        +"-fx-border-width: 3;"           
                                        +"-fx-border-color:#ef8934;");
                                } 
                                else {
                                        particularDayData.setStyle("-fx-padding: 4;"   
                                    +"-fx-background-color:#ffffff;"  
                                    +"-fx-border-insets:2;"            
                                    +"-fx-border-width: 3;"           
                                    +"-fx-border-color: #df5966;");
                                }
                                particularDayDataVBox.getChildren().add(anchorPaneForLeaveRecords);
                                particularDayData.setContent(particularDayDataVBox);
                        
                            }

                        }
                        // Creating child boxes for timesheet entries of respective project
                        for (int i = 0; i < shiftDetailList.size(); i++) 
                        {
                            if (shiftDetailList.get(i).getTempDate().equals(Date) && (shiftDetailList.get(i).getTrackType().equals("TimeTrack"))) {

                                TimeSheetShiftDetailsEntity timeSheetShiftDetailsEntity = shiftDetailList.get(i);
                                // get project id and billable info
                                IdOfProject = timeSheetShiftDetailsEntity.getProjectId();
                                IsBillable = timeSheetShiftDetailsEntity.getIsBillable();
                                FXMLLoader loader = new FXMLLoader(getClass().getResource("/ElvoLor/ChildBoxes.fxml"));
                                AnchorPane anchorPaneOfChildBoxFromView = loader.load();
                                loader.getController();
                                
                                // Declared View Get Values on respective labels fields
                                Hyperlink projectNameHyperlink = (Hyperlink) loader.getNamespace().get("projectNameHyperlink");
                                Label taskNme = (Label) loader.getNamespace().get("taskNme");
                                Label timeDuration = (Label) loader.getNamespace().get("timeDuration");
                                Label description = (Label) loader.getNamespace().get("description");
                                Label perDiem = (Label) loader.getNamespace().get("perDiem");
                                Label perDiemLabel = (Label) loader.getNamespace().get("perdiem");
                                Label trackedHours = (Label) loader.getNamespace().get("trackedHours");
                                Label trackId = (Label) loader.getNamespace().get("trackId");
                                Label StartTime = (Label) loader.getNamespace().get("startTime");
                                Label EndTime = (Label) loader.getNamespace().get("endTime");
                                ComboBox comboBoxAMPM = (ComboBox) loader.getNamespace().get("comboBoxAMPM");
                                Label pausedHourss = (Label) loader.getNamespace().get("pausedHours");
                                Label trackedHoursInHHMMSS = (Label) loader.getNamespace().get("trackedHoursInHHMMSS");
                                ImageView deleteImage = (ImageView) loader.getNamespace().get("deleteImage");
                                //to delete particular row
                                deleteImage.setOnMouseClicked(event -> _lambda$CreateChildBoxesAsPerRequirement$24(trackId, event));

                                TrackedHours = timeSheetShiftDetailsEntity.getTrackHoursInDecimals();
                                // Creating label to store start time and end time
                                Label startTimeLabel = new Label(timeSheetShiftDetailsEntity.getStartTime());
                                Label startTimeLabelTT = new Label(timeSheetShiftDetailsEntity.getStartTimeTT());
                                Label endTimeLabel = new Label(timeSheetShiftDetailsEntity.getStopTime());
                                Label endTimeLabelTT = new Label(timeSheetShiftDetailsEntity.getStopTimeTT());

                                projectNameHyperlink.setText(timeSheetShiftDetailsEntity.getProjectName());
                                trackedHoursInHHMMSS.setText(secondsToHHMMSS(Integer.parseInt(timeSheetShiftDetailsEntity.getTrackedHoursInHHMMSS())));
                                taskNme.setText(timeSheetShiftDetailsEntity.getTaskName());
                                timeDuration.setText(timeSheetShiftDetailsEntity.getTimeDuration());
                                if (timeSheetShiftDetailsEntity.getTrackDescription().equals("")) {
                                    description.setText("NO DESCRIPTION");
                                } else {
                                    description.setText(timeSheetShiftDetailsEntity.getTrackDescription());
                                }
                                if(HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("yes")) // check per diem approved or not
                                {
                                     perDiem.setVisible(true);
                                     perDiemLabel.setVisible(true);
                                     perDiem.setText(timeSheetShiftDetailsEntity.getPerDiem());
                                }
                                 else if(HttpConnectionLoginClass.perdiemApproved.equalsIgnoreCase("no"))
                                 {
                                     perDiem.setVisible(false);
                                     perDiemLabel.setVisible(false);
                                 }
                                pausedHourss.setText(timeSheetShiftDetailsEntity.getPausedHours());
                                trackedHours.setText(timeSheetShiftDetailsEntity.getTrackHoursInDecimals());
                                trackId.setText(String.valueOf(timeSheetShiftDetailsEntity.getTrackId()));
                                StartTime.setText(timeSheetShiftDetailsEntity.getStartTime());
                                EndTime.setText(timeSheetShiftDetailsEntity.getStopTime());
                                comboBoxAMPM.setValue(comboBoxAMPM.getValue());
                                projectNameHyperlink.setOnMouseClicked(event -> _lambda$CreateChildBoxesAsPerRequirement$27(startTimeLabel,
                                        pausedHourss, startTimeLabelTT, endTimeLabel, endTimeLabelTT, projectNameHyperlink,
                                        taskNme, trackId, trackedHours, timeSheetShiftDetailsEntity, Date, event));

                                FXMLLoader collapseLoader = new FXMLLoader(getClass().getResource("/QuasaTra/Collapse.fxml"));
                                HBox HBoxOfDayDate = collapseLoader.load();
                                collapseLoader.getController();
                                AnchorPane anchorPaneofChildBox = new AnchorPane();
                                anchorPaneofChildBox.getChildren().addAll(anchorPaneOfChildBoxFromView);
                                if (Integer.parseInt(timeSheetShiftDetailsEntity.getPausedHours()) > 0) // for paused records
                                {
                                    if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux offline")) {
                                        projectNameHyperlink.setDisable(true);
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for linux offline record
                                                + "-fx-border-color: #009999;"
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else {
                                        projectNameHyperlink.setDisable(true);
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;" // for paused records
                                                + "-fx-border-color: black;"// black
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    }
                                } 
                                else 
                                {
                                    //##################################### Background designing for different types of records ###################//

                                    if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Web") || timeSheetShiftDetailsEntity.getTrackAgent().equals("web") || (timeSheetShiftDetailsEntity.getTrackAgent().equals("bulk"))) {

                                        if (loginController.getLogin().getUserId() == null) {
                                            //in offline mode get value from DB
                                            HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser = DatabaseOffline.AllowEditAutomaticTimeEntryUserInOffline;
                                            HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany = DatabaseOffline.AllowEditAutomaticTimeEntryCompanyInOffline;
                                        }
                                        //" when both company and user wise setting no" ..user not allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                            projectNameHyperlink.setDisable(true);
                                        }

                                        //" when company wise edit setting no and user wise yes" ..user not allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                            projectNameHyperlink.setDisable(true);
                                        }

                                        // " when company wise edit setting yes and user wise no" ..user allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                            projectNameHyperlink.setDisable(false);
                                        }
                                        //" when company wise edit setting yes and user wise yes" ..user allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                            projectNameHyperlink.setDisable(false);
                                        }
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"
                                                + "-fx-border-color: #af39d0; "// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Web_Manual")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"
                                                + "-fx-border-color: #4db567;"// forest-green
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("timesheet")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"// for timesheet record
                                                + "-fx-border-color: #4cb4fb;"// sky-blue
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("timesheet_mobile")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"// for timesheet-mobile record
                                                + "-fx-border-color: #4cb4fb;"// sky-blue
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Xamarin")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for xamarin record
                                                + "-fx-border-color: #af39d0;"// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("XamarinManual")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"        // for xamarin manual record
                                                + "-fx-border-color: #4db567;"// forest-green
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux offline")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for linux offline record
                                                + "-fx-border-color: #009999;"
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("Linux")) {

                                        if (loginController.getLogin().getUserId() == null) {//in offline mode get value from DB
                                            HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser = DatabaseOffline.AllowEditAutomaticTimeEntryUserInOffline;
                                            HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany = DatabaseOffline.AllowEditAutomaticTimeEntryCompanyInOffline;
                                        }
                                        //" when both company and user wise setting no" ..user not allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                            projectNameHyperlink.setDisable(true);
                                        }

                                        //" when company wise edit setting no and user wise yes" ..user not allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("no")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                            projectNameHyperlink.setDisable(true);
                                        }

                                        // " when company wise edit setting yes and user wise no" ..user allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("no")) {
                                            projectNameHyperlink.setDisable(false);
                                        }
                                        //" when company wise edit setting yes and user wise yes" ..user allowed to edit
                                        if (HttpConnectionLoginClass.AllowEditAutomaticTimeEntryCompany.contains("yes")
                                                && HttpConnectionLoginClass.AllowEditAutomaticTimeEntryUser.contains("yes")) {
                                            projectNameHyperlink.setDisable(false);
                                        }

                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for linux  record
                                                + "-fx-border-color: #af39d0;"// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    } else if (timeSheetShiftDetailsEntity.getTrackAgent().equals("silentapp")) {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for silent app record
                                                + "-fx-border-color: #af39d0;"// purple
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");
                                    } else {
                                        anchorPaneofChildBox.setStyle("-fx-padding: 2;"   // for any other record
                                                + "-fx-border-color: #d5d5c3;"
                                                + "-fx-border-radius: 0;"
                                                + "-fx-border-style: solid inside;"// solid,hidden,inset
                                                + "-fx-background-color:#ffffff;"
                                                + "-fx-border-insets: 0;" + "-fx-border-width: 2;");

                                    }
                                }

                                VBox.setMargin(anchorPaneofChildBox, new Insets(5, 10, 5, 10));
                                particularDayDataVBox.getChildren().add(anchorPaneofChildBox);
                            
                                particularDayData.setContent(particularDayDataVBox);


                            }
                    }   
                   }
             }
                catch(Exception ex)
                {
                     logger.info("Error in TimesheetController class in CreateChildBoxesAsPerRequirement Method   " +ex);
                }

       }
  
}
