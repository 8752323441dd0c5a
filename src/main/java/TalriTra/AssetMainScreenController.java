/*
 * Lists the RFID reader devices returned by the server as collapsible bars, and lets the user
 * search, add, edit and delete devices or open the check-in and audit screens. initialize starts
 * getAssetListDataAndSetOnScreen, whose background Task calls getDeviceList to post a request and
 * fill listOfDevices, then calls setDeviceList on the JavaFX thread to turn each entry into a
 * TitledPane in BarsAccordion. A delete goes through CallThePopUpForConfirmation to deleteAsset,
 * which posts the removal and then reloads the full list. Popups are added to the root AnchorPane
 * found by findOuterAnchorPane, and the Loader image is shown while each Task runs.
 */
package TalriTra;

import QuareVia.AddController;

import Database.DatabaseOffline;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import Utility.UtilityClass;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Font;

/**
 * Task.call bodies here run on a worker thread, while succeeded and failed run on the JavaFX
 * application thread, so every node change after loading happens in succeeded and call only
 * reaches the UI through Platform.runLater.
 */
public class AssetMainScreenController implements Initializable {

    @FXML
    Accordion BarsAccordion;

    @FXML
    ImageView Loader, AddImage, searchButton;
    @FXML
    TextField searchBar;
    @FXML
    AnchorPane AssetMainScreen, noRecordAnchorpane;
    @FXML
    Label RfidLabel, norecord;
    @FXML
    Button CheckInButton, AuditButton;
    @FXML
    Tooltip AuditToolTip, checkInTooltip;
    /**
     * Holds the row being parsed in getDeviceList; each row gets a new RFIDEnitity before it is
     * added to listOfDevices.
     */
    RFIDEnitity entity;
    /**
     * Request body for the device query, rebuilt from scratch on each getDeviceList call.
     */
    JSONObject jsonTable;
    /**
     * Filled on a worker thread by getDeviceList and read on the JavaFX thread by setDeviceList;
     * getAssetListDataAndSetOnScreen clears it before each load so rows from an earlier search
     * don't remain.
     */
    ArrayList<RFIDEnitity> listOfDevices = new ArrayList<>();
    /**
     * Its getLogin() decides which company and user ids go into the device query; a null user id
     * switches to the DatabaseOffline values.
     */
    LoginController login = new LoginController();
    /**
     * Shared by the expansion listeners of all bars, so opening one bar collapses the one opened
     * before it.
     */
    private TitledPane currentlyExpandedPane = null; // Keep track of the currently expanded TitledPane
    /**
     * Holds the view last loaded by CheckIn or Audit.
     */
    Node node;
    /**
     * Set to true when onAdd shows the add screen; this class never sets it back to false.
     */
    public static boolean AddScreenShow = false;

