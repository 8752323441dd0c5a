/*
 * Backs a form that asks for more time on a to-do task, using the task entity passed in by the
 * caller. initialize labels the form, ties the client and PM radio buttons to one dropdown, and
 * starts a background fetch that fills Clentlist and PMlist for the task's project. SaveButton
 * validates the inputs and builds a comma-separated list of recipient ids from the active group
 * and selectedIndex. It then makes two POSTs: the first creates a message board entry, and the
 * second sends the requested seconds tagged with the id that the first returned. Outcomes appear
 * in a popup added to the outermost AnchorPane above this screen.
 */
package EltaVel;

import Database.DatabaseOffline;

import Entity.ToDoListEntity;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import EvvaVex.UpdateProgressController;

import Utility.UtilityClass;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringJoiner;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.value.ObservableValue;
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
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

public class RequestTimeController implements Initializable {

    @FXML
    AnchorPane RequestTimeScreen;
    @FXML
    TextField timeInHours, title;
    @FXML
    ComboBox selectClient;
    @FXML
    TextArea comment;
    @FXML
    RadioButton client, Pm;
    @FXML
    ImageView Loader;
    /**
     * Grouping client and Pm in initialize makes them mutually exclusive, so SaveButton can treat
     * "not client" as PM.
     */
    ToggleGroup toggleGroup = new ToggleGroup();;
    @FXML
    Label topRequestTime, trackedTime, labelTimeTracked, TimeInHours;
    @FXML
    Label Labelselect, LabelselectClient, Labelcomment, LabelTitle;
    @FXML
    Button cancel, save;
    ToDoListEntity todoEntity = new ToDoListEntity();
    /**
     * Holds the whole hours typed in, then is overwritten in place with the same amount in seconds
     * before the second request is built.
     */
    int hours;
    int seconds;
    /**
     * result is the raw response of Messages/Post and result1 that of Messages/RequestTime; only
     * result1 decides between the error and success popups.
     */
    String result,result1;
    /**
     * Set in initialize to the first ten characters of the task's CREATED_AT, which inSDF reads as
     * yyyy-MM-dd.
     */
    String createdAt;
    String TaskID;
    /**
     * Both formatters are static, so every instance of this controller shares them.
     */
    private static SimpleDateFormat inSDF = new SimpleDateFormat("yyyy-MM-dd"), outSDF = new SimpleDateFormat("MM-dd-yyyy");
    LoginController login = new LoginController();
    PMandClientTeamEntity pMnClientTeamEntity;
    /**
     * Filled by getPMandClentList on the background thread. When a list is non-empty, its order
     * matches the dropdown items, so selectedIndex can index into it directly.
     */
    List<PMandClientTeamEntity> Clentlist = new ArrayList<>();
    List<PMandClientTeamEntity> PMlist = new ArrayList<>();
    /**
     * Red asterisks placed to the right of the field labels in initialize to mark the required
     * fields.
     */
    Text titleLabel = new Text("*");
    Text timeinhour = new Text("*");
    Text clientlabel = new Text("*");
    Text comments = new Text("*");
    String selectedOption;
    /**
     * Mirrors the dropdown selection. A value of -1, or any index outside the active list, makes
     * SaveButton address every user in that group.
     */
    int selectedIndex;
    String labelValue=null;

    /**
     * The entity supplies the project id, task id, project name, tracked seconds and creation date
     * that initialize and SaveButton read.
     */
    public RequestTimeController(ToDoListEntity todoEntityFromPreviousScreen) {
        this.todoEntity = todoEntityFromPreviousScreen;
    }

