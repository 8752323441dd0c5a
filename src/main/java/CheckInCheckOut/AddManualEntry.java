/*
 * Drives a JavaFX form for entering one manual time record: a date, check-in and check-out times,
 * a chosen break with its own start and stop, and a description. Times are held as "h:mm AM" text.
 * The plus and minus handlers step that text an hour at a time, then recompute the shift total
 * into totalTime or the break length into BreakDuration. ActionOnSaveButton validates the fields
 * in a fixed order, converts them to seconds and hours, posts a JSON record through
 * TimesheetAddHours and maps the returned StatusMsg to a localized popup. initialize fills default
 * times and runs a background Task that loads break options and desktop check-in settings, and
 * Save can only become enabled once that Task succeeds. Every popup is an overlay added to the
 * root AnchorPane that findOuterAnchorPane finds above AddWorkingHoursScreen.
 */
package CheckInCheckOut;

import TimerScreen.GetAllShiftBreakListingEntity;

import Database.DatabaseOffline;

import Entity.TaskDetails;
import Entity.TimeSheetShiftDetail;
import Entity.TimesheetModel;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import GalteZa.TimeSheetController;

import TimerScreen.TimerController;

import Utility.UtilityClass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import org.apache.log4j.Logger;

/**
 * Controller for AddManualEntry.fxml. ActionOnAddMore loads that same layout again, so each extra
 * break row gets its own instance with its own fields, its own background fetch and its own
 * popups.
 */
public class AddManualEntry implements Initializable {

    static final Logger logger = Logger.getLogger(AddManualEntry.class.getName());

    /**
     * Zero-padded pattern: eight in the morning prints as "08:00 AM". createTimeSpinner declares a
     * local with the same name and pattern, which shadows this field inside that method.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("hh:mm a");

    @FXML
    TextField StartTimeTextField;

    @FXML
    TextField BreakStopTimeTextField;

    @FXML
    TextField BreakStartTimeTextField;
    @FXML
    ComboBox breakComboBox;

    @FXML
    TextField EndTimeTextField;
    @FXML
    TextField totalTime;
    @FXML
    TextArea description;
    Label LabelFordate;

    @FXML
    Label BreakLabel;
    @FXML
    Label BreakDuration;
    @FXML
    Label startTime;
    @FXML
    Label endTime;
    @FXML
    Label descriptionLabel;

    @FXML
    ImageView Plus1;
    @FXML
    ImageView saveicon;
    @FXML
    ImageView crossicon;
    @FXML
    ImageView BreakDelete;
    @FXML
    ImageView Plus2;
    @FXML
    ImageView Minus1;
    @FXML
    ImageView Minus2;
    @FXML
    ImageView Loader;
    @FXML
    ImageView breakStartMinus;
    @FXML
    ImageView BreakStartTimePlus;
    @FXML
    ImageView BreakStopTimePlus;
    @FXML
    ImageView BreakStopTimeMinus;

    @FXML
    AnchorPane AddWorkingHoursScreen;
    @FXML
    AnchorPane addmoreAnchorpane;
    /**
     * Holds the break rows. ActionOnAddMore appends to it and the delete handlers remove from it;
     * setParentVBox can replace the injected instance with another container.
     */
    @FXML
    VBox VBoxOfAddmore;

    @FXML
    private ScrollPane scrollPane;

    @FXML
    Button cancelButton;
    @FXML
    Button SaveButton;

    /**
     * Session source read at call time: user id, company id, token and date format all come from
     * login.getLogin(). A null user id switches payloads and headers to the DatabaseOffline
     * identity.
     */
    LoginController login = new LoginController();

    @FXML
    Label DateLabel;
    /**
     * Copied from TimeSheetController's static shift times by ShowShiftTiming before they are
     * parsed.
     */
    String ShiftStartTime;
    String ShiftEndTime;

    TimeSheetShiftDetail timeSheetShiftDetail = new TimeSheetShiftDetail();
    TimesheetModel timesheetModel = new TimesheetModel();
    JSONObject object = new JSONObject();
    /**
     * Despite the name, holds seconds: ActionOnSaveButton multiplies the hour total by 3600 before
     * storing it here.
     */
    double TrackedHour;
    /**
     * Sent unchanged as TaskId in the save payload; this class only reads it.
     */
    String taskID;
    String projectId;
    int ProjectId;
    String textArea;
    long CategoryId;
    String CategoryType;
    String ConfigKey;
    String ConfigValue;
    String DiemLimit;
    String MaxLimit;
    String ExpenseDate;
    int userId;
    String sendBy;

    /**
     * StatusMsg from the latest save response. If parsing a later response fails, the value from
     * an earlier save stays here and is what the status mapping reads.
     */
    String result;
    String ShiftendTime;
    String selectedTask = "0";
    String idOfSelectedTask = "0";
    String SeletedTaskId = "0";
    /**
     * Last text written by the stepper handlers. ActionOnPlus4 writes its break-stop text into
     * Start_time, and ActionOnMinus4 writes its break-stop text into End_time.
     */
    String Start_time = "";
    String End_time = "";
    SimpleDateFormat sdf2;
    TimerController timerController = new TimerController();
    public String DateForaddHours;
    TaskDetails taskDetails = new TaskDetails();
    List<TaskDetails> taskDetailsList = new ArrayList<>();
    String IsUserInTeamForTask;
    String TaskNameforuser;
    JSONArray jsonArray = new JSONArray();
    JSONObject temp = new JSONObject();
    /**
     * Set to true when CallTheCustomPopForTaskNotAssigned shows its overlay; only that overlay's
     * OK button sets it back to false.
     */
    boolean TaskPopuIsShow = false;
    /**
     * Public flag; isTimeAfter declares a local of the same name, so its result never reaches this
     * field.
     */
    public boolean TimeCheck;

    /**
     * Sent as isBillable in the save payload; false unless something outside this class changes
     * it.
     */
    boolean TaskBillabel = false;
    @FXML
    public DatePicker datepicker;

    /**
     * Filled on the background thread by checkCheckInEnbaleOrNot and read later on the FX thread
     * in the Task's succeeded handler to decide whether Save is enabled. They keep false and null
     * when the settings call fails.
     */
    boolean enableForDesktop;
    String manual_entry_for_desktop;

    /**
     * Redirects where ActionOnAddMore appends rows and where handleAddMoreClick1 removes this row.
     * The injected VBoxOfAddmore is replaced, not merged.
     */
    public void setParentVBox(VBox vbox) {
        VBoxOfAddmore = vbox;
    }

    /**
     * Returns the raw response text from UtilityClass.postUrl for a POST to UtilityClass.URL plus
     * "Timesheet/SaveTrackTime". The result is null when UtilityClass.network() reports no
     * connection or when any exception occurs; exceptions are logged, not rethrown.
     * ActionOnSaveButton hands this text straight to getJsonObjectFromString.
     */
    public static String TimesheetAddHours(JSONObject object) {
        String result = null;
        try {
            if (UtilityClass.network()) {
                HttpURLConnection con = null;
                URI urii = new URI(UtilityClass.URL + "Timesheet/SaveTrackTime");
                URL url = urii.toURL();
                result = UtilityClass.postUrl(object, url);
                System.err.println("TimeSheet Add hours entry" + result);
                logger.info("AddHoursController TimesheetAddHoursurl" + url + "Json" + object + "result" + result);
            }
        } catch (Exception e1) {
            System.out.println("Exception " + e1);
            logger.info("AddHoursController TimesheetAddHours method error " + e1);
        }
        return result;
    }

