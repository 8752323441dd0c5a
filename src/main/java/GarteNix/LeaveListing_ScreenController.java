/*
 * Shows the logged-in user's leave records as a paged list of collapsible panes, with search,
 * cancel, edit and apply-leave actions. A load starts in getAssetListDataAndSetOnScreen. It clears
 * the accordion and leaveList, then runs getLeaveList on a background Task. That call fetches one
 * page of up to 10 JSON records into leaveList. When the Task succeeds, setDeviceList builds one
 * TitledPane per record on the FX thread. The fields pagenumber, loading and reloadPending tie
 * paging, search and cancel together, so only one load runs at a time and a request made during a
 * load is replayed once afterwards. Cancelling goes through a confirmation overlay, then a POST,
 * then a reload of the current page.
 */
package GarteNix;

import QuareVia.AddController;

import Database.DatabaseOffline;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import Utility.UtilityClass;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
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
import javafx.geometry.Pos;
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
import javafx.scene.input.KeyCode;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Font;

public class LeaveListing_ScreenController implements Initializable {

    @FXML
    Accordion BarsAccordion;
    @FXML
    ImageView Loader;
    @FXML
    ImageView AddImage;
    @FXML
    ImageView searchButton;
    @FXML
    ImageView previousButton;
    @FXML
    ImageView NextButton;
    @FXML
    TextField searchBar;
    @FXML
    AnchorPane AssetMainScreen;
    @FXML
    AnchorPane noRecordAnchorpane;
    @FXML
    AnchorPane AddLeavePane;
    @FXML
    Label RfidLabel;
    @FXML
    Label norecord;
    @FXML
    Label applyLeaveLabel;
    @FXML
    Label HistoryLabel;
    @FXML
    Button CheckInButton;
    @FXML
    Button AuditButton;
    @FXML
    Tooltip AuditToolTip;
    @FXML
    Tooltip checkInTooltip;
    @FXML
    Button searchButton1;

    /**
     * Scratch reference that getLeaveList reassigns once for each JSON record before adding it to
     * leaveList.
     */
    LeaveEntity leaveEntity;
    JSONObject jsonTable;
    /**
     * The current page of records. getLeaveList fills it on a worker thread. setDeviceList reads
     * it on the FX thread. The edit screen receives the same list instance.
     */
    ArrayList<LeaveEntity> leaveList = new ArrayList();
    /**
     * Supplies company id, user id and bearer token for the list URL and the cancel request.
     */
    LoginController login = new LoginController();
    /**
     * The pane of this listing that is currently open, or null when none is; kept up to date by
     * the expanded listener added in setDeviceList.
     */
    private TitledPane currentlyExpandedPane = null;
    Node node;

    /**
     * Static flag that onAdd sets to true once the add screen has been attached.
     */
    public static boolean AddScreenShow = false;
    /**
     * One-based page index sent as the pagenumber query parameter; Next and Previous change it,
     * while search and clearing the search reset it to 1.
     */
    private int pagenumber = 1;
    public String searchleave = "";
    /**
     * Guards the Next and Previous handlers against re-entry while they update pagenumber.
     */
    boolean onClicked;
    /**
     * True from the start of a load until its Task succeeds or fails;
     * getAssetListDataAndSetOnScreen refuses to start a second load while it is set.
     */
    private boolean loading;
    /**
     * Set when a load is requested during another one, so runPendingLoad can run exactly one more
     * load afterwards.
     */
    private boolean reloadPending;

    /**
     * Returns the pane that edit and add screens are overlaid on and from which popups find their
     * root.
     */
    public AnchorPane getLeaveAnchorPane() {
        return AssetMainScreen;
    }

    /**
     * Replaces the injected AssetMainScreen reference; later overlays, popups and
     * findOuterAnchorPane all start from whatever pane is set here.
     */
    public void setParentAnchorPane(AnchorPane parent) {
        this.AssetMainScreen = parent;
    }

