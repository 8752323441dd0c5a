/*
 * Records one manual time entry for a single day. Initialization copies day, week, user and shift
 * values into TimeSheetController statics, loads the user's projects on a worker thread, then
 * fills the project combo and shows the shift times. Picking a project resolves its id, fetches
 * that project's task list from the ProjectTaskListNew endpoint and keeps it in
 * LoginController.jSONObject, where the save step later looks up the task id by name. The start
 * and end fields hold "h:mm AM" text, stepped by plus and minus buttons and checked by a regex,
 * and each change recomputes the decimal total. Saving checks the network, the privilege, the
 * project or description and a 24-hour cap, posts a JSON entry to Timesheet/SaveTrackTime and
 * turns the returned StatusMsg into a localized popup.
 */
package IxviRia;

import Database.DatabaseOffline;

import Entity.TaskDetails;
import Entity.TimeSheetShiftDetail;
import Entity.TimesheetModel;

import HTTPResponse.SelectProjectList;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import GalteZa.TimeSheetController;

import TimerScreen.TimerController;

import Utility.UtilityClass;

import java.awt.AWTException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.concurrent.Task;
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
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Font;

import org.apache.log4j.Logger;

public class AddHoursController implements Initializable {
	
	/**
	 * Log4j logger named after this class. The handlers catch their exceptions and write them here
	 * at info level instead of rethrowing them.
	 */
	static final Logger logger = Logger.getLogger(AddHoursController.class.getName());

	
	/**
	 * Raw-typed combos whose items are plain strings. The placeholders "Select Project", "Select
	 * Task" and "No Task" sit in the same lists as real names, so the checks below compare the
	 * value against those literals.
	 */
	@FXML
	ComboBox projectComboBox, taskComboBox;

	/**
	 * Start and end hold text in "h:mm AM" form, which every parser here splits first on ':' and
	 * then on a space. totalTime holds decimal hours in the localized number format.
	 */
	@FXML
	TextField StartTimeTextField, EndTimeTextField, totalTime;

	@FXML
	TextArea description;

	@FXML
	Label LabelFordate, AddworkingHours, SingleTimeEntry, selectProject, task, totaltime, startTime, endTime,
			descriptionLabel;

	/**
	 * Loader is shown while the worker thread loads projects and is hidden in succeeded() once the
	 * combo and shift times are filled.
	 */
	@FXML
	ImageView Plus1, Plus2,Minus1, Minus2, Loader;

	/**
	 * Root pane of this screen. Cancel hides it, a successful save replaces its children with the
	 * timesheet view, and popups use it as the starting node for finding the scene's outer
	 * AnchorPane.
	 */
	@FXML
	AnchorPane AddWorkingHoursScreen;

	@FXML
	Button cancelButton, SaveButton;

	/**
	 * Separate LoginController instance used for its getters: project list, login details and the
	 * running-task flag. initialize calls getProject on it before the project list is read.
	 */
	LoginController login = new LoginController();

	/**
	 * Scratch list reused for each task row. It is cleared at the start of every row, so it never
	 * holds more than that row's name.
	 */
	List<String> listinkOfTasks = new ArrayList<>();

	List<String> TaskIdListing = new ArrayList<>();
	List<ProjectTask> projectTasksList;

	/**
	 * Id of the chosen project, where "0" means none. It is static, so the value outlives this
	 * controller instance. It is sent as ProjectId and reset to "0" after a successful save.
	 */
	public static String idofSelectedProject = "0";
	/**
	 * Local copies of the shift times from TimeSheetController, read when the shift is shown.
	 */
	String ShiftStartTime, ShiftEndTime;

	TimeSheetShiftDetail timeSheetShiftDetail = new TimeSheetShiftDetail();

	TimesheetModel timesheetModel = new TimesheetModel();

	JSONObject object = new JSONObject();

	/**
	 * Total time in seconds, computed as decimal hours × 3600. The total-time validation and the
	 * save step both set it.
	 */
	double TrackedHour;
	String taskID, projectId;
	int ProjectId;
	String textArea;
	long CategoryId;
	String CategoryType;
	String ConfigKey;
	String ConfigValue;
	String DiemLimit;
	String MaxLimit;
	String ExpenseDate;
	int userId;
	String sendBy;
	String result;
	String ShiftendTime;
	/**
	 * The task name, the looked-up id and the id sent on save all start as "0". SeletedTaskId is
	 * the one that ends up in the TaskId field of the payload.
	 */
	String selectedTask = "0";
	String idOfSelectedTask = "0";
	String SeletedTaskId = "0";
	/**
	 * Last text written to the start and end fields by the plus and minus buttons.
	 */
	String Start_time = "";
	String End_time = "";
	SimpleDateFormat sdf2;

	TimerController timerController = new TimerController();

	/**
	 * Header text for the day, produced with the "EEE, dd MMM yyyy" pattern in initialize.
	 */
	public String DateForaddHours;

	TaskDetails taskDetails = new TaskDetails();
	/**
	 * TaskDetails rows are appended on every task fetch. The task combo's handler scans them by
	 * name to read whether a task is billable.
	 */
	List<TaskDetails> taskDetailsList = new ArrayList<TaskDetails>();
	String IsUserInTeamForTask;
	String TaskNameforuser;
	JSONArray jsonArray = new JSONArray();
	JSONObject temp = new JSONObject();
    /**
     * True while the not-assigned-task popup is open, so a second one is not stacked on top of it.
     */
    boolean TaskPopuIsShow = false;
	/**
	 * Billable flag of the chosen task, sent as isBillable. Each project change resets it to
	 * false, so a project with no task picked saves as not billable.
	 */
	boolean TaskBillabel = false;

	/**
	 * Fills the project combo once the background load has succeeded. Each project name from
	 * login.getProjectList() is added, the to-do project names are added when present, and the "No
	 * Project" and "No Proyecto" entries are removed. Any exception is only logged, leaving the
	 * combo as far as it got.
	 */
	@FXML
	public void ProjectListCallOnComboBox() throws SQLException, URISyntaxException {
		// When LoginController.isProject is set, the task combo is preloaded with the to-do task
		// names.
		if (LoginController.isProject != null) {
		taskComboBox.getItems().addAll(UtilityClass.ToDoListTaskName);
		}
		try {
			for (SelectProjectList s : login.getProjectList()) {
				if (UtilityClass.ToDoListProjectName != null) {
				projectComboBox.getItems().addAll(UtilityClass.ToDoListProjectName);
				}
				projectComboBox.getItems().addAll(s.projectName);
				projectComboBox.getItems().remove("No Project");
				projectComboBox.getItems().remove("No Proyecto");

				System.err.println("Project Name ___ : " + s.projectName);
			}
			// Index 0 places the placeholder first, so it is the first thing the user sees.
			projectComboBox.getItems().add(0, "Select Project");
		} catch (Exception e) {
			System.out.println("Exception " + e);
			logger.info("Error in ProjectListCallOnComboBox method in AddhoursController class " + e);
		}
		
		// Without isProject the placeholder moves to the end. For example [Select Project, A, B]
		// gets another "Select Project" appended, and remove() then drops only the first
		// occurrence, leaving [A, B, Select Project].
		if(LoginController.isProject == null) {
			projectComboBox.getItems().add("Select Project");
			taskComboBox.getItems().add("Select Task");
			projectComboBox.getItems().remove("Select Project");
			
		}
	}

