/*
 * Runs a JavaFX form that records one manual time entry for the to-do item handed in by the
 * previous screen. initialize localizes the labels and fills today's date, a zero duration and the
 * current clock time in both time fields. It also adds two TimeSpinner controls whose changes
 * write into the start and end fields and call DatePickerAction to recompute the tracked duration.
 * SaveButtonAction checks the fields in a fixed order, posts a JSON body from a background Task
 * and then either shows a localized error popup or swaps the form for the to-do list view.
 * Handlers share state through the totalTime, result and isBillable fields.
 */
package GalbeTro;

import Entity.ToDoListEntity;

import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import SolvaNo.ToDoListController;

import Utility.TimeSpinner;
import Utility.UtilityClass;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

public class AddManuallyController implements Initializable {

    @FXML
    AnchorPane AddManuallyScreen;

    @FXML
    DatePicker startDate;

    @FXML
    TextArea trackDescription;

    @FXML
    RadioButton noRadio;

    @FXML
    RadioButton yesRadio;

    @FXML
    TextField trackedTime;

    @FXML
    TextField endTimeLabel;

    @FXML
    TextField startTime;

    @FXML
    ImageView Loader;

    @FXML
    Button cnacelButton;

    @FXML
    Button SaveButton;

    //labels
    @FXML
    Label AddManually;
    @FXML
    Label labelStartTime;
    @FXML
    Label labelEndTime;
    @FXML
    Label LabelDate;
    @FXML
    Label labelTimeTracked;
    @FXML
    Label LabelBillable;
    @FXML
    Label LabelDescription;
    /**
     * Raw reply body from the server. succeeded() compares it against values that include the
     * surrounding double quotes, such as "\"overlap\"", and it is set to "\"-1\"" when the request
     * throws.
     */
    String result;
    /**
     * Sent as the string "1" or "0", re-read from the radio buttons on every save.
     */
    String isBillable = "0";
    /**
     * Written by DatePickerAction, then overwritten from the trackedTime field in
     * SaveButtonAction; the latter value is what gets posted.
     */
    String totalTime;
    public static boolean active = false;
    ToDoListEntity todoEntity;
    /**
     * getLogin() on this object supplies the date format, company id, user id, IP address and user
     * name used below.
     */
    LoginController login = new LoginController();
    //Toggle group for Radio button
    ToggleGroup toggleGroup = new ToggleGroup();
    /**
     * Not declared in the FXML; initialize positions these and adds them to AddManuallyScreen.
     */
    TimeSpinner spinnerStart = new TimeSpinner();
    TimeSpinner spinnerEnd = new TimeSpinner();
    /**
     * Red asterisks that initialize sets as graphics beside the labels of required fields.
     */
    Text startTimelabel = new Text("*");
    Text EndTimelabel = new Text("*");
    Text datelabel = new Text("*");
    Text desclabel = new Text("*");
    /**
     * Strict 24-hour HH:mm:ss with two digits per part: "23:59:59" and "08:30:00" match, while
     * "24:00:00" and "8:30:00" do not.
     */
    private static final Pattern TIME_PATTERN
            = Pattern.compile("^([01]\\d|2[0-3]):([0-5]\\d):([0-5]\\d)$");

    /**
     * The project and task ids of this entity go into every posted entry.
     */
    public AddManuallyController(ToDoListEntity todoEntityFromPreviousScreen) {
        todoEntity = todoEntityFromPreviousScreen;
    }

    public void CancelButton() throws IOException {
        System.err.println("--------------CancelButton-----------------");
        // Only hides the pane; it stays in the scene graph with its children.
        AddManuallyScreen.setVisible(false);
    }

    public void FindDiffrence() {

    }