    /**
     * Builds the visible list from leaveList and sets paging controls. It must run on the FX
     * thread after getLeaveList has finished, which the load Task's succeeded callback guarantees.
     */
    public void setDeviceList() throws IOException {
        // With no rows the no-record pane is shown and Next hidden. Previous stays visible past
        // page 1 so the user can step back from an empty page, for example page 4 returning
        // nothing.
        if (leaveList.isEmpty() == true) {
            noRecordAnchorpane.setVisible(true);
            NextButton.setVisible(false);
            previousButton.setVisible(pagenumber > 1);
        } else {
            // Pages hold at most 10 rows, matching records=10 in the request, so fewer means this
            // is the last page. Example: page 3 with 4 rows disables Next and enables Previous;
            // page 1 with 4 rows disables both. With exactly 10 rows Next keeps whatever state the
            // caller set.
            if (leaveList.size() < 10) {
                NextButton.setDisable(true);
                NextButton.setOpacity(0.2);
                previousButton.setDisable(pagenumber == 1);
                previousButton.setOpacity(pagenumber == 1 ? 0.2 : 1);
            }
            noRecordAnchorpane.setVisible(false);
            NextButton.setVisible(true);
            previousButton.setVisible(true);
            // Each record gets its own freshly loaded LeaveBars.fxml pane; an FXMLLoader cannot be
            // reused for a second load, which is why one is created per row.
            for (LeaveEntity Devicelist : leaveList) {
                FXMLLoader loader = new FXMLLoader(getClass().getResource("/GarteNix/LeaveBars.fxml"));
                TitledPane titledPane;
                titledPane = loader.load();
                loader.getController();
                // These two labels are never added to the scene; they only carry the pool id and
                // the raw start date into the click handlers below.
                Label deviceId = new Label();
                Label LeaveDate = new Label();
                // Controls are looked up by fx:id in the loader namespace; a missing id yields
                // null and fails on the following setText calls.
                Label LeaveLabel = (Label) loader.getNamespace().get("LeaveLabel");
                Label Leave = (Label) loader.getNamespace().get("Leave");
                Label ModeLabel = (Label) loader.getNamespace().get("ModeLabel");
                Label modeValue = (Label) loader.getNamespace().get("modeValue");
                Label ReasonLabel = (Label) loader.getNamespace().get("ReasonLabel");
                Label ReasonValue = (Label) loader.getNamespace().get("ReasonValue");
                Label statusLabel = (Label) loader.getNamespace().get("statusLabel");
                Label statusValue = (Label) loader.getNamespace().get("statusValue");
                Label StartDate = (Label) loader.getNamespace().get("StartDate");
                Label EndDate = (Label) loader.getNamespace().get("EndDate");
                Label StartTime = (Label) loader.getNamespace().get("StartTime");
                Label EndTime = (Label) loader.getNamespace().get("EndTime");
                ImageView deleteButton = (ImageView) loader.getNamespace().get("deleteButton");
                ImageView editButton = (ImageView) loader.getNamespace().get("editButton");

                Tooltip.install(editButton, new Tooltip(UtilityClass.getLocalizationFilter("EditTooltip")));
                Tooltip.install(deleteButton, new Tooltip(UtilityClass.getLocalizationFilter("CancelTooltip")));
                deviceId.setText(String.valueOf(Devicelist.getLeavePoolId()));
                Leave.setText(Devicelist.getLeaveType());
                modeValue.setText(Devicelist.getMode());
                ReasonValue.setText(Devicelist.getLeaveReason());
                statusValue.setText(Devicelist.getStatus());
                // Dates and times are reformatted for display, while LeaveDate keeps the
                // unconverted start string that the cancel request sends as modifiedDate.
                StartDate.setText(dateConvert(Devicelist.getLeaveStart()));
                EndDate.setText(dateConvert(Devicelist.getLeaveEnd()));
                StartTime.setText(TimeConvert(Devicelist.getStartTime()));
                EndTime.setText(TimeConvert(Devicelist.getEndTime()));
                LeaveDate.setText(Devicelist.getLeaveStart());

                if (Devicelist.getStatus().equals("Approved")) {
                    deleteButton.setVisible(false);
                    editButton.setVisible(false);
                }

                // This check decides the final visibility, so only rows whose status is exactly
                // "Pending" (case-sensitive) show the edit and cancel buttons; every other status
                // hides them.
                if (Devicelist.getStatus().equals("Pending")) {
                    deleteButton.setVisible(true);
                    editButton.setVisible(true);
                } else {
                    deleteButton.setVisible(false);
                    editButton.setVisible(false);
                }

                // Add a listener to the expanded property of the TitledPane
                titledPane.expandedProperty().addListener((observable, oldValue, newValue) -> {
                    // An expanding pane collapses the previously tracked one and becomes the
                    // tracked pane. A collapsing pane clears the tracking only if it was the
                    // tracked one, so collapsing a stale pane leaves the reference intact.
                    if (newValue) {
                        // Check if there is a previously expanded TitledPane
                        if (currentlyExpandedPane != null && currentlyExpandedPane != titledPane) {
                            // Collapse the previously expanded one
                            currentlyExpandedPane.setExpanded(false);
                        }
                        // Update the currently expanded TitledPane
                        currentlyExpandedPane = titledPane;
                        System.out.println("TitledPane expanded");
                    } else {
                        if (currentlyExpandedPane == titledPane) {
                            currentlyExpandedPane = null;
                        }
                        System.out.println("TitledPane collapsed");
                    }
                });
                // Cancel opens the confirmation overlay without sending anything. Then, if this
                // row is the tracked open pane it collapses; otherwise the tracked pane is set
                // expanded.
                deleteButton.setOnMouseClicked((javafx.scene.input.MouseEvent event) -> {
                    System.err.println("-------------deleteButton---------------");
                    CallThePopUpForConfirmation(String.valueOf(deviceId.getText()), LeaveDate.getText());
                    if (currentlyExpandedPane == titledPane) {
                        currentlyExpandedPane.setExpanded(false);
                    } else {
                        currentlyExpandedPane.setExpanded(true);
                    }
                });
                // Edit is blocked offline with a popup, since the edit screen depends on the
                // server.
                editButton.setOnMouseClicked((javafx.scene.input.MouseEvent event) -> {
                    if (!UtilityClass.network()) {
                        String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
                        CallTheCustomPopUp(msg);
                        return;
                    }

                    // call runs on a worker thread and only posts the loader show. The FXML load
                    // happens in succeeded, which JavaFX runs on the FX thread, so it is safe to
                    // touch AssetMainScreen there.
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
                                FXMLLoader loader = new FXMLLoader();
                                loader.setLocation(getClass().getResource("/GarteNix/EditLeave.fxml"));
                                // The edit controller is given the whole current page plus the
                                // pool id text, so it can find the record to edit.
                                loader.setController(new EditLeaveController(leaveList, "edit", deviceId.getText()));
                                AnchorPane anchorPaneOftaskList = loader.load();
                                AssetMainScreen.getChildren().add(anchorPaneOftaskList);
                                Loader.setVisible(false);
                            } catch (IOException ex) {
                                Logger.getLogger(LeaveListing_ScreenController.class.getName()).log(Level.SEVERE, null, ex);
                                ex.printStackTrace();
                            }

                        }
                    };
                    // A new unnamed thread runs each Task; nothing joins or cancels it.
                    Thread thread = new Thread(panelTask);
                    thread.start();
                });
                // Panes are appended in the order the server returned the records.
                BarsAccordion.getPanes().add(titledPane);
                BarsAccordion.setStyle("-fx-border-width: 0;-fx-border-insets: 5;-fx-border-color: #a5ada7;");
                BarsAccordion.setPadding(new Insets(5, 5, 5, 5));

            }

        }

    }

    /**
     * Converts a month/day/year string to day-month-year for display. An unparsable value returns
     * an empty string, and only ParseException is caught, so a null argument raises
     * NullPointerException from parse.
     */
    public String dateConvert(String inputDate) {
        // Define a SimpleDateFormat with the input format "MM/dd/yyyy"
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");

        // Define a SimpleDateFormat with the desired output format "dd-MM-yyyy"
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

        // Initialize the formatted date
        String formattedDate = "";

        // SimpleDateFormat instances are built per call, not shared, because the class is not
        // thread-safe and these helpers run once per row.
        try {
            // Parse the input date string using the input format
            Date date = inputFormat.parse(inputDate);

            // Format the date using the output format
            formattedDate = outputFormat.format(date);

            // Print the output date
            System.out.println("Converted date: " + formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;

    }

    /**
     * Drops the seconds from a 12-hour time with an AM/PM marker, e.g. "02:30:00 PM" becomes
     * "02:30 PM". The marker text follows the default locale in both directions. An unparsable
     * value yields an empty string.
     */
    public String TimeConvert(String inputTime) {
        // Define a SimpleDateFormat with the input format "hh:mm:ss a"
        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm:ss a");

        // Define a SimpleDateFormat with the desired output format "hh:mm a"
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");

        // Initialize the formatted time
        String formattedTime = "";

        try {
            // Parse the input time string using the input format
            Date date = inputFormat.parse(inputTime);

            // Format the time using the output format
            formattedTime = outputFormat.format(date);

            // Print the output time
            System.out.println("Converted time: " + formattedTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedTime;

    }

    /**
     * Shows the apply-leave form in AddLeavePane on top of the list, refusing offline. setAll
     * replaces any earlier form instead of stacking a second one.
     */
    public void ClickOnApplyLeave() throws IOException {
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
            CallTheCustomPopUp(msg);
            return;
        }
        Node node = (Node) FXMLLoader.load(getClass().getResource("/GarteNix/ApplyLeave.fxml"));
        AddLeavePane.getChildren().setAll(node);
        AddLeavePane.setVisible(true);
        AddLeavePane.setPrefHeight(629);
        AddLeavePane.setPrefWidth(780);
        // The two tab labels swap black and white styles, so the selected tab is the white one.
        applyLeaveLabel.setStyle("-fx-background-color:white;-fx-text-fill: black");
        HistoryLabel.setStyle("-fx-background-color:black;-fx-text-fill: white");
    }

    /**
     * Returns to the list by hiding the apply form and swapping the tab highlight back. No reload
     * happens here, so a leave just applied will not appear until the next load.
     */
    public void ClickonHistory() {
        if (!UtilityClass.network()) {
            String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
            CallTheCustomPopUp(msg);
            return;
        }

        AddLeavePane.setVisible(false);
        AssetMainScreen.setVisible(true);
        applyLeaveLabel.setStyle("-fx-background-color:black;-fx-text-fill: white");
        HistoryLabel.setStyle("-fx-background-color:white;-fx-text-fill: black");
    }

    /**
     * Clearing a non-empty search resets to page 1 and reloads unfiltered; clearing an already
     * empty field does nothing.
     */
    public void crossButtonOnSearchBar() throws IOException {
        if (!searchBar.getText().isEmpty()) {
            searchBar.setText("");
            pagenumber = 1;
            getAssetListDataAndSetOnScreen(pagenumber);
            previousButton.setDisable(true);
            previousButton.setOpacity(0.2);
            NextButton.setDisable(false);

        }
    }

    /**
     * The search text is not passed along; getLeaveList reads the field itself at request time
     * through readSearchText.
     */
    public void SearchButtonAction() throws IOException {
        if (!searchBar.getText().isEmpty()) {
            pagenumber = 1;
            previousButton.setDisable(true);
            previousButton.setOpacity(0.2);
            NextButton.setDisable(false);
            NextButton.setOpacity(1);
            getAssetListDataAndSetOnScreen(pagenumber);
        } else {
            // This message is a literal string rather than a localization key, unlike the other
            // popups.
            String msg = "Please Enter Leave Type";
            CallTheCustomPopUp(msg);
        }

    }

    /**
     * The parameter shadows the pagenumber field. The request uses the argument, while a replayed
     * load from runPendingLoad uses the field's value at that time.
     */
    public void getAssetListDataAndSetOnScreen(int pagenumber) throws IOException {
        // Coalescing: any number of requests during a running load collapse into one replay.
        // Example: Next clicked twice quickly moves the field from 1 to 3 while the page-2 load
        // runs; the second call only sets reloadPending, and the replay then fetches page 3.
        if (loading) {
            reloadPending = true;
            return;
        }
        loading = true;
        // Clearing happens on the FX thread before the worker starts, so the old rows vanish
        // immediately and the loader shows while the page is fetched.
        BarsAccordion.getPanes().clear();
        leaveList.clear();
        Loader.setVisible(true);
        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                getLeaveList(pagenumber);
                return null;
            }

            @Override
            protected void succeeded() {
                // loading is cleared before setDeviceList and runPendingLoad, so the replayed load
                // can start instead of being queued again.
                loading = false;
                try {
                    setDeviceList();
                    Loader.setVisible(false);

                } catch (IOException ex) {

                }
                runPendingLoad();
            }

            // A failed fetch still releases the guard and replays any pending request; no error
            // popup is shown.
            @Override
            protected void failed() {
                loading = false;
                Loader.setVisible(false);
                runPendingLoad();
            }
        };
        Thread thread = new Thread(panelTask);
        thread.start();
    }

    /**
     * Runs at most one deferred load. The flag is cleared first so a request arriving during the
     * replay can queue another.
     */
    private void runPendingLoad() {
        if (reloadPending) {
            reloadPending = false;
            try {
                getAssetListDataAndSetOnScreen(pagenumber);
            } catch (IOException ex) {
                Logger.getLogger(LeaveListing_ScreenController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * getLeaveList runs inside Task.call, off the FX thread, so the text field is read through
     * runLater and this thread blocks until the FX thread answers. Interruption or failure yields
     * an empty query, which lists unfiltered.
     */
    private String readSearchText() {
        if (Platform.isFxApplicationThread()) {
            return searchBar.getText();
        }
        FutureTask<String> read = new FutureTask<>(() -> searchBar.getText());
        Platform.runLater(read);
        try {
            return read.get();
        } catch (InterruptedException | ExecutionException ex) {
            return "";
        }
    }

    /**
     * Sends a cancel status change for one leave on a worker thread, then reports the outcome in a
     * popup. Any exception or non-2xx response reaches failed; success reloads the current page.
     */
    public void CancelLeave(String leavePoolId, String modifiedDate) {
        System.out.println("-----------------deleteAsset-----------");

        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                Platform.runLater(() -> Loader.setVisible(true));
                try {
                    // The inner object's string form is wrapped as the value of "postString", so
                    // the body is a JSON object whose single field holds escaped JSON text.
                    JSONObject innerJson = new JSONObject();
                    innerJson.put("leavePoolId", leavePoolId);
                    innerJson.put("leaveStatusCode", "LEAVE_CANCELED");
                    innerJson.put("modifiedDate", modifiedDate);

                    // Create the outer JSON object
                    JSONObject outerJson = new JSONObject();
                    outerJson.put("postString", innerJson.toString());

                    // Create URL object
                    URL url = new URL(UtilityClass.UrlForCheckINOut + "LeaveStatusChange");

                    // Open connection
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/text");
                    // Without a logged-in user id, the token saved for offline use authorizes the
                    // request; otherwise the live login token does.
                    if (login.getLogin().getUserId() == null) {
                        conn.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
                    } else {
                        conn.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
                    }

                    // Closing the stream via try-with-resources completes the request body before
                    // getResponseCode sends and reads the reply.
                    try (OutputStream os = conn.getOutputStream()) {

                        // JSON payload
                        byte[] input = outerJson.toString().getBytes("UTF-8");
                        os.write(input, 0, input.length);
                    }

                    // Get response code
                    int responseCode = conn.getResponseCode();
                    System.out.println("Response Code: " + responseCode);

                    // Disconnect
                    conn.disconnect();
                    // The status code is kept after disconnect, so the check still works; anything
                    // outside 200–299, e.g. 404 or 500, becomes an IOException.
                    if (responseCode < 200 || responseCode >= 300) {
                        throw new IOException("Response Code: " + responseCode);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Rethrowing makes the Task fail, so the failed callback shows the retry popup
                    // instead of the success one.
                    throw ex;
                }

                return null;
            }

            @Override
            protected void succeeded() {
                try {
                    String msg = UtilityClass.getLocalizationFilter("LeaveSuccessfullyCancel");
                    CallTheCustomPopUp(msg);
                    // The success popup is added before the reload, so it stays on screen while
                    // the list refreshes behind it.
                    getAssetListDataAndSetOnScreen(pagenumber);
                    Loader.setVisible(false);
                } catch (IOException ex) {
                    Logger.getLogger(LeaveListing_ScreenController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            @Override
            protected void failed() {
                Loader.setVisible(false);
                CallTheCustomPopUp(UtilityClass.getLocalizationFilter("PleaseTryAgain"));
            }
        };

        Thread thread = new Thread(panelTask);
        thread.start();
    }

    /**
     * Fetches one page of up to 10 records into leaveList; it must run off the FX thread because
     * readSearchText blocks. Offline, or on any exception, the list stays empty or partly filled,
     * and setDeviceList then shows whatever was collected.
     */
    public void getLeaveList(int pagenumber) {

        String urlLeaveList = "";
        try {
            leaveList.clear();
            String query = readSearchText();
            // The two branches differ only in q; an empty search sends q with no value.
            if (query.length() > 0 && !query.equalsIgnoreCase("")) {
                urlLeaveList = UtilityClass.URL + "Leave/List?companyId=" + login.getLogin().getCompanyId() + "&userId=" + login.getLogin().getUserId() + "&records=10&id=0&q=" + query + "&pagenumber=" + pagenumber;
            } else {
                urlLeaveList = UtilityClass.URL + "Leave/List?companyId=" + login.getLogin().getCompanyId() + "&userId=" + login.getLogin().getUserId() + "&records=10&id=0&q=" + "" + "&pagenumber=" + pagenumber;
            }
            URL url = new URL(urlLeaveList);
            // Rebuilding through the multi-argument URI constructor percent-encodes illegal
            // characters in the query. A search for "sick leave" is sent as q=sick%20leave.
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            urlLeaveList = uri.toASCIIString();
            JSONObject jSONObject = null;
            JSONArray ja = new JSONArray();
            //Method for getting json responce as output

            if (UtilityClass.network()) {
                jSONObject = UtilityClass.getJsonObject(urlLeaveList);
                //Data get from the json output
                ja = jSONObject.getJSONArray("ListLeaveResult");
                // Any missing or wrongly typed key throws inside the loop, ending the page early;
                // records already added are kept.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);
                    leaveEntity = new LeaveEntity();
                    leaveEntity.setLeaveType(c.getString("LeaveType"));
                    leaveEntity.setLeaveStart(c.getString("LeaveStart"));
                    leaveEntity.setLeaveReason(c.getString("LeaveReason"));
                    leaveEntity.setLeaveEnd(c.getString("LeaveEnd"));
                    leaveEntity.setLeavePoolId(c.getInt("LeavePoolId"));
                    leaveEntity.setLeaveTypeId(c.getInt("LeaveTypeId"));
                    // Server mode codes become display text, e.g. "FULLDAY_LEAVE" becomes "Full
                    // Day" and "MULTIDAY_LEAVE" becomes "Multi Days", matched case-insensitively;
                    // unknown codes are shown unchanged.
                    String mode = c.getString("Mode");
                    if ("PartialDay".equalsIgnoreCase(mode)) {
                        mode = "Partial Day";
                    } else if ("FULLDAY_LEAVE".equalsIgnoreCase(mode)) {
                        mode = "Full Day";
                    } else if ("MULTIDAY_LEAVE".equalsIgnoreCase(mode)) {
                        mode = "Multi Days";
                    } else if ("OneDay".equalsIgnoreCase(mode)) {
                        mode = "One Day";
                    } else if ("SHORT_LEAVE".equalsIgnoreCase(mode)) {
                        mode = "SHORT LEAVE";
                    } else if ("HALFDAY_LEAVE".equalsIgnoreCase(mode)) {
                        mode = "HALF DAY";

                    } else {
                        mode = c.getString("Mode");
                    }

                    leaveEntity.setMode(mode);

                    leaveEntity.setStatus(c.getString("Status"));
                    leaveEntity.setIsDelete(c.getString("IsDelete"));
                    leaveEntity.setIsEdit(c.getString("IsEdit"));
                    leaveEntity.setEndTime(c.getString("EndTime"));
                    leaveEntity.setStartTime(c.getString("StartTime"));

                    leaveList.add(leaveEntity);
                }
            }
        } catch (Exception e) {
            System.out.println("LeaveList:" + e);
        }
    }

    /**
     * Parses a JSON array string, returning null for null input, for strings of two characters or
     * fewer such as "[]", and for malformed text.
     */
    public static JSONArray getJsonArrayFromString(String jsonString) {
        JSONArray jsonObj = null;
        try {
            if (jsonString != null && jsonString.length() > 2) {
                jsonObj = new JSONArray(jsonString);
            }

        } catch (JSONException e) {
        }
        return jsonObj;
    }

    /**
     * Opens the add screen as an overlay on AssetMainScreen, using the same pattern as edit: call
     * only shows the loader, and the FXML load happens on the FX thread in succeeded.
     */
    public void onAdd() throws IOException {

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
                    // The controller is set before load so the FXML is bound to this instance in
                    // "Save" mode.
                    loadeartaskList.setController(new AddController("Save"));
                    loadeartaskList.setLocation(getClass().getResource("/QuareVia/Add.fxml"));
                    AnchorPane anchorPaneOftaskList = (AnchorPane) loadeartaskList.load();
                    AssetMainScreen.getChildren().add(anchorPaneOftaskList);
                    Loader.setVisible(false);
                    AddScreenShow = true;
                } catch (Exception es) {
                }
            }
        };
        Thread thread = new Thread(panelTask);
        thread.start();

    }

    /**
     * Pressing Enter in the search field runs the same validation and reload as the search button.
     */
    @FXML
    public void ActionPressEnterButton(javafx.scene.input.KeyEvent event) {
        if (event.getCode() == KeyCode.ENTER) {
            try {
                SearchButtonAction();
            } catch (IOException ex) {
                Logger.getLogger(LeaveListing_ScreenController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Builds a yes/no confirmation overlay. The check icon and YES button both close it and cancel
     * the leave. The red icon, NO button and corner cross only close it. The pool id and date are
     * captured in the handlers, so each overlay acts on its own row.
     */
    public void CallThePopUpForConfirmation(String LeavePoolId, String LeaveDate) {
        String msg = UtilityClass.getLocalizationFilter("CancelLeaveMessag");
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
        labelForMsg.setAlignment(Pos.CENTER);
        // Mac and Windows get 10pt message text and other systems 8pt, keeping the wrapped message
        // inside the 71-pixel-high label.
        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");

        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        // Children are added back to front, so the icons drawn later sit over the buttons at the
        // same coordinates and take the clicks there.
        AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);

        // The outer pane stacks a 942×750 translucent black label under the white dialog. It dims
        // the screen and blocks clicks on the list until the overlay is removed.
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
        // Precondition: AssetMainScreen must sit in a scene whose root is an AnchorPane, otherwise
        // this is null and the final add fails.
        AnchorPane outerAnchorPane = findOuterAnchorPane(AssetMainScreen);

        EventHandler<ActionEvent> eventonYes = (ActionEvent event) -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            CancelLeave(LeavePoolId, LeaveDate);

        };
        EventHandler<ActionEvent> eventonNo = (ActionEvent event) -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);

        };

        imageForYesButton.setOnMouseClicked(event -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
            CancelLeave(LeavePoolId, LeaveDate);

        });
        imageForNoButton.setOnMouseClicked(event -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);

        });
        imageViewCross.setOnMouseClicked(event -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);

        });
        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);

        // Adding to the root pane places the overlay above all existing content, since later
        // children are drawn on top.
        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }

    /**
     * Shows a one-button message overlay with the same geometry and dimming as the confirmation
     * popup; OK and the corner cross both remove it.
     */
    public void CallTheCustomPopUp(String Message) {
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

        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");

        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);
        AnchorPane outerAnchorPane = findOuterAnchorPane(AssetMainScreen);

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
     * Walks up from the node's grandparent and returns the first AnchorPane with no parent, which
     * can only be the scene root; if the root is not an AnchorPane, it returns null. The node must
     * have a parent, or the first line throws.
     */
    public static AnchorPane findOuterAnchorPane(Node node) {
        Parent currentParent = node.getParent().getParent();

        while (currentParent != null) {
            if (currentParent instanceof AnchorPane) {
                // Check if this AnchorPane is outermost by verifying that it has no parent
                if (isOutermostAnchorPane(currentParent)) {
                    return (AnchorPane) currentParent;
                }
            }
            currentParent = currentParent.getParent();
        }

        // If no outermost AnchorPane is found in the hierarchy
        return null;
    }