	/**
	 * Runs when the project combo changes. It maps the chosen name to a project id, records it in
	 * TimerController and TimeSheetController statics, fetches that project's tasks, rebuilds the
	 * task combo and installs a handler for task picks. The two branches below fetch the same way
	 * and differ only in how they fill the combo. Any failure is caught at the end and only
	 * logged.
	 */
	@FXML
	public void ProjectTaskCallOnComboBox() throws JSONException, AWTException, IOException {
		try {
		String url = "";
		TaskBillabel = false;
		System.err.println("into the task method : :");
		// Choosing the placeholder empties the task list down to "Select Task" before the fetch
		// runs.
		if (projectComboBox.getValue().equals("Select Project")) {
			taskComboBox.getItems().clear();
			taskComboBox.getItems().add("Select Task");
		}
		for (SelectProjectList s : login.getProjectList()) {
			// The chosen name is written to TimerController.selectedProjectInDropDown so other
			// screens can read it. A name that matches no project leaves idofSelectedProject at
			// its earlier value.
			TimerController.selectedProjectInDropDown = (String) projectComboBox.getValue();
			if (TimerController.selectedProjectInDropDown.equalsIgnoreCase("Select Project")) {
				idofSelectedProject = "0";
				taskComboBox.getItems().add(0, "Select Task");
			} else {
				if (TimerController.selectedProjectInDropDown.equals(s.projectName)) {
					idofSelectedProject = s.projectId;
					System.err.println("projet selected : " + idofSelectedProject);
					TimeSheetController.SelectedAddHoursProjectId=idofSelectedProject;
				}
			}
		}
		
		// Called for its side effect: it stores the project name in
		// TimerController.getSelectedProjectName. Its return value is not used.
		findById(idofSelectedProject);
	   
		System.err.println("member is  :-------" + LoginController.jSONObject);

		// The running-task flag from the login decides which combo-filling branch runs. Both
		// branches build the same URL.
		if (login.getIsRunningTask()) {
			for (SelectProjectList s : login.getProjectList()) {
				TimerController.selectedProjectInDropDown = (String) projectComboBox.getValue();
				if (TimerController.selectedProjectInDropDown.equals(s.projectName)) {
					idofSelectedProject = s.projectId;
					System.err.println("projet selected : " + idofSelectedProject);
				}
			}
			// With no logged-in user id, the request uses the ids and user type from the offline
			// store. Otherwise it uses the user chosen in the timesheet and the login's company
			// and user type.
			if (login.getLogin().getUserId() == null) {
			 url = UtilityClass.URL + "ProjectTaskListNew?projectId=" + idofSelectedProject + "&userId="
						+ DatabaseOffline.UserIdOffilne + "&companyId=" + DatabaseOffline.CompanyIdOffline + "&op=json&usertype="+DatabaseOffline.UserTypeOffline;
				} else {
			 url = UtilityClass.URL + "ProjectTaskListNew?projectId=" + idofSelectedProject + "&userId="
						+ TimeSheetController.idOfSelectedUser + "&companyId=" + login.getLogin().getCompanyId() + "&op=json&usertype="+login.getLogin().getUserType();
	            }
				System.err.println("Api for ProjectTaskListNew-->"+url);
	            temp=UtilityClass.getJsonObject(url);
				System.out.println("ProjectTaskList  "+temp);
				
				// The task array sits inside GetProjectTasksWithProjectSettingsResult. Each row
				// must carry Name, ProjectId, Id and IsBillable, or getString and getBoolean throw
				// and the outer catch logs the error.
				temp = temp.getJSONObject("GetProjectTasksWithProjectSettingsResult");
				System.err.println("\n Taks  List :" + temp);
				

				JSONArray member = (JSONArray) temp.getJSONArray("TaskList");
				int length = member.length();
				
                taskComboBox.getItems().clear();
                // An empty list shows "No Task" as both item and value for a real project, and
                // only the placeholder when no project is chosen.
                if (length == 0 && !projectComboBox.getValue().equals("Select Project")) {
    				taskComboBox.getItems().add("No Task");
    				taskComboBox.setValue("No Task");
    			}else if (length == 0 && projectComboBox.getValue().equals("Select Project")) {
    				taskComboBox.getItems().add(0, "Select Task");
    			}
				for (int listOfChild = 0; listOfChild < length; listOfChild++) {

					JSONObject childr = member.getJSONObject(listOfChild);
					// Cleared here so that listinkOfTasks holds at most this row's name, and only
					// when the row belongs to the chosen project.
					listinkOfTasks.clear();
					
					taskDetails = new TaskDetails();
					taskDetails.setName(childr.getString("Name"));
					taskDetails.setProjectId(childr.getString("ProjectId"));
					taskDetails.setId(childr.getString("Id"));
					taskDetails.setBillable(childr.getBoolean("IsBillable"));
					taskDetailsList.add(taskDetails);
					if (idofSelectedProject.equals(childr.getString("ProjectId"))) {
						listinkOfTasks.add(childr.getString("Name"));
					}
					
					// The combo is rebuilt row by row. Each row inserts a placeholder at index 0,
					// appends that row's name and resets the value to "Select Task".
					taskComboBox.getItems().add(0, "Select Task");
					taskComboBox.getItems().addAll(listinkOfTasks);
					taskComboBox.setValue("Select Task");
					


				}
				// setOnAction replaces any earlier handler, so only the handler from the latest
				// fetch runs. For a picked name that matches a TaskDetails entry, it scans the
				// task list for rows with IsUserInTeam "0". If the pick is such a task and no
				// popup is open, it shows the not-assigned popup and returns before the billable
				// flag is set.
				taskComboBox.setOnAction(event -> 
				{
					for (int j = 0; j < taskDetailsList.size(); j++) {
						if(taskComboBox.getValue().equals(taskDetailsList.get(j).getName())) {
							try {
								// Reads the temp field when the event fires, not when the handler
								// was installed, so it sees whatever the latest fetch stored.
								jsonArray=temp.getJSONArray("TaskList");
								for (int i = 0; i < jsonArray.length(); i++) {

									JSONObject c = (JSONObject) jsonArray.get(i);

									IsUserInTeamForTask = c.getString("IsUserInTeam");
									System.out.println("IsUserInTeam : " + IsUserInTeamForTask);

									if (IsUserInTeamForTask.equals("0")) {
										TaskNameforuser = c.getString("Name");
										System.out.println("Not assigned task : ___________ " + TaskNameforuser);
										if (TaskPopuIsShow==false) {
											if (taskComboBox.getValue() == TaskNameforuser) {
												String msg = (UtilityClass.getLocalizationFilter("NotAssignedTask"));
												CallTheCustomPopForTaskNotAssigned(msg);
												return;
											}

										}

									}
								
								}
								
							} catch (Exception ex) {
								logger.info("Error in ProjectTaskCallOnComboBox method in AddhoursController class " + ex);
							}
		                    // Reached only when no not-assigned popup was raised. The last
		                    // matching TaskDetails entry decides the flag.
		                    TaskBillabel=taskDetailsList.get(j).isBillable();
						}


					}
					

				});

			}
		 else {
			// Same request as the running-task branch: offline ids when no user id is logged in,
			// otherwise the timesheet's chosen user.
			if (login.getLogin().getUserId() == null) {
				 url = UtilityClass.URL + "ProjectTaskListNew?projectId=" + idofSelectedProject + "&userId="
							+ DatabaseOffline.UserIdOffilne + "&companyId=" + DatabaseOffline.CompanyIdOffline + "&op=json&usertype="+DatabaseOffline.UserTypeOffline;
					} else {
				 url = UtilityClass.URL + "ProjectTaskListNew?projectId=" + idofSelectedProject + "&userId="
							+ TimeSheetController.idOfSelectedUser + "&companyId=" + login.getLogin().getCompanyId() + "&op=json&usertype="+login.getLogin().getUserType();
		            }
			    System.err.println("Api for ProjectTaskListNew--> "+url);
	            temp=UtilityClass.getJsonObject(url);
				System.out.println("ProjectTaskList  "+temp);
				
				temp = temp.getJSONObject("GetProjectTasksWithProjectSettingsResult");
				System.err.println("\n Taks  List :" + temp);
				

				JSONArray member = (JSONArray) temp.getJSONArray("TaskList");
				int length = member.length();
				
                // The combo is cleared before the rows are added. An empty list gets "No Task" or
                // the placeholder, just as in the other branch.
                taskComboBox.getItems().clear();
                if (length == 0 && !projectComboBox.getValue().equals("Select Project")) {
    				taskComboBox.getItems().add("No Task");
    				taskComboBox.setValue("No Task");
    			}else if (length == 0 && projectComboBox.getValue().equals("Select Project")) {
    				taskComboBox.getItems().add(0, "Select Task");
    			}
				for (int listOfChild = 0; listOfChild < length; listOfChild++) {

					JSONObject childr = member.getJSONObject(listOfChild);
					listinkOfTasks.clear();
					taskDetails = new TaskDetails();
					taskDetails.setName(childr.getString("Name"));
					taskDetails.setProjectId(childr.getString("ProjectId"));
					taskDetails.setId(childr.getString("Id"));
					taskDetails.setBillable(childr.getBoolean("IsBillable"));
					taskDetailsList.add(taskDetails);
					if (idofSelectedProject.equals(childr.getString("ProjectId"))) {
						listinkOfTasks.add(childr.getString("Name"));
						System.out.println("task : " + childr.getString("Name"));
					}
					
					// This is an identity comparison. It holds when the field holds the "0"
					// literal assigned in this class, which happens at startup, when the
					// placeholder is chosen, or after a save. In that case the combo is reduced to
					// the single placeholder.
					if(idofSelectedProject=="0") {
						taskComboBox.getItems().clear();
						taskComboBox.getItems().remove("Select Task");
						taskComboBox.getItems().add(0, "Select Task");
						taskComboBox.setValue("Select Task");
					}else {
						// Removing and then reinserting keeps exactly one placeholder at index 0.
						// For rows A and B this gives [Select Task, A] and then [Select Task, A,
						// B].
						taskComboBox.getItems().remove("Select Task");
						taskComboBox.getItems().add(0, "Select Task");
						taskComboBox.getItems().addAll(listinkOfTasks);
						taskComboBox.setValue("Select Task");
					}
					
					
				}
				// Same task-pick handler as in the running-task branch, installed over any earlier
				// one.
				taskComboBox.setOnAction(event -> 
				{
					for (int j = 0; j < taskDetailsList.size(); j++) {
						if(taskComboBox.getValue().equals(taskDetailsList.get(j).getName())) {
							try {
								jsonArray=temp.getJSONArray("TaskList");
								for (int i = 0; i < jsonArray.length(); i++) {

									JSONObject c = (JSONObject) jsonArray.get(i);

									IsUserInTeamForTask = c.getString("IsUserInTeam");
									System.out.println("IsUserInTeam : " + IsUserInTeamForTask);

									if (IsUserInTeamForTask.equals("0")) {
										TaskNameforuser = c.getString("Name");
										System.out.println("Not assigned task : ___________ " + TaskNameforuser);
										if (TaskPopuIsShow==false) {
											if (taskComboBox.getValue() == TaskNameforuser) {
												String msg = (UtilityClass.getLocalizationFilter("NotAssignedTask"));
												CallTheCustomPopForTaskNotAssigned(msg);
												return;
											}

										}

									}
								
								}
								
							} catch (Exception ex) {
								logger.info("Error in ProjectTaskCallOnComboBox method in AddhoursController class " + ex);
							}
		                    TaskBillabel=taskDetailsList.get(j).isBillable();
						}


					}
					

				});
		}
		LoginController.jSONObject = temp; // the task list that IdOfSelectedTask() reads

		


		
		}catch(Exception ex) {
			logger.info("Error in ProjectTaskCallOnComboBox method in AddhoursController class " + ex);
		}
		
		
	}
	
	
	
	
	
	

