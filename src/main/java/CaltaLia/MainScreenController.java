/*
 * Runs the project-management screen. On start it translates the labels and tooltips, fills in the
 * company, user name and date, loads the project view and sets the user's picture. The project,
 * task and to-do tabs, and the notification view, each load an FXML view into projectAnchorPane or
 * notificationAnchorPane. Four isClick flags record which view is showing, so clicking the same
 * tab again does not reload it. A language pop-up built in code swaps the shared locale and
 * resource bundle, then LanguageCheck applies the new texts and rebuilds the project view. Other
 * handlers go back to the dashboard, open help, log out, minimize and drag the timer stage.
 */
package CaltaLia;

import Dashboard.DashboardController;

import Database.DatabaseOffline;

import JSONClasses.JSONException;

import LoginScreen.HttpConnectionLoginClass;
import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import TaskScreen.TaskController;

import TimerScreen.TimerController;

import Utility.UtilityClass;

import java.awt.Desktop;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.embed.swing.SwingFXUtils;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import javax.imageio.ImageIO;
import javax.swing.SwingWorker;

public class MainScreenController implements Initializable{
   
   @FXML
    ImageView  Loader;
   
   @FXML
   ImageView homeIcon;
   
   @FXML
   ImageView minimize;
   
   @FXML
   ImageView logoutIcon;
   
   @FXML
   ImageView  settingIcon; 
   
   
   @FXML
   ImageView help;
   
   
   @FXML
   ImageView crossButton; 
   
    @FXML
   Label projectManagementTop;
    @FXML
    Label dateTime;
    @FXML
    Label username;
    @FXML
    Label companyLabel;
    
    @FXML
    Label projectManagementLable;
    @FXML
    Label  notificationLabel;
    @FXML
    Label topNotificationLabel;
    
    @FXML
    Label leftProjectmanagementLable;
    @FXML
    Label todoList;
    
    @FXML
    Label Task;
    
    @FXML
    Label project;
    
    
   
    @FXML
    AnchorPane notificationAnchorPane;
    @FXML
    AnchorPane projectAnchorPane;
    @FXML
    AnchorPane projectManagementScreen;
    @FXML
    ImageView userimage;

    /**
     * Avatar link and gender for the current user, filled in by ImageBasedOnGenderr from either
     * the offline database values or the login data.
     */
    String  AvtarLink;  
    String gender;
    
    @FXML
    Tooltip todoListToolTip;
    @FXML
    Tooltip taskToolTip;
    @FXML
    Tooltip projectToolTip;
    @FXML
    Tooltip leftProjectMgmtToolTip;
    @FXML
    Tooltip notificationTooltip;
    
    /**
     * Static offset of the mouse press inside the scene. The drag handler subtracts it from the
     * screen position so the stage keeps its grab point: a press at scene (40,10) dragged to
     * screen (540,310) puts the stage at (500,300).
     */
    private static double x = 0;
    private static double y = 0;
    /**
     * Created here, not injected, so the same two buttons are reused each time the language pop-up
     * is built; each build puts them in a new ToggleGroup.
     */
    RadioButton English = new RadioButton();
    RadioButton Spanish = new RadioButton();
    /**
     * Public static marker set to 1 the first time the to-do tab loads; nothing in this class sets
     * it back.
     */
    public static int topToDoListClicked = 0;

    
    LoginFx loginfx = new LoginFx();
    
    /**
     * View flags: each tab method clears the other three before checking its own. At most one is
     * true after a tab loads, and a true flag makes a repeat click do nothing.
     */
    boolean isClickProject;
    boolean isClickTask;
    boolean isClickTodoList;
    boolean isClickNotification = false;
    
    LoginController login = new LoginController();
        String userImg;
        
