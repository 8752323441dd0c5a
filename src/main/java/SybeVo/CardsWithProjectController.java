/*
 * Controls a card's options menu by swapping the visibility of three injected nodes. Clicking the
 * dots shows the options box and the cross while hiding the dots. Clicking the cross, or the mouse
 * leaving the box, restores the dots and hides the other two. initialize fills five labels with
 * text looked up by key.
 */
package SybeVo;

import Utility.UtilityClass;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

public class CardsWithProjectController implements Initializable{

	@FXML ImageView crossButton;
	@FXML ImageView dotsMenu;
	@FXML VBox optionsVBox; 
	@FXML Label rateLabel,isThisTaskBillableLabel,statusLabel,decriptionLabel,deleteLabel; 
	
	/**
	 * The three handlers always set all three nodes, so each call leaves the card in a consistent
	 * state whatever state it was in before.
	 */
	public void dotsMenuClicked(){
		System.err.println("-----dotsMenuClicked-----");
		optionsVBox.setVisible(true);
	    crossButton.setVisible(true);
	    dotsMenu.setVisible(false);
	}
	public void crossButtonClicked(){
		System.err.println("-----crossButtonClicked-----");
		dotsMenu.setVisible(true);
		crossButton.setVisible(false);
		optionsVBox.setVisible(false);
	}
	public void VBoxMouseExited(){
		System.err.println("--VBoxMouseExited card Mouse exited--");
		optionsVBox.setVisible(false);
		crossButton.setVisible(false);
	    dotsMenu.setVisible(true);
	}
	
	/**
	 * Runs after FXML injection, so the labels are non-null here. Each lookup uses the label's own
	 * field name as its key.
	 */
	@Override
	public void initialize(URL url, ResourceBundle rb) {
		rateLabel.setText(UtilityClass.getLocalizationFilter("rateLabel"));
		statusLabel.setText(UtilityClass.getLocalizationFilter("statusLabel"));
		isThisTaskBillableLabel.setText(UtilityClass.getLocalizationFilter("isThisTaskBillableLabel"));
		decriptionLabel.setText(UtilityClass.getLocalizationFilter("decriptionLabel"));
		deleteLabel.setText(UtilityClass.getLocalizationFilter("deleteLabel"));
	
	}
}
