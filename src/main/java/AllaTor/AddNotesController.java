/*
 * Collects a note's text, visibility and optional task for one project, then posts it to the
 * server's "ProjectNotes" channel. When the FXML loader runs initialize, getTaskList fetches the
 * project's tasks and fills both the task combo box and the name-to-id map that the save action
 * later searches. Save and cancel both replace this screen's children with the notes list screen.
 * CallTheCustomPopUp reports validation and server results as an overlay added to the scene's root
 * AnchorPane.
 */
package AllaTor;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import NotesScreen.NotesListController;

import ProjectScreen.ProjectEntity;

import TaskScreen.TaskController;

import Utility.UtilityClass;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

public class AddNotesController implements Initializable {
	@FXML
	ComboBox selectVisibility;
	@FXML
	ComboBox selectTask;
	@FXML
	TextArea descriptionBox;
	@FXML
	Button SaveButton;
	@FXML
	Button cancelButton;
	@FXML
	AnchorPane AddProjectNotesScreen;
	@FXML
	Label topAddProjectNotes;
	/**
	 * Static, so the task list is shared by every instance of this controller and survives between
	 * screens; getTaskList clears it before each reload.
	 */
	public static ArrayList<TaskEntity> projectTaskList = new ArrayList<TaskEntity>();
	/**
	 * Options for the visibility combo box; the constructor adds them so each item's id equals its
	 * list index.
	 */
	public ArrayList<StatusItem> Status = new ArrayList<>();
	public TaskEntity taskEntity;
	/**
	 * Maps task id to task name. Save looks up ids by matching the selected name against the
	 * values.
	 */
	Map<Integer, String> pName_Id = new HashMap<>();
	LoginController loginNew = new LoginController();
	ProjectEntity projectList1;
	/**
	 * Set while a save is running so a repeated click does nothing until the flag is cleared.
	 */
	boolean isClicked;
	

	/**
	 * Adds Status entries in id order 0, 1, 2, which lets save read an item's id from the combo
	 * box's selected index.
	 */
	public AddNotesController( ProjectEntity projectList1) {
		this.projectList1 = projectList1;
		Status.add(new StatusItem(0, UtilityClass.getLocalizationFilter("SelectVisibility")));
		Status.add(new StatusItem(1, UtilityClass.getLocalizationFilter("Public")));
		Status.add(new StatusItem(2, UtilityClass.getLocalizationFilter("Private")));
	}

	/* Action on Save button that validates the form and posts the note to the ProjectNotes channel
	 */
	public void ActionOnSaveButton()throws JSONException, IOException{
		System.err.println("--ActionOnSaveButton--");
		JSONObject object = new JSONObject();
		String res = null ;
		String desc = "";
		boolean isPublic = false;
		// Second clicks are ignored until a branch below resets isClicked; validation failures and
		// server replies both clear it.
		if(!isClicked) {
			isClicked = true;
			if(selectVisibility.getValue()==null || selectVisibility.getValue().equals("Select Visibility"))
			{
				String msg = UtilityClass.getLocalizationFilter("VisibilityRequired");
				System.err.println(msg);
				CallTheCustomPopUp(msg);
				isClicked = false;
				return;
			}

			// After trimming, whitespace-only text counts as empty and falls to the
			// "DescriptionRequired" popup in the else branch.
			if(!descriptionBox.getText().trim().equalsIgnoreCase("") && descriptionBox.getText().trim().length()>=1)
			{
				if(!descriptionBox.getText().equalsIgnoreCase("Description"))
				{
					desc = descriptionBox.getText();
					// Ampersands are escaped before angle brackets so the & inside &lt; and &gt;
					// is not escaped again, e.g. "a<b & c" becomes "a&lt;b &#38; c".
					desc= desc.replaceAll("&", "&#38;")
							.replaceAll("&(?![#a-zA-Z0-9]+;)",  "&#38;")
							.replaceAll("<",  "&lt;")
							.replaceAll(">",  "&gt;")
							.replaceAll("’", "&apos;");
				}

				// The selected index points into Status, so picking the second item (index 1, id
				// 1) marks the note public and any other choice makes it private.
				if(selectVisibility.getSelectionModel().getSelectedIndex()>=0
						&& Status.get(selectVisibility.getSelectionModel().getSelectedIndex()).getId()==1)
				{ 
					isPublic = true; 				
				}
				else { isPublic = false;}
				int taskId = 0;
				String str = (String) selectTask.getValue();
				// Finds the id whose name equals the selected text; if two tasks share a name,
				// whichever entry the HashMap yields first wins. If nothing matches, taskId stays
				// 0.
				for (Map.Entry<Integer,String> set : pName_Id.entrySet()) {		
					if (set.getValue().equals(str))
					{
						taskId = set.getKey();
						break;
					}
				}
				try {
					object.put("NoteId", "0");
					object.put("NoteContent", desc);
					object.put("IsPublic", isPublic);
					object.put("ProjectId", projectList1.getProjectId());
					object.put("TaskId", taskId);
					// Index 0 is the "Select Tasks" placeholder that getTaskList adds, so that
					// choice always sends task id 0.
					if(selectTask.getSelectionModel().getSelectedIndex()==0) {
						object.put("TaskId",0);
					}
					object.put("CompanyId", loginNew.getLogin().getCompanyId());
					object.put("CreatedBy", loginNew.getLogin().getUserId());
					res = UtilityClass.postAddEditChannel(object,"ProjectNotes");
					System.out.println("Json data is "+object.toString());
				} catch (JSONException e) {
					System.out.println("Exception "+e);
					isClicked = false;
				}
				// Only a reply containing "success" counts as saved; the notes list then replaces
				// this form inside AddProjectNotesScreen.
				if(res.contains("success")) {
					CallTheCustomPopUp(UtilityClass.getLocalizationFilter("ProjectNotesSuccessfullySaved"));
					isClicked = false;
					FXMLLoader loadeartaskList = new FXMLLoader();
					loadeartaskList.setController(new NotesListController(projectList1));
					loadeartaskList.setLocation(getClass().getResource("/NotesScreen/NotesList.fxml"));
					AnchorPane anchorPaneOftaskList = loadeartaskList.load();
					AddProjectNotesScreen.getChildren().setAll(anchorPaneOftaskList);
				} else {
					isClicked = false;
					CallTheCustomPopUp(UtilityClass.getLocalizationFilter("Warning"));
				}
			}
			else
			{	
				String msg = UtilityClass.getLocalizationFilter("DescriptionRequired");				
				CallTheCustomPopUp(msg);
				isClicked = false;
				return;
			}		
		}
	}

