/*
 * Runs a timed RFID tag audit screen. On load it connects to a reader on a background thread,
 * records the reader's antenna ports and keeps the reader for later scans. Start schedules a
 * repeating timer task that reads tags for 500 ms and appends each tag's name and time to the text
 * area on the FX thread. On the first tick every tag is posted to SaveTags and the whole set to
 * SaveChangedTags as added; later ticks post only the difference from the previous tick's EPC
 * list. The timer thread writes the shared fields (tagReads, counters, current and previous
 * lists), and the save methods read them afterwards, so a read must come before each save. A
 * failed post stops the timer and shows a pop-up, and Back either asks for confirmation while
 * scanning or releases the reader and loads the main asset screen.
 */
package RFID;

import QuareVia.AddController;

import Database.DatabaseOffline;

import JSONClasses.JSONException;
import JSONClasses.JSONObject;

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
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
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
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

/**
 * Controller loaded from FXML: the annotated fields are injected before initialize runs, and
 * initialize sets localized captions and starts connecting to the reader.
 */
public class AuditController implements Initializable {

    /**
     * Root pane of this screen: Back replaces its children with the main asset screen, and it is
     * the starting point when searching for the outermost pane that hosts pop-ups.
     */
    @FXML
    private AnchorPane AuditFrameAnchorPane;

    /**
     * Static caption; the four labels below it are shown or hidden on each tick to match the
     * number of antenna ports.
     */
    @FXML
    private Label Antenna;
    @FXML
    private Label Antena1;
    @FXML
    private Label Antena2;
    @FXML
    private Label Antena3;
    @FXML
    private Label Antena4;
    @FXML
    private Label Name;
    /**
     * Running log of reads; each timer tick appends one entry per tag, separated by a blank line.
     */
    @FXML
    private TextArea decriptionBox;
    @FXML
    private Button Start;
    @FXML
    private Button Stop;
    @FXML
    private Label Time;
    @FXML
    private Label AuditOnTop;

    @FXML
    private ImageView stop;

    @FXML
    private ImageView resume;

    /**
     * Created anew on each Start; cancelled by Stop, by a failed post through TagsNotSaved, and by
     * a confirmed Back.
     */
    Timer timer;
    /**
     * Set true on every tick and false on Stop; TagsNotSaved and Back both test it to decide
     * whether an audit is running.
     */
    boolean ScanningStart = false;
    /**
     * Reader created and connected in connectToReader; Stop, Back and a failed connection act on
     * it.
     */
    Reader r;
    TagReadData[] tagReads;

    static Reader reader;
    int countOfStartBtnClick = 0;
    String connType = "";
    /**
     * Static copy of the connected reader set by AuditFrame; the timer task reads and reconfigures
     * through this reference.
     */
    static Reader rrr;

    String testStr;

    String testStrDate = "";
    String testStrEmail;
    String testStrName;
    String emailId = "", ipAdd = "";
    String compId;
    String port = "";
    String deviceId;
    String userId = "";
    String macAdd = "";

    String chkInOut = "0";
    String apiUrl = "";
    /**
     * Incremented once per tick; a value of 1 selects the first-scan path. Nothing in this class
     * resets it, so a second Start after Stop goes straight to the difference-only path.
     */
    int counter = 0;

    /**
     * Counts calls to saveAddedOrRemovedTags; at 1 there is no previous list to compare against,
     * so every read tag is reported as added.
     */
    int listCounter = 0;
    /**
     * Reset to zero and incremented once per element of tagReads in each saveAddedOrRemovedTags
     * call.
     */
    int saveCounter = 0;

    static boolean conn;
    /**
     * Port list read from the reader after connecting; it stays null until a connection succeeds,
     * and Start refuses to run while it is null. Being static, it keeps its value across screen
     * instances.
     */
    public static int[] antennaList;
    boolean device_Connection_Audit = false;

