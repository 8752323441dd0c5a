/*
 * Controller for a collapsible day header showing the day name, the date, cumulative hours in two
 * forms and a hidden shift id. It also has Add Hours and Add Break links and plus and minus
 * images. ActionOfPlus and ActionOfMinus swap which image is visible. getDayNameByDate turns a
 * month/day/year string into an upper-case three-letter weekday through the private getDayOfWeek.
 */
package CheckInOut;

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

/**
 * FXML Controller class
 *
 */
public class CollapseController implements Initializable {
    @FXML Label cummulativeText;
    @FXML Label dayLabel;
    @FXML Label dateLabel;
    @FXML Label cummulativeHours;
   @FXML  Label shiftId;
   @FXML Label commulativeHoursInHHMMSS;
 @FXML Hyperlink addHours;
@FXML Hyperlink addBreak;
@FXML ImageView plusImage;
@FXML ImageView minusImage;
@FXML ImageView bluePlus;

    Double finalTotalHour=0.0;
    
     @FXML
   public void ActionOFHBox()
    {
        
    }
    /**
     * Shows the minus image and hides the plus image; ActionOfMinus does the reverse. Only the
     * images change here, not any expanded content.
     */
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
           * Expects slash-separated month/day/year. Fewer than three parts throws
           * ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
           */
          public String getDayNameByDate(String Date) {
        String timing[];
        timing = Date.split("/");
        String month = timing[0];
        String day = timing[1];
        String year = timing[2];
        // The instance starts at the current time. set(y, m, d) keeps that time of day, which does
        // not affect DAY_OF_WEEK.
        Calendar c = Calendar.getInstance();
        // The default Calendar is lenient, so out-of-range values roll over; for example, day 32
        // of month 1 lands in the second month.
        c.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day)); // Calendar months are zero-based
        String dayOfWeek = getDayOfWeek(c.get(c.DAY_OF_WEEK));
        return dayOfWeek.toUpperCase();
       
        
    }

    /**
     * Maps Calendar's constants SUNDAY (1) to SATURDAY (7) to abbreviations. Any other value falls
     * through the switch and returns the empty string.
     */
    private static String getDayOfWeek(int value) {
        String day = "";
        switch (value) {
            case Calendar.SUNDAY:
                day = "SUN";
                break;
            case Calendar.MONDAY:
                day = "MON";
                break;
            case Calendar.TUESDAY:
                day = "TUE";
                break;
            case Calendar.WEDNESDAY:
                day = "WED";
                break;
            case Calendar.THURSDAY:
                day = "THU";
                break;
            case Calendar.FRIDAY:
                day = "FRI";
                break;
            case Calendar.SATURDAY:
                day= "SAT";
                break;
        }
        return day;
    }
    
   
    
    
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
         // All header texts use Arial 14.
         cummulativeHours.setFont(Font.font("Arial",14));
        cummulativeText.setFont(Font.font("Arial",14));
        dayLabel.setFont(Font.font("Arial",14));
        addHours.setFont(Font.font("Arial",14));
        dateLabel.setFont(Font.font("Arial",14));
        commulativeHoursInHHMMSS.setFont(Font.font("Arial",14));
        addBreak.setFont(Font.font("Arial",14));
        
         
        // The link and label texts come from localization keys, and shiftId is hidden but keeps
        // its value.
        cummulativeText.setText(UtilityClass.getLocalizationFilter("CummulativeHours"));
        addHours.setText(UtilityClass.getLocalizationFilter("AddHours"));
        addBreak.setText(UtilityClass.getLocalizationFilter("AddBreak"));
         shiftId.setVisible(false);
    }    
    
}
