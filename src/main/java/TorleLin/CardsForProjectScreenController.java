/*
 * Controls one project card loaded from FXML, whose @FXML fields are injected by matching fx:id
 * values. initialize gives ten caption labels 13-point Arial and text from
 * UtilityClass.getLocalizationFilter, keyed by each label's field name. Three handlers toggle the
 * side listing: dotsMenu shows it and swaps the dots icon for the cross icon, while crossButton
 * and VBoxMouseExited hide it and swap back, so one of the two icons is visible after any of them
 * runs.
 */
package TorleLin;

import Utility.UtilityClass;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

public class CardsForProjectScreenController implements Initializable {
    
    @FXML
    AnchorPane cardAnchorPane;
    
    @FXML
    Label projectName;
    
    @FXML
    Label projectManager;
    
    @FXML 
    Label totalHours;
    
    @FXML
    Label client;
    
    @FXML
    Label channel;
    
    @FXML
    Label hoursSpent;
    
    @FXML
    Label perHoursRate;
    
    @FXML
    Label startAndEndDate;
    
    /**
     * From NotesLabel down to startDateEndDateLabel, these caption labels get font and text in
     * initialize; the value labels above, such as projectName, are not set in this class.
     */
    @FXML
    Label NotesLabel;
    
    @FXML
    Label teamMemberLabel;
    
    @FXML
    Label tasskListLabel;
    
    @FXML
    Label ProjectManagerLabel;
    
    @FXML
    Label totalHoursLabel;
    
    @FXML
    Label clientLabel;
    
    @FXML
    Label channelLabel;
    
    @FXML
    Label hoursSpentLabel;
    
    @FXML
    Label perHoursrateLabel;
    
    @FXML
    Label startDateEndDateLabel;
    
    @FXML
    CheckBox cardCheckBox;
    
    @FXML
    ImageView crossButton;
    
    @FXML
    ImageView dotsMenu;
    
    @FXML
    HBox deleteHBox;
    
    @FXML
    HBox editHBox;
    
    @FXML
    HBox addTaskHBox;
    
    @FXML
    HBox taskListHBox;
    
    @FXML
    HBox addTeamHBox;
    
    @FXML
    HBox notesHBox;
    
    @FXML
    HBox teamMemBerHBox;
    
    @FXML
    HBox associateClientHBox;
    
    /**
     * Side panel shown by dotsMenu and hidden by crossButton and VBoxMouseExited.
     */
    @FXML
    VBox sideListing;
    
    /**
     * Leaves the same state as VBoxMouseExited: panel and cross hidden, dots icon back.
     */
    public  void crossButton(){
          System.err.println("--------crossButton------------");
          sideListing.setVisible(false);
          crossButton.setVisible(false);
          dotsMenu.setVisible(true);
    }
    
    public void dotsMenu(){
        System.err.println("--------dotsMenu------------");
        sideListing.setVisible(true);
        crossButton.setVisible(true);
        dotsMenu.setVisible(false);
    }

    /**
     * Produces the same state as crossButton, so the panel closes without a click on the cross.
     */
    public void VBoxMouseExited() {
    // Hide the VBox
        
        System.err.println("--VBoxMouseExited card Mouse exited--");
        sideListing.setVisible(false);
        crossButton.setVisible(false);
        dotsMenu.setVisible(true);
    }
    
    /**
     * Keys match the field names exactly, including the spelling tasskListLabel, so renaming a
     * field without its key changes which text is looked up.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        ProjectManagerLabel.setFont(Font.font("Arial", 13));
        totalHoursLabel.setFont(Font.font("Arial", 13));
        clientLabel.setFont(Font.font("Arial", 13));
        channelLabel.setFont(Font.font("Arial", 13));
        hoursSpentLabel.setFont(Font.font("Arial", 13));
        perHoursrateLabel.setFont(Font.font("Arial", 13));
        startDateEndDateLabel.setFont(Font.font("Arial", 13));
        tasskListLabel.setFont(Font.font("Arial", 13));
        NotesLabel.setFont(Font.font("Arial", 13));
        teamMemberLabel.setFont(Font.font("Arial", 13));
        ProjectManagerLabel.setText(UtilityClass.getLocalizationFilter("ProjectManagerLabel"));
        totalHoursLabel.setText(UtilityClass.getLocalizationFilter("totalHoursLabel"));
        clientLabel.setText(UtilityClass.getLocalizationFilter("clientLabel"));
        channelLabel.setText(UtilityClass.getLocalizationFilter("channelLabel"));
        hoursSpentLabel.setText(UtilityClass.getLocalizationFilter("hoursSpentLabel"));
        perHoursrateLabel.setText(UtilityClass.getLocalizationFilter("perHoursrateLabel"));
        startDateEndDateLabel.setText(UtilityClass.getLocalizationFilter("startDateEndDateLabel"));
        tasskListLabel.setText(UtilityClass.getLocalizationFilter("tasskListLabel"));
        NotesLabel.setText(UtilityClass.getLocalizationFilter("NotesLabel"));
        teamMemberLabel.setText(UtilityClass.getLocalizationFilter("teamMemberLabel"));
    }
    
}
