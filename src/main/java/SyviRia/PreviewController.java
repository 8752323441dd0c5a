/*
 * Holds injected references to a delete image, an image view and a count label; initialize does
 * nothing.
 */
package SyviRia;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

public class PreviewController implements Initializable{
  @FXML ImageView deleteImage;
  @FXML ImageView imageview;
  @FXML Label  countLabel;
   
	
	@Override
	public void initialize(URL url, ResourceBundle rb) {
	}
	
}
