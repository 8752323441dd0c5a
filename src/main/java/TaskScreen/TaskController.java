/*
 * Shows a JavaFX screen that fetches tasks from a remote service and lays them out as cards in two
 * columns, with search, checkbox selection and deletion. A load goes through
 * getTaskListtDataAndSetOnScreen: a background Task runs getTaskList to fill TaskArrayList from
 * the JSON reply, and its succeeded step then runs setTaskListOnScreen on the FX thread to rebuild
 * the cards. The mode string given to the constructor decides whether the request carries a
 * project id and which card layout is used. Checked cards add their task ids to
 * idSOfTaskToBedeleted. ActionOfDeleteIcon asks for confirmation, deletes those ids with one
 * request per id, then reloads. A boolean flag keeps a second load from starting while one is
 * still running.
 */
package TaskScreen;

import Dashboard.DashboardController;

import Database.DatabaseOffline;

import JSONClasses.JSONArray;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import ProjectScreen.ProjectController;
import ProjectScreen.ProjectEntity;

import Utility.UtilityClass;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;

public final class TaskController implements Initializable {

    @FXML
    Button BackButton;
    @FXML
    javafx.scene.control.TextField searchBar;
    @FXML
    AnchorPane TaskListAnchorPane;
    @FXML
    AnchorPane taskScreenAnchorPane;
    @FXML
    VBox leftVBox;//set card on left
    @FXML
    VBox rightVBox;
    @FXML
    ImageView Loader;
    @FXML
    ImageView crossButtonOnSearchBar;
    @FXML
    Label NoRecordText;

    @FXML
    CheckBox SelectAll;
    /**
     * Holds the checkbox of every card built by the latest setTaskListOnScreen call, and is
     * cleared at the start of each rebuild. The SelectAll listener in initialize walks this list.
     */
    List<CheckBox> taskCheckBoxes = new ArrayList<>();

    /**
     * Reused by getTaskList as it parses each row. The card lambdas in setTaskListOnScreen capture
     * their own loop variable of the same name, not this field.
     */
    TaskListEntity taskListEntity;
    /**
     * Holds the latest page of results. getTaskList writes it on a background thread and
     * setTaskListOnScreen reads it afterwards on the FX thread. It is cleared at the start of each
     * fetch, so a failed or offline fetch leaves it empty.
     */
    ArrayList<TaskListEntity> TaskArrayList = new ArrayList<TaskListEntity>();
    /**
     * When getLogin().getUserId() returns null, the request builders use the company and user ids
     * from DatabaseOffline instead of the login's.
     */
    LoginController login = new LoginController();
    public static String searchProjectsTask = "";
    public static HashSet<Integer> selectedTaskListIds = new HashSet<Integer>();
    public static HashSet<TaskListEntity> tempTaskIDx = new HashSet<TaskListEntity>();
    /**
     * With "taskList", requests carry projectList1's id and project cards are shown. With
     * "ForAllTask", no project filter is used. Any other value builds no URL in getTaskList, so
     * the fetch throws and is caught, leaving an empty list. setTaskListOnScreen uses the all-task
     * layout for every value except "taskList".
     */
    String CallingFromWhichScreen;
    /**
     * Read only in the "taskList" branches. The one-argument constructor leaves it null.
     */
    ProjectEntity projectList1;
    /**
     * Task ids, stored as strings, that the card checkboxes have ticked. Checking a box adds the
     * id and unchecking removes one matching entry. The list is cleared on every rebuild, so a
     * selection never survives a reload.
     */
    ArrayList<String> idSOfTaskToBedeleted = new ArrayList<String>();
    /**
     * Set to false while a load started by getTaskListtDataAndSetOnScreen is running. It is reset
     * in that task's succeeded (in a finally block) and in failed.
     */
    boolean isClickgetTaskListtDataAndSetOnScreen = true;

    /**
     * Use this constructor for "taskList" mode, because that mode reads the project id from
     * projectList1.
     */
    public TaskController(String CallFrom, ProjectEntity projectList1) {
        this.CallingFromWhichScreen = CallFrom;
        this.projectList1 = projectList1;
    }

    /**
     * Leaves projectList1 null, so this constructor suits modes that never reach the "taskList"
     * branches.
     */
    public TaskController(String CallFrom) {
        this.CallingFromWhichScreen = CallFrom;
    }

