/*
 * Edits an existing leave request inside an embedded screen. The constructor receives leave
 * records, a command and a leave pool id. When the command is "edit", initialize finds the
 * matching record, fetches leave types from the server and fills the type, date, time and reason
 * controls. The plus and minus images step the hour of the start and end time fields in 12-hour
 * form. UpdateButton blocks repeat clicks, checks the network and required fields, then posts the
 * edit on a background thread and returns to the FX thread to show the result and reload the
 * listing screen; every message appears through CallThePopUp.
 */
package GarteNix;

import JSONClasses.JSONArray;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import Utility.UtilityClass;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

/**
 * FXMLLoader cannot build this controller by itself because its only constructor takes arguments,
 * so the loader must be handed the instance or a controller factory.
 */
public class EditLeaveController implements Initializable {

    @FXML
    private AnchorPane addTaskAnchorPane;
    @FXML
    private DatePicker endDatePicker;
    @FXML
    private DatePicker startDatePicker;
    @FXML
    private TextArea ReasonBox;
    @FXML
    private Button CancelButton;
    @FXML
    private Button SaveButton;
    @FXML
    private Button UpdateButton;
    @FXML
    private ImageView Loader;
    @FXML
    private TextField StartTimeTextField;
    @FXML
    private ImageView Plus1;
    @FXML
    private ImageView Minus1;
    @FXML
    private TextField EndTimeTextField;
    @FXML
    private ImageView Plus11;
    @FXML
    private ImageView Minus11;
    @FXML
    private ImageView Loader1;
    /**
     * Reassigned for every JSON entry read in getLeaveTypeList, matching or not, so after a load
     * it holds the last entry built.
     */
    LeaveEntity leaveEntity;
    /**
     * Shared by initialize, getLeaveTypeList and UpdateButton. It starts as the caller's leave
     * records. Once getLeaveTypeList runs, it holds only the leave types whose name matched, in
     * the same order as the combo box items, and UpdateButton relies on that order when it indexes
     * by the selected position.
     */
    ArrayList<LeaveEntity> leaveTypeList = new ArrayList<>();
    /**
     * Supplies the user and company ids sent in both server calls, read through getLogin().
     */
    LoginController login = new LoginController();
    @FXML
    private ComboBox<LeaveEntity> LeaveListComboBox;
    /**
     * Start_time and End_time keep the last text the hour buttons wrote into the start and end
     * fields.
     */
    String Start_time = "";
    String End_time = "";
    /**
     * Only the value "edit" makes initialize prefill the form.
     */
    String command = "";
    /**
     * Compared as text with each record's leave pool id in initialize, and sent back as
     * LeavePoolId on update.
     */
    String editLeaveId = "";
    /**
     * Set while an update is being prepared or is in flight, so a second click returns at once;
     * every exit path of UpdateButton clears it again.
     */
    boolean isClicked = false;
    SimpleDateFormat formatter1;