    @FXML
    public void DraggedTheTimerScreen(MouseEvent event) {
       projectManagementLable.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // Records where in the scene the press happened, for the drag handler below.
                x = event.getSceneX();
                y = event.getSceneY();
            }
        });
        projectManagementLable.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // Moves the shared TimerStage from DashboardController, not this label's own
                // window.
                DashboardController.TimerStage.setX(event.getScreenX() - x);
                DashboardController.TimerStage.setY(event.getScreenY() - y);

            }
        });
      
    }
    
    
   @FXML
   public void ActionOnCrossButtonOnTimerScreen() throws IOException  {
       
      UtilityClass.getLocalizationFilter("LogoutMessage");
       // Shows the exit confirmation pop-up through PopUps.
       PopUps.CallThePopUpForExit();
   }
   
   @FXML
   public void screenMinimizeOnTimerScreen() {
      
       minimize.setOnMouseClicked((event) ->{
            Stage obj = (Stage)minimize.getScene().getWindow();
            obj.setIconified(true);
           
       }); 
       
      
      
     
   }
   
      @FXML
   public void ActionOnHomeIcon() throws IOException {
    
       System.out.println("_____ Home Icon Pressed ______");
      
       // Without a network the user gets the localized no-internet pop-up and the screen stays as
       // it is.
       if(!UtilityClass.network()) {
           String   msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
           PopUps.CallTheCustomPopUpForInternet(msg);
           return;
       }
       
       Loader.setVisible(true);
       // call() does no work. The Task exists so that succeeded(), which JavaFX runs on the
       // application thread, swaps the scene after Loader has become visible.
       Task<Void> panelTask = new Task<Void>(){
        
        @Override
        protected Void call() throws Exception {
           
            return null;
        }
        @Override
        protected void succeeded() {
            
             try {
                 
                 // Reuses the current window as the dashboard stage and stores it, with the new
                 // root, in LoginController's static fields for other screens.
                 LoginController.dashboardstage = (Stage) homeIcon.getScene().getWindow();
                 LoginController.dashboardroot = FXMLLoader.load(getClass().getResource("/Dashboard/Dashboard.fxml"));
                 Scene scene = new Scene( LoginController.dashboardroot);
                 // A separate DashboardController instance, not the one the FXML loader created,
                 // is called with a null event.
                 DashboardController dashboardController = new DashboardController();
                 dashboardController.DraggedTheDashBoardScreen(null);
                 LoginController.dashboardstage.setScene(scene);
                 LoginController.dashboardstage.show();
                 // Loader is hidden only after the new scene is shown; the catch branch only logs.
                 Loader.setVisible(false);
                 
             } catch (IOException ex) {
                 Logger.getLogger(TimerController.class.getName()).log(Level.SEVERE, null, ex);
             }

        }
    };
        Thread thread = new Thread(panelTask);
        thread.start();

   }
       
    /**
     * Does nothing if the notification view is already showing. Otherwise it hides the three tab
     * labels, restyles the side labels, empties projectAnchorPane and clears the other flags. This
     * all happens before the checks below, so a failed check leaves the emptied screen.
     */
    public void ActionOnNotification() throws IOException {
       
         if(!isClickNotification) {
        todoList.setVisible(false);
        Task.setVisible(false);
        project.setVisible(false);
        System.err.println("-----------------Notification Button Clicked-----------------");
        topNotificationLabel.setVisible(true);
        notificationLabel.setStyle("-fx-background-color: white; -fx-text-fill: black");
        Task.setStyle("-fx-background-color: #a3a3a3; -fx-text-fill: white ");
        leftProjectmanagementLable.setStyle("-fx-background-color: black; -fx-text-fill: white");
        project.setStyle("-fx-background-color: #a3a3a3; -fx-text-fill: white ");
        todoList.setStyle("-fx-background-color: #a3a3a3; -fx-text-fill: white ");
        projectAnchorPane.getChildren().clear();
        isClickProject = false;
        isClickTask = false;
        isClickTodoList = false;
          
            if(!UtilityClass.network()) {
                String   msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
                PopUps.CallTheCustomPopUpForInternet(msg);
                return;
            }else if(UtilityClass.network() && HttpConnectionLoginClass.disableTimeTrackDesApp!=null && HttpConnectionLoginClass.disableTimeTrackDesApp.equalsIgnoreCase("yes") &&
                    HttpConnectionLoginClass.disableTimeSheetDesApp.equalsIgnoreCase("yes")){
                String msg = UtilityClass.getLocalizationFilter("YouarenotauthorizedtouseTimerAndTimeSheet");
              PopUps.CallTheCustomPopUp(msg);
            return;
        }
    
        // SwingWorker runs doInBackground on a worker thread, then calls done() once that returns.
        NotificationTask t = new NotificationTask();
        t.execute();
         }
    
    }
