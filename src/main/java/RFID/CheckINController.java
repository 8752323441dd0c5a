/*
 * Drives an RFID check-in/check-out screen: it connects to a reader on a background thread, then
 * polls it every 500 ms while scanning, shows each tag's name and time in the text area, and posts
 * every read tag as JSON to a SaveTags web endpoint. initialize starts the connection, and
 * connectToReader publishes the connected reader through the static rr that the polling task
 * reads. The Start button creates the Timer that polls, and Stop or the back pop-up's Yes cancels
 * it. tagReads, ScanningStart, chkInOut and the reader fields are shared between the FX thread,
 * the connection thread and the Timer thread. A failed upload stops the scan and shows a pop-up
 * built as an overlay on the outermost AnchorPane.
 */
package RFID;

import QuareVia.AddController;

import Database.DatabaseOffline;

import LoginScreen.LoginController;

import Utility.UtilityClass;

import com.thingmagic.Reader;
import com.thingmagic.ReaderException;
import com.thingmagic.SimpleReadPlan;
import com.thingmagic.TagProtocol;
import com.thingmagic.TagReadData;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckINController implements Initializable {

    @FXML
    private AnchorPane CheckInOutAnchorPane;
    @FXML
    private Label ConnectionType;
    @FXML
    private RadioButton Network;
    @FXML
    private RadioButton Serial;
    @FXML
    private Label Name;
    @FXML
    private TextArea decriptionBox;
    @FXML
    private Button Start;
    @FXML
    private Button Stop;
    @FXML
    private Label CheckINOut;
    @FXML
    private Label Antena1;
    @FXML
    private Label Antena2;
    @FXML
    private Label Antena3;
    @FXML
    private Label Antena4;
    @FXML
    private RadioButton CheckIn;
    @FXML
    private RadioButton CheckOut;
    @FXML
    private Label Antenna;
    @FXML
    private Label checkInTop;
    @FXML
    private Label Time;

    @FXML
    private ImageView stop;
    @FXML
    private ImageView resume;
    
    /**
     * Set true by the polling task on each run and false by Stop; the back button and the
     * upload-failure handler check it to tell whether a scan is in progress.
     */
    boolean ScanningStart = false;
    /**
     * Created anew on each Start click and cancelled by Stop or the back pop-up's Yes; its tasks
     * run on the Timer's own thread, not the FX thread.
     */
    Timer timerr;
    /**
     * Reader created and connected by connectToReader, and destroyed when leaving the screen while
     * the shared connection flag says connected.
     */
    Reader r;
    /**
     * Written by the connection task and by each polling run; saveTags posts whatever array was
     * stored last.
     */
    TagReadData[] tagReads;
    static Reader reader;
    int countOfStartBtnClick = 0;
    String connType = "";
    /**
     * Reader used by the polling task; it stays null until checkINController is called after a
     * successful connect, so polling runs before then do nothing.
     */
    static Reader rr;
    String testStr;
    String testStrDate = "";
    String testStrEmail;
    String testStrName;
    String emailId = "";
    String ipAdd = "";
    String compId;
    String port = "";
    String userId = "";
    String macAdd = "";
    /**
     * "1" means check-in and "0" check-out; saveTags parses it into the ScanType field of each
     * posted record.
     */
    String chkInOut = "1";
    String apiUrl = "";
        
    static boolean conn;
    /**
     * Port list reported by the reader; Start uses its length to decide how many antenna labels to
     * show.
     */
    public static int[] antennaList;
    /**
     * Four-digit year, month and day, then 24-hour time to the second; used on the Timer thread
     * for the displayed time.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Its getLogin() supplies the signed-in user; a null user id selects the offline credentials
     * from DatabaseOffline in saveTags.
     */
    LoginController login = new LoginController();
    /**
     * Mirrors the connection result handed to the RFID_Device_Connection singleton, which Start
     * and the back actions consult.
     */
    boolean device_Connection_CheckIN =false;
    
    /**
     * Locks the controls, shows one antenna label per reported port, connects only if the
     * singleton says no connection exists, then schedules the polling task to start at once and
     * repeat every 500 ms.
     */
    @FXML
    public void ActionOnStartButton(ActionEvent event) {

        try {
            
            Stop.setDisable(false);
            Start.setDisable(true);
            Network.setDisable(true);
            Serial.setDisable(true);
            CheckIn.setDisable(true);
            CheckOut.setDisable(true);

            // Lengths outside 1 to 4, such as 0 or 5, match no case and leave the antenna labels
            // as they were.
            switch(antennaList.length)
            {
                case 1 : 
                    Antena1.setVisible(true);
                    Antena2.setVisible(false);
                    Antena3.setVisible(false);
                    Antena4.setVisible(false);
                    break;
                case 2 : 
                    Antena1.setVisible(true);
                    Antena2.setVisible(true);
                    Antena3.setVisible(false);
                    Antena4.setVisible(false);
                    break;
                case 3 : 
                    Antena1.setVisible(true);
                    Antena2.setVisible(true);
                    Antena3.setVisible(true);
                    Antena4.setVisible(false);
                    break;
                case 4 :
                    Antena1.setVisible(true);
                    Antena2.setVisible(true);
                    Antena3.setVisible(true);
                    Antena4.setVisible(true);
                    break;
            }

        } catch (Exception ex) {
            // Reached for example when the connection task has not yet filled antennaList, so
            // reading its length throws; execution still goes on to schedule polling. The pop-up's
            // OK re-enables the controls.
            ex.printStackTrace();
            CallTheCustomPopUp(UtilityClass.getLocalizationFilter("RFIDNOTCONNECTED"));
        }

        if (connType.equals("tmr://")) {
            Serial.setDisable(true);
        } else {
            Network.setDisable(true);
        }

        // connectToReader returns at once and connects on another thread, so the first polling
        // runs can still find rr null and return early.
        if (!RFID_Device_Connection.getInstance().connection_esathiblishp()) {
            connectToReader();
        }
        
        // Runs of one Timer happen one after another on its single thread, so a slow read delays
        // the next run rather than overlapping it.
        timerr = new Timer();
        timerr.schedule(new TimerTask() {
            public void run() {          
                
                // Set before the null check, so the scan counts as running even while no reader is
                // available yet.
                ScanningStart = true;
                if (rr == null) return;
                
                System.err.println("_____________Start Reading Tag_________________" + rr+"" );
                try {
                    // Blocks for up to 500 ms collecting tags; a reader error is logged and this
                    // run ends without touching the display or uploading.
                    tagReads = rr.read(500);
                } catch (ReaderException ex) {
                    Logger.getLogger(AuditController.class.getName()).log(Level.SEVERE, null, ex);
                    return;
                }

                // Restricts the read plan to antenna port 1 with the GEN2 protocol, no filter and
                // no tag operation; it is set after this run's read, so it governs the next one.
                int[] antennaPorts = new int[1];
                antennaPorts[0] = 1;
                SimpleReadPlan plan = new SimpleReadPlan(antennaPorts, TagProtocol.GEN2, null, null, 1000);

                try {
                    rr.paramSet("/reader/read/plan", plan);
                } 
                catch (ReaderException ex) 
                {
                    // A failure to set the plan is only logged; the tags already read are still
                    // shown and uploaded.
                    Logger.getLogger(AuditController.class.getName()).log(Level.SEVERE, null, ex);
                }

                for (TagReadData p : tagReads)
                {
                    // The tag name is the text after the first colon of the first space-separated
                    // word of the read's description: for "EPC:30AB ANT:1" parts[0] is "EPC:30AB"
                    // and the name is "30AB".
                    String[] parts = p.toString().split(" ");
                    String[] tagParts = parts[0].split(":");

                    testStrName = tagParts[1];

                    Date date = new Date();
                    testStrDate = dateFormat.format(date);

                    // The formatted time is never empty, so every read tag gets a line in the text
                    // area.
                    if (testStrDate.length() > 0) {

                        String message = "";

                        Font font = new Font("Arial",Font.BOLD,14);

                        FontRenderContext frc = new FontRenderContext(new AffineTransform(), true, true);
                        // Pixel width of the name in bold 14-point Arial with antialiasing and
                        // fractional metrics, truncated to an int.
                        int textwidth = (int) (font.getStringBounds(testStrName, frc).getWidth());

                        System.err.println("Text Length is : " + textwidth);
                        String tempSpace;

                        // Pick the padding from the rendered width of the tag name.
                        if (textwidth == 160) {
                            // A width of exactly 160 gets the longer padding; any other width gets
                            // the shorter one.
                            tempSpace = "            ";

                        } else {
                            tempSpace = "          ";
                        }
                        
                        message = "  Tag Name : " + testStrName + tempSpace
                                + "                       Time : " + testStrDate;
                        // message is assigned twice, so it cannot be captured by the lambda; this
                        // single-assignment copy can.
                        String shown = message;
                        // TextArea may only be changed on the FX Application Thread, and this code
                        // runs on the Timer thread.
                        javafx.application.Platform.runLater(() -> {
                        decriptionBox.setFont(javafx.scene.text.Font.font("Arial", 15.0));
                        decriptionBox.appendText(shown);
                        decriptionBox.appendText("\n\n");
                        });
                        System.out.println("<>" + p.toString());
                    }

                }
                try {
                    // Posts every tag of this run's read after the lines are queued for display;
                    // an empty read posts nothing. A JSON or URI error is logged and polling
                    // continues.
                    saveTags();
                } catch (JSONException ex) {
                    Logger.getLogger(CheckINController.class.getName()).log(Level.SEVERE, null, ex);
                } catch (URISyntaxException ex) {
                    Logger.getLogger(CheckINController.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        }, 0, 500);

    }

    /**
     * Opens the reader on a new thread through a JavaFX Task so the UI does not block. On success
     * it records the connection in the singleton, reads the antenna ports, does one 500 ms read,
     * sets the read plan and publishes the reader to rr. On any failure it records no connection
     * and destroys the reader.
     */
    public void connectToReader() {

        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception 
            {
                
                    try
                    {
                        conn = true;
            
                        r = Reader.create(RFID_Device_Connection.readerURI());
                        r.connect();
                        
                        device_Connection_CheckIN = true;
                        RFID_Device_Connection.getInstance().setconnection_esathiblish(device_Connection_CheckIN); 

                        // A reader with no region set has its region set to North America before
                        // reading.
                        if (Reader.Region.UNSPEC == (Reader.Region) r.paramGet("/reader/region/id"))
                            r.paramSet("/reader/region/id", Reader.Region.NA);

                        antennaList = (int[]) r.paramGet("/reader/antenna/portList");
                        // Initial read whose result is only printed by size; it also fills
                        // tagReads before polling does.
                        tagReads = r.read(500);
                        int[] antennaPorts = new int[1];
        
                        antennaPorts[0] = 1;
                        SimpleReadPlan plan = new SimpleReadPlan(antennaPorts, TagProtocol.GEN2,null, null, 1000);
                        r.paramSet("/reader/read/plan", plan);
                        System.out.println("Size " + tagReads.length);
                        System.out.println("Reader 1" + r);
                        
                        System.out.println("Reader 2" + r);
                        
                        // Only after this call is rr non-null, so polling starts doing work here.
                        checkINController(r);
                        
                    }catch(Exception ex)
                    {
                        try
                        {
                         // If Reader.create itself failed, r may be null and destroy throws; the
                         // empty catch absorbs that.
                         device_Connection_CheckIN = false;
                         RFID_Device_Connection.getInstance().setconnection_esathiblish(device_Connection_CheckIN);
                         r.destroy();
                        }catch(Exception exc){
                        }
                }   

                return null;
            }

            @Override
            protected void succeeded() {

                
            }
        };

        Thread thread = new Thread(panelTask);
        thread.start();
    }

    /**
     * Stores the reader both in the instance field used for destroy and in the static one used by
     * polling.
     */
    public void checkINController(Reader read)
    { 
        r = read;
        rr = read;
        System.out.println("Reader in ManageCheckInOutConstructor " + r);
        System.out.println("Reader in ManageCheckInOutConstructor>>>>>>>>>>>>>> " + rr);
    }

    @FXML
    public void ActionOnStopButon(ActionEvent event) {
        
        try {
            rr.stopReading();
            
            Start.setDisable(false);
            Network.setDisable(false);
            Serial.setDisable(false);
            CheckIn.setDisable(false);
            CheckOut.setDisable(false);
            // Cancel prevents further runs; a run already in progress still finishes.
            timerr.cancel();
            Stop.setDisable(true);
            ScanningStart = false;
        } catch (Exception ex) {
            Start.setDisable(false);
            Network.setDisable(false);
            Serial.setDisable(false);
            CheckIn.setDisable(false);
            CheckOut.setDisable(false);
            timerr.cancel();
            Stop.setDisable(true);
            ScanningStart = false;
        }
    }

    @FXML
    public void ActionOnCheckInRadioButton() {
        chkInOut = "1";
        System.out.println("CheckIn : " + chkInOut);
    }

    @FXML
    public void ActionOnCheckOutRadioButton() {
        chkInOut = "0";
        System.out.println("CheckOut : " + chkInOut);
    }
    
    /**
     * Posts each tag in tagReads as its own JSON record over a new HTTP connection, using online
     * login data or the offline copies in DatabaseOffline. It runs on the Timer thread, and the
     * first failed request ends the loop.
     */
    public void saveTags() throws JSONException, URISyntaxException
    {
        for (TagReadData p : tagReads)
        {
            JSONObject jObj = new JSONObject();
            String EpcString = p.epcString().toString();

            String Email_Id;
            String Ip_Address;
            int CompanyId;
            int user_id;
            
            // Integer.parseInt throws NumberFormatException for a non-numeric company or user id,
            // and this method does not catch it.
            if(login.getLogin().getUserId() == null)
            {
                Email_Id = DatabaseOffline.UserEmailOffline;
                Ip_Address = DatabaseOffline.IpAdressOfflineUser;
                CompanyId = Integer.parseInt(DatabaseOffline.CompanyIdOffline);
                user_id = Integer.parseInt(DatabaseOffline.UserIdOffilne);
            }
            else
            {
                Email_Id = login.getLogin().getEmail();
                Ip_Address = login.getLogin().getIpAddress();
                CompanyId = Integer.parseInt(login.getLogin().getCompanyId());
                user_id = Integer.parseInt(login.getLogin().getUserId());
            }

            // Parses chkInOut, so a check-in posts 1 and a check-out posts 0.
            int ScanType = Integer.parseInt(chkInOut);
            String Port = AddController.portNumber1;
            int device_id = Integer.parseInt(UtilityClass.deviceId);
            String macAddress = AddController.macAddress1;

            // Local format with the same pattern as the field, used for the posted Time value.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            // These fields are overwritten per tag, so after the loop they hold the last tag
            // posted.
            testStr = " " + EpcString + "               " + Email_Id + "                    "
                    + dateFormat.format(date);
            testStrDate = dateFormat.format(date);
            testStrEmail = Email_Id;
            testStrName = EpcString;

            jObj.put("Time", dateFormat.format(date));
            jObj.put("EpcString", EpcString);
            jObj.put("Email_Id", Email_Id);
            jObj.put("Code", "");
            System.out.println("Check In OUT " + ScanType);
            jObj.put("ScanType", ScanType);
            jObj.put("CompanyId", CompanyId);
            jObj.put("Ip_Address", Ip_Address);
            jObj.put("Port", Port);
            jObj.put("device_id", device_id);
            jObj.put("user_id", user_id);
            jObj.put("Tag_Type", "RFID");
            jObj.put("Name", "xyz");
            jObj.put("EpcBluetoothAddress", macAddress);

            try {
                // A malformed base URL throws URISyntaxException out of the method, which the
                // polling task logs.
                URI uri = new URI(UtilityClass.AssetURL+"SaveTags");
                URL url = uri.toURL();

                System.out.println("URL " + url);
                System.out.println("Json Data : " + jObj);

                // The bearer token follows the same offline or online choice as the credentials
                // above.
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                conn.setRequestProperty("Accept", "application/json");

                if(login.getLogin().getUserId() == null)
                {
                    conn.setRequestProperty("Authorization", "Bearer " +  DatabaseOffline.Tokenoffline);
                }
                else
                {
                    conn.setRequestProperty("Authorization", "Bearer " +  login.getLogin().getToken());
                }

                // Needed before getOutputStream so the connection accepts a request body; the
                // try-with-resources closes the stream.
                conn.setDoOutput(true);
                try (OutputStream os = conn.getOutputStream()) {
                    byte[] input = jObj.toString().getBytes("utf-8");
                    os.write(input, 0, input.length);

                    // Asking for the response message or code sends the request and waits for the
                    // reply.
                    System.err.println("Response Message:" + conn.getResponseMessage());
                    System.err.println("Response Code:" + conn.getResponseCode());
                    // Integer division keeps only the status class: 200 or 201 gives 2 and passes,
                    // while 401 gives 4 and raises an IOException.
                    if (conn.getResponseCode() / 100 != 2) {
                        throw new IOException("Response Code:" + conn.getResponseCode());
                    }
                }

            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            } catch (ProtocolException ex) {
                ex.printStackTrace();

            } catch (IOException ex) {

                ex.printStackTrace();
                // the tag is not saved: the scan stops and says so (the pop-up's OK sets the buttons as stopped)
                javafx.application.Platform.runLater(() -> {
                    // The stop and the pop-up happen on the FX thread; ActionOnStopButon is given
                    // null because it does not read its event.
                    if (ScanningStart) {
                        ActionOnStopButon(null);
                        CallTheCustomPopUp(UtilityClass.getLocalizationFilter("PleaseTryAgain"));
                    }
                });
                // The remaining tags of this read are not posted.
                return;
            }
        }
    }
    
    /**
     * While scanning, it asks for confirmation first. Otherwise it destroys the reader if
     * connected and replaces this screen's content with the main asset screen.
     */
    public void ActionOnBackButton() throws IOException
    {
        try {
            if(ScanningStart)
            {
                String msg = UtilityClass.getLocalizationFilter("BackButton");   
                CallThePopUpForBackButton(msg);
            }
            else
            {
                if(RFID_Device_Connection.getInstance().connection_esathiblishp())
                {
                    try
                    {
                        r.destroy();
                    } 
                    catch(Exception ex)
                    {
                      ex.printStackTrace();
                    }  
                }       
                
                // Replaces the children of this screen's root pane, so the main screen is shown in
                // its place.
                Node node = FXMLLoader.load(getClass().getResource("/TalriTra/AssetMainScreen.fxml"));
                CheckInOutAnchorPane.getChildren().setAll(node);
            }       
        } 
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Shows a one-button message as an overlay: a full-size black label at 0.2 opacity dims the
     * screen under a white 368 by 208 box. OK removes the overlay and puts the controls in the
     * stopped state; the cross only removes the overlay.
     */
    public void CallTheCustomPopUp(String Message)
    {

        Label label = new Label();
        Label labelForMsg = new Label(Message);
        Label labelForHeader = new Label();

        AnchorPane AnchorPaneForPopUp = new AnchorPane();

        Button ok = new Button();
        ImageView imageForTalygen;
        imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);
        ImageView imageViewCross;
        imageViewCross = new ImageView();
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
        labelForMsg.setLayoutX(83);
        labelForMsg.setLayoutY(67);

        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }

        labelForMsg.setWrapText(true);
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);

        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);

        // The overlay is added to the outermost AnchorPane so it covers the whole window, not only
        // this screen's pane.
        AnchorPane outerAnchorPane = findOuterAnchorPane(CheckInOutAnchorPane);

        label.setPrefWidth(945);
        label.setPrefHeight(754);
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);

        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        EventHandler<ActionEvent> eventonOK = (ActionEvent event) -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            Stop.setDisable(true);
            Start.setDisable(false);
            Network.setDisable(false);
            Serial.setDisable(false);
            CheckIn.setDisable(false);
            CheckOut.setDisable(false);
        };

        imageViewCross.setOnMouseClicked(event -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        });

        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }
    
    /**
     * Shows a yes/no overlay before leaving during a scan. Yes, by button or tick image, cancels
     * polling, destroys the reader if connected, loads the main screen and removes the overlay.
     * No, the red cross image or the header cross only closes the overlay.
     */
    public void CallThePopUpForBackButton(String Message)
    {

        Label label = new Label();
        Label labelForMsg = new Label(Message);
        Label labelForHeader = new Label();

        AnchorPane AnchorPaneForPopUp = new AnchorPane();

        Button yes = new Button();
        Button no = new Button();

        ImageView imageForTalygen;
        imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);
        ImageView imageViewCross;
        imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

        ImageView imageForYesButton;
        imageForYesButton = new ImageView();
        Image imageForYes = new Image("/image/right.png");
        imageForYesButton.setImage(imageForYes);
        // The tick and red-cross images sit inside the Yes and No buttons and are added after
        // them, so they draw on top and take clicks there; they get the same handlers as the
        // buttons.
        imageForYesButton.setStyle("-fx-cursor: HAND;-fx-opacity:0.5;");

        ImageView imageForNoButton;
        imageForNoButton = new ImageView();
        Image imageForNo = new Image("/image/delete-cross-red.png");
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
        yes.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        no.setMinWidth(83);
        no.setMinHeight(30);
        no.setLayoutX(96);
        no.setLayoutY(162);
        no.setText(UtilityClass.getLocalizationFilter("NO"));
        no.setStyle("-fx-padding: 8;-fx-background-color: #D1332D;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);

        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }

        labelForMsg.setWrapText(true);
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageForNoButton,
                imageForYesButton, imageViewCross, imageForTalygen);

        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);

        AnchorPane outerAnchorPane = findOuterAnchorPane(CheckInOutAnchorPane);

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

        EventHandler<ActionEvent> eventonYes = (ActionEvent event) -> {
            // This pop-up is only shown while ScanningStart is true, which a timer run sets, so
            // timerr exists here.
            timerr.cancel();
            
            try
            {
                if(RFID_Device_Connection.getInstance().connection_esathiblishp())
                {
                    try
                    {
                        r.destroy();
                    } 
                    catch(Exception ex)
                    {
                        // A failed destroy is printed and leaving the screen still goes ahead.
                        System.err.println(ex);
                    }      
                }
                        
                Node node = FXMLLoader.load(getClass().getResource("/TalriTra/AssetMainScreen.fxml"));
                CheckInOutAnchorPane.getChildren().setAll(node);
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            }
            catch(Exception ex)
            {

            }
        };

        EventHandler<ActionEvent> eventonNo = (ActionEvent event) -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        };

        imageForYesButton.setOnMouseClicked(event -> {
            timerr.cancel();
            try
            {
                if(RFID_Device_Connection.getInstance().connection_esathiblishp())
                {
                    try
                    {
                        r.destroy();
                    } 
                    catch(Exception ex)
                    {
                        System.err.println(ex);
                    }      
                }
                
                Node node = FXMLLoader.load(getClass().getResource("/TalriTra/AssetMainScreen.fxml"));
                CheckInOutAnchorPane.getChildren().setAll(node);
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            }
            catch(Exception ex)
            {

            }
        });

        imageForNoButton.setOnMouseClicked(event -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        });

        imageViewCross.setOnMouseClicked(event -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        });

        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }
    
    // Helper method to check if the AnchorPane is the outermost one
    private static boolean isOutermostAnchorPane(Parent parent) {
        // A parent without a parent is the root of its scene graph.
        if (parent.getParent() == null) {
            return true;
        }
        return false;
    }

    // Find the outer-most AnchorPane
    public static AnchorPane findOuterAnchorPane(Node node) {
        // Starts three levels above node, so node must have at least three ancestors, then climbs
        // until it finds an AnchorPane that is the root; it returns null when the root is not an
        // AnchorPane.
        Parent parent = node.getParent().getParent().getParent();

        while (parent != null) {
            if (parent instanceof AnchorPane && isOutermostAnchorPane(parent)) {
                return (AnchorPane) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
    
    /**
     * Localizes all labels, starts connecting at once so the reader is likely ready before Start,
     * and selects Network and CheckIn as defaults. setSelected does not fire the radio buttons'
     * actions, so chkInOut keeps its initial "1".
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        ConnectionType.setText(UtilityClass.getLocalizationFilter("ConnectionType"));
        CheckINOut.setText(UtilityClass.getLocalizationFilter("CheckINOut"));
        Network.setText(UtilityClass.getLocalizationFilter("Network"));
        Serial.setText(UtilityClass.getLocalizationFilter("Serial"));
        CheckIn.setText(UtilityClass.getLocalizationFilter("CheckIn"));
        CheckOut.setText(UtilityClass.getLocalizationFilter("CheckOut"));
        Antenna.setText(UtilityClass.getLocalizationFilter("Antenna"));
        Start.setText(UtilityClass.getLocalizationFilter("Start"));
        Stop.setText(UtilityClass.getLocalizationFilter("Stop"));
        Name.setText(UtilityClass.getLocalizationFilter("Name"));
        Time.setText(UtilityClass.getLocalizationFilter("Time"));
        checkInTop.setText(UtilityClass.getLocalizationFilter("CheckINOut"));
        connectToReader();
        
        Network.setSelected(true);
        CheckIn.setSelected(true);
        
        
        // Each group makes its pair of radio buttons mutually exclusive: the connection types in
        // one and check-in/check-out in the other.
        final ToggleGroup group1 = new ToggleGroup();
        final ToggleGroup group2 = new ToggleGroup();
        
        Network.setToggleGroup(group1);
        Serial.setToggleGroup(group1);
        CheckIn.setToggleGroup(group2);
        CheckOut.setToggleGroup(group2);    
    }    

}