	/**
	 * Linear scan of the project list with a case-insensitive id match. As a side effect it stores
	 * the matched name in TimerController.getSelectedProjectName. It returns the first match, or
	 * null for an id such as "0" that no project has.
	 */
	@FXML
	public String findById(String projectid) {
		for (SelectProjectList p : login.getProjectList()) {
			if (p.projectId.equalsIgnoreCase(projectid)) {
				TimerController.getSelectedProjectName = p.projectName;
				System.out.println("project  : " + p.projectName);
				return p.projectName;
			}
		}
		// Project not found
		return null;
	}


	/**
	 * Looks up the id of the name currently in the task combo, using the task list that the last
	 * project change stored in LoginController.jSONObject. If names repeat, the last matching row
	 * wins, and no match gives "0". The result is also copied into SeletedTaskId for the save
	 * step. If the stored object has no TaskList, the method throws before either field changes.
	 */
	public String IdOfSelectedTask() throws JSONException {
		selectedTask = (String) taskComboBox.getValue();
		System.err.println("taskListing-----------" + taskComboBox.getValue());
		System.err.println("jSONObject" + LoginController.jSONObject);


		JSONArray member = (JSONArray) LoginController.jSONObject.getJSONArray("TaskList");
		int length = member.length();
		idOfSelectedTask = "0";
		for (int i = 0; i < length; i++) {
			JSONObject childr = member.getJSONObject(i);
			if (selectedTask.equals(childr.getString("Name"))) {
				idOfSelectedTask = childr.getString("Id");				
			}
		}
		System.err.println("idOfSelectedTask-------"+idOfSelectedTask);
		
			SeletedTaskId = idOfSelectedTask;
			return idOfSelectedTask;
	}

	/**
	 * Posts the entry only while UtilityClass.network() reports a connection and returns the raw
	 * response text. It returns null when offline or when the post throws, since the exception is
	 * only logged.
	 */
	public static String TimesheetAddHours(JSONObject object) {
		String result = null;

		try {
			
			if (UtilityClass.network()) {
				HttpURLConnection connection = null;
				 URI urii = new URI(UtilityClass.URL + "Timesheet/SaveTrackTime");
			     URL url = urii.toURL();
				result =UtilityClass.postUrl(object,url);
				System.err.println("TimeSheet Add hours entry" + result);
				logger.info("AddHoursController TimesheetAddHoursurl" +url+"Json"+object+"result" + result);
			}

		} catch (Exception e1) {
			System.out.println("Exception " + e1);
			logger.info("AddHoursController TimesheetAddHours method error "+e1);
		}
		return result;
	}

	/**
	 * Reorders a day-first date to month-first when the login's date format is "dd/MM/yyyy". For
	 * example, parts "d", "m" and "y" come back as "m/d/y". Any other format is returned
	 * unchanged. Input with fewer than three slash-separated parts throws.
	 */
	public String changedateformat(String datevalue) {
		String dateformat = login.getLogin().getDateFormat();

		if (dateformat.equals("dd/MM/yyyy")) {
			String[] parts = datevalue.split("/");
			String day = parts[0].toString();
			String month = parts[1].toString();
			String year = parts[2].toString();
			datevalue = month + "/" + day + "/" + year;
			return datevalue;
		}
		else
		{
		return datevalue;
		}
	}

	/**
	 * Shows the shift times from TimeSheetController in the start and end fields. They are parsed
	 * with "hh:mm" in the default lenient mode and printed with "hh:mm aa". So "09:00" becomes
	 * "09:00 AM" and "14:30" becomes "02:30 PM", both of which isValidTime accepts. A
	 * ParseException propagates to the caller in initialize.
	 */
	public void ShowShiftTiming() throws ParseException {

		ShiftStartTime = TimeSheetController.StartShiftTime;
		ShiftEndTime = TimeSheetController.EndShiftTime;

		// Start time of Shift
		SimpleDateFormat toFullDate = new SimpleDateFormat("hh:mm");
		Date date3 = toFullDate.parse(ShiftStartTime);
		SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm aa");
		System.out.println("start time : " + sdf2.format(date3));


		// End time of Shift 
		SimpleDateFormat toFulldate = new SimpleDateFormat("hh:mm");
		Date date = toFulldate.parse(ShiftEndTime);
		SimpleDateFormat sdf22 = new SimpleDateFormat("hh:mm aa");
		System.out.println("end time : " + sdf22.format(date));

		StartTimeTextField.setText(sdf2.format(date3));
		EndTimeTextField.setText(sdf22.format(date));
	}

	// Plus button of the start time

