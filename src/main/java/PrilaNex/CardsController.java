/*
 * Drives one task card in a JavaFX view: initialize fills the caption labels with localized text,
 * three handlers switch between a dots icon and a cross icon with a side menu, and makeDraggable
 * lets a node follow the mouse. The menu handlers only change visibility, so whether the card is
 * open or closed lives in which of the three nodes is shown.
 */
package PrilaNex;

import Entity.ToDoListEntity;

import Utility.UtilityClass;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class CardsController implements Initializable{
	
	
	@FXML Label taskid,trackedHours,AssignedValue,AssignedDateValue,HoursValue,
	projectName,taskName,percentageValue,status,assignedBy,assignedDate,hours
	,automatic,addManually,updateProgress,requestTime;
	@FXML ImageView dotsMenu,crossButton;
	@FXML VBox SideMenu;
	@FXML HBox HBoxAutomatic,HBoxAddManually,HBoxUpdateProgress,HBoxRequestTime;
	@FXML ProgressBar progressBar;
	@FXML AnchorPane cardAnchorPane;
	private static double x =0,y=0;
	double oldX, oldY; 
	ToDoListEntity toDoListEntity = new ToDoListEntity();
	String result = "";
	
	/**
	 * Shared by every node passed to makeDraggable, so each press on any such node overwrites them
	 * before that node's drags read them.
	 */
	public double startX;
	public double startY;
	
	
	
	
	/**
	 * Opens the side menu; crossButton and VBoxMouseExited both return to the closed state, with
	 * dots shown and cross and menu hidden.
	 */
	public void dotsMenu() {
		System.err.println("-----------dotsMenu---------");
		dotsMenu.setVisible(false);
		crossButton.setVisible(true);
		SideMenu.setVisible(true);
		
	}
	
	public void crossButton() {
		System.err.println("-----------crossButton---------");
		dotsMenu.setVisible(true);
		crossButton.setVisible(false);
		SideMenu.setVisible(false);
	}
	
	public void VBoxMouseExited() {
		SideMenu.setVisible(false);
		crossButton.setVisible(false);
		dotsMenu.setVisible(true);
	}

	
	public void SetCursor() {
		System.err.println("INSETCURSOR");
		
	}

	// Lets the node be moved by dragging it with the mouse, using its translate offsets.
	public void makeDraggable(Node node) {
	    node.setOnMousePressed(e -> {
	    	node.setCursor(Cursor.NONE);
	        // Keeps the gap between pointer and current offset so the node does not jump: a
	        // pointer at 300 with translateX 50 gives startX 250, and dragging to 320 then sets
	        // translateX 70.
	        startX = e.getSceneX() - node.getTranslateX();
	        startY = e.getSceneY() - node.getTranslateY();
	    });

	    node.setOnMouseDragged(e -> {
	    	node.setCursor(Cursor.NONE);
	    	node.setTranslateX(e.getSceneX() - startX);
	    	node.setTranslateY(e.getSceneY() - startY);
	    });

	    node.setOnMouseReleased(e -> {
	    	// Restores the cursor that press and drag hid.
	    	node.setCursor(Cursor.DEFAULT);
	    });
	}
	
	

	
	
	@Override
	public void initialize(URL url, ResourceBundle rb) {
		// Runs after FXML injection, so these labels are set; only caption and menu labels are
		// localized here, while value labels such as taskid are left untouched.
		automatic.setText(UtilityClass.getLocalizationFilter("automatic"));
		addManually.setText(UtilityClass.getLocalizationFilter("addManually"));
		updateProgress.setText(UtilityClass.getLocalizationFilter("updateProgressHBOXTEXT"));
		requestTime.setText(UtilityClass.getLocalizationFilter("requestTime"));
		hours.setText(UtilityClass.getLocalizationFilter("hours"));
		assignedDate.setText(UtilityClass.getLocalizationFilter("assignedDate"));
		assignedBy.setText(UtilityClass.getLocalizationFilter("assignedBy"));
	}
	
	
}
