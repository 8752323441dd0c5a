/*
 * Controller for a check-in/check-out row. The track-id label is hidden, and the comment button
 * gets an inline style.
 */
package RalvoBex;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

/**
 * FXML Controller class
 *
 */
public class SyveVelChildBoxesController implements Initializable {

   @FXML
  Label checkin;
  @FXML 
   Label checkinTime;
  @FXML 
  Label checkoutTime;
   @FXML 
  Label checkout;
    @FXML 
   Label trackIdLabel;
     @FXML 
  Label Status2;
  @FXML 
   Button commentbutton;
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        trackIdLabel.setVisible(false);
        // setStyle replaces the whole inline style. After the next line only the bold weight
        // applies, and the 15 arial font setting no longer holds.
        commentbutton.setStyle("-fx-font: 15 arial;");
        commentbutton.setStyle("-fx-font-weight:Bold;");

    }
    
}