    public void SaveButton() throws MalformedURLException, URISyntaxException {
        if (isValidate()) {
            try {
                // isValidate has already required one to four digits, so this yields 0 to 9999.
                hours = Integer.parseInt(timeInHours.getText());
                StringJoiner userListIds = new StringJoiner(",");
                createdAt = formatDate(createdAt);
                // Recipient choice: a valid index sends one id; otherwise every id in the active
                // list is joined. For example, ids 7 and 9 give "7,9", and an empty list gives "".
                if (client.isSelected()) {
                    if (selectedIndex >= 0 && selectedIndex < Clentlist.size()) {
                        userListIds.add(Clentlist.get(selectedIndex).getUSER_ID());
                    } else {
                        for (PMandClientTeamEntity pmcte : Clentlist) {
                            userListIds.add(pmcte.getUSER_ID());
                        }
                    }
                } else {
                    if (selectedIndex >= 0 && selectedIndex < PMlist.size()) {
                        userListIds.add(PMlist.get(selectedIndex).getUSER_ID());
                    } else {
                        for (PMandClientTeamEntity pmcte : PMlist) {
                            userListIds.add(pmcte.getUSER_ID());
                        }
                    }
                }

                String userIds = userListIds.toString();

                // Converts hours to seconds, for example 3 becomes 10800. The largest allowed
                // input, 9999, gives 35,996,400, which fits in an int.
                hours = hours * 3600;

                // The first request creates the message board post. Its response carries the board
                // id that the second request must reference, so the two calls must stay in this
                // order.
                URI uri = new URI(UtilityClass.URL + "Messages/Post");
                URL url = uri.toURL();
                try {
                    JSONObject object = new JSONObject();
                    // The zero ids and the "null" and "false" values are sent as literal JSON
                    // strings, not as JSON null or booleans.
                    object.put("MessageBoardId", "0");
                    object.put("MessageBoardTitle", title.getText());
                    object.put("MessageBoardContent", comment.getText());
                    object.put("companyid", login.getLogin().getCompanyId());
                    object.put("userid", login.getLogin().getUserId());
                    object.put("MessageBoardCategoryId", "0");
                    object.put("MessageBoardCategoryCode", "0");
                    object.put("ProjectId", todoEntity.getPROJECT_ID());
                    object.put("RequestType", "post");
                    object.put("UserList", userIds);
                    object.put("TaskId", todoEntity.getTASK_ID());
                    object.put("CreatedBy", login.getLogin().getUserId());
                    object.put("PostedBy", login.getLogin().getUserName());
                    object.put("CreatedAt", "");
                    object.put("ModifiedBy", login.getLogin().getUserId());
                    object.put("ModifiedAt", "");
                    object.put("StatusId", "0");
                    object.put("MessageType", "s");
                    object.put("UnreadComments", "0");
                    object.put("TotalComments", "0");
                    object.put("UserImagePath", "null");
                    object.put("UserType", login.getLogin().getUserType());
                    object.put("ProjectName", todoEntity.getPROJECT_NAME());
                    object.put("FileCount", "0");
                    object.put("IsRead", "false");
                    object.put("files", "null");
                    object.put("lastComment", "null");
                    object.put("LastCommentUser", "null");
                    object.put("lastCommentUserImage", "null");
                    
                    System.err.println("json----- " + object);

                    result = UtilityClass.postUrl(object, url);
                   
                    // Strip separators and surrounding quotes to get the message board id
                    String strNew = result.replaceAll("[-+.^:,]","");
                    System.out.println("strNew is : " + strNew);
                    
                     
// Strips one leading and one trailing double quote from the cleaned response, so a body of "45" in
// quotes becomes 45.
String strr =strNew.replaceAll("^\"|\"$", "");
                    System.out.println("strNew is : "+ strr);

                    System.out.println("result ===="+ strr);

                    // The second request ties the time request to the board id and carries the
                    // duration in seconds, not hours.
                    URI urii = new URI(UtilityClass.URL + "Messages/RequestTime");
                    URL url1 = urii.toURL();
                    JSONObject object110 = new JSONObject();
                    object110.put("title", title.getText());
                    object110.put("comment", comment.getText());
                    object110.put("msgboardid", strr);
                    object110.put("companyid", login.getLogin().getCompanyId());
                    object110.put("userid", login.getLogin().getUserId());
                    object110.put("projectid", todoEntity.getPROJECT_ID());
                    object110.put("taskid", todoEntity.getTASK_ID());
                    object110.put("request_time_sec", hours);

                    System.err.println(url1 + "  json----- " + object110);
                    System.out.println("object1 is : " + object110);

                    result1 = UtilityClass.postUrl(object110, url1);

                } catch (Exception e1) {
                    System.out.println("Exception " + e1);
                }

                // A null, empty, "0" or "-1" response, compared without regard to case, counts as
                // a failure.
                if (result1 == null || result1.equalsIgnoreCase("") || result1.equalsIgnoreCase("0") || result1.equalsIgnoreCase("-1")) {
                    String msg = "Error";
                    CallTheCustomPopUp(msg);
                } else {
                    String msg = "Time request has been successfully submitted";
                    CallTheCustomPopUp(msg);
                    try {
                        // The popup was added to the outer AnchorPane, not to RequestTimeScreen,
                        // so clearing this screen's children and loading the to-do list view
                        // leaves the success message visible.
                        RequestTimeScreen.getChildren().clear();
                        Node node = FXMLLoader.load(getClass().getResource("/SolvaNo/ToDoList.fxml"));
                        RequestTimeScreen.getChildren().setAll(node);
                    } catch (IOException ex) {
                        Logger.getLogger(UpdateProgressController.class.getName()).log(Level.SEVERE, null, ex);
                    }

                }
            } catch (NumberFormatException e) {
            }
        }

    }