    /**
     * The list is cast, not copied, so it must be an ArrayList at runtime; clearing it later in
     * getLeaveTypeList also empties the caller's list.
     */
    public EditLeaveController(List<LeaveEntity> leaveTypeList, String command,String LeaveId) {

        this.leaveTypeList = (ArrayList<LeaveEntity>) leaveTypeList;
        this.command = command;
        this.editLeaveId = LeaveId;

    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {


        // The update spinner stays hidden until UpdateButton starts a request.
        Loader1.setVisible(false);

        if (command.equals("edit")) {

            try {

                // Once the matching record is found, getLeaveTypeList clears this same list and
                // refills it with leave types. Any exception from the loop is only printed, which
                // leaves the form filled as far as it got.
                for (LeaveEntity Devicelist : leaveTypeList) {

                    if (editLeaveId.equals(String.valueOf(Devicelist.getLeavePoolId()))) {
                        // Called before the other fields are set, so the combo box holds and
                        // selects the record's leave type.
                        getLeaveTypeList(Devicelist.getLeaveType());

                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");
                        // Stored dates must be MM/dd/yyyy; otherwise parse throws and the catch
                        // below stops filling the form.
                        LocalDate date = LocalDate.parse(Devicelist.getLeaveStart(), formatter);
                        startDatePicker.setValue(date);

                        DateTimeFormatter formatter1 = DateTimeFormatter.ofPattern("MM/dd/yyyy");
                        LocalDate date1 = LocalDate.parse(Devicelist.getLeaveEnd(), formatter);
                        endDatePicker.setValue(date1);

                        // Server times arrive as hh:mm:ss a and are cut to hh:mm a, the form the
                        // hour buttons split on.
                        StartTimeTextField.setText(TimeConvert((Devicelist.getStartTime())));
                        EndTimeTextField.setText(TimeConvert((Devicelist.getEndTime())));
                        ReasonBox.setText((Devicelist.getLeaveReason()));

                        UpdateButton.setVisible(true);

                    }

                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }

        }

    }

    @FXML
    private void ActionOnCancelButon(ActionEvent event) throws IOException {

        // Replaces this editor with the listing screen inside the same pane, without saving
        // anything.
        FXMLLoader loader = new FXMLLoader(getClass().getResource("/GarteNix/LeaveListingScreen.fxml"));
        AnchorPane node = (AnchorPane) loader.load();
        addTaskAnchorPane.getChildren().clear();
        addTaskAnchorPane.setPrefHeight(629);
        addTaskAnchorPane.setPrefWidth(780);
        // The loaded node is attached in a later FX run, after the clear and size changes above.
        Platform.runLater(() -> {
            addTaskAnchorPane.getChildren().add(node);
        });

    }

    @FXML
    private void ActionOnSaveButton(ActionEvent event) {

    }

    /**
     * Steps the start hour forward by one and keeps the minutes. The text must be "h:mm AM" or
     * "h:mm PM" with one space, otherwise the split indexing or parseInt throws. The hour is
     * written without a leading zero. Examples: "11:30 AM" becomes "12:30 PM", and "12:15 PM"
     * becomes "1:15 PM". An hour of 0 is left as it is.
     */
    @FXML
    private void ActionOnPlus1(MouseEvent event) {

        String StartTime = StartTimeTextField.getText();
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

        // Covers both the step from 12 to 13 and any starting hour above 12; each becomes 1.
        if (hr >= 13) {
            hr = 1;
        }

        // Reaching 12 is the noon or midnight crossing, so the marker flips. Any marker other than
        // PM becomes PM.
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
     * Steps the start hour back by one, using the same text format as ActionOnPlus1. The hour 1
     * drops to 0, which is shown as 12 with the marker unchanged, so "1:45 PM" becomes "12:45 PM".
     * Stepping from 12 down to 11 flips the marker, so "12:00 PM" becomes "11:00 AM".
     */
    @FXML
    private void ActionOnMinus1(MouseEvent event) {

        String StartTime = StartTimeTextField.getText();
        String[] StratTimeHours = StartTime.split(":");
        String StartTimeHours = StratTimeHours[0];
        String StartTimeMinutes = StratTimeHours[1];

        String[] startTimeMinutes = StartTimeMinutes.split(" ");
        StartTimeMinutes = startTimeMinutes[0];
        String AMorPM = startTimeMinutes[1];

        int hours = Integer.parseInt(StartTimeHours);
        if (hours > 0) {
            hours = hours - 1;
        }

        // Also turns an hour of 0 typed into the field into 12.
        if (hours == 0) {
            hours = 12;
        }

        if (hours == 11 && "PM".equals(AMorPM)) {
            AMorPM = "AM";
            Start_time = hours + ":" + StartTimeMinutes + " " + AMorPM;

            StartTimeTextField.setText(Start_time);
        } else if (hours == 11) {

            AMorPM = "PM";
            Start_time = hours + ":" + StartTimeMinutes + " " + AMorPM;

            StartTimeTextField.setText(Start_time);

        } else {

            Start_time = hours + ":" + StartTimeMinutes + " " + AMorPM;

            StartTimeTextField.setText(Start_time);

        }

    }

    @FXML
    private void CalculateTotalHours(KeyEvent event) {

    }

    /**
     * Applies the same hour step as ActionOnPlus1 to the end time field. The flip test is written
     * from the AM side but gives the same result for AM and PM text.
     */
    @FXML
    private void ActionOnPlus2(MouseEvent event) {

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

    }

    /**
     * Applies the same hour step as ActionOnMinus1 to the end time field; for example, "12:30 AM"
     * becomes "11:30 PM".
     */
    @FXML
    private void ActionOnMinus2(MouseEvent event) {

        String StartTime = EndTimeTextField.getText();
        String[] StratTimeHours = StartTime.split(":");
        String StartTimeHours = StratTimeHours[0];
        String StartTimeMinutes = StratTimeHours[1];

        String[] startTimeMinutes = StartTimeMinutes.split(" ");

        StartTimeMinutes = startTimeMinutes[0];
        String AMorPM = startTimeMinutes[1];

        int hours = Integer.parseInt(StartTimeHours);
        if (hours > 0) {
            hours = hours - 1;
        }

        if (hours == 0) {
            hours = 12;

        }

        if (hours == 11 && "AM".equals(AMorPM)) {
            AMorPM = "PM";
            End_time = hours + ":" + StartTimeMinutes + " " + AMorPM;

            EndTimeTextField.setText(End_time);
        } else if (hours == 11) {
            AMorPM = "AM";
            End_time = hours + ":" + StartTimeMinutes + " " + AMorPM;

            EndTimeTextField.setText(End_time);

        } else {

            End_time = hours + ":" + StartTimeMinutes + " " + AMorPM;

            EndTimeTextField.setText(End_time);
        }

    }

    /**
     * Rebuilds leaveTypeList from the server's leave type list, keeping only entries whose
     * LeaveTypeName equals LeaveType, and loads them into the combo box. Offline, the list stays
     * cleared and the combo box is left untouched. Any failure is only printed.
     */
    public void getLeaveTypeList(String LeaveType) {
        String urlLeaveType = "";
        try {
            // Cleared before the network check, so the list is empty even when no request is made.
            leaveTypeList.clear();
            urlLeaveType = UtilityClass.URL + "LeaveType/List?userId=" + login.getLogin().getUserId() + "&companyID=" + login.getLogin().getCompanyId() + "&loggedInUserID=" + login.getLogin().getUserId();
            System.out.println("getLeaveTypeList url: " + urlLeaveType);
            
            if (UtilityClass.network()) {
                JSONObject jSONObject = UtilityClass.getJsonObject(urlLeaveType);
                JSONArray ja = jSONObject.getJSONArray("ListLeaveTypeResult");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);
                    leaveEntity = new LeaveEntity();

                    // The match is case-sensitive, so a type the server spells differently is
                    // dropped and the combo box may end up empty.
                    if (LeaveType.equals(c.getString("LeaveTypeName"))) {
                        leaveEntity.setLeaveTypeId(c.getInt("LeaveTypeId"));
                        leaveEntity.setLeaveType(c.getString("LeaveTypeName"));
                        leaveTypeList.add(leaveEntity);

                    }

                }

                // setAll on the next line replaces what addAll added, so the items end up equal to
                // leaveTypeList, in its order.
                LeaveListComboBox.getItems().addAll(leaveTypeList);
                LeaveListComboBox.getItems().setAll(leaveTypeList);

                for (LeaveEntity entity : leaveTypeList) {

                    // Selects the first matching item, if there is one.
                    if (entity.getLeaveType().equalsIgnoreCase(LeaveType)) {
                        LeaveListComboBox.getSelectionModel().select(entity);
                        break;
                    }

                }

            }
        } catch (Exception e) {
            System.out.println("Exception in getLeaveTypeList: " + e);
        }

    }

    /**
     * Shows message in an overlay on the outer pane found from addTaskAnchorPane. A 942x750 black
     * label at 0.2 opacity dims the screen, and a 368x208 white box at (286, 269) holds a dark
     * header, logo, close cross, the wrapped message and an OK button. Each call adds a new
     * overlay, so repeated calls stack.
     */
    public void CallThePopUp(String message) {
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
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white;"
                + " -fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;"
        );

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(70);
        labelForMsg.setLayoutY(67);
        labelForMsg.setAlignment(Pos.CENTER);
        // The font is 8pt on platforms other than Mac and Windows, and 10pt on those two.
        if (!UtilityClass.isMac() && !UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black;"
                    + " -fx-font: bold 8pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black;"
                    + " -fx-font: bold 10pt \"Arial\";");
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
        label.setStyle("-fx-background-color: black;" + "-fx-opacity: 0.2;");

        AnchorPane outerAnchorPane = LeaveListing_ScreenController.findOuterAnchorPane(addTaskAnchorPane);
        // Closing by the cross or by OK removes only this overlay and re-enables both time fields.
        imageViewCross.setOnMouseClicked(event -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            StartTimeTextField.setDisable(false);
            EndTimeTextField.setDisable(false);
        });
        ok.setOnAction(event -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            StartTimeTextField.setDisable(false);
            EndTimeTextField.setDisable(false);
        });
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }

    /**
     * Submits the edit. The checks run on the FX thread in this order: repeat-click guard,
     * network, required fields. Each failure shows its popup and clears isClicked. The request
     * runs in a daemon Task, and every UI change after it goes through Platform.runLater.
     */
    public void UpdateButton() throws ParseException {
        System.err.println("-------SaveButton----------");
        if (isClicked) {
            return;
        }
        isClicked = true;

        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
            CallThePopUp(msg);
            isClicked = false;
            return;
        }

        if (!validateFields()) {
            isClicked = false;
            return;
        }


        Loader1.setVisible(true);

        Task<Void> task = new Task<Void>() {
            @Override
            protected Void call() {
                // The type id is read from leaveTypeList at the combo box's selected index, which
                // works only while both hold the same items in the same order. With no selection
                // the index is -1, get throws, and control reaches the catch below.
                try {
                    // Prepare data
                    long LeaveTypeId = leaveTypeList.get(LeaveListComboBox.getSelectionModel().getSelectedIndex()).getLeaveTypeId();
                    // The picker's LocalDate text is yyyy-MM-dd. DateTimeConvert turns it into
                    // MM/dd/yyyy, and the field's time text is appended, giving "MM/dd/yyyy h:mm
                    // AM".
                    String startDate = DateTimeConvert(startDatePicker.getValue().toString()) + " " + StartTimeTextField.getText();
                    String endDate = DateTimeConvert(endDatePicker.getValue().toString()) + " " + EndTimeTextField.getText();
                    String startingTime = StartTimeTextField.getText();
                    String endTime = EndTimeTextField.getText();

                    JSONObject object = new JSONObject();

                    object.put("LeavePoolId", editLeaveId);
                    object.put("LeaveStart", startDate);
                    object.put("LeaveEnd", endDate);
                    object.put("StartTime", startingTime);
                    object.put("EndTime", endTime);
                    object.put("LeaveReason", ReasonBox.getText().trim());
                    object.put("LeaveTypeId", LeaveTypeId);
                    object.put("CreatedBy", login.getLogin().getUserId());
                    object.put("ModifiedBy", login.getLogin().getUserId());
                    // Every edit is sent back as pending, with the discussion, project and
                    // hand-over ids fixed to 0.
                    object.put("Status", "LEAVE_PENDING");
                    object.put("PriorDiscussionWith", "0");
                    object.put("CurrentProjectId", "0");
                    object.put("HandOverTo", "0");
                    object.put("CompanyId", login.getLogin().getCompanyId());

                    // A one-element array, so the Runnable below reads a final reference while the
                    // value is set afterwards.
                    String[] result = {""};

                    // Posts under the "Leave" module name and reads StatusMsg from the reply; a
                    // reply without that key throws into the catch below.
                    JSONObject jsonObject = UtilityClass.getJsonObjectFromString(UtilityClass.postAddEditModuleNameRetrunString(object, "Leave"));
                    result[0] = jsonObject.getString("StatusMsg");

                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {

                            Loader1.setVisible(false);

                            // Any StatusMsg other than success, in any letter case, is shown to
                            // the user as it stands.
                            if (result[0].equalsIgnoreCase("success")) {

                                CallThePopUp(UtilityClass.getLocalizationFilter("LeaveSuccessfullyEdit"));

                                // On success, the listing screen replaces this editor in the same
                                // pane after the success popup has been added.
                                FXMLLoader loader;
                                try {
                                    loader = new FXMLLoader(getClass().getResource("/GarteNix/LeaveListingScreen.fxml"));
                                    AnchorPane node = (AnchorPane) loader.load();
                                    addTaskAnchorPane.getChildren().clear();
                                    addTaskAnchorPane.setPrefHeight(629);
                                    addTaskAnchorPane.setPrefWidth(780);
                                    addTaskAnchorPane.getChildren().add(node);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                CallThePopUp(result[0]);

                                isClicked = false;
                            }

                            // Cleared on both outcomes, so the button works again.
                            isClicked = false;

                        }
                    });

                } catch (Exception e) {
                    // Any failure while preparing or sending the request lands here and is shown
                    // with its exception message.
                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {
                            Loader1.setVisible(false);
                            CallThePopUp("Error occurred: " + e.getMessage());

                            isClicked = false;
                        }
                    });
                }
                return null;
            }
        };

        Thread thread = new Thread(task);
        // Set as a daemon thread so a pending request does not keep the JVM alive on exit.
        thread.setDaemon(true);
        thread.start();

    }

    /**
     * Reformats a server time from hh:mm:ss a to hh:mm a; for example, "09:30:00 AM" becomes
     * "09:30 AM". The marker is parsed in the default locale. Input that cannot be parsed is
     * printed and yields an empty string.
     */
    public String TimeConvert(String inputTime) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm:ss a");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");

        String formattedTime = "";

        try {
            Date date = inputFormat.parse(inputTime);

            formattedTime = outputFormat.format(date);
            System.out.println("Converted time: " + formattedTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedTime;
    }

    /**
     * Checks the type, start date, end date and reason in that order, and stops at the first
     * failure after showing its localized message. The time fields are not checked here.
     */
    private boolean validateFields() {
        if (LeaveListComboBox.getValue() == null || LeaveListComboBox.getValue().equals("") || LeaveListComboBox.getValue().equals(UtilityClass.getLocalizationFilter("SelectLeaveType"))) {
            CallThePopUp(UtilityClass.getLocalizationFilter("LeaveTypeRequired"));
            return false;
        }
        if (startDatePicker.getValue() == null || startDatePicker.getValue().toString().isEmpty()) {
            CallThePopUp(UtilityClass.getLocalizationFilter("StartDateRequired"));
            return false;
        }
        if (endDatePicker.getValue() == null || endDatePicker.getValue().toString().isEmpty()) {
            CallThePopUp(UtilityClass.getLocalizationFilter("EndDateRequired"));
            return false;
        }

        if (ReasonBox.getText().trim().isEmpty()) {
            CallThePopUp(UtilityClass.getLocalizationFilter("ReasonBoxRequired"));
            return false;
        }
     
        return true;
    }

    /**
     * Turns yyyy-MM-dd, the text LocalDate.toString gives, into MM/dd/yyyy. Other input throws
     * DateTimeParseException to the caller.
     */
    public String DateTimeConvert(String inputDate) {
        DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");

        LocalDate localDate = LocalDate.parse(inputDate, inputFormatter);

        String formattedDate = localDate.format(outputFormatter);

        return formattedDate;

    }

}
