/*
 * Builds the dashboard's picture of the signed-in user's time tracking. On construction it reads
 * the server clock, works out the start of today and of the week, and starts a background worker
 * that loads projects and the latest time entries, reconciles them with a local cache file, picks
 * out the running or paused task and groups finished entries by day. A one-second Swing timer then
 * keeps the running task's elapsed time in shared controller fields. Three stop methods turn the
 * current task into an XML track record, post it when online and update the local cache files, and
 * JavaFX popups confirm the stop and may return to the login scene. Much of the state is static
 * and shared with other controllers.
 */
package Dashboard;

import Database.DatabaseOffline;

import Entity.TrackEntry;

import HTTPResponse.SelectProjectList;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import TimerScreen.StopWatch;
import TimerScreen.TimerController;

import Utility.UtilityClass;

import com.melretix.talygen.talygen;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Popup;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.text.html.ListView;

import org.apache.commons.collections.list.TreeList;
import org.apache.log4j.Logger;

public class HomeDashboard {

    /**
     * Used only when the network check fails, to load the entry list from the local database
     * inside addTimeEntries.
     */
    DatabaseOffline databaseOffline = new DatabaseOffline();

    /**
     * Static flag shared by all dashboards; nothing in this class reads or writes it.
     */
    public static boolean instanceExists = false;

    /**
     * Static, so it outlives any one dashboard; the constructor stops a timer left by a previous
     * instance before this one starts its own work.
     */
    public static Timer homeUpdateTime;

    /**
     * ** Variable For Set Today Project List*******
     */
    private final String TAG_ROOT = "GetProjectsJsonResult";

    /**
     * Keys read from each element of the project-list response array. All three are read with
     * getString, so one missing key throws and ends the loop in addProjectTask, keeping only the
     * projects read before it.
     */
    private final String TAG_PROJECTID = "PROJECTID";
    private final String TAG_PROJECTNAME = "PROJECTNAME";
    private final String TAG_ISBILLABLE = "ISBILLABLE";

    /**
     * Name of the entry array both in the server's entry-list response and in the cached
     * TrackEntry.txt, which is why one constant serves every read and the json.put that swaps the
     * cached array in.
     */
    private final String TAG_TRACK_ROOT = "GetTimeEntryListJsonResult";

    /**
     * Field keys of one time entry. Startime is the start-time key read from server data and
     * StartTime the one read from offline database rows; EndDate and StopTime are compared with
     * the open-entry markers when entries are classified.
     */
    private final String ChildStartDate = "ChildStartDate";
    private final String EndDate = "EndDate";
    private final String IsBillable = "IsBillable";
    private final String LinkedTrackId = "LinkedTrackId";
    private final String ProjectId = "ProjectId";
    private final String ProjectName = "ProjectName";
    private final String ScreenCount = "ScreenCount";
    private final String StartDate = "StartDate";
    private final String Startime = "Startime";
    private final String StartTime = "StartTime";
    private final String StatusCode = "StatusCode";
    private final String StopTime = "StopTime";
    private final String TaskId = "TaskId";
    private final String TaskName = "TaskName";
    private final String TotalHours = "TotalHours";
    private final String TrackDescription = "TrackDescription";
    private final String TrackId = "TrackId";
    /**
     * Filled by addProjectTask on its own thread while addTimeEntries runs on the worker thread;
     * nothing waits for that thread to finish.
     */
    private List<SelectProjectList> projectsList;
    /**
     * Holds finished entries only; the running and paused entries are kept in their own fields.
     * shortDate and dayOfWeeks read this list to build the per-day groups.
     */
    private List<TrackEntry> trackEntriesList;
    ListView listView;
    ListView listView1;
    /**
     * Set by addTimeEntries when an entry has the open end date and status ACT. The stop methods
     * fall back to it when no paused entry is held, and the tick timer reads its TotalHours every
     * second.
     */
    private TrackEntry startRunningTask;
    /**
     * Set when an entry has status paus and a real end date; the stop methods prefer it over the
     * running entry.
     */
    private TrackEntry curruntPauseTask;
    /**
     * Static label shared across dashboards; not assigned in this class.
     */
    public static JLabel jLabel;

    /**
     * Controller passed to the constructor; its login data, server time and project list are read
     * throughout, so it must be set before any load or stop method runs.
     */
    public LoginController login;
    public boolean isHelpClick;
    /**
     * Static, although the getters and setters go through this, so every dashboard instance and
     * other classes see one pair of flags. addTimeEntries and addTimeIncompleteEntry clear both
     * before reclassifying.
     */
    public static boolean isRunningTask, isPauseTask;
    /**
     * Start of the week computed in the constructor from the server date; it keeps the time of day
     * at which its Calendar was created.
     */
    private Calendar first;
    public JList manualList;

    public String staticJlable = "";