	public void ActionOnPlus1() throws ParseException {
		// Precondition for all four step buttons: the field must read "h:mm AM" or "h:mm PM", or
		// the split indexing or Integer.parseInt throws out of the handler.
		String StartTime = StartTimeTextField.getText();

		String[] StratTimeHours = StartTime.split(":");
		String StartTimeHours = StratTimeHours[0];

		String StartTimeMinutes = StratTimeHours[1];
		String[] startTimeMinutes = StartTimeMinutes.split(" ");
		StartTimeMinutes = startTimeMinutes[0];

		String AMorPM = startTimeMinutes[1];

		int hr = Integer.parseInt(StartTimeHours);
		// Steps the hour up and wraps 12 round to 1, because 12 + 1 = 13 is reset. Minutes are
		// kept exactly as typed.
		if (hr > 0 && hr < 13) {
			hr = hr + 1;
		}

		if (hr >= 13) {
			hr = 1;
		}

		// The AM/PM marker flips only when the hour lands on 12. "11:30 PM" becomes "12:30 AM",
		// "11:30 AM" becomes "12:30 PM", and "12:15 PM" becomes "1:15 PM". The output drops any
		// leading zero.
		if (hr == 12 && "PM".equals(AMorPM)) {
			AMorPM = "AM";
			Start_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
			StartTimeTextField.setText(Start_time);
		} else {
			if (hr == 12) {
				AMorPM = "PM";
				Start_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
				StartTimeTextField.setText(Start_time);
			} else {
				Start_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
				StartTimeTextField.setText(Start_time);
			}
		}
		// After every step the fields are validated first and the decimal total is recomputed
		// second, so the total follows the new time.
		StateChangedOfTotalTimeField();
		CalculateTotalHours();
	}

	// Plus button of the end time

	public void ActionOnPlus2() throws ParseException {
		String StartTime = EndTimeTextField.getText();
	

		String[] StratTimeHours = StartTime.split(":");
		String StartTimeHours = StratTimeHours[0];

		String StartTimeMinutes = StratTimeHours[1];
		String[] startTimeMinutes = StartTimeMinutes.split(" ");
		StartTimeMinutes = startTimeMinutes[0];

		String AMorPM = startTimeMinutes[1];

		int hr = Integer.parseInt(StartTimeHours);
		if (hr > 0 && hr < 13) {
			hr = hr + 1;
		}

		if (hr >= 13) {
			hr = 1;
		}

		// The same flip written from the other side: a new hour of 12 that was AM becomes PM,
		// otherwise it becomes AM. The result is the same as for the start field, for example
		// "11:00 AM" becomes "12:00 PM".
		if (hr == 12 && "AM".equals(AMorPM)) {
			AMorPM = "PM";
			End_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
			EndTimeTextField.setText(End_time);
		} else {
			if (hr == 12) {
				AMorPM = "AM";
				End_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
				EndTimeTextField.setText(End_time);
			} else {
				End_time = hr + ":" + StartTimeMinutes + " " + AMorPM;
				EndTimeTextField.setText(End_time);
			}
		}
		StateChangedOfTotalTimeField();
		CalculateTotalHours();
	}

	// Minus button of the start time

	public void ActionOnMinus1() throws ParseException {
		String StartTime = StartTimeTextField.getText();

		String[] StratTimeHours = StartTime.split(":");
		String StartTimeHours = StratTimeHours[0];

		String StartTimeMinutes = StratTimeHours[1];
		String[] startTimeMinutes = StartTimeMinutes.split(" ");
		StartTimeMinutes = startTimeMinutes[0];

		String AMorPM = startTimeMinutes[1];

		int hours = Integer.parseInt(StartTimeHours);
		// Steps the hour down, and 1 wraps to 12 through the zero check.
		if (hours > 0) {
			hours = hours - 1;
		}

		if (hours == 0) {
			hours = 12;
		}

		// The marker flips only when the hour lands on 11. "12:00 PM" becomes "11:00 AM" and
		// "12:00 AM" becomes "11:00 PM", while "3:20 PM" becomes "2:20 PM".
		if (hours == 11 && "PM".equals(AMorPM)) {
			AMorPM = "AM";
			Start_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
			StartTimeTextField.setText(Start_time);
		} else {
			if (hours == 11) {
				AMorPM = "PM";
				Start_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
				StartTimeTextField.setText(Start_time);
			} else {
				Start_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
				StartTimeTextField.setText(Start_time);
			}
		}
		StateChangedOfTotalTimeField();
		CalculateTotalHours();
	}

	// Minus button of the end time

	public void ActionOnMinus2() throws ParseException {
		String StartTime = EndTimeTextField.getText();

		String[] StratTimeHours = StartTime.split(":");
		String StartTimeHours = StratTimeHours[0];

		String StartTimeMinutes = StratTimeHours[1];
		String[] startTimeMinutes = StartTimeMinutes.split(" ");
		StartTimeMinutes = startTimeMinutes[0];

		String AMorPM = startTimeMinutes[1];

		int hours = Integer.parseInt(StartTimeHours);
		if (hours > 0) {
			hours = hours - 1;
		}

		if (hours == 0) {
			hours = 12;
		}

		// The mirror of the start-field rule: landing on 11 from AM gives PM, and landing on 11
		// from PM gives AM. So "12:10 AM" becomes "11:10 PM".
		if (hours == 11 && "AM".equals(AMorPM)) {
			AMorPM = "PM";
			End_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
			EndTimeTextField.setText(End_time);
		} else {
			if (hours == 11) {
				AMorPM = "AM";
				End_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
				EndTimeTextField.setText(End_time);
			} else {
				End_time = hours + ":" + StartTimeMinutes + " " + AMorPM;
				EndTimeTextField.setText(End_time);
			}
		}
		StateChangedOfTotalTimeField();
		CalculateTotalHours();
	}

	private boolean isValidTime(String timeInput) {
		// Accepts hours 1 to 12 with an optional leading zero, two-digit minutes from 00 to 59,
		// one whitespace character and AM or PM in any case. "9:05 pm" and "09:05 AM" pass, while
		// "13:00 PM", "9:5 AM" and "9:05AM" fail.
		String timePattern = "^(1[0-2]|0?[1-9]):[0-5][0-9]\\s[APap][Mm]$";
		Pattern pattern = Pattern.compile(timePattern);
		Matcher matcher = pattern.matcher(timeInput);
		return matcher.matches();
	}

	/**
	 * Checks both time fields and reports the first problem found in a popup. An invalid time
	 * disables the inputs and clears the offending field, and the popup's OK or close icon enables
	 * them again. The method returns normally in every case, so its callers still go on to
	 * recompute the total.
	 */
	public void StateChangedOfTotalTimeField() {

		try {
			String StopTime = EndTimeTextField.getText();

			String StartTime = StartTimeTextField.getText();

			if (StartTimeTextField.getText().equals("")) {
				String msg = (UtilityClass.getLocalizationFilter("PleaseEnterStartShiftTime"));
				CallThePopUpForAddHours(msg);
				return;
			}
			if (EndTimeTextField.getText().equals("")) {
				String msg = (UtilityClass.getLocalizationFilter("PleaseEnterEndShiftTime"));
				CallThePopUpForAddHours(msg);
				return;
			}
			// An invalid start also disables the end field and the description, so nothing else
			// can be edited until the popup is dismissed.
			if (!isValidTime(StartTime)) {

				StartTimeTextField.setDisable(true);
				EndTimeTextField.setDisable(true);
				description.setDisable(true);

				String msg = (UtilityClass.getLocalizationFilter("AddShiftTime"));
				CallThePopUpForAddHours(msg);

				StartTimeTextField.setText("");
				return;

			} else {

				if (!isValidTime(StopTime)) {

					EndTimeTextField.setDisable(true);
					description.setDisable(true);

					String msg = (UtilityClass.getLocalizationFilter("AddShiftTime"));
					CallThePopUpForAddHours(msg);

					EndTimeTextField.setText("");
					return;

				}

			}
		} catch (Exception ex) {
			logger.info("Error in StateChangedOfTotalTimeField method in AddhoursController class " + ex);
		}

	}

