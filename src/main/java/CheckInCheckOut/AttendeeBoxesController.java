/*
 * Holds the JavaFX nodes that FXMLLoader injects for one attendee entry box. The box has a titled
 * pane, date, clock-in and clock-out labels, break start, stop and total labels, status and
 * time-log labels, and delete, edit and plus images. initialize does nothing, so any content must
 * be set after loading through the public fields or getTitlePane. The three AnchorPanes are
 * package-private and can only be reached from within CheckInCheckOut.
 */
package CheckInCheckOut;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * FXML Controller class
 *
 */
public class AttendeeBoxesController implements Initializable {

    @FXML
    public TitledPane TitlePane;

    @FXML
    public HBox HBox;
    @FXML
    public HBox BreakHBox;
    @FXML
    public Label DateLabel;
    @FXML
    public Label ClockOut;
    @FXML
    public Label ClockIn;
    @FXML
    public Label ClockInLabel;
    @FXML
    public Label ClockOutLabel;
    @FXML
    public Label Break1;
    @FXML
    public Label BreakName2;
    @FXML
    public Label StartTime;
    @FXML
    public Label StopTime;
    @FXML
    public Label TotalBreakTime;
    @FXML
    public Label attedTrackID;
    @FXML
    public Label Status;
    @FXML
    public Label timelog;
    @FXML
    public Label timelogLabel;
    @FXML
    public Label timeDuration;
    @FXML
    public ImageView deleteButton;
    @FXML
    public ImageView editButton;
    @FXML
    public ImageView plusButton;
    @FXML
    public VBox BreakVBox;
    @FXML
    public VBox CheckInEntryVBOX;
    @FXML
    AnchorPane EntryAnchorPane;
    @FXML
    AnchorPane BreakAnchorPane;
    @FXML
    AnchorPane CommentPane;

    /**
     * Initializes the controller class.
     */
    public void initialize(URL url, ResourceBundle rb) {

    }

    public TitledPane getTitlePane() {
        return TitlePane;
    }
}
