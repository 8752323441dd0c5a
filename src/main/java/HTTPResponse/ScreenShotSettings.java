package HTTPResponse;

import JSONClasses.JSONObject;

import Utility.UtilityClass;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ScreenShotSettings {

    public String getKEY_EnableVideoRecording() {
        return KEY_EnableVideoRecording;
    }

    public void setKEY_EnableVideoRecording(String KEY_EnableVideoRecording) {
        this.KEY_EnableVideoRecording = KEY_EnableVideoRecording;
    }

    public String getKEY_EnableWebCamCapture() {
        return KEY_EnableWebCamCapture;
    }

    public void setKEY_EnableWebCamCapture(String KEY_EnableWebCamCapture) {
        this.KEY_EnableWebCamCapture = KEY_EnableWebCamCapture;
    }
    private final String TAG_ROOT = "a:ConfigSettings";
    private final String TAG_KEY = "a:Key";
    private final String TAG_VALUE = "a:Value";

    private String KEY_EnableScreenShotModule = "EnableScreenShotModule";
    public String KEY_EnableWebCamCaptureModule = "EnableWebCamCaptureModule";
    private String KEY_PreviewScreenShot = "PreviewScreenShot";
    private String KEY_RandomInterval = "RandomInterval";
    private String KEY_IntervalTime = "IntervalTime";
    private String KEY_MemoMandetory = "MemoMandetory";
    private String KEY_MaximumFullScreenShotSize = "MaximumFullScreenShotSize";
    private String KEY_TimeToDiscardScreenShot = "TimeToDiscardScreenShot";
    private String KEY_ScreenShotPerHour = "ScreenShotPerHour";
    private String KEY_DeleteOldScreenShot = "DeleteOldScreenShot";
    private String KEY_ScreenShotDeletionEmail = "ScreenShotDeletionEmail";
    private String KEY_ConfirmationTaskInterval = "ConfirmationTaskInterval";
    private String KEY_IntervalTimeUpperLimit = "IntervalTimeUpperLimit";
    private String KEY_IntervalTimeLowerLimit = "IntervalTimeLowerLimit";
    private String KEY_MinIdleLimit = "MinIdleLimit";
    private String KEY_EnableScreenShot = "EnableScreenShot";
    private String KEY_MaximumDaysForOfflineTracking = "MaximumDaysForOfflineTracking";
    private String KEY_EnableTaskConfirmationPopup = "EnableTaskConfirmationPopup";
    private String KEY_EnableMultiScreen = "EnableMultiScreen";
    public String KEY_EnableVideoRecordingModule = "EnableVideoRecordingModule";
    private String KEY_IdleTimeSessionInfo = "IdleTimeSessionInfo";
    public String KEY_VideoCaptureInterval = "VideoCaptureInterval";
    private String KEY_VideoStorage = "VideoStorage";
    private String KEY_EnableVideoRecording = "EnableVideoRecording";
    private String KEY_EnableWebCamCapture = "EnableWebCamCapture";
    public String KEY_EnableBlurredScreenshot = "EnableBlurredScreenshot";

    public String getKEY_EnableBlurredScreenshot() {
        return KEY_EnableBlurredScreenshot;
    }

    public void setKEY_EnableBlurredScreenshot(String KEY_EnableBlurredScreenshot) {
        this.KEY_EnableBlurredScreenshot = KEY_EnableBlurredScreenshot;
    }

    public String getKEY_EnableTaskConfirmationPopup() {
        return KEY_EnableTaskConfirmationPopup;
    }

    public String getKEY_EnableMultiScreen() {
        return KEY_EnableMultiScreen;
    }

    public void setKEY_EnableMultiScreen(String KEY_EnableMultiScreen) {
        this.KEY_EnableMultiScreen = KEY_EnableMultiScreen;
    }

    public Map<String, String> getSettingMap() {
        return settingMap;
    }

    public void setSettingMap(Map<String, String> settingMap) {
        this.settingMap = settingMap;
    }

    public void setKEY_EnableTaskConfirmationPopup(String KEY_EnableTaskConfirmationPopup) {
        this.KEY_EnableTaskConfirmationPopup = KEY_EnableTaskConfirmationPopup;
    }

    public String getKEY_MaximumDaysForOfflineTracking() {
        return KEY_MaximumDaysForOfflineTracking;
    }

    public void setKEY_MaximumDaysForOfflineTracking(String KEY_MaximumDaysForOfflineTracking) {
        this.KEY_MaximumDaysForOfflineTracking = KEY_MaximumDaysForOfflineTracking;
    }

    public String getKEY_EnableScreenShot() {
        return KEY_EnableScreenShot;
    }

    public String getKEY_MinIdleLimit() {
        return KEY_MinIdleLimit;
    }

    public void setKEY_MinIdleLimit(String KEY_MinIdleLimit) {
        this.KEY_MinIdleLimit = KEY_MinIdleLimit;
    }

    public Map<String, String> settingMap = new HashMap<String, String>();

    /* 
     * Constructor of class with URL of web service
     * 
     * @para urlString    web service URL
     */
    public ScreenShotSettings(String urlString) throws URISyntaxException {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // do not resolve external entities
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            String directory = UtilityClass.getWindowsPath();
            Document doc = null;
            if (UtilityClass.network()) {
                java.net.URI uriii = new java.net.URI(urlString);

                java.net.URL urll = uriii.toURL();
                InputSource r = new InputSource(urll.openStream());
                JSONObject json = null;
                HttpURLConnection connection = null;
                try {
                    // Create connection
                    URI urii = new URI(urlString);
                    java.net.URL ur = urii.toURL();
                    connection = (HttpURLConnection) ur.openConnection();
                    byte[] responseData = null;
                    int len = connection.getContentLength();
                    responseData = new byte[len];
                    DataInputStream dis = new DataInputStream(connection.getInputStream());
                    dis.readFully(responseData);
                    String result = new String(responseData, "UTF-8");
                    String resultt = new String(responseData);
                    UtilityClass.saveDataForOfflineReading(result, directory, "ScreenShotSettings.txt");
                    dis.close();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                doc = db.parse(r);
            } else {
                //Offline
                String screenShotSettingsResponse = UtilityClass.readDataForOfflineReading(directory, "ScreenShotSettings.txt");
                if (screenShotSettingsResponse != null && !screenShotSettingsResponse.isEmpty()) {

                    doc = db.parse(new File(directory + File.separator + "ScreenShotSettings.txt"));

                }

            }

            if (doc != null) {
                Element docEle = doc.getDocumentElement();

                NodeList studentList = docEle.getElementsByTagName(TAG_ROOT);
                if (studentList != null && studentList.getLength() > 0) {
                    for (int i = 0; i < studentList.getLength(); i++) {

                        Node node = studentList.item(i);
                        if (node.getNodeType() == Node.ELEMENT_NODE) {

                            Element e = (Element) node;
                            NodeList key = e.getElementsByTagName(TAG_KEY);
                            NodeList value = e.getElementsByTagName(TAG_VALUE);
                            settingMap.put(key.item(0).getChildNodes().item(0). // first child
                                    getNodeValue(), value.item(0).getChildNodes().item(0). // first child
                                    getNodeValue());

                        }

                    }
                } else {//exit if response is empty
               System.exit(1);
                }

                for (Map.Entry<String, String> entry : settingMap.entrySet()) {

                    String key = entry.getKey();
                    String value = entry.getValue();
                    System.err.println("settingMap  " + key + " : " + value);
                    if (key.matches("VideoCaptureInterval")) {

                        KEY_VideoCaptureInterval = value;
                    }
                    if (key.matches("VideoStorage")) {
                        
                        KEY_VideoStorage = value;
                    }

                }

            }

        } catch (SAXException | IOException | ParserConfigurationException ex) {
            Logger.getLogger(ScreenShotSettings.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /*
     * Getter method for screen shot capture flag
     * 
     */
    public String getKEY_EnableScreenShotModule() {
        return KEY_EnableScreenShotModule;
    }

    /*
     * Getter method for preview screen shot flag
     * 
     */
    public String getKEY_PreviewScreenShot() {
        return KEY_PreviewScreenShot;
    }

    /*
     * Setter method for preview screen shot flag
     * 
     * @para PreviewScreenShot flag value of PreviewScreenShot 
     */
    public void setKEY_PreviewScreenShot(String PreviewScreenShot) {
        this.KEY_PreviewScreenShot = PreviewScreenShot;
    }

    /*
     * Getter method for random interval flag
     * 
     */
    public String getKEY_RandomInterval() {
        return KEY_RandomInterval;
    }

    /*
     * Setter method for random interval flag
     * 
     * @para RandomInterval flag value of RandomInterval 
     */
    public void setKEY_RandomInterval(String RandomInterval) {
        this.KEY_RandomInterval = RandomInterval;
    }

    /*
     * Getter method for screen shot capture interval
     * 
     */
    public String getKEY_IntervalTime() {
        return KEY_IntervalTime;
    }

    /*
     * Setter method for screen shot capture interval
     * 
     * @para IntervalTime   interval time for screen shot capture
     */
    public void setKEY_IntervalTime(String IntervalTime) {
        this.KEY_IntervalTime = IntervalTime;
    }

    /*
     * Getter method for memo mandatory flag
     * 
     */
    public String getKEY_MemoMandetory() {
        return KEY_MemoMandetory;
    }

    /*
     * Setter method for memo mandatory flag
     * 
     * @para MemoMandetory  flag for memo submission on taking screen shot
     */
    public void setKEY_MemoMandetory(String MemoMandetory) {
        this.KEY_MemoMandetory = MemoMandetory;
    }

    /*
     * Getter method for flag of maximum full capture screen shot or partial
     * 
     */
    public String getKEY_MaximumFullScreenShotSize() {
        return KEY_MaximumFullScreenShotSize;
    }

    /*
     * Setter method for flag of maximum full capture screen shot or partial
     * 
     * @para MaximumFullScreenShotSize   flag for maximum full capture screen shot or partial
     */
    public void setKEY_MaximumFullScreenShotSize(String MaximumFullScreenShotSize) {
        this.KEY_MaximumFullScreenShotSize = MaximumFullScreenShotSize;
    }

    /*
     * Getter method for time interval to discard screen shot
     * 
     */
    public String getKEY_TimeToDiscardScreenShot() {
        return KEY_TimeToDiscardScreenShot;
    }

    /*
     * Setter method for time interval to discard screen shot
     * 
     * @para TimeToDiscardScreenShot   time interval to discard screen shot
     */
    public void setKEY_TimeToDiscardScreenShot(String TimeToDiscardScreenShot) {
        this.KEY_TimeToDiscardScreenShot = TimeToDiscardScreenShot;
    }

    /*
     * Getter method for number of screen shot to capture per hour
     * 
     */
    public String getKEY_ScreenShotPerHour() {
        return KEY_ScreenShotPerHour;
    }

    /*
     * Setter method for number of screen shot to capture per hour
     * 
     * @para ScreenShotPerHour  number of screen shot to capture per hour
     */
    public void setKEY_ScreenShotPerHour(String ScreenShotPerHour) {
        this.KEY_ScreenShotPerHour = ScreenShotPerHour;
    }

    /*
     * Getter method for flag for deleting old screen shot
     * 
     */
    public String getKEY_DeleteOldScreenShot() {
        return KEY_DeleteOldScreenShot;
    }

    /*
     * Setter method for flag for deleting old screen shot
     * 
     * @para DeleteOldScreenShot flag for deleting old screen shot
     */
    public void setKEY_DeleteOldScreenShot(String DeleteOldScreenShot) {
        this.KEY_DeleteOldScreenShot = DeleteOldScreenShot;
    }

    /*
     * Getter method for flag for email notification for feeding email Id
     * 
     */
    public String getKEY_ScreenShotDeletionEmail() {
        return KEY_ScreenShotDeletionEmail;
    }

    /*
     * Setter method for flag for email notification for feeding email Id
     * 
     * @para ScreenShotDeletionEmail   flag for email notification for feeding email Id
     */
    public void setKEY_ScreenShotDeletionEmail(String ScreenShotDeletionEmail) {
        this.KEY_ScreenShotDeletionEmail = ScreenShotDeletionEmail;
    }

    /*
     * Getter method for interval to take screen shot confirmation
     * 
     */
    public String getKEY_ConfirmationTaskInterval() {
        return KEY_ConfirmationTaskInterval;
    }

    /*
     * Setter method for interval to take screen shot confirmation
     * 
     * @para ConfirmationTaskInterval  interval to take screen shot confirmation
     */
    public void setKEY_ConfirmationTaskInterval(String ConfirmationTaskInterval) {
        this.KEY_ConfirmationTaskInterval = ConfirmationTaskInterval;
    }

    /*
     * Getter method for interval upper limit to take screen shot
     * 
     */
    public String getKEY_IntervalTimeUpperLimit() {
        return KEY_IntervalTimeUpperLimit;
    }

    /*
     * Setter method for interval upper limit to take screen shot
     * 
     * @para IntervalTimeUpperLimit  interval upper limit to take screen shot
     */
    public void setKEY_IntervalTimeUpperLimit(String IntervalTimeUpperLimit) {
        this.KEY_IntervalTimeUpperLimit = IntervalTimeUpperLimit;
    }

    /*
     * Getter method for interval lower limit to take screen shot
     * 
     */
    public String getKEY_IntervalTimeLowerLimit() {
        return KEY_IntervalTimeLowerLimit;
    }

    /*
     * Setter method for interval lower limit to take screen shot
     * 
     * @para IntervalTimeLowerLimit  interval lower limit to take screen shot
     */
    public void setKEY_IntervalTimeLowerLimit(String IntervalTimeLowerLimit) {
        this.KEY_IntervalTimeLowerLimit = IntervalTimeLowerLimit;
    }

    public String getKEY_EnableVideo() {
        return KEY_EnableVideoRecording;
    }

    public void setKEY_EnableVideo(String EnableVideo) {
        this.KEY_EnableVideoRecording = EnableVideo;
    }

    public String getEnableWebCamCapture() {
        return KEY_EnableWebCamCaptureModule;
    }

    public void setEnableWebCamCapture(String EnableWebCamCapture) {
        this.KEY_EnableWebCamCaptureModule = EnableWebCamCapture;
    }

    public String getKEY_IdleTimeSessionInfo() {
        return KEY_IdleTimeSessionInfo;
    }

    public void setKEY_IdleTimeSessionInfo(String IdleTimeSessionInfo) {
        this.KEY_IdleTimeSessionInfo = IdleTimeSessionInfo;
    }

    public String getKEY_VideoCaptureInterval() {
        return KEY_VideoCaptureInterval;
    }

    public void setKEY_VideoCaptureInterval(String VideoCaptureInterval) {
        this.KEY_VideoCaptureInterval = VideoCaptureInterval;
    }

    public String getKEY_VideoStorage() {
        return KEY_VideoStorage;
    }

    public void setKEY_VideoStorage(String VideoStorage) {
        this.KEY_VideoStorage = VideoStorage;
    }

}

// End of ScreenShotSettings.java
