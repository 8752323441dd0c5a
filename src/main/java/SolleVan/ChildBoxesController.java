/*
 * Controller for a time-sheet row with task, duration, description, per-diem and tracked-hours
 * labels, plus a hidden track id, start and end times and an AM/PM combo box. The delete action
 * parses the hidden track id and sends a GET to the server's TimeSheet/Delete endpoint. The
 * request carries the user and company ids from LoginController, and the reply is only written to
 * standard error. initialize only hides the bookkeeping nodes.
 */
package SolleVan;

import LoginScreen.LoginController;

import Utility.UtilityClass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

/**
 * FXML Controller class
 *
 */
 
public class ChildBoxesController implements Initializable {
    
   @FXML Label taskNme;
   @FXML Label timeDuration;
   @FXML Label description;
   @FXML Label perDiem;
   @FXML Label trackedHours;
 @FXML Label trackId;
   @FXML Label startTime;
 @FXML  Label endTime;

 @FXML  Hyperlink projectNameHyperlink;
@FXML ImageView deleteImage;
   @FXML ComboBox comboBoxAMPM;
    
      /**
       * trackId must hold a decimal integer; empty or non-numeric text throws
       * NumberFormatException before any network call.
       */
      public void ActionOnDeleteButton() throws URISyntaxException {
	  System.err.println(trackId.getText());
	 delteEntry(Integer.valueOf(trackId.getText()));
    }
      void delteEntry(int pId) throws URISyntaxException 
      {
	 // A new LoginController is created on each delete, and the ids are read from its getLogin().
	 LoginController login=new LoginController();
	  try {
	       // Characters in the ids that are illegal in a URI make this constructor throw
	       // URISyntaxException to the caller.
	       URI urii =new  URI(UtilityClass.URL + "TimeSheet/Delete?modifiedBy=" + login.getLogin().getUserId()+ "&deletedIDs="+ pId+"&companyID="+login.getLogin().getCompanyId()+ "&_=1432198605350");
	       URL url=urii.toURL();
	      
		   HttpURLConnection c=(HttpURLConnection)url.openConnection();
		    c.setAllowUserInteraction(false);

		    // if this is true we automatically send a request
		    // to another location
		    c.setInstanceFollowRedirects(true);
		    // For a status of 400 or above, getInputStream throws IOException, which lands in the
		    // catch below.
		    c.setRequestMethod("GET");
		    c.connect();
		     InputStream is;
			   is = c.getInputStream();
		    BufferedReader rd = new BufferedReader(new InputStreamReader(is));
		    StringBuffer response = new StringBuffer();
		    String line;
		    // The body is gathered line by line with '\r' after each line and then logged; nothing
		    // else reads it.
		    while ((line = rd.readLine()) != null) {
			response.append(line);
		       response.append('\r');
		     }
		    System.err.println("response -->" + response);
		     rd.close();
	  } catch (IOException ex) {
	     
	  }
     }
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Hidden nodes still hold their text, and the delete action reads trackId from here.
        trackId.setVisible(false);
        startTime.setVisible(false);
        endTime.setVisible(false);

        
        comboBoxAMPM.setVisible(false);
       
    }    
    
}