/**
 * Loads the notification view. doInBackground only posts the FXML load to the JavaFX thread;
 * done() hides the loader, marks the view as shown and frees the home icon two seconds later.
 */
public class NotificationTask extends SwingWorker<Void, Void>  {
    int i;

    @Override
    protected Void doInBackground() throws Exception {
       
                // A short-lived thread whose only job is to post the load block with runLater;
                // join waits for that posting, not for the block to run.
                t = new Thread(new Runnable() {
            @Override
            public void run() {
                Platform.runLater(()->{
                    Loader.setVisible(true);
                    // Makes the home icon ignore the mouse while notifications load, so the user
                    // cannot leave mid-load; done() restores it.
                    homeIcon.setPickOnBounds(false);
                    homeIcon.setMouseTransparent(true);
                    try { 
                        // The loaded node is kept in the worker's field because the lambda cannot
                        // assign a local variable.
                        node = FXMLLoader.load(getClass().getResource("/NotificationScreen/NotificationFxml.fxml"));
                        
                    } catch (IOException ex) {
                        Logger.getLogger(MainScreenController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    notificationAnchorPane.getChildren().setAll(node);
                    notificationAnchorPane.setVisible(true);
                    
                });

                
            }

        });
        t.start();
        t.join();
        
          return null;    
    }
    Thread t;
    Node  node;
    
    @Override
    public void done() {
        
        // runLater runs blocks in the order they are posted. The load block was posted before
        // done() ran, so this block runs after the view is attached.
        Platform.runLater(() -> {
        Loader.setVisible(false);
        // isClickNotification turns true only here, so until done() runs, another click on
        // notifications starts a new load.
        isClickNotification = true;
                isClickTask = false;
                isClickTodoList = false;
                isClickProject = false;
        });
        // A separate thread waits 2000 ms without holding the JavaFX thread, then re-enables the
        // home icon through runLater.
        new Thread(() -> {
                 try {
                     Thread.sleep(2000);
                 } catch (InterruptedException ex) {
                     Logger.getLogger(MainScreenController.class.getName()).log(Level.SEVERE, null, ex);
                 }
                 Platform.runLater(() -> {
                 homeIcon.setPickOnBounds(true);
                 homeIcon.setMouseTransparent(false);
                 });
        }).start();
       
   }
    
}
     
          /**
           * Brings back the tab labels, clears and hides the notification view, then shows the
           * project tab. The project view reloads only if isClickProject is false, as it is after
           * the notification view.
           */
          public void ActionOnLeftSideProjectManagement() throws IOException {
          System.err.println("--------------------Left Side Project Management clicked--------------------");
          topNotificationLabel.setVisible(false);
          todoList.setVisible(true);
        Task.setVisible(true);
        project.setVisible(true);
         leftProjectmanagementLable.setStyle("-fx-background-color: white; -fx-text-fill: Black");
         notificationLabel.setStyle("-fx-background-color: black; -fx-text-fill: white");
         notificationAnchorPane.getChildren().clear();
         notificationAnchorPane.setVisible(false);
         TopProjectClicked(); 
      }
            
    /**
     * Loads project.fxml into projectAnchorPane; the controller comes from the FXML itself. The
     * other three flags are cleared even when the guard skips the reload.
     */
    public void TopProjectClicked() throws IOException{
         isClickTask = false;
        isClickTodoList = false;
        isClickNotification = false;
        
        if(!isClickProject) {
        System.err.println("--------------------Top Project Clicked --------------------");
              todoList.setStyle("-fx-background-color: #a3a3a3; -fx-text-fill: white ");
              topNotificationLabel.setVisible(false);
              todoList.setVisible(true);
              Task.setVisible(true);
              project.setVisible(true);
              Task.setStyle("-fx-background-color: #a3a3a3; -fx-text-fill: white ");
              project.setStyle("-fx-background-color: white; -fx-text-fill: Black");
              leftProjectmanagementLable.setStyle("-fx-background-color: white; -fx-text-fill: Black");
              notificationLabel.setStyle("-fx-background-color: black; -fx-text-fill: white");
              // Both panes are emptied before the load, so the old view is gone even if
              // FXMLLoader.load throws.
              projectAnchorPane.getChildren().clear();
              notificationAnchorPane.setVisible(false);
              notificationAnchorPane.getChildren().clear();
              Node node=FXMLLoader.load(getClass().getResource("/ProjectScreen/project.fxml"));
              projectAnchorPane.getChildren().setAll(node);
              isClickProject = true;
        }
                 
    } 
    /**
     * Loads the task view with an FXMLLoader whose controller is set in code, a TaskController
     * built with "ForAllTask". FXMLLoader refuses a second controller, so Task.fxml must not
     * declare fx:controller.
     */
    public void TopTaskClicked() throws IOException{
        isClickProject = false;
        isClickTodoList = false;
        isClickNotification = false;
        
         if(!isClickTask) {
         System.err.println("--------------------Top Task Clicked --------------------");
         todoList.setVisible(true);
              Task.setVisible(true);
              project.setVisible(true);
              todoList.setStyle("-fx-background-color: #a3a3a3; -fx-text-fill: white ");
              topNotificationLabel.setVisible(false);
              project.setStyle("-fx-background-color: #a3a3a3; -fx-text-fill: white ");
              Task.setStyle("-fx-background-color: white; -fx-text-fill: Black");
              leftProjectmanagementLable.setStyle("-fx-background-color: white; -fx-text-fill: Black");
              notificationLabel.setStyle("-fx-background-color: black; -fx-text-fill: white");
              projectAnchorPane.getChildren().clear();
              notificationAnchorPane.setVisible(false);
              notificationAnchorPane.getChildren().clear();
           FXMLLoader loadeartaskList = new FXMLLoader();
                loadeartaskList.setController(new TaskController("ForAllTask")) ;
                loadeartaskList.setLocation(getClass().getResource("/TaskScreen/Task.fxml"));
                // The root of Task.fxml must be an AnchorPane or this cast fails.
                AnchorPane anchorPaneOftaskList = (AnchorPane)loadeartaskList.load();
                projectAnchorPane.getChildren().setAll(anchorPaneOftaskList);
                isClickTask = true;
         }
                 
    } 
            
    public void TopToDoListClicked() throws IOException{
         isClickProject = false;
        isClickTask = false;
        isClickNotification = false;   
       if(!isClickTodoList) {
        topToDoListClicked=1;
        System.err.println("--------------------Top ToDo List Clicked --------------------");
              Task.setStyle("-fx-background-color: #a3a3a3; -fx-text-fill: white ");
              project.setStyle("-fx-background-color: #a3a3a3; -fx-text-fill: white ");
              topNotificationLabel.setVisible(false);
              todoList.setVisible(true);
              Task.setVisible(true);
              project.setVisible(true);
              todoList.setStyle("-fx-background-color: white; -fx-text-fill: Black");
              leftProjectmanagementLable.setStyle("-fx-background-color: white; -fx-text-fill: Black");
              notificationLabel.setStyle("-fx-background-color: black; -fx-text-fill: white");
              projectAnchorPane.getChildren().clear();
              notificationAnchorPane.setVisible(false);
              notificationAnchorPane.getChildren().clear();
              // Loader is shown and hidden around a load that runs synchronously on this thread.
              Loader.setVisible(true);
              Node node=FXMLLoader.load(getClass().getResource("/SolvaNo/ToDoList.fxml"));
              projectAnchorPane.getChildren().setAll(node);
              Loader.setVisible(false);
              isClickTodoList = true;
       }
     
    } 
    
    
     @FXML
    public void actiononSettingButton() throws IOException 
    {
        System.out.println("______ Setting Button Pressed ______");
        // Settings only opens the language pop-up.
        OpenTheLangugaeSelectorPopUp();
        
    }
        /**
         * Applies the current language's strings to the icons, labels and tooltips. It then clears
         * all four flags, so the following TopProjectClicked always rebuilds the project view in
         * that language.
         */
        public void LanguageCheck() throws IOException {
            
            
         // Tooltip.install attaches a new Tooltip on every call; the FXML tooltips further down
         // only get new text.
         Tooltip.install(settingIcon, new Tooltip(UtilityClass.getLocalizationFilter("SETTINGS")));
         Tooltip.install(help, new Tooltip(UtilityClass.getLocalizationFilter("Help")));
         Tooltip.install(logoutIcon, new Tooltip(UtilityClass.getLocalizationFilter("LOGOUT")));
         Tooltip.install(minimize, new Tooltip(UtilityClass.getLocalizationFilter("Minimize")));
         Tooltip.install(crossButton, new Tooltip(UtilityClass.getLocalizationFilter("Close")));
         
         
         projectManagementTop.setText(UtilityClass.getLocalizationFilter("projectManagementTop"));
         project.setText(UtilityClass.getLocalizationFilter("project"));
         Task.setText(UtilityClass.getLocalizationFilter("Task"));
         todoList.setText(UtilityClass.getLocalizationFilter("todoList"));
         leftProjectmanagementLable.setText(UtilityClass.getLocalizationFilter("leftProjectmanagementLable"));
         notificationLabel.setText(UtilityClass.getLocalizationFilter("notificationLabel"));
         topNotificationLabel.setText(UtilityClass.getLocalizationFilter("notificationLabel"));
         
         todoListToolTip.setText(UtilityClass.getLocalizationFilter("todoList"));
         taskToolTip.setText(UtilityClass.getLocalizationFilter("Task"));
         projectToolTip.setText(UtilityClass.getLocalizationFilter("project"));
         leftProjectMgmtToolTip.setText(UtilityClass.getLocalizationFilter("leftProjectmanagementLableToolTip"));
         notificationTooltip.setText(UtilityClass.getLocalizationFilter("notificationLabel"));
         
        isClickTask = false;
        isClickTodoList = false;
        isClickNotification = false;
        isClickProject = false;
         TopProjectClicked();
         
    }
     /**
      * Logout is handed to a freshly created TimerController rather than handled here.
      */
     public void ActionOnLogOut() throws IOException 
    {
        System.err.println("---ActionOnLogOut---");
        TimerController  timerController = new TimerController();
        timerController.ActionOnLogoutIcon();
    }
     
     @FXML
        public void ImageBasedOnGenderr()throws MalformedURLException, URISyntaxException, IOException {
          
       
   if(!UtilityClass.network()){
            // This offline branch depends on an earlier online run having written the cache file.
            String imagePath= UtilityClass.getWindowsPath()+File.separator+"loggedinuser.jpg";

            BufferedImage bufferedImage = ImageIO.read(new File(imagePath));

            BufferedImage imageCapture = bufferedImage; 

             Image fxImage = SwingFXUtils.toFXImage(imageCapture, null);

             userimage.setImage(fxImage);
        }
     else{
       
        // The avatar source follows loginfx.getUserId(): when it is null, the offline database
        // values are used, otherwise the login response.
        if(loginfx.getUserId()==null){
            
       AvtarLink = DatabaseOffline.AvatarOffline;
            gender = DatabaseOffline.GenderOffline;
        }else {
       AvtarLink = login.getLogin().getAvatar(); 
            gender = login.getLogin().getGender();
        }
       // A null or empty link falls through to the gender images; a non-empty one is fetched,
       // shown and cached, and the method returns.
       if(AvtarLink != null && !AvtarLink.equalsIgnoreCase("")) {     
             
         
             userImg=AvtarLink;
             System.out.println("UserImage : " +userImg);
            URI urii = new URI(userImg); 
            // the parsed URI as given: its path and query are already escaped
            URL url = urii.toURL();
            BufferedImage imageicon = ImageIO.read(url);
           BufferedImage imageCapture = imageicon;
           Image fxImage = SwingFXUtils.toFXImage(imageCapture, null);
           userimage.setImage(fxImage);  
          File file = new File(UtilityClass.getWindowsPath()+File.separator+ "loggedinuser.jpg");
             // Overwrites the cached picture with the downloaded one, so the next offline start
             // shows it.
             ImageIO.write(imageicon, "jpg", file);
      return;
        }
            
            // The literal is on the left, so a null gender gives false and falls through to the
            // default avatar. "M" and "F" are matched ignoring case.
            if ("M".equalsIgnoreCase(gender)) {
            Image image = new Image("/image/avatar-icon-small.jpg");
            userimage.setImage(image);
            BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
            File file = new File(UtilityClass.getWindowsPath()+File.separator+"loggedinuser.jpg");
             ImageIO.write(bufferedImage, "jpg", file);
            } else if ("F".equalsIgnoreCase(gender)) {
                 Image image = new Image("/image/avatar-female-icon-small.jpg");
            userimage.setImage(image);
            BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
            File file = new File(UtilityClass.getWindowsPath()+File.separator+"loggedinuser.jpg");
             ImageIO.write(bufferedImage, "jpg", file);
            } else {
                Image image = new Image("/image/avatar.jpg");
            userimage.setImage(image);
            BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);
            File file = new File(UtilityClass.getWindowsPath()+File.separator+"loggedinuser.jpg");
             ImageIO.write(bufferedImage, "jpg", file);
            }
        }
      
    }
        @FXML
       public void ActiononQuestionMarkOnTimerScreen() throws IOException, JSONException, URISyntaxException {
           DatabaseOffline   databaseOffline = new DatabaseOffline(); 
        System.out.println("_____ Question MARK Pressed ______");
     
    // Desktop.getDesktop throws UnsupportedOperationException where the platform has no desktop
    // support, before any branch runs.
    Desktop desktop = Desktop.getDesktop();
        if(UtilityClass.network()){
                    try {

                        // With no user type in the login data, the offline user record is loaded
                        // first and its stored type chooses the manual. A type other than the
                        // three handled opens nothing.
                        if ( login.getLogin().getUserType()==null) {
                                databaseOffline.selectAllForUser();
                            if(DatabaseOffline.UserTypeOffline.equalsIgnoreCase("NU")) {
                                URI uri = new URI("https://help.example/Upload/Demo/User%20Help%20Manual-%20NU.pdf");
                                desktop.browse(uri);
                            }else if(DatabaseOffline.UserTypeOffline.equalsIgnoreCase("CA")){
                                URI uri = new URI("https://help.example/Upload/Demo/User%20help%20Manual%20Version%203.0.pdf");
                                desktop.browse(uri);
                            }
                            else if(DatabaseOffline.UserTypeOffline.equalsIgnoreCase("PM")){
                                URI uri = new URI("https://help.example/Upload/Demo/User%20Help%20Manual-%20PM.pdf");
                                desktop.browse(uri);
                            }
                        } else if (login.getLogin().getUserType().equalsIgnoreCase("NU")) {
                            URI uri = new URI("https://help.example/Upload/Demo/User%20Help%20Manual-%20NU.pdf");
                            desktop.browse(uri);
                        } else if (login.getLogin().getUserType().equalsIgnoreCase("CA")) {
                            URI uri = new URI("https://help.example/Upload/Demo/User%20help%20Manual%20Version%203.0.pdf");
                            desktop.browse(uri);
                        } else if (login.getLogin().getUserType().equalsIgnoreCase("PM")) {
                            URI uri = new URI("https://help.example/Upload/Demo/User%20Help%20Manual-%20PM.pdf");
                            desktop.browse(uri);
                        }
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
         }else{
                Path path = Paths.get(UtilityClass.getWindowsPath() + File.separator + "downloaded_file.pdf");
                // Offline, the method throws instead of showing a message when the file is missing
                // or the platform cannot open files.
                if (!Files.exists(path)) { throw new IllegalArgumentException("File not found: " + path);
                }
                if (!desktop.isSupported(Desktop.Action.OPEN)) {
                    throw new UnsupportedOperationException("Desktop is not supported on this platform.");
                }
                desktop.open(path.toFile());
            }
    }
    
 
    /**
     * Builds the language pop-up in code. A 940x765 label at 0.2 opacity dims the screen behind a
     * white 368x208 panel at (286,269), and the panel holds the two radio buttons, OK and a close
     * icon. The overlay is added to projectManagementScreen and removed by OK or the close icon.
     */
    public void  OpenTheLangugaeSelectorPopUp(){
        Label label = new Label();
        ToggleGroup group = new ToggleGroup();
        English.setToggleGroup(group);
        Spanish.setToggleGroup(group);
        Label 	labelForHeader = new Label ();
        AnchorPane	AnchorPaneForPopUp= new AnchorPane();
        Button	ok  = new Button();
        Label	LanguageSelector  = new Label ();
    
        ImageView imageViewCross = new ImageView();
        Image	imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);
       
        ImageView imageForYesButton 	= new ImageView();
        Image	  imageForYes = new Image("/image/right.png");
        imageForYesButton.setImage(imageForYes);
        imageForYesButton.setStyle("-fx-cursor: HAND;-fx-opacity:0.5;");
        
        ImageView imageForNoButton 	= new ImageView();
        Image 	imageForNo = new Image("/image/delete-cross-red.png");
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
        
       LanguageSelector.prefWidth(212);
        LanguageSelector.prefHeight(19);
        LanguageSelector.setText(UtilityClass.getLocalizationFilter("LanguageSelector"));
         LanguageSelector.setStyle("-fx-padding: 8;-fx-text-fill: white; -fx-font: bold  15pt \"Arial\";");        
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
        English.setStyle("-fx-padding: 8;-fx-font: bold  18pt \"Arial\";-fx-cursor: HAND;");
         
        Spanish.setMinWidth(171);
        Spanish.setMinHeight(39);
        Spanish.setLayoutX(32);
        Spanish.setLayoutY(106);
        Spanish.setText("Spanish");
         Spanish.setStyle("-fx-padding: 8;-fx-font: bold  18pt \"Arial\";-fx-cursor: HAND;");
        
        ok.setMinWidth(93);
        ok.setMinHeight(30);
        ok.setLayoutX(140);
        ok.setLayoutY(167);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
       ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");
 
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
       
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);
       