    /**
     * Rewrites a day/month/year value as month/day/year when the user's date format is exactly
     * "dd/MM/yyyy"; for example, parts 07/03/Y become 03/07/Y. Any other format is returned
     * untouched. Input with fewer than three slash-separated parts throws
     * ArrayIndexOutOfBoundsException.
     */
    public String changedateformat(String datevalue) {
        String dateformat = login.getLogin().getDateFormat();
        if (dateformat.equals("dd/MM/yyyy")) {
            String[] str = datevalue.split("/");
            String day = str[0].toString();
            String month = str[1].toString();
            String year = str[2].toString();
            datevalue = month + "/" + day + "/" + year;
            return datevalue;
        } else {
            return datevalue;
        }

    }

    @FXML
    private Label task1;

    @FXML
    private AnchorPane addmore;

    @FXML
    private ComboBox<?> SelectBreak;

    @FXML
    private Spinner<?> BreakStartTime;

    @FXML
    private Spinner<?> BreakStopTime;

    /**
     * Fills the check-in and check-out fields from the shift times held statically on
     * TimeSheetController. Each value is parsed with "hh:mm" and re-printed with a 12-hour marker.
     * A missing or unparsable value throws ParseException to the caller.
     */
    public void ShowShiftTiming() throws ParseException {

        ShiftStartTime = TimeSheetController.StartShiftTime;
        ShiftEndTime = TimeSheetController.EndShiftTime;

        // Without a marker, the parser treats 1 to 11 as morning and 12 as midnight, so "12:00"
        // prints as "12:00 AM". Because SimpleDateFormat is lenient by default, a 24-hour value
        // such as "14:30" rolls over and prints as "02:30 PM".
        SimpleDateFormat toFullDate = new SimpleDateFormat("hh:mm");
        Date date3 = toFullDate.parse(ShiftStartTime);
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm aa");
        System.out.println("start time : " + sdf2.format(date3));

        SimpleDateFormat toFulldate = new SimpleDateFormat("hh:mm");
        Date date = toFulldate.parse(ShiftEndTime);
        SimpleDateFormat sdf22 = new SimpleDateFormat("hh:mm aa");
        System.out.println("end time : " + sdf22.format(date));

        StartTimeTextField.setText(sdf2.format(date3));
        EndTimeTextField.setText(sdf22.format(date));

    }

    /**
     * Steps the check-in text one hour forward by splitting on ":" and then on the space, which
     * requires the "h:mm AM" shape. Other shapes throw. totalTime is not recomputed here, unlike
     * in the end-time steppers.
     */
    public void ActionOnPlus1() throws ParseException {
        String StartTime = StartTimeTextField.getText();
        String[] StratTimeHours = StartTime.split(":");
        String StartTimeHours = StratTimeHours[0];
        String StartTimeMinutes = StratTimeHours[1];
        String[] startTimeMinutes = StartTimeMinutes.split(" ");
        StartTimeMinutes = startTimeMinutes[0];
        String AMorPM = startTimeMinutes[1];
        int hr = Integer.parseInt(StartTimeHours);
        // Hours 1 to 12 go up by one, and 13 wraps to 1, so "12:40 PM" becomes "1:40 PM" with the
        // marker unchanged. An hour of 0 is not incremented. The new hour is not zero-padded:
        // "08:00 AM" becomes "9:00 AM".
        if (hr > 0 && hr < 13) {
            hr = hr + 1;
        }
        if (hr >= 13) {
            hr = 1;
        }
        // The marker flips only when the step lands on 12, as the clock does: "11:30 PM" becomes
        // "12:30 AM" and "11:30 AM" becomes "12:30 PM". The comparison is case-sensitive, so a
        // lowercase marker takes the second branch.
        if (hr == 12 && "PM".equals(AMorPM)) {
            AMorPM = "AM";
            Start_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
            StartTimeTextField.setText(Start_time);
        } else if (hr == 12) {
            AMorPM = "PM";
            Start_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
            StartTimeTextField.setText(Start_time);
        } else {
            Start_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
            StartTimeTextField.setText(Start_time);
        }

    }

    /**
     * Forward hour step for the check-out field. The AM and PM tests are written in the opposite
     * order from ActionOnPlus1, but for uppercase markers the result is the same. It then
     * revalidates the fields and refreshes totalTime.
     */
    public void ActionOnPlus2() throws ParseException {
        String StartTime = EndTimeTextField.getText();
        String[] StratTimeHours = StartTime.split(":");
        String StartTimeHours = StratTimeHours[0];
        String StartTimeMinutes = StratTimeHours[1];
        String[] startTimeMinutes = StartTimeMinutes.split(" ");
        StartTimeMinutes = startTimeMinutes[0];
        String AMorPM = startTimeMinutes[1];
        int hr = Integer.parseInt(StartTimeHours);
        if (hr > 0 && hr < 13) {
            hr = hr + 1;
        }
        if (hr >= 13) {
            hr = 1;
        }
        // Landing on 12 from "11:xx AM" gives "12:xx PM"; any other marker gives "12:xx AM".
        if (hr == 12 && "AM".equals(AMorPM)) {
            AMorPM = "PM";
            End_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
            EndTimeTextField.setText(End_time);
        } else if (hr == 12) {
            AMorPM = "AM";
            End_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
            EndTimeTextField.setText(End_time);
        } else {
            End_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
            EndTimeTextField.setText(End_time);
        }
        StateChangedOfTotalTimeField();
        CalculateTotalHours();
    }

    /**
     * Same forward step applied to the break start, followed by a refresh of BreakDuration.
     */
    public void ActionOnPlus3() throws ParseException {
        String StartTime = BreakStartTimeTextField.getText();
        String[] StratTimeHours = StartTime.split(":");
        String StartTimeHours = StratTimeHours[0];
        String StartTimeMinutes = StratTimeHours[1];
        String[] startTimeMinutes = StartTimeMinutes.split(" ");
        StartTimeMinutes = startTimeMinutes[0];
        String AMorPM = startTimeMinutes[1];
        int hr = Integer.parseInt(StartTimeHours);
        if (hr > 0 && hr < 13) {
            hr = hr + 1;
        }
        if (hr >= 13) {
            hr = 1;
        }
        if (hr == 12 && "PM".equals(AMorPM)) {
            AMorPM = "AM";
            Start_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
            BreakStartTimeTextField.setText(Start_time);
        } else if (hr == 12) {
            AMorPM = "PM";
            Start_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
            BreakStartTimeTextField.setText(Start_time);
        } else {
            Start_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
            BreakStartTimeTextField.setText(Start_time);
        }
        printDurationBetweenTimes();
    }

