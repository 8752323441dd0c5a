/*
 * Backs a project's notes screen: it fetches that project's notes from a web service, shows each
 * note as a card in two columns, and lets the user search, add, and delete notes. Network and
 * delete calls run on background threads started from JavaFX Tasks, and the screen is rebuilt
 * afterwards in succeeded() on the FX thread. getNotesList fills ProjectsNotesList, and
 * setNotesListOnScreen turns that list into cards, so the two must run in that order. Card
 * checkboxes record selected note ids in idSOfNotesToBedeleted, which the bulk delete action
 * reads. A boolean flag stops a second list load from starting while one is still running.
 */
package NotesScreen;

import Dashboard.DashboardController;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import AllaTor.AddNotesController;

import ProjectScreen.ProjectController;
import ProjectScreen.ProjectEntity;

import Utility.UtilityClass;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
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
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;

public final class NotesListController implements Initializable {

    @FXML
    Label topLabel;
    @FXML
    AnchorPane NotesListScreen, noRecordAnchorpane;
    @FXML
    ImageView Loader, searchButton, AddNotesButton, deleteButton, crossButtonOnSearchBar;
    @FXML
    TextField searchBar;
    @FXML
    VBox leftVBox, rightVBox;
    @FXML
    ScrollPane NotesScrollpane;

    /**
     * Notes from the most recent fetch. It is cleared and refilled on a background thread, then
     * read on the FX thread to build the cards.
     */
    ArrayList<NoteEntity> ProjectsNotesList = new ArrayList<>();
    /**
     * Ids of notes whose card checkbox is ticked, kept as strings so they can be put straight into
     * the delete URL. It is reset on every rebuild because the old checkboxes are thrown away.
     */
    ArrayList<String> idSOfNotesToBedeleted = new ArrayList<>();
    NoteEntity noteEntity;
    LoginController login = new LoginController();
    ProjectEntity projectList1;
    /**
     * True when no list load is in progress. getNotesAndSetNotesOnScren sets it to false when a
     * load starts and back to true when the load ends, whether it succeeded or failed.
     */
    boolean isClickgetNotesAndSetNotesOnScren = true;

    /**
     * With only this constructor, the controller has to be handed to its FXMLLoader as an
     * instance. FXMLLoader's default way of creating a controller needs a no-argument constructor.
     */
    public NotesListController(ProjectEntity  projectList1) {
        this.projectList1 = projectList1;
    }
    
    /**
     * Only searches when the bar holds at least one character. Whitespace alone, such as " ",
     * still passes the check and is sent as the query.
     */
    public void ActionOnSearchButton() throws IOException {
        System.err.println("------ActionOnSearchButton-------");
        if (searchBar.getText() != null && searchBar.getText().length() > 0 && !searchBar.getText().equalsIgnoreCase("")) {
            getNotesAndSetNotesOnScren();
        }
    }

    /**
     * Swaps this screen's content for the project screen. That view is loaded with the static
     * FXMLLoader.load, so its controller comes from the FXML file.
     */
    public void ActionOnBackButton() throws IOException
    {
        System.err.println("---ActionOnBackButton------");
        NotesListScreen.getChildren().clear();
        Node node = FXMLLoader.load(getClass().getResource("/ProjectScreen/project.fxml"));
        NotesListScreen.getChildren().setAll(node);
    }
    /**
     * Clearing the text fires the search bar listener added in initialize, which sees an empty
     * value and starts a reload. The explicit call on the next line then finds the flag already
     * false and does nothing, so only one reload runs.
     */
    public void crossButtonOnSearchBar()
    {
        if(!searchBar.getText().equals(""))
        {
        searchBar.setText("");
        getNotesAndSetNotesOnScren();
        }
    }
    /**
     * When the network check fails, the method returns without leaving the screen. Otherwise a new
     * thread shows the loader, waits two seconds, and then replaces the content with the add-note
     * view on the FX thread.
     */
    public void ActionOnAddNotesButton() throws IOException
    {
        boolean isClick = false;
         System.err.println("---ActionOnAddNotesButton---");
        if (isClick == false) {
            isClick = true;
            if (!UtilityClass.network()) {
                UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
                return;
            }
            System.err.println("Project Management Icon is clicked : __________");
            new Thread(() -> {

                try {
                    Platform.runLater(() -> Loader.setVisible(true));
                    Thread.sleep(2000);

                } catch (InterruptedException e) {
                    System.err.println(e);
                } finally {

                    Platform.runLater(() -> {

                        try {
                            NotesListScreen.getChildren().clear();
                            FXMLLoader loadeartaskList;
                            loadeartaskList = new FXMLLoader();
                            // The add-note controller is given the current project, which is why
                            // the FXML is loaded through an instance rather than the static load
                            // method.
                            loadeartaskList.setController(new AddNotesController(projectList1));
                            loadeartaskList.setLocation(getClass().getResource("/AllaTor/AddNotes.fxml"));

                            AnchorPane anchorPaneOftaskList;
                            anchorPaneOftaskList = (AnchorPane) loadeartaskList.load();

                            NotesListScreen.getChildren().setAll(anchorPaneOftaskList);

                        } catch (IOException e) {
                        }

                    });
                }
            }).start();
        }
    }
    