        // Preselects a button so the group always has a selection when OK is pressed. The check
        // compares with the English name "Spanish", which is what getDisplayLanguage returns under
        // an English default display locale.
        if(LoginController.locale.getDisplayLanguage().equals("Spanish")) 
         Spanish.setSelected(true);
        else
        English.setSelected(true);
    
        
       
      AnchorPaneForPopUp.getChildren().addAll( English,Spanish,labelForHeader, imageForNoButton, imageForYesButton,imageViewCross,LanguageSelector,ok);
   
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
      label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");
      
      // Each handler sets its own DashboardController flag to its button's selected state and
      // leaves the other flag alone.
      EventHandler<ActionEvent> EnglishSelected = e ->{
            DashboardController.english = true;
            if(!English.isSelected())
                DashboardController.english = false;
    };
    
      EventHandler<ActionEvent> SpanishSelected = e ->{
            DashboardController.spanish = true;
            if(!Spanish.isSelected())
                DashboardController.spanish = false;
    };
     
       // OK turns the selection into UtilityClass.localeName. It then sets LoginController.locale
       // to "es" or "en", loads the matching ResourceFiles bundle into DashboardController.rb,
       // reapplies texts through LanguageCheck and closes the pop-up.
       ok.setOnMouseClicked((event)->{
           
        try{
            System.err.println(" actiononcombobox : ");
            if(Spanish.isSelected()){
                 UtilityClass.localeName="Spanish";
                         
               Spanish.setOnAction(SpanishSelected);
            } else 
            if(English.isSelected()){
                 
           UtilityClass.localeName="English";
              
          English.setOnAction(EnglishSelected);
            }
           
            
           // The match ignores case. If localeName holds neither name, the locale and bundle keep
           // their values, but texts are still reapplied.
           if(UtilityClass.localeName.equalsIgnoreCase("Spanish")) {
           LoginController.locale=Locale.forLanguageTag("es");
            System.err.println(" locale is : "+LoginController.locale);
                DashboardController.rb = ResourceBundle.getBundle("ResourceFiles.Spanish",LoginController.locale);
           }
             else if(UtilityClass.localeName.equalsIgnoreCase("English")) {
         LoginController.locale=Locale.forLanguageTag("en");
         System.err.println(" locale is : "+LoginController.locale);
                DashboardController.rb = ResourceBundle.getBundle("ResourceFiles.English",LoginController.locale);
         }
          LanguageCheck();
          
           // Removal happens only after LanguageCheck returns; if it throws, the exception is
           // logged and the pop-up stays open.
           projectManagementScreen.getChildren().remove(anchorPaneOfPopUp); 
                }
                
           catch(IOException ex) {
               Logger.getLogger(MainScreenController.class.getName()).log(Level.SEVERE, null, ex);
           }
       });
      // The close icon removes the overlay without touching the locale or bundle.
      imageViewCross.setOnMouseClicked((event)->{
           
          projectManagementScreen.getChildren().remove(anchorPaneOfPopUp); 
    });
     