	/**
	 * Runs when the total is edited. It checks that the total is numeric and at most 24, then
	 * moves the end time to start plus total. Empty or blank input returns with nothing changed.
	 */
	public void ValidationOfTotalTimeField() throws IOException {

		try {
			if (totalTime.getText().trim().equalsIgnoreCase("") || totalTime.getText().trim().length() < 1) {

				UtilityClass.getLocalizationFilter("TotalTimeRequired");
				return;
			}

			// The number is unlocalized first, so a value typed with the user's decimal separator
			// parses with Float.parseFloat.
			String TotalTime = UtilityClass.getUnLocalizedStringNumber(totalTime.getText());
			try {
				float totalTimee = Float.parseFloat(TotalTime);
				// Totals over 24 clear and disable the total field along with the other inputs
				// until the popup is dismissed.
				if (totalTimee > 24) {
					String msg = (UtilityClass.getLocalizationFilter("DurationShouldNotBgreaterThan24"));
					CallThePopUpForAddHours(msg);

					totalTime.setText("");
					totalTime.setDisable(true);

					StartTimeTextField.setDisable(true);
					EndTimeTextField.setDisable(true);
					description.setDisable(true);
					return;
				} else {

					TrackedHour = totalTimee * 3600;

					String StartTime = StartTimeTextField.getText();

					String[] StratTimeHours = StartTime.split(":");
					String StartTimeHours = StratTimeHours[0];

					String StartTimeMinutes = StratTimeHours[1];
					String[] startTimeMinutes = StartTimeMinutes.split(" ");
					StartTimeMinutes = startTimeMinutes[0];

					String AmorPm = startTimeMinutes[1];

					// Converts the 12-hour start to a 24-hour value: PM adds 12 below 12, and 12
					// AM becomes 0. For example "9:30 PM" with total 2.5 gives 21*3600 + 30*60 =
					// 77400 seconds plus 9000, which is 86400.
					int startHours = Integer.parseInt(StartTimeHours);
					if (AmorPm.equalsIgnoreCase("PM") && startHours < 12) {
						startHours = startHours + 12;
					}
					if (AmorPm.equalsIgnoreCase("AM") && startHours == 12) {
						startHours = 0;
					}
					int startMinutes = Integer.parseInt(StartTimeMinutes);

					int StartTimeSeconds = (startHours * 60 * 60) + (startMinutes * 60);

					double TotalEndTime = StartTimeSeconds + TrackedHour;

					String TimeStop = UtilityClass.ConvertSecondToHHMMString(TotalEndTime);

					SimpleDateFormat toFullDate = new SimpleDateFormat("hh:mm a");
					// The helper's text is parsed with "hh:mm a" only as a check. If it does not
					// fit, a ParseException is logged and the end field keeps its old text.
					toFullDate.parse(TimeStop);

					EndTimeTextField.setText(TimeStop);
				}

				return;
			} catch (NumberFormatException e) {
				String msg = (UtilityClass.getLocalizationFilter("TotalTimeMustBeNumeric"));

				totalTime.setText("");
				totalTime.setDisable(true);

				StartTimeTextField.setDisable(true);
				EndTimeTextField.setDisable(true);
				description.setDisable(true);

				CallThePopUpForAddHours(msg);
				logger.info("Error in ValidationOfTotalTimeField method in AddhoursController class " + e);
				return;
			}

			catch (ParseException ex) {
				logger.info("Error in ValidationOfTotalTimeField method in AddhoursController class " + ex);
			}

		} catch (Exception ex) {
			logger.info("Error in ValidationOfTotalTimeField method in AddhoursController class " + ex);
		}
	}

	/**
	 * Only hides this screen. Selections and the static project id stay as they were.
	 */
	public void ActionOnCancelButton() throws IOException {

		AddWorkingHoursScreen.setVisible(false);
	}

	/**
	 * Derives decimal hours from the two fields. An end at or before the start is moved into the
	 * next day by adding the helper's value for "24:00".
	 */
	public void CalculateTotalHours() {

		try {
			String StopTime = EndTimeTextField.getText(); // shift end time, converted into seconds

			String StartTime = StartTimeTextField.getText(); // shift start time, converted into seconds

			int startt = UtilityClass.ConvertTimeToSecondsHHMMTT(StartTime);
			int stoptt = UtilityClass.ConvertTimeToSecondsHHMMTT(StopTime);
			if (stoptt <= startt) {
				stoptt += UtilityClass.ConvertTimeToSecondsHHMM("24:00");
			}

			int diff = stoptt - startt; // difference between start and end
			String diff1 = "" + diff;

			double d1 = Double.parseDouble(diff1);

			double d = d1 / 3600;

			// Rounds to two decimals before localizing. For example 5400 s gives 1.5 and 5000 s
			// gives 1.3889, which rounds to 1.39.
			d = (int) Math.round(d * 100.0) / 100.0;
			String hours = UtilityClass.removeCommaOrDotForEditCase(UtilityClass.getLocalizationNumberSetting("" + d));

			totalTime.setText(hours);
		} catch (Exception ex) {
			logger.info("Error in CalculateTotalHours method in AddhoursController class " + ex);
		}
	}

