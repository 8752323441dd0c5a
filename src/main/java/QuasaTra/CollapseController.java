/*
 * Controller for a day header row. On load it sets fonts, localizes the cumulative-hours,
 * add-hours and add-break captions, and hides the shift id label. The plus and minus images toggle
 * so that only one is visible at a time. It also turns a month/day/year string into an uppercase
 * three-letter weekday name.
 */
package QuasaTra;

import Utility.UtilityClass;

import java.net.URL;
import java.util.Calendar;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.text.Font;

public class CollapseController implements Initializable
{
    @FXML
    Label cummulativeText, dayLabel, dateLabel, cummulativeHours, shiftId, commulativeHoursInHHMMSS;
    @FXML
    Hyperlink addHours, addBreak;

    @FXML
    ImageView plusImage, minusImage, bluePlus;
    Double finalTotalHour = 00000.000;

    @FXML
    public void ActionOFHBox()
    {
    }

    public void ActionOfPlus()
    {
	minusImage.setVisible(true);
	plusImage.setVisible(false);
    }

    public void ActionOfMinus()
    {
	minusImage.setVisible(false);
	plusImage.setVisible(true);
    }

    public void AddHoursAction()
    {
	System.err.println("Add hours action");

    }

    public void ActionOfAddHours()
    {
    }

    /**
     * Expects month, day and year separated by slashes. The month is reduced by one because
     * Calendar months start at zero, so a month of 3 is set as index 2. Fewer than three parts, or
     * non-numeric parts, throw an exception.
     */
    public String getDayNameByDate(String Date)
    {
	String timing[] = Date.split("/");
	String month = timing[0];
	String day = timing[1];
	String year = timing[2];
	Calendar c = Calendar.getInstance();
	c.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
	String dayOfWeek = getDayOfWeek(c.get(Calendar.DAY_OF_WEEK));
	return dayOfWeek.toUpperCase();
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values, where 1 is Sunday and 7 is Saturday. Any other value gives
     * an empty string.
     */
    private static String getDayOfWeek(int value)
    {
	String day = "";
	switch (value)
	{
	case 1:
	    day = "SUN";
	    break;
	case 2:
	    day = "MON";
	    break;
	case 3:
	    day = "TUE";
	    break;
	case 4:
	    day = "WED";
	    break;
	case 5:
	    day = "THU";
	    break;
	case 6:
	    day = "FRI";
	    break;
	case 7:
	    day = "SAT";
	    break;

	}
	return day;
    }

    @Override
    public void initialize(URL url, ResourceBundle rb)
    {

	cummulativeHours.setFont(Font.font("Arial", 14));
	cummulativeText.setFont(Font.font("Arial", 14));
	dayLabel.setFont(Font.font("Arial", 14));
	addHours.setFont(Font.font("Arial", 14));

	dateLabel.setFont(Font.font("Arial", 14));
	commulativeHoursInHHMMSS.setFont(Font.font("Arial", 14));

	addBreak.setFont(Font.font("Arial", 14));
	cummulativeText.setText(UtilityClass.getLocalizationFilter("CummulativeHours"));
	addHours.setText(UtilityClass.getLocalizationFilter("AddHours"));
	addBreak.setText(UtilityClass.getLocalizationFilter("AddBreak"));
	shiftId.setVisible(false);

    }
}