    public void DatePickerAction() {
        System.err.println("----------------DatePickerAction----------------");
        // Both times are parsed with "hh:mm a" alone, so they fall on the same epoch day and their
        // millisecond difference is the span. Hours are difference/3,600,000 mod 24 and minutes
        // are difference/60,000 mod 60, padded to two digits, with seconds always ":00". For
        // example, 09:15 AM to 05:45 PM gives 30,600,000 ms, which becomes "08:30:00".
        DecimalFormat df = new DecimalFormat("00");
        String startingTime = startTime.getText();
        String EndTime = endTimeLabel.getText();
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        try {
            // If either field does not parse, the empty catch leaves trackedTime as it was.
            Date date1 = format.parse(startingTime);
            Timestamp timestamp1 = new java.sql.Timestamp(date1.getTime());
            Date date2 = format.parse(EndTime);
            long difference = date2.getTime() - date1.getTime();

            long hours = (difference / (3600 * 1000) % 24);
            long minutes = (difference / (60 * 1000) % 60);
            totalTime = df.format(hours) + ":" + df.format(minutes) + ":00";

            Timestamp timestamp2 = new java.sql.Timestamp(date2.getTime());
            // an end time before the start time is taken as the next day
            if (timestamp1.after(timestamp2)) {
                // First pass example: 10:00 PM to 02:00 AM gives -72,000,000 ms and "-20:00:00".
                // Moving the end one day ahead gives 14,400,000 ms, so totalTime becomes
                // "04:00:00".
                Calendar cal = Calendar.getInstance();
                cal.setTime(date2);
                cal.add(Calendar.DATE, 1);
                long newTimestamp = cal.getTimeInMillis();
                System.out.println("timestamp1 is after timestamp2");
                difference = cal.getTimeInMillis() - date1.getTime();

                hours = (difference / (3600 * 1000) % 24);
                minutes = (difference / (60 * 1000) % 60);
                totalTime = df.format(hours) + ":" + df.format(minutes) + ":00";
            }
            if (timestamp1.before(timestamp2)) {
                System.out.println("timestamp1 is before timestamp2");
            }
            System.out.println("totaltime  " + totalTime);
            if (totalTime.contains("-")) {
                totalTime = totalTime.replace("-", "");
            }
            // SaveButtonAction reads this text back as the duration to validate and send.
            trackedTime.setText(totalTime);
        } catch (ParseException e) {
        }
        try {
            if (!startDate.getValue().equals("")) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(login.getLogin().getDateFormat());
            }
        } catch (Exception e) {
            System.out.println("Exception " + e);
        }
    }

    /**
     * Null gives false; otherwise the whole string must match TIME_PATTERN.
     */
    private boolean isValidTime(String time) {

        if (time == null) {
            return false;
        }
        return TIME_PATTERN.matcher(time).matches();
    }

    public void SaveButtonAction() throws MalformedURLException {
        System.err.println("--------------SaveButton-----------------");
        // Checks run in order, and only the first failure shows a popup; nothing is sent unless
        // all of them pass.
        totalTime = trackedTime.getText();
        if (totalTime.contains("-")) //it checks entered time is in negative or not 
        {
            String msg = UtilityClass.getLocalizationFilter("InvalidTime"); //this method get the value according to language selected
            CallTheCustomPopUp(msg);
        } else if (!isValidTime(totalTime)) {
            String msg = UtilityClass.getLocalizationFilter("InvalidTimeFormat");
            CallTheCustomPopUp(msg);
        } else if (startDate.getValue() == null) {
            String msg = UtilityClass.getLocalizationFilter("SelectDate");
            CallTheCustomPopUp(msg);
        } else if (trackDescription.getText().trim().isEmpty()) {
            String msg = UtilityClass.getLocalizationFilter("DescriptionIsMendatory");
            CallTheCustomPopUp(msg);

        } else if (startTime.getText().equals("")) {
            String msg = UtilityClass.getLocalizationFilter("StartTimeismandatory");
            CallTheCustomPopUp(msg);
        } else if (endTimeLabel.getText().equals("")) {
            String msg = UtilityClass.getLocalizationFilter("EndTimeismandatory");
            CallTheCustomPopUp(msg);
        } else {

            // Equal start and end text means a zero span, so the field shows "00:00:00".
            if (startTime.getText().equals(endTimeLabel.getText()) || trackedTime.getText().equals("")) {
                trackedTime.setText("00:00:00");
            }

            // String.valueOf gives the text form of the picker's value; the entry is refused when
            // that text is made only of ASCII letters.
            if (Pattern.matches("^[a-zA-Z]+$", String.valueOf(startDate.getValue()))) {

                String msg = UtilityClass.getLocalizationFilter("PleaseenterValidDate");
                CallTheCustomPopUp(msg);

            } else {

                // call() runs on the new thread started below, and succeeded() runs afterwards on
                // the JavaFX Application Thread, where result is read.
                Task<Void> panelTask = new Task<Void>() {

                    @Override
                    protected Void call() throws Exception {
                        Loader.setVisible(true);
                        // A URISyntaxException here is outside the try below, so it fails the task
                        // and succeeded() is not invoked.
                        URI uri = new URI(UtilityClass.URL + "Timer/AddManually");
                        URL url = uri.toURL();
                        try {
                            String startingTime = String.valueOf(startTime.getText());
                            String endTime = String.valueOf(endTimeLabel.getText());

                            // Both times are passed through UtilityClass.userTimeFormathhmma
                            // before sending, rather than the raw "hh:mm a" field text.
                            startingTime = UtilityClass.userTimeFormathhmma(startingTime);
                            endTime = UtilityClass.userTimeFormathhmma(endTime);

                            if (yesRadio.isSelected()) {
                                isBillable = "1";
                            } else {
                                isBillable = "0";
                            }
                            JSONObject object = new JSONObject();
                            object.put("trackDescription", trackDescription.getText());
                            object.put("startTime", startingTime);
                            // The date goes in as the LocalDate object from the picker.
                            object.put("startDate", startDate.getValue());
                            object.put("stopTime", endTime);
                            object.put("isBillable", isBillable);
                            object.put("companyId", login.getLogin().getCompanyId());
                            object.put("createdBy", login.getLogin().getUserId());
                            object.put("totalTime", totalTime);
                            object.put("projectId", todoEntity.getPROJECT_ID());
                            object.put("taskId", todoEntity.getTASK_ID());
                            object.put("TagIds", "");
                            // The offset sent is this fixed string and is not read from the system
                            // zone.
                            object.put("timeZone", "+5:30");
                            object.put("ipAddress", login.getLogin().getIpAddress());
                            object.put("userId", login.getLogin().getUserId());
                            object.put("loggedUserName", login.getLogin().getUserName());
                            System.err.println("json-----123 " + object);
                            // The reply body is kept in result for succeeded() to interpret.
                            result = UtilityClass.postUrl(object, url);
                            System.out.println(">>" + result);
                        } catch (JSONException | IOException e) {
                            System.out.println("Exception " + e);
                            // JSON or network failure becomes "\"-1\"", which succeeded() turns
                            // into the PleaseTryAgain popup.
                            result = "\"-1\"";
                        }
                        return null;
                    }

                    @Override
                    protected void succeeded() {

                        // Six quoted replies count as errors, and any other reply is treated as
                        // success. "\"PleaseTryAgain\"" has no branch of its own below, so it
                        // reaches the final else, which shows the reply text as is, quotes
                        // included.
                        if (result.equalsIgnoreCase("\"PleaseTryAgain\"") || result.equalsIgnoreCase("\"FutureTime\"") || result.equalsIgnoreCase("\"-1\"") || result.equalsIgnoreCase("\"overlap\"") || result.equalsIgnoreCase("\"AllowTrackingTimeOnHoliday\"") || result.equalsIgnoreCase("\"OverTimeNotAllowed\"")) {
                            if (result.equalsIgnoreCase("\"-1\"")) {
                                String msg = UtilityClass.getLocalizationFilter("PleaseTryAgain");
                                CallTheCustomPopUp(msg);
                            } else if (result.equalsIgnoreCase("\"FutureTime\"")) {
                                String msg = UtilityClass.getLocalizationFilter("Youcannotentertimeforthefuture");
                                CallTheCustomPopUp(msg);
                            } else if (result.equalsIgnoreCase("\"overlap\"")) {
                                System.err.println("OVERRRRRRRRRRRR");
                                String msg = UtilityClass.getLocalizationFilter("OverlapEntry");
                                CallTheCustomPopUp(msg);
                            } else if (result.equalsIgnoreCase("\"AllowTrackingTimeOnHoliday\"")) {
                                System.err.println("OVERRRRRRRRRRRR");
                                String msg = UtilityClass.getLocalizationFilter("NOTALLOWHOLIDAYADDHOURS");
                                CallTheCustomPopUp(msg);
                            } else if (result.equalsIgnoreCase("\"OverTimeNotAllowed\"")) {
                                System.err.println("OVERRRRRRRRRRRRtimeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee");
                                String msg = UtilityClass.getLocalizationFilter("OverTimeNotAllowed");
                                CallTheCustomPopUp(msg);
                            } else {
                                String msg = result;
                                CallTheCustomPopUp(msg);
                            }

                        } else {
                            try {
                                // The popup is attached to the outermost AnchorPane, not to
                                // AddManuallyScreen, so clearing this pane's children just after
                                // does not remove it.
                                String msg = UtilityClass.getLocalizationFilter("TaskSuccessfullyUpdated");
                                CallTheCustomPopUp(msg);
                                AddManuallyScreen.getChildren().clear();
                                ToDoListController secondaryController = new ToDoListController();
                                active = secondaryController.overdueActive;
                                //GO to main dasgboard after refreshing the main screen;
                                Node node = FXMLLoader.load(getClass().getResource("/SolvaNo/ToDoList.fxml"));
                                AddManuallyScreen.getChildren().setAll(node);
                                if (active) {
                                    System.err.println("^^^^^^^^^^^^^^^^^^^^^^^^^^");
                                    secondaryController.LeftOverDue();
                                }

                            } catch (IOException ex) {
                                Logger.getLogger(AddManuallyController.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }

                        // Runs after both the error and the success branch.
                        Loader.setVisible(false);
                    }
                };
                // Each save starts its own plain thread to run the task.
                Thread thread = new Thread(panelTask);
                thread.start();
            }
        }
    }

    /**
     * -------------------------- Validation for every method takes place over
     * here--------------------------------
     */
    private boolean isValidate() {
        // Follows SaveButtonAction's order of checks without the HH:mm:ss format check, and takes
        // its messages from getLocalizationDateSetting instead of getLocalizationFilter. It
        // returns false after the first failing check, having shown one popup.
        boolean isvalid = true;
        totalTime = trackedTime.getText();
        if (totalTime.contains("-")) {
            String msg = UtilityClass.getLocalizationDateSetting("InvalidTime");
            CallTheCustomPopUp(msg);
            isvalid = false;
        } else if (startDate.getValue() == null) {
            String msg = UtilityClass.getLocalizationDateSetting("SelectDate");
            CallTheCustomPopUp(msg);
            isvalid = false;
        } else if (trackDescription.getText().trim().isEmpty()) {
            String msg = UtilityClass.getLocalizationDateSetting("DescriptionIsMendatory");
            CallTheCustomPopUp(msg);
            isvalid = false;
        } else if (startTime.getText().equals("")) {
            String msg = UtilityClass.getLocalizationDateSetting("StartTimeismandatory");
            CallTheCustomPopUp(msg);
            isvalid = false;
        } else if (endTimeLabel.getText().equals("")) {
            String msg = UtilityClass.getLocalizationDateSetting("EndTimeismandatory");
            CallTheCustomPopUp(msg);
            isvalid = false;
        } else if (Pattern.matches("^[a-zA-Z]+$", String.valueOf(startDate.getValue()))) {
            String msg = UtilityClass.getLocalizationDateSetting("PleaseenterValidDate");
            CallTheCustomPopUp(msg);
            isvalid = false;
        }
        return isvalid;
    }

    /**
     * METHOD FOR POPUPS
     */
    public void CallTheCustomPopUp(String messege) {

        // Builds the dialog in code: a 1042x750 black label at 0.2 opacity behind a 368x208 white
        // box at (286,269). Both sit in one wrapper pane added to the outermost AnchorPane. The OK
        // button or the cross image removes that wrapper. Each call adds another wrapper, so
        // repeated calls stack popups.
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

//---------------------------------------------imageForTalygen-------------------------------------------
        imageForTalygen.setFitWidth(75.0);
        imageForTalygen.setFitHeight(10.0);
        imageForTalygen.setLayoutX(4);
        imageForTalygen.setLayoutY(13);
//---------------------------------------------imageViewForCross-------------------------------------------
        imageViewCross.setFitWidth(12.0);
        imageViewCross.setFitHeight(11.0);
        imageViewCross.setLayoutX(341);
        imageViewCross.setLayoutY(13);
        imageViewCross.setStyle("-fx-cursor: HAND;");
//---------------------------------------------okButton-------------------------------------------
        ok.setMinWidth(93);
        ok.setMinHeight(30);
        ok.setLayoutX(140);
        ok.setLayoutY(162);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");
        //---------------------------------------------labelForMsg-------------------------------------------
        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(95);
        labelForMsg.setLayoutY(67);
        // Mac and Windows get a 10pt message font, and other systems get 8pt.
        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }
        labelForMsg.setWrapText(true);
        //---------------------------------------------labelForHeader-------------------------------------------
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        //------add
        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        //---------------------------label-------------------------------------------
        label.setPrefWidth(1042);
        label.setPrefHeight(750);

        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);

        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        // If no outermost AnchorPane is found this is null, and the add at the end of the method
        // throws a NullPointerException.
        AnchorPane outerAnchorPane = findOuterAnchorPane(AddManuallyScreen);

        EventHandler<ActionEvent> eventonOK = (ActionEvent eventt) -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        };

        imageViewCross.setOnMouseClicked((MouseEvent t) -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        });

        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);

    }

    /**
     * True only for a node with no parent, which is the scene root.
     */
    private static boolean isOutermostAnchorPane(Parent parent) {

        if (parent.getParent() == null) {
            return true;
        } else {
            return false;
        }
    }

    public static AnchorPane findOuterAnchorPane(Node node) {
        // Starts three levels above the given node, so a node with fewer than three ancestors
        // makes these calls throw. The loop then climbs and returns an AnchorPane only when it is
        // the root; otherwise it returns null.
        Parent parent = node.getParent().getParent().getParent();

        while (parent != null) {
            if (parent instanceof AnchorPane && isOutermostAnchorPane(parent)) {
                return (AnchorPane) parent;
            }
            parent = parent.getParent();
        }

        return null; // Return null if no outermost AnchorPane is found
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Runs after the FXML fields are injected, which is why the controls can be styled and
        // filled here.
        startTimelabel.setFill(Color.RED);
        EndTimelabel.setFill(Color.RED);
        datelabel.setFill(Color.RED);
        desclabel.setFill(Color.RED);
        startTimelabel.setFont(Font.font("Arial", 24));
        EndTimelabel.setFont(Font.font("Arial", 24));
        datelabel.setFont(Font.font("Arial", 24));
        desclabel.setFont(Font.font("Arial", 24));
        /*-----------------------LOCALIZATION-------------------------------*/
        //this block will convert all locations to the selected value
        cnacelButton.setText(UtilityClass.getLocalizationFilter("Cancel"));
        SaveButton.setText(UtilityClass.getLocalizationFilter("Save"));
        labelStartTime.setText(UtilityClass.getLocalizationFilter("StartTime"));
        // ContentDisplay.RIGHT puts the red asterisk after the localized text.
        labelStartTime.setGraphic(startTimelabel);
        labelStartTime.setContentDisplay(ContentDisplay.RIGHT);
        labelEndTime.setText(UtilityClass.getLocalizationFilter("EndTime"));
        labelEndTime.setGraphic(EndTimelabel);
        labelEndTime.setContentDisplay(ContentDisplay.RIGHT);
        LabelDate.setText(UtilityClass.getLocalizationFilter("Date"));
        LabelDate.setGraphic(datelabel);
        LabelDate.setContentDisplay(ContentDisplay.RIGHT);

        labelTimeTracked.setText(UtilityClass.getLocalizationFilter("TimeTracked"));
        LabelBillable.setText(UtilityClass.getLocalizationFilter("Billable"));
        LabelDescription.setText(UtilityClass.getLocalizationFilter("Description"));
        LabelDescription.setGraphic(desclabel);
        LabelDescription.setContentDisplay(ContentDisplay.RIGHT);

        AddManually.setText(UtilityClass.getLocalizationFilter("AddManually"));
        // ----------------------LOCALIZATION-----------------------------

        //Set the value of trackedTime
        trackedTime.setText("00:00:00");
        //Get the current date
        startDate.setValue(LocalDate.now());
        //Buttons of Radio
        noRadio.setToggleGroup(toggleGroup);
        yesRadio.setToggleGroup(toggleGroup);

        //Get Current Data and Time in 12Hr format and Set it to the textflield to startTime and endTime
        Date currentDateTime = new Date();
        // Start and end get the same current time, so the initial span agrees with the "00:00:00"
        // set above.
        DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        String formatterDateTime = dateFormat.format(currentDateTime);
        startTime.setText(formatterDateTime);
        endTimeLabel.setText(formatterDateTime);

        //This is used for Adding the selected Text from the spinner to startTime and endTime textField 
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm a");
        spinnerStart.setStyle("-fx-cursor: HAND;");
        spinnerEnd.setStyle("-fx-cursor: HAND;");
        // Each spinner change writes the new value as "hh:mm a" into its field and recomputes the
        // duration, so trackedTime follows the spinners.
        spinnerStart.valueProperty().addListener((obs, oldTime, newTime) -> {
            startTime.setText(formatter.format(newTime));
            DatePickerAction();
        });
        spinnerEnd.valueProperty().addListener((obs, oldTime, newTime) -> {
            endTimeLabel.setText(formatter.format(newTime));
            DatePickerAction();
        });

        //Setting the No Radio button TRUE
        noRadio.setSelected(true);

        // Absolute positions inside AddManuallyScreen, because the spinners are created in code.
        spinnerStart.setLayoutX(26);
        spinnerStart.setLayoutY(114);
        spinnerStart.setPrefWidth(264);
        spinnerStart.setPrefHeight(25);

        spinnerEnd.setLayoutX(416);
        spinnerEnd.setLayoutY(114);
        spinnerEnd.setPrefWidth(264);
        spinnerEnd.setPrefHeight(25);

        // Added after the FXML children, so they paint above them.
        AddManuallyScreen.getChildren().addAll(spinnerStart, spinnerEnd);

        // A mouse press also recomputes, even when the spinner value has not changed.
        spinnerStart.setOnMousePressed(event -> {
            DatePickerAction();
        });
        spinnerEnd.setOnMousePressed(event -> {
            DatePickerAction();
        });
    }
}
