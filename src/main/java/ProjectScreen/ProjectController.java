/*
 * Fetches a page of projects from a web service, turns each JSON record into a ProjectEntity, and
 * lays them out as cards in two columns, each card with handlers that open other screens for its
 * project. Loading runs on a background Task: getProjectList runs off the JavaFX thread, then
 * setProjectDataOnScreen runs from succeeded on the JavaFX thread, and a boolean flag stops a
 * second load from starting while one is running. Typing in the search bar, pressing Enter, the
 * clear button and the search action all reload through getProjectListtDataAndSetOnScreen. Card
 * handlers replace the children of projectAnchorPane, so the card list is gone once another screen
 * opens. delteEntry calls a delete endpoint, shows a popup built in code, and reloads on success.
 */
package ProjectScreen;

import AddTaskScreen.AddTaskController;

import Dashboard.DashboardController;

import Database.DatabaseOffline;

import EditProject.EditProjectController;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import NotesScreen.NotesListController;

import TaskScreen.TaskController;

import RaldeLor.TeamMemberController;

import Utility.UtilityClass;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.Observable;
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
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;

public class ProjectController  implements Initializable {

    @FXML
    AnchorPane projectAnchorPane;
    @FXML
    VBox rightVBox;
    @FXML
    VBox leftVBox;
    @FXML
    TextField searchBar;
    @FXML
    ImageView Loader;
    @FXML
    ImageView deleteButton;
    @FXML
    ImageView crossButtonOnSearchBar;
    @FXML
    Label NoRecordText;
    /**
     * Filled by getProjectList on the worker thread and read by setProjectDataOnScreen on the
     * JavaFX thread; cleared at the start of each fetch, so it holds only the latest result.
     */
    ArrayList<ProjectEntity> projectList = new ArrayList<>();
    /**
     * Static, so every ProjectController instance shares one set, and it lives longer than any
     * single screen.
     */
    public static HashSet<Integer> selectedProjectsIds = new HashSet<>();
    /**
     * When getLogin().getUserId() is null, the request builders below use the DatabaseOffline
     * company and user ids instead of the login's ids.
     */
    LoginController login = new LoginController();
    /**
     * Scratch field for the parse loop; each record gets a new instance, so the list entries are
     * separate objects.
     */
    ProjectEntity projectEntity;

