/*
 * Controller for one timesheet entry row. On load it hides the fields that carry data but are not
 * displayed, sets fonts and fills the header labels with localized text. The delete action reads
 * the hidden track id label and sends it to the server. That label must already hold a numeric id
 * before the handler runs, because the request is built only from it and the current login.
 */
package ElvoLor;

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
import javafx.scene.text.Font;

public class ChildBoxesController implements Initializable
{
    @FXML
    Label pausedHours, taskNme, timeDuration, description, perDiem, trackedHours, trackId, startTime, endTime, projectname, taskname, timeduration, desc,
	    perdiem, trackedhours, action;
    @FXML
    Hyperlink projectNameHyperlink;
    @FXML
    ImageView deleteImage;
    @FXML
    ComboBox comboBoxAMPM;

    /**
     * Parses the hidden track id label. Empty or non-numeric text throws NumberFormatException,
     * which is not caught here, so no request is sent.
     */
    public void ActionOnDeleteButton() throws URISyntaxException
    {
	System.err.println(trackId.getText());
	delteEntry(Integer.valueOf(trackId.getText()));

    }

    /**
     * Sends a GET to TimeSheet/Delete with the logged-in user as modifier, the entry id and the
     * company id, then reads the body only to log it. An IOException, which includes an error HTTP
     * status raised by getInputStream, is logged and swallowed, so the caller gets no failure
     * signal. A malformed URI propagates as URISyntaxException.
     */
    void delteEntry(int pId) throws URISyntaxException
    {
	LoginController login = new LoginController();

	InputStream is;
	BufferedReader rd;
	String line;
	URI urii;
	URL url;
	try
	{
	    urii = new URI(UtilityClass.URL + "TimeSheet/Delete?modifiedBy=" + login.getLogin().getUserId() + "&deletedIDs=" + pId + "&companyID="
		    + login.getLogin().getCompanyId() + "&_=1432198605350");
	    url = urii.toURL();

	    HttpURLConnection c = (HttpURLConnection) url.openConnection();
	    c.setAllowUserInteraction(false);
	    c.setInstanceFollowRedirects(true);
	    c.setRequestMethod("GET");
	    c.connect();

	    is = c.getInputStream();

	    rd = new BufferedReader(new InputStreamReader(is));
	    StringBuffer response = new StringBuffer();

	    while ((line = rd.readLine()) != null)
	    {
		response.append(line);
		// readLine strips line terminators, so carriage returns are put back between the joined
		// lines.
		response.append('\r');
	    }
	    System.err.println("response -->" + response);

	    rd.close();
	}

	catch (IOException ex)
	{
	    System.err.println("Delete of entry " + pId + " failed: " + ex);
	    ex.printStackTrace();
	}

    }

    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
	// These values stay in the row only as data; the delete handler still reads the track id.
	trackId.setVisible(false);
	startTime.setVisible(false);
	endTime.setVisible(false);
	comboBoxAMPM.setVisible(false);
	pausedHours.setVisible(false);
	description.setFont(Font.font("Arial", 13));
	taskNme.setFont(Font.font("Arial", 13));
	timeDuration.setFont(Font.font("Arial", 13));
	perDiem.setFont(Font.font("Arial", 13));
	trackedHours.setFont(Font.font("Arial", 13));

	perdiem.setFont(Font.font("Arial", 14));
	projectname.setFont(Font.font("Arial", 14));
	taskname.setFont(Font.font("Arial", 14));
	timeduration.setFont(Font.font("Arial", 14));
	desc.setFont(Font.font("Arial", 14));
	trackedhours.setFont(Font.font("Arial", 14));
	action.setFont(Font.font("Arial", 14));
	projectname.setText(UtilityClass.getLocalizationFilter("projectname"));
	taskname.setText(UtilityClass.getLocalizationFilter("taskname"));
	timeduration.setText(UtilityClass.getLocalizationFilter("timeduration"));
	desc.setText(UtilityClass.getLocalizationFilter("desc"));
	perdiem.setText(UtilityClass.getLocalizationFilter("perdiem"));
	trackedhours.setText(UtilityClass.getLocalizationFilter("trackedhours"));
	action.setText(UtilityClass.getLocalizationFilter("action"));

    }
}