    /**
     * l2 holds the EPCs from the latest scan; l1 holds a copy of the previous scan's l2, refilled
     * before l2 is replaced.
     */
    List<String> l1;
    List<String> l2;

    /**
     * Rebuilt on every call to saveAddedOrRemovedTags and joined with commas into the request
     * body.
     */
    List<String> removed;
    List<String> added;

    /**
     * Four-digit year, month and day separated by slashes, then 24-hour time; used only from the
     * timer thread.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    LoginController login = new LoginController();

    /**
     * Start is disabled and Stop enabled first. If the not-connected pop-up follows, its OK button
     * restores Start; the cross leaves Start disabled.
     */
    @FXML
    private void ActionOnStartButon() {
        Start.setDisable(true);
        Stop.setDisable(false);
        // connectToReader runs on its own thread, so antennaList is checked without waiting for
        // it. The check passes only if an earlier connection, this run or a previous one, already
        // filled the static port list.
        if (RFID_Device_Connection.getInstance().connection_esathiblishp() == false) {
            connectToReader();
        }
        if (antennaList == null) {
            CallTheCustomPopUp(UtilityClass.getLocalizationFilter("RFIDNOTCONNECTED"));
            return;
        }

        timer = new Timer();

        // Delay 0 runs the first tick at once. With an interval setting of "5" the period is 5000
        // ms, scheduled as a fixed delay from the actual start of the previous tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

//-----------------------------------------------Antenna Indicator on Audit Screen----------------------------------------
                javafx.application.Platform.runLater(() -> {
                // Runs on the FX thread because the timer thread must not touch the scene graph. A
                // port list of length 2 shows Antena1 and Antena2 and hides the rest; lengths 0 or
                // above 4 match no case and leave visibility unchanged.
                switch (antennaList.length) {
                    case 1:
                        Antena1.setVisible(true);
                        Antena2.setVisible(false);
                        Antena3.setVisible(false);
                        Antena4.setVisible(false);
                        break;
                    case 2:
                        Antena1.setVisible(true);
                        Antena2.setVisible(true);
                        Antena3.setVisible(false);
                        Antena4.setVisible(false);
                        break;
                    case 3:
                        Antena1.setVisible(true);
                        Antena2.setVisible(true);
                        Antena3.setVisible(true);
                        Antena4.setVisible(false);
                        break;
                    case 4:
                        Antena1.setVisible(true);
                        Antena2.setVisible(true);
                        Antena3.setVisible(true);
                        Antena4.setVisible(true);
                        break;
                }
                });
//-----------------------------------------------Antenna Indicator on Audit Screen----------------------------------------   
                counter++;
                // Set on every tick so that TagsNotSaved and Back see an active audit from the
                // first read onward.
                ScanningStart = true;
                try {
                    // Blocks for about 500 ms and returns every tag seen. If the read throws,
                    // tagReads keeps the array from the previous tick or from connectToReader, and
                    // the rest of the tick works on that array.
                    tagReads = rrr.read(500);
                } catch (ReaderException ex) {
                    Logger.getLogger(AuditController.class.getName()).log(Level.SEVERE, null, ex);
                }
                int[] antennaPorts = new int[]{1};
                // Antenna port 1 only, Gen2 protocol, no filter or tag operation, weight 1000. It
                // is set after the read, so it governs the next tick's read.
                SimpleReadPlan plan = new SimpleReadPlan(antennaPorts, TagProtocol.GEN2, null, null, 1000);
                try {
                    rrr.paramSet("/reader/read/plan", plan);
                } catch (ReaderException ex) {
                    Logger.getLogger(AuditController.class.getName()).log(Level.SEVERE, null, ex);
                }
                // The tag name is taken from the reader's text form: the first space-separated
                // token is split on ':' and its second part kept. A first token of the form
                // key:value yields value.
                for (TagReadData p : tagReads) {
                    String[] str = p.toString().split(" ");
                    String[] tag1 = str[0].split(":");
                    testStrName = tag1[1];
//--------------------------------------------Time------------------------------------------------------------

                    Date date = new Date();
                    testStrDate = dateFormat.format(date);
//--------------------------------------------Tag name and time filling in the description box-----------------             
                    if (testStrDate.length() > 0) {
                        Font font = new Font("Arial", Font.BOLD, 14);

                        FontRenderContext frc = new FontRenderContext(new AffineTransform(), true, true);

                        // Width of the name in bold 14-point Arial, measured with antialiasing and
                        // fractional metrics. Exactly 160 px gets twelve padding spaces and any
                        // other width gets ten, so the "Time" column lines up for that width.
                        int textwidth = (int) (font.getStringBounds(testStrName, frc).getWidth());
                        System.err.println("Text Length is : " + textwidth);
                        String tempSpace = "";
                        if (textwidth == 160) {
                            tempSpace = "            ";
                        } else {
                            tempSpace = "          ";
                        }
                        String str1 = "  Tag Name : " + testStrName + tempSpace + "                       Time : " + testStrDate;
                        // str1 is captured by the lambda and appended later on the FX thread. The
                        // font is reapplied on every append.
                        javafx.application.Platform.runLater(() -> {
                        decriptionBox.setFont(javafx.scene.text.Font.font("Arial", 15.0));
                        decriptionBox.appendText(str1);
                        decriptionBox.appendText("\n\n");
                        });

                    }
                    System.out.println("testStrName is : " + testStrName);
                }
                    // Only the first tick since the controller was created posts individual tags.
                    // JSON errors are printed and URI errors logged, and the timer keeps running
                    // for the next tick.
                    if (counter == 1) {
                        try {
                            saveTagsFirstTime();
                            saveAddedOrRemovedTags();//on the first scan every read tag is reported as added
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        } catch (URISyntaxException ex) {
                            Logger.getLogger(AuditController.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    } else {
                        try {
                            saveAddedOrRemovedTags();//saving removed and added the tags!
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        } catch (URISyntaxException ex) {
                            Logger.getLogger(AuditController.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
            }
        }, 0, (Integer.parseInt(AddController.auditInterval1) * 1000)); // interval is configured in seconds

    }

    /**
     * Sends one POST per tag in tagReads, so three tags make three requests. An empty array sends
     * nothing. The first failure hands off to TagsNotSaved and returns, so the remaining tags in
     * that scan are not posted.
     */
    public void saveTagsFirstTime() throws JSONException {
        for (TagReadData p : tagReads) {
            JSONObject jObj = new JSONObject();
            String EpcString = p.epcString();
            String Email_Id, Ip_Address;
            int CompanyId, user_id;
            // A null user id on the login selects the offline credentials; the same test chooses
            // the bearer token below.
            if (login.getLogin().getUserId() == null) {
                Email_Id = DatabaseOffline.UserEmailOffline;
                Ip_Address = DatabaseOffline.IpAdressOfflineUser;
                CompanyId = Integer.parseInt(DatabaseOffline.CompanyIdOffline);
                user_id = Integer.parseInt(DatabaseOffline.UserIdOffilne);
            } else {
                Email_Id = login.getLogin().getEmail();
                Ip_Address = login.getLogin().getIpAddress();
                CompanyId = Integer.parseInt(login.getLogin().getCompanyId());
                user_id = Integer.parseInt(login.getLogin().getUserId());
            }
            String Code = "";
            // Fixed scan type for this screen; the port and MAC values come from the add screen's
            // static settings.
            int ScanType = 2;
            String Port = AddController.portNumber1;
            int device_id = Integer.parseInt(UtilityClass.deviceId);
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            String macAddress = AddController.macAddress1;

            jObj.put("EpcString", EpcString);
            jObj.put("Time", dateFormat.format(date));
            jObj.put("Email_Id", Email_Id);
            jObj.put("Code", "");
            jObj.put("ScanType", ScanType);
            jObj.put("Ip_Address", Ip_Address);
            jObj.put("CompanyId", CompanyId);
            jObj.put("Port", Port);
            jObj.put("device_id", device_id);
            jObj.put("macaddress", macAddress);
            jObj.put("user_id", user_id);
            jObj.put("Tag_Type", "RFID");
            jObj.put("Name", "abc");

            // Endpoint path appended to the configured base asset URL.
            String ServerUrl = UtilityClass.AssetURL + "SaveTags";
            try {
                URI uri = new URI(ServerUrl);
                URL url = uri.toURL();
                System.out.println("URL " + url);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                conn.setRequestProperty("Accept", "application/json");
                if (login.getLogin().getUserId() == null) {
                    conn.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
                } else {
                    conn.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
                }

                // Required before getOutputStream so the connection sends a request body with the
                // POST.
                conn.setDoOutput(true);
                try (OutputStream os = conn.getOutputStream()) {
                    byte[] input = jObj.toString().getBytes("utf-8");
                    os.write(input, 0, input.length);
                    System.out.println("Data saved...............................");

                    // Asking for the response message sends the request and waits for the reply.
                    // Integer division keeps only 2xx: 201 / 100 is 2 and passes, while 404 / 100
                    // is 4 and becomes an IOException.
                    System.out.println("Response Message:" + conn.getResponseMessage());
                    System.out.println("Response Code:" + conn.getResponseCode());
                    System.out.println("Save Tag firstTime jObj is: " + jObj);
                    if (conn.getResponseCode() / 100 != 2) {
                        throw new IOException("Response Code:" + conn.getResponseCode());
                    }
                }
            } catch (IOException | URISyntaxException ex) {
                TagsNotSaved(ex);
                return;
            }
        }
    }

    /**
     * Compares this scan's EPCs with the previous scan's and posts the two comma-joined lists.
     * With a previous [A, B] and a current [B, C], removed is "A" and added is "C". On the first
     * call removed is empty and added holds every tag.
     */
    public void saveAddedOrRemovedTags() throws JSONException, URISyntaxException {
        listCounter++;
        if (listCounter == 1) {
            l2 = new LinkedList<String>();
        } else {
            System.out.println("elseElse<><>??????????::::::::::::::::" + listCounter);
            // l1 is created as a copy of l2 the first time and afterwards cleared and refilled. l2
            // then gets a fresh list, so the two never share a list object.
            if (l1 == null) {
                l1 = new LinkedList<String>(l2);
            } else {
                l1.clear();
                l1.addAll(l2);

            }
            l2 = new LinkedList<String>();
        }
        removed = new LinkedList<String>();
        added = new LinkedList<String>();
        saveCounter = 0;
        // An EPC read twice in one scan appears twice in l2. On the first call it is also added
        // twice; later it is reported as added twice if l1 lacked it.
        for (TagReadData p : tagReads) {
            saveCounter++;
            l2.add(p.epcString());
            if (listCounter == 1) {
                added.add(p.epcString());
            }
        }
            JSONObject jObj1 = new JSONObject();
            if (tagReads.length == saveCounter) {

                if (listCounter > 1) {
                    // Both passes use LinkedList.contains, a linear search, so the cost grows with
                    // the product of the two list sizes.
                    for (String item : l1) {
                        if (!l2.contains(item)) {
                            removed.add(item);
                        }
                    }

                    for (String item : l2) {
                        if (l1.contains(item) == false) {
                            added.add(item);
                        }
                    }
                }

                // An empty list joins to an empty string, so a scan with no changes still sends a
                // request with both fields empty.
                String addedResult = String.join(",", added);
                String removedResult = String.join(",", removed);

                System.err.println("Final Added String is " + addedResult);
                System.err.println("Final Removed String is " + removedResult);

                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date date = new Date();
                // The IP address comes from the login only, with no offline fallback, unlike the
                // token chosen below.
                String Ip_Address = login.getLogin().getIpAddress();
                int device_id = Integer.parseInt(UtilityClass.deviceId);

                jObj1.put("removedTag", removedResult);
                jObj1.put("addedTag", addedResult);
                jObj1.put("timeStamp", dateFormat.format(date));
                jObj1.put("ipaddress", Ip_Address);
                jObj1.put("deviceid", device_id);

                String ServerUrl = UtilityClass.AssetURL + "SaveChangedTags";
                try {
                    URI uri = new URI(ServerUrl);
                    URL url = uri.toURL();
                    System.out.println("JSON " + jObj1.toString());
                    System.err.println("URL " + url);
                    System.err.println("URL " + url);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "text/plain; utf-8");
                    con.setRequestProperty("Accept", "application/json");
                    if (login.getLogin().getUserId() == null) {
                        con.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
                    } else {
                        con.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
                    }

                    con.setDoOutput(true);

                    // Writing the body alone does not complete the exchange; the task below reads
                    // the response.
                    try (OutputStream os = con.getOutputStream()) {
                        byte[] input = jObj1.toString().getBytes("utf-8");
                        os.write(input, 0, input.length);
                    }

                    // The response is read on a new thread so the timer thread does not wait for
                    // the server. An error status makes getInputStream throw, which routes to
                    // failed and then TagsNotSaved.
                    Task<Void> panelTask = new Task<Void>() {
                        @Override
                        protected Void call() throws Exception {
                            // drain the response so the request completes
                            try (BufferedReader br = new BufferedReader(
                                    new InputStreamReader(con.getInputStream(), "utf-8"))) {
                                String responseLine = null;
                                while ((responseLine = br.readLine()) != null) {
                                }
                            }
                            return null;
                        }

                        @Override
                        protected void succeeded() {
                        }

                        @Override
                        protected void failed() {
                            TagsNotSaved(getException());
                        }
                    };
                    // A new thread is started for every call, so slow responses from successive
                    // ticks can overlap.
                    Thread thread = new Thread(panelTask);
                    thread.start();
                } catch (Exception ex) {
                    TagsNotSaved(ex);
                }
            }
    }

//====================================================== To check the connection with the device when start the Screen ======================================================
    public void connectToReader() {
        // Runs on a background thread so the screen shows while the reader connects; Start depends
        // on the antennaList this fills.
        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                conn = true;
                try {
                    r = Reader.create(RFID_Device_Connection.readerURI());
                    r.connect();
                    device_Connection_Audit = true;
                    // The connection result is recorded in the shared singleton, which Start and
                    // Back consult.
                    RFID_Device_Connection.getInstance().setconnection_esathiblish(device_Connection_Audit);

                    // A reader reporting an unspecified region is set to the NA region before any
                    // read.
                    if (Reader.Region.UNSPEC == (Reader.Region) r.paramGet("/reader/region/id")) {
                        r.paramSet("/reader/region/id", Reader.Region.NA);
                    }

                    antennaList = (int[]) r.paramGet("/reader/antenna/portList");
                    // The initial read fills tagReads, so a tick whose own read throws still has
                    // an array to process.
                    tagReads = r.read(500);
                    int[] antennaPorts = new int[]{1};
                    SimpleReadPlan plan = new SimpleReadPlan(antennaPorts, TagProtocol.GEN2, null, null, 1000);
                    r.paramSet("/reader/read/plan", plan);
                    System.out.println("Size " + tagReads.length);
                    System.out.println("Reader 1" + r);
                    System.out.println("Reader 2" + r);
                    // Publishes the reader into both fields; the timer task uses the static one.
                    AuditFrame(r);
                } catch (ReaderException e) {
                    Start.setDisable(false);
                    Stop.setDisable(false);
                    try {
                        device_Connection_Audit = false;
                        RFID_Device_Connection.getInstance().setconnection_esathiblish(device_Connection_Audit);
                        r.destroy();
                    } catch (Exception ex) {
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
//====================================================== To check the connection with the device when start the Screen ======================================================

    public void AuditFrame(Reader read) {
        // Instance and static fields point at the same reader; Stop calls stopReading through
        // both.
        r = read;
        rrr = read;
        System.out.println("Reader in ManageCheckInOutConstructor " + r);
        System.out.println("Reader in ManageCheckInOutConstructor>>>>>>>>>>>>>> " + rrr);
    }

    /**
     * The event is not read; TagsNotSaved calls this with null. Cancelling the timer lets a tick
     * already in progress finish. The catch repeats the state reset when stopReading throws.
     */
    @FXML
    private void ActionOnStopButton(ActionEvent event) {

        try {
            Start.setDisable(false);
            Stop.setDisable(true);
            timer.cancel();
            ScanningStart = false;
            rrr.stopReading();
            r.stopReading();

        } catch (Exception ex) {
            Start.setDisable(false);
            Stop.setDisable(true);
            timer.cancel();
            ScanningStart = false;
        }
    }

    /** A tag post failed: the audit stops and says so (the pop-up's OK sets the buttons as stopped). */
    void TagsNotSaved(Throwable ex) {
        // The trace is printed on every failure, including those that arrive after the audit has
        // already stopped.
        ex.printStackTrace();
        javafx.application.Platform.runLater(() -> {
            // Only the first failure while scanning stops the audit and shows the pop-up, because
            // ActionOnStopButton clears the flag. Later failures from the same tick or from
            // pending response threads are only printed.
            if (ScanningStart) {
                ActionOnStopButton(null);
                CallTheCustomPopUp(UtilityClass.getLocalizationFilter("PleaseTryAgain"));
            }
        });
    }

    /**
     * While scanning, the user is asked to confirm instead of leaving. Otherwise the reader is
     * destroyed if the singleton reports a connection, and this screen is swapped for the main
     * asset screen.
     */
    public void ActionOnBackButton() throws IOException {
        if (ScanningStart) {
            String msg = UtilityClass.getLocalizationFilter("BackButton");
            CallThePopUpForBackButton(msg);
        } else {
            if (RFID_Device_Connection.getInstance().connection_esathiblishp() == true) {
                try {
                    r.destroy();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Node node = FXMLLoader.<Node>load(getClass().getResource("/TalriTra/AssetMainScreen.fxml"));
            AuditFrameAnchorPane.getChildren().setAll(node);

        }
    }

    /**
     * Builds an overlay from a translucent 1042×750 black layer at 0.2 opacity with a white
     * 368×208 box at (286, 269). It is added to the outermost AnchorPane so the overlay dims the
     * whole window, not just this pane.
     */
    public void CallTheCustomPopUp(String messege) {
        String msg = messege;
        Label label = new Label();
        Label labelForMsg = new Label(msg);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();

        ImageView imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);

        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

//------------------------------------------Logo image---------------------------------------------------------------------------
        imageForTalygen.setFitWidth(75);
        imageForTalygen.setFitHeight(10);
        imageForTalygen.setLayoutX(4);
        imageForTalygen.setLayoutY(13);
//------------------------------------------cross image--------------------------------------------------------------------------       
        imageViewCross.setFitWidth(12);
        imageViewCross.setFitHeight(11);
        imageViewCross.setLayoutX(341);
        imageViewCross.setLayoutY(13);
        imageViewCross.setStyle("-fx-cursor: HAND;");
//------------------------------------------Ok Button----------------------------------------------------------------------------
        ok.setMinWidth(93);
        ok.setMinHeight(30);
        ok.setLayoutX(140);
        ok.setLayoutY(162);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");
//----------------------------------------Label for msg------------------------------------------------------------------------        
        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(95);
        labelForMsg.setLayoutY(67);
//----------------------------------------MacOS & windows Font Setting---------------------------------------------------------      

        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }

        labelForMsg.setWrapText(true);
//----------------------------------------Label for visible grey area----------------------------------------------------------
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

//----------------------------------------AnchorPane for PopUp Design----------------------------------------------------------  
        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
//----------------------------------------AnchorPane for PopUp-----------------------------------------------------------------  
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        // The dim layer goes in first so the white box is drawn above it.
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
//----------------------------------------label for background opacity design--------------------------------------------------------------        
        label.setPrefWidth(1042);
        label.setPrefHeight(750);

//----------------------------------------AnchorPane for PopUp Design----------------------------------------------------------                
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        // Requires AuditFrameAnchorPane to have at least three ancestors. A null result here would
        // make the handlers and the final add fail.
        AnchorPane outerAnchorPane = findOuterAnchorPane(AuditFrameAnchorPane);

        // OK puts the buttons in the stopped state (Start on, Stop off) as well as closing the
        // overlay.
        EventHandler<ActionEvent> eventonOK = new EventHandler<ActionEvent>() {
            public void handle(ActionEvent e) {
                Start.setDisable(false);
                Stop.setDisable(true);
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            }
        };

        // The cross only removes the overlay and leaves the button states as they were.
        imageViewCross.setOnMouseClicked(new EventHandler<MouseEvent>() {
            public void handle(MouseEvent e) {
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            }
        });

        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }

    /**
     * Builds the same overlay as CallTheCustomPopUp with No and Yes buttons. Each button also has
     * a clickable icon that performs the same action.
     */
    public void CallThePopUpForBackButton(String Message) {
        Label label = new Label();
        Label labelForMsg = new Label(Message);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();

        Button yes = new Button();
        Button no = new Button();

        ImageView imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);

        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

        ImageView imageForYesButton = new ImageView();
        Image imageForYes = new Image("/image/right.png");
        imageForYesButton.setImage(imageForYes);
        imageForYesButton.setStyle("-fx-cursor: HAND;-fx-opacity:0.5;");

        ImageView imageForNoButton = new ImageView();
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

//------------------------------------------Logo image---------------------------------------------------------------------------
        imageForTalygen.setFitWidth(75);
        imageForTalygen.setFitHeight(10);
        imageForTalygen.setLayoutX(4);
        imageForTalygen.setLayoutY(13);
//------------------------------------------cross image--------------------------------------------------------------------------       
        imageViewCross.setFitWidth(12);
        imageViewCross.setFitHeight(11);
        imageViewCross.setLayoutX(341);
        imageViewCross.setLayoutY(13);
        imageViewCross.setStyle("-fx-cursor: HAND;");

//------------------------------------------yes Button----------------------------------------------------------------------------
        yes.setMinWidth(93);
        yes.setMinHeight(30);
        yes.setLayoutX(198);
        yes.setLayoutY(162);
        yes.setText(UtilityClass.getLocalizationFilter("YES"));
        yes.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

//------------------------------------------no Button----------------------------------------------------------------------------
        no.setMinWidth(83);
        no.setMinHeight(30);
        no.setLayoutX(96);
        no.setLayoutY(162);
        no.setText(UtilityClass.getLocalizationFilter("NO"));
        no.setStyle("-fx-padding: 8;-fx-background-color: #D1332D;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

//----------------------------------------Label for msg------------------------------------------------------------------------        
        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);
//----------------------------------------MacOS & windows Font Setting---------------------------------------------------------      

        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }

        labelForMsg.setWrapText(true);
//----------------------------------------Label for visible grey area----------------------------------------------------------
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

//----------------------------------------AnchorPane for PopUp Design----------------------------------------------------------  
        AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
//----------------------------------------AnchorPane for PopUp-----------------------------------------------------------------  
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        AnchorPane outerAnchorPane = findOuterAnchorPane(AuditFrameAnchorPane);
//----------------------------------------label for background opacity design--------------------------------------------------------------        
        label.setPrefWidth(942);
        label.setPrefHeight(750);

//----------------------------------------AnchorPane for PopUp Design----------------------------------------------------------                
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        // Yes cancels the timer, destroys the reader if connected, loads the main asset screen and
        // removes the overlay. Any exception is swallowed, and if it comes before the last step
        // the overlay stays open.
        EventHandler<ActionEvent> eventonYes = new EventHandler<ActionEvent>() {
            public void handle(ActionEvent e) {
                try {
                    timer.cancel();
                    if (RFID_Device_Connection.getInstance().connection_esathiblishp() == true) {
                        try {
                            r.destroy();
                        } catch (Exception exx) {
                            System.err.println(exx);
                        }
                    }
                    Node node = FXMLLoader.<Node>load(getClass().getResource("/TalriTra/AssetMainScreen.fxml"));
                    AuditFrameAnchorPane.getChildren().setAll(node);
                    outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);

                } catch (Exception ex) {
                }
            }
        };
        // No only closes the overlay; the timer keeps running.
        EventHandler<ActionEvent> eventonNo = new EventHandler<ActionEvent>() {
            public void handle(ActionEvent e) {
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            }
        };

        // The green icon repeats the Yes action exactly.
        imageForYesButton.setOnMouseClicked(new EventHandler<MouseEvent>() {
            public void handle(MouseEvent e) {
                try {
                    timer.cancel();
                    if (RFID_Device_Connection.getInstance().connection_esathiblishp() == true) {
                        try {
                            r.destroy();
                        } catch (Exception exx) {
                            System.err.println(exx);
                        }
                    }
                    Node node = FXMLLoader.<Node>load(getClass().getResource("/TalriTra/AssetMainScreen.fxml"));
                    AuditFrameAnchorPane.getChildren().setAll(node);
                    outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
                } catch (Exception ex) {
                }
            }
        });
        // The red icon repeats the No action.
        imageForNoButton.setOnMouseClicked(new EventHandler<MouseEvent>() {
            public void handle(MouseEvent e) {
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            }
        });
        imageViewCross.setOnMouseClicked(new EventHandler<MouseEvent>() {
            public void handle(MouseEvent e) {
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            }
        });

        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }

    /**
     * Only a node with no parent, the scene root, counts as outermost.
     */
    private static boolean isOutermostAnchorPane(Parent parent) {
        // The outermost node is the one without a parent of its own
        return parent.getParent() == null;
    }

    /**
     * Walks up from the great-grandparent to the first ancestor that is an AnchorPane with no
     * parent, so only the scene root can match. With pane → A → B → C, where C is a root
     * AnchorPane, it returns C; if the root is any other type it returns null.
     */
    public static AnchorPane findOuterAnchorPane(Node node) {
        // Start from the node's great-grandparent
        Parent parent = node.getParent().getParent().getParent();
        // Traverse up to find the outermost AnchorPane
        while (parent != null) {
            if (parent instanceof AnchorPane && isOutermostAnchorPane(parent)) {
                return (AnchorPane) parent;
            }
            parent = parent.getParent();
        }
        return null; // In case there is no outermost AnchorPane
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Captions come from the localization lookup. connectToReader is started last, so
        // connecting begins as soon as the screen is built.
        Start.setText(UtilityClass.getLocalizationFilter("Start"));
        Stop.setText(UtilityClass.getLocalizationFilter("Stop"));
        Antenna.setText(UtilityClass.getLocalizationFilter("Antenna"));
        Name.setText(UtilityClass.getLocalizationFilter("Name"));
        Time.setText(UtilityClass.getLocalizationFilter("Time"));
        AuditOnTop.setText(UtilityClass.getLocalizationFilter("AuditOnTop"));
        connectToReader();
    }
}