    /**
     * Starts a search only when the field holds text. Clearing the field triggers a reload through
     * the text listener in initialize instead.
     */
    public void ActionOnSearchButton() {
        if (searchBar != null && searchBar.getText().length() > 0 && !searchBar.getText().equalsIgnoreCase("")) {
            getTaskListtDataAndSetOnScreen(CallingFromWhichScreen);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="get task list">
    public void getTaskList(int page, String CallFrom) {
        // Builds one of eight URLs from three choices: search text present or not, offline ids or
        // login ids, and project mode or all-task mode. The page size is fixed at 10 records. For
        // example, page 1 in "ForAllTask" mode with search "abc" and a logged-in user gives
        // ...Task/List?companyId=<company>&pagenumber=1&records=10&q=abc&userId=<user>&_=....
        String urlTaskList = "";
        try {
            TaskArrayList.clear();

            // Search mode is used only when the trimmed text is non-empty. Text that is only
            // blanks falls into the branch with an empty q parameter.
            if (searchBar != null && searchBar.getText().trim().length() > 0 && !searchBar.getText().trim().equalsIgnoreCase("")) {

                // A null user id on the login selects the ids cached in DatabaseOffline.
                if (login.getLogin().getUserId() == null) {
                    if (CallFrom.equals("taskList")) {

                    urlTaskList = UtilityClass.URL + "Task/List?companyId=" + DatabaseOffline.CompanyIdOffline + "&pagenumber="
                            + page + "&records=10&q=" + searchBar.getText().trim() + "&userId=" + DatabaseOffline.UserIdOffilne + "&_=1427265308986&projectid=" + projectList1.getProjectId();

                }else if (CallFrom.equals("ForAllTask")) {

                        // for all task list
                        urlTaskList = UtilityClass.URL + "Task/List?companyId=" + DatabaseOffline.CompanyIdOffline + "&pagenumber="
                                + page + "&records=10&q=" + searchBar.getText().trim() + "&userId=" + DatabaseOffline.UserIdOffilne + "&_=1427265308986";
                    }

                    } else {
                        
                    // Same two mode branches as above, but using the logged-in user's company and
                    // user ids.
                    if (CallFrom.equals("taskList")) {
                    urlTaskList = UtilityClass.URL + "Task/List?companyId=" + login.getLogin().getCompanyId() + "&pagenumber="
                            + page + "&records=10&q=" + searchBar.getText() + "&userId=" + login.getLogin().getUserId() + "&_=1427265308986&projectid=" + projectList1.getProjectId();

                    }else if (CallFrom.equals("ForAllTask")) {

                        // for all task list
                        urlTaskList = UtilityClass.URL + "Task/List?companyId=" + login.getLogin().getCompanyId() + "&pagenumber="
                                + page + "&records=10&q=" + searchBar.getText() + "&userId=" + login.getLogin().getUserId() + "&_=1427265308986";
                    }
                }
                } else {
                // Same offline and online split for the case with no search text. Here q is sent
                // empty, so the service returns unfiltered rows.
                if (login.getLogin().getUserId() == null) {
                if (CallFrom.equals("taskList")) {
                    urlTaskList = UtilityClass.URL + "Task/List?companyId=" + DatabaseOffline.CompanyIdOffline + "&pagenumber="
                            + page + "&records=10&q=&userId=" + DatabaseOffline.UserIdOffilne + "&_=1427265308986&projectid=" + projectList1.getProjectId();
                      }
                    else if (CallFrom.equals("ForAllTask")) {

                        // for all task list
                        urlTaskList = UtilityClass.URL + "Task/List?companyId=" + DatabaseOffline.CompanyIdOffline + "&pagenumber="
                                + page + "&records=10&q=&userId=" + DatabaseOffline.UserIdOffilne + "&_=1427265308986";
                    }

                } else {

                if (CallFrom.equals("taskList")) {
                    urlTaskList = UtilityClass.URL + "Task/List?companyId=" + login.getLogin().getCompanyId() + "&pagenumber="
                            + page + "&records=10&q=&userId=" + login.getLogin().getUserId() + "&_=1427265308986&projectid=" + projectList1.getProjectId();
                       }
                    else if (CallFrom.equals("ForAllTask")) {

                        // for all task list
                        urlTaskList = UtilityClass.URL + "Task/List?companyId=" + login.getLogin().getCompanyId() + "&pagenumber="
                                + page + "&records=10&q=&userId=" + login.getLogin().getUserId() + "&_=1427265308986";
                    }

                }

            }

            System.out.println("Sam Lee :urlTaskList-->" + urlTaskList);

            // rebuild the URI from its parts so the query is percent-encoded
            URL url = new URL(urlTaskList);
            // The multi-argument URI constructor escapes characters that are illegal in a query. A
            // search for "design doc" goes out as q=design%20doc. Passing the raw string to a
            // single-argument constructor would reject the space instead.
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            // toASCIIString also percent-encodes non-ASCII characters as UTF-8 bytes, so the
            // string handed to getJsonObject is plain ASCII.
            urlTaskList = uri.toASCIIString();

            JSONObject jSONObject = null;

            // Starts empty so that when there is no network the loop below adds nothing.
            JSONArray ja = new JSONArray();
            // When UtilityClass.network() reports no connection, no request is made, TaskArrayList
            // stays empty, and the rebuild shows the no-record label.
            if (UtilityClass.network()) {
                jSONObject = UtilityClass.getJsonObject(urlTaskList);
                // Expects the reply to hold an array under "ListTaskResult". If the key is missing
                // or a row lacks one of the fields read below, an exception jumps to the catch.
                // Rows added before the failing one stay in the list.
                ja = jSONObject.getJSONArray("ListTaskResult");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);

                    // A new entity is created for each row, so every list element is a separate
                    // object. The card listeners rely on this to capture the right task id.
                    taskListEntity = new TaskListEntity();

                    taskListEntity.setDescription(c.getString("Description"));
                    // Stored as an int. The project card shows "Yes" only when the value is 1.
                    taskListEntity.setIsBillable(c.getInt("IsBillable"));
                    taskListEntity.setIsDelete(c.getBoolean("IsDelete"));
                    taskListEntity.setIsGlobal(c.getInt("IsGlobal"));
                    taskListEntity.setPlanEndDate(c.getString("PlanEndDate"));
                    taskListEntity.setPlanStartDate(c.getString("PlanStartDate"));
                    taskListEntity.setProjectId(c.getInt("ProjectId"));
                    taskListEntity.setProjectName(c.getString("ProjectName"));
                    taskListEntity.setStatusId(c.getInt("StatusId"));
                    taskListEntity.setTaskId(c.getInt("TaskId"));
                    taskListEntity.setTaskName(c.getString("TaskName"));
                    taskListEntity.setTaskRate(c.getString("TaskRate"));
                    taskListEntity.setStatus(c.getString("TaskStatus"));
                    taskListEntity.setTaskCurrency(c.getString("Currency"));
                    // Kept as text and parsed as an integer only when an all-task card is built.
                    taskListEntity.setProgress(c.getString("Progress"));

                    TaskArrayList.add(taskListEntity);

                }
            }
        } catch (Exception e) {
            // Errors are only printed. The caller's succeeded step still runs and shows whatever
            // rows were collected.
            System.out.println("Exception " + e);
        }

    }