	/**
	 * Saves the entry. The checks run in this order: network, the Timesheet/Add privilege, project
	 * or description, the time fields and the 24-hour cap. Each failed check shows a popup or logs
	 * an error, then returns before anything is posted.
	 */
	public void ActionOnSaveButton() throws IOException, JSONException {
		try {
		if (!UtilityClass.network()) {
			String msg = (UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable"));
			CallTheCustomPopUpForInternet(msg);
			return;
		}

		String ControllerName = "Timesheet";
		String ActionName = "Add";

		if (!UtilityClass.CheckPriviliage(ControllerName, ActionName)) {
			String msg = (UtilityClass.getLocalizationFilter("authorizedMessage"));
			CallThePopUpForAddHours(msg);
			return;
		}

		// No project picked and no description together block the save.
		if (projectComboBox.getSelectionModel().isEmpty() && description.getText().isEmpty()) {
			System.out.println("please select project : ");

			String msg = (UtilityClass.getLocalizationFilter("ProjectdescriptionAddHours"));
			CallThePopUpForAddHours(msg);

			return;
		}
		// The placeholder project is allowed only when a non-blank description is given.
		if (projectComboBox.getValue()!=null &&
			projectComboBox.getValue().equals("Select Project") && (description.getText().isEmpty()| description.getText().trim().equalsIgnoreCase(""))) {
			System.out.println("please select project : ");
			String msg = (UtilityClass.getLocalizationFilter("Projectordescription"));
			CallThePopUpForAddHours(msg);
			return;
		}

		try {
			// Validates again and recomputes here so that totalTime matches the fields as they are
			// now, and not only after the last button press.
			StateChangedOfTotalTimeField();
			CalculateTotalHours();
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.info("Error in ActionOnSaveButton method in AddhoursController class " + ex);
			return;
		}

		// A total that does not parse stops the save; the error is only logged and no popup is
		// shown.
		String TotalTime = UtilityClass.getUnLocalizedStringNumber(totalTime.getText());

		try {
			float totalTime = Float.parseFloat(TotalTime);
			if (totalTime > 24) {
				String msg = (UtilityClass.getLocalizationFilter("DurationShouldNotBgreaterThan24"));
				CallThePopUpForAddHours(msg);
				return;
			}
		} catch (NumberFormatException e) {
			logger.info("Error in ActionOnSaveButton method in AddhoursController class " + e);
			return;
		}
		try {
			// A failed lookup leaves SeletedTaskId at its earlier value, since the exception is
			// only printed.
			IdOfSelectedTask();
		}catch(Exception ex) {
			ex.printStackTrace();
		}

		this.ExpenseDate = TimeSheetController.DateOfAddHours;
		// The week range is sent as "startdate-enddate" taken from TimeSheetController.
		String temp = TimeSheetController.startdate + "-" + TimeSheetController.enddate;

		String StartTime = StartTimeTextField.getText();

		String[] StratTimeHours = StartTime.split(":");
		String StartTimeHours = StratTimeHours[0];

		String StartTimeMinutes = StratTimeHours[1];
		String[] startTimeMinutes = StartTimeMinutes.split(" ");
		StartTimeMinutes = startTimeMinutes[0];

		String AMorPM = startTimeMinutes[1];

		// 12-hour to 24-hour conversion. "1:45 PM" gives 13*3600 + 45*60 = 49500 seconds from
		// midnight, and "12:15 AM" gives 900.
		int startHours = Integer.parseInt(StartTimeHours);
		if (AMorPM.equalsIgnoreCase("PM") && startHours < 12) {
			startHours = startHours + 12;
		}

		if (AMorPM.equalsIgnoreCase("AM") && startHours == 12) {
			startHours = startHours - 12;
		}

		int startMinutes = Integer.parseInt(StartTimeMinutes);

		int StartTimeSeconds = (startHours * 60 * 60) + (startMinutes * 60);
		System.out.println("StartTimeSeconds>>" + StartTimeSeconds);

		// Working for Stop Time in seconds
		String StopTime = EndTimeTextField.getText();

		String[] StoppTimeHours = StopTime.split(":");
		String StopTimeHours = StoppTimeHours[0];

		String StopTimeMinutes = StoppTimeHours[1];
		String[] stopTimeMinutes = StopTimeMinutes.split(" ");
		StopTimeMinutes = stopTimeMinutes[0];

		int stopHours = Integer.parseInt(StopTimeHours);

		int stopMinutes = Integer.parseInt(StopTimeMinutes);

		int StopTimeSeconds = (stopHours * 60 * 60) + (stopMinutes * 60);
		System.out.println("StopTimeSeconds>>" + StopTimeSeconds);

		int IsCutOff = 0;
		double TrackedHours;

		String hours = UtilityClass.getUnLocalizedStringNumber(totalTime.getText());

		// Converts decimal hours to seconds and keeps at most two decimals through DecimalFormat.
		// For example 1.39 h gives 5004 seconds.
		TrackedHour = Double.parseDouble(hours) * 3600;

		DecimalFormat df = new DecimalFormat("#.##");
		String formattedNumber = df.format(TrackedHour);

		TrackedHours = Double.parseDouble(formattedNumber);

		String CutOffValue = "";
		int IsOwnvehicleNo = 0;

		String desc = description.getText();

		// Uses the combo's node id, not its value: an id containing the character '0' sends task
		// "0", otherwise the looked-up SeletedTaskId is sent.
		if (taskComboBox.getId().contains("0"))
			taskID = "0";
		else
			taskID = SeletedTaskId;

		String ipAddress = "";
		// Any failure to resolve the local host leaves the address empty. This address is used
		// only when a logged-in user id exists.
		try {
			InetAddress ownIP = InetAddress.getLocalHost();
			ipAddress = ownIP.getHostAddress();
		} catch (Exception e) {
		}

		String TicketNumber = "";
		int expenseMileage = 0;

		// Payload for one time-track entry. StartTime is seconds from midnight, TrackedHours is in
		// seconds, and TrackId and StopTime are sent as 0. The company, IP and user fields come
		// from the offline store when no user id is logged in.
		try {
			JSONObject object = new JSONObject();
			object.put("TrackId", "0");
			object.put("ProjectId",idofSelectedProject);
			object.put("TaskId", taskID);
			object.put("isBillable",TaskBillabel);
			object.put("ExpenseId", 0);
			object.put("StopTime", 0);
			object.put("TrackedHours", TrackedHours);
			object.put("SelectedUser", TimeSheetController.idOfSelectedUser);
			object.put("TrackDate", ExpenseDate);
			object.put("StartTime", StartTimeSeconds);
			if (login.getLogin().getUserId() == null) {
				object.put("companyId", DatabaseOffline.CompanyIdOffline);
				object.put("ipAddress", LoginController.ipAddressOfSystem);
				object.put("loggedUserId", DatabaseOffline.UserIdOffilne);
			} else {
				object.put("companyId", login.getLogin().getCompanyId());
				object.put("ipAddress", ipAddress);
				object.put("loggedUserId", login.getLogin().getUserId());
			}
			object.put("Description", desc);
			object.put("ExpenseDescription", description.getText());
			object.put("IsCutOff", IsCutOff);
			object.put("TicketNumber", "");
			object.put("DdlCutOffValue", CutOffValue);
			object.put("WeekDateRange", temp);
			object.put("IsAudit", 0);
			object.put("VehicleNo", "");
			object.put("IsOwnvehicleNo", IsOwnvehicleNo);
			object.put("TrackType", "TimeTrack");

			JSONObject jsonObject = new JSONObject();
			// The response text is parsed and its StatusMsg stored in the result field. When
			// StatusMsg is missing, the JSONException is only logged.
			jsonObject = UtilityClass.getJsonObjectFromString(TimesheetAddHours(object));

			try {
				result = jsonObject.getString("StatusMsg");
				System.err.println("Status Message : " + result);
				logger.info("AddHours Data : ___ "+object);
				logger.info("Addhours Response : ___ "+result);
			} catch (JSONException ex) {
				System.out.println("ex " + ex);
				logger.info("Error in ActionOnSaveButton method in AddhoursController class " + ex);
			}
		} catch (JSONException e1) {
			System.out.println("Exception " + e1);
			logger.info("Error in ActionOnSaveButton method in AddhoursController class " + e1);
		}

		try {
			// When the post returned nothing, result is null. equalsIgnoreCase then throws, and
			// the catch below only logs it, so no popup appears.
			if (result.equalsIgnoreCase("success")) {

				String msg = (UtilityClass.getLocalizationFilter("HoursHaveBeenAddedSuccessfully"));
				CallThePopUpForAddHours(msg);
				
				// A successful save clears both selections and the static project id, then loads
				// TimeSheet.fxml into this pane in place of the form.
				projectComboBox.getSelectionModel().clearSelection();
				taskComboBox.getSelectionModel().clearSelection();
				idofSelectedProject="0";

				Node node = (Node) FXMLLoader.load(getClass().getResource("/GalteZa/TimeSheet.fxml"));

				AddWorkingHoursScreen.getChildren().setAll(node);
				AddWorkingHoursScreen.setVisible(true);
				return;

			}

			// The status codes below are matched in order. Some are exact case-insensitive matches
			// and others are case-sensitive substring checks, and each shows its own localized
			// message.
			if (result.equalsIgnoreCase("ADD_MANUAL_PENDING")) {
				String msg = (UtilityClass.getLocalizationFilter("TimeEntryRequestSentSuccessfully"));
				CallThePopUpForAddHours(msg);
				return;
			}

			if (result.equalsIgnoreCase("exp_amt_exceeded")) {

				String msg = (UtilityClass.getLocalizationFilter("TheTotalExpenselimitoftheProjectHasExceeded"));
				CallThePopUpForAddHours(msg);
				return;
			}

			if (result.equalsIgnoreCase("per_day_amt_exceeded")) {

				String msg = (UtilityClass.getLocalizationFilter("ThePerDayExpenselimitofprojecthasExceeded"));
				CallThePopUpForAddHours(msg);
				return;
			}

			if (result.equalsIgnoreCase("track_limit_exceeded")) {

				String msg = (UtilityClass.getLocalizationFilter("TheTimeEntrylimitExceededPleaseDoNotEnterTimeMoreThan24Hours"));
				CallThePopUpForAddHours(msg);
				return;
			}

			if (result.equalsIgnoreCase("overlap")) {

				String msg = (UtilityClass.getLocalizationFilter("TheTimeEntrySlotOverlapping"));
				CallThePopUpForAddHours(msg);
				return;
			}

			if (result.equalsIgnoreCase("error")) {

				String msg = (UtilityClass.getLocalizationFilter("ErrorWhileSavingRecords"));
				CallThePopUpForAddHours(msg);
				return;
			}
			
			// Matched as a substring, so a longer server message that contains this text still
			// selects the shift-timing popup.
			if (result.contains("START AND STOP TIME SHOULD BE IN BETWEEN YOUR SHIFT TIMINGS")) {

				String msg = (UtilityClass.getLocalizationFilter("STARTANDSTOPTIMESHOULDBEINBETWEENYOURSHIFTTIMINGS"));
				CallThePopUpForAddHours(msg);
				return;
			}
			
			if (result.equalsIgnoreCase("TIMESHEETALREADYSUBMITTED")) {

				String msg = (UtilityClass.getLocalizationFilter("TIMESHEETALREADYSUBMITTED"));
				CallThePopUpForAddHours(msg);
				return;
			}
			
			if (result.equalsIgnoreCase("TimerStartedAlready")) {

				String msg = (UtilityClass.getLocalizationFilter("TimerStartedAlready"));
				CallThePopUpForAddHours(msg);
				return;
			}
			
			if (result.contains("Entries for this week have already been submitted or approved through the time-sheet entry.")) {

				String msg = (UtilityClass.getLocalizationFilter("AlreadyApproved"));
				CallThePopUpForAddHours(msg);
				return;
			}
			
			if (result.contains("YOU ARE NOT ALLOWED TO TRACK TIME ON HOLIDAY.")) {
				String msg = (UtilityClass.getLocalizationFilter("NOTALLOWHOLIDAYADDHOURS"));
				CallThePopUpForAddHours(msg);
				return;
			}
			
			if (result.contains("TimerPaused")) 
            {
            String msg = (UtilityClass.getLocalizationFilter("TimerPaused"));
            CallThePopUpForAddHours(msg);
            return;
            }
            if(result.contains("PROJECT IS CANCELLED/INACTIVE/CLOSED"))
            {
                String msg = (UtilityClass.getLocalizationFilter("Projectiscancelled"));
                CallThePopUpForAddHours(msg);
                return;
            }
			

			if (sendBy.equalsIgnoreCase("Approval")) {
				return;
			}

			}

		catch (Exception ex) {
			System.out.println("exception is : " + ex);
			logger.info("Error in ActionOnSaveButton method in AddhoursController class " + ex);

		}
	}catch(Exception ex) {
		logger.info("Error in ActionOnSaveButton method in AddhoursController class " + ex);	
	}
	}
	

	/**
	 * Shared handler for edits to the time fields: validate first, then recompute the total.
	 */
	public void actionOnStartAndEndTime() {
		StateChangedOfTotalTimeField();
		CalculateTotalHours();

	}

	/**
	 * Shows a message over the screen. A 942×750 black label at 0.2 opacity dims the view behind a
	 * 368×208 white box placed at 286,269. The box holds a dark header bar, logo, close icon,
	 * wrapped message and an OK button. The overlay is added to the pane returned by
	 * findOuterAnchorPane, so it needs that pane to exist.
	 */
	public void CallThePopUpForAddHours(String message) {
		Label label = new Label();

		Label labelForMsg = new Label(message);
		Label labelForHeader = new Label();


		AnchorPane AnchorPaneForPopUp = new AnchorPane();
		Button ok = new Button();

		ImageView imageForTalygen = new ImageView();
		Image imageminus = new Image("/image/logo1.png");
		imageForTalygen.setImage(imageminus);

		ImageView imageViewCross = new ImageView();
		Image imageCross = new Image("/image/cross.png");
		imageViewCross.setImage(imageCross);

		// ! -- Image

		imageForTalygen.setFitWidth(75);
		imageForTalygen.setFitHeight(10);
		imageForTalygen.setLayoutX(4);
		imageForTalygen.setLayoutY(13);



		imageViewCross.setFitWidth(12);
		imageViewCross.setFitHeight(11);
		imageViewCross.setLayoutX(341);
		imageViewCross.setLayoutY(13);
		imageViewCross.setStyle("-fx-cursor: HAND;");


		// ! -- Button OK

		ok.setMinWidth(93);
		ok.setMinHeight(30);
		ok.setLayoutX(140);
		ok.setLayoutY(162);
		ok.setText(UtilityClass.getLocalizationFilter("OK"));
		ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;"
				+ "-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

		
		
		// !--Label ForMessage-- 
		labelForMsg.setPrefWidth(244);
		labelForMsg.setPrefHeight(71);
		labelForMsg.setLayoutX(80);
		labelForMsg.setLayoutY(67);
		
		// Messages use 10pt on Mac and Windows and 8pt elsewhere.
		if (UtilityClass.isMac() || UtilityClass.isWindows())
			labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
		else
			labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
		labelForMsg.setWrapText(true);

		
		// !--Label ForHeader
		labelForHeader.setStyle(" -fx-background-color:  #333333;");
		labelForHeader.setPrefHeight(39);
		labelForHeader.setPrefWidth(371);


		AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
		AnchorPane anchorPaneOfPopUp = new AnchorPane();
		anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
		label.setPrefWidth(942);
		label.setPrefHeight(750);
		AnchorPaneForPopUp.setPrefWidth(368);
		AnchorPaneForPopUp.setPrefHeight(208);
		AnchorPaneForPopUp.setLayoutX(286);
		AnchorPaneForPopUp.setLayoutY(269);


		AnchorPaneForPopUp.requestFocus();
		AnchorPaneForPopUp.setFocusTraversable(true);
		AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
		label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");
		AnchorPane outerAnchorPane = findOuterAnchorPane(AddWorkingHoursScreen);

		// OK and the close icon both remove the overlay and enable the four inputs that validation
		// may have disabled.
		EventHandler <ActionEvent> eventonOK= event -> {
			outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
			StartTimeTextField.setDisable(false);
			EndTimeTextField.setDisable(false);
			description.setDisable(false);
			totalTime.setDisable(false);

		};

		imageViewCross.setOnMouseClicked(event ->{
			outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
			StartTimeTextField.setDisable(false);
			EndTimeTextField.setDisable(false);
			description.setDisable(false);
			totalTime.setDisable(false);
		});
		ok.setOnAction(eventonOK);
		outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
	}


	/**
	 * Same overlay layout as the general popup, with a connection image above the message, which
	 * is set lower to make room. Dismissing it only removes the overlay and does not touch the
	 * inputs.
	 */
	public void CallTheCustomPopUpForInternet(String Message) {
		Label label = new Label();

		Label labelForMsg = new Label(Message);
		Label labelForHeader = new Label();

		ImageView imageForInternet = new ImageView();
		Image internetImage = new Image("/image/notconnected.gif");
		imageForInternet.setImage(internetImage);

		AnchorPane AnchorPaneForPopUp = new AnchorPane();
		Button ok = new Button();

		ImageView imageForTalygen = new ImageView();
		Image imageminus = new Image("/image/logo1.png");
		imageForTalygen.setImage(imageminus);

		ImageView imageViewCross = new ImageView();
		Image imageCross = new Image("/image/cross.png");
		imageViewCross.setImage(imageCross);

		// ! -- Image Of the alert Popup
		imageForInternet.setFitWidth(108);
		imageForInternet.setFitHeight(44);
		imageForInternet.setLayoutX(130);
		imageForInternet.setLayoutY(45);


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
		ok.setLayoutY(168);
		ok.setText(UtilityClass.getLocalizationFilter("OK"));
		ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;"
				+ "-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

		labelForMsg.setPrefWidth(285);
		labelForMsg.setPrefHeight(71);
		labelForMsg.setLayoutX(70);
		labelForMsg.setLayoutY(90);
		if (UtilityClass.isMac() || UtilityClass.isWindows())
			labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
		else
			labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
		labelForMsg.setWrapText(true);

		labelForHeader.setStyle(" -fx-background-color:  #333333;");
		labelForHeader.setPrefHeight(39);
		labelForHeader.setPrefWidth(371);

		AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen,
				imageForInternet);
		AnchorPane anchorPaneOfPopUp = new AnchorPane();
		anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
		label.setPrefWidth(942);
		label.setPrefHeight(750);
		AnchorPaneForPopUp.setPrefWidth(368);
		AnchorPaneForPopUp.setPrefHeight(208);
		AnchorPaneForPopUp.setLayoutX(286);
		AnchorPaneForPopUp.setLayoutY(269);

		AnchorPaneForPopUp.requestFocus();
		AnchorPaneForPopUp.setFocusTraversable(true);
		AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
		label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");
		AnchorPane outerAnchorPane = findOuterAnchorPane(AddWorkingHoursScreen);
		EventHandler <ActionEvent> eventonOK= event -> {
			outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);

		};