    /**
     * Picks the offline company and user ids when the login has no user id, otherwise the
     * logged-in ones, and always adds the task's project id. It is called from the background task
     * in initialize, so it runs off the FX thread. Entries are appended to Clentlist and PMlist;
     * the lists are not cleared here.
     */
    public void getPMandClentList() {
        String urlPMandClentList = "";
        HttpURLConnection connection = null;

        try {
            if (login.getLogin().getUserId() == null) {
                urlPMandClentList = UtilityClass.URL + "GetPMAndClientTeam?companyId=" + DatabaseOffline.CompanyIdOffline + "&userId=" + DatabaseOffline.UserIdOffilne + "&projectId=" + todoEntity.getPROJECT_ID();
            } else {
                urlPMandClentList = UtilityClass.URL + "GetPMAndClientTeam?companyId=" + login.getLogin().getCompanyId() + "&userId=" + login.getLogin().getUserId() + "&projectId=" + todoEntity.getPROJECT_ID();
            }

            System.err.println("urlPMandClentList  " + urlPMandClentList);
            Gson gson = new Gson();
            JSONObject res = UtilityClass.getJsonObject(urlPMandClentList);
            try {
                // Parse JSON string to extract data
                String value = res.getString("GetPMAndClientTeamResult");
                // The GetPMAndClientTeamResult value is itself a JSON string, so it is parsed a
                // second time to reach the PMTeam and ClientTeam objects.
                JSONObject obj1 = new JSONObject(value);
                JSONObject value2 = obj1.getJSONObject("PMTeam");
                JSONObject value3 = obj1.getJSONObject("ClientTeam");
                // Both DATA arrays are read before either loop runs, so a missing key throws
                // before any entity is added and leaves both lists empty. A bad entry inside a
                // loop stops at that point and leaves the lists partly filled.
                JSONArray Clentarray = value3.getJSONArray("DATA");
                JSONArray PMarray = value2.getJSONArray("DATA");
                System.out.println("--------------" + Clentarray);
                for (int i = 0; i < Clentarray.length(); i++) {
                    JSONObject c = Clentarray.getJSONObject(i);
                    pMnClientTeamEntity = new PMandClientTeamEntity();
                    pMnClientTeamEntity.setUSER_ID(c.getString("USER_ID"));
                    // Client entries take their display name from CLIENTNAME, while PM entries
                    // below use USER_NAME; each stores USER_ID for the request.
                    pMnClientTeamEntity.setUSER_NAME(c.getString("CLIENTNAME"));
                    Clentlist.add(pMnClientTeamEntity);
                }
                System.out.println("response is : " + Clentlist.toString());

                for (int i = 0; i < PMarray.length(); i++) {
                    JSONObject c = PMarray.getJSONObject(i);
                    pMnClientTeamEntity = new PMandClientTeamEntity();
                    pMnClientTeamEntity.setUSER_ID(c.getString("USER_ID"));
                    pMnClientTeamEntity.setUSER_NAME(c.getString("USER_NAME"));
                    PMlist.add(pMnClientTeamEntity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Project List:" + e);
        }
    }

    /**
     * Turns a yyyy-MM-dd string into MM-dd-yyyy. A null input or text that won't parse returns the
     * empty string.
     */
    public static String formatDate(String inDate) {
        String outDate = "";
        if (inDate != null) {
            try {
                Date date = inSDF.parse(inDate);
                outDate = outSDF.format(date);
                System.out.println("outDate " + outDate);
            } catch (ParseException pe) {
            }
        }
        return outDate;
    }

    /**
     * Checks run in a fixed order, and only the first failure shows a popup. The emptiness checks
     * trim the text, but the digit and length checks don't, so " 5" fails as not a number and
     * "12345" fails the four-digit limit.
     */
    private boolean isValidate() {

        boolean isvalid = true;
        String msg1 = null;
        if (timeInHours.getText().trim().isEmpty()) {
            String msg = UtilityClass.getLocalizationFilter("Timeismandatory");
            CallTheCustomPopUp(msg);
            isvalid = false;
        } else if (comment.getText().trim().isEmpty()) {
            String msg = UtilityClass.getLocalizationFilter("Commentismandatory");
            CallTheCustomPopUp(msg);
            isvalid = false;
        } else if (title.getText().trim().isEmpty()) {
            String msg = UtilityClass.getLocalizationFilter("Titleismandatory");
            CallTheCustomPopUp(msg);
            isvalid = false;
        } else if (!timeInHours.getText().matches("[0-9]+")) {
            String msg = UtilityClass.getLocalizationFilter("RequestTimemustbenumber");
            CallTheCustomPopUp(msg);
            isvalid = false;
        } else if (timeInHours.getText().length() > 4) {
            String msg = UtilityClass.getLocalizationFilter("Youcannotaddmorethan4digitsinhours");
            CallTheCustomPopUp(msg);
            isvalid = false;
        }

        return isvalid;
    }

    /**
     * Only hides the screen; its nodes stay in the scene graph.
     */
    public void CancelButton() throws IOException {
        System.err.println("--------------CancelButton-----------------");
        RequestTimeScreen.setVisible(false);
    }

    /**
     * Splits a count of seconds into zero-padded parts, for example 3725 gives 01:02:05. Hours
     * don't wrap at 24, so 90000 gives 25:00:00.
     */
    public static String secondsToHHMMSS(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
    }

    /**
     * Builds a modal-style overlay in code. A 1042x750 black label at 0.2 opacity covers the
     * window, and a 368x208 white box at (286, 269) holds the header bar, logo, close cross,
     * message and OK button. The OK button and the cross both remove the whole overlay. If
     * findOuterAnchorPane returns null, the final add call throws a NullPointerException, so the
     * screen must sit under an AnchorPane that is the scene root.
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
        labelForMsg.setLayoutX(95);
        labelForMsg.setLayoutY(67);
        // Uses a smaller font when the platform is neither macOS nor Windows.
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

        AnchorPane outerAnchorPane = findOuterAnchorPane(RequestTimeScreen);
        
        EventHandler<ActionEvent> eventonOK = e -> outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        imageViewCross.setOnMouseClicked(t -> outerAnchorPane.getChildren().remove(anchorPaneOfPopUp));

        ok.setOnAction(eventonOK);
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }

    /**
     * True only for a node with no parent, which means the scene root.
     */
    private static boolean isOutermostAnchorPane(Parent parent) {
        if (parent.getParent() == null) {
            return true;
        }
        return false;
    }

    /**
     * Starts three levels above the node, so the node needs at least three ancestors or the
     * chained getParent calls throw. It then walks upward and returns the first AnchorPane that
     * has no parent. In practice that is the root when the root is an AnchorPane; otherwise the
     * method returns null.
     */
    public static AnchorPane findOuterAnchorPane(Node node) {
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
     * The client radio button is selected before the toggle listener is registered, so the
     * listener doesn't fire for that default. The dropdown keeps its placeholder until the
     * background task fills it.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        titleLabel.setFill(Color.RED);
        timeinhour.setFill(Color.RED);
        clientlabel.setFill(Color.RED);
        comments.setFill(Color.RED);
        titleLabel.setFont(Font.font("Arial", 24));
        timeinhour.setFont(Font.font("Arial", 24));
        clientlabel.setFont(Font.font("Arial", 24));
        comments.setFont(Font.font("Arial", 24));

        client.setToggleGroup(toggleGroup);
        Pm.setToggleGroup(toggleGroup);
        client.setSelected(true);

        //Set the default value
        selectClient.setValue(UtilityClass.getLocalizationFilter("Selectclient"));
        LabelselectClient.setText(UtilityClass.getLocalizationFilter("LabelselectClient"));

        // This placeholder is a real item. Picking it gives index 0, which only resolves to a user
        // when the active list is non-empty.
        selectClient.getItems().addAll("Sorry,no matching options.");
           
labelValue= LabelselectClient.getText();
         selectedIndex = selectClient.getSelectionModel().getSelectedIndex();
        System.out.println("11Selected index: " + selectedIndex);
        selectedOption = (String) selectClient.getValue();
        System.out.println("22Selected option: " + selectedOption);
        // Each switch clears the items, changes the label and prompt, and refills from the
        // matching list. selectedIndex is then read again so that an index from the other group
        // isn't reused.
        toggleGroup.selectedToggleProperty().addListener((ObservableValue<? extends Toggle> observableValue, Toggle oldToggle, Toggle newToggle) -> {
            selectClient.getItems().clear();

            if (toggleGroup.getSelectedToggle() != null) {
                if (client.isSelected()) {
                    LabelselectClient.setText(UtilityClass.getLocalizationFilter("LabelselectClient"));
                    selectClient.setValue(UtilityClass.getLocalizationFilter("Selectclient"));
                    if (Clentlist.isEmpty()) {
                        selectClient.getItems().addAll("Sorry,no matching options.");
                    } else {
                        for (int i = 0; i < Clentlist.size(); i++) {
                            selectClient.getItems().addAll(Clentlist.get(i).getUSER_NAME());
                        }
                    }
                    labelValue= LabelselectClient.getText();
 selectedIndex = selectClient.getSelectionModel().getSelectedIndex();
        System.out.println("$$$$Selected index: " + selectedIndex);
        selectedOption = (String) selectClient.getValue();
        System.out.println("$$$Selected option: " + selectedOption);

                }
                if (Pm.isSelected()) {
                    LabelselectClient.setText(UtilityClass.getLocalizationFilter("LabelselectPm"));
                    selectClient.setValue(UtilityClass.getLocalizationFilter("SelectPm"));
                    if (PMlist.isEmpty()) {
                        selectClient.getItems().addAll("Sorry,no matching options.");
                    } else {
                        for (int i = 0; i < PMlist.size(); i++) {
                            selectClient.getItems().addAll(PMlist.get(i).getUSER_NAME());
                        }
                    }
                    labelValue= LabelselectClient.getText();
 selectedIndex = selectClient.getSelectionModel().getSelectedIndex();
        System.out.println("$$$$Selected index: " + selectedIndex);
        selectedOption = (String) selectClient.getValue();
        System.out.println("$$$Selected option: " + selectedOption);
                }
            }

        });
        

        // TRACKED_HOURS is parsed as a count of seconds, so a non-numeric value throws here and
        // aborts initialize.
        trackedTime.setText(secondsToHHMMSS(Integer.parseInt(todoEntity.getTRACKED_HOURS())));
        // Requires CREATED_AT to have at least ten characters; a shorter value throws
        // StringIndexOutOfBoundsException.
        createdAt = todoEntity.getCREATED_AT().substring(0, 10);
        TaskID = todoEntity.getTASK_ID();

        topRequestTime.setText(UtilityClass.getLocalizationFilter("RequestTime"));
        labelTimeTracked.setText(UtilityClass.getLocalizationFilter("TimeTracked"));
        LabelTitle.setText(UtilityClass.getLocalizationFilter("Title"));
        LabelTitle.setGraphic(titleLabel);
        LabelTitle.setContentDisplay(ContentDisplay.RIGHT);
        TimeInHours.setText(UtilityClass.getLocalizationFilter("TimeInHours"));
        TimeInHours.setGraphic(timeinhour);
        TimeInHours.setContentDisplay(ContentDisplay.RIGHT);
        Labelselect.setText(UtilityClass.getLocalizationFilter("Select"));
        LabelselectClient.setGraphic(clientlabel);
        LabelselectClient.setContentDisplay(ContentDisplay.RIGHT);
        Labelcomment.setText(UtilityClass.getLocalizationFilter("Labelcomment"));
        Labelcomment.setGraphic(comments);
        Labelcomment.setContentDisplay(ContentDisplay.RIGHT);
        cancel.setText(UtilityClass.getLocalizationFilter("cancel"));
        save.setText(UtilityClass.getLocalizationFilter("save"));

        // Keeps selectedIndex in step with the user's pick, which SaveButton uses to choose one
        // recipient.
        selectClient.setOnAction(event -> {
           
         selectedIndex = selectClient.getSelectionModel().getSelectedIndex();
        System.out.println("11Selected index: " + selectedIndex);
        selectedOption = (String) selectClient.getValue();
       System.out.println("llllll22Selected option: " + labelValue);
        });
       

        // call runs the network fetch off the FX thread, and succeeded runs back on the FX thread.
        // It fills the dropdown for whichever radio button is selected when the fetch finishes. If
        // that list is empty, the placeholder item stays.
        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                Loader.setVisible(true);
                getPMandClentList();
                return null;
            }

            @Override
            protected void succeeded() {
                Loader.setVisible(false);
                List<PMandClientTeamEntity> shownList = client.isSelected() ? Clentlist : (Pm.isSelected() ? PMlist : null);
                if (shownList != null && !shownList.isEmpty()) {
                    selectClient.getItems().clear();
                    for (int i = 0; i < shownList.size(); i++) {
                        selectClient.getItems().addAll(shownList.get(i).getUSER_NAME());
                    }
                    // Read again after the refill so the index matches the new items and not the
                    // placeholder.
                    selectedIndex = selectClient.getSelectionModel().getSelectedIndex();
                }
            }
        };

        Thread thread = new Thread(panelTask);
        thread.start();

    }

}