    /**
     * Forward step for the break stop. It uses the check-in branch order and the Start_time field,
     * then refreshes BreakDuration.
     */
    public void ActionOnPlus4() throws ParseException {
        String StartTime = BreakStopTimeTextField.getText();
        String[] StratTimeHours = StartTime.split(":");
        String StartTimeHours = StratTimeHours[0];
        String StartTimeMinutes = StratTimeHours[1];
        String[] startTimeMinutes = StartTimeMinutes.split(" ");
        StartTimeMinutes = startTimeMinutes[0];
        String AMorPM = startTimeMinutes[1];
        int hr = Integer.parseInt(StartTimeHours);
        if (hr > 0 && hr < 13) {
            hr = hr + 1;
        }
        if (hr >= 13) {
            hr = 1;
        }
        if (hr == 12 && "PM".equals(AMorPM)) {
            AMorPM = "AM";
            Start_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
            BreakStopTimeTextField.setText(Start_time);
        } else if (hr == 12) {
            AMorPM = "PM";
            Start_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
            BreakStopTimeTextField.setText(Start_time);
        } else {
            Start_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
            BreakStopTimeTextField.setText(Start_time);
        }
        printDurationBetweenTimes();
    }

    /**
     * Steps the check-in text one hour back and then revalidates and recomputes totalTime.
     */
    public void ActionOnMinus1() throws ParseException {
        String StartTime = StartTimeTextField.getText();
        String[] StratTimeHours = StartTime.split(":");
        String StartTimeHours = StratTimeHours[0];
        String StartTimeMinutes = StratTimeHours[1];
        String[] startTimeMinutes = StartTimeMinutes.split(" ");
        StartTimeMinutes = startTimeMinutes[0];
        String AMorPM = startTimeMinutes[1];
        int hours = Integer.parseInt(StartTimeHours);
        // 1 drops to 0, which the next check turns into 12, so "1:15 PM" becomes "12:15 PM" with
        // no marker change.
        if (hours > 0) {
            hours--;
        }
        if (hours == 0) {
            hours = 12;
        }
        // The flip is decided from the original hour, not the decremented one. Only leaving 12
        // crosses noon or midnight: "12:15 PM" becomes "11:15 AM" and "12:15 AM" becomes "11:15
        // PM".
        if (Integer.parseInt(StartTimeHours) == 12 && "PM".equals(AMorPM)) {
            AMorPM = "AM";
            Start_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
            StartTimeTextField.setText(Start_time);
        } else if (Integer.parseInt(StartTimeHours) == 12) {
            AMorPM = "PM";
            Start_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
            StartTimeTextField.setText(Start_time);
        } else {
            Start_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
            StartTimeTextField.setText(Start_time);
        }
        StateChangedOfTotalTimeField();
        CalculateTotalHours();
    }

    /**
     * Backward hour step for the check-out field, with the same outcome as ActionOnMinus1 for
     * uppercase markers, followed by revalidation and a total refresh.
     */
    public void ActionOnMinus2() throws ParseException {
        String StartTime = EndTimeTextField.getText();
        String[] StratTimeHours = StartTime.split(":");
        String StartTimeHours = StratTimeHours[0];
        String StartTimeMinutes = StratTimeHours[1];
        String[] startTimeMinutes = StartTimeMinutes.split(" ");
        StartTimeMinutes = startTimeMinutes[0];
        String AMorPM = startTimeMinutes[1];
        int hours = Integer.parseInt(StartTimeHours);
        if (hours > 0) {
            hours--;
        }
        if (hours == 0) {
            hours = 12;
        }
        if (Integer.parseInt(StartTimeHours) == 12 && "AM".equals(AMorPM)) {
            AMorPM = "PM";
            End_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
            EndTimeTextField.setText(End_time);
        } else if (Integer.parseInt(StartTimeHours) == 12) {
            AMorPM = "AM";
            End_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
            EndTimeTextField.setText(End_time);
        } else {
            End_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
            EndTimeTextField.setText(End_time);
        }
        StateChangedOfTotalTimeField();
        CalculateTotalHours();

    }

    /**
     * Backward step for the break start, followed by a refresh of BreakDuration.
     */
    public void ActionOnMinus3() throws ParseException {
        String StartTime = BreakStartTimeTextField.getText();
        String[] StratTimeHours = StartTime.split(":");
        String StartTimeHours = StratTimeHours[0];
        String StartTimeMinutes = StratTimeHours[1];
        String[] startTimeMinutes = StartTimeMinutes.split(" ");
        StartTimeMinutes = startTimeMinutes[0];
        String AMorPM = startTimeMinutes[1];
        int hours = Integer.parseInt(StartTimeHours);
        if (hours > 0) {
            hours--;
        }
        if (hours == 0) {
            hours = 12;
        }
        if (Integer.parseInt(StartTimeHours) == 12 && "PM".equals(AMorPM)) {
            AMorPM = "AM";
            Start_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
            BreakStartTimeTextField.setText(Start_time);
        } else if (Integer.parseInt(StartTimeHours) == 12) {
            AMorPM = "PM";
            Start_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
            BreakStartTimeTextField.setText(Start_time);
        } else {
            Start_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
            BreakStartTimeTextField.setText(Start_time);
        }
        printDurationBetweenTimes();
    }

    /**
     * Backward step for the break stop. It stores its text in End_time and then refreshes
     * BreakDuration.
     */
    public void ActionOnMinus4() throws ParseException {
        String StartTime = BreakStopTimeTextField.getText();
        String[] StratTimeHours = StartTime.split(":");
        String StartTimeHours = StratTimeHours[0];
        String StartTimeMinutes = StratTimeHours[1];
        String[] startTimeMinutes = StartTimeMinutes.split(" ");
        StartTimeMinutes = startTimeMinutes[0];
        String AMorPM = startTimeMinutes[1];
        int hours = Integer.parseInt(StartTimeHours);
        if (hours > 0) {
            hours--;
        }
        if (hours == 0) {
            hours = 12;
        }
        if (Integer.parseInt(StartTimeHours) == 12 && "AM".equals(AMorPM)) {
            AMorPM = "PM";
            End_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
            BreakStopTimeTextField.setText(End_time);
        } else if (Integer.parseInt(StartTimeHours) == 12) {
            AMorPM = "AM";
            End_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
            BreakStopTimeTextField.setText(End_time);
        } else {
            End_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
            BreakStopTimeTextField.setText(End_time);
        }
        printDurationBetweenTimes();
    }