    /**
     * Builds the list URL and downloads the JSON. Each element of ListNotesInProjectResult becomes
     * a NoteEntity appended to ProjectsNotesList. The list is cleared first, so when the network
     * is unavailable it stays empty and the screen shows the no-record pane.
     */
    public void getNotesList(int page) {
        String urlNotesList = "";
        try {
            ProjectsNotesList.clear();
            if (searchBar.getText() != null && searchBar.getText().length() > 0 && !searchBar.getText().equalsIgnoreCase("")) {
                // A search asks for up to 100 records and puts the search text in q. The plain
                // listing below asks for 10 records with an empty q and taskId 0.
                urlNotesList = UtilityClass.URL + "ProjectNotes/List?companyId=" + login.getLogin().getCompanyId() + "&pagenumber=" + page + "&records=100&q=" + searchBar.getText() + "&userId=" + login.getLogin().getUserId() + "&projectId=" + projectList1.getProjectId() + "&ContainerName=" + login.getLogin().getContainerName() + "&isPublic=true&_=1427428623256";
            } else {
                System.out.println("TEst12");
                urlNotesList = UtilityClass.URL + "ProjectNotes/List?companyId=" + login.getLogin().getCompanyId() + "&pagenumber=" + page + "&records=10&q=&userId=" + login.getLogin().getUserId() + "&projectId=" + projectList1.getProjectId() + "&taskId=" + 0 + "&ContainerName=" + login.getLogin().getContainerName() + "&isPublic=true&_=1427428623256";
            }
            URL url = new URL(urlNotesList);
            // The multi-argument URI constructor quotes characters that are not legal in a URL,
            // and toASCIIString escapes non-ASCII characters. For example, the search text "my
            // note" is sent as q=my%20note.
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            urlNotesList = uri.toASCIIString();
            System.out.println("API " + urlNotesList);
            JSONObject jSONObject = null;
            JSONArray ja = new JSONArray();

            // Any JSON key that is missing or of the wrong type throws JSONException and stops the
            // loop. Notes parsed before that point stay in the list.
            if (UtilityClass.network()) {
                jSONObject = UtilityClass.getJsonObject(urlNotesList);
                ja = jSONObject.getJSONArray("ListNotesInProjectResult");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);
                    noteEntity = new NoteEntity();

                    noteEntity.setCreatedAt(c.getString(("Createdat")));

                    noteEntity.setCreatedBy(c.getString(("CreatedBy")));

                    noteEntity.setStatusId(c.getInt(("StatusId")));

                    noteEntity.setPublic(c.getBoolean(("IsPublic")));

                    noteEntity.setNoteContent(c.getString(("NoteContent")));

                    noteEntity.setNoteId(c.getInt(("NoteId")));

                    noteEntity.setPostedBy(c.getString(("PostedBy")));

                    noteEntity.setProjectId(c.getInt(("ProjectId")));

                    noteEntity.setUserImagePath(c.getString(("UserImagePath")));

                    noteEntity.setUserTypeName(c.getString(("UserTypeName")));

                    noteEntity.setTaskName(c.getString(("TaskName")));

                    noteEntity.setProjectName(c.getString("PROJECTNAME"));
                    ProjectsNotesList.add(noteEntity);
                    System.out.println("Arlo--> ProjectId->" + noteEntity.getProjectId());

                }
            }

        } catch (JSONException | MalformedURLException | URISyntaxException e) {
            System.out.println("Exception " + e);
        }
    }
     /**
      * Must run on the FX thread because it changes live nodes. Every caller in this class invokes
      * it from a Task's succeeded method.
      */
     public void setNotesListOnScreen() throws IOException {

        if (ProjectsNotesList.isEmpty()) {

            noRecordAnchorpane.setVisible(true);
            NotesScrollpane.setVisible(false);
        } else {
            noRecordAnchorpane.setVisible(false);
            NotesScrollpane.setVisible(true);
        }
        leftVBox.getChildren().clear();;
        rightVBox.getChildren().clear();
        idSOfNotesToBedeleted.clear();
        // Each note loads a fresh NotesCards.fxml, and its controls are looked up by fx:id in the
        // loader namespace.
        for (NoteEntity ProjectsNotesList1 : ProjectsNotesList) {

            FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/NotesCards/NotesCards.fxml"));
            AnchorPane anchorPaneOfCard = (AnchorPane) loaderx.load();
            loaderx.getController();

            CheckBox projectCheckBox = (CheckBox) loaderx.getNamespace().get("projectCheckBox");
            Label createdByValue = (Label) loaderx.getNamespace().get("createdByValue");
            Label dateValue = (Label) loaderx.getNamespace().get("dateValue");
            TextArea noteTextArea = (TextArea) loaderx.getNamespace().get("noteTextArea");
            HBox deleteHBox = (HBox) loaderx.getNamespace().get("deleteHBox");

            projectCheckBox.setText("Project :  " + ProjectsNotesList1.getProjectName());
            createdByValue.setText(ProjectsNotesList1.getPostedBy());
            dateValue.setText(ProjectsNotesList1.getCreatedAt());
            noteTextArea.setText(ProjectsNotesList1.getNoteContent());
            VBox.setMargin(anchorPaneOfCard, new Insets(5, 5, 10, 5));
            anchorPaneOfCard.setStyle("-fx-effect : dropshadow(three-pass-box, black, 3, 0, 0, 0) ;"
                    + "-fx-background-color:white ;"
                    + "-fx-border-radius:0;"
                    + "-fx-border-width: 1 1 4 1;"
                    + "-fx-border-color:  #999999  #999999 #37aa94  #999999;");
            // Cards alternate between columns by position. Index 0 goes left, 1 right, 2 left, and
            // so on.
            if (ProjectsNotesList.indexOf(ProjectsNotesList1) % 2 == 0) {
                leftVBox.getChildren().add(anchorPaneOfCard);
            } else {
                rightVBox.getChildren().add(anchorPaneOfCard);
            }
            // The listener captures this card's note, so ticking adds that note's id and unticking
            // removes the same string.
            projectCheckBox.selectedProperty().addListener(new ChangeListener<Boolean>() {

                @Override
                public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                    if (newValue == true) {
                        idSOfNotesToBedeleted.add(String.valueOf(ProjectsNotesList1.getNoteId()));
                    } else {
                        idSOfNotesToBedeleted.remove(String.valueOf(ProjectsNotesList1.getNoteId()));
                    }
                }
            });

            // Deletes just this card's note on a background thread, then fetches page 1 again. The
            // cards are rebuilt afterwards in succeeded on the FX thread.
            deleteHBox.setOnMouseClicked((MouseEvent event) -> {

                System.err.println("-------------deleteHBox---------------");
                Task<Void> panelTask = new Task<Void>() {

                    @Override
                    protected Void call() throws Exception {
                        Platform.runLater(() -> Loader.setVisible(true));
                        delteEntry(String.valueOf(ProjectsNotesList1.getNoteId()));
                        getNotesList(1);
                        return null;
                    }

                    @Override
                    protected void succeeded() {

                        try {

                            setNotesListOnScreen();

                            Loader.setVisible(false);

                        } catch (IOException ex) {
                            Logger.getLogger(ProjectController.class.getName()).log(Level.SEVERE, null, ex);
                        }

                    }
                };

                Thread thread = new Thread(panelTask);
                thread.start();

            });
        }

    }
    /**
     * Starts a background load of page 1 unless one is already running. A call made during a load
     * is dropped rather than queued.
     */
    public void getNotesAndSetNotesOnScren()
    {
        if(isClickgetNotesAndSetNotesOnScren)
        {
            isClickgetNotesAndSetNotesOnScren=false;
            Task<Void> panelTask = new Task<Void>() {
        
                @Override
                protected Void call() throws Exception { 
                 
                   // The no-record pane is hidden while the loader spins, and setNotesListOnScreen
                   // decides again whether to show it.
                   Platform.runLater(() -> {
                       noRecordAnchorpane.setVisible(false);
                       Loader.setVisible(true);
                   });
                   getNotesList(1);
                   return null;
                }

                @Override
                protected void succeeded() {

                   try {

                     setNotesListOnScreen();

                    } catch (IOException ex) {
                      Logger.getLogger(ProjectController.class.getName()).log(Level.SEVERE, null, ex);
                    } finally {
                      Loader.setVisible(false);
                      isClickgetNotesAndSetNotesOnScren=true;
                    }

                }

                @Override
                protected void failed() {
                    Loader.setVisible(false);
                    isClickgetNotesAndSetNotesOnScren=true;
                }
            };

            Thread thread = new Thread(panelTask);
            thread.start();
        
        }
        
    
    }
    /**
     * The single-argument URI constructor does not escape anything, so the id must already be
     * URL-safe. Ids come from getNoteId and are digits. Any exception is printed and swallowed, so
     * the list refresh that follows simply still shows the note.
     */
    private void delteEntry(String notesId) {

        try {
            URI uri = new URI(UtilityClass.URL + "Common/Delete?modifiedBy=" + login.getLogin().getUserId() + "&tableName=TALYGEN_notes&primaryColumnName=note_id&deletedIDs=" + notesId + "&companyID=" + login.getLogin().getCompanyId() + "&leadId=" + 1 + "&updateStatus=DELETED&_=1424932772235");

            URL url = uri.toURL();
            UtilityClass.deleteFromURL(url);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * With at least one note ticked, each selected id is deleted in turn on a background thread,
     * then the list is fetched and rebuilt. With none ticked, a popup shows the localized message
     * instead.
     */
    public void ActionOfDeleteIcon()
    {
        System.err.println("need to add popUp...Do you really wants to delete these records");
            if (!idSOfNotesToBedeleted.isEmpty()) {
                Task<Void> panelTask = new Task<Void>() {

                    @Override
                    protected Void call() throws Exception {
                        Platform.runLater(() -> Loader.setVisible(true));
                        for (int i = 0; i < idSOfNotesToBedeleted.size(); i++) {
                            delteEntry(idSOfNotesToBedeleted.get(i));

                        }
                        getNotesList(1);
                        return null;
                    }

                    @Override
                    protected void succeeded() {

                        try {

                            setNotesListOnScreen();
                            // Selections are cleared after the rebuild so ids of deleted notes do
                            // not linger.
                            idSOfNotesToBedeleted.clear();
                            Loader.setVisible(false);

                        } catch (IOException ex) {
                            Logger.getLogger(ProjectController.class.getName()).log(Level.SEVERE, null, ex);
                        }

                    }
                };

                Thread thread = new Thread(panelTask);
                thread.start();

            } else {
                CallTheCustomPopUp(UtilityClass.getLocalizationFilter("selectatleastonerecord"));

                System.err.println("did not selected any Note for deleting");
            }
        
    }
    /**
     * Builds a modal-looking dialog. A 930 by 747 label at 0.2 opacity shades the window, and a
     * 368 by 208 white pane holding the message, a header bar, an OK button and a close icon sits
     * at offset 286, 269.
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
        imageForTalygen.setLayoutX(4.0);
        imageForTalygen.setLayoutY(13.0);
        imageViewCross.setFitWidth(12.0);
        imageViewCross.setFitHeight(11.0);
        imageViewCross.setLayoutX(341.0);
        imageViewCross.setLayoutY(13.0);
        imageViewCross.setStyle("-fx-cursor: HAND;");
        ok.setMinWidth(93.0);
        ok.setMinHeight(30.0);
        ok.setLayoutX(140.0);
        ok.setLayoutY(162.0);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244.0);
        labelForMsg.setPrefHeight(71.0);
        labelForMsg.setLayoutX(86.0);
        labelForMsg.setLayoutY(67.0);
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
        EventHandler<ActionEvent> eventonOK = (ActionEvent event) -> {
            popup.hide();
        };
        imageViewCross.setOnMouseClicked((MouseEvent event) -> {
            popup.hide();
        });
        ok.setOnAction(eventonOK);
        // The popup is placed at the top-left corner of the stage held in
        // DashboardController.TimerStage, so the fixed offsets above are measured from that
        // corner.
        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
        // Any change to the stage's focus state invalidates the property and hides the popup, as
        // do the OK button and the close icon.
        DashboardController.TimerStage.focusedProperty().addListener((InvalidationListener) (Observable observable) -> {

            popup.hide();
        });

    }
    /**
     * Sets the localized label and prompt texts and starts the first load. It then watches the
     * search text so the clear icon shows only while the text is non-blank.
     */
    public void initialize(URL url, ResourceBundle rb) {

        topLabel.setText(UtilityClass.getLocalizationFilter("topLabel"));
        searchBar.setPromptText(UtilityClass.getLocalizationFilter("SearchNoteByDescription"));

        getNotesAndSetNotesOnScren();
         searchBar.setFocusTraversable(false);
            
        if (searchBar.getText().trim().isEmpty()) {
             searchBar.textProperty().addListener(new ChangeListener<String>() {

                @Override
                public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {

                    if (!newValue.trim().isEmpty()) {
                   
                           crossButtonOnSearchBar.setVisible(true);
                    } else {
                        crossButtonOnSearchBar.setVisible(false);
                        // A reload happens only when the text is truly empty. Text made only of
                        // spaces hides the icon but keeps the current results.
                        if(searchBar.getText().length()==0)
                        {
                            getNotesAndSetNotesOnScren(); 
                        }
                        
                    }
                }
            });
        }
    }    
    
}