      English.setOnAction(EnglishSelected);
      Spanish.setOnAction(SpanishSelected);

      // Added last, the overlay draws above everything else on the screen, and its full-size label
      // catches clicks meant for the screen behind it.
      projectManagementScreen.getChildren().add(anchorPaneOfPopUp);
        
    }     
        
         @Override
    public void initialize(URL url, ResourceBundle rb) {
        try{
         LanguageCheck();
          // Company and user name come from the offline database when the login data has no user
          // id, otherwise from the online login fields.
          if(login.getLogin().getUserId()==null){
           companyLabel.setText(DatabaseOffline.CompanyNameOffline);
           username.setText(DatabaseOffline.UserNameOffilne);
        }else {
       companyLabel.setText(LoginFx.CompanyName);
       username.setText(HttpConnectionLoginClass.username);
        }
       dateTime.setText(LoginController.DateAccordingToTimezone);
         // LanguageCheck has already loaded the project view and set isClickProject, so this call
         // finds the flag set and leaves the view as it is.
         TopProjectClicked();
         // Downloading the avatar here happens on the JavaFX thread during screen setup.
         ImageBasedOnGenderr();
          Loader.setVisible(false);
        }
        catch (IOException ex) {
          Logger.getLogger(MainScreenController.class.getName()).log(Level.SEVERE, null, ex);
       } catch (URISyntaxException ex) {       
          Logger.getLogger(MainScreenController.class.getName()).log(Level.SEVERE, null, ex);       
        }
    }
}