		imageViewCross.setOnMouseClicked(event ->{
			outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
		});
		ok.setOnAction(eventonOK);
		outerAnchorPane.getChildren().add(anchorPaneOfPopUp);

	}

	/**
	 * Warns that the chosen task is not assigned to the user, using the same overlay layout. It
	 * sets TaskPopuIsShow so the task handler does not open another one. OK clears the flag,
	 * enables the inputs and puts the task combo back to "Select Task". The close icon only
	 * removes the overlay and leaves the flag and the task choice as they are.
	 */
	public void CallTheCustomPopForTaskNotAssigned(String message) {

		Label label = new Label();

		Label labelForMsg = new Label(message);
		Label labelForHeader = new Label();

		AnchorPane AnchorPaneForPopUp = new AnchorPane();
		Button ok = new Button();

		ImageView imageForTalygen = new ImageView();
		Image imageminus = new Image("/image/logo1.png");
		imageForTalygen.setImage(imageminus);

		ImageView imageViewCross = new ImageView();
		Image imageCross = new Image("/image/cross.png");
		imageViewCross.setImage(imageCross);

		// ! -- Image

		imageForTalygen.setFitWidth(75);
		imageForTalygen.setFitHeight(10);
		imageForTalygen.setLayoutX(4);
		imageForTalygen.setLayoutY(13);

		imageViewCross.setFitWidth(12);
		imageViewCross.setFitHeight(11);
		imageViewCross.setLayoutX(341);
		imageViewCross.setLayoutY(13);
		imageViewCross.setStyle("-fx-cursor: HAND;");

		// ! -- Button OK

		ok.setMinWidth(93);
		ok.setMinHeight(30);
		ok.setLayoutX(140);
		ok.setLayoutY(162);
		ok.setText(UtilityClass.getLocalizationFilter("OK"));
		ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;"
				+ "-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

		// !--Label ForMessage-- 
		labelForMsg.setPrefWidth(244);
		labelForMsg.setPrefHeight(71);
		labelForMsg.setLayoutX(80);
		labelForMsg.setLayoutY(67);

		if (UtilityClass.isMac() || UtilityClass.isWindows())
			labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
		else
			labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
		labelForMsg.setWrapText(true);

		// !--Label ForHeader

		labelForHeader.setStyle(" -fx-background-color:  #333333;");
		labelForHeader.setPrefHeight(39);
		labelForHeader.setPrefWidth(371);

		// !--ANChoPane contain all the stuff

		AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
		AnchorPane anchorPaneOfPopUp = new AnchorPane();
		anchorPaneOfPopUp.getChildren().addAll(label, AnchorPaneForPopUp);
		label.setPrefWidth(942);
		label.setPrefHeight(750);
		AnchorPaneForPopUp.setPrefWidth(368);
		AnchorPaneForPopUp.setPrefHeight(208);
		AnchorPaneForPopUp.setLayoutX(286);
		AnchorPaneForPopUp.setLayoutY(269);

		AnchorPaneForPopUp.requestFocus();
		AnchorPaneForPopUp.setFocusTraversable(true);
		AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
		label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");
		TaskPopuIsShow=true;
		AnchorPane outerAnchorPane = findOuterAnchorPane(AddWorkingHoursScreen);
		EventHandler <ActionEvent> eventonOK= event -> {
			outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
			StartTimeTextField.setDisable(false);
			EndTimeTextField.setDisable(false);
			description.setDisable(false);
			totalTime.setDisable(false);
			TaskPopuIsShow=false;
			taskComboBox.setValue("Select Task");

		};

		imageViewCross.setOnMouseClicked(event ->{
			outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
		});
		ok.setOnAction(eventonOK);
		outerAnchorPane.getChildren().add(anchorPaneOfPopUp);
		}


	/**
	 * Starts three parents above the given node and walks up to the scene-graph root. It returns
	 * the root only when that root is an AnchorPane. A node with fewer than three ancestors throws
	 * before the walk starts.
	 */
	public static AnchorPane findOuterAnchorPane(Node node) {
	    Parent parent = node.getParent().getParent().getParent();
	    while (parent != null) {
	        if (parent instanceof AnchorPane && isOutermostAnchorPane(parent)) {
	            return (AnchorPane) parent;
	        }
	        parent = parent.getParent();
	    }
	    return null; // Outer AnchorPane not found
	}
	private static boolean isOutermostAnchorPane(Parent parent) {
	    // The outermost pane is the root of the scene graph, so it has no parent itself
	    return parent.getParent() == null;
	}
	
	/**
	 * Prepares the screen. It takes over Attendance's day, week, user and shift values when that
	 * screen opened it, starts the project load on a worker thread, then sets fonts, the date
	 * header and localized labels on the FX thread.
	 */
	@Override
	public void initialize(URL url, ResourceBundle rb) {
		logger.info("_________________________________________AddHoursController Class ____________________________________");
		if (CheckInCheckOut.Attendance.DateOfAddHours != null) { // opened from the Attendance screen, which keeps the day and the week in its own statics
			TimeSheetController.DateOfAddHours = CheckInCheckOut.Attendance.DateOfAddHours;
			TimeSheetController.startdate = CheckInCheckOut.Attendance.startdate;
			TimeSheetController.enddate = CheckInCheckOut.Attendance.enddate;
			TimeSheetController.idOfSelectedUser = CheckInCheckOut.Attendance.idOfSelectedUser;
			TimeSheetController.StartShiftTime = CheckInCheckOut.Attendance.StartShiftTime;
			TimeSheetController.EndShiftTime = CheckInCheckOut.Attendance.EndShiftTime;
			// Clearing the marker means a later open from the timesheet keeps the timesheet's own
			// values instead of reusing Attendance's.
			CheckInCheckOut.Attendance.DateOfAddHours = null;
		}
				
           // JavaFX Task: call() runs on the worker thread, and succeeded() runs afterwards on the
           // FX application thread, where touching controls is allowed.
           Task<Void> panelTask = new Task<Void>()
           {

			@Override
			protected Void call() throws Exception {
				// Loads the selected user's projects into the login object before succeeded()
				// reads them through getProjectList.
				login.getProject(String.valueOf(TimeSheetController.idOfSelectedUser));
				return null;
			}
			protected void succeeded() {
				try {
					ProjectListCallOnComboBox();
					// If the shift times fail to parse, the exception skips the next step and the
					// loader stays visible.
					ShowShiftTiming();
					Loader.setVisible(false);
				} catch (ParseException | SQLException | URISyntaxException ex) {

					logger.info("AddHoursController initialize error "+ex);
				}
				
			}
           };
           
           // The load runs on its own thread, so the layout code below continues at once, while
           // the combo is still empty.
           Thread thread = new Thread(panelTask);
           thread.start();

		description.wrapTextProperty();
		description.setWrapText(true);
		description.setFont(Font.font("Arial", 13));

		selectProject.setFont(Font.font("Arial", 14));
		task.setFont(Font.font("Arial", 14));
		totaltime.setFont(Font.font("Arial", 14));

		startTime.setFont(Font.font("Arial", 14));
		endTime.setFont(Font.font("Arial", 14));
		descriptionLabel.setFont(Font.font("Arial", 14));

		AddworkingHours.setFont(Font.font("Arial", 22));
		SingleTimeEntry.setFont(Font.font("Arial", 17));

		projectComboBox.setStyle("-fx-font: 13px \"Arial\";");
		taskComboBox.setStyle("-fx-font: 13px \"Arial\";");

		// DateOfAddHours must be in "MM/dd/yyyy" form, or LocalDate.parse throws out of
		// initialize. The header uses the default locale's day and month names.
		DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");
		LocalDate d = LocalDate.parse(TimeSheetController.DateOfAddHours, dateFormatter);

		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy");
		DateForaddHours = d.format(formatter);

		LabelFordate.setText(DateForaddHours);

		// Localization
		SaveButton.setText((UtilityClass.getLocalizationFilter("SaveButton")));
		cancelButton.setText((UtilityClass.getLocalizationFilter("cancelButton")));
		AddworkingHours.setText((UtilityClass.getLocalizationFilter("AddWorkingHour")));
		SingleTimeEntry.setText((UtilityClass.getLocalizationFilter("SingleTimeEntry")));
		selectProject.setText((UtilityClass.getLocalizationFilter("selectProject")));
		task.setText((UtilityClass.getLocalizationFilter("task")));
		totaltime.setText((UtilityClass.getLocalizationFilter("totaltime")));
		startTime.setText((UtilityClass.getLocalizationFilter("startTime")));
		endTime.setText((UtilityClass.getLocalizationFilter("endTime")));
		descriptionLabel.setText((UtilityClass.getLocalizationFilter("desc")));

	}

	/**
	 * Holds a task id and name pair with getters only. It is a non-static inner class, so each
	 * instance belongs to a controller instance.
	 */
	public class ProjectTask {
		String taskId;
		String taskName;

		public String getTaskId() {
			return taskId;
		}

		public String getTaskName() {
			return taskName;
		}

	}

}