    /**
     * Builds one of four URLs (search text present or not, logged-in or offline ids) and asks for
     * up to 100 records of the given page. If a record fails to parse, the records before it stay
     * in the list. With no network the list stays empty and the screen shows the no-record label.
     */
    public void getProjectList(int page) {
        String urlProjectsList = "";
        try {
            projectList.clear();
            // The search term is sent only when the trimmed text is non-blank, e.g. "  alpha " is
            // sent as q=alpha.
            if (searchBar.getText().trim() != null && searchBar.getText().trim().length() > 0 && !searchBar.getText().trim().equalsIgnoreCase("")) {
                if (login.getLogin().getUserId() == null) {
                    urlProjectsList = UtilityClass.URL + "Project/List?companyId=" + (DatabaseOffline.CompanyIdOffline) + "&pagenumber=" + page + "&records=100&q=" + searchBar.getText().trim() + "&userId=" + (DatabaseOffline.UserIdOffilne) + "&_=1427265308986";
                } else {
                    urlProjectsList = UtilityClass.URL + "Project/List?companyId=" + login.getLogin().getCompanyId() + "&pagenumber=" + page + "&records=100&q=" + searchBar.getText().trim() + "&userId=" + login.getLogin().getUserId() + "&_=1427265308986";
                }

            } else {
                if (login.getLogin().getUserId() == null) {
                    // Without a search term, q is sent empty so the full list is requested.
                    urlProjectsList = UtilityClass.URL + "Project/List?companyId=" + (DatabaseOffline.CompanyIdOffline) + "&pagenumber=" + page + "&records=100&q=&&userId=" + (DatabaseOffline.UserIdOffilne) + "&_=1427265308986";
                } else {
                    urlProjectsList = UtilityClass.URL + "Project/List?companyId=" + (login.getLogin().getCompanyId()) + "&pagenumber=" + page + "&records=100&q=&&userId=" + login.getLogin().getUserId() + "&_=1427265308986";
                }
            }
            URL url = new URL(urlProjectsList);
            // The multi-argument URI constructor quotes characters that are illegal in a URL, so a
            // search for "my project" goes out as q=my%20project. toASCIIString then also
            // percent-encodes non-ASCII letters.
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            urlProjectsList = uri.toASCIIString();
            JSONObject jSONObject = null;
            JSONArray ja = new JSONArray();
            // The request is made only when UtilityClass.network() reports a connection.
            if (UtilityClass.network()) {
                jSONObject = UtilityClass.getJsonObject(urlProjectsList);
                System.out.println("Url of ProjectList: " + urlProjectsList);
                // The response must hold its array under ListProjectResult; a missing key throws
                // JSONException, which the catch below handles.
                ja = jSONObject.getJSONArray("ListProjectResult");
                System.out.println("\nJson length is : " + ja.length());

                // Each field is read with a typed getter, so a missing key or a wrong type ends
                // the loop with a JSONException.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);
                    projectEntity = new ProjectEntity();
                    projectEntity.setChannelId(c.getString("ChannelId"));
                    projectEntity.setChannelName(c.getString("ChannelName"));
                    projectEntity.setClient(c.getString("Client"));
                    projectEntity.setHourlyRate(c.getString("HourlyRate"));
                    projectEntity.setHoursSpent(c.getString("HoursSpent"));
                    projectEntity.setIsBillable(c.getInt("IsBillable"));
                    projectEntity.setIsDelete(c.getString("IsDelete"));
                    projectEntity.setIsEdit(c.getString("IsEdit"));
                    projectEntity.setIsHourly(c.getInt("IsHourly"));
                    projectEntity.setPM(c.getString("PM"));
                    projectEntity.setLocationId(c.getInt("LocationId"));
                    projectEntity.setCurrencyId(c.getString("CurrencyId"));
                    projectEntity.setPlanEndDate(c.getString("PlanEndDate"));
                    projectEntity.setPlanStartDate(c.getString("PlanStartDate"));
                    projectEntity.setProjectAmount(c.getString("ProjectAmount"));
                    projectEntity.setProjectHours(c.getString("ProjectHours"));
                    projectEntity.setProjectId(c.getInt("ProjectId"));
                    projectEntity.setProjectName(c.getString("ProjectName"));
                    projectEntity.setProjectRate(c.getString("ProjectRate"));
                    projectEntity.setProjectStatus(c.getString("ProjectStatus"));
                    projectEntity.setStatusId(c.getInt("StatusId"));
                    projectEntity.setTeam(c.getString("Team"));
                    projectEntity.setTotalHours(c.getString("TotalHours"));
                    projectEntity.setTotalRecords(c.getLong("TotalRecords"));
                    projectEntity.setIsAddTask(c.getString("IsAddTask"));
                    projectEntity.setIsAddTeam(c.getString("IsAddTeam"));
                    projectEntity.setIsAssociateClient(c.getString("IsAssociateClient"));

                    projectList.add(projectEntity);

                }
            }
        } catch (JSONException | MalformedURLException | URISyntaxException e) {
            // Errors are only printed; the Task still succeeds, and the screen shows whatever the
            // list holds.
            System.out.println("Project List:" + e);
        }

    }

    /**
     * Must run on the JavaFX thread because it changes the scene graph. It clears both columns
     * first, so a reload replaces the cards instead of adding to them. It then loads one card from
     * FXML per project and fills it.
     */
    public void setProjectDataOnScreen() throws IOException {
        leftVBox.getChildren().clear();
        rightVBox.getChildren().clear();
        if (projectList.isEmpty()) {
            NoRecordText.setVisible(true);
        } else {
            NoRecordText.setVisible(false);
        }
        for (ProjectEntity projectList1 : projectList) {
            // A new loader per card, because each card needs its own node tree and its own
            // namespace of fx:id entries.
            FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/TorleLin/CardsForProjectScreen.fxml"));
            AnchorPane anchorPaneOfCard = (AnchorPane) loaderx.load();
            loaderx.getController();

            Label projectId = new Label();
            // Looks up nodes by their fx:id in the card's FXML; if an id is absent, get returns
            // null and the setText call below throws NullPointerException.
            Label projectName = ((Label) loaderx.getNamespace().get("projectName"));
            Label projectManager = ((Label) loaderx.getNamespace().get("projectManager"));
            Label totalHours = ((Label) loaderx.getNamespace().get("totalHours"));
            Label client = ((Label) loaderx.getNamespace().get("client"));
            Label channel = ((Label) loaderx.getNamespace().get("channel"));
            Label hoursSpent = ((Label) loaderx.getNamespace().get("hoursSpent"));
            Label perHoursRate = ((Label) loaderx.getNamespace().get("perHoursRate"));
            Label startAndEndDate = ((Label) loaderx.getNamespace().get("startAndEndDate"));
            ImageView crossButton = (ImageView) loaderx.getNamespace().get("crossButton");
            ImageView dotsMenu = (ImageView) loaderx.getNamespace().get("dotsMenu");
            HBox taskListHBox = (HBox) loaderx.getNamespace().get("taskListHBox");
            HBox notesHBox = (HBox) loaderx.getNamespace().get("notesHBox");
            HBox teamMemBerHBox = (HBox) loaderx.getNamespace().get("teamMemBerHBox");
            HBox editHBox = (HBox) loaderx.getNamespace().get("editHBox");
            HBox addTaskHBox = (HBox) loaderx.getNamespace().get("addTaskHBox");
            VBox sideListing = (VBox) loaderx.getNamespace().get("sideListing");

            projectName.setText(projectList1.getProjectName().trim());
            // Only an exactly empty string shows the placeholder; a value of spaces is not equal
            // to "", so it is trimmed and shown as blank.
            if (projectList1.getPM().equals("")) {
                projectManager.setText("No Manager");
            } else {
                projectManager.setText(projectList1.getPM().trim());
            }
            totalHours.setText(projectList1.getTotalHours());
            projectId.setText(String.valueOf(projectList1.getProjectId()));
            if (projectList1.getClient().equals("")) {
                client.setText("No Client");
            } else {
                client.setText(projectList1.getClient());
            }
            channel.setText(projectList1.getChannelName());
            hoursSpent.setText(projectList1.getHoursSpent());
            perHoursRate.setText(projectList1.getHourlyRate());
            // Joins the two plan dates with a hyphen: values A and B show as A-B.
            startAndEndDate.setText(projectList1.getPlanStartDate() + "-" + projectList1.getPlanEndDate());
            // Margins are top 5, right 5, bottom 10, left 5.
            VBox.setMargin(anchorPaneOfCard, new Insets(5, 5, 10, 5));
            // The bottom border is 4 px wide in its own color, while the other three sides are 1
            // px grey.
            anchorPaneOfCard.setStyle("-fx-effect : dropshadow(three-pass-box, black, 3, 0, 0, 0) ;"
                    + "-fx-background-color:white ;-fx-border-radius:0;-fx-border-width: 1 1 4 1;-fx-border-color:  #999999  #999999 #37aa94  #999999;");

            // cards alternate between the left and right columns
            if (projectList.indexOf(projectList1) % 2 == 0) {
                // Indexes 0, 2, 4 go to leftVBox and 1, 3 to rightVBox, so five projects give
                // three cards on the left and two on the right.
                leftVBox.getChildren().add(anchorPaneOfCard);
            } else {
                rightVBox.getChildren().add(anchorPaneOfCard);
            }
            // Each lambda captures projectList1 from its own loop pass, so every card opens the
            // project shown on it.
            taskListHBox.setOnMouseClicked((MouseEvent event) -> {

                try {
                    System.err.println("-------------taskListHBox---------------");
                    projectAnchorPane.getChildren().clear();
                    FXMLLoader loadeartaskList = new FXMLLoader();
                    // The controller is set in code before load, so Task.fxml must not name an
                    // fx:controller of its own; FXMLLoader fails the load if both are given.
                    loadeartaskList.setController(new TaskController("taskList", projectList1));
                    loadeartaskList.setLocation(getClass().getResource("/TaskScreen/Task.fxml"));
                    AnchorPane anchorPaneOftaskList = (AnchorPane) loadeartaskList.load();
                    projectAnchorPane.getChildren().setAll(anchorPaneOftaskList);

                } catch (IOException ex) {
                    Logger.getLogger(ProjectController.class.getName()).log(Level.SEVERE, null, ex);
                }

            });
            // setAll on its own replaces the children, so this ends the same as the handlers that
            // clear first.
            notesHBox.setOnMouseClicked((MouseEvent event) -> {
                try {
                    System.err.println("-------------notesHBox---------------");
                    FXMLLoader loadeartaskList = new FXMLLoader();
                    loadeartaskList.setController(new NotesListController(projectList1));
                    loadeartaskList.setLocation(getClass().getResource("/NotesScreen/NotesList.fxml"));
                    AnchorPane anchorPaneOftaskList = (AnchorPane) loadeartaskList.load();
                    projectAnchorPane.getChildren().setAll(anchorPaneOftaskList);

                } catch (IOException ex) {
                    Logger.getLogger(ProjectController.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            // The team member screen gets the same project object and takes over the whole
            // projectAnchorPane.
            teamMemBerHBox.setOnMouseClicked((MouseEvent event) -> {
                System.err.println("-------------teamMemBerHBox---------------");
                try {
                    projectAnchorPane.getChildren().clear();
                    FXMLLoader loadeartaskList = new FXMLLoader();
                    loadeartaskList.setController(new TeamMemberController(projectList1));
                    loadeartaskList.setLocation(getClass().getResource("/RaldeLor/TeamMember.fxml"));
                    AnchorPane anchorPaneOftaskList = (AnchorPane) loadeartaskList.load();
                    projectAnchorPane.getChildren().setAll(anchorPaneOftaskList);

                } catch (IOException ex) {
                    Logger.getLogger(ProjectController.class.getName()).log(Level.SEVERE, null, ex);
                }

            });
            // The edit and add-task cards go through openInPlace with a controller built for this
            // card's project.
            editHBox.setOnMouseClicked((MouseEvent event) -> openInPlace("/EditProject/EditProject.fxml", new EditProjectController(projectList1)));
            addTaskHBox.setOnMouseClicked((MouseEvent event) -> openInPlace("/AddTaskScreen/AddTask.fxml", new AddTaskController(projectList1)));
        }
    }

    /** Shows a screen whose controller takes the project (edit project, add task) in place of the project list. */
    void openInPlace(String fxml, Object controller) {
        try {
            FXMLLoader loader = new FXMLLoader(getClass().getResource(fxml));
            loader.setController(controller);
            // The root is cast only to Node, so any FXML root type is accepted; if the load fails,
            // the error is logged and the card list stays.
            projectAnchorPane.getChildren().setAll((Node) loader.load());
        } catch (IOException ex) {
            Logger.getLogger(ProjectController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Clearing the text fires the listener installed in initialize, which hides this button and
     * reloads the full list.
     */
    public void crossButtonOnSearchBar() {
        if (!(searchBar.getText().equals(""))) {
            searchBar.setText("");
        }
    }

    /**
     * Read and written only on the JavaFX thread: in the entry method and in succeeded and failed,
     * which the Task runs on that thread.
     */
    boolean isClickgetProjectListtDataAndSetOnScreen = true;

    /**
     * A call made while a load is running is ignored, so a search entered during a load waits for
     * the next trigger.
     */
    public void getProjectListtDataAndSetOnScreen() {
        if (isClickgetProjectListtDataAndSetOnScreen) {
            isClickgetProjectListtDataAndSetOnScreen = false;
            Loader.setVisible(true);
            // call runs on the new thread; succeeded and failed are delivered on the JavaFX
            // thread, where touching the nodes is allowed.
            Task<Void> panelTask = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    // Always fetches page 1.
                    getProjectList(1);
                    return null;
                }

                @Override
                protected void succeeded() {
                    try {
                        setProjectDataOnScreen();
                    } catch (IOException ex) {
                        Logger.getLogger(ProjectController.class.getName()).log(Level.SEVERE, null, ex);
                    } finally {
                        Loader.setVisible(false);
                        isClickgetProjectListtDataAndSetOnScreen = true;
                    }
                }

                // Reached when call throws an exception that getProjectList does not catch; the
                // cards already shown stay as they were.
                @Override
                protected void failed() {
                    Loader.setVisible(false);
                    isClickgetProjectListtDataAndSetOnScreen = true;
                }
            };
            // A plain thread per load; the Task object makes sure the completion callbacks run on
            // the JavaFX thread.
            Thread thread = new Thread(panelTask);
            thread.start();
        }
    }

    /**
     * Puts the given id into the deletedIDs parameter. The single-argument URI constructor does no
     * quoting, so the id must already be legal in a URI, or URISyntaxException reaches the caller.
     * An IOException from the request is swallowed, and no popup appears.
     */
    private void delteEntry(String userId) throws JSONException, URISyntaxException {
        try {
            URI uri;
            if (login.getLogin().getUserId() == null) {
                uri = new URI(UtilityClass.URL + "Common/Delete?modifiedBy=" + DatabaseOffline.UserIdOffilne + "&tableName=TALYGEN_project&primaryColumnName=project_id&deletedIDs=" + userId + "&companyID=" + DatabaseOffline.CompanyIdOffline + "&updateStatus=DELETED&_=1424932772235");
            } else {
                uri = new URI(UtilityClass.URL + "Common/Delete?modifiedBy=" + login.getLogin().getUserId() + "&tableName=TALYGEN_project&primaryColumnName=project_id&deletedIDs=" + userId + "&companyID=" + login.getLogin().getCompanyId() + "&updateStatus=DELETED&_=1424932772235");

            }
            URL url = uri.toURL();
            StringBuffer response = UtilityClass.deleteFromURL(url);
            String res = String.valueOf(response);
            // Any response text that contains "success" counts as deleted.
            if (res.contains("success")) {
                System.err.println("-----deleted-----------");
                CallTheCustomPopUp("Project SuccessFully Deleted..");
                // The reload goes through the flag, so it is skipped if a load is already running.
                getProjectListtDataAndSetOnScreen();
            } else {
                System.err.println("------not deleted----------");
                CallTheCustomPopUp("Error in deleting Project..");
            }

        } catch (IOException ex) {
        }

    }

    /**
     * Builds the dialog in code with fixed pixel positions: a 930 x 747 label at opacity 0.2
     * behind a 368 x 208 white pane placed at 286, 269. The popup is placed at TimerStage's
     * top-left corner and is hidden by the OK button, the cross image, or any change in that
     * stage's focus.
     */
    public void CallTheCustomPopUp(String Message) {

        Popup popup = new Popup();
        Label label = new Label();
        Label labelForMsg = new Label(Message);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();
        ImageView imageForTalygen = new ImageView();
        // A path with no scheme is resolved against the classpath; if the image cannot be found,
        // the constructor throws IllegalArgumentException.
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
        // The button caption comes from UtilityClass.getLocalizationFilter, like the search
        // prompt.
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
        // the translucent label dims the window behind the dialog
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

        EventHandler<ActionEvent> eventonOK = new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                popup.hide();

            }
        };
        imageViewCross.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                popup.hide();

            }
        });

        ok.setOnAction(eventonOK);

        // DashboardController.TimerStage must already be set, or this call throws
        // NullPointerException.
        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
        // Fires whenever the stage gains or loses focus, so moving to another window also closes
        // the popup.
        DashboardController.TimerStage.focusedProperty().addListener((Observable observable) -> {
            popup.hide();
        });

    }

    /**
     * Only non-blank text triggers a reload here; an empty bar reloads through the text listener
     * instead.
     */
    public void ActionOnSearchButton() {
        if (!searchBar.getText().trim().equals("")) {
            getProjectListtDataAndSetOnScreen();
        }
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Starts the first load before the listeners below are attached, so the cards show without
        // any input.
        getProjectListtDataAndSetOnScreen();
        searchBar.setPromptText(UtilityClass.getLocalizationFilter("SearchByProjectName"));
        searchBar.setFocusTraversable(false);
        // The text is normally empty at this point, so the listener is attached; text set by the
        // FXML would skip it.
        if (searchBar.getText().trim().isEmpty()) {
            searchBar.textProperty().addListener(new ChangeListener<String>() {
                @Override
                public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                    // Non-blank text shows the clear button. The list is reloaded only when the
                    // text becomes fully empty: going from "ab" to "" reloads, while " " only
                    // hides the button.
                    if (!newValue.trim().isEmpty()) {
                        crossButtonOnSearchBar.setVisible(true);

                    } else {
                        crossButtonOnSearchBar.setVisible(false);
                        if (searchBar.getText().length() == 0) {
                            getProjectListtDataAndSetOnScreen();
                        }

                    }
                }
            });
        }
        // Enter reloads with the current text; blank text after trimming fetches the full list.
        searchBar.setOnKeyPressed((KeyEvent event) -> {
            if (event.getCode() == KeyCode.ENTER) {
                {
                    getProjectListtDataAndSetOnScreen();
                }
            }
        });

    }
}