    //</editor-fold>
    public void setTaskListOnScreen(String CallFrom) throws IOException {
        System.err.println("---------setTaskListOnScreen----------");
        // Both columns, the checkbox registry and the pending delete ids are reset before any card
        // is built, so nothing from the previous list survives.
        leftVBox.getChildren().clear();
        rightVBox.getChildren().clear();
        taskCheckBoxes.clear();
        idSOfTaskToBedeleted.clear();
        // Runs after taskCheckBoxes is cleared, so the SelectAll listener this unchecking fires
        // touches no checkboxes from the old cards.
        SelectAll.setSelected(false);
        // An empty list shows the localized no-record text and hides SelectAll. Any rows hide the
        // text and show SelectAll.
        if (TaskArrayList.isEmpty()) {
            NoRecordText.setVisible(true);
            SelectAll.setVisible(false);
        } else {
            SelectAll.setVisible(true);
            NoRecordText.setVisible(false);
        }

        // Project mode uses the CardsWithProject layout. Every other mode uses the TaskCards
        // layout further down.
        if (CallFrom.equals("taskList")) {
            System.err.println("Show Only project Associated task ");
            for (final TaskListEntity taskListEntity : TaskArrayList) {

                // Each card gets its own FXMLLoader, so the controls pulled from its namespace by
                // fx:id belong to that card alone.
                FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/SybeVo/CardsWithProject.fxml"));
                AnchorPane anchorPaneOfCard = loaderx.load();
                loaderx.getController();
                Label rateValue = (Label) loaderx.getNamespace().get("rateValue");
                Label statusValue = (Label) loaderx.getNamespace().get("statusValue");
                Label billableValue = (Label) loaderx.getNamespace().get("billableValue");
                Label descriptionValue = (Label) loaderx.getNamespace().get("descriptionValue");
                Label currencyLabel = (Label) loaderx.getNamespace().get("currencyLabel");
                final CheckBox taskNameCheckBox = (CheckBox) loaderx.getNamespace().get("taskNameCheckBox");
                // Registered before the project filter below, so this checkbox is in the SelectAll
                // list even if its card is not added to a column.
                taskCheckBoxes.add(taskNameCheckBox);
                HBox deleteHBox = (HBox) loaderx.getNamespace().get("deleteHBox");

                // A currency "USD" is shown as "(USD):" before the rate value.
                currencyLabel.setText("(" + taskListEntity.getTaskCurrency() + "):");
                rateValue.setText(taskListEntity.getTaskRate());
                statusValue.setText(taskListEntity.getStatus());
                // Only 1 means billable. 0 or any other value shows "No".
                if (taskListEntity.getIsBillable() == 1) {
                    billableValue.setText("Yes");
                } else {
                    billableValue.setText("No");
                }
                taskNameCheckBox.setText("Task : " + taskListEntity.getTaskName());
                // An empty description shows a placeholder instead of a blank label.
                if (taskListEntity.getDescription().isEmpty()) {
                    descriptionValue.setText("No description");
                } else {
                    descriptionValue.setText(taskListEntity.getDescription());
                }
                // Keeps idSOfTaskToBedeleted in step with the box. Task 42 adds "42" when checked
                // and removes one "42" when unchecked. SelectAll changes the boxes and so reaches
                // this listener too.
                taskNameCheckBox.selectedProperty().addListener(new ChangeListener<Boolean>() {

                    @Override
                    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {

                        if (newValue) {
                            idSOfTaskToBedeleted.add(String.valueOf(taskListEntity.getTaskId()));
                        } else {
                            idSOfTaskToBedeleted.remove(String.valueOf(taskListEntity.getTaskId()));
                        }

                    }
                });

                // The trash icon on a card deletes only that card's task, whatever the checkboxes
                // say, and then requests a reload.
                deleteHBox.setOnMouseClicked(event -> {
                    System.err.println("-------------deleteHBox---------------");
                    Task<Void> panelTask;
                    // call runs on the new thread and does the network delete. succeeded runs
                    // afterwards on the FX thread.
                    panelTask = new Task<Void>() {
                        @Override
                        protected Void call() throws Exception {
                            Loader.setVisible(true);
                            delteEntry(String.valueOf(taskListEntity.getTaskId()));
                            return null;
                        }

                        @Override
                        protected void succeeded() {
                            // Reloads through the guarded path. If another load is already
                            // running, this reload is skipped.
                            getTaskListtDataAndSetOnScreen(CallingFromWhichScreen);
                            Loader.setVisible(false);

                        }
                    };
                    // A new plain thread is started per click. Nothing limits how many run at
                    // once.
                    Thread thread = new Thread(panelTask);
                    thread.start();
                });
                // Margins are top 5, right 5, bottom 10 and left 5 pixels, spacing the cards
                // vertically inside the column.
                VBox.setMargin(anchorPaneOfCard, new Insets(5, 5, 10, 5));
                anchorPaneOfCard.setStyle("-fx-effect : dropshadow(three-pass-box, black, 3, 0, 0, 0) ;-fx-background-color:white ;-fx-border-radius:0;-fx-border-width: 1 1 4 1;-fx-border-color:  #999999  #999999 #37aa94  #999999;");

                System.err.println("Show Only project Associated task ");
                // In project mode, a card is put into a column only when its ProjectId equals the
                // selected project's id.
                if (taskListEntity.getProjectId() == projectList1.getProjectId()) {
                    // The column is chosen by the row's position in TaskArrayList: indexes 0, 2, 4
                    // go left and 1, 3, 5 go right.
                    if (TaskArrayList.indexOf(taskListEntity) % 2 == 0) {
                        leftVBox.getChildren().add(anchorPaneOfCard);
                    } else {
                        rightVBox.getChildren().add(anchorPaneOfCard);
                    }
                }

            }

        } else {
            System.err.println("Show All task ");
            for (final TaskListEntity taskListEntity : TaskArrayList) {

                // All-task layout: shows project name, task name, plan dates and progress instead
                // of rate and billing.
                FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/SeldeTia/TaskCards.fxml"));

                AnchorPane anchorPaneOfCard = loaderx.load();
                loaderx.getController();

                Label taskName = (Label) loaderx.getNamespace().get("taskName");
                Label progressValue = (Label) loaderx.getNamespace().get("progressValue");
                Label startAndEndDate = (Label) loaderx.getNamespace().get("startAndEndDate");
                // Here the checkbox shows the project name and the task name gets its own label.
                final CheckBox projectNameCheckBox = (CheckBox) loaderx.getNamespace().get("projectNameCheckBox");
                ProgressBar progressBar = (ProgressBar) loaderx.getNamespace().get("progressBar");

                taskCheckBoxes.add(projectNameCheckBox);
                HBox deleteHBox = (HBox) loaderx.getNamespace().get("deleteHBox");

                projectNameCheckBox.setText(taskListEntity.getProjectName());
                // The dates are shown exactly as the service sent them, joined as "start - end".
                startAndEndDate.setText(taskListEntity.getPlanStartDate() + " - " + taskListEntity.getPlanEndDate());
                taskName.setText(taskListEntity.getTaskName());

                // Progress "75" gives a bar at 0.75 and the text "75%". A non-integer value throws
                // NumberFormatException. That escapes the IOException catch in the caller, but its
                // finally still hides the loader and resets the guard.
                progressBar.setProgress(Integer.parseInt(taskListEntity.getProgress()) / 100.0);
                progressValue.setText(Integer.valueOf(taskListEntity.getProgress()) + "%");
                progressBar.setStyle("-fx-accent:   #dca335;");

                // Same selection tracking as the project card listener, written as a lambda.
                projectNameCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
                    if (newValue) {
                        idSOfTaskToBedeleted.add(String.valueOf(taskListEntity.getTaskId()));
                    } else {
                        idSOfTaskToBedeleted.remove(String.valueOf(taskListEntity.getTaskId()));
                    }
                });

                // Same single-task delete as on project cards, followed by a guarded reload.
                deleteHBox.setOnMouseClicked(event -> {
                    System.err.println("-------------deleteHBox---------------");
                    Task<Void> panelTask;
                    panelTask = new Task<Void>() {
                        @Override
                        protected Void call() throws Exception {
                            Loader.setVisible(true);
                            delteEntry(String.valueOf(taskListEntity.getTaskId()));
                            return null;
                        }

                        @Override
                        protected void succeeded() {
                            getTaskListtDataAndSetOnScreen(CallingFromWhichScreen);
                            Loader.setVisible(false);

                        }
                    };
                    Thread thread = new Thread(panelTask);
                    thread.start();
                });

                VBox.setMargin(anchorPaneOfCard, new Insets(5, 5, 10, 5));

                anchorPaneOfCard.setStyle("-fx-background-color:white ;-fx-border-radius:0;-fx-border-width: 0 0 2 0;-fx-border-color:  #999999  #999999 #37aa94  #999999;");
                System.err.println("Show All task");
                // Same even/odd column split as project mode, but with no project filter, so every
                // row appears.
                if (TaskArrayList.indexOf(taskListEntity) % 2 == 0) {
                    leftVBox.getChildren().add(anchorPaneOfCard);
                } else {
                    rightVBox.getChildren().add(anchorPaneOfCard);
                }

            }
        }
    }

    /**
     * Emptying the field fires the text listener in initialize, which hides the cross icon and
     * reloads the unfiltered list.
     */
    public void crossButtonOnSearchBar() {
        if (!searchBar.getText().equals("")) {
            searchBar.setText("");
        }
    }

    /**
     * Sends one GET to Common/Delete for the given id, using offline ids when the login has no
     * user id. It reads the whole reply, keeps nothing from it, and only prints errors. It is
     * called from background threads.
     */
    private void delteEntry(String taskIds) {

        try {
            URI uri;
            if (login.getLogin().getUserId() == null) {
                // taskIds is inserted without escaping. A plain numeric id such as "42" is always
                // a legal URI. A character such as a space makes the URI constructor throw, and
                // that lands in the catch below.
                uri = new URI(UtilityClass.URL + "Common/Delete?modifiedBy=" + DatabaseOffline.UserIdOffilne + "&tableName=TALYGEN_task&primaryColumnName=task_id&deletedIDs="
                        + taskIds + "&companyID=" + DatabaseOffline.CompanyIdOffline + "&updateStatus=DELETED&_=1427775566630");
            } else {
                uri = new URI(UtilityClass.URL + "Common/Delete?modifiedBy=" + login.getLogin().getUserId() + "&tableName=TALYGEN_task&primaryColumnName=task_id&deletedIDs="
                        + taskIds + "&companyID=" + login.getLogin().getCompanyId() + "&updateStatus=DELETED&_=1427775566630");
            }
            URL url = uri.toURL();
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setAllowUserInteraction(false);
            c.setInstanceFollowRedirects(true);
            c.setRequestMethod("GET");
            c.connect();
            // For an error status, getInputStream throws an IOException, which is printed and ends
            // this delete without affecting the caller's loop.
            InputStream is = c.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            // Each line is collected with a '\r' after it, but the buffer is dropped when the
            // method returns.
            StringBuffer response = new StringBuffer();
            String line;
            while ((line = rd.readLine()) != null) {
                response.append(line);
                response.append('\r');
            }
            rd.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * POSTs obj as JSON to GlobalTask/Multi and returns the reply body decoded as UTF-8. It
     * returns null when there is no network or when any step throws.
     */
    public String importTask(JSONObject obj) {
        String result = null;
        try {
            if (UtilityClass.network()) {
                HttpURLConnection connection = null;
                URI uri = new URI(UtilityClass.URL + "GlobalTask/Multi");
                URL url = uri.toURL();
                System.out.println("url ==============   " + url);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                // The request body is the JSON text of obj, written and closed before the reply is
                // read.
                DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                wr.writeBytes(obj.toString());
                wr.flush();
                wr.close();
                InputStream is = connection.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                // The body is read as exactly Content-Length bytes. If the header is absent, the
                // length is -1, the array allocation throws, and the method returns null. A
                // shorter body makes readFully throw, with the same result.
                int len = connection.getContentLength();
                byte[] responseData = null;
                responseData = new byte[len];
                DataInputStream dis = new DataInputStream(is);
                dis.readFully(responseData);
                result = new String(responseData, "UTF-8");
                rd.close();
            }
        } catch (Exception e1) {
            System.out.println(e1);
        }
        return result;
    }

    /**
     * Always fetches page 1. Callers pass the mode string, normally CallingFromWhichScreen.
     */
    public void getTaskListtDataAndSetOnScreen(final String CallFrom) {
        // A call made while a load is still running is ignored, for example pressing Enter twice
        // quickly.
        if (isClickgetTaskListtDataAndSetOnScreen) {
            isClickgetTaskListtDataAndSetOnScreen = false;
            // The spinner is shown on the calling thread before the worker starts, and hidden
            // again in succeeded or failed.
            Loader.setVisible(true);
            Task<Void> panelTask;
            panelTask = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    getTaskList(1, CallFrom);

                    return null;
                }

                @Override
                protected void succeeded() {
                    try {
                        // succeeded runs on the FX thread, so the card nodes are built there after
                        // the fetch has finished.
                        setTaskListOnScreen(CallFrom);
                    } catch (IOException ex) {
                        Logger.getLogger(ProjectController.class.getName()).log(Level.SEVERE, null, ex);
                    } finally {
                        // The finally block puts back the spinner and the guard even if building
                        // the cards throws.
                        Loader.setVisible(false);
                        isClickgetTaskListtDataAndSetOnScreen = true;
                    }
                }

                @Override
                protected void failed() {
                    Loader.setVisible(false);
                    isClickgetTaskListtDataAndSetOnScreen = true;
                }
            };
            Thread thread = new Thread(panelTask);
            thread.start();
        }
    }

    /**
     * Replaces this screen's content with the project screen loaded from its FXML file.
     */
    public void ActionOnBackButton() throws IOException {
        taskScreenAnchorPane.getChildren().clear();
        Node node = (Node) FXMLLoader.load(getClass().getResource("/ProjectScreen/project.fxml"));
        taskScreenAnchorPane.getChildren().setAll(node);
    }

    /**
     * With nothing checked, shows the localized "KindlySelect" message. Otherwise, builds a
     * confirmation popup in code.
     */
    public void ActionOfDeleteIcon() {
        if (idSOfTaskToBedeleted.isEmpty()) {
            String msg = UtilityClass.getLocalizationFilter("KindlySelect");
            CallTheCustomPopUp(msg);
        } else {
            String msg = UtilityClass.getLocalizationFilter("DeleteMessage");
            // The popup holds a 942 by 750 translucent label that dims the area behind it, and a
            // 368 by 208 white dialog placed at 286, 269.
            Popup popup = new Popup();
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
            // The tick and cross icons are drawn at half opacity over the YES and NO buttons and
            // have their own click handlers.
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
            yes.setText("YES");
            yes.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");
            no.setMinWidth(83);
            no.setMinHeight(30);
            no.setLayoutX(96);
            no.setLayoutY(162);
            no.setText("NO");
            no.setStyle("-fx-padding: 8;-fx-background-color: #D1332D;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

            labelForMsg.setPrefWidth(295);
            labelForMsg.setPrefHeight(77);
            labelForMsg.setLayoutX(67);
            labelForMsg.setLayoutY(58);
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");

            labelForHeader.setStyle(" -fx-background-color:  #333333;");
            labelForHeader.setPrefHeight(39);
            labelForHeader.setPrefWidth(371);

            // Children added later are drawn on top. The icons come last, so they sit above the
            // buttons and the header bar.
            AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
            // The dimming label is added first so it lies beneath the dialog.
            popup.getContent().addAll(label, AnchorPaneForPopUp);

            label.setPrefWidth(942);
            label.setPrefHeight(750);
            AnchorPaneForPopUp.setPrefWidth(368);
            AnchorPaneForPopUp.setPrefHeight(208);
            AnchorPaneForPopUp.setLayoutX(286);
            AnchorPaneForPopUp.setLayoutY(269);
            AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

            label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

            // Hides the popup, then on a background thread deletes the selected ids one by one and
            // fetches page 1 again. On the FX thread it then shows a success popup, rebuilds the
            // cards and clears the selection.
            EventHandler<ActionEvent> eventonYes = (ActionEvent e) -> {

                popup.hide();
                if (!idSOfTaskToBedeleted.isEmpty()) {
                    Task<Void> panelTask;
                    panelTask = new Task<Void>() {
                        @Override
                        protected Void call() throws Exception {
                            Loader.setVisible(true);
                            // One request per id, in list order. delteEntry only prints its own
                            // failures, so the loop goes on and the success message appears even
                            // if some deletes failed.
                            for (int i = 0; i < idSOfTaskToBedeleted.size(); i++) {
                                delteEntry(idSOfTaskToBedeleted.get(i));
                            }
                            // Fetches directly instead of through getTaskListtDataAndSetOnScreen,
                            // so the rebuild below runs here and the load guard is not checked.
                            getTaskList(1, CallingFromWhichScreen);
                            return null;
                        }

                        @Override
                        protected void succeeded() {
                            try {
                                popup.hide();
                                CallTheCustomPopUp("Task successfully deleted.");
                                // setTaskListOnScreen already empties idSOfTaskToBedeleted, so the
                                // clear that follows finds nothing left.
                                setTaskListOnScreen(CallingFromWhichScreen);
                                idSOfTaskToBedeleted.clear();
                                Loader.setVisible(false);

                            } catch (IOException ex) {
                                Logger.getLogger(ProjectController.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                    };
                    Thread thread = new Thread(panelTask);
                    thread.start();
                }
            };

            EventHandler<ActionEvent> eventonNo = (ActionEvent e) -> {
                popup.hide();
            };

            // A click on the tick icon over YES runs the same delete sequence as the YES button.
            imageForYesButton.setOnMouseClicked(event -> {
                popup.hide();
                if (!idSOfTaskToBedeleted.isEmpty()) {
                    Task<Void> panelTask;
                    panelTask = new Task<Void>() {
                        @Override
                        protected Void call() throws Exception {
                            Loader.setVisible(true);
                            for (int i = 0; i < idSOfTaskToBedeleted.size(); i++) {
                                delteEntry(idSOfTaskToBedeleted.get(i));
                            }
                            getTaskList(1, CallingFromWhichScreen);
                            return null;
                        }

                        @Override
                        protected void succeeded() {
                            try {
                                popup.hide();
                                CallTheCustomPopUp("Task successfully deleted.");
                                setTaskListOnScreen(CallingFromWhichScreen);
                                idSOfTaskToBedeleted.clear();
                                Loader.setVisible(false);

                            } catch (IOException ex) {
                                Logger.getLogger(ProjectController.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                    };
                    Thread thread = new Thread(panelTask);
                    thread.start();
                }
            });
            // The cross icon over NO and the header close icon only dismiss the popup.
            imageForNoButton.setOnMouseClicked(event -> {
                popup.hide();
            });

            imageViewCross.setOnMouseClicked(event -> {
                popup.hide();
            });
            yes.setOnAction(eventonYes);
            no.setOnAction(eventonNo);
            // The popup is anchored at the top-left corner of DashboardController.TimerStage, so
            // that stage must already be set when a delete is requested.
            popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
            System.err.println("need to add popUp...Do you really wants to delete these records");
        }
    }

    /**
     * Shows an information popup with one OK button, using the same dimming layer and dialog
     * geometry as the delete confirmation.
     */
    public void CallTheCustomPopUp(String messege) {
        String msg = messege;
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
        // The button caption comes from the localization lookup, but the message text is shown as
        // given.
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");


        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(95);
        labelForMsg.setLayoutY(67);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        // Wrapping keeps long messages inside the 244-pixel-wide label instead of cutting them
        // off.
        labelForMsg.setWrapText(true);
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
        popup.getContent().addAll(label, AnchorPaneForPopUp);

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

        // OK and the close icon both only hide the popup. No other state changes.
        EventHandler<ActionEvent> eventonOK = (ActionEvent e) -> {
            popup.hide();
        };

        imageViewCross.setOnMouseClicked(event -> {
            popup.hide();

        });
        ok.setOnAction(eventonOK);

        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
    }

    public void initialize(URL url, ResourceBundle rb) {
        getTaskListtDataAndSetOnScreen(CallingFromWhichScreen);
        NoRecordText.setText(UtilityClass.getLocalizationFilter("NoRecordFound"));

        searchBar.setPromptText(UtilityClass.getLocalizationFilter("SearchTaskByDescription"));
        searchBar.setFocusTraversable(false);
        
        // Without SelectAll, selection still works one card at a time.
        if (SelectAll != null) {
            // Sets every registered card checkbox to the new value. Each box's own listener then
            // adds or removes its id, so select-all fills idSOfTaskToBedeleted.
            SelectAll.selectedProperty().addListener((observable, oldValue, newValue) -> {
                for (CheckBox taskCheckBox : taskCheckBoxes) {
                    taskCheckBox.setSelected(newValue);
                }
            });
        } else {
            System.out.println("Select All checkbox not found!");
        }

        //<editor-fold defaultstate="collapsed" desc="on SearchBar Type do something">
        searchBar.textProperty().addListener(new ChangeListener<String>() {
            // Non-blank text shows the clear icon. Blank text hides it and reloads the full list,
            // but only when the field is truly empty: typing "  " hides the icon without
            // reloading, while deleting the last character reloads.
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                if (!newValue.trim().isEmpty()) {
                    crossButtonOnSearchBar.setVisible(true);
                } else {
                    crossButtonOnSearchBar.setVisible(false);
                    if (searchBar.getText().length() == 0) {
                        getTaskListtDataAndSetOnScreen(CallingFromWhichScreen);
                    }
                }
            }

        });
        // Enter reloads using the current text. With an empty field, getTaskList takes the branch
        // without a search term.
        searchBar.setOnKeyPressed(event -> {
            if (event.getCode() == KeyCode.ENTER) {
                getTaskListtDataAndSetOnScreen(CallingFromWhichScreen);
            }
        });
    }
    //</editor-fold>

}