    //This is for setting the data list on screen--------------------------------------
    public void setDeviceList() throws IOException {
        // An empty list shows the no-record pane and disables both action buttons; a non-empty
        // list enables each button only when its UtilityClass flag is on, replacing whatever
        // initialize set.
        if (listOfDevices.isEmpty()) {
            noRecordAnchorpane.setVisible(true);
            CheckInButton.setDisable(true);
            AuditButton.setDisable(true);
        } else {
            noRecordAnchorpane.setVisible(false);
            CheckInButton.setDisable(!UtilityClass.enableCheckINOUT);
            AuditButton.setDisable(!UtilityClass.enableAudit);
            // Each device loads its own copy of DeviceBars.fxml, so the lookups and handlers below
            // bind to that bar's nodes only; the lambdas capture this pass's titledPane, deviceId
            // label and Devicelist.
            for (RFIDEnitity Devicelist : listOfDevices) {
                FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/MiroVik/DeviceBars.fxml"));
                TitledPane titledPane = loaderx.load();
                loaderx.getController();
                //find the reference of the labels and images ......................
                Label deviceId = new Label(),
                        deviceIpValue = (Label) loaderx.getNamespace().get("deviceIpValue"),
                        portNumberValue = (Label) loaderx.getNamespace().get("portNumberValue"),
                        SubLocationValue = (Label) loaderx.getNamespace().get("subLocationValue"),
                        auditIntervalValue = (Label) loaderx.getNamespace().get("auditIntervalValue"),
                        apiUrlValue = (Label) loaderx.getNamespace().get("apiUrlValue"),
                        readPowerValue = (Label) loaderx.getNamespace().get("readPowerValue"),
                        macAddressValue = (Label) loaderx.getNamespace().get("macAddressValue"),
                        deviceNameValue = (Label) loaderx.getNamespace().get("deviceNameValue");
                // getNamespace() maps each fx:id in DeviceBars.fxml to its node, so these names
                // must match the ids declared there.
                ImageView deleteButton = (ImageView) loaderx.getNamespace().get("deleteButton"),
                        editButton = (ImageView) loaderx.getNamespace().get("editButton");
                // The deviceId label declared above is never placed in the bar; it only carries
                // the id text that the delete and edit handlers read back.
                Tooltip.install(editButton, new Tooltip(UtilityClass
                        .getLocalizationFilter("EditTooltip")));
                Tooltip.install(deleteButton, new Tooltip(UtilityClass
                        .getLocalizationFilter("DeleteTooltip")));
                //Set the values on contrller.................................................
                deviceId.setText(Devicelist.getDeviceId());
                deviceIpValue.setText(Devicelist.getIPAdderss());
                portNumberValue.setText(Devicelist.getPortNumber());
                SubLocationValue.setText(Devicelist.getSub_Location());
                auditIntervalValue.setText(Devicelist.getAuditInterval());
                readPowerValue.setText(Devicelist.getReadPower());
                macAddressValue.setText(Devicelist.getMACAdderss());
                deviceNameValue.setText(Devicelist.getDeviceName());
                apiUrlValue.setText(Devicelist.getAPI_Url());
                //Collapse the titledpane of there is any other titledpane expanded...........
                titledPane.expandedProperty().addListener((observable, oldValue, newValue) -> {
                    // Example: with bar A open, opening B runs B's listener, which collapses A;
                    // A's listener then sees itself tracked and sets the field to null, after
                    // which B's listener resumes and tracks B.
                    if (newValue) {
                        // Collapse the previously expanded TitledPane if it is different
                        if (currentlyExpandedPane != null && currentlyExpandedPane != titledPane) {
                            currentlyExpandedPane.setExpanded(false);
                        }
                        // Update the currently expanded TitledPane
                        currentlyExpandedPane = titledPane;
                        System.out.println("TitledPane expanded");
                    } else {
                        // Reset the currently expanded TitledPane
                        if (currentlyExpandedPane == titledPane) {
                            currentlyExpandedPane = null;
                        }
                        System.out.println("TitledPane collapsed");
                    }
                });
                // Action on delete button...............................................
                deleteButton.setOnMouseClicked((t) -> {
                    System.err.println("-------------deleteButton---------------");
                    // This only builds and shows the confirmation popup; the deletion waits for
                    // the user's yes, so the expansion changes below run straight away.
                    CallThePopUpForConfirmation(String.valueOf(deviceId.getText()));
                    // currentlyExpandedPane is read at click time and may be a bar other than the
                    // one whose delete icon was clicked.
                    if (currentlyExpandedPane == titledPane) {
                        currentlyExpandedPane.setExpanded(false);
                    } else {
                        currentlyExpandedPane.setExpanded(true);
                    }

                });
                //start the edit button activity.............................................
                editButton.setOnMouseClicked((event) -> {

                    // call() only schedules the Loader to appear; the edit screen is built in
                    // succeeded, which runs on the JavaFX thread after call returns.
                    Task<Void> panelTask = new Task<Void>() {
                        @Override
                        protected Void call() throws Exception {
                            Platform.runLater(() -> Loader.setVisible(true));
                            return null;
                        }

                        @Override
                        protected void succeeded() {
                            try {
                                System.err.println("-------------editButton---------------");
                                // The id is published in UtilityClass.deviceId before the form is
                                // built, and the controller is set in code with this row's entity
                                // and mode "update", so Add.fxml must not declare its own
                                // fx:controller.
                                UtilityClass.deviceId = String.valueOf(deviceId.getText());
                                FXMLLoader loadeartaskList = new FXMLLoader();
                                loadeartaskList.setController(new AddController(Devicelist, "update"));
                                loadeartaskList.setLocation(getClass().getResource("/QuareVia/Add.fxml"));
                                AnchorPane anchorPaneOftaskList = loadeartaskList.load();
                                // The edit form is added on top of the existing children rather
                                // than replacing them, so the list stays underneath.
                                AssetMainScreen.getChildren().add(anchorPaneOftaskList);
                                Loader.setVisible(false);
                            } catch (IOException ex) {
                                Logger.getLogger(AssetMainScreenController.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }

                    };
                    // A new thread is started for each click; nothing here joins or cancels it.
                    Thread thread = new Thread(panelTask);
                    thread.start();

                });
                // The border style and padding are the same on every pass, so applying them again
                // for each device changes nothing after the first.
                BarsAccordion.getPanes().add(titledPane);
                BarsAccordion.setStyle("-fx-border-width: 0;"
                        + "-fx-border-insets: 5;"
                        + "-fx-border-color: #a5ada7;");
                BarsAccordion.setPadding(new Insets(5, 5, 5, 5));
            }
        }
    }

    //This Function perform action on cross button on serach bar.....................................
    public void crossButtonOnSearchBar() throws IOException {
        // Does nothing when the field is already empty; otherwise it clears the field and reloads
        // the unfiltered list.
        if (!searchBar.getText().isEmpty()) {
            searchBar.setText("");
            getAssetListDataAndSetOnScreen("All");
        }
    }

    //This Function perform action on Search button on search bar.....................................
    public void SearchButtonAction() throws IOException {
        // An empty field leaves the current list as it is. The argument only has to differ from
        // "All", because getDeviceList rereads the field itself; typing exactly All therefore
        // sends an empty name and returns the full list.
        if (!searchBar.getText().isEmpty()) {
            getAssetListDataAndSetOnScreen(searchBar.getText());
        }
    }

    //This is for searching any devie through name if is showing or not after all this it is setting on screen or not--------------------------------------
    public void getAssetListDataAndSetOnScreen(final String Callingfor) throws IOException {
        // Clear existing TitledPanes and listOfDevices
        BarsAccordion.getPanes().clear();
        // Both are cleared on the JavaFX thread before the worker starts, so the worker appends
        // into an empty list and setDeviceList builds bars only from this load's results.
        listOfDevices.clear();
        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {

                Platform.runLater(() -> Loader.setVisible(true));
                //Get the Asset Lised from the server..............................
                getDeviceList(Callingfor);
                return null;
            }

            @Override
            protected void succeeded() {
                // getDeviceList catches its own errors, so this runs even when the request failed
                // and shows whatever rows were parsed, or the no-record pane if none were.
                try {
                    //Set the list of assets on the screen.................
                    setDeviceList();
                    Loader.setVisible(false);
                } catch (IOException e) {
                }
            }
        };
        Thread thread = new Thread(panelTask);
        thread.start();
    }

    //This is for delete the arelady present devices start from here--------------------------------------
    public void deleteAsset(String deviceId) {
        // Posts {"DeviceId": deviceId} to AssetURL + "DeleteDevices" on a worker thread; on
        // success it shows the localized success popup and reloads the full list, and on any
        // exception it logs and shows the try-again popup.
        System.out.println("-----------------deleteAsset-----------");
        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                Platform.runLater(() -> Loader.setVisible(true));

                try {
                    // Send the delete request to the server
                    String DeleteURL = UtilityClass.AssetURL + "DeleteDevices";
                    URI uri = new URI(DeleteURL);
                    URL url = uri.toURL();
                    JSONObject json = new JSONObject();
                    System.out.println("Hello4");
                    json.put("DeviceId", deviceId);
                    // The server reply is only printed; success depends only on no exception being
                    // thrown, not on what result contains.
                    String result = UtilityClass.postRFID(json, url);
                    System.out.println("result json" + result);
                    System.out.println("Hello5");
                } catch (JSONException | IOException | org.json.JSONException e) {
                    // Rethrowing ends the Task in the failed state so failed() runs on the JavaFX
                    // thread; a URISyntaxException from new URI is not caught here but also
                    // escapes call() and reaches failed().
                    throw e; // not deleted: failed() says so
                }
                return null;
            }

            @Override
            protected void failed() {
                // getException() returns what call() threw.
                Logger.getLogger(AssetMainScreenController.class.getName()).log(Level.SEVERE, null, getException());
                CallTheCustomPopUp(UtilityClass.getLocalizationFilter("PleaseTryAgain"));
                Loader.setVisible(false);
            }

            @Override
            protected void succeeded() {
                try {
                    String msg = UtilityClass.getLocalizationFilter("DeviceSuccessfullyDelete");
                    CallTheCustomPopUp(msg);
                    // The reload starts its own Task, so the list refresh finishes after this
                    // popup is already showing.
                    getAssetListDataAndSetOnScreen("All");
                    Loader.setVisible(false);

                } catch (IOException ex) {
                    Logger.getLogger(AssetMainScreenController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        Thread thread = new Thread(panelTask);
        thread.start();
    }

    //This function for getting the list of device through server start from here-------------------------------------
    public void getDeviceList(String Callingfor) {
        // Without a network nothing is requested and listOfDevices stays as it was, which after
        // the caller's clear means the no-record pane appears.
        if (UtilityClass.network()) {
            String deviceName;
            // "All" sends an empty DeviceName; any other value sends the trimmed search field text
            // rather than the argument.
            if (Callingfor.equals("All")) {
                deviceName = "";

            } else {
                deviceName = searchBar.getText().trim();
            }
            try {

                jsonTable = new JSONObject();

                // A null user id selects the offline company and user ids; both branches send the
                // same four keys, with DeviceType fixed to "RFID_READER".
                if (login.getLogin().getUserId() == null) {
                    jsonTable.put("CompanyId", DatabaseOffline.CompanyIdOffline);
                    jsonTable.put("DeviceName", deviceName);
                    jsonTable.put("UserId", DatabaseOffline.UserIdOffilne);
                    jsonTable.put("DeviceType", "RFID_READER");

                } else {
                    jsonTable.put("CompanyId", login.getLogin().getCompanyId());
                    jsonTable.put("DeviceName", deviceName);
                    jsonTable.put("UserId", login.getLogin().getUserId());
                    jsonTable.put("DeviceType", "RFID_READER");
                }
                // Make HTTP request to retrieve data from the database
                URI uri = new URI(UtilityClass.AssetURL + "GetDevices");
                URL geturl = uri.toURL();

                System.out.println("json---------  " + jsonTable);

                String result = UtilityClass.postRFID(jsonTable, geturl);
                // Removes every backslash, including any inside values, and then the first and
                // last characters, turning an escaped, quoted reply such as
                // "[{\"device_id\":\"7\"}]" into [{"device_id":"7"}]; a reply shorter than two
                // characters makes substring throw.
                result = result.replaceAll("\\\\", "");
                result = result.substring(1, result.length() - 1);
                // A null from getJsonArrayFromString makes jsonArr.length() throw, which the catch
                // below prints, leaving the list empty.
                JSONArray jsonArr = getJsonArrayFromString(result);
                for (int i = 0; i < jsonArr.length(); i++) {
                    // getString throws when a key is missing, which ends the loop; rows already
                    // added stay in listOfDevices.
                    JSONObject c = jsonArr.getJSONObject(i);
                    entity = new RFIDEnitity();
                    // Update object properties from the map
                    entity.setDeviceName(c.getString("device_name"));
                    entity.setLocation(c.getString("location_name"));
                    entity.setIPAdderss(c.getString("ip_address"));
                    entity.setPortNumber(c.getString("port_number"));
                    entity.setMACAdderss(c.getString("mac_address"));
                    entity.setConfigureFor(c.getString("configure_for"));
                    entity.setReadPower(c.getString("read_power"));
                    entity.setAuditInterval(c.getString("audit_interval"));
                    entity.setAPI_Url(c.getString("api_url"));
                    entity.setDeviceId(c.getString("device_id"));
                    entity.setSub_Location(c.getString("sub_location"));
                    // setLocation is called twice for each row, with location_id passed last; the
                    // name is also passed separately to setLoc_name.
                    entity.setLocation(c.getString("location_id"));
                    entity.setLoc_name(c.getString("location_name"));
                    listOfDevices.add(entity);
                    System.err.println("Else123");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Function to convert string to JSONArray
    public static JSONArray getJsonArrayFromString(String jsonString) {
        // Returns null for a null string, for a string of two or fewer characters (so "[]" gives
        // null rather than an empty array), or for text the JSONArray parser rejects.
        JSONArray jsonObj = null;
        try {
            if (jsonString != null && jsonString.length() > 2) {
                jsonObj = new JSONArray(jsonString);
            }
        } catch (JSONException ex) {
        }
        return jsonObj;
    }
    // Check In Action================================================================

    public void CheckIn() throws IOException {
        // call() only shows the Loader; succeeded replaces every child of AssetMainScreen with
        // ManageCheckIN.fxml, so the device list is dropped, and any load error is silently
        // ignored.
        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {

                Platform.runLater(() -> Loader.setVisible(true));
                return null;
            }

            @Override
            protected void succeeded() {
                try {

                    System.err.println("-----------CheckIn------------");
                    node = FXMLLoader.load(getClass().getResource("/RFID/ManageCheckIN.fxml"));
                    AssetMainScreen.getChildren().setAll(node);
                    Loader.setVisible(false);
                } catch (Exception e) {

                }
            }

        };
        Thread thread = new Thread(panelTask);
        thread.start();
    }
    // Audit Action================================================================

    public void Audit() throws IOException {
        // Works like CheckIn but loads AuditFrame.fxml in place of all current children.
        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {

                Platform.runLater(() -> Loader.setVisible(true));
                return null;
            }

            @Override
            protected void succeeded() {
                try {

                    System.err.println("---------Audit---------");

                    node = FXMLLoader.load(getClass().getResource("/RFID/AuditFrame.fxml"));
                    AssetMainScreen.getChildren().setAll(node);
                    Loader.setVisible(false);
                } catch (Exception e) {

                }
            }

        };
        Thread thread = new Thread(panelTask);
        thread.start();
    }
    // Open the add device screen========================================================================

    public void onAdd() throws IOException {
        // Opens Add.fxml with an AddController in "Save" mode on top of the current children,
        // unlike CheckIn and Audit, which replace them, and records this in AddScreenShow.
        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                Platform.runLater(() -> Loader.setVisible(true));
                return null;
            }

            @Override
            protected void succeeded() {
                try {
                    FXMLLoader loadeartaskList = new FXMLLoader();
                    loadeartaskList.setController(new AddController("Save"));
                    loadeartaskList.setLocation(getClass().getResource("/QuareVia/Add.fxml"));
                    AnchorPane anchorPaneOftaskList = loadeartaskList.load();
                    AssetMainScreen.getChildren().add(anchorPaneOftaskList);
                    Loader.setVisible(false);
                    AddScreenShow = true;
                } catch (Exception e) {

                }
            }

        };
        Thread thread = new Thread(panelTask);
        thread.start();
    }

    //This function for calling the Pop When the user want to delete any device----------------------------- 
    public void CallThePopUpForConfirmation(String deviceId) {
        // Builds the dialog in code with absolute coordinates: a 942 by 750 black label at 0.2
        // opacity lies behind a 368 by 208 white pane placed at (286, 269), dimming the screen
        // behind it.
        String msg = UtilityClass.getLocalizationFilter("DeleteMessageAsset");
        Label label = new Label();
        Label labelForMsg = new Label(msg);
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

        // The icons sit inside their buttons: no spans x 96 to 179 and holds its icon at x 105,
        // yes spans x 198 to 291 and holds its icon at x 208, and both icons are at y 172 within
        // buttons that start at y 162 and are 30 high.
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
        //end of image designing---------------------------  
        //start of button designing-----------------------------
        yes.setMinWidth(93);
        yes.setMinHeight(30);
        yes.setLayoutX(198);
        yes.setLayoutY(162);
        yes.setText(UtilityClass.getLocalizationFilter("YES"));
        yes.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");
        no.setMinWidth(83);
        no.setMinHeight(30);
        no.setLayoutX(96);
        no.setLayoutY(162);
        no.setText(UtilityClass.getLocalizationFilter("NO"));
        no.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #D1332D;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        //end of button designing--------------------------------
        //start of label designing
        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);
        // Mac and Windows get 10pt message text; other systems get 8pt.
        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }
        labelForMsg.setWrapText(true);
        //end of label designing------------------------------------
        //Start of Anchor pane designinging===========================================
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        // Children later in the list draw on top, so the icons added after the buttons receive
        // clicks over their area, which is why they carry the same yes and no handlers as the
        // buttons.
        AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
        //End of the Anchor pane designing ==========================================   
        //Start outer anchor pane for whole pop up----------------------------
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        //End outer anchor pane for whole pop up------------------------------ 

        //start design if the outer anchor pane and label an main anchor pane-----------------------------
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
        //End design if the outer anchor pane and label an main anchor pane-----------------------------------
        AnchorPane outerAnchorPane = findOuterAnchorPane(AssetMainScreen);
        //Start of action on the buttons=======================================
        EventHandler<ActionEvent> eventonYes =
                new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent e) {
                //delete the device.................................
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
                // The dialog is removed before deleteAsset starts its worker, so the Loader and
                // the result popup appear without the confirmation behind them.
                deleteAsset(deviceId);
            }
        };
        EventHandler<ActionEvent> eventonNo
                = new EventHandler<ActionEvent>() {
            public void handle(ActionEvent e) {
                //don't delete the device, only close the pop up...............................
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            }
        };
        imageForYesButton.setOnMouseClicked(event -> {
            //delete the device.................................
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            deleteAsset(deviceId);
        });
        imageForNoButton.setOnMouseClicked(event -> {
            //delete the pop up------------------------------------------------------
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        });
        // The header cross only closes the dialog, as no does.
        imageViewCross.setOnMouseClicked(event -> {
            //delete the pop up------------------------------------------------------
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        });
        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);
        //End of the action on buttons===============================================
        //this is for the final to adding all pop uo data in place-----------------------------------------------
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }

    //This function call tehe pop up of the success message through passing the parameter of the message-----------------
    public void CallTheCustomPopUp(String Message) {
        //Create the label object which covers the whole screen behind the pop up
        Label label = new Label();
        // Uses the same layout as the confirmation dialog with a single OK button at x 140; OK and
        // the header cross both only remove the dialog.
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
        //end of image designing---------------------------  
        //start of button designing-----------------------------
        ok.setMinWidth(93);
        ok.setMinHeight(30);
        ok.setLayoutX(140);
        ok.setLayoutY(162);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        //end of button designing-------------------------------------------------------------
        //start of label designing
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
        //end of label designing------------------------------------
        //Start of Anchor pane designinging===========================================
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        // Captured by both close handlers, so the dialog is removed from the same pane it is added
        // to.
        AnchorPane outerAnchorPane = findOuterAnchorPane(AssetMainScreen);
        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
        //End of the Anchor pane designing ==========================================   

        //Start outer anchor pane for whole pop up----------------------------
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        //End outer anchor pane for whole pop up------------------------------ 

        //start design if the outer anchor pane and label an main anchor pane-----------------------------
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
        //End design if the outer anchor pane and label an main anchor pane-----------------------------------

        //Start of action on the buttons=======================================
        EventHandler<ActionEvent> eventonOK =
                new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent e) {
                //delete the pop up............................
                outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            }
        };

        imageViewCross.setOnMouseClicked(event -> {
            //delete the pop up............................
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        });
        ok.setOnAction(eventonOK);
        //End of the action on buttons===============================================
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }

    //this function for finding the outermost AnchorPane, to which the pop ups are added.........................
    public static AnchorPane findOuterAnchorPane(Node node) {
        // Start traversing up the hierarchy from the given node
        Parent parent = node.getParent().getParent();

        // Starts two levels above node, so node needs a parent and a grandparent; it then climbs
        // and returns an ancestor only when it is an AnchorPane with no parent, that is, the scene
        // root, and otherwise returns null. Example: AssetMainScreen inside a VBox inside a root
        // AnchorPane returns that root; under a BorderPane root it returns null.
        while (parent != null) {
            if (parent instanceof AnchorPane && isOutermostAnchorPane(parent)) {
                return (AnchorPane) parent;
            }
            parent = parent.getParent();
        }

        // If no AnchorPane found, return null
        return null;
    }

    /**
     * Checks only for a missing parent, not the type; the caller does the instanceof test.
     */
    private static boolean isOutermostAnchorPane(Parent parent) {
        // Check if the AnchorPane is the outermost one (has no parent)
        if (parent.getParent() == null) {
            return true;
        }
        return false;
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Each action button is enabled and given a tooltip only when its UtilityClass flag is
        // set; setDeviceList recomputes the disabled state once the list has loaded, disabling
        // both when the list is empty.
        searchBar.setFont(Font.font("Arial", 15));
        Tooltip.install(searchButton, new Tooltip(UtilityClass
                .getLocalizationFilter("SearchTooltip")));
        Tooltip.install(AddImage, new Tooltip(UtilityClass
                .getLocalizationFilter("AddTooltip")));
        if (UtilityClass.enableAudit) {
            AuditButton.setDisable(false);
            AuditToolTip.setText(UtilityClass.getLocalizationFilter("AuditTooltip"));
        }
        if (UtilityClass.enableCheckINOUT) {
            CheckInButton.setDisable(false);
            checkInTooltip.setText(UtilityClass.getLocalizationFilter("CheckTootltip"));
        }
        noRecordAnchorpane.setVisible(false);
        RfidLabel.setText(UtilityClass.getLocalizationFilter("RFIDDevices"));
        norecord.setText(UtilityClass.getLocalizationFilter("NoRecordFound"));
        norecord.setStyle("-fx-text-fill: red;-fx-font: bold  25px \"Arial\";");
        try {
            // The first load starts here with "All", so the list fills asynchronously after
            // initialize returns.
            getAssetListDataAndSetOnScreen("All");
        } catch (IOException ex) {
            Logger.getLogger(AssetMainScreenController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
