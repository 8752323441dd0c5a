package GalteZa;

import Database.DatabaseOffline;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.HttpConnectionLoginClass;
import LoginScreen.LoginController;

import TimerScreen.GetAllShiftBreakListingEntity;

import Utility.UtilityClass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import org.apache.log4j.Logger;

public class TimeSheetController implements Initializable {
    

    @FXML
    AnchorPane breakScreen,TimeSheetFullScreen,TimeSheetBlankWhiteScreen;
    @FXML
    DatePicker StartDate,selectBreakDate;
    @FXML
    ComboBox userDropDown,breakComboBox;
    @FXML
    ImageView Loader;
    @FXML
    Button gettimesheet;
    @FXML
    Label TextLabel,finalHoursLabel,totalHoursLabel,breakHoursLabel,perDiemLabel,TotalHours,BreakHours,FinalTotalHours,
            Automatic,Manual,TimeSheet1,PausedResumed,Holiday,Leave,Offline;
    @FXML
    Button sendForApproval,saveAsDraft,saveBreakButton,cancelBreakButton;
    @FXML
    TextField dateTextField;
    @FXML
    Label PerdiemLABEL,selectBreak,selectDate;
    @FXML
    HBox ButtonBox,totalHoursBlock;
    
    public static int idOfSelectedUser;
    String result;
    public static JSONObject jsono = null;
    LoginController loginController = new LoginController();
    static final Logger logger = Logger.getLogger(LoginController.class.getName());
    List<GetAllShiftBreakListingEntity> listofAllShiftBreakListingEntity = new ArrayList<GetAllShiftBreakListingEntity>();
    GetAllShiftBreakListingEntity allShiftBreakListingEntity;

    

    
    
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
        Image imageminus = new Image ("/image/logo1.png");
        imageForTalygen.setImage(imageminus);

        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);
        
        
        imageForInternet.setFitWidth(108);
        imageForInternet.setFitHeight(44);
        imageForInternet.setLayoutX(130);
        imageForInternet.setLayoutY(45);

        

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
        ok.setLayoutY(168);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");
        


        labelForMsg.setPrefWidth(285);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(70);
        labelForMsg.setLayoutY(90);

        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } 
        else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        } 
        labelForMsg.setWrapText(true);
        labelForHeader.setStyle(" -fx-background-color:  #333333;");

        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);
        AnchorPaneForPopUp.getChildren().addAll(ok,labelForHeader,labelForMsg,imageViewCross
                ,imageForTalygen,imageForInternet);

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

        AnchorPane outerAnchorPane = findOuterAnchorPane(TimeSheetBlankWhiteScreen);
        EventHandler<ActionEvent> eventonOK =  (ActionEvent event) -> {
             outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        };

        imageViewCross.setOnMouseClicked((MouseEvent event) -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            saveAsDraft.setDisable(false);
            sendForApproval.setDisable(false);
        });


        ok.setOnAction(eventonOK);
        
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
        gettimesheet.setDisable(false);
        saveAsDraft.setDisable(false);
        sendForApproval.setDisable(false);
    }
  
    
    public static AnchorPane findOuterAnchorPane(Node node) {
        Parent parent = node.getParent().getParent();  // Start from the grandparent of the given node
        while (parent != null) {
            if (parent instanceof AnchorPane) {
                if (isOutermostAnchorPane(parent)) {
                    return (AnchorPane) parent;  // Found the outermost AnchorPane
                }
            }
            parent = parent.getParent();  // Move up the hierarchy
        }
        return null;  // No outermost AnchorPane found
    }