    /**
     * Returns true only when t2 falls strictly later than t1 on the same day. Equal times and
     * overnight spans give false: ("10:00 PM", "01:00 AM") is rejected even though
     * CalculateTotalHours would wrap it. Inputs are uppercased and parsed with an English "h:mm a"
     * pattern, so "08:00 am" parses. Unparsable text throws DateTimeParseException.
     */
    public static boolean isTimeAfter(String t1, String t2) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH);
        LocalTime time1 = LocalTime.parse(t1.toUpperCase(), formatter);
        LocalTime time2 = LocalTime.parse(t2.toUpperCase(), formatter);
        boolean TimeCheck;
        if (time2.isAfter(time1)) {
            System.out.println(t1 + " is after " + t2);
            TimeCheck = true;
        } else {
            System.out.println(t1 + " is not after " + t2);
            TimeCheck = false;
        }
        return TimeCheck;
    }

    private boolean isValidTime(String timeInput) {
        // Accepts hours 1 to 12 with an optional leading zero, two-digit minutes, exactly one
        // whitespace character and AM or PM in any case. "8:05 am" and "08:05 PM" match; "13:00
        // PM", "8:5 AM" and "08:00AM" do not.
        String timePattern = "^(1[0-2]|0?[1-9]):[0-5][0-9]\\s[APap][Mm]$";
        Pattern pattern = Pattern.compile(timePattern);
        Matcher matcher = pattern.matcher(timeInput);
        return matcher.matches();
    }

    /**
     * Checks the shift fields in order: empty start, empty end, malformed start, malformed end.
     * Only the first failure is reported. The empty cases show a popup and return. The malformed
     * cases also disable inputs and clear the bad field until the popup's OK or close button
     * re-enables them. The method never throws, and callers go on to CalculateTotalHours whatever
     * it finds.
     */
    public void StateChangedOfTotalTimeField() {
        try {

            String msg;
            String StopTime = EndTimeTextField.getText();
            String StartTime = StartTimeTextField.getText();

            if (StartTimeTextField.getText().equals("")) {
                msg = UtilityClass.getLocalizationFilter("PleaseEnterStartShiftTime");
                CallThePopUpForAddHours(msg);
                return;
            } else if (EndTimeTextField.getText().equals("")) {
                msg = UtilityClass.getLocalizationFilter("PleaseEnterEndShiftTime");
                CallThePopUpForAddHours(msg);
                return;
            } else if (!isValidTime(StartTime)) {
                StartTimeTextField.setDisable(true);
                EndTimeTextField.setDisable(true);
                description.setDisable(true);
                msg = UtilityClass.getLocalizationFilter("AddShiftTime");
                CallThePopUpForAddHours(msg);
                StartTimeTextField.setText("");
            } else if (!isValidTime(StopTime)) {
                EndTimeTextField.setDisable(true);
                description.setDisable(true);
                msg = UtilityClass.getLocalizationFilter("AddShiftTime");
                CallThePopUpForAddHours(msg);
                EndTimeTextField.setText("");
            }
        } catch (Exception ex) {
            logger.info("Error in StateChangedOfTotalTimeField method in AddhoursController class " + ex);
        }
    }

    /**
     * Only hides the form; field values and any queued background work are left as they are.
     */
    public void ActionOnCancelButton() throws IOException {
        AddWorkingHoursScreen.setVisible(false);
    }

    /**
     * Puts the shift length in hours, rounded to two decimals and localized, into totalTime. Any
     * exception, such as text the converter cannot read, is logged and leaves totalTime as it was.
     */
    public void CalculateTotalHours() {
        try {
            String StopTime = EndTimeTextField.getText();
            String StartTime = StartTimeTextField.getText();
            int startt = UtilityClass.ConvertTimeToSecondsHHMMTT(StartTime);
            int stoptt = UtilityClass.ConvertTimeToSecondsHHMMTT(StopTime);
            // When the stop is not after the start, the value for "24:00" is added so the span
            // runs past midnight. Equal times therefore count as a full wrap rather than zero.
            if (stoptt <= startt) {
                stoptt = stoptt + UtilityClass.ConvertTimeToSecondsHHMM("24:00");
            }
            int diff = stoptt - startt;

            String diff1 = "" + diff;
            double d1 = Double.parseDouble(diff1);
            double d = d1 / 3600;

            // Rounds to hundredths. A diff of 30000 seconds gives 8.3333, times 100 rounds to 833,
            // and dividing by 100 gives 8.33.
            d = (int) Math.round(d * 100);
            d = d / 100;

            // The number is localized and then passed through removeCommaOrDotForEditCase.
            // ActionOnSaveButton reverses the localization with getUnLocalizedStringNumber before
            // parsing it.
            String hours = UtilityClass.removeCommaOrDotForEditCase(UtilityClass.getLocalizationNumberSetting(d + ""));

            totalTime.setText(hours);
        } catch (Exception ex) {
            logger.info("Error in CalculateTotalHours method in AddhoursController class " + ex);
        }
    }

    /**
     * Writes the break length as hours:minutes:00 into BreakDuration. Unparsable text in either
     * break field throws DateTimeParseException to the caller.
     */
    public void printDurationBetweenTimes() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH);
        LocalTime startTime = LocalTime.parse(BreakStartTimeTextField.getText().toUpperCase(), formatter);
        LocalTime endTime = LocalTime.parse(BreakStopTimeTextField.getText().toUpperCase(), formatter);

        // Calculate the duration
        Duration duration = Duration.between(startTime, endTime);

        // Extract hours and minutes from the duration
        long hours = duration.toHours();
        // Minutes are the remainder after whole hours and are not zero-padded: 1 h 5 min shows
        // "1:5:00". A stop earlier than the start gives a negative duration, so "1:30 PM" to
        // "12:00 PM" shows "-1:-30:00".
        long minutes = duration.toMinutes() % 60;

        BreakDuration.setText(hours + ":" + minutes + ":00");
        System.out.println("Duration: " + hours + " hours and " + minutes + " minutes");

    }

    /**
     * Validates, builds a track-time record and posts it, then shows the popup that matches the
     * server's StatusMsg. Each check returns after its own popup, so the user sees only the first
     * problem found. Every exception is caught and logged.
     */
    public void ActionOnSaveButton() throws IOException, JSONException {
        try {
            String msg;
            // Connectivity is checked first and uses a separate popup that carries a not-connected
            // image and does not re-enable any field.
            if (!UtilityClass.network()) {
                msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
                CallTheCustomPopUpForInternet(msg);
                return;
            } else if (datepicker.getValue() == null) {
                System.out.println("please select Date : ");
                msg = UtilityClass.getLocalizationFilter("Datenotselected");
                CallThePopUpForAddHours(msg);
                return;
            } else if (breakComboBox.getSelectionModel().isEmpty() || breakComboBox.getValue().equals("Select Project")) {
                System.out.println("please select Break : ");
                msg = UtilityClass.getLocalizationFilter("PleaseselectaBreak");
                CallThePopUpForAddHours(msg);
                return;
            } else if (StartTimeTextField.getText().isEmpty()) {
                msg = UtilityClass.getLocalizationFilter("CheckInTimeRequired");
                CallThePopUpForAddHours(msg);
                return;
            } else if (EndTimeTextField.getText().isEmpty()) {
                msg = UtilityClass.getLocalizationFilter("CheckOutTimeRequired");
                CallThePopUpForAddHours(msg);
                return;
            } else if (BreakStartTimeTextField.getText().isEmpty()) {
                msg = UtilityClass.getLocalizationFilter("BreakStartTimeRequired");
                CallThePopUpForAddHours(msg);
                return;
            } else if (BreakStopTimeTextField.getText().isEmpty()) {
                msg = UtilityClass.getLocalizationFilter("BreakStopTimeRequired");
                CallThePopUpForAddHours(msg);
                return;
            } else if (!isTimeAfter(StartTimeTextField.getText(), EndTimeTextField.getText())) {
                msg = UtilityClass.getLocalizationFilter("CheckOutTime");
                CallThePopUpForAddHours(msg);
                return;
            } else if (!isTimeAfter(BreakStartTimeTextField.getText(), BreakStopTimeTextField.getText())) {
                msg = UtilityClass.getLocalizationFilter("BreakStopTime");
                CallThePopUpForAddHours(msg);
                return;
            }
            // Recomputes totalTime from the current fields so the 24-hour check and the payload
            // use fresh values rather than the last displayed ones.
            try {
                StateChangedOfTotalTimeField();
                CalculateTotalHours();
            } catch (Exception ex) {
                ex.printStackTrace();
                logger.info("Error in ActionOnSaveButton method in AddhoursController class " + ex);
                return;
            }
            String TotalTime = UtilityClass.getUnLocalizedStringNumber(totalTime.getText());
            try {
                float TotalTime1;
                TotalTime1 = Float.parseFloat(TotalTime);
                // Totals above 24 hours are refused locally. Exactly 24.0 passes this check.
                if (TotalTime1 > 24) {
                    msg = UtilityClass.getLocalizationFilter("DurationShouldNotBgreaterThan24");
                    CallThePopUpForAddHours(msg);
                    return;
                }
            } catch (NumberFormatException e) {
                logger.info("Error in ActionOnSaveButton method in AddhoursController class " + e);
                return;
            }
            // The track date is always sent as MM/dd/yyyy, whatever date format the user has set.
            ExpenseDate = datepicker.getValue().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
            // Week range text built from TimeSheetController's static start and end dates. This
            // local String shadows the JSONObject field of the same name.
            String temp = TimeSheetController.startdate + "-" + TimeSheetController.enddate;
            String StartTime = StartTimeTextField.getText();
            String[] StratTimeHours = StartTime.split(":");
            String StartTimeHours = StratTimeHours[0];
            String StartTimeMinutes = StratTimeHours[1];
            String[] startTimeMinutes = StartTimeMinutes.split(" ");
            StartTimeMinutes = startTimeMinutes[0];
            String AMorPM = startTimeMinutes[1];
            int startHours = Integer.parseInt(StartTimeHours);

            // Converts the 12-hour check-in to seconds after midnight: "06:30 PM" gives 18 h and
            // 66600 s, and "12:15 AM" maps hour 12 to 0 and gives 900 s.
            if (AMorPM.equalsIgnoreCase("PM") && startHours < 12) {
                startHours += 12;
            }
            // If it's 12 AM, convert it to 0 (midnight)
            if (AMorPM.equalsIgnoreCase("AM") && startHours == 12) {
                startHours -= 12;
            }
            int startMinutes = Integer.parseInt(StartTimeMinutes);
            int StartTimeSeconds = (startHours * 3600) + (startMinutes * 60);
            System.out.println("StartTimeSeconds>>" + StartTimeSeconds);

            String StopTime = EndTimeTextField.getText();
            String[] StoppTimeHours = StopTime.split(":");
            String StopTimeHours = StoppTimeHours[0];
            String StopTimeMinutes = StoppTimeHours[1];
            String[] stopTimeMinutes = StopTimeMinutes.split(" ");
            StopTimeMinutes = stopTimeMinutes[0];
            // The stop hour is not shifted by its marker, so "06:00 PM" yields 21600. The value
            // only goes to the console; the payload sends StopTime as 0 and carries the span
            // through TrackedHours.
            int stopHours = Integer.parseInt(StopTimeHours);

            int stopMinutes = Integer.parseInt(StopTimeMinutes);
            int StopTimeSeconds = (stopHours * 3600) + (stopMinutes * 60);
            System.out.println("StopTimeSeconds>>" + StopTimeSeconds);
            int IsCutOff = 0;
            String hours = UtilityClass.getUnLocalizedStringNumber(totalTime.getText());
            // Converts the localized hour total back to seconds: 8.33 hours becomes about 29988
            // seconds. "#.##" then trims any floating-point noise to two decimals.
            TrackedHour = Double.parseDouble(hours) * 3600;
            DecimalFormat df = new DecimalFormat("#.##");
            String formattedNumber = df.format(TrackedHour);
            double TrackedHours = Double.parseDouble(formattedNumber);
            String CutOffValue = "";
            int IsOwnvehicleNo = 0;
            String desc = description.getText();
            String ipAddress = "";
            // A failed local-host lookup leaves ipAddress empty. This value is sent only when a
            // logged-in user id exists.
            try {
                InetAddress ownIP = InetAddress.getLocalHost();
                ipAddress = ownIP.getHostAddress();
            } catch (Exception e) {
            }
            String TicketNumber = "";
            int expenseMileage = 0;
            try {
                JSONObject object;
                object = new JSONObject();
                // TrackId "0" with ExpenseId 0 and TrackType "TimeTrack" marks the record as a new
                // time entry. This local object shadows the field of the same name.
                object.put("TrackId", "0");
                object.put("TaskId", taskID);
                object.put("isBillable", TaskBillabel);
                object.put("ExpenseId", 0);
                object.put("StopTime", 0);
                object.put("TrackedHours", TrackedHours);
                object.put("SelectedUser", TimeSheetController.idOfSelectedUser);
                object.put("TrackDate", ExpenseDate);
                object.put("StartTime", StartTimeSeconds);
                // With no logged-in user id, company, IP and user fields come from the offline
                // store and from LoginController instead of the session.
                if (login.getLogin().getUserId() == null) {
                    object.put("companyId", DatabaseOffline.CompanyIdOffline);
                    object.put("ipAddress", LoginController.ipAddressOfSystem);
                    object.put("loggedUserId", DatabaseOffline.UserIdOffilne);
                } else {
                    object.put("companyId", login.getLogin().getCompanyId());
                    object.put("ipAddress", ipAddress);
                    object.put("loggedUserId", login.getLogin().getUserId());
                }
                object.put("Description", desc);
                object.put("ExpenseDescription", description.getText());
                object.put("IsCutOff", IsCutOff);
                object.put("TicketNumber", "");
                object.put("DdlCutOffValue", CutOffValue);
                object.put("WeekDateRange", temp);
                object.put("IsAudit", 0);
                object.put("VehicleNo", "");
                object.put("IsOwnvehicleNo", IsOwnvehicleNo);
                object.put("TrackType", "TimeTrack");
                JSONObject jsonObject = new JSONObject();
                // TimesheetAddHours returns null when offline or on error. How a null string is
                // turned into an object depends on getJsonObjectFromString.
                jsonObject = UtilityClass.getJsonObjectFromString(TimesheetAddHours(object));
                try {
                    // A response without StatusMsg throws here, which is logged, and result keeps
                    // its previous value.
                    result = jsonObject.getString("StatusMsg");
                    System.err.println("Status Message : " + result);
                    logger.info("AddHours Data : ___ " + object);
                    logger.info("Addhours Response : ___ " + result);
                } catch (JSONException ex) {
                    System.out.println("ex " + ex);
                    logger.info("Error in ActionOnSaveButton method in AddhoursController class " + ex);
                }

            } catch (JSONException e1) {
                System.out.println("Exception " + e1);
                logger.info("Error in ActionOnSaveButton method in AddhoursController class " + e1);
            }
            try {
                // The status checks run in order. Those using equalsIgnoreCase need the whole
                // message to match in any case. Those using contains look for a case-sensitive
                // fragment anywhere in the message. A status matching none of them, including the
                // Approval case, shows no popup.
                if (result.equalsIgnoreCase("success")) {
                    msg = UtilityClass.getLocalizationFilter("HoursHaveBeenAddedSuccessfully");
                    CallThePopUpForAddHours(msg);
                    // On success the popup goes onto the root AnchorPane first, and only then is
                    // AddWorkingHoursScreen's content replaced by TimeSheet.fxml. The popup
                    // survives because it is not inside that pane.
                    Node node = FXMLLoader.load(getClass().getResource("/GalteZa/TimeSheet.fxml"));
                    AddWorkingHoursScreen.getChildren().setAll(node);
                    AddWorkingHoursScreen.setVisible(true);
                    return;
                } else if (result.equalsIgnoreCase("ADD_MANUAL_PENDING")) {
                    msg = UtilityClass.getLocalizationFilter("TimeEntryRequestSentSuccessfully");
                    CallThePopUpForAddHours(msg);
                    return;
                } else if (result.equalsIgnoreCase("exp_amt_exceeded")) {
                    msg = UtilityClass.getLocalizationFilter("TheTotalExpenselimitoftheProjectHasExceeded");
                    CallThePopUpForAddHours(msg);
                    return;
                } else if (result.equalsIgnoreCase("per_day_amt_exceeded")) {
                    msg = UtilityClass.getLocalizationFilter("ThePerDayExpenselimitofprojecthasExceeded");
                    CallThePopUpForAddHours(msg);
                    return;
                } else if (result.equalsIgnoreCase("track_limit_exceeded")) {
                    msg = UtilityClass.getLocalizationFilter("TheTimeEntrylimitExceededPleaseDoNotEnterTimeMoreThan24Hours");
                    CallThePopUpForAddHours(msg);
                    return;
                } else if (result.equalsIgnoreCase("overlap")) {
                    msg = UtilityClass.getLocalizationFilter("TheTimeEntrySlotOverlapping");
                    CallThePopUpForAddHours(msg);
                    return;
                } else if (result.equalsIgnoreCase("error")) {
                    msg = UtilityClass.getLocalizationFilter("ErrorWhileSavingRecords");
                    CallThePopUpForAddHours(msg);
                    return;
                } else if (result.contains("START AND STOP TIME SHOULD BE IN BETWEEN YOUR SHIFT TIMINGS")) {
                    msg = UtilityClass.getLocalizationFilter("STARTANDSTOPTIMESHOULDBEINBETWEENYOURSHIFTTIMINGS");
                    CallThePopUpForAddHours(msg);
                    return;
                } else if (result.equalsIgnoreCase("TIMESHEETALREADYSUBMITTED")) {
                    msg = UtilityClass.getLocalizationFilter("TIMESHEETALREADYSUBMITTED");
                    CallThePopUpForAddHours(msg);
                    return;
                } else if (result.equalsIgnoreCase("TimerStartedAlready")) {
                    msg = UtilityClass.getLocalizationFilter("TimerStartedAlready");
                    CallThePopUpForAddHours(msg);
                    return;
                } else if (result.contains("Entries for this week have already been submitted or approved through the time-sheet entry.")) {
                    msg = UtilityClass.getLocalizationFilter("AlreadyApproved");
                    CallThePopUpForAddHours(msg);
                    return;
                } else if (result.contains("YOU ARE NOT ALLOWED TO TRACK TIME ON HOLIDAY.")) {
                    msg = UtilityClass.getLocalizationFilter("NOTALLOWHOLIDAYADDHOURS");
                    CallThePopUpForAddHours(msg);
                    return;
                } else if (result.contains("TimerPaused")) {
                    msg = UtilityClass.getLocalizationFilter("TimerPaused");
                    CallThePopUpForAddHours(msg);
                    return;
                } else if (result.contains("PROJECT IS CANCELLED/INACTIVE/CLOSED")) {
                    msg = UtilityClass.getLocalizationFilter("Projectiscancelled");
                    CallThePopUpForAddHours(msg);
                    return;
                } else if (sendBy.equalsIgnoreCase("Approval")) {
                } else {

                }
            } catch (Exception ex) {
                // A null result, meaning no usable response on the first save, arrives here as a
                // NullPointerException and is only logged, so the user sees no popup.
                System.out.println("exception is : " + ex);
                logger.info("Error in ActionOnSaveButton method in AddhoursController class " + ex);
            }
        } catch (Exception ex) {
            logger.info("Error in ActionOnSaveButton method in AddhoursController class " + ex);
        }
    }

    /**
     * Runs the same validate-then-recalculate pair that the check-out steppers use.
     */
    public void actionOnStartAndEndTime() {
        StateChangedOfTotalTimeField();
        CalculateTotalHours();
    }

    /**
     * Builds an overlay: a 942 by 750 label at 0.2 opacity dims the form, and on it sits a 368 by
     * 208 white card at (286, 269) with a dark header bar, a logo, a close icon, the wrapped
     * message and an OK button. Each call adds a new overlay, so repeated calls stack. OK or close
     * removes this overlay and re-enables the fields StateChangedOfTotalTimeField may have
     * disabled.
     */
    public void CallThePopUpForAddHours(String message) {
        Label label = new Label();
        Label labelForMsg = new Label(message);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();

        ImageView imageForTalygen = new ImageView();
        // Images are loaded from classpath-relative paths under /image; a missing resource makes
        // the Image constructor throw.
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);

        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

        // set size of image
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
        labelForMsg.setLayoutX(80);
        labelForMsg.setLayoutY(67);
        // Uses a 10pt message font on macOS and Windows and 8pt on other systems.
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

        // The overlay is placed on the scene's root AnchorPane, not on the form. If the root is
        // not an AnchorPane this is null, and the final add throws.
        AnchorPane outerAnchorPane = findOuterAnchorPane(AddWorkingHoursScreen);
        // Both close paths re-enable the four inputs, so a popup from any check also undoes the
        // disabling done by the format checks.
        EventHandler<ActionEvent> eventonOK = (ActionEvent event) -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            StartTimeTextField.setDisable(false);
            EndTimeTextField.setDisable(false);
            description.setDisable(false);
            totalTime.setDisable(false);
        };
        imageViewCross.setOnMouseClicked(event -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            StartTimeTextField.setDisable(false);
            EndTimeTextField.setDisable(false);
            description.setDisable(false);
            totalTime.setDisable(false);
        });
        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }

    /**
     * Same overlay layout as CallThePopUpForAddHours, with a not-connected image above a lower
     * message. Closing it removes only the overlay and leaves field enablement untouched.
     */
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
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

        // set size of image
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
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen, imageForInternet);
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

        AnchorPane outerAnchorPane = findOuterAnchorPane(AddWorkingHoursScreen);
        EventHandler<ActionEvent> eventonOK = (ActionEvent event) -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        };
        imageViewCross.setOnMouseClicked(event -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        });
        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }

    /**
     * Same overlay as CallThePopUpForAddHours, and it also tracks its visibility in
     * TaskPopuIsShow.
     */
    public void CallTheCustomPopForTaskNotAssigned(String message) {
        Label label = new Label();
        Label labelForMsg = new Label(message);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();

        ImageView imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);

        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

        // set size of image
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
        labelForMsg.setLayoutX(80);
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
        TaskPopuIsShow = true;
        AnchorPane outerAnchorPane = findOuterAnchorPane(AddWorkingHoursScreen);
        // Only OK re-enables the fields and clears TaskPopuIsShow.
        EventHandler<ActionEvent> eventonOK = (ActionEvent event) -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            StartTimeTextField.setDisable(false);
            EndTimeTextField.setDisable(false);
            description.setDisable(false);
            totalTime.setDisable(false);
            TaskPopuIsShow = false;
        };
        // The close icon removes the overlay but leaves TaskPopuIsShow true and the fields as they
        // are.
        imageViewCross.setOnMouseClicked(event -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        });
        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }

    /**
     * Starts three ancestors above node and climbs to the top of the scene graph. It returns that
     * top node only when it is an AnchorPane, because isOutermostAnchorPane accepts only a
     * parentless node; otherwise it returns null. A node with fewer than two ancestors makes the
     * chained getParent calls throw.
     */
    public static AnchorPane findOuterAnchorPane(Node node) {
        Parent parent = node.getParent().getParent().getParent();
        while (parent != null) {
            if (parent instanceof AnchorPane) {
                if (isOutermostAnchorPane(parent)) {
                    return (AnchorPane) parent;
                }
            }
            parent = parent.getParent();
        }
        return null;
    }

    private static boolean isOutermostAnchorPane(Parent parent) {
        return parent.getParent() == null;
    }

    /**
     * Set only by the listener installed in setupDatePicker; stays null until a date is picked
     * after that call.
     */
    private String selectedDateString;

    /**
     * Installs a picker action that stores the chosen date as yyyy-MM-dd text for getSelectedDate.
     * Clearing the picker leaves the previous text in place.
     */
    public void setupDatePicker() {
        datepicker.setOnAction(event -> {
            LocalDate selectedDate = datepicker.getValue();
            if (selectedDate != null) {
                Date date = java.sql.Date.valueOf(selectedDate);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                selectedDateString = sdf.format(date);
                System.out.println("Formatted Date: " + selectedDateString);
                System.err.println("picked date value--" + datepicker.getValue());
            }
        });
    }

    public String getSelectedDate() {
        return selectedDateString;
    }

    List<GetAllShiftBreakListingEntity> listofAllShiftBreakListingEntity = new ArrayList<>();
    GetAllShiftBreakListingEntity allShiftBreakListingEntity;

    /**
     * Fills breakComboBox from the shift-break listing service. It runs on the background thread
     * from initialize, so every combo change goes through Platform.runLater, and those updates run
     * in the order they were queued. When there is no network, jSONArray stays null, and the
     * loop's NullPointerException is caught and printed, leaving the combo empty.
     */
    public void getBreakDetails() throws JSONException, JSONException, IOException {

        try {
            // Queued before any item is added, so the reset always runs ahead of the new entries.
            Platform.runLater(() -> {
                breakComboBox.getItems().clear();
                breakComboBox.setValue("Select Break");
            });
            // Clearing first keeps repeated calls from piling up duplicate entries.
            listofAllShiftBreakListingEntity.clear();

            String responseString = null;
            JSONArray jSONArray = null;

            if (UtilityClass.network()) {

                String urlString = UtilityClass.UrlForBreak + "GetAllShiftBreakListing";
                URI uri = new URI(urlString);
                URL url = uri.toURL();
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("GET");
                con.setRequestProperty("User-Agent", "Mozilla/5.0");
                // Uses the offline token when no user id is logged in, mirroring the identity
                // choice made in the save payload.
                if (login.getLogin().getUserId() == null) {
                    con.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
                } else {
                    con.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
                }

                // For error statuses, HttpURLConnection.getInputStream throws IOException, which
                // the outer catch prints. The combo then stays empty.
                int responseCode = con.getResponseCode();
                System.out.println("Response Code : " + responseCode);
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer();
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                responseString = response.toString();
                System.out.println(responseString);

                // The body must be a JSON object whose "result" member is an array of break
                // records; each record must carry every key read below as a string.
                JSONObject jsonResponse = new JSONObject(responseString);
                jSONArray = jsonResponse.getJSONArray("result");
                jSONArray.toString();
            }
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
                // Paid breaks are marked by the text "true" appearing in isPaid and are labelled
                // with a trailing "$ ": e.g. "Lunch (30) $ ".
                if (allShiftBreakListingEntity.getIsPaid().contains("true")) {
                        // The label is built into a local before queuing, because the shared
                        // allShiftBreakListingEntity field is replaced on the next iteration
                        // before the queued runnable runs.
                        String item = allShiftBreakListingEntity.getBreakDetail() + " (" + allShiftBreakListingEntity.getBreakDuration() + ") " + "$ ";
                        Platform.runLater(() -> breakComboBox.getItems().add(item));
                } else {
                        String item = allShiftBreakListingEntity.getBreakDetail() + " (" + allShiftBreakListingEntity.getBreakDuration() + ")";
                        Platform.runLater(() -> breakComboBox.getItems().add(item));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an editable spinner that cycles through fixed half-hour times and shows them as
     * "hh:mm a".
     */
    private Spinner<LocalTime> createTimeSpinner(LocalTime initialTime) {
        DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("hh:mm a");

        // Pre-populate every 30 mins (00:00, 00:30, 01:00, ...)
        ObservableList<LocalTime> times = FXCollections.observableArrayList();
        // 24 hours times 2 slots gives 48 entries, from 00:00 through 23:30.
        for (int hour = 0; hour < 24; hour++) {
            times.add(LocalTime.of(hour, 0));
            times.add(LocalTime.of(hour, 30));
        }

        Spinner<LocalTime> spinner = new Spinner<>();
        SpinnerValueFactory.ListSpinnerValueFactory<LocalTime> valueFactory = new SpinnerValueFactory.ListSpinnerValueFactory<>(times);

        valueFactory.setConverter(new StringConverter<LocalTime>() {
            @Override
            public String toString(LocalTime time) {
                return time != null ? time.format(timeFormatter) : "";
            }

            @Override
            public LocalTime fromString(String string) {
                try {
                    return LocalTime.parse(string, timeFormatter);
                } catch (Exception e) {
                    // Text the formatter cannot read keeps the spinner's current value instead of
                    // throwing.
                    return spinner.getValue(); // fallback to current
                }
            }
        });

        // Set the initial time safely
        valueFactory.setValue(initialTime);

        spinner.setValueFactory(valueFactory);
        spinner.setEditable(true);

        // Handle editor typed input on focus loss
        spinner.getEditor().focusedProperty().addListener((obs, oldFocus, newFocus) -> {
            // On focus loss, typed text is committed when it parses; otherwise the editor is reset
            // to the current value's text.
            if (!newFocus) {
                try {
                    LocalTime parsed = LocalTime.parse(spinner.getEditor().getText(), timeFormatter);
                    spinner.getValueFactory().setValue(parsed);
                } catch (Exception e) {
                    spinner.getEditor().setText(spinner.getValue().format(timeFormatter));
                }
            }
        });

        return spinner;
    }

    /**
     * Creates a spinner preset to 8:00 AM; this method neither stores the result nor adds it to a
     * parent.
     */
    public void SpinnerValue() {
        createTimeSpinner(LocalTime.of(8, 0));
    }

    /**
     * Adds another break row by loading a second copy of this layout. That copy's own initialize
     * runs during load, including its background fetch. Only its "addmoreAnchorpane" node is moved
     * into this controller's VBox.
     */
    public void ActionOnAddMore() throws IOException {
        System.err.println("------------------ActionOnAddMore-----------");
        FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/CheckInCheckOut/AddManualEntry.fxml"));
        AnchorPane anchorPaneOfChildBoxFromView = loaderx.load();
        AddManualEntry controller = loaderx.getController();
        // Must come after load, because the new controller's initialize hides BreakDelete.
        controller.showImage();

        // Looks nodes up by fx:id in the new loader's namespace; an absent id yields null, and
        // adding null to the VBox throws.
        AnchorPane projectName = (AnchorPane) loaderx.getNamespace().get("addmoreAnchorpane");
        ImageView BreakDelete = (ImageView) loaderx.getNamespace().get("BreakDelete");
        VBoxOfAddmore.getChildren().add(projectName);
        // The delete handler removes the row from this controller's VBox, which is the one it was
        // added to.
        BreakDelete.setOnMouseClicked((MouseEvent event) -> {
            System.out.println("-----------------Break delete-------------------------------");
            VBoxOfAddmore.getChildren().remove(projectName);
        });
    }

    @FXML
    public void handleAddMoreClick1(MouseEvent event) {
        // Removes this row's pane from the container; nothing changes if it is not a child there.
        VBoxOfAddmore.getChildren().remove(addmoreAnchorpane);
    }

    /**
     * Re-shows the delete icon that initialize hides, marking the row as removable.
     */
    public void showImage() {
        BreakDelete.setVisible(true);
    }

    /**
     * Adjusts the check-in text according to where the caret sits in "hh:mm a". Text that does not
     * match the pattern throws ParseException.
     */
    private void handleTimeUpdate(int caretPosition) throws ParseException {
        String startTime = StartTimeTextField.getText();
        SimpleDateFormat parser = new SimpleDateFormat("hh:mm a");
        Date date = parser.parse(startTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Caret 0 to 2 adds an hour and 3 to 5 adds a minute, with Calendar carrying over: "11:59
        // AM" at caret 4 becomes "12:00 PM". A negative caret changes nothing but re-prints the
        // time.
        if (caretPosition >= 0 && caretPosition <= 2) {
            // If the caret is in the hour field (hh:mm a)
            calendar.add(Calendar.HOUR, 1); // adjust the hour
        } else if (caretPosition >= 3 && caretPosition <= 5) {
            // If the caret is in the minute field (hh:mm a)
            calendar.add(Calendar.MINUTE, 1); // adjust the minutes
        } else if (caretPosition >= 6) {
            // If the caret is in the AM/PM field, toggle between AM and PM
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Adds 12 modulo 24 to swap the half of the day: 14:00 becomes 2:00, so "02:00 PM"
            // turns into "02:00 AM".
            calendar.set(Calendar.HOUR_OF_DAY, (hour + 12) % 24); // toggle between 12-hour period
        }

        String updatedTime = parser.format(calendar.getTime());
        StartTimeTextField.setText(updatedTime); // Refresh the TextField with the new time
    }

    /**
     * Writes the starting values into the four fields. The formatter uses the default locale, so
     * the marker text matches what isTimeAfter's English parser and the steppers' "AM"/"PM" tests
     * expect only when that locale writes AM and PM.
     */
    public static void setDefaultTimes(TextField checkInField, TextField checkOutField, TextField BreakSTart, TextField BreakStop) {
        // Define the time format
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm a");

        LocalTime checkInTime = LocalTime.of(8, 0);  // 8:00 AM as default check-in
        LocalTime checkOutTime = LocalTime.of(18, 0); // 6:00 PM as default check-out
        // Break defaults equal the shift defaults, so before any change printDurationBetweenTimes
        // would report "10:0:00".
        LocalTime BreakSTartTime = LocalTime.of(8, 0);  // 8:00 AM as default break start
        LocalTime BreakStopTime = LocalTime.of(18, 0); // 6:00 PM as default break stop

        // Set the formatted times in the TextFields
        checkInField.setText(checkInTime.format(formatter));
        checkOutField.setText(checkOutTime.format(formatter));
        BreakSTart.setText(BreakSTartTime.format(formatter));
        BreakStop.setText(BreakStopTime.format(formatter));
    }

    /**
     * Loads the desktop check-in settings. The response's "result" member is itself JSON text, so
     * it is parsed a second time before reading "settings". Only the first settings entry counts.
     * On any failure the fields keep their previous values, which at startup are false and null.
     */
    public void checkCheckInEnbaleOrNot() {
        try {
            String url = UtilityClass.UrlForCheckINOut + "GetCheckInOutSettings";
            JSONObject jsonObject = UtilityClass.getJsonObjectWithToken(url);
            System.out.println("checkCheckInEnbaleOrNot :" + jsonObject);

            if (jsonObject != null && jsonObject.has("result")) {
                String responseString = jsonObject.getString("result");

                // Step 2: Parse that string into another JSONObject
                JSONObject resultJson = new JSONObject(responseString);

                // Step 3: Get the "settings" array
                JSONArray settingsArray = resultJson.getJSONArray("settings");

                if (settingsArray.length() > 0) {
                    JSONObject settings = settingsArray.getJSONObject(0);

                    // If getBoolean succeeds but getString then throws, enableForDesktop is
                    // already true while manual_entry_for_desktop stays null.
                    enableForDesktop = settings.getBoolean("enable_for_desktop");
                    manual_entry_for_desktop = settings.getString("manual_entry_for_desktop");

                    System.out.println("is_checkin_enable = " + enableForDesktop);
                    System.out.println("enable_for_desktop = " + manual_entry_for_desktop);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets up the form in two tracks. On the FX thread it labels the buttons, disables both and
     * fills the default times. A background Task fetches breaks and settings, and its succeeded
     * handler then decides the buttons' final state.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        BreakDelete.setVisible(false);
        logger.info("_________________________________________AddHoursController Class ____________________________________");
        Task<Void> panelTask = new Task<>() {

            // Both fetches catch their own exceptions, so call normally returns and succeeded runs
            // even when the network requests fail.
            @Override
            protected Void call() throws Exception {

                getBreakDetails();

                checkCheckInEnbaleOrNot();

                return null;
            }

            // Task runs succeeded on the FX thread after call returns, so the settings written on
            // the background thread are read here. An exception inside, such as a null
            // manual_entry_for_desktop, is logged and leaves both buttons disabled.
            @Override
            protected void succeeded() {
                try {
                    Loader.setVisible(false);
                    DateLabel.setFocusTraversable(true);

                    // Even though this already runs on the FX thread, the focus request is queued
                    // to run after the current event.
                    Platform.runLater(() -> BreakLabel.requestFocus());

                    // Save is enabled only when desktop use is on and the manual-entry setting is
                    // not the literal text "null".
                    if (enableForDesktop == true) {
                        if (manual_entry_for_desktop.equals("null")) {
                            SaveButton.setDisable(true);
                        } else {
                            SaveButton.setDisable(false);
                        }

                    } else {
                        SaveButton.setDisable(true);
                    }

                    SaveButton.setGraphic(saveicon);
                    cancelButton.setGraphic(crossicon);
                    cancelButton.setDisable(false);

                } catch (Exception ex) {
                    logger.info("AddMaunalEntry initialize error " + ex);
                }

            }
        };
        Thread thread = new Thread(panelTask);
        thread.start();
        SaveButton.setText(UtilityClass.getLocalizationFilter("SaveButton"));
        cancelButton.setText(UtilityClass.getLocalizationFilter("cancelButton"));
        // Both buttons stay disabled until the background Task finishes, so a save cannot start
        // before the breaks and settings are loaded.
        SaveButton.setDisable(true);
        cancelButton.setDisable(true);
        try {
            setDefaultTimes(StartTimeTextField,EndTimeTextField,BreakStartTimeTextField,BreakStopTimeTextField);
        } catch (Exception ex){
            ex.printStackTrace();
        }

    }
}
