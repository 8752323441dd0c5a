package AddTaskScreen;

import Dashboard.DashboardController;

import Database.DatabaseOffline;

import EditProject.ChannelEntity;
import EditProject.CurrencyEntity;
import EditProject.EditProjectController;
import EditProject.LocationEntity;
import EditProject.StatusEntity;

import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import ProjectScreen.ProjectEntity;

import Utility.UtilityClass;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.concurrent.Task;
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
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Popup;
import javafx.util.StringConverter;

public class AddTaskController implements Initializable {

    @FXML
    AnchorPane addTaskAnchorPane;
    @FXML
    ComboBox projectComboBox;
    @FXML
    TextField taskRate,hours,taskName,decriptionBox;
    @FXML
    RadioButton yesForBillable, NoForBillable,yesForAssign,noForAssign;
    @FXML
    DatePicker startDatePicker, endDatePicker;
    @FXML
    ImageView Loader;
    ToggleGroup toggleGroup=new ToggleGroup();
    ToggleGroup toggleGroup2=new ToggleGroup();
    ProjectEntity projectEntity;
    boolean isClicked;
    String result;

     ArrayList<LocationEntity> locationList = new ArrayList<>();
     ArrayList<ChannelEntity> channelList = new ArrayList<>();
     ArrayList<StatusEntity> statusList = new ArrayList<>();
     ArrayList<CurrencyEntity> currencyList = new ArrayList<>();
     StatusEntity statusEntity;
     LocationEntity locationEntity;
     CurrencyEntity currencyEntity;
     ChannelEntity channelEntity;
     
    SimpleDateFormat formatter1;
     Date projectEndDate;
     Date projectStartDate;
      LoginController login=new LoginController();
    public AddTaskController(ProjectEntity projectEntityFromPreviousScreen) {
        this.projectEntity = projectEntityFromPreviousScreen;
    }

    public void ActionOnCancelButon() throws IOException {
        System.err.println("-------ActionOnCancelButon--------");
        this.addTaskAnchorPane.getChildren().clear();
        Node node = FXMLLoader.load(getClass().getResource("/ProjectScreen/project.fxml"));
        this.addTaskAnchorPane.getChildren().setAll(node);
    }

    public void ActionOnSaveButton() throws ParseException {
        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {

                Loader.setVisible(true);
                SaveButton();

                return null;
            }

            @Override
            protected void succeeded() {
                try {

                    if ("success".equalsIgnoreCase(result)) {
                        ActionOnCancelButon();
                    }
                 
                    Loader.setVisible(false);
                } catch (IOException ex) {
                    Logger.getLogger(EditProjectController.class.getName()).log(Level.SEVERE, null, ex);
                } 
            }

            @Override
            protected void failed() {
                Loader.setVisible(false);
                isClicked = false;
                Logger.getLogger(AddTaskController.class.getName()).log(Level.SEVERE, null, getException());
                CallTheCustomPopUp(UtilityClass.getLocalizationFilter("Warning"));
            }

        };
        