    /**
     * Month abbreviations indexed by month number minus one, used to label day groups as day,
     * month abbreviation and year.
     */
    private String[] monts = {"Jan", "Feb", "March", "April", "May", "Jun", "July", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Codes for taskStatus: 0 starts the tick timer only if none is running, 2 always creates and
     * starts a new one, and 1 stops it.
     */
    final int MSG_START_TIMER = 0;
    final int MSG_STOP_TIMER = 1;
    final int MSG_UPDATE_TIMER = 2;
    /**
     * Stopwatch whose elapsed milliseconds are added to the task's earlier time on every tick, and
     * to the server-time base in dayOfWeeks to reach the present moment.
     */
    public StopWatch timer;
    /**
     * Static one-second Swing timer created by taskStatus; shared across instances so a new
     * dashboard's constructor can stop the previous one.
     */
    public static Timer t;
    /**
     * Milliseconds between the running entry's ChildStartDate and the server time at load; read on
     * every tick, so it must be set before the timer starts.
     */
    private Long totaDiffrence;
    public static JLabel isBillableJtext, isNotBillableJLabel;

    /**
     * Totals in seconds, summed from the TotalHours values of loaded entries; reset to 0 in the
     * constructor.
     */
    public static long thisWeekTotalTime, todayTotalTime;
    /**
     * Epoch milliseconds: today is local midnight of the server's date, thisWeek one day before
     * the week-start instant. Entries whose ChildStartDate falls at or after these instants count
     * toward the totals.
     */
    static long thisWeek, today;

    /**
     * True from construction until the loading worker's done method runs.
     */
    boolean isClicked;
    /**
     * Guards CheckTheSubscriptionList so its Timer worker is created at most once per instance.
     */
    boolean isClick;

    /**
     * Seconds accumulated from the running task's elapsed time or the paused task's TotalHours;
     * each load adds to it again.
     */
    public long addSecond;

    public static boolean isComeFromLogin, isShowAlert;

    /**
     * Counts timer ticks during which the stopwatch reports running.
     */
    long seconds;

    /**
     * Static flags shared with other screens: checkVisible is set by the pause and stop display
     * threads, and stopEntriesHome tells the tick timer to stop itself.
     */
    public static boolean checkVisible, stopEntriesHome;

    /**
     * Static list of AddDayItem groups appended by dayOfWeeks; the constructor does not clear it,
     * so groups from an earlier load stay in it.
     */
    public static List AList = new TreeList();

    //offlinetracking
    public String vCode = "", url = "";
    /**
     * Copied from the login data in the constructor; setOfflineVisibilityHome acts only when this
     * is false.
     */
    Boolean EnableOfflineTracking;
    /**
     * Static epoch milliseconds of the server's UTC time shifted by the user's offset, computed in
     * dayOfWeeks and kept from one call to the next.
     */
    private static long diffomilli;
    private TimeZone tz;
    private static double xsize = 0, ysize = 0;

    public static Timer NotificanTimer;
    public static int index;

    public static long holdSecond;
    TimerController timerController;

    /**
     * First module label chosen in CheckTheSubscriptionList, then replaced by the trimmed name
     * moduleCheck receives.
     */
    private String subModule;

    /**
     * Static copy of the last module name passed to moduleCheck, visible to other classes.
     */
    public static String preModule;

    private List<JLabel> labelList = new ArrayList<JLabel>();
    /**
     * Logs under LoginController's class name, so these messages appear with that controller's
     * output.
     */
    static final Logger logger = Logger.getLogger(LoginController.class.getName());

    /**
     * Registers this instance as the shared home, stops timers left by an earlier dashboard,
     * derives today and week boundaries from the server clock, and starts YourTaskSwing to load
     * data. The loginNew controller must already hold login data and a server time, since both are
     * read here with no null checks.
     */
    public HomeDashboard(LoginController loginNew) {
        System.out.println("______________________Home_______________________________________");
        logger.info("_________________________________________HomeDashboardController Class ____________________________________");
        if (UtilityClass.home != null) {
            UtilityClass.home = null;
        }
        // The field login is still unassigned at this point; the stopwatch is built again below
        // with loginNew, and that second instance is the one kept.
        timer = new StopWatch(login);
        UtilityClass.home = this;
        UtilityClass.isRunningTark = false;
        login = loginNew;

        // Read once here; later changes to the login setting are not seen by this dashboard.
        EnableOfflineTracking = login.getLogin().isEnableOfflineTracking();

        // Both timers are static, so a dashboard created earlier may still be ticking; stopping
        // them keeps two dashboards from writing the shared elapsed values at once.
        if (homeUpdateTime != null) {
            homeUpdateTime.stop();
        }
        if (t != null) {
            t.stop();
        }

        isClicked = true;
        UtilityClass.isRunningTark = false;
        timer = null;

        timer = new StopWatch(loginNew);

        // The static boundaries are cleared before being recomputed, so a failed parse below
        // leaves them at 0 rather than at a previous dashboard's values.
        today = 0;
        thisWeek = 0;

        try {

            UtilityClass.home = this;
            isHelpClick = false;
            staticJlable = "";
            todayTotalTime = 0;
            thisWeekTotalTime = 0;

        } catch (Exception e) {
            System.out.println("Exception " + e);
            e.printStackTrace();
        }
        projectsList = new ArrayList<SelectProjectList>();
        trackEntriesList = new ArrayList<TrackEntry>();
        // Server time is read as month/day/year followed by the clock, so the third date piece is
        // the year and the first the month; Calendar months start at 0, hence the minus one, so
        // month 3 becomes index 2.
        String[] dt = login.getCurrentServerTime().split(" ");
        String dt1[] = dt[0].split("/");

        Calendar cal = Calendar.getInstance();
        // Only the date fields are set, so cal keeps the local time of day at which getInstance
        // was called.
        cal.set(Integer.valueOf(dt1[2]), Integer.valueOf(dt1[0]) - 1, Integer.valueOf(dt1[1]));

        try {

            // The date part is reordered from month-day-year to year-month-day and parsed with no
            // time, so today holds local midnight of the server's date. If parsing fails the
            // exception is printed and today stays 0, so every later entry counts as today.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String ttt = login.getCurrentServerTime().replaceAll("/", "-");
            // This local array shadows the static timer field t inside the block.
            String t[] = ttt.split(" ");
            String t1[] = t[0].split("-");
            String curruntTime = t1[2] + "-" + t1[0] + "-" + t1[1];

            Date tday = sdf.parse(curruntTime);
            today = tday.getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A copy is used so cal is untouched. Adding firstDayOfWeek minus the current DAY_OF_WEEK
        // steps back to the week's first day: with Sunday (1) as first day and a Wednesday (4), it
        // adds -3 days.
        first = (Calendar) cal.clone();

        // move to the first day of the current week
        first.add(Calendar.DAY_OF_WEEK,
                first.getFirstDayOfWeek()
                - first.get(Calendar.DAY_OF_WEEK));

        // One day (86,400,000 ms) before the week-start instant, which itself carries the current
        // time of day; entries from then on count toward the weekly total.
        thisWeek = first.getTimeInMillis() - (1000 * 60 * 60 * 24);
        // Loading runs off the Swing event thread; the worker's done method then chooses the
        // running, paused or stopped display.
        new YourTaskSwing().execute();
    }

    /**
     * Does nothing when visible is false. Otherwise a new thread hands a check to the AWT event
     * queue, which looks up the offlineModeMessage text only when offline tracking is disabled, a
     * home dashboard is registered and a task is marked running.
     */
    public void setOfflineVisibilityHome(boolean visible) {

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    EventQueue.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            if (!EnableOfflineTracking) {
                                if (UtilityClass.home != null) {
                                    if (UtilityClass.isRunningTark) {
                                        UtilityClass.getLocalizationFilter("offlineModeMessage");
                                    }
                                }

                            }

                        }
                    });
                }
            }
        });
        t.start();

    }

    public static void main(String[] args) {

    }

    private void setIcon(String faviconPNG) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Add the Project Task in Local Entity
     */
    private void addProjectTask() {

        // Runs only when the network check passes; offline, projectsList stays as it was. When the
        // login has no user id, the offline database's user id is sent instead.
        JSONObject json = null;
        if (UtilityClass.network()) {
            try {
                if (login.getLogin().getUserId() == null) {
                    json = UtilityClass.getJsonObject(UtilityClass.URL + "json/Projectlist?userId=" + DatabaseOffline.UserIdOffilne);
                } else {
                    json = UtilityClass.getJsonObject(UtilityClass.URL + "json/Projectlist?userId=" + login.getLogin().getUserId());
                }
                // Each array element becomes one SelectProjectList appended to projectsList; any
                // failure, such as a missing key, is printed and keeps the projects read so far.
                JSONArray contacts = json.getJSONArray(TAG_ROOT);

                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);

                    SelectProjectList cp = new SelectProjectList();
                    cp.setProjectId(c.getString(TAG_PROJECTID));
                    cp.setProjectName(c.getString(TAG_PROJECTNAME));
                    cp.setIsBillable(c.getString(TAG_ISBILLABLE));
                    projectsList.add(cp);
                }

            } catch (Exception e) {

                e.printStackTrace();

            }

        }
    }
    /**
     * Add the Incomplete Entry task
     */

    public TrackEntry addTimeIncompleteEntry() {
        // Both task flags are cleared first, so the caller must reclassify the returned entry
        // itself, as addTimeEntries does right after calling this.
        TrackEntry te = null;
        setIsRunningTask(false);
        setIsPauseTask(false);
        try {

            // Asks the server for the user's one incomplete entry and maps the returned object's
            // fields; unlike the list parsing it reads Startime only and sets no PausedHours.
            JSONObject json = UtilityClass.getJsonObject(UtilityClass.URL + "TimeTrack/GetIncompleteEntry?userId=" + login.getLogin().getUserId() + "&op=json");

            // If the request or a field lookup fails, the exception is printed and what was built
            // so far is returned: null when the failure came before this line, otherwise a partly
            // filled entry.
            te = new TrackEntry();
            te.setChildStartDate(json.getString(this.ChildStartDate));
            te.setEndDate(json.getString(this.EndDate));
            te.setIsBillable(json.getString(this.IsBillable));
            te.setLinkedTrackId(json.getString(this.LinkedTrackId));
            te.setProjectId(json.getString(this.ProjectId));
            te.setProjectName(json.getString(this.ProjectName));
            te.setScreenCount(json.getString(this.ScreenCount));
            te.setStartDate(json.getString(this.StartDate));
            te.setStarTime(json.getString(this.Startime));
            te.setStatusCode(json.getString(this.StatusCode));
            te.setStopTime(json.getString(this.StopTime));
            te.setTaskId(json.getString(this.TaskId));
            te.setTaskName(json.getString(this.TaskName));
            te.setTotalHours(json.getString(this.TotalHours));
            te.setTrackDescription(json.getString(this.TrackDescription));
            te.setTrackId(json.getString(this.TrackId));
            te.setIsEdit(json.getString("IsEdit"));
            te.setIsDelete(json.getString("IsDelete"));
            // The server may send the text null for a missing project; it is replaced with the
            // localized NoProject label, otherwise the name is set again to the same value.
            if (json.getString(this.ProjectName).equalsIgnoreCase("null")) {
                te.setProjectName(UtilityClass.getLocalizationFilter("NoProject"));
            } else {
                te.setProjectName(json.getString(this.ProjectName));
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        return te;
    }

    /**
     * Loads up to ten recent entries, online from the server and reconciled with TrackEntry.txt,
     * offline from the local database, then classifies them. The running entry and the paused
     * entry are stored apart and all others go to trackEntriesList. Day and week totals, addSecond
     * and the list all grow as entries are read, so a second call on one instance adds to them
     * again.
     */
    public void addTimeEntries() {
        String ErrorCode = "", Msg = "";
        setIsRunningTask(false);
        setIsPauseTask(false);
        UtilityClass.getWindowsPath();
        try {

            JSONObject json = null;
            JSONObject jsonOffline = null;
            JSONObject offlinejson = null;
            Map<String, String> keysMap = null;

            if (UtilityClass.network()) {

                // Cache file in the directory from getWindowsPath; whether it exists decides
                // between seeding it and reconciling against it.
                File file = new File(UtilityClass.getWindowsPath() + "/TrackEntry.txt");

                // With no user id the offline database's id is used; records=10 limits the
                // response to ten entries.
                if (login.getLogin().getUserId() == null) {
                    json = UtilityClass.getJsonObject(UtilityClass.URL + "json/TimeEntryList?userId=" + DatabaseOffline.UserIdOffilne + "&records=10");
                } else {
                    json = UtilityClass.getJsonObject(UtilityClass.URL + "json/TimeEntryList?userId=" + login.getLogin().getUserId() + "&records=10");
                }

                // First run online: the fresh response is written as the cache and parsed back
                // from its own text, so json holds the same data on both paths.
                if (file.exists() == false) {
                    UtilityClass.saveDataForOfflineReading(json.toString(), UtilityClass.getWindowsPath(), "TrackEntry.txt");
                    String offlineBuffer = json.toString();
                    if (offlineBuffer != null && !offlineBuffer.isEmpty()) {
                        json = new JSONObject(offlineBuffer);
                    }

                } else {
                    Map<String, String> map = new HashMap<String, String>();
                    String insertTrackEntryJson = UtilityClass.readDataForOfflineReading(UtilityClass.getWindowsPath(), "TrackEntry.txt");
                    JSONObject jsonObject = new JSONObject();
                    JSONArray ja = new JSONArray();
                    String orgUserId = "";
                    // The temporary user id is sent as OrgUserId 0, any other id as itself; a
                    // present id must parse as an integer or the cache step ends in the outer
                    // catch.
                    if (login.getLogin().getUserId() != null && Integer.parseInt(login.getLogin().getUserId()) == LoginController.temporaryUserID) {
                        orgUserId = "0";
                    } else {
                        orgUserId = login.getLogin().getUserId();
                    }

                    if (insertTrackEntryJson != null && !insertTrackEntryJson.isEmpty()) {
                        jsonObject = UtilityClass.getJsonObjectFromString(insertTrackEntryJson);

                        try {

                            ja = jsonObject.getJSONArray(TAG_TRACK_ROOT);

                            // Walk the cached entries; dash-free ids marked stop are matched
                            // against the fresh server list by TrackId.
                            for (int i = 0; i < ja.length(); i++) {

                                offlinejson = ja.getJSONObject(i);
                                Enumeration<String> keys = offlinejson.keys();
                                keysMap = new HashMap<>();
                                String TrackId = "";
                                while (keys.hasMoreElements()) {
                                    String key = keys.nextElement();
                                    if ("trackId".equals(key)) {
                                        keysMap.put("trackId", offlinejson.getString(key));
                                    }
                                }
                                // Entries with an empty TrackId are skipped. Only dash-free ids
                                // are looked up in the server list; dash ids are handled further
                                // below.
                                if (!offlinejson.getString("TrackId").isEmpty()) {

                                    if (!offlinejson.getString("TrackId").contains("-")) {

                                        // A cached entry marked stop whose server twin still
                                        // carries the open markers (end date 1950-01-01, stop time
                                        // 12:00:00 AM) gets an InsertTrack record built from the
                                        // cached times, sent so the server entry receives the
                                        // cached stop.
                                        if (offlinejson.getString("StatusCode").equalsIgnoreCase("stop")) {

                                            JSONArray contacts = json.getJSONArray(TAG_TRACK_ROOT);
                                            for (int j = 0; j < contacts.length(); j++) {
                                                JSONObject cOnline = contacts.getJSONObject(j);
                                                if (cOnline.getString("TrackId").equalsIgnoreCase(offlinejson.getString("TrackId"))) {
                                                    if (cOnline.getString("EndDate").equalsIgnoreCase("1950-01-01") && cOnline.getString("StopTime").equalsIgnoreCase("12:00:00 AM") && offlinejson.getString("StatusCode").equalsIgnoreCase("stop")) {

                                                        // Times, task and status come from the cached entry,
                                                        // while billing, link, project and track ids come
                                                        // from the server copy. The description turns each &
                                                        // into &#38; and < and > into entities so it stays
                                                        // inside its element.
                                                        String xmlString = "<TrackEntry xmlns=\"http://tracker.example/InsertTrack\">\n"
                                                                + "<CompanyId>" + login.getLogin().getCompanyId() + "</CompanyId>\n"
                                                                + "<CreatedAt>" + offlinejson.getString("StartDate") + "</CreatedAt>\n"
                                                                + "<CreatedBy>" + login.getLogin().getUserId() + "</CreatedBy>\n"
                                                                + "<DepartmentId>0</DepartmentId>\n"
                                                                + "<IsBillable>" + cOnline.getString("IsBillable") + "</IsBillable>\n"
                                                                + "<LinkedTrackId>" + cOnline.getString("LinkedTrackId") + "</LinkedTrackId>\n"
                                                                + "<ModifiedAt>" + offlinejson.getString("StartDate") + "</ModifiedAt>\n"
                                                                + "<ModifiedBy>" + login.getLogin().getUserId() + "</ModifiedBy>\n"
                                                                + "<ProjectId>" + cOnline.getString("ProjectId") + "</ProjectId>\n"
                                                                + "<StartTime>" + offlinejson.getString("StartDate") + "</StartTime>\n"
                                                                + "<Status>" + offlinejson.getString("StatusCode") + "</Status>\n"
                                                                + "<StopTime>" + offlinejson.getString("EndDate") + " " + offlinejson.getString("StopTime") + "</StopTime>\n"
                                                                + "<TaskId>" + offlinejson.getString("TaskId") + "</TaskId>\n"
                                                                + "<TotalTime>" + offlinejson.getString("TotalHours") + "</TotalTime>\n"
                                                                + "<TrackAgent>Linux</TrackAgent>\n"
                                                                + "<TrackDesc>" + offlinejson.getString("TrackDescription").replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;") + "</TrackDesc>\n"
                                                                + "<TrackId>" + cOnline.getString("TrackId") + "</TrackId>\n"
                                                                + "<IsForcedUpdate>0</IsForcedUpdate>\n"
                                                                + "<OrgUserId>" + orgUserId + "</OrgUserId>\n"
                                                                + "</TrackEntry>";

                                                        JSONObject jsonObjects = new JSONObject();
                                                        jsonObjects = UtilityClass.postXmlToServer(UtilityClass.URL + "InsertTrack?isNewVersion=1", xmlString);

                                                        try {
                                                            ErrorCode = jsonObjects.getString("ErrorCode");
                                                            Msg = jsonObjects.getString("StatusMsg");
                                                        } catch (JSONException ex) {
                                                            System.out.println("Exception " + ex);
                                                        }
                                                        // Each known code is paired with a specific
                                                        // StatusMsg before its localized text is looked up;
                                                        // any other code passes silently.
                                                        if ("104".equalsIgnoreCase(ErrorCode) && Msg.equalsIgnoreCase("TimerPausedAlready")) {
                                                            UtilityClass.getLocalizationFilter("104");
                                                        }
                                                        if ("105".equalsIgnoreCase(ErrorCode) && Msg.equalsIgnoreCase("TimerResumedAlready")) {
                                                            UtilityClass.getLocalizationFilter("105");
                                                        }
                                                        if ("102".equalsIgnoreCase(ErrorCode) && Msg.equalsIgnoreCase("TimerStopedAlready")) {
                                                            UtilityClass.getLocalizationFilter("102");
                                                        }
                                                        // reload the entry list after syncing the stopped entry
                                                        if (login.getLogin().getUserId() == null) {
                                                            // The list is fetched again so the steps after the
                                                            // loop work from the server's state following the
                                                            // insert; the request URL is echoed to standard
                                                            // error.
                                                            json = UtilityClass.getJsonObject(UtilityClass.URL + "json/TimeEntryList?userId=" + DatabaseOffline.UserIdOffilne + "&records=10");
                                                            System.err.println("Time Entry List-:" + UtilityClass.URL + "json/TimeEntryList?userId=" + DatabaseOffline.UserIdOffilne + "&records=10");
                                                        } else {
                                                            json = UtilityClass.getJsonObject(UtilityClass.URL + "json/TimeEntryList?userId=" + login.getLogin().getUserId() + "&records=10");
                                                            System.err.println("Time Entry List-:" + UtilityClass.URL + "json/TimeEntryList?userId=" + login.getLogin().getUserId() + "&records=10");
                                                        }

                                                    }
                                                }
                                            }

                                        }
                                    }

                                    // When the cached entry has a dash id, the whole cached array
                                    // replaces the server's array in json, so local-only entries
                                    // stay listed; this repeats with the same array for each such
                                    // entry.
                                    if (offlinejson.getString("TrackId").contains("-")) {
                                        json.put(TAG_TRACK_ROOT, ja);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The merged result is written back as the new cache whether or not anything
                    // was posted.
                    String jsonResponse = json.toString();
                    UtilityClass.saveDataForOfflineReading(jsonResponse, UtilityClass.getWindowsPath(), "TrackEntry.txt");
                }
            } else {
                // Offline, the database call fills static fields holding both the JSON object and
                // the entry array read below.
                databaseOffline.selectAllForGetTimeEntryListJsonResult();
                json = DatabaseOffline.JsonOfrecordForTrackentryNew;
            }

            // Online the array comes from json; offline from the database's static array, so both
            // sources must use the same field names apart from the start-time key.
            JSONArray contacts = null;
            if (UtilityClass.network()) {
                contacts = json.getJSONArray(TAG_TRACK_ROOT);
            } else {
                contacts = DatabaseOffline.jSONArrayForTrackentry;
            }
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject c = contacts.getJSONObject(i);

                TrackEntry te = new TrackEntry();
                te.setChildStartDate(c.getString(this.ChildStartDate));
                te.setEndDate(c.getString(this.EndDate));
                te.setIsBillable(c.getString(this.IsBillable));
                te.setLinkedTrackId(c.getString(this.LinkedTrackId));
                te.setProjectId(c.getString(this.ProjectId));
                te.setProjectName(c.getString(this.ProjectName));
                te.setScreenCount(c.getString(this.ScreenCount));
                te.setStartDate(c.getString(this.StartDate));
                // Server data spells the start-time key Startime, database rows StartTime.
                if (UtilityClass.network()) {
                    te.setStarTime(c.getString(this.Startime));
                } else {
                    te.setStarTime(c.getString(this.StartTime));
                }
                te.setStatusCode(c.getString(this.StatusCode));
                te.setStopTime(c.getString(this.StopTime));
                te.setTaskId(c.getString(this.TaskId));
                te.setTaskName(c.getString(this.TaskName));
                te.setTotalHours(c.getString(this.TotalHours));
                te.setTrackDescription(c.getString(this.TrackDescription));
                te.setTrackId(c.getString(this.TrackId));
                te.setIsEdit(c.getString("IsEdit"));
                te.setIsDelete(c.getString("IsDelete"));
                te.setPausedHours(c.getString("PausedHours"));

                // Uses & so both tests run even when the first fails. The open end date with
                // status ACT marks the running task: its milliseconds since ChildStartDate at
                // server time are stored, so 90,000 ms adds 90 to addSecond, and the weekly total
                // is replaced by today's total so far plus those seconds.
                if (te.getEndDate().equalsIgnoreCase("1950-01-01")
                        & te.getStatusCode().equalsIgnoreCase("ACT")) {
                    setIsRunningTask(true);
                    setCurruntRunningTask(te);
                    setTotaDiffrence(UtilityClass.returnDiffTwoDate(te.getChildStartDate(), login.getCurrentServerTime()));
                    addSecond += (getTotaDiffrence() / 1000);
                    thisWeekTotalTime = todayTotalTime + (getTotaDiffrence() / 1000);

                } else if ((!te.getEndDate().equalsIgnoreCase("1950-01-01")
                        & te.getStatusCode().equalsIgnoreCase("paus"))) {
                    setCurruntPauseTask(te);
                    setIsPauseTask(true);
                    addSecond += Long.parseLong(te.getTotalHours());
                    thisWeekTotalTime = todayTotalTime + Long.parseLong(te.getTotalHours());
                } else {
                    trackEntriesList.add(te);
                }

                // ChildStartDate must match yyyy-MM-dd hh:mm:ss a, or the parse throws and ends
                // the whole load in the catch below.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");

                Date startdate = sdf.parse(te.getChildStartDate());

                // Entries starting at or after today's midnight add their seconds to both totals;
                // those between thisWeek and today add only to the week. Running and paused
                // entries reach this step too, after their own branch.
                if (startdate.getTime() >= today) {
                    todayTotalTime = todayTotalTime + Long.parseLong(te.getTotalHours());
                    thisWeekTotalTime = thisWeekTotalTime + Long.parseLong(te.getTotalHours());
                } else if (startdate.getTime() >= thisWeek) {

                    thisWeekTotalTime = thisWeekTotalTime + Long.parseLong(te.getTotalHours());
                }
            }
            // A second pass over the same array looks for an entry whose StartDate lies after the
            // server time from getCurrentServerTimeByInitServer; the first such entry is
            // reclassified and the loop ends.
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject c = contacts.getJSONObject(i);

                TrackEntry te = new TrackEntry();
                te.setChildStartDate(c.getString(this.ChildStartDate));
                te.setEndDate(c.getString(this.EndDate));
                te.setIsBillable(c.getString(this.IsBillable));
                te.setLinkedTrackId(c.getString(this.LinkedTrackId));
                te.setProjectId(c.getString(this.ProjectId));
                te.setScreenCount(c.getString(this.ScreenCount));
                te.setStartDate(c.getString(this.StartDate));
                if (UtilityClass.network()) {
                    te.setStarTime(c.getString(this.Startime));
                } else {
                    te.setStarTime(c.getString(this.StartTime));
                }
                te.setStatusCode(c.getString(this.StatusCode));
                te.setStopTime(c.getString(this.StopTime));
                te.setTaskId(c.getString(this.TaskId));
                te.setTaskName(c.getString(this.TaskName));
                te.setTotalHours(c.getString(this.TotalHours));
                te.setTrackDescription(c.getString(this.TrackDescription));
                te.setTrackId(c.getString(this.TrackId));
                te.setIsEdit(c.getString("IsEdit"));
                te.setIsDelete(c.getString("IsDelete"));
                te.setPausedHours(c.getString("PausedHours"));

                String currentTime = login.getCurrentServerTimeByInitServer();
                Date d1 = null;
                Date d2 = null;
                // Both StartDate and the current server time must use the yyyy-MM-dd hh:mm:ss a
                // pattern or the load ends in the catch below.
                SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                d1 = readFormat.parse(te.getStartDate());
                d2 = readFormat.parse(currentTime);

                if (d2.before(d1)) {
                    // Online, the entry is replaced by the server's incomplete entry, which is
                    // null if that request failed; offline the list entry itself is used.
                    if (UtilityClass.network()) {
                        te = null;
                        te = addTimeIncompleteEntry();
                    }

                    // Here the open end date is compared as a full date-and-time text rather than
                    // the bare date used in the first pass.
                    if ((te.getEndDate().equalsIgnoreCase("1950-1-01 00:00:00 AM"))
                            & te.getStatusCode().equalsIgnoreCase("ACT")) {
                        setIsRunningTask(true);
                        setCurruntRunningTask(te);
                        setTotaDiffrence(UtilityClass.returnDiffTwoDate(te.getChildStartDate(), login.getCurrentServerTime()));
                        addSecond += (getTotaDiffrence() / 1000);
                        thisWeekTotalTime = todayTotalTime + (getTotaDiffrence() / 1000);

                    } else if ((!te.getEndDate().equalsIgnoreCase("1950-1-01 00:00:00 AM"))
                            & te.getStatusCode().equalsIgnoreCase("paus")) {
                        setCurruntPauseTask(te);
                        setIsPauseTask(true);
                        addSecond += Long.parseLong(te.getTotalHours());
                        thisWeekTotalTime = todayTotalTime + Long.parseLong(te.getTotalHours());
                    }
                    // Only the first entry starting after the server time is examined.
                    break;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Any failure in the load is reported to the server as a JSON object naming this
                // method, with company, email and user id taken from UtilityClass; a failure while
                // reporting is only printed.
                JSONObject object = new JSONObject();
                object.put("CompanyId", UtilityClass.companyId);
                object.put("Email", UtilityClass.email);
                object.put("ExceptionMsg", "Linux " + e);
                object.put("UserId", UtilityClass.userId);
                object.put("WebService", "addTimeEntries");
                UtilityClass.postExceptionjsonToServer(object);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Calls dayOfWeeks once for each run of entries sharing a StartDate date part, so same-day
     * entries must sit together; a date that reappears after a different one creates a second
     * group. An empty list creates no groups.
     */
    private void shortDate() {
        String matchDate = "";
        for (TrackEntry t : trackEntriesList) {
            String[] temp = t.getStartDate().split(" ");
            if (matchDate.equalsIgnoreCase(temp[0]) == false) {
                matchDate = temp[0];

                dayOfWeeks(temp[0]);
            }
        }
    }

    /**
     * Builds one AddDayItem for a yyyy-MM-dd date and appends it to AList. The label is Today or
     * Yesterday when the date matches the server clock's current or previous UTC day, otherwise
     * the weekday name; the item collects that day's finished entries and their summed time.
     */
    private void dayOfWeeks(String date) {
        String dayName = "";
        String[] temp = date.split("-");
        int year = Integer.parseInt(temp[0]);
        int month = Integer.parseInt(temp[1]);
        int dt = Integer.parseInt(temp[2]);

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which the chain below
        // maps to names.
        Calendar calendar = new GregorianCalendar();
        calendar.set(year, month - 1, dt);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        SimpleDateFormat sdf = null;
        // UTC formatter used both to parse the server's UTC time and to print the current and
        // previous day for matching.
        sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dated = null;
        Date dateList = null;

        String dateString = "";
        try {
            if (UtilityClass.network()) {
                // Online, the server's UTC time is shifted by the login's offset text hh:mm:
                // +05:30 adds 5 × 3,600,000 + 30 × 60,000 = 19,800,000 ms, while an offset without
                // + has its dashes removed and is subtracted.
                dated = sdf.parse(login.getLogin().getServerUtcDateTime());

                if (login.getLogin().getTimeZone().contains("+")) {
                    String[] tmt = login.getLogin().getTimeZone().replace("+", "").split(":");
                    long zonetm = (Integer.parseInt(tmt[0].trim()) * 60 * 60 * 1000) + (Integer.parseInt(tmt[1].trim()) * 60 * 1000);
                    diffomilli = dated.getTime() + zonetm;
                } else {
                    String[] tmt = login.getLogin().getTimeZone().replace("-", "").split(":");
                    long zonetm = (Integer.parseInt(tmt[0].trim()) * 60 * 60 * 1000) + (Integer.parseInt(tmt[1].trim()) * 60 * 1000);
                    diffomilli = dated.getTime() - zonetm;
                }
            } else {
                // Offline, the local clock is formatted and reparsed in UTC, dropping
                // milliseconds. Only + is removed here and the offset is subtracted, so +05:30
                // subtracts 19,800,000 ms while -04:00 parses as -4 hours and so adds 14,400,000
                // ms.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                dateString = sdf.format(new Date());
                dated = sdf.parse(dateString);
                String[] tmt = login.getLogin().getTimeZone().replace("+", "").split(":");
                long zonetm = (Integer.parseInt(tmt[0].trim()) * 60 * 60 * 1000) + (Integer.parseInt(tmt[1].trim()) * 60 * 1000);
                diffomilli = dated.getTime() - zonetm;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final int MILLIS_IN_DAY = 1000 * 60 * 60 * 24;
        // The stopwatch's elapsed time moves the shifted server base forward to the present
        // moment.
        dateList = new Date(diffomilli + timer.getElapsedTime());

        SimpleDateFormat formatterUTC = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        // This formatter only feeds the console line; its zone id is the login's offset text.
        formatterUTC.setTimeZone(TimeZone.getTimeZone(login.getLogin().getTimeZone()));
        System.out.println(formatterUTC.format(dateList) + "Time Zone" + login.getLogin().getTimeZone());
        // Both strings begin with MM/dd/yyyy in UTC, so matchDate, rebuilt from the yyyy-MM-dd
        // input, is found with contains; subtracting 86,400,000 ms gives the previous day's text.
        String prevDate = sdf.format(dateList.getTime() - MILLIS_IN_DAY);
        String currDate = sdf.format(dateList.getTime());
        String matchDate = temp[1] + "/" + temp[2] + "/" + temp[0];
        if (currDate.contains(matchDate)) {
            dayName = "Today";
        } else if (prevDate.contains(matchDate)) {
            dayName = "Yesterday";
        } else if (day == 7) {
            dayName = "Saturday";
        } else if (day == 1) {
            dayName = "Sunday";
        } else if (day == 2) {
            dayName = "Monday";
        } else if (day == 3) {
            dayName = "Tuesday";
        } else if (day == 4) {
            dayName = "Wednesday";
        } else if (day == 5) {
            dayName = "Thursday";
        } else if (day == 6) {
            dayName = "Friday";
        }

        AddDayItem ad = new AddDayItem();

        ad.day = dayName;
        // Today and Yesterday groups show no date; others show the day number, the month
        // abbreviation from monts and the year.
        if ((dayName.equalsIgnoreCase("Today")) | (dayName.equalsIgnoreCase("Yesterday"))) {
            ad.date = "";
        } else {
            ad.date = dt + " " + monts[month - 1] + " " + year;
        }
        // trackedTime sums the TotalHours seconds of matching entries, and the label is rebuilt
        // after each one from that running sum in milliseconds, so 60 and 30 seconds give a label
        // for 90,000 ms.
        Long trackedTime = 0L;
        for (TrackEntry t : trackEntriesList) {
            String[] temp1 = t.getStartDate().split(" ");
            if (temp1[0].equalsIgnoreCase(date)) {
                // Each entry goes both into the Swing list model and into the plain list of the
                // same group.
                ad.cItem.addElement(t);
                ad.al.add(t);
                trackedTime = trackedTime + Long.parseLong(t.getTotalHours());
                ad.totalTimeTracked = UtilityClass.changeHHMMSS(trackedTime * 1000);
            }
        }
        AList.add(ad);
    }

    /**
     * Worker that loads dashboard data off the Swing event thread and applies the resulting task
     * state when done.
     */
    public class YourTaskSwing extends SwingWorker<Void, Void> {

        int i;
        Thread t;

        /**
         * Project loading runs on a separate thread that is not awaited; entries are loaded and
         * grouped here. shortDate must follow addTimeEntries because it reads the list that call
         * fills.
         */
        @Override
        protected Void doInBackground() throws Exception {

            /**
             * add project
             */
            t = new Thread(new Runnable() {
                @Override
                public void run() {
                    addProjectTask();
                }
            });
            t.start();

            /**
             * Add time up tracking entires
             */
            addTimeEntries();
            shortDate();

            return null;
        }

        /**
         * Runs on the Swing event thread after the background work. A running task starts the tick
         * timer with code 0 and shows the running state; otherwise the paused or stopped state is
         * shown. isClicked is then cleared and, if a timer controller is registered, its entry
         * listing is repainted.
         */
        @Override
        public void done() {
            if (AList.size() < 1) {
            }
            if (getIsRunningTask()) {
                taskStatus(0);
                startTaskUIShow();
            } else if (getIsPauseTask()) {
                pauseTaskUIShow();
            } else {
                stopTaskUIShow();
            }

            if (isComeFromLogin) {
                isComeFromLogin = false;
            }
            isClicked = false;
            if (UtilityClass.timerController != null) {
                UtilityClass.timerController.RepaintTrackEntryListing();
            }
        }

    }

    /**
     * One day group: the model and the list hold the same entries, day is Today, Yesterday or a
     * weekday name, date is empty for the first two, and totalTimeTracked is the formatted sum.
     */
    public class AddDayItem {

        public DefaultListModel cItem = new DefaultListModel();
        public ArrayList al = new ArrayList();
        public String day;
        public String date;
        public String totalTimeTracked;
    }

    public TrackEntry getCurruntRunningTask() {
        return this.startRunningTask;
    }

    public void setCurruntRunningTask(TrackEntry curruntRunningTask) {
        this.startRunningTask = curruntRunningTask;
    }

    public TrackEntry getCurruntPauseTask() {
        return this.curruntPauseTask;
    }

    public void setCurruntPauseTask(TrackEntry curruntPauseTask) {
        this.curruntPauseTask = curruntPauseTask;
    }

    //when stop Task
    private void stopTaskUIShow() {

        // A new thread clears checkVisible and formats the local date as EEE, dd MMM yyyy before
        // passing it through the localization date setting.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                checkVisible = false;
                Calendar currentDate = Calendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy");
                String dateNow = formatter.format(currentDate.getTime());

                dateNow = UtilityClass.getLocalizationDateSetting(dateNow);
            }
        });
        t.start();
    }
    //when start a task

    void startTaskUIShow() {

        // Runs on a new thread and only when a running task is held: it sets the shared running
        // flag, scans the login's project list until the task's project id matches, and formats
        // the task's start date for localization.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if (getCurruntRunningTask() != null) {
                    checkVisible = false;

                    UtilityClass.isRunningTark = true;

                    for (int i = 0; i < login.getProjectList().size(); i++) {
                        SelectProjectList sp = (SelectProjectList) login.getProjectList().get(i);
                        if (getCurruntRunningTask().getProjectId().equalsIgnoreCase(sp.projectId)) {
                            if (sp.projectName.equalsIgnoreCase("No Project")) {
                            }
                            break;
                        }

                    }

                    // StartDate's date part is yyyy-MM-dd; it is reordered to MM/dd/yyyy to suit
                    // the parser, so a malformed value throws on this thread without reaching the
                    // caller.
                    String s[] = getCurruntRunningTask().getStartDate().split(" ");
                    String temp[] = s[0].split("-");

                    String saveDate = temp[1] + "/" + temp[2] + "/" + temp[0];
                    DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");
                    LocalDate d = LocalDate.parse(saveDate, dateFormatter);
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy");
                    String dateNow = d.format(formatter);

                    dateNow = UtilityClass.getLocalizationDateSetting(dateNow);

                }
            }
        });
        t.start();
    }

    //when Pause Task
    private void pauseTaskUIShow() {

        // Same steps as the running case but for the paused task, and it sets checkVisible to true
        // instead of the running flag.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if (getCurruntPauseTask() != null) {
                    checkVisible = true;

                    for (int i = 0; i < login.getProjectList().size(); i++) {
                        SelectProjectList sp = (SelectProjectList) login.getProjectList().get(i);
                        if (getCurruntPauseTask().getProjectId().equalsIgnoreCase(sp.projectId)) {
                            break;
                        }

                    }

                    String s[] = getCurruntPauseTask().getStartDate().split(" ");
                    String temp[] = s[0].split("-");

                    String saveDate = temp[1] + "/" + temp[2] + "/" + temp[0];
                    DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");
                    LocalDate d = LocalDate.parse(saveDate, dateFormatter);
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy");

                    String dateNow = d.format(formatter);

                    dateNow = UtilityClass.getLocalizationDateSetting(dateNow);

                }
            }
        });
        t.start();
    }

    /**
     * Reads the static flag through this, so all instances share the value.
     */
    public boolean getIsRunningTask() {
        return this.isRunningTask;
    }

    public void setIsRunningTask(boolean isRunningTask) {
        this.isRunningTask = isRunningTask;
    }

    public boolean getIsPauseTask() {
        return this.isPauseTask;
    }

    public void setIsPauseTask(boolean isPauseTask) {
        this.isPauseTask = isPauseTask;
    }

    public Long getTotaDiffrence() {
        return this.totaDiffrence;
    }

    public void setTotaDiffrence(Long totaDiffrence) {
        this.totaDiffrence = totaDiffrence;
    }

    /**
     * Small state switch over the MSG codes; codes outside 0 to 2 do nothing.
     */
    public void taskStatus(int task) {
        switch (task) {
            case MSG_START_TIMER:
                // Start creates a timer only when none exists or the existing one has stopped, so
                // repeated starts do not stack timers.
                if (t == null) {
                    taskStatus(MSG_UPDATE_TIMER);
                } else if (t.isRunning() == false) {
                    taskStatus(MSG_UPDATE_TIMER);
                }
                break;
            case MSG_UPDATE_TIMER:
                // Every second the shared total is stopwatch elapsed + totaDiffrence + TotalHours
                // × 1000. With 5,000 ms elapsed, a 90,000 ms difference and TotalHours 60, that is
                // 155,000 ms, formatted as 00:02:35.
                t = new Timer(1000, new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {

                        // Needs a held running task and a set totaDiffrence, both provided by
                        // addTimeEntries before done starts the timer.
                        LoginController.temp = (timer.getElapsedTime()) + totaDiffrence + (Long.valueOf(getCurruntRunningTask().getTotalHours())) * 1000;

                        // seconds counts ticks only while the stopwatch reports running.
                        if (timer.running) {
                            seconds++;

                        }

                        // The shared stopEntriesHome flag lets other code stop this timer from
                        // inside a tick.
                        if (stopEntriesHome) {
                            taskStatus(MSG_STOP_TIMER);
                        } else {
                            // Negative totals, such as from a start time later than the server
                            // clock, are clamped to 0 before formatting.
                            if (LoginController.temp < 0) {
                                LoginController.temp = 0L;
                            }
                            LoginController.pauseTime = getPauseTime(LoginController.temp);

                            // When the shared resume flag is set, the shared update flag is
                            // cleared on each tick.
                            if (LoginController.resume) {

                                LoginController.update = false;

                            }

                        }

                    }
                });
                t.start();
                break;
            // Stop resets the timer controller's shared state and count, then stops the tick timer
            // and the stopwatch; a failure, such as no timer created yet, is printed.
            case MSG_STOP_TIMER:
                try {
                    TimerController.timer_state = "STOP";
                    TimerController.timercount = 0L;
                    t.stop();
                    timer.stop();

                } catch (Exception e) {
                    e.printStackTrace();
                }

        }

    }

    /**
     * Turns milliseconds into hh:mm:ss, padding each part to two digits; hours are not capped, so
     * 100 hours prints 100. Example: 3,723,000 ms gives 3 seconds, 2 minutes and 1 hour, so
     * 01:02:03.
     */
    private String getPauseTime(Long temp) {
        String pauseTime;
        String stsc;
        String stmn;
        String sthr;
        long sec = temp % (1000 * 60 * 60) % (1000 * 60) / 1000;
        long min = temp % (1000 * 60 * 60) / (1000 * 60);
        long hr = temp / (1000 * 60 * 60);
        if (String.valueOf(sec).length() == 1) {
            stsc = "0" + String.valueOf(sec);
        } else {
            stsc = String.valueOf(sec);
        }
        if (String.valueOf(min).length() == 1) {
            stmn = "0" + String.valueOf(min);
        } else {
            stmn = String.valueOf(min);
        }
        if (String.valueOf(hr).length() == 1) {
            sthr = "0" + String.valueOf(hr);
        } else {
            sthr = String.valueOf(hr);
        }
        pauseTime = sthr + ":" + stmn + ":" + stsc;
        return pauseTime;
    }

    public void stoptask() {
    }

    /**
     * Call When Dashboard Logout Button is Press *
     */
    public void StoptaskToServerForDashboardLogoutButton(String status, int IsForcedUpdate) throws IOException {

        // Ends, pauses or resumes the current entry for the dashboard's logout path: decides times
        // and status, builds an InsertTrack XML record, posts it when online and the track id has
        // no dash, then updates InsertTrack.txt and TrackEntry.txt. Errors anywhere are logged and
        // swallowed, so callers see no exception despite the throws clause.
        try {

            String ErrorCode = "", Msg = "";
            String fileName = "InsertTrack.txt";
            String xmlString = "", xmlBuffer;
            TrackEntry entry = null;
            // The paused check asks the login controller, but the entry taken is this dashboard's
            // paused task and the controller's static paused task is cleared; otherwise the
            // running task is used.
            if (login.getCurruntPauseTask() != null) {
                entry = getCurruntPauseTask();
                LoginController.curruntPauseTask = null;
            } else {
                entry = getCurruntRunningTask();
            }

            String stopTime = "", curruntTime = "", startDate = "";
            String EndDate = "";
            String EndTime = "";
            long totalTime = 0;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
            try {

                // Server time month/day/year hh:mm:ss a becomes year-month-day for EndDate, the
                // clock part for EndTime, and both for curruntTime. totalTime is seconds since
                // ChildStartDate: a child start at 10:00:00 AM and a server time of 10:45:30 AM
                // that day give 2,730.
                String ttt = login.getCurrentServerTime().replaceAll("/", "-");
                String t[] = ttt.split(" ");
                String t1[] = t[0].split("-");

                EndDate = t1[2] + "-" + t1[0] + "-" + t1[1];
                EndTime = t[1] + " " + t[2];
                curruntTime = t1[2] + "-" + t1[0] + "-" + t1[1] + " " + t[1] + " " + t[2];

                Date nowDat = sdf.parse(t1[2] + "-" + t1[0] + "-" + t1[1] + " " + t[1] + " " + t[2]);
                Date startdate = sdf.parse(entry.getChildStartDate());
                totalTime = nowDat.getTime() - startdate.getTime();
                totalTime = totalTime / 1000;
                System.err.println("total time in home class " + totalTime);
            } catch (Exception e) {
                e.printStackTrace();

            }
            // resume sends the open end-date marker as stop time, now as start and zero time. stop
            // on a paused task is sent as stopresume with the entry's stored end, start and
            // TotalHours. Any other status stops at the current server time from the entry's
            // StartDate.
            if (status.equalsIgnoreCase("resume")) {
                stopTime = "1950-01-01";
                startDate = curruntTime;
                totalTime = 0;
            } else if (status.equalsIgnoreCase("stop") & getIsPauseTask()) {

                stopTime = entry.getEndDate() + " " + entry.getStopTime();

                startDate = entry.getStartDate();
                status = "stopresume";
                totalTime = Long.valueOf(entry.getTotalHours());

            } else {

                try {
                    stopTime = curruntTime;
                    startDate = entry.getStartDate();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            String departMentId = "";

            // An empty department id is sent as 0.
            if (login.getLogin().getDepartmentId().length() > 0) {
                departMentId = login.getLogin().getDepartmentId();
            } else {
                departMentId = "0";
            }

            String bill = "";
            boolean billable = false;
            String orgUserId = "";
            // The user id must parse as an integer; the temporary login is sent with OrgUserId 0.
            if (Integer.parseInt(login.getLogin().getUserId()) == LoginController.temporaryUserID) {
                orgUserId = "0";
            } else {
                orgUserId = login.getLogin().getUserId();
            }

            try {
                // Only the text true, in any case, counts as billable; the two templates differ
                // only in their IsBillable value of 0 or 1, and billable is later stored on the
                // entry.
                if (!entry.getIsBillable().equalsIgnoreCase("true")) {
                    bill = "0";
                    billable = false;
                    xmlString = "<TrackEntry xmlns=\"http://tracker.example/InsertTrack\">\n"
                            + "<CompanyId>" + login.getLogin().getCompanyId() + "</CompanyId>\n"
                            + "<CreatedAt>" + entry.getStartDate() + "</CreatedAt>\n"
                            + "<CreatedBy>" + login.getLogin().getUserId() + "</CreatedBy>\n"
                            + "<DepartmentId>" + departMentId + "</DepartmentId>\n"
                            + "<IsBillable>0</IsBillable>\n"
                            + "<IsForcedUpdate>" + IsForcedUpdate + "</IsForcedUpdate>\n"
                            + "<OrgUserId>" + orgUserId + "</OrgUserId>\n"
                            + "<ModifiedAt>" + curruntTime + "</ModifiedAt>\n"
                            + "<ModifiedBy>" + login.getLogin().getUserId() + "</ModifiedBy>\n"
                            + "<ProjectId>" + entry.getProjectId() + "</ProjectId>\n"
                            + "<StartTime>" + startDate + "</StartTime>\n"
                            + "<Status>" + status + "</Status>\n"
                            + "<StopTime>" + stopTime + "</StopTime>\n"
                            + "<TaskId>" + entry.getTaskId() + "</TaskId>\n"
                            + "<TotalTime>" + totalTime + "</TotalTime>\n"
                            + "<TrackAgent>Linux</TrackAgent>\n"
                            + "<TrackDesc>" + entry.getTrackDescription().replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;") + "</TrackDesc>\n"
                            + "<TrackId>" + entry.getTrackId() + "</TrackId>\n"
                            + "<TrackLinkedId>" + entry.getLinkedTrackId() + "</TrackLinkedId>\n"
                            + "<TrackType>TimeTrack</TrackType>\n"
                            + "</TrackEntry>";

                } else {
                    bill = "1";
                    billable = true;
                    xmlString = "<TrackEntry xmlns=\"http://tracker.example/InsertTrack\">\n"
                            + "<CompanyId>" + login.getLogin().getCompanyId() + "</CompanyId>\n"
                            + "<CreatedAt>" + entry.getStartDate() + "</CreatedAt>\n"
                            + "<CreatedBy>" + login.getLogin().getUserId() + "</CreatedBy>\n"
                            + "<DepartmentId>" + departMentId + "</DepartmentId>\n"
                            + "<IsBillable>1</IsBillable>\n"
                            + "<IsForcedUpdate>" + IsForcedUpdate + "</IsForcedUpdate>\n"
                            + "<OrgUserId>" + orgUserId + "</OrgUserId>\n"
                            + "<ModifiedAt>" + curruntTime + "</ModifiedAt>\n"
                            + "<ModifiedBy>" + login.getLogin().getUserId() + "</ModifiedBy>\n"
                            + "<ProjectId>" + entry.getProjectId() + "</ProjectId>\n"
                            + "<StartTime>" + startDate + "</StartTime>\n"
                            + "<Status>" + status + "</Status>\n"
                            + "<StopTime>" + stopTime + "</StopTime>\n"
                            + "<TaskId>" + entry.getTaskId() + "</TaskId>\n"
                            + "<TotalTime>" + totalTime + "</TotalTime>\n"
                            + "<TrackAgent>Linux</TrackAgent>\n"
                            + "<TrackDesc>" + entry.getTrackDescription().replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;") + "</TrackDesc>\n"
                            + "<TrackId>" + entry.getTrackId() + "</TrackId>\n"
                            + "<TrackLinkedId>" + entry.getLinkedTrackId() + "</TrackLinkedId>\n"
                            + "<TrackType>TimeTrack</TrackType>\n"
                            + "</TrackEntry>";

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String directory = UtilityClass.getWindowsPath();

            if (UtilityClass.network()) {

                try {

                    // Track ids containing a dash are not posted; online, the cache files below
                    // are still updated for them.
                    if (!entry.getTrackId().contains("-")) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject = UtilityClass.postXmlToServer(UtilityClass.URL + "InsertTrack?isNewVersion=1", xmlString);

                        try {
                            ErrorCode = jsonObject.getString("ErrorCode");
                            Msg = jsonObject.getString("StatusMsg");
                        } catch (JSONException ex) {
                            System.out.println("Exception " + ex);
                        }
                        // Codes 104, 105 and 102 each look up a text keyed for this dashboard,
                        // whatever the message.
                        if ("104".equalsIgnoreCase(ErrorCode)) {
                            UtilityClass.getLocalizationFilter("104HomeDashboard");
                        }
                        if ("105".equalsIgnoreCase(ErrorCode)) {
                            UtilityClass.getLocalizationFilter("105HomeDashboard");
                        }
                        if ("102".equalsIgnoreCase(ErrorCode)) {
                            UtilityClass.getLocalizationFilter("102HomeDashboard");
                        }
                        // && binds tighter than ||, so the stop popup opens when the code is 0 and
                        // the status is stop, or whenever the status is stopresume, and both Msg
                        // branches open the same popup. Any other outcome switches the login stage
                        // back to the login scene and marks logout.
                        if ((ErrorCode.equalsIgnoreCase("0")) && status.equalsIgnoreCase("stop") || status.equalsIgnoreCase("stopresume")) {
                            if (Msg.equalsIgnoreCase("success")) {
                                CallThePopUpForTimeEntryStopedForDashboardLogoutButton();
                            } else {
                                CallThePopUpForTimeEntryStopedForDashboardLogoutButton();
                            }
                        } else {
                            LoginController.isclick = false;
                            talygen.stageLogin.setScene(talygen.scene);
                            talygen.stageLogin.show();
                            DashboardController.isLogout = true;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    // The record is appended, keyed by the InsertTrack URL, to the TrackEntries
                    // array read from InsertTrack.txt; an empty or missing file starts a new
                    // array.
                    xmlBuffer = UtilityClass.readDataForOfflineReading(directory, "InsertTrack.txt");
                    JSONObject jsonObject = new JSONObject();
                    JSONArray ja = new JSONArray();
                    if (xmlBuffer != null && !xmlBuffer.isEmpty()) {
                        jsonObject = UtilityClass.getJsonObjectFromString(xmlBuffer);
                        ja = jsonObject.getJSONArray("TrackEntries");
                    }
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(UtilityClass.URL + "InsertTrack", xmlString);
                    ja.put(jsonObj);
                    jsonObject.put("TrackEntries", ja);
                    xmlBuffer = jsonObject.toString();

                    // Online, the description is taken unescaped from the timer screen's text
                    // area, which must already exist.
                    String trackDescription = UtilityClass.timerController.textArea.getText();

                    // For all four statuses the entry takes the new end date, stop time, billing,
                    // description and status, and is written to InsertTrack.txt through
                    // editInsertTrack.
                    if (status.equalsIgnoreCase("stop") || status.equalsIgnoreCase("stopresume") || status.equalsIgnoreCase("pause") || status.equalsIgnoreCase("resume")) {
                        entry.setEndDate(EndDate);
                        entry.setIsBillable("" + billable);
                        entry.setProjectId(entry.getProjectId());
                        entry.setStopTime(EndTime);
                        entry.setTotalHours(Long.toString(totalTime));
                        entry.setTrackDescription(trackDescription);

                        entry.setChildStartDate(entry.getChildStartDate());
                        entry.setLinkedTrackId(entry.getLinkedTrackId());
                        entry.setProjectName(entry.getProjectName());
                        entry.setScreenCount(entry.getScreenCount());
                        entry.setStartDate(entry.getStartDate());
                        entry.setStarTime(entry.getStartDate());
                        entry.setTaskId(entry.getTaskId());
                        entry.setTaskName(entry.getTaskName());
                        entry.setStatusCode(status);
                        entry.setTrackId(entry.getTrackId());
                        entry.setIsDelete(entry.getIsDelete());
                        entry.setIsEdit(entry.getIsEdit());
                        entry.setPausedHours(entry.getPausedHours());
                        UtilityClass.editInsertTrack(xmlString, directory, fileName, entry);

                        // Before TrackEntry.txt is updated, TotalHours is replaced by the
                        // controller's offline tracked milliseconds divided by 1000, so 125,000 ms
                        // becomes 125.
                        totalTime = LoginController.offlinetrackedTime / 1000;
                        entry.setTotalHours(Long.toString(totalTime));
                        UtilityClass.editTrackEntry(directory, "TrackEntry.txt", entry);
                    }
                } catch (Exception ex) {
                    System.out.println("Exception " + ex);
                }

            } else {
                try {
                    // Offline the record is rebuilt with IsBillable fixed at 0, without
                    // IsForcedUpdate or OrgUserId, and with the agent text Linux offline.
                    xmlString = "<TrackEntry xmlns=\"http://tracker.example/InsertTrack\">\n"
                            + "<CompanyId>" + login.getLogin().getCompanyId() + "</CompanyId>\n"
                            + "<CreatedAt>" + entry.getStartDate() + "</CreatedAt>\n"
                            + "<CreatedBy>" + login.getLogin().getUserId() + "</CreatedBy>\n"
                            + "<DepartmentId>" + departMentId + "</DepartmentId>\n"
                            + "<IsBillable>0</IsBillable>\n"
                            + "<ModifiedAt>" + curruntTime + "</ModifiedAt>\n"
                            + "<ModifiedBy>" + login.getLogin().getUserId() + "</ModifiedBy>\n"
                            + "<ProjectId>" + entry.getProjectId() + "</ProjectId>\n"
                            + "<StartTime>" + startDate + "</StartTime>\n"
                            + "<Status>" + status + "</Status>\n"
                            + "<StopTime>" + stopTime + "</StopTime>\n"
                            + "<TaskId>" + entry.getTaskId() + "</TaskId>\n"
                            + "<TotalTime>" + totalTime + "</TotalTime>\n"
                            + "<TrackAgent>Linux offline</TrackAgent>\n"
                            + "<TrackDesc>" + entry.getTrackDescription().replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;") + "</TrackDesc>\n"
                            + "<TrackId>" + entry.getTrackId() + "</TrackId>\n"
                            + "<TrackLinkedId>" + entry.getLinkedTrackId() + "</TrackLinkedId>\n"
                            + "<TrackType>TimeTrack</TrackType>\n"
                            + "</TrackEntry>";

                    // Offline records also carry the track id next to the XML in the TrackEntries
                    // array.
                    xmlBuffer = UtilityClass.readDataForOfflineReading(directory, "InsertTrack.txt");
                    JSONObject jsonObject = new JSONObject();
                    JSONArray ja = new JSONArray();
                    if (xmlBuffer != null && !xmlBuffer.isEmpty()) {
                        jsonObject = UtilityClass.getJsonObjectFromString(xmlBuffer);
                        ja = jsonObject.getJSONArray("TrackEntries");
                    }
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(UtilityClass.URL + "InsertTrack", xmlString);
                    jsonObj.put("trackId", entry.getTrackId());
                    ja.put(jsonObj);
                    jsonObject.put("TrackEntries", ja);
                    xmlBuffer = jsonObject.toString();

                    // Offline, the text-area description is escaped the same way as the XML text
                    // before it is stored on the entry.
                    String trackDescription = UtilityClass.timerController.textArea.getText().replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;");

                    // Offline, only stop and stopresume update the cache files; pause and resume
                    // leave them as they are.
                    if (status.equalsIgnoreCase("stop") || status.equalsIgnoreCase("stopresume")) {
                        entry.setEndDate(EndDate);
                        entry.setIsBillable("" + billable);
                        entry.setProjectId(entry.getProjectId());
                        entry.setStopTime(EndTime);
                        entry.setTotalHours(Long.toString(totalTime));
                        entry.setTrackDescription(trackDescription);

                        entry.setChildStartDate(entry.getChildStartDate());
                        entry.setLinkedTrackId(entry.getLinkedTrackId());
                        entry.setProjectName(entry.getProjectName());
                        entry.setScreenCount(entry.getScreenCount());
                        entry.setStartDate(entry.getStartDate());
                        entry.setStarTime(entry.getStartDate());
                        entry.setTaskId(entry.getTaskId());
                        entry.setTaskName(entry.getTaskName());
                        entry.setStatusCode(status);
                        entry.setTrackId(entry.getTrackId());
                        entry.setIsDelete(entry.getIsDelete());
                        entry.setIsEdit(entry.getIsEdit());
                        entry.setPausedHours(entry.getPausedHours());
                        UtilityClass.editInsertTrack(xmlString, directory, fileName, entry);

                        totalTime = LoginController.offlinetrackedTime / 1000;
                        entry.setTotalHours(Long.toString(totalTime));
                        UtilityClass.editTrackEntry(directory, "TrackEntry.txt", entry);
                    }
                } catch (Exception ex) {
                    System.out.println("Exception " + ex);
                }
            }

        } catch (Exception ex) {
            // Any error not caught by an inner block ends here and is only logged.
            logger.info("StoptaskToServerForDashboardLogoutButton Method Error  ________________________ " + ex);
        }
    }

    /**
     * Same stop, pause or resume flow for the timer screen: the paused task is preferred over the
     * running one, the server outcome only decides whether the stop popup opens, and no screen
     * change happens here.
     */
    public void stoptaskToServer(String status, int IsForcedUpdate) throws IOException {
        try {
            String ErrorCode = "", Msg = "";
            String fileName = "InsertTrack.txt";
            String xmlString, xmlBuffer;
            TrackEntry entry = null;
            // With neither a paused nor a running task held, a later access to entry throws and
            // the outer catch logs the error.
            if (getCurruntPauseTask() != null) {
                entry = getCurruntPauseTask();
            } else {
                entry = getCurruntRunningTask();
            }

            String stopTime = "", curruntTime = "", startDate = "";
            String EndDate = "";
            String EndTime = "";
            long totalTime = 0;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
            try {

                String ttt = login.getCurrentServerTime().replaceAll("/", "-");
                String t[] = ttt.split(" ");
                String t1[] = t[0].split("-");

                EndDate = t1[2] + "-" + t1[0] + "-" + t1[1];
                EndTime = t[1] + " " + t[2];
                curruntTime = t1[2] + "-" + t1[0] + "-" + t1[1] + " " + t[1] + " " + t[2];

                Date nowDat = sdf.parse(t1[2] + "-" + t1[0] + "-" + t1[1] + " " + t[1] + " " + t[2]);
                Date startdate = sdf.parse(entry.getChildStartDate());
                totalTime = nowDat.getTime() - startdate.getTime();
                totalTime = totalTime / 1000;
                System.err.println("total time in home class " + totalTime);
            } catch (Exception e) {
                e.printStackTrace();

            }
            // status may be rewritten to stopresume here, and that value is what the XML, the
            // popup test and the cache updates all see.
            if (status.equalsIgnoreCase("resume")) {
                stopTime = "1950-01-01";
                startDate = curruntTime;
                totalTime = 0;
            } else if (status.equalsIgnoreCase("stop") & getIsPauseTask()) {

                stopTime = entry.getEndDate() + " " + entry.getStopTime();

                startDate = entry.getStartDate();
                status = "stopresume";
                totalTime = Long.valueOf(entry.getTotalHours());

            } else {
                stopTime = curruntTime;
                startDate = entry.getStartDate();
            }

            String departMentId = "";

            if (login.getLogin().getDepartmentId().length() > 0) {
                departMentId = login.getLogin().getDepartmentId();
            } else {
                departMentId = "0";
            }

            String bill = "";
            boolean billable;
            String orgUserId = "";
            if (Integer.parseInt(login.getLogin().getUserId()) == LoginController.temporaryUserID) {
                orgUserId = "0";
            } else {
                orgUserId = login.getLogin().getUserId();
            }
            // Unlike the dashboard-logout path, a failure while building this XML is not caught
            // locally and ends the method in the outer catch.
            if (!entry.getIsBillable().equalsIgnoreCase("true")) {
                bill = "0";
                billable = false;
                xmlString = "<TrackEntry xmlns=\"http://tracker.example/InsertTrack\">\n"
                        + "<CompanyId>" + login.getLogin().getCompanyId() + "</CompanyId>\n"
                        + "<CreatedAt>" + entry.getStartDate() + "</CreatedAt>\n"
                        + "<CreatedBy>" + login.getLogin().getUserId() + "</CreatedBy>\n"
                        + "<DepartmentId>" + departMentId + "</DepartmentId>\n"
                        + "<IsBillable>0</IsBillable>\n"
                        + "<IsForcedUpdate>" + IsForcedUpdate + "</IsForcedUpdate>\n"
                        + "<OrgUserId>" + orgUserId + "</OrgUserId>\n"
                        + "<ModifiedAt>" + curruntTime + "</ModifiedAt>\n"
                        + "<ModifiedBy>" + login.getLogin().getUserId() + "</ModifiedBy>\n"
                        + "<ProjectId>" + entry.getProjectId() + "</ProjectId>\n"
                        + "<StartTime>" + startDate + "</StartTime>\n"
                        + "<Status>" + status + "</Status>\n"
                        + "<StopTime>" + stopTime + "</StopTime>\n"
                        + "<TaskId>" + entry.getTaskId() + "</TaskId>\n"
                        + "<TotalTime>" + totalTime + "</TotalTime>\n"
                        + "<TrackAgent>Linux</TrackAgent>\n"
                        + "<TrackDesc>" + entry.getTrackDescription().replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;") + "</TrackDesc>\n"
                        + "<TrackId>" + entry.getTrackId() + "</TrackId>\n"
                        + "<TrackLinkedId>" + entry.getLinkedTrackId() + "</TrackLinkedId>\n"
                        + "<TrackType>TimeTrack</TrackType>\n"
                        + "</TrackEntry>";

            } else {
                bill = "1";
                billable = true;
                xmlString = "<TrackEntry xmlns=\"http://tracker.example/InsertTrack\">\n"
                        + "<CompanyId>" + login.getLogin().getCompanyId() + "</CompanyId>\n"
                        + "<CreatedAt>" + entry.getStartDate() + "</CreatedAt>\n"
                        + "<CreatedBy>" + login.getLogin().getUserId() + "</CreatedBy>\n"
                        + "<DepartmentId>" + departMentId + "</DepartmentId>\n"
                        + "<IsBillable>1</IsBillable>\n"
                        + "<IsForcedUpdate>" + IsForcedUpdate + "</IsForcedUpdate>\n"
                        + "<OrgUserId>" + orgUserId + "</OrgUserId>\n"
                        + "<ModifiedAt>" + curruntTime + "</ModifiedAt>\n"
                        + "<ModifiedBy>" + login.getLogin().getUserId() + "</ModifiedBy>\n"
                        + "<ProjectId>" + entry.getProjectId() + "</ProjectId>\n"
                        + "<StartTime>" + startDate + "</StartTime>\n"
                        + "<Status>" + status + "</Status>\n"
                        + "<StopTime>" + stopTime + "</StopTime>\n"
                        + "<TaskId>" + entry.getTaskId() + "</TaskId>\n"
                        + "<TotalTime>" + totalTime + "</TotalTime>\n"
                        + "<TrackAgent>Linux</TrackAgent>\n"
                        + "<TrackDesc>" + entry.getTrackDescription().replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;") + "</TrackDesc>\n"
                        + "<TrackId>" + entry.getTrackId() + "</TrackId>\n"
                        + "<TrackLinkedId>" + entry.getLinkedTrackId() + "</TrackLinkedId>\n"
                        + "<TrackType>TimeTrack</TrackType>\n"
                        + "</TrackEntry>";

            }
            String directory = UtilityClass.getWindowsPath();

            if (UtilityClass.network()) {
                // Dash ids skip the post but still reach the cache updates below.
                if (!entry.getTrackId().contains("-")) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject = UtilityClass.postXmlToServer(UtilityClass.URL + "InsertTrack?isNewVersion=1", xmlString);

                    try {
                        ErrorCode = jsonObject.getString("ErrorCode");
                        Msg = jsonObject.getString("StatusMsg");
                    } catch (JSONException ex) {
                        System.out.println("Exception " + ex);
                    }
                    if ("104".equalsIgnoreCase(ErrorCode)) {
                        UtilityClass.getLocalizationFilter("104HomeDashboard");
                    }
                    if ("105".equalsIgnoreCase(ErrorCode)) {
                        UtilityClass.getLocalizationFilter("105HomeDashboard");
                    }
                    if ("102".equalsIgnoreCase(ErrorCode)) {
                        UtilityClass.getLocalizationFilter("102HomeDashboard");
                    }
                    // Code 0 with stop, or any stopresume, opens the stop popup; other outcomes
                    // show nothing.
                    if ((ErrorCode.equalsIgnoreCase("0")) && status.equalsIgnoreCase("stop") || status.equalsIgnoreCase("stopresume")) {
                        if (Msg.equalsIgnoreCase("success")) {
                            CallThePopUpForTimeEntryStoped();
                        } else {
                            CallThePopUpForTimeEntryStoped();
                        }
                    }

                }
                // The record joins the TrackEntries array read from InsertTrack.txt, as in the
                // logout paths.
                try {
                    xmlBuffer = UtilityClass.readDataForOfflineReading(directory, "InsertTrack.txt");
                    JSONObject jsonObject = new JSONObject();
                    JSONArray ja = new JSONArray();
                    if (xmlBuffer != null && !xmlBuffer.isEmpty()) {
                        jsonObject = UtilityClass.getJsonObjectFromString(xmlBuffer);
                        ja = jsonObject.getJSONArray("TrackEntries");
                    }
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(UtilityClass.URL + "InsertTrack", xmlString);
                    ja.put(jsonObj);
                    jsonObject.put("TrackEntries", ja);
                    xmlBuffer = jsonObject.toString();

                    String trackDescription = UtilityClass.timerController.textArea.getText();

                    // All four statuses update the entry and both cache files online, with
                    // TotalHours finally taken from the offline tracked milliseconds.
                    if (status.equalsIgnoreCase("stop") || status.equalsIgnoreCase("stopresume") || status.equalsIgnoreCase("pause") || status.equalsIgnoreCase("resume")) {
                        entry.setEndDate(EndDate);
                        entry.setIsBillable("" + billable);
                        entry.setProjectId(entry.getProjectId());
                        entry.setStopTime(EndTime);
                        entry.setTotalHours(Long.toString(totalTime));
                        entry.setTrackDescription(trackDescription);

                        entry.setChildStartDate(entry.getChildStartDate());
                        entry.setLinkedTrackId(entry.getLinkedTrackId());
                        entry.setProjectName(entry.getProjectName());
                        entry.setScreenCount(entry.getScreenCount());
                        entry.setStartDate(entry.getStartDate());
                        entry.setStarTime(entry.getStartDate());
                        entry.setTaskId(entry.getTaskId());
                        entry.setTaskName(entry.getTaskName());
                        entry.setStatusCode(status);
                        entry.setTrackId(entry.getTrackId());
                        entry.setIsDelete(entry.getIsDelete());
                        entry.setIsEdit(entry.getIsEdit());
                        entry.setPausedHours(entry.getPausedHours());
                        UtilityClass.editInsertTrack(xmlString, directory, fileName, entry);

                        totalTime = LoginController.offlinetrackedTime / 1000;
                        entry.setTotalHours(Long.toString(totalTime));
                        UtilityClass.editTrackEntry(directory, "TrackEntry.txt", entry);
                    }
                } catch (Exception ex) {
                    System.out.println("Exception " + ex);
                }

            } else {
                try {
                    // Offline record: IsBillable fixed at 0, no IsForcedUpdate or OrgUserId, agent
                    // text Linux offline.
                    xmlString = "<TrackEntry xmlns=\"http://tracker.example/InsertTrack\">\n"
                            + "<CompanyId>" + login.getLogin().getCompanyId() + "</CompanyId>\n"
                            + "<CreatedAt>" + entry.getStartDate() + "</CreatedAt>\n"
                            + "<CreatedBy>" + login.getLogin().getUserId() + "</CreatedBy>\n"
                            + "<DepartmentId>" + departMentId + "</DepartmentId>\n"
                            + "<IsBillable>0</IsBillable>\n"
                            + "<ModifiedAt>" + curruntTime + "</ModifiedAt>\n"
                            + "<ModifiedBy>" + login.getLogin().getUserId() + "</ModifiedBy>\n"
                            + "<ProjectId>" + entry.getProjectId() + "</ProjectId>\n"
                            + "<StartTime>" + startDate + "</StartTime>\n"
                            + "<Status>" + status + "</Status>\n"
                            + "<StopTime>" + stopTime + "</StopTime>\n"
                            + "<TaskId>" + entry.getTaskId() + "</TaskId>\n"
                            + "<TotalTime>" + totalTime + "</TotalTime>\n"
                            + "<TrackAgent>Linux offline</TrackAgent>\n"
                            + "<TrackDesc>" + entry.getTrackDescription().replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;") + "</TrackDesc>\n"
                            + "<TrackId>" + entry.getTrackId() + "</TrackId>\n"
                            + "<TrackLinkedId>" + entry.getLinkedTrackId() + "</TrackLinkedId>\n"
                            + "<TrackType>TimeTrack</TrackType>\n"
                            + "</TrackEntry>";

                    xmlBuffer = UtilityClass.readDataForOfflineReading(directory, "InsertTrack.txt");
                    JSONObject jsonObject = new JSONObject();
                    JSONArray ja = new JSONArray();
                    if (xmlBuffer != null && !xmlBuffer.isEmpty()) {
                        jsonObject = UtilityClass.getJsonObjectFromString(xmlBuffer);
                        ja = jsonObject.getJSONArray("TrackEntries");
                    }
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(UtilityClass.URL + "InsertTrack", xmlString);
                    jsonObj.put("trackId", entry.getTrackId());
                    ja.put(jsonObj);
                    jsonObject.put("TrackEntries", ja);
                    xmlBuffer = jsonObject.toString();

                    String trackDescription = UtilityClass.timerController.textArea.getText().replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;");

                    // Offline, only stop and stopresume update the cache files.
                    if (status.equalsIgnoreCase("stop") || status.equalsIgnoreCase("stopresume")) {
                        entry.setEndDate(EndDate);
                        entry.setIsBillable("" + billable);
                        entry.setProjectId(entry.getProjectId());
                        entry.setStopTime(EndTime);
                        entry.setTotalHours(Long.toString(totalTime));
                        entry.setTrackDescription(trackDescription);

                        entry.setChildStartDate(entry.getChildStartDate());
                        entry.setLinkedTrackId(entry.getLinkedTrackId());
                        entry.setProjectName(entry.getProjectName());
                        entry.setScreenCount(entry.getScreenCount());
                        entry.setStartDate(entry.getStartDate());
                        entry.setStarTime(entry.getStartDate());
                        entry.setTaskId(entry.getTaskId());
                        entry.setTaskName(entry.getTaskName());
                        entry.setStatusCode(status);
                        entry.setTrackId(entry.getTrackId());
                        entry.setIsDelete(entry.getIsDelete());
                        entry.setIsEdit(entry.getIsEdit());
                        entry.setPausedHours(entry.getPausedHours());
                        UtilityClass.editInsertTrack(xmlString, directory, fileName, entry);

                        totalTime = LoginController.offlinetrackedTime / 1000;
                        entry.setTotalHours(Long.toString(totalTime));
                        UtilityClass.editTrackEntry(directory, "TrackEntry.txt", entry);
                    }
                } catch (Exception ex) {
                    System.out.println("Exception " + ex);
                }
            }

        } catch (Exception ex) {
            // Errors escaping the inner blocks are only logged.
            logger.info("stoptaskToServer Method Error HomeDashboard Class  ________________________ " + ex);
        }
    }

    /**
     * start Method the StoptaskToServerForLogoutButton Method....
     */
    public void StoptaskToServerForLogoutButton(String status, int IsForcedUpdate) throws IOException {
        // Variant for the main logout: besides the shared steps it closes the dashboard stage and
        // returns to the login scene whenever no stop popup opens, including when the track id has
        // a dash and nothing is posted.
        try {
            String ErrorCode = "", Msg = "";
            String fileName = "InsertTrack.txt";
            String xmlString, xmlBuffer;
            TrackEntry entry = null;
            // Prefers this dashboard's paused task and, unlike the dashboard-logout path, leaves
            // the controller's static paused task as it is.
            if (getCurruntPauseTask() != null) {
                entry = getCurruntPauseTask();
            } else {
                entry = getCurruntRunningTask();
            }

            String stopTime = "", curruntTime = "", startDate = "";
            String EndDate = "";
            String EndTime = "";
            long totalTime = 0;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
            try {

                String ttt = login.getCurrentServerTime().replaceAll("/", "-");
                String t[] = ttt.split(" ");
                String t1[] = t[0].split("-");

                EndDate = t1[2] + "-" + t1[0] + "-" + t1[1];
                EndTime = t[1] + " " + t[2];
                curruntTime = t1[2] + "-" + t1[0] + "-" + t1[1] + " " + t[1] + " " + t[2];

                Date nowDat = sdf.parse(t1[2] + "-" + t1[0] + "-" + t1[1] + " " + t[1] + " " + t[2]);
                Date startdate = sdf.parse(entry.getChildStartDate());
                totalTime = nowDat.getTime() - startdate.getTime();
                totalTime = totalTime / 1000;
                System.err.println("total time in home class " + totalTime);
            } catch (Exception e) {
                e.printStackTrace();

            }
            // Same status rules as the other stop methods: resume opens a new span, stop on a
            // paused task becomes stopresume.
            if (status.equalsIgnoreCase("resume")) {
                stopTime = "1950-01-01";
                startDate = curruntTime;
                totalTime = 0;
            } else if (status.equalsIgnoreCase("stop") & getIsPauseTask()) {

                stopTime = entry.getEndDate() + " " + entry.getStopTime();

                startDate = entry.getStartDate();
                status = "stopresume";
                totalTime = Long.valueOf(entry.getTotalHours());

            } else {
                stopTime = curruntTime;
                startDate = entry.getStartDate();
            }

            String departMentId = "";

            if (login.getLogin().getDepartmentId().length() > 0) {
                departMentId = login.getLogin().getDepartmentId();
            } else {
                departMentId = "0";
            }

            String bill = "";
            boolean billable;
            String orgUserId = "";
            if (Integer.parseInt(login.getLogin().getUserId()) == LoginController.temporaryUserID) {
                orgUserId = "0";
            } else {
                orgUserId = login.getLogin().getUserId();
            }
            // Template choice follows the entry's billing text, true giving IsBillable 1.
            if (!entry.getIsBillable().equalsIgnoreCase("true")) {
                bill = "0";
                billable = false;
                xmlString = "<TrackEntry xmlns=\"http://tracker.example/InsertTrack\">\n"
                        + "<CompanyId>" + login.getLogin().getCompanyId() + "</CompanyId>\n"
                        + "<CreatedAt>" + entry.getStartDate() + "</CreatedAt>\n"
                        + "<CreatedBy>" + login.getLogin().getUserId() + "</CreatedBy>\n"
                        + "<DepartmentId>" + departMentId + "</DepartmentId>\n"
                        + "<IsBillable>0</IsBillable>\n"
                        + "<IsForcedUpdate>" + IsForcedUpdate + "</IsForcedUpdate>\n"
                        + "<OrgUserId>" + orgUserId + "</OrgUserId>\n"
                        + "<ModifiedAt>" + curruntTime + "</ModifiedAt>\n"
                        + "<ModifiedBy>" + login.getLogin().getUserId() + "</ModifiedBy>\n"
                        + "<ProjectId>" + entry.getProjectId() + "</ProjectId>\n"
                        + "<StartTime>" + startDate + "</StartTime>\n"
                        + "<Status>" + status + "</Status>\n"
                        + "<StopTime>" + stopTime + "</StopTime>\n"
                        + "<TaskId>" + entry.getTaskId() + "</TaskId>\n"
                        + "<TotalTime>" + totalTime + "</TotalTime>\n"
                        + "<TrackAgent>Linux</TrackAgent>\n"
                        + "<TrackDesc>" + entry.getTrackDescription().replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;") + "</TrackDesc>\n"
                        + "<TrackId>" + entry.getTrackId() + "</TrackId>\n"
                        + "<TrackLinkedId>" + entry.getLinkedTrackId() + "</TrackLinkedId>\n"
                        + "<TrackType>TimeTrack</TrackType>\n"
                        + "</TrackEntry>";

            } else {
                bill = "1";
                billable = true;
                xmlString = "<TrackEntry xmlns=\"http://tracker.example/InsertTrack\">\n"
                        + "<CompanyId>" + login.getLogin().getCompanyId() + "</CompanyId>\n"
                        + "<CreatedAt>" + entry.getStartDate() + "</CreatedAt>\n"
                        + "<CreatedBy>" + login.getLogin().getUserId() + "</CreatedBy>\n"
                        + "<DepartmentId>" + departMentId + "</DepartmentId>\n"
                        + "<IsBillable>1</IsBillable>\n"
                        + "<IsForcedUpdate>" + IsForcedUpdate + "</IsForcedUpdate>\n"
                        + "<OrgUserId>" + orgUserId + "</OrgUserId>\n"
                        + "<ModifiedAt>" + curruntTime + "</ModifiedAt>\n"
                        + "<ModifiedBy>" + login.getLogin().getUserId() + "</ModifiedBy>\n"
                        + "<ProjectId>" + entry.getProjectId() + "</ProjectId>\n"
                        + "<StartTime>" + startDate + "</StartTime>\n"
                        + "<Status>" + status + "</Status>\n"
                        + "<StopTime>" + stopTime + "</StopTime>\n"
                        + "<TaskId>" + entry.getTaskId() + "</TaskId>\n"
                        + "<TotalTime>" + totalTime + "</TotalTime>\n"
                        + "<TrackAgent>Linux</TrackAgent>\n"
                        + "<TrackDesc>" + entry.getTrackDescription().replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;") + "</TrackDesc>\n"
                        + "<TrackId>" + entry.getTrackId() + "</TrackId>\n"
                        + "<TrackLinkedId>" + entry.getLinkedTrackId() + "</TrackLinkedId>\n"
                        + "<TrackType>TimeTrack</TrackType>\n"
                        + "</TrackEntry>";

            }
            String directory = UtilityClass.getWindowsPath();

            if (UtilityClass.network()) {
                if (!entry.getTrackId().contains("-")) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject = UtilityClass.postXmlToServer(UtilityClass.URL + "InsertTrack?isNewVersion=1", xmlString);

                    try {
                        ErrorCode = jsonObject.getString("ErrorCode");
                        Msg = jsonObject.getString("StatusMsg");
                    } catch (JSONException ex) {
                        System.out.println("Exception " + ex);
                    }
                    if ("104".equalsIgnoreCase(ErrorCode)) {
                        UtilityClass.getLocalizationFilter("104HomeDashboard");
                    }
                    if ("105".equalsIgnoreCase(ErrorCode)) {
                        UtilityClass.getLocalizationFilter("105HomeDashboard");
                    }
                    if ("102".equalsIgnoreCase(ErrorCode)) {
                        UtilityClass.getLocalizationFilter("102HomeDashboard");
                    }
                    // The popup opened here performs the logout navigation itself when OK is
                    // pressed.
                    if ((ErrorCode.equalsIgnoreCase("0")) && status.equalsIgnoreCase("stop") || status.equalsIgnoreCase("stopresume")) {
                        if (Msg.equalsIgnoreCase("success")) {
                            CallThePopUpForTimeEntryStopedForLogoutButton();
                        } else {
                            CallThePopUpForTimeEntryStopedForLogoutButton();
                        }
                    } else {
                        // No popup: the dashboard stage closes at once and the login scene is
                        // shown.
                        LoginController.isclick = false;
                        LoginController.dashboardstage.close();
                        talygen.stageLogin.setScene(talygen.scene);
                        talygen.stageLogin.show();
                        DashboardController.isLogout = true;
                    }

                } else {

                    // Dash ids are never posted, so logout proceeds at once.
                    LoginController.isclick = false;
                    LoginController.dashboardstage.close();
                    talygen.stageLogin.setScene(talygen.scene);
                    talygen.stageLogin.show();
                    DashboardController.isLogout = true;
                }
                // Cache updates run after the screen change has already been triggered.
                try {
                    xmlBuffer = UtilityClass.readDataForOfflineReading(directory, "InsertTrack.txt");
                    JSONObject jsonObject = new JSONObject();
                    JSONArray ja = new JSONArray();
                    if (xmlBuffer != null && !xmlBuffer.isEmpty()) {
                        jsonObject = UtilityClass.getJsonObjectFromString(xmlBuffer);
                        ja = jsonObject.getJSONArray("TrackEntries");
                    }
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(UtilityClass.URL + "InsertTrack", xmlString);
                    ja.put(jsonObj);
                    jsonObject.put("TrackEntries", ja);
                    xmlBuffer = jsonObject.toString();

                    String trackDescription = UtilityClass.timerController.textArea.getText();

                    if (status.equalsIgnoreCase("stop") || status.equalsIgnoreCase("stopresume") || status.equalsIgnoreCase("pause") || status.equalsIgnoreCase("resume")) {
                        entry.setEndDate(EndDate);
                        entry.setIsBillable("" + billable);
                        entry.setProjectId(entry.getProjectId());
                        entry.setStopTime(EndTime);
                        entry.setTotalHours(Long.toString(totalTime));
                        entry.setTrackDescription(trackDescription);

                        entry.setChildStartDate(entry.getChildStartDate());
                        entry.setLinkedTrackId(entry.getLinkedTrackId());
                        entry.setProjectName(entry.getProjectName());
                        entry.setScreenCount(entry.getScreenCount());
                        entry.setStartDate(entry.getStartDate());
                        entry.setStarTime(entry.getStartDate());
                        entry.setTaskId(entry.getTaskId());
                        entry.setTaskName(entry.getTaskName());
                        entry.setStatusCode(status);
                        entry.setTrackId(entry.getTrackId());
                        entry.setIsDelete(entry.getIsDelete());
                        entry.setIsEdit(entry.getIsEdit());
                        entry.setPausedHours(entry.getPausedHours());
                        UtilityClass.editInsertTrack(xmlString, directory, fileName, entry);

                        totalTime = LoginController.offlinetrackedTime / 1000;
                        entry.setTotalHours(Long.toString(totalTime));
                        UtilityClass.editTrackEntry(directory, "TrackEntry.txt", entry);
                    }
                } catch (Exception ex) {
                    System.out.println("Exception " + ex);
                }

            } else {
                try {
                    // Offline record: IsBillable fixed at 0, no IsForcedUpdate or OrgUserId, agent
                    // text Linux offline.
                    xmlString = "<TrackEntry xmlns=\"http://tracker.example/InsertTrack\">\n"
                            + "<CompanyId>" + login.getLogin().getCompanyId() + "</CompanyId>\n"
                            + "<CreatedAt>" + entry.getStartDate() + "</CreatedAt>\n"
                            + "<CreatedBy>" + login.getLogin().getUserId() + "</CreatedBy>\n"
                            + "<DepartmentId>" + departMentId + "</DepartmentId>\n"
                            + "<IsBillable>0</IsBillable>\n"
                            + "<ModifiedAt>" + curruntTime + "</ModifiedAt>\n"
                            + "<ModifiedBy>" + login.getLogin().getUserId() + "</ModifiedBy>\n"
                            + "<ProjectId>" + entry.getProjectId() + "</ProjectId>\n"
                            + "<StartTime>" + startDate + "</StartTime>\n"
                            + "<Status>" + status + "</Status>\n"
                            + "<StopTime>" + stopTime + "</StopTime>\n"
                            + "<TaskId>" + entry.getTaskId() + "</TaskId>\n"
                            + "<TotalTime>" + totalTime + "</TotalTime>\n"
                            + "<TrackAgent>Linux offline</TrackAgent>\n"
                            + "<TrackDesc>" + entry.getTrackDescription().replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;") + "</TrackDesc>\n"
                            + "<TrackId>" + entry.getTrackId() + "</TrackId>\n"
                            + "<TrackLinkedId>" + entry.getLinkedTrackId() + "</TrackLinkedId>\n"
                            + "<TrackType>TimeTrack</TrackType>\n"
                            + "</TrackEntry>";

                    xmlBuffer = UtilityClass.readDataForOfflineReading(directory, "InsertTrack.txt");
                    JSONObject jsonObject = new JSONObject();
                    JSONArray ja = new JSONArray();
                    if (xmlBuffer != null && !xmlBuffer.isEmpty()) {
                        jsonObject = UtilityClass.getJsonObjectFromString(xmlBuffer);
                        ja = jsonObject.getJSONArray("TrackEntries");
                    }
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(UtilityClass.URL + "InsertTrack", xmlString);
                    jsonObj.put("trackId", entry.getTrackId());
                    ja.put(jsonObj);
                    jsonObject.put("TrackEntries", ja);
                    xmlBuffer = jsonObject.toString();

                    String trackDescription = UtilityClass.timerController.textArea.getText().replaceAll("&", "&#38;").replaceAll("&(?![#a-zA-Z0-9]+;)", "&#38;").replace("<", "&lt;").replace(">", "&gt;");

                    // Offline, only stop and stopresume update the cache files; no screen change
                    // happens on this path.
                    if (status.equalsIgnoreCase("stop") || status.equalsIgnoreCase("stopresume")) {
                        entry.setEndDate(EndDate);
                        entry.setIsBillable("" + billable);
                        entry.setProjectId(entry.getProjectId());
                        entry.setStopTime(EndTime);
                        entry.setTotalHours(Long.toString(totalTime));
                        entry.setTrackDescription(trackDescription);

                        entry.setChildStartDate(entry.getChildStartDate());
                        entry.setLinkedTrackId(entry.getLinkedTrackId());
                        entry.setProjectName(entry.getProjectName());
                        entry.setScreenCount(entry.getScreenCount());
                        entry.setStartDate(entry.getStartDate());
                        entry.setStarTime(entry.getStartDate());
                        entry.setTaskId(entry.getTaskId());
                        entry.setTaskName(entry.getTaskName());
                        entry.setStatusCode(status);
                        entry.setTrackId(entry.getTrackId());
                        entry.setIsDelete(entry.getIsDelete());
                        entry.setIsEdit(entry.getIsEdit());
                        entry.setPausedHours(entry.getPausedHours());
                        UtilityClass.editInsertTrack(xmlString, directory, fileName, entry);

                        totalTime = LoginController.offlinetrackedTime / 1000;
                        entry.setTotalHours(Long.toString(totalTime));
                        UtilityClass.editTrackEntry(directory, "TrackEntry.txt", entry);
                    }
                } catch (Exception ex) {
                    System.out.println("Exception " + ex);
                }
            }

        } catch (Exception ex) {
            // Errors escaping the inner blocks are only logged.
            logger.info("StoptaskToServerForLogoutButton Method Error HomeDashboard Class  ________________________ " + ex);
        }
    }

    /**
     * Maps the subscribed items of a module to menu keys, turns those keys into display labels,
     * and opens the first label through moduleCheck.
     */
    public void CheckTheSubscriptionList(String module) throws IOException {
        // LinkedHashSet keeps insertion order and drops repeated keys, so Timer and Timesheet
        // together add one Timer.
        HashSet<String> al = new LinkedHashSet<>();
        ArrayList<String> viewList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();

        // Display labels by menu key; most carry leading spaces, which moduleCheck later removes
        // with trim.
        map.put("Timer", "     Timer");
        map.put("Expenses", "     Expense");
        map.put("HR", "     Human Resources");
        map.put("CRM", "     CRM");
        map.put("Ticketing", "     Ticketing");
        map.put("Storage", "     Doc. Storage");
        map.put("Event", "     Event Mgmt.");
        map.put("Project", "     Project Mgmt.");
        map.put("Notification", "     Notification");
        map.put("TimeApproval", "     Approval");
        map.put("Announcement", "Announcement");
        map.put("Asset Management", "  Asset Management");

        System.out.println("Value of map is : " + map);

        System.out.println("viewList is : " + viewList);
        System.out.println("Al is : " + al);
        System.out.println("SUBSCRITPTION MODULE : " + UtilityClass.SubscriptionListByModule(module));

        // Each subscription name adds a key. Expenses or trip removes a Project key added earlier,
        // and CRM-like names remove an earlier Asset Management key, so the result depends on list
        // order. HR adds Event or HR only when the matching sub-permission is present.
        for (String list : UtilityClass.SubscriptionListByModule(module)) {
            System.err.println("List------ " + list);
            if (list.equalsIgnoreCase("Timer") || list.equalsIgnoreCase("Timesheet")) {
                al.add("Timer");
            } else if (list.equalsIgnoreCase("Expenses") || list.equalsIgnoreCase("trip")) {
                al.remove("Project");
                al.add("Expenses");
                al.add("Bulk Upload");
            } else if (list.equalsIgnoreCase("HR")) {
                if (UtilityClass.CheckSubscriptionList("HR", "Calendar") || UtilityClass.CheckSubscriptionList("LoadHRCalendar", "Calendar")) {
                    al.add("Event");
                }
                if (UtilityClass.CheckSubscriptionList("HR", "LeaveList") || UtilityClass.CheckSubscriptionList("HR", "Leave")) {
                    al.add("HR");
                }
            } else if (list.equalsIgnoreCase("CRM") || list.equalsIgnoreCase("Prospects") || list.equalsIgnoreCase("Opportunity")) {
                al.remove("Asset Management");
                al.add("CRM");
            } else if (list.equalsIgnoreCase("Ticketing")) {
                if (UtilityClass.CheckSubscriptionList("Ticketing", "Index") || UtilityClass.CheckSubscriptionList("Ticketing", "add")) {
                    al.add("Ticketing");
                }
            } else if (list.equalsIgnoreCase("File")) {
                al.add("Storage");
            } else if (list.equalsIgnoreCase("Event") || list.equalsIgnoreCase("HR") || list.equalsIgnoreCase("Calendar")) {
                al.add("Event");
            } else if (list.equalsIgnoreCase("Project") || list.equalsIgnoreCase("Task")) {
                if (UtilityClass.CheckSubscriptionList("Project", "Index") || UtilityClass.CheckSubscriptionList("Task", "Index") || UtilityClass.CheckSubscriptionList("Project", "ToDoList")) {
                    al.add("Project");
                }
            } else if (list.equalsIgnoreCase("Notification")) {
                al.add("Notification");
            } else if (list.equalsIgnoreCase("TimeApproval") || list.equalsIgnoreCase("ExpenseApproval") || list.equalsIgnoreCase("LeaveApproval")) {
                al.add("TimeApproval");

            } else if (list.equalsIgnoreCase("Asset")) {
                al.add("Asset Management");
            }

        }

        System.err.println("RFID___________________: " + module);
        // Notification and vdesk are always added; vdesk has no label in the map so it never
        // reaches viewList, while Notification always does, so viewList is never empty.
        al.add("Notification");
        al.add("vdesk");

        // viewList follows the HashMap's iteration order, not the order the keys were added.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            for (String list : al) {
                if (entry.getKey().equalsIgnoreCase(list.toString())) {
                    System.out.println("Map List____ :  " + entry.getValue());
                    viewList.add(entry.getValue());
                }
            }
        }
        System.err.println(" Map _________ : " + map);
        // For the RFID module the list becomes exactly RFID and Notification.
        if ("RFID".equals(module)) {
            viewList.clear();
            viewList.add("RFID");
            viewList.add("Notification");
        }

        // The first label becomes subModule. Name is fixed to Timer, so each pass takes the Timer
        // case, and the isClick guard lets only the first pass on this instance create its worker.
        for (int i = 0; i < viewList.size(); i++) {
            if (i == 0) {
                subModule = viewList.get(i);
            }

            final String Name = "Timer";

            System.out.println("------main " + Name);
            switch (Name) {

                case "Timer":

                    System.err.println("________________Case Timer module_____________________");
                    if (!isClick) {
                        isClick = true;

                        SwingWorker<Void, String> worker = new SwingWorker<Void, String>() {
                            @Override
                            protected Void doInBackground() throws Exception {
                                return null;
                            }

                            @Override
                            protected void done() {
                            }
                        };
                        worker.execute();

                    }
                    break;

            }
        }

        // The chosen label still has its leading spaces; moduleCheck trims it, so five spaces
        // before Timer become Timer.
        moduleCheck(subModule);
    }

    /**
     * Trims the label, records it as the current and the static previous module, and for Timer
     * creates a new TimerController; any other name only logs. A null module throws at trim.
     */
    public void moduleCheck(String module) throws IOException {
        module = module.trim();
        System.err.println("______ module is : " + module);
        subModule = module;

        preModule = module;

        // A String switch compares with equals, so the name must match Timer exactly, case
        // included, after trimming.
        switch (module) {

            case "Timer":
                System.err.println("________________Timer module_____________________");
                timerController = new TimerController();
                System.err.println("________ Into The Timercontroller class__________");

                break;

            default:
                System.err.println("________________ Module not found. Default module executed_____________________");

        }
    }

    /**
     * Shows a stop notice: a full-size translucent label (930 × 747, black at 0.2 opacity) dims
     * the stage behind a 368 × 208 white panel at (286, 269) with header bar, logo, message, OK
     * button and close icon. OK and the close icon only hide it; it opens at the login stage's
     * top-left corner.
     */
    public void CallThePopUpForTimeEntryStoped() {
        String msg = UtilityClass.getLocalizationFilter("TimerIsStop");
        Popup popup = new Popup();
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
        ok.setText("OK");
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");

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
        // Focus is requested before the panel is shown, and the panel is made focus-traversable
        // right after.
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");
        EventHandler<javafx.event.ActionEvent> eventonOK = (javafx.event.ActionEvent e) -> {

            popup.hide();
        };
        imageViewCross.setOnMouseClicked((event) -> {
            popup.hide();
        });

        ok.setOnAction(eventonOK);
        popup.show(talygen.stageLogin, talygen.stageLogin.getX(), talygen.stageLogin.getY());
    }

    /**
     * Same layout as the stop notice but with the caller's message, wrapped text and a localized
     * OK label; OK and the close icon only hide it.
     */
    public void CallTheCustomPopUp(String Message) {

        Popup popup = new Popup();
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
        EventHandler<javafx.event.ActionEvent> eventonOK = (javafx.event.ActionEvent e) -> {

            popup.hide();
        };
        imageViewCross.setOnMouseClicked((event) -> {
            popup.hide();
        });

        ok.setOnAction(eventonOK);
        popup.show(talygen.stageLogin, talygen.stageLogin.getX(), talygen.stageLogin.getY());
    }

    /**
     * Call The Dashboard Logout Button when the data is send to server
     */
    public void CallThePopUpForTimeEntryStopedForLogoutButton() {
        // Stop notice for the logout button, shown over the timer stage. OK clears the click flag,
        // closes the dashboard stage, clears the running-task flag, switches to the login scene
        // and marks logout before hiding; errors there are logged and the popup still hides. The
        // close icon only hides it.
        String msg = UtilityClass.getLocalizationFilter("TimerIsStop");
        Popup popup = new Popup();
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
        ok.setText("OK");
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");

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
        EventHandler<javafx.event.ActionEvent> eventonOK = (javafx.event.ActionEvent e) -> {
            try {

                LoginController.isclick = false;
                LoginController.dashboardstage.close();
                TimerController.isRunningTasks = false;
                talygen.stageLogin.setScene(talygen.scene);
                talygen.stageLogin.show();
                DashboardController.isLogout = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                logger.info("CallThePopUpForTimeEntryStopedForLogoutButton Method Error HomeDashboard Class  ________________________ " + ex);
            }
            popup.hide();
        };
        imageViewCross.setOnMouseClicked((event) -> {
            popup.hide();
        });

        ok.setOnAction(eventonOK);
        // The timer stage must exist for the popup to have an owner window and position.
        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());

    }

    /**
     * Stop notice for the dashboard logout, shown over the dashboard stage. OK hides it first,
     * then returns to the login scene, clears the running flag, zeroes the controller's start
     * time, stops its timer and marks logout; an error stops the remaining steps and is logged.
     * The close icon only hides it.
     */
    public void CallThePopUpForTimeEntryStopedForDashboardLogoutButton() {
        String msg = UtilityClass.getLocalizationFilter("TimerIsStop");
        Popup popup = new Popup();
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
        ok.setText("OK");
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");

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
        EventHandler<javafx.event.ActionEvent> eventonOK = (javafx.event.ActionEvent e) -> {
            try {
                popup.hide();
                LoginController.isclick = false;
                talygen.stageLogin.setScene(talygen.scene);
                talygen.stageLogin.show();
                TimerController.isRunningTasks = false;
                LoginController.startTime = 0L;
                LoginController.timerr.stop();
                DashboardController.isLogout = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                logger.info("CallThePopUpForTimeEntryStopedForDashboardLogoutButton Method Error HomeDashboard Class  ________________________ " + ex);
            }
        };
        imageViewCross.setOnMouseClicked((event) -> {
            popup.hide();
        });

        ok.setOnAction(eventonOK);
        // Placed at the dashboard stage's top-left corner, so that stage must still be open.
        popup.show(LoginController.dashboardstage, LoginController.dashboardstage.getX(), LoginController.dashboardstage.getY());
    }

}
