package SyveVel;

import Utility.UtilityClass;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

/**
 * FXML Controller class for Child SyveVel. This child Controller handles
     each child box of the child part of the SyveVel.This is simple control
     class containing all the components on each child boxes and is setting the
     labels according to profile language
 * 
 */
public class SyveVelChildBoxesController implements Initializable {
    @FXML
    Label trackIdLabel, totalHours,  billableOrNot, start, stop,totalTime;
    @FXML
    ImageView billabelDollar;
    @FXML
    Button continueButton,editButton,deleteButton;
   
    /**
     * The three detail labels start hidden. The button captions come from the localization lookup,
     * so they follow the profile language rather than the FXML text.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        trackIdLabel.setVisible(false);
        totalHours.setVisible(false);
        billableOrNot.setVisible(false);
        
        continueButton.setText(UtilityClass.getLocalizationFilter("continueButton"));
        editButton.setText(UtilityClass.getLocalizationFilter("editButton"));
        deleteButton.setText(UtilityClass.getLocalizationFilter("deleteButton"));

    }

}
