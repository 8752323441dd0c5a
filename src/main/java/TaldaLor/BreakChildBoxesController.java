/*
 * Controller for one break row. On load it fills the caption labels for break type, duration,
 * time, exceeded time and action with localized text. The paired value labels and the billable
 * image are not set in this class.
 */
package TaldaLor;

import Utility.UtilityClass;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

public class BreakChildBoxesController implements Initializable
{

    @FXML
    private Label breakTypeValue;
    @FXML
    private Label breakType;
    @FXML
    private Label breakDurationValue;
    @FXML
    private Label breakDuration;
    @FXML
    private Label breakTimeValue;
    @FXML
    private Label breakTime;
    @FXML
    private Label exceededTimeValue;
    @FXML
    private Label Action;
    @FXML
    private Label exceededTime;
    @FXML
    private ImageView deleteBreakButton;
    @FXML
    private ImageView bilableOrNot;

    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
	breakType.setText(UtilityClass.getLocalizationFilter("BreakType"));
	breakDuration.setText(UtilityClass.getLocalizationFilter("BreakDuration"));
	breakTime.setText(UtilityClass.getLocalizationFilter("BreakTime"));
	exceededTime.setText(UtilityClass.getLocalizationFilter("ExceededTime"));
	Action.setText(UtilityClass.getLocalizationFilter("action"));
    }

    /**
     * Bound to the delete image's mouse event. It writes a log line to standard error.
     */
    @FXML
    private void ActionOnDeleteButton(MouseEvent event)
    {
	System.err.println("ActionOnDeleteButton");
    }

}