private static boolean isOutermostAnchorPane(Parent parent) {
    // The outermost pane is the one without a parent
    return parent.getParent() == null;
}

    public void BreakSaveButton() {
        System.err.println("---------BreakSaveButton------");
    }

    public void BreakCancelButton() {
        System.err.println("---------BreakCancelButton------");
        breakScreen.setVisible(false);
        TimeSheetBlankWhiteScreen.requestFocus();
    }

    public void getBreakDetails() throws JSONException, JSONException, IOException {

        breakComboBox.getItems().clear();
        listofAllShiftBreakListingEntity.clear();
        breakComboBox.setValue("Select Break");

        try {

            String urlString = UtilityClass.UrlForBreak + "GetAllShiftBreakListing";
            String token = loginController.getLogin().getToken();

            URI uri = new URI(urlString);
            URL url = uri.toURL();
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setRequestProperty("User-Agent", "Mozilla/5.0");
            con.setRequestProperty("Authorization", "Bearer " + token);

            int responseCode = con.getResponseCode();
            System.out.println("Response Code : " + responseCode);

            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuffer response = new StringBuffer();

            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();

            // Parse response into a string variable
            String responseString = response.toString();
            System.out.println(responseString);

            // Parse the response JSON string into a JSONObject
            JSONObject jsonResponse = new JSONObject(responseString);
            JSONArray jSONArray = jsonResponse.getJSONArray("result");
            
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jsono = jSONArray.getJSONObject(i);
                allShiftBreakListingEntity = new GetAllShiftBreakListingEntity();
                
                allShiftBreakListingEntity.setBreakDetail(jsono.getString("breakDetail"));
                allShiftBreakListingEntity.setBreakDuration(jsono.getString("breakDuration"));
                allShiftBreakListingEntity.setBreakId(jsono.getString("breakId"));
                allShiftBreakListingEntity.setCompanyId(jsono.getString("companyId"));
                allShiftBreakListingEntity.setCreatedBy(jsono.getString("createdBy"));
                allShiftBreakListingEntity.setEndTime(jsono.getString("endTime"));
                allShiftBreakListingEntity.setIsBillable(jsono.getString("isBillable"));
                allShiftBreakListingEntity.setIsPaid(jsono.getString("isPaid"));
                allShiftBreakListingEntity.setModifiedBy(jsono.getString("modifiedBy"));

                allShiftBreakListingEntity.setNumberoftimes(jsono.getString("numberoftimes"));
                allShiftBreakListingEntity.setShiftEndTime(jsono.getString("shiftEndTime"));
                allShiftBreakListingEntity.setShiftHours(jsono.getString("shiftHours"));
                allShiftBreakListingEntity.setShiftId(jsono.getString("shiftId"));

                allShiftBreakListingEntity.setShiftName(jsono.getString("shiftName"));
                allShiftBreakListingEntity.setShiftStartTime(jsono.getString("shiftStartTime"));
                allShiftBreakListingEntity.setStartTime(jsono.getString("startTime"));
                allShiftBreakListingEntity.setStatus_id(jsono.getString("status_id"));
                allShiftBreakListingEntity.setTotalRecord(jsono.getString("totalRecord"));
                listofAllShiftBreakListingEntity.add(allShiftBreakListingEntity);
                if(allShiftBreakListingEntity.getIsPaid().contains("true")){
                    breakComboBox.getItems().addAll(allShiftBreakListingEntity.getBreakDetail() +" ("+
                        allShiftBreakListingEntity.getBreakDuration()+") $ ");
                }else
                breakComboBox.getItems().addAll(allShiftBreakListingEntity.getBreakDetail()+" ("+
                 allShiftBreakListingEntity.getBreakDuration()+")");
            }

            System.out.println(jsonResponse.toString(4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ActionBreakSaveButton() throws JSONException {
            String input = (String)breakComboBox.getValue();

            String[] parts = input.split(" \\("); // Split at " ("
            String SelectedBreak = parts[0]; // The break name before " ("

            ArrayList<Integer> breakIds = new ArrayList<>(); // Use ArrayList

            for (int i = 0; i < listofAllShiftBreakListingEntity.size(); i++) {
                if (listofAllShiftBreakListingEntity.get(i).getBreakDetail().equals(SelectedBreak)) {
                    breakIds.add(Integer.valueOf(listofAllShiftBreakListingEntity.get(i).getBreakId()));
                }
            }

            JSONArray breakIdsJsonArray = new JSONArray();
            for (Integer id : breakIds) {
                breakIdsJsonArray.put(id);
            }

            JSONObject jsonObjectOfbreak = new JSONObject();
            jsonObjectOfbreak.put("BreakDate", selectBreakDate.getValue());
            jsonObjectOfbreak.put("BreakId", breakIdsJsonArray);
            jsonObjectOfbreak.put("trackAgent", "Linux");
            jsonObjectOfbreak.put("CurrentDate", loginController.getCurrentServerTime());
            try {
                URI uri = new URI(UtilityClass.UrlForBreak+"ManualBreak");
                URL url = uri.toURL();
                String result = UtilityClass.postRFID(jsonObjectOfbreak, url);
                breakComboBox.setValue("Select Break");
                JSONObject js = new JSONObject(result);
                String userMsg = js.get("userMsg").toString();
                if(userMsg.equalsIgnoreCase("SUCCESS")){
                    breakScreen.setVisible(false);
                    try {
                        Platform.runLater(() -> {
                            try {
                                ActionOfGetTimeSheet();
                            } catch (Exception ex) {

                                java.util.logging.Logger.getLogger(TimeSheetController.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        });
                        
                    
                    } 
                    catch (Exception ex) 
                    {
                         ex.printStackTrace();
                    }
                    System.err.println("Break Saved or not :--->" + result);
                } 
                else if(userMsg.equalsIgnoreCase("You cannot repeat tea  Break more than 4 time"))
                {
                    String message = UtilityClass.getLocalizationFilter("YoucannorepeateaBreak");
                    CallTheCustomPopUpDeleteBreak(message);
                    breakScreen.setVisible(false);
                }
                else if(userMsg.equalsIgnoreCase("Future entry not allowed"))
                {
                    String message = UtilityClass.getLocalizationFilter("Futureentrynotallowed");
                    CallTheCustomPopUpDeleteBreak(message);
                    breakScreen.setVisible(false);
                }
                else if(userMsg.equalsIgnoreCase("TimeEntryRunning"))
                {
                    String message = UtilityClass.getLocalizationFilter("TimeEntryRunning");
                    CallTheCustomPopUpDeleteBreak(message);
                    breakScreen.setVisible(false);
                }
                else if(userMsg.equalsIgnoreCase("BreakEntryRunning"))
                {
                    String message = UtilityClass.getLocalizationFilter("BreakEntryRunning");
                    CallTheCustomPopUpDeleteBreak(message);
                    breakScreen.setVisible(false);
                }
                else
                {
                    String message = userMsg;
                    CallTheCustomPopUpDeleteBreak(message);
                    breakScreen.setVisible(false);
                }
            } 
            catch (Exception ex) {
            java.util.logging.Logger.getLogger(TimeSheetController.class.getName()).log(Level.SEVERE, null, ex);
            }
            
    }

    public void initialize(URL url, ResourceBundle rb) {

    logger.info("_________________________________________TimeSheetController Class ____________________________________");
    Automatic.setFont(javafx.scene.text.Font.font("Arial",13));
    Manual.setFont(javafx.scene.text.Font.font("Arial",13));
    TimeSheet1.setFont(javafx.scene.text.Font.font("Arial",13));
    Leave.setFont(javafx.scene.text.Font.font("Arial",13));
    Holiday.setFont(javafx.scene.text.Font.font("Arial",13));
    PausedResumed.setFont(javafx.scene.text.Font.font("Arial",13));
    TotalHours.setFont(javafx.scene.text.Font.font("Arial",13));
    totalHoursLabel.setFont(javafx.scene.text.Font.font("Arial",13));
    BreakHours.setFont(javafx.scene.text.Font.font("Arial",13));
    breakHoursLabel.setFont(javafx.scene.text.Font.font("Arial",13));
    FinalTotalHours.setFont(javafx.scene.text.Font.font("Arial",13));
    finalHoursLabel.setFont(javafx.scene.text.Font.font("Arial",13));
    PerdiemLABEL.setFont(javafx.scene.text.Font.font("Arial",13));
    perDiemLabel.setFont(javafx.scene.text.Font.font("Arial",13));

        
    Task<Void> panelTask = new Task<Void>() {
        @Override 
        protected Void call() throws Exception {
            GetUserList getUserList = new GetUserList();
            getUserList.methodToGetUserList();
            showUsersDropDown();
            getBreakDetails();
            return null; // Return null since we're not returning any result
        }

        @Override
        protected void succeeded() {
            // Execute this code after the task completes
                        if (loginController.getLogin().getUserId() == null) {
                            userDropDown.setValue(DatabaseOffline.UserNameOffilne);
                        } 
                        else if (idOfSelectedUser == 0) {
                            userDropDown.setValue(HttpConnectionLoginClass.username);
                        } 
                        else {
                            try{
                               findUserNameById(idOfSelectedUser);
                            }
                            catch (JSONException ex) {
                                logger.info("Error in TimesheetController class in initiliaze  " + ex);
                            }
                        }
        }
    };
    
    // Execute the task on a background thread
    Thread thread = new Thread(panelTask);
    thread.start();
    
        
        
        TextLabel.setText(UtilityClass.getLocalizationFilter("ClickonGetTimeSheetButtontoviewTimeSheet"));
        StartDate.setValue(LocalDate.now());
        userDropDown.setStyle("-fx-font: 13px \"Arial\";");
        
        if(UtilityClass.network()){
            if(loginController.getLogin().getUserId()==null){
            userDropDown.setValue(DatabaseOffline.UserNameOffilne);
            } else {
            userDropDown.setValue(HttpConnectionLoginClass.username);
            }
        }
        if(!UtilityClass.network()){
            userDropDown.setValue(DatabaseOffline.UserNameOffilne);
        }
        
        ButtonBox.setVisible(false); 
        totalHoursBlock.setVisible(false);
        Loader.setVisible(false);
        dateTextField.setVisible(false);
        TimeSheetFullScreen.setVisible(true);
        
        TotalHours.setText(UtilityClass.getLocalizationFilter("TotalHours"));
        BreakHours.setText(UtilityClass.getLocalizationFilter("BreakHours"));
        FinalTotalHours.setText(UtilityClass.getLocalizationFilter("FinalTotalHours"));
        PerdiemLABEL.setText(UtilityClass.getLocalizationFilter("TotalPerDiem"));
        saveAsDraft.setText(UtilityClass.getLocalizationFilter("SaveAsDraft"));
        sendForApproval.setText(UtilityClass.getLocalizationFilter("Sendforapproval"));
        selectBreak.setText(UtilityClass.getLocalizationFilter("selectBreak"));
        selectDate.setText(UtilityClass.getLocalizationFilter("selectDate"));
        saveBreakButton.setText(UtilityClass.getLocalizationFilter("SaveBreakButton"));
        cancelBreakButton.setText(UtilityClass.getLocalizationFilter("CancelBreakButton"));
        
        Automatic.setText(UtilityClass.getLocalizationFilter("Automatic"));
        Manual.setText(UtilityClass.getLocalizationFilter("Manual"));
        TimeSheet1.setText(UtilityClass.getLocalizationFilter("TimeSheet1"));
        PausedResumed.setText(UtilityClass.getLocalizationFilter("PausedResumed"));
        Holiday.setText(UtilityClass.getLocalizationFilter("Holiday"));
        Leave.setText(UtilityClass.getLocalizationFilter("Leave"));
        Offline.setText(UtilityClass.getLocalizationFilter("Offline"));
        gettimesheet.setText(UtilityClass.getLocalizationFilter("gettimesheet"));
        StartDate.setEditable(false);
        dateTextField.setEditable(false);
        
        try {
            TimeSheetBlankWhiteScreen.setOnMouseClicked(event -> {
                breakScreen.setVisible(false);
                breakComboBox.setValue("Select Break");
                System.err.println("*************click on Break TimeSheet Blank white screen****************");
            });
        } catch (Exception e) {
    }
    
    
      }  
}
