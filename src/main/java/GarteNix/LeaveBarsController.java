/*
 * Holds the FXML labels that display one leave entry: its status, reason, mode, leave type, start
 * and end dates, and times.
 */
package GarteNix;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.control.Label;

public class LeaveBarsController implements Initializable {

    @FXML
    Label statusLabel;

    @FXML
    Label statusValue;

    @FXML
    Label ReasonLabel;
    @FXML
    Label ReasonValue;
    @FXML
    Label ModeLabel;
    @FXML
    Label modeValue;
    @FXML
    Parent parent;
    @FXML
    Label Leave;
    @FXML
    Label LeaveLabel;
    @FXML
    Label EndDate;
    @FXML
    Label StartDates;
    @FXML
    Label StartTime;
    @FXML
    Label EndTime;
   

    /**
     * Does nothing at load, so the labels keep their FXML text until other code sets these
     * package-visible fields.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
       

    }
}
