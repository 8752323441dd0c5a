package CheckInCheckOut;

import Database.DatabaseOffline;

import LoginScreen.EmailValidator;
import LoginScreen.LoginController;

import Utility.UtilityClass;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import javafx.embed.swing.SwingFXUtils;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.shape.Line;

import javax.imageio.ImageIO;

public class CheckInScreenController implements Initializable {
    
    @FXML
    ImageView userimage,crossbutton,minimizeiconbutton,settingbutton,help,logoutIcon;
   
    @FXML
    Label TodayActivity,Attendence,ManualTimeEntry;

    @FXML
    AnchorPane AnchorStartEntry, ManualEntryAnchorPane, BreakScreenAnchorPane, AttendenceAnchorPane1, CheckInScreen, anchorPaneForGraph, taskListingAnchorPane;
   
    @FXML
    Line lineBlack;

    @FXML
    ScrollPane taskListingScrollScreen;

    RadioButton English = new RadioButton();
    RadioButton Spanish = new RadioButton();
    static LoginController login = new LoginController();

    @FXML
    public void ActionOnLogoutButton() throws IOException{
        System.err.println("____ Logout Button Pressed ____ ");
        
        if (UtilityClass.network() == false) {
            String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
            CallTheCustomPopUp(msg);
            return;
        }
        CallThePopUpForLogout();

        EmailValidator.StatusOfEmailPassWord=false;
    }
   
      
    @FXML
    public void actiononSettingButton() throws IOException{
        System.out.println("______ Setting Button Pressed ______");
        OpenTheLangugaeSelectorPopUp();
        checkin.setText(UtilityClass.getLocalizationFilter("Clock-In/Out"));
    }
         
    
   public void OpenTheLangugaeSelectorPopUp() {
     Label label = new Label();
        
   Label labelForHeader = new Label();
     
       ToggleGroup group = new ToggleGroup();
       English.setToggleGroup(group);
       Spanish.setToggleGroup(group); 
       
       AnchorPane AnchorPaneForPopUp = new AnchorPane();
          Button ok  = new Button();

       Label LanguageSelector = new Label();
       
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);
        
       
              
         ImageView imageForYesButton = new ImageView();
         final Image imageForYes = new Image("/image/right.png");
        imageForYesButton.setImage(imageForYes);
        imageForYesButton.setStyle("-fx-cursor: HAND;"+"-fx-opacity:0.5;");
        
        ImageView imageForNoButton = new ImageView();
        final Image imageForNo = new Image("/image/delete-cross-red.png");
        imageForNoButton.setImage(imageForNo);
        imageForNoButton.setStyle("-fx-cursor: HAND;"+"-fx-opacity:0.5;");
        
        imageForNoButton.setFitWidth(12);
        imageForNoButton.setFitHeight(12);
        imageForNoButton.setLayoutX(105);
        imageForNoButton.setLayoutY(172);
        
     
        imageForYesButton.setFitWidth(12);
        imageForYesButton.setFitHeight(12);
        imageForYesButton.setLayoutX(208);
        imageForYesButton.setLayoutY(172);
         
        LanguageSelector.prefWidth(212);
        LanguageSelector.prefHeight(19);
        LanguageSelector.setText(UtilityClass.getLocalizationFilter("LanguageSelector"));
        LanguageSelector.setStyle("-fx-padding: 8;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  15pt \"Arial\";");
        
        
        LanguageSelector.setLayoutX(10);
        LanguageSelector.setLayoutY(1);
                
        
                
  
        imageViewCross.setFitWidth(12);
        imageViewCross.setFitHeight(11);
        imageViewCross.setLayoutX(341);
        imageViewCross.setLayoutY(13);
        imageViewCross.setStyle("-fx-cursor: HAND;");
     
        
        English.setMinWidth(171);
        English.setMinHeight(39);
        
        English.setLayoutX(32);
        English.setLayoutY(56);
        English.setText("English");
       
