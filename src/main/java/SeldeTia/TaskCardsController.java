/*
 * Controls one task card. Three handlers toggle a side menu between open and closed, and
 * initialization sets the localized label texts. Open means SideMenu and crossButton are visible
 * with dotsMenu hidden; closed is the reverse.
 */
package SeldeTia;

import Utility.UtilityClass;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class TaskCardsController implements Initializable {
    
    @FXML
    AnchorPane  TaskCardAnchorPane;
    
    @FXML
    Label  taskName, startAndEndDate , progressValue  , delete , taskNameLabel ,   startAndEndDateLabel ;
    
    @FXML
    CheckBox  projectNameCheckBox;
    
    @FXML
    ProgressBar progressBar;
    
    @FXML
    HBox deleteHBox,ediHBox;
    
    @FXML
    VBox SideMenu;
    
    @FXML
    ImageView crossButton,dotsMenu;
    
    public void dotsMenu (){
        System.err.println("------dotsMenu-------");
        
        SideMenu.setVisible(true);
        dotsMenu.setVisible(false);
        crossButton.setVisible(true);
        
        
    }
    public void crossButton(){
        
        System.err.println("-------crossButton---------");
        SideMenu.setVisible(false);
        dotsMenu.setVisible(true);
        crossButton.setVisible(false);
        
        
    }
    
     /**
      * Sets the same closed state as crossButton, making the three visibility flags match in both
      * paths.
      */
     public void VBoxMouseExited() {
        SideMenu.setVisible(false);
        crossButton.setVisible(false);
        dotsMenu.setVisible(true);
    }


    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
         // Texts come from UtilityClass.getLocalizationFilter by key. The taskName key fills
         // taskNameLabel, while the taskName label itself is not set here.
         taskNameLabel.setText(UtilityClass.getLocalizationFilter("taskName"));
         startAndEndDateLabel.setText(UtilityClass.getLocalizationFilter("startDateEndDateLabel"));
         delete.setText(UtilityClass.getLocalizationFilter("deleteLabel"));
        
    }    
    
}
