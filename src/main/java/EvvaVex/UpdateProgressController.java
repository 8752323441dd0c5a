/*
 * Lets the user record progress on a to-do task: a slider sets the percentage, a required text
 * area holds the comment, and Save posts both with the task and user ids to the
 * Project/SaveTaskLog service. The entity given to the constructor supplies the task id, tracked
 * seconds and stored progress that initialize shows. SaveButtonAction posts on a worker thread,
 * which stores the reply in the shared result field, and Task.succeeded handles that reply on the
 * FX thread. Outcomes appear through CallTheCustomPopUp, which layers an overlay onto the
 * outermost AnchorPane above this screen.
 */
package EvvaVex;

import Database.DatabaseOffline;

import Entity.ToDoListEntity;

import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import Utility.UtilityClass;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

/**
 * FXML Controller class
 *
 */
public class UpdateProgressController implements Initializable {

    @FXML
    AnchorPane UpdateProgressScreen;
    @FXML
    TextArea comment;
    @FXML
    Slider slider;
    @FXML
    ImageView Loader;
    @FXML
    Label timeTracked, progress, updateProgress, timeTrackedLabel, setPercentage, commentLabel;
    @FXML
    Button cancel, save;
    /**
     * Replaced by the constructor argument; read by initialize and by the background save task.
     */
    ToDoListEntity todoEntity = new ToDoListEntity();
    /**
     * Raw server reply, written by the worker thread in call and read in succeeded on the FX
     * thread.
     */
    String result;
    LoginController login = new LoginController();
    /**
     * Red asterisk attached to the comment label in initialize to mark the comment as required.
     */
    Text comments = new Text("*");

    /**
     * With no no-argument constructor, FXMLLoader's default controller creation cannot build this
     * class, so the caller creates it with the chosen entity and gives it to the loader.
     */
    public UpdateProgressController(ToDoListEntity todoEntityFromPreviousScreen) {
        this.todoEntity = todoEntityFromPreviousScreen;
    }

    /**
     * Only hides the screen; its nodes stay in the scene graph.
     */
    public void CancelButton() throws IOException {
        System.err.println("--------------CancelButton-----------------");
        UpdateProgressScreen.setVisible(false);
    }