        Thread thread = new Thread(panelTask);
        thread.start();
    }

    public void SaveButton() throws ParseException {
        System.err.println("-------SaveButton----------");
        if (!(isClicked)) {

            isClicked = true;
            result = null;
                         if ((projectComboBox.getValue() == null || projectComboBox.getValue().equals("") || projectComboBox.getValue().equals(UtilityClass.getLocalizationFilter("SelectProject")))) {

                String msg = UtilityClass.getLocalizationFilter("ProjectRequired");
                CallTheCustomPopUp(msg);
                isClicked = false;
                return;

            }

            if (taskName.getText().trim().equalsIgnoreCase("") || taskName.getText().trim().length() < 1) {

                String msg =UtilityClass.getLocalizationFilter("TaskNameRequired");
                CallTheCustomPopUp(msg);
                isClicked = false;
                return;

            }
           
                
          if (taskRate.isVisible()) {
            if (taskRate.getText().trim().equalsIgnoreCase("") || taskRate.getText().trim().length() < 1) {

                String msg = UtilityClass.getLocalizationFilter("TaskRateRequired");
                CallTheCustomPopUp(msg);
                isClicked = false;
                return;

            }
                   String ProjectRate= UtilityClass.getUnLocalizedStringNumber(taskRate.getText());
            
                        try {
                            float projectRate = Float.parseFloat(ProjectRate);
                            if (projectRate < 0 || projectRate > 99999) {
                                String msg = UtilityClass.getLocalizationFilter("TaskRateShouldBeBetween");
                                CallTheCustomPopUp(msg);
                                isClicked = false;
                                return;
                            }
                        } catch (NumberFormatException e) {
                            String msg = UtilityClass.getLocalizationFilter("TaskRateMustBeNumeric");
                            CallTheCustomPopUp(msg);
                            isClicked = false;
                            return;
                        }
                    }
            
                


            if (hours.getText().trim().equalsIgnoreCase("") || hours.getText().trim().length() < 1) {

                String msg = UtilityClass.getLocalizationFilter("TaskHourRequired");
                CallTheCustomPopUp(msg);
                isClicked = false;
                return;

            }

            if (startDatePicker.getValue() == null || startDatePicker.getValue().equals("") || String.valueOf(startDatePicker.getValue()).length() < 1) {

                String msg = UtilityClass.getLocalizationFilter("StartDateRequired");
                CallTheCustomPopUp(msg);
                isClicked = false;
                return;
            }
           System.out.println(startDatePicker.getValue());
           
            if (endDatePicker.getValue() == null || endDatePicker.getValue().equals("") || String.valueOf(endDatePicker.getValue()).length() < 1) {

                String msg = UtilityClass.getLocalizationFilter("EndDateRequired");
                CallTheCustomPopUp(msg);
                isClicked = false;
                return;
            }
            
            
             if (!startDatePicker.getValue().equals("")) {
          
             try {
                 System.err.println("12345");
                                Date taskEndDate = formatter1.parse(String.valueOf(startDatePicker.getValue()));
                                if(taskEndDate.before(projectStartDate)) {
                                    String msg = UtilityClass.getLocalizationFilter("TaskCanNotBeginBeforeProjectDate");
                                    CallTheCustomPopUp(msg);
                                    isClicked = false;
                                    return;
                                    
                                }
                            } catch (Exception e) {
                                System.out.println("Exception " + e);
                            }
           
                         
                    }
             
              if (!endDatePicker.getValue().equals("")) {
          
             try {
                 System.err.println("12345");
                                Date taskEndDate = formatter1.parse(String.valueOf(endDatePicker.getValue()));
                                if(projectEndDate.before(taskEndDate)) {
                                    String msg = UtilityClass.getLocalizationFilter("TaskCanNotEndAfterProjectDate");
                                    CallTheCustomPopUp(msg);
                                    isClicked = false;
                                    return;
                                    
                                }
                            } catch (Exception e) {
                                System.out.println("Exception " + e);
                            }
           
                         
                    }

            String TaskName = "";
            String TaskRate ="";
            String TaskHour ="";
            String Startdate="";
            String Startend ="";
            int IsBillable;
            int IsHourly;
            
             TaskName = taskName.getText();
              TaskRate = UtilityClass.getUnLocalizedStringNumber(taskRate.getText());
              if(TaskRate.equalsIgnoreCase("")){TaskRate="0";}
             TaskHour = UtilityClass.getUnLocalizedStringNumber(hours.getText());
               
              SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
   
        Date dateStart = inputFormat.parse(String.valueOf(startDatePicker.getValue()));
     
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
        String outputStartDate = outputFormat.format(dateStart);
         Startdate = UtilityClass.userDateFormatMMDDYYYY(outputStartDate);
        
        Date dateEnd = inputFormat.parse(String.valueOf(endDatePicker.getValue()));
        String outputEndDate = outputFormat.format(dateEnd);
        Startend = UtilityClass.userDateFormatMMDDYYYY(outputEndDate);
        String desc="";
            
        if(!decriptionBox.getText().equalsIgnoreCase("Description")){
          desc = decriptionBox.getText();
          desc=desc.replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\u2019", "&apos;");
            
            
        }
        IsBillable=0;
        IsHourly=0;
        if(yesForBillable.isSelected()){
            IsBillable=1;
        }
         if(yesForAssign.isSelected()){
            IsHourly=1;
        }
         
            try {
                JSONObject object = new JSONObject();
               
                object.put("TaskId","0");
                object.put("TaskName", TaskName);
                object.put("TaskRate", TaskRate);
                object.put("TaskHour", TaskHour);
                object.put("Description", desc);
                object.put("PlanStartDate",Startdate);
                object.put("PlanEndDate",Startend);
                object.put("ProjectId",projectEntity.getProjectId());
                object.put("IsBillable", IsBillable);
                object.put("IsGlobal", IsHourly);
                if (login.getLogin().getUserId()==null) {
                    object.put("CreatedBy", DatabaseOffline.UserIdOffilne);
                    object.put("ModifiedBy", DatabaseOffline.UserIdOffilne);    
                    object.put("CompanyId", DatabaseOffline.CompanyIdOffline);
                } else {
                    object.put("CreatedBy", login.getLogin().getUserId());
                    object.put("ModifiedBy", login.getLogin().getUserId());
                    object.put("CompanyId", login.getLogin().getCompanyId());
                }
                object.put("StatusId", 1001);
               
                System.err.println("Add Task ++++++++++++++++++Object" + object);

                JSONObject jsonObject = new JSONObject();
                System.out.println("_____Post API____" + jsonObject);
                jsonObject = UtilityClass.getJsonObjectFromString(UtilityClass.postValidate(object, "task"));
                System.out.println("_____Post API____" + jsonObject);
                try {
                    result= jsonObject.getString("StatusMsg");
                } catch (JSONException ex) {
                   System.out.println("Exception  "+ex);
                   
                }
            } catch (JSONException e) {
                System.out.println("Exception " + e);
              
            }
       
            isClicked = false;
                 System.out.println("____________Result______________" + result);
                    if (!("success".equalsIgnoreCase(result))) {
                       
                         CallTheCustomPopUp("Warning");
                        isClicked = false;
                        return;
                    }
                    String msg=UtilityClass.getLocalizationFilter("TaskSuccessfullyAdded");
                    CallTheCustomPopUp(msg);
                    isClicked = false;
        }
        
        
    }

    public void CallTheCustomPopUp(String Message) {
        if (!Platform.isFxApplicationThread()) { // Save/Update run in a background Task; a Popup shows only on the FX thread
            Platform.runLater(() -> CallTheCustomPopUp(Message));
            return;
        }

        final Popup popup = new Popup();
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
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
        popup.getContent().addAll(label, AnchorPaneForPopUp);
        
        label.setPrefWidth(930);
        label.setPrefHeight(747);
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
      
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        EventHandler<ActionEvent> eventonOK = (ActionEvent event) -> {
            popup.hide();

        };

        imageViewCross.setOnMouseClicked((MouseEvent event) -> {
            popup.hide();

        });

        ok.setOnAction(eventonOK);

        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(),
                DashboardController.TimerStage.getY());
        DashboardController.TimerStage.focusedProperty().addListener((Observable observable) -> {
            popup.hide();
        });

    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        StringConverter<LocalDate> converter = new CustomDateConverter();
         startDatePicker.setConverter(converter);
         endDatePicker.setConverter(converter);
         yesForBillable.setToggleGroup(toggleGroup);
         NoForBillable.setToggleGroup(toggleGroup);
         NoForBillable.setSelected(true);
         yesForAssign.setToggleGroup(toggleGroup2);
         noForAssign.setToggleGroup(toggleGroup2);
         noForAssign.setSelected(true);
         
         projectComboBox.getItems().add(projectEntity.getProjectName());
         // SaveButton checks the task's dates (picker values, yyyy-MM-dd) against the project's (MM/dd/yyyy from Project/List)
         formatter1 = new SimpleDateFormat("yyyy-MM-dd");
         try {
             projectStartDate = new SimpleDateFormat("MM/dd/yyyy").parse(projectEntity.getPlanStartDate());
             projectEndDate = new SimpleDateFormat("MM/dd/yyyy").parse(projectEntity.getPlanEndDate());
         } catch (ParseException ex) {
             System.err.println("Project dates not read: " + ex);
         }
                
    }
    
        public class CustomDateConverter extends StringConverter<LocalDate> {

        private final String pattern = "MM/dd/yyyy";
        private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

        @Override
        public String toString(LocalDate date) {
            if (date != null) {
                return dateFormatter.format(date);
            } else {
                return "";
            }
        }

        @Override
        public LocalDate fromString(String string) {
            if (string != null && !string.isEmpty()) {
                return LocalDate.parse(string, dateFormatter);
            } else {
                return null;
            }
        }
    }
}