// Helper method to check if the AnchorPane is the outermost one
    private static boolean isOutermostAnchorPane(Parent parent) {
        // If the parent is the root or has no parent above it, it's outermost
        if (parent.getParent() == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves one page forward and enables Previous. Next is disabled again by setDeviceList when
     * the new page has fewer than 10 rows.
     */
    @FXML
    public void ActionOnNextButton() {
        if (!onClicked) {
            onClicked = true;
            pagenumber = pagenumber + 1;
            previousButton.setDisable(false);
            previousButton.setOpacity(1);

            try {
                // The load runs asynchronously, so onClicked is released as soon as it has
                // started; overlapping loads are handled by loading and reloadPending instead.
                getAssetListDataAndSetOnScreen(pagenumber);
                onClicked = false;
            } catch (IOException ex) {
                Logger.getLogger(LeaveListing_ScreenController.class.getName()).log(Level.SEVERE, null, ex);
                onClicked = false;
            }

        }
    }

    /**
     * Moves one page back, then sets the buttons. Page 1 disables Previous; Next is re-enabled in
     * both cases because a later page is known to exist.
     */
    @FXML
    public void ActionOnPreviousButton() {
        if (!onClicked) {
            onClicked = true;
            try {
                // No lower bound is checked here; Previous is disabled on page 1, which keeps the
                // page from dropping below 1.
                pagenumber = pagenumber - 1;
                getAssetListDataAndSetOnScreen(pagenumber);
                onClicked = false;
                if (pagenumber == 1) {
                    previousButton.setDisable(true);
                    previousButton.setOpacity(.2);
                    NextButton.setDisable(false);
                    NextButton.setOpacity(1);
                } else {
                    previousButton.setDisable(false);
                    previousButton.setOpacity(1);
                    NextButton.setDisable(false);
                    NextButton.setOpacity(1);
                }
            } catch (IOException ex) {
                Logger.getLogger(LeaveListing_ScreenController.class.getName()).log(Level.SEVERE, null, ex);
                onClicked = false;

            }

        }

    }

    /**
     * Called by FXMLLoader after injection. It sets up the initial control state and starts the
     * first load of page 1 with Previous disabled.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Focus is requested later with runLater, after initialize returns and the controls are in
        // the scene.
        Platform.runLater(() -> {
            searchButton1.requestFocus();
        });
        searchBar.setFont(Font.font("Arial", 15));
        Tooltip.install(searchButton, new Tooltip(UtilityClass.getLocalizationFilter("SearchTooltip")));

        Tooltip.install(AddImage, new Tooltip(UtilityClass.getLocalizationFilter("AddTooltip")));
        AddLeavePane.setPrefWidth(780);
        AddLeavePane.setPrefHeight(629);
        AddLeavePane.setVisible(false);
        noRecordAnchorpane.setVisible(false);
        norecord.setText(UtilityClass.getLocalizationFilter("NoRecordFound"));
        norecord.setStyle("-fx-text-fill: red;-fx-font: bold  25px \"Arial\";");
        previousButton.setDisable(true);
        previousButton.setOpacity(.2);
        try {
            getAssetListDataAndSetOnScreen(pagenumber);
        } catch (IOException ex) {
            Logger.getLogger(LeaveListing_ScreenController.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

}