    /**
     * A blank or whitespace-only comment stops the save with a localized popup and sends nothing.
     */
    public void SaveButtonAction() throws MalformedURLException {

        if ((comment.getText().trim().isEmpty())) {
            String msg = UtilityClass.getLocalizationFilter("Commentismandatory");
            CallTheCustomPopUp(msg);
        } else {
            Loader.setVisible(true);
            // The slider and text area are read here on the FX thread and captured as finals, so
            // the background task never touches the controls.
            final double progressValue = slider.getValue();
            final String commentText = comment.getText();
            Task<Void> panelTask = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    // Built outside the try, so a malformed base URL throws from call and fails
                    // the task, and succeeded is not run.
                    URI uri = new URI(UtilityClass.URL + "Project/SaveTaskLog");
                    URL url = uri.toURL();
                    // Failures inside this try are printed and swallowed, so call returns
                    // normally, result keeps its previous value and succeeded still runs.
                    try {
                        JSONObject object = new JSONObject();
                        object.put("logId", "0");
                        object.put("taskId", todoEntity.getTASK_ID());
                        object.put("progress", progressValue);
                        object.put("comment", commentText);
                        // Uses the offline id held by DatabaseOffline when the login has no user
                        // id.
                        if (login.getLogin().getUserId() == null) {
                            object.put("userId", DatabaseOffline.UserIdOffilne);
                        } else {
                            object.put("userId", login.getLogin().getUserId());
                        }
                        object.put("statusId", "1001");
                        System.err.println("json----- " + object.toString());
                        result = UtilityClass.postUrl(object, url);
                    } catch (Exception e1) {
                        System.out.println("Exception " + e1);
                    }
                    return null;
                }

                // Runs on the JavaFX application thread after call returns, so it may update the
                // UI directly.
                protected void succeeded() {
                    // A null, empty, "0" or "-1" reply counts as failure and shows a plain Warning
                    // popup; any other reply counts as saved.
                    if (result == null || result.equalsIgnoreCase("") || result.equalsIgnoreCase("0") || result.equalsIgnoreCase("-1")) {
                        String msg = "Warning";
                        CallTheCustomPopUp(msg);
                    } else {
                        String msg = UtilityClass.getLocalizationFilter("TaskSuccessfullyUpdated");
                        CallTheCustomPopUp(msg);
                        try {
                            // The popup sits in the outermost AnchorPane, not in this screen, so
                            // clearing these children leaves it showing while the to-do list view
                            // replaces the form.
                            UpdateProgressScreen.getChildren().clear();
                            Node node = null;
                            node = (Node) FXMLLoader.load(this.getClass().getResource(("/SolvaNo/ToDoList.fxml")));

                            UpdateProgressScreen.getChildren().setAll(node);

                        } catch (IOException ex) {
                            Logger.getLogger(UpdateProgressController.class.getName()).log(Level.SEVERE, null, ex);
                        }

                        Loader.setVisible(false);
                    }

                }
            };
            // A new thread is started for each Save press that passes validation.
            Thread thread = new Thread(panelTask);
            thread.start();
        }
    }

    /**
     * Splits a seconds count into zero-padded fields, with hours not wrapped at 24. For 3725:
     * 3725/3600 = 1, (3725%3600)/60 = 125/60 = 2, 3725%60 = 5, giving "01:02:05"; 90000 gives
     * "25:00:00".
     */
    public static String secondsToHHMMSS(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
    }

    /**
     * Builds a modal-looking message box in code: a large translucent black label dims the view
     * behind a white 368 by 208 box holding a dark header bar, logo, close icon, wrapped message
     * and localized OK button.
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

        imageForTalygen.setFitWidth(75.0);
        imageForTalygen.setFitHeight(10.0);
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
                + "-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244.0);
        labelForMsg.setPrefHeight(71.0);
        labelForMsg.setLayoutX(95.0);
        labelForMsg.setLayoutY(67.0);
        // Mac and Windows get a 10pt message font, other systems 8pt.
        if (UtilityClass.isMac() || UtilityClass.isWindows()) {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        } else {
            labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
        }
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39.0);
        labelForHeader.setPrefWidth(371.0);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);

        // The dimming label and the box share one wrapper pane, so a single remove call takes both
        // away.
        AnchorPane anchorPaneOfPopUp = new AnchorPane();
        anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(1042.0);
        label.setPrefHeight(750.0);
        AnchorPaneForPopUp.setPrefWidth(368.0);
        AnchorPaneForPopUp.setPrefHeight(208.0);
        AnchorPaneForPopUp.setLayoutX(286.0);
        AnchorPaneForPopUp.setLayoutY(269.0);
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);

        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");
        // UpdateProgressScreen must be attached to a scene graph when this is called.
        AnchorPane outerAnchorPane = findOuterAnchorPane(UpdateProgressScreen);

        // The cross icon and the OK button close the popup the same way.
        imageViewCross.setOnMouseClicked((MouseEvent event) -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        });
        ok.setOnAction((event) -> {
            outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
        });

        outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
    }

    /**
     * True for a node with no parent, that is, the root of its scene graph.
     */
    private static boolean isOutermostAnchorPane(Parent parent) {
        if (parent.getParent() == null) {
            return true;
        }
        return false;
    }

    /**
     * Starts at the node's great-grandparent and climbs upward, returning the first AnchorPane
     * with no parent; since only the root has no parent, the result is the root when it is an
     * AnchorPane and null otherwise. The node needs a parent and a grandparent, because the first
     * two getParent calls are not checked.
     */
    public static AnchorPane findOuterAnchorPane(Node node) {
        Parent parent = node.getParent().getParent().getParent();
        while (parent != null) {
            if (parent instanceof AnchorPane) {
                if (isOutermostAnchorPane((AnchorPane) parent)) {
                    return (AnchorPane) parent;
                }
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Initializes the controller class.
     *
     * @param url
     * @param rb
     */
    public void initialize(URL url, ResourceBundle rb) {

        comments.setFill(Color.RED);
        comments.setFont(Font.font("Arial", 24));

        updateProgress.setText(UtilityClass.getLocalizationFilter("updateProgress"));
        timeTrackedLabel.setText(UtilityClass.getLocalizationFilter("timeTrackedLabel"));
        setPercentage.setText(UtilityClass.getLocalizationFilter("setPercentage"));
        commentLabel.setText(UtilityClass.getLocalizationFilter("commentLabel"));
        // The asterisk is shown to the right of the localized label text.
        commentLabel.setGraphic(comments);
        commentLabel.setContentDisplay(ContentDisplay.RIGHT);
        cancel.setText(UtilityClass.getLocalizationFilter("cancel"));
        save.setText(UtilityClass.getLocalizationFilter("save"));

        // TRACKED_HOURS is parsed as a whole number of seconds; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException and ends initialize there.
        timeTracked.setText(secondsToHHMMSS(Integer.parseInt(todoEntity.getTRACKED_HOURS())));

        // Repaints the track so the accent colour fills up to the thumb: value 40 with maximum 100
        // gives 40.0, so the accent runs to 40.0% and the default track colour fills the rest.
        slider.valueProperty().addListener((ObservableValue<? extends Number> ov, Number old_val, Number new_val) -> {
            double percentage = 100 * new_val.doubleValue() / slider.getMax();
            // %1$ reuses the one percentage argument for both gradient stops, and %% yields a
            // literal percent sign.
            String style = String.format("-track-color: linear-gradient(to right, -fx-accent 0%%, -fx-accent %1$.1f%%, -default-track-color %1$.1f%%, -default-track-color 100%%);", percentage);
            slider.setStyle(style);
        });
        // The first paint uses the stored progress directly as the percentage, without dividing by
        // the slider maximum.
        String style = String.format("-track-color: linear-gradient(to right, -fx-accent 0%%, -fx-accent %1$.1f%%, -default-track-color %1$.1f%%, -default-track-color 100%%);",
                Double.valueOf(todoEntity.getPROGRESSRECORDS()));
        slider.setStyle(style);
        slider.setValue(Double.valueOf(todoEntity.getPROGRESSRECORDS()));//case-when task has been edited and we have already a progress state of, say 20%, then we will set the slider value to 20.0.
        // Set here because the label listener below is added only after setValue, so the initial
        // value never reaches it.
        progress.setText(todoEntity.getPROGRESSRECORDS() + "%");

// Attaching value of slider in progress label
        slider.valueProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                // intValue truncates, so 37.8 shows "37%".
                progress.textProperty().setValue(String.valueOf((newValue.intValue())) + "%");
            }
        });
    }

}