	/* Action on cancel button that reloads the screen with the notes list */
	public void ActionOnCancelButton()throws IOException{
		System.err.println("--ActionOnCancelButton--");
		// Clears the form first, then loads the notes list for the same project into the same
		// pane.
		AddProjectNotesScreen.getChildren().clear();

		FXMLLoader loadeartaskList = new FXMLLoader();
		loadeartaskList.setController(new NotesListController(projectList1));
		loadeartaskList.setLocation(getClass().getResource("/NotesScreen/NotesList.fxml"));
		AnchorPane anchorPaneOftaskList = loadeartaskList.load();

		AddProjectNotesScreen.getChildren().setAll(anchorPaneOftaskList);
	}

	/* Loads the project's tasks and fills the task model and the task combo box */
	public void getTaskList(int ProjectId) {
		String  urlTaskList = "";
		try {
			// Resets the shared static list before refilling it. pName_Id is not cleared, so its
			// entries build up across calls on the same instance.
			projectTaskList.clear();

			// When TaskController holds a search term, the request adds it as a query filter;
			// otherwise it asks for an unfiltered task list. Either way it requests page 1 with 50
			// tasks per page.
			if(!(TaskController.searchProjectsTask == null ||
					TaskController.searchProjectsTask.length() <= 0 ||
					TaskController.searchProjectsTask.equalsIgnoreCase(""))){
				urlTaskList = UtilityClass.URL+"ProjectTaskList/List?companyId=" + loginNew.getLogin().getCompanyId()+
						"&projectid=" + ProjectId + "&userId=" + loginNew.getLogin().getUserId() +
						"&q=" + TaskController.searchProjectsTask + "&q=SEARCHB_DESC&null&null&pagesize=50&pagenumber=1";				
			}else{
				urlTaskList =UtilityClass.URL+"ProjectTaskList/List?companyId=" + loginNew.getLogin().getCompanyId()+
						"&projectid=" + ProjectId + "&userId=" + loginNew.getLogin().getUserId() +
						"&pagesize=50&pagenumber=1";
			}
			// Rebuilding the string through URI and toASCIIString percent-encodes characters such
			// as spaces in the search term, so the request URL is valid.
			URL url=new URL(urlTaskList);
			URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
			urlTaskList=uri.toASCIIString();			
			JSONObject jSONObject = null;
			JSONArray ja = new JSONArray();
			// Without a network connection nothing is fetched and the combo box gets no items, not
			// even the placeholder.
			if(UtilityClass.network())
			{
				jSONObject = UtilityClass.getJsonObject(urlTaskList);
				ja = jSONObject.getJSONArray("ListTaskbyProjectIDResult");
				System.out.println("P c     "+ja);
				taskEntity = new TaskEntity();
				// The placeholder goes first, so combo index i + 1 holds the task at
				// projectTaskList index i.
				selectTask.getItems().add("Select Tasks");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject c = ja.getJSONObject(i);			     
					taskEntity = new TaskEntity();		     
					taskEntity.setBillable(c.getBoolean("IS_BILLABLE"));
					taskEntity.setPlanEndDate(c.getString("PLANNED_END_DATE"));
					taskEntity.setPlanStartDate(c.getString("PLANNED_START_DATE"));
					taskEntity.setProjectHours(c.getString("ESTIMATED_HOURS"));
					taskEntity.setProjectId(c.getInt("PROJECT_ID"));
					taskEntity.setStringTaskDesc(c.getString("TASK_DESC"));			        
					taskEntity.setTaskId(c.getInt("TASK_ID"));
					taskEntity.setTaskName(c.getString("TASK_NAME"));
					taskEntity.setTaskRate(c.getString("TASK_RATE"));
					taskEntity.setparentTaskid(c.getInt("PARENT_TASK_ID"));			        
					projectTaskList.add(taskEntity);
					System.out.println("Task name is : "+taskEntity.TaskName);
					selectTask.getItems().add(taskEntity.TaskName);
					pName_Id.put(taskEntity.TaskId, taskEntity.TaskName);
				}

			}

		} catch (Exception e) {
			System.out.println(e);
		}
	}
	
	/* Shows a modal message popup over the outermost pane, closed by OK or the cross */
	public  void CallTheCustomPopUp(String messege){ 
		String msg = messege;
		final Label label  = new Label();
		final Label labelForMsg = new Label(msg);
		final Label labelForHeader = new Label();
		final AnchorPane AnchorPaneForPopUp = new AnchorPane();
		final Button ok = new Button();
		final ImageView imageForTalygen = new ImageView();
		Image imageminus = new Image("/image/logo1.png");
		imageForTalygen.setImage(imageminus);

		final ImageView imageViewCross = new ImageView();
		Image imageCross = new Image("/image/cross.png");
		imageViewCross.setImage(imageCross);

		imageForTalygen.setFitWidth(75);
		imageForTalygen.setFitHeight(10);
		imageForTalygen.setLayoutX(4);
		imageForTalygen.setLayoutY(13);

		imageViewCross.setFitWidth(12);
		imageViewCross.setFitHeight(11);
		imageViewCross.setLayoutX(341);
		imageViewCross.setLayoutY(13);
		imageViewCross.setStyle("-fx-cursor: HAND;");

		ok.setMinWidth(93);
		ok.setMinHeight(30);
		ok.setLayoutX(140);
		ok.setLayoutY(162);
		ok.setText(UtilityClass.getLocalizationFilter("OK"));
		ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

		labelForMsg.setPrefWidth(244);
		labelForMsg.setPrefHeight(71);
		labelForMsg.setLayoutX(95);
		labelForMsg.setLayoutY(67);
		labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
		labelForMsg.setWrapText(true);		

		labelForHeader.setStyle(" -fx-background-color:  #333333;");
		labelForHeader.setPrefHeight(39);
		labelForHeader.setPrefWidth(371);

		AnchorPaneForPopUp.getChildren().addAll(ok,labelForHeader,labelForMsg,imageViewCross,imageForTalygen);	
		/* Creating outer screen<AnchorPane> that contains inner screen<AnchorPaneForPopUp> in it */
		final AnchorPane anchorPaneOfPopUp = new AnchorPane();
		anchorPaneOfPopUp.getChildren().addAll(label,AnchorPaneForPopUp);

		label.setPrefWidth(1042);
		label.setPrefHeight(750);

		AnchorPaneForPopUp.setPrefWidth(368);
		AnchorPaneForPopUp.setPrefHeight(208);
		AnchorPaneForPopUp.setLayoutX(286);
		AnchorPaneForPopUp.setLayoutY(269);
		AnchorPaneForPopUp.requestFocus();
		AnchorPaneForPopUp.setFocusTraversable(true);

		AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
		label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

		// The overlay goes on the scene's root pane rather than this form, so it covers the whole
		// window.
		AnchorPane outerAnchorPane =
				findOuterAnchorPane(AddProjectNotesScreen);

		// OK and the cross both remove only this overlay, so several popups can be stacked and
		// closed one at a time.
		EventHandler<ActionEvent> eventonOK = (e) -> {
			outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
		};

		imageViewCross.setOnMouseClicked((MouseEvent e) -> {
			outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
		});

		ok.setOnAction(eventonOK);
		outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
	}

	/* True when the given parent is the root of its scene graph */
	private static boolean isOutermostAnchorPane(Parent parent) {
		if (parent.getParent() == null) {
			 return true;
		}
		return false;
	}

	/* Walks up from the node's great-grandparent to the root AnchorPane, or null if the root is not one */
	 public static AnchorPane findOuterAnchorPane(Node node) {
		 // Expects the node to have at least three ancestors. Only the root has no parent, so the
		 // loop returns the root when it is an AnchorPane and otherwise returns null.
		 Parent parent = node.getParent().getParent().getParent();
			while (parent != null) {
				if (parent instanceof AnchorPane && isOutermostAnchorPane(parent)) {
					return (AnchorPane) parent;
				}
				parent = parent.getParent();
			}
			return null;
	    }
	

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		// Runs after FXML injection, so the combo boxes exist when the tasks and Status options
		// are added. Both boxes then show localized placeholder text until the user chooses an
		// item.
		getTaskList(projectList1.getProjectId());
		selectVisibility.getItems().addAll(Status);
		topAddProjectNotes.setText(UtilityClass.getLocalizationFilter("topAddProjectNotes"));
		selectVisibility.setValue(UtilityClass.getLocalizationFilter("SelectVisibility"));
		selectTask.setValue(UtilityClass.getLocalizationFilter("SelectTask"));
	}
}