        English.setStyle("-fx-padding: 8;"
                + "-fx-font: bold  18pt \"Arial\";"+"-fx-cursor: HAND;"  );
        
        
        Spanish.setMinWidth(171);
        Spanish.setMinHeight(39);
        
        
        Spanish.setLayoutX(32);
        Spanish.setLayoutY(106);
        Spanish.setText("Spanish");
        Spanish.setStyle("-fx-padding: 8;"
                + "-fx-font: bold  18pt \"Arial\";"+"-fx-cursor: HAND;"  );

        
        ok.setMinWidth(93);
        ok.setMinHeight(30);
        
       ok.setLayoutX(140);
        ok.setLayoutY(167);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                +"-fx-font: bold  10pt \"Arial\";"+"-fx-cursor: HAND;");
        
        
      
      labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
         labelForHeader.setPrefWidth(371);
        
        // Preselect the language currently in use
        if(LoginController.locale.getDisplayLanguage().equals("Spanish")){
             Spanish.setSelected(true);
        }
        else{
            English.setSelected(true);
        }
        
        AnchorPaneForPopUp.getChildren().addAll(English, Spanish,labelForHeader, imageForNoButton, imageForYesButton, imageViewCross, LanguageSelector,ok);
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(940);
        label.setPrefHeight(765);
       AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        // Semi-transparent overlay behind the dialog
        label.setStyle("-fx-background-color: black;"+"-fx-opacity: 0.2;");
       
        EventHandler<ActionEvent> EnglishSelected = event -> _lambda$OpenTheLangugaeSelectorPopUp$11(event);
              
     EventHandler<ActionEvent> SpanishSelected = event -> _lambda$OpenTheLangugaeSelectorPopUp$12(event);
     
     ok.setOnMouseClicked(event -> _lambda$OpenTheLangugaeSelectorPopUp$15(SpanishSelected, EnglishSelected,
             anchorPaneOfPopUp, event));
     
        imageViewCross.setOnMouseClicked(event -> _lambda$OpenTheLangugaeSelectorPopUp$16(anchorPaneOfPopUp, event));
        
        English.setOnAction(EnglishSelected);
        Spanish.setOnAction(SpanishSelected);
        CheckInScreen.getChildren().add(anchorPaneOfPopUp);
    
    }
    
    
    // Applies localized texts to the static labels, buttons and tooltips
    public void LanguageCheck(){
      try{
          Tooltip.install(settingbutton, new Tooltip(UtilityClass.getLocalizationFilter("SETTINGS")));
          Tooltip.install(help, new Tooltip(UtilityClass.getLocalizationFilter("Help")));
           Tooltip.install(logoutIcon, new Tooltip(UtilityClass.getLocalizationFilter("LOGOUT")));
            Tooltip.install(minimizeiconbutton, new Tooltip(UtilityClass.getLocalizationFilter("Minimize")));
             Tooltip.install(crossbutton, new Tooltip(UtilityClass.getLocalizationFilter("Close")));
             checkin.setText(UtilityClass.getLocalizationFilter("Clock-In/Out"));
             clockin.setText(UtilityClass.getLocalizationFilter("Clock-In/Out"));
             TodayActivity.setText(UtilityClass.getLocalizationFilter("TodayActivity"));
            Attendence.setText(UtilityClass.getLocalizationFilter("Attendence"));
            ManualTimeEntry.setText(UtilityClass.getLocalizationFilter("ManualTimeEntry"));
            clockinbutton.setText(UtilityClass.getLocalizationFilter("CLOCKIN"));
            clockoutbutton.setText(UtilityClass.getLocalizationFilter("CLOCKOUT"));
        
      }catch (Exception ex) {
         ex.printStackTrace();
      }
   }
   String AvtarLink;
   String gender;
   String userImg = "";
     @FXML
    public void ImageBasedOnGenderr() throws MalformedURLException, URISyntaxException, IOException  {
       try { 
           
         // Offline: show the cached avatar
         if(UtilityClass.network() == false){
                             String imagePath = UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg";
                             BufferedImage bufferedImage = ImageIO.read(new File(imagePath));
                             BufferedImage imageCapture = bufferedImage;
                             Image fxImage = SwingFXUtils.toFXImage(imageCapture, null);
                             userimage.setImage(fxImage);
         }
         if(UtilityClass.network()== false) return ;
          if(login.getLogin().getUserId() == null){
               AvtarLink = DatabaseOffline.AvatarOffline;
              gender = DatabaseOffline.GenderOffline;
          }else{
              AvtarLink = login.getLogin().getAvatar();
              gender = login.getLogin().getGender();
              
            }
              if(String.valueOf(AvtarLink).equalsIgnoreCase("")){
                  if ("M".equalsIgnoreCase(gender )){
                      Image image = new Image("/image/new-avatar-icon-small.jpg");
                      userimage.setImage(image);
             BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                             File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                             ImageIO.write(bufferedImage, "jpg", file);
                  }
                  else if("F".equalsIgnoreCase(gender)){
                      Image image = new Image("/image/new-avatar-female-icon-small.jpg");
                      userimage.setImage(image);
             BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                             File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                             ImageIO.write(bufferedImage, "jpg", file);
                      
                  }else{
                      Image image = new Image("/image/avatar.jpg");
                      userimage.setImage(image);
             BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                             File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                             ImageIO.write(bufferedImage, "jpg", file);
                      
                  }
              }else{
                  userImg = AvtarLink;
                    System.out.println("UserImage : "+ userImg);
                URI urii = new URI(userImg);
                URL url = urii.toURL();
                // Rebuild the URI so that the path and query get encoded
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());

                url = uri.toURL();
                BufferedImage imageicon = ImageIO.read(url);
                             BufferedImage imageCapture = imageicon;
                            Image fxImage = SwingFXUtils.toFXImage(imageCapture, null);
                            userimage.setImage(fxImage);
                            userimage.setFitWidth(53);
        userimage.setFitHeight(52);
            userimage.setPreserveRatio(false);
            userimage.setSmooth(true);
            userimage.setImage(fxImage);
             
                // Cache the avatar for offline use
                File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                ImageIO.write(imageicon, "jpg", file);
               
              }
          
          
      }catch (Exception ex){
       if ("M".equalsIgnoreCase(gender )){
         Image image = new Image("/image/new-avatar-icon-small.jpg");
            userimage.setImage(image);
            userimage.setFitWidth(30);
            userimage.setFitHeight(28);
            userimage.setLayoutY(55);
            userimage.setLayoutX(505);
            userimage.setPreserveRatio(false);
            userimage.setSmooth(true);
            userimage.setImage(image);
            
             BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                             File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                             ImageIO.write(bufferedImage, "jpg", file);
         }
                  else if("F".equalsIgnoreCase(gender)){
                      Image image = new Image("/image/new-avatar-female-icon-small.jpg");
                      userimage.setImage(image);
                       userimage.setFitWidth(53);
        userimage.setFitHeight(52);
              BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                             File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                             ImageIO.write(bufferedImage, "jpg", file);
                      
                  }
                  else{
                      Image image = new Image("/image/avatar.jpg");
                        userimage.setImage(image);
                        userimage.setFitWidth(53);
        userimage.setFitHeight(52);
         BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
                             File file = new File(UtilityClass.getWindowsPath() + File.separator + "loggedinuser.jpg");
                             ImageIO.write(bufferedImage, "jpg", file);
                      
                  }
       }
       
       
      
    }
    
   public void  CallThePopUpForLogout(){  
    String msg = UtilityClass.getLocalizationFilter("LogoutMessage");
      Label label = new Label();
      Label labelForMsg =new Label(msg);
       
       
      
       Label labelForHeader = new Label();
       
           AnchorPane AnchorPaneForPopUp = new AnchorPane();
           
        
   Button yes  = new Button();
     Button no  = new Button();
   ImageView imageForTalygen = new ImageView();
     
                final Image imageminus = new Image("/image/logo1.png");
                imageForTalygen.setImage(imageminus);
   
   ImageView imageViewCross = new ImageView();
   final Image imageCross = new Image("/image/cross.png");
    imageViewCross.setImage(imageCross);
        
            ImageView imageForYesButton = new ImageView();
         final Image imageForYes = new Image("/image/right.png");
        imageForYesButton.setImage(imageForYes);
        imageForYesButton.setStyle("-fx-cursor: HAND;"+"-fx-opacity:0.5;");
        
       ImageView imageForNoButton = new ImageView();
        final Image imageForNo = new Image("/image/delete-cross-red.png");
        imageForNoButton.setImage(imageForNo);
        imageForNoButton.setStyle("-fx-cursor: HAND;"+"-fx-opacity:0.5;");
        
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
        yes.setText(UtilityClass.getLocalizationFilter("YES"));
         yes.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                +"-fx-font: bold  10pt \"Arial\";"+"-fx-cursor: HAND;");
         
       no.setMinWidth(83);
      no.setMinHeight(30);
        
        no.setLayoutX(96);
        no.setLayoutY(162);
        no.setText(UtilityClass.getLocalizationFilter("NO"));
         no.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #D1332D;"
                + "-fx-text-fill: white; "
                +"-fx-font: bold  10pt \"Arial\";"+"-fx-cursor: HAND;");
         
         
      labelForMsg.setPrefWidth(244);
         labelForMsg.setPrefHeight(71);
         
        // Smaller font on platforms other than Mac and Windows
        if(UtilityClass.isMac()==true || UtilityClass.isWindows() == true){
            labelForMsg.setStyle("-fx-text-fill: black; "+"-fx-font: bold 10pt \"Arial\";");
        }else
        labelForMsg.setStyle("-fx-text-fill: black; "+"-fx-font: bold 8pt \"Arial\";");
         

        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);

      
       
      labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
         labelForHeader.setPrefWidth(371);
        
        AnchorPaneForPopUp.getChildren().addAll(yes,no,labelForHeader, labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
       AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(940);
        label.setPrefHeight(765);
       AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        // Semi-transparent overlay behind the dialog
        label.setStyle("-fx-background-color: black;"+"-fx-opacity: 0.2;");
       
       EventHandler<ActionEvent> eventonYes = event -> _lambda$CallThePopUpForLogout$6(anchorPaneOfPopUp, event);
              
     EventHandler<ActionEvent> eventonNo = event -> _lambda$CallThePopUpForLogout$7(anchorPaneOfPopUp, event);
     
        imageForYesButton.setOnMouseClicked(event -> _lambda$CallThePopUpForLogout$8(event));
        
        
        imageForNoButton.setOnMouseClicked(event -> _lambda$CallThePopUpForLogout$9(anchorPaneOfPopUp, event));
        
         imageViewCross.setOnMouseClicked(event -> _lambda$CallThePopUpForLogout$10(anchorPaneOfPopUp, event));
              
        
        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);
        CheckInScreen.getChildren().add(anchorPaneOfPopUp);
}
   
   
    
    @FXML
     ImageView onButtonForTrackedEntry;
    @FXML
    ImageView offButtonForTrackedEntry;
    @FXML
    Label clockin;
    @FXML
     Label checkin;
  
    @FXML
  Button clockoutbutton,clockinbutton,breaklogo;
  @FXML
  Label graphText;
  boolean IsBreakPanel;
    public void clickontodayactivity() {
        if (UtilityClass.network() == false) {
            String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
            CallTheCustomPopUp(msg);
            return;
        }
        try {
            AttendenceAnchorPane1.setVisible(false);
            ManualEntryAnchorPane.setVisible(false);
            if(IsBreakPanel){
                BreakScreenAnchorPane.setVisible(true);
              AnchorStartEntry.setVisible(false);
            }
          
            else{
                BreakScreenAnchorPane.setVisible(false);
              AnchorStartEntry.setVisible(true);
            if(clockoutbutton.isVisible()){
                breaklogo.setVisible(true);
            }
            }
            
            anchorPaneForGraph.setVisible(false);
            taskListingAnchorPane.setVisible(true);
            taskListingScrollScreen.setVisible(true);
            onButtonForTrackedEntry.setVisible(true);
            offButtonForTrackedEntry.setVisible(false);
            graphText.setText(UtilityClass.getLocalizationFilter("TableView"));
            
          lineBlack.setVisible(true);
          System.out.println("Click on Todays Activity :::: ");
          TodayActivity.setStyle("-fx-background-color: white; -fx-text-fill: black");
          ManualTimeEntry.setStyle("-fx-background-color: black; -fx-text-fill: white");
          Attendence.setStyle("-fx-background-color: black; -fx-text-fill: white");
      } catch (Exception e) {
          
      }
    }
}
