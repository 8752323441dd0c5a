package GalteZa;

import Database.DatabaseOffline;
import Entity.LeaveDetailsEntity;
import Entity.TempShiftDetailEntity;
import Entity.TimeSheetDataEntity;
import Entity.TimeSheetShiftDetail;
import Entity.TimesheetModel;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;
import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import Utility.UtilityClass;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import org.apache.log4j.Logger;

public class TimeSheetController implements Initializable {

	@FXML
	AnchorPane TimeSheetDataBlock;
	@FXML
	AnchorPane TimeSheetFullScreen;
	@FXML
	DatePicker StartDate;
	@FXML
	Accordion accordionOfDayEntry;
	@FXML
	Label TextLabel;
	@FXML
	Label TotalHours;
	@FXML
	Button sendForApproval;
	@FXML
	Button saveAsDraft;
	@FXML
	TextField dateTextField;
	@FXML
	HBox totalHoursBlock;
	public static String tempDate = "";
	public static int idOfSelectedUser;
	TimesheetModel timesheetModel;
	ArrayList<TimeSheetDataEntity> timeSheetDataList = new ArrayList<>();
	TimeSheetShiftDetail timeSheetShiftDetail;
	int TimesheetApproval;
	int IsPremier;
	String xmlBreak = "";
	String result ;
	ArrayList<LeaveDetailsEntity> leaveDetailsList = new ArrayList<>();
	public static HashSet<TempShiftDetailEntity> selectTimeSheetShiftDetailList = new HashSet<>();
	public static ArrayList<TempShiftDetailEntity> copyList = new ArrayList<>(selectTimeSheetShiftDetailList);
	LeaveDetailsEntity leaveDetailsEntity;
	public static String startdate;
	public static String enddate;
	LoginController loginController = new LoginController();

	static final Logger logger = Logger.getLogger(LoginController.class.getName());

	/**
	 * this method is used to get leave detail.
	 * 
	 * @param payClass,
	 *            dateFrom, dateTo
	 */
	public void getTimeSheetLeaveDetails(String dateFrom, String dateTo, String payClass) {
		String urlTimeSheetLeaveDetails = "";
		try {
			leaveDetailsList.clear();
			if (loginController.getLogin().getUserId() == null) {
				urlTimeSheetLeaveDetails = UtilityClass.URL + "LeaveDetails/Get?companyId="
						+ DatabaseOffline.CompanyIdOffline + "&loggedUserId=" + DatabaseOffline.UserIdOffilne
						+ "&userId=" + idOfSelectedUser + "&dateFrom=" + dateFrom + "&dateTo=" + dateTo + "&payClass="
						+ payClass + "&ipAddress=203.0.113.10&_=1432197823833";
			} else
				urlTimeSheetLeaveDetails = UtilityClass.URL + "LeaveDetails/Get?companyId=" + LoginFx.companyId
						+ "&loggedUserId=" + LoginFx.userId + "&userId=" + idOfSelectedUser + "&dateFrom=" + dateFrom
						+ "&dateTo=" + dateTo + "&payClass=" + payClass + "&ipAddress=203.0.113.10&_=1432197823833";
			System.err.println("urlTimeSheetLeaveDetails---" + urlTimeSheetLeaveDetails);
			URI urii = new URI(urlTimeSheetLeaveDetails);
			URL url = urii.toURL();
			URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(),
					url.getQuery(), url.getRef());
			urlTimeSheetLeaveDetails = uri.toASCIIString();
			JSONObject jSONObjectForLeaveDetailsResult = null;
			JSONArray ja = new JSONArray();
			if (UtilityClass.network()) {
				jSONObjectForLeaveDetailsResult = UtilityClass.getJsonObject(urlTimeSheetLeaveDetails);
				ja = jSONObjectForLeaveDetailsResult.getJSONArray("GetLeaveDetailsResult");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject c = ja.getJSONObject(i);
					leaveDetailsEntity = new LeaveDetailsEntity();
					leaveDetailsEntity.setDayDate(c.getString("dayDate"));
					leaveDetailsEntity.setDayName(c.getString("dayName"));
					leaveDetailsEntity.setLeavePayType(c.getInt("LeavePayType"));
					leaveDetailsEntity.setLeaveTypeName(c.getString("leaveTypeName"));
					leaveDetailsEntity.setLeave_hours(c.getString("leave_hours"));
					leaveDetailsEntity.setLeave_hours_in_decimal(c.getString("leave_hours_in_decimal"));
					leaveDetailsEntity.setShifT_Track_hours(c.getInt("shifT_Track_hours"));
					leaveDetailsEntity.setStrUserName(c.getString("strUserName"));
					leaveDetailsEntity.setUserId(c.getInt("userId"));
					leaveDetailsEntity.setUserStatus(c.getString("userStatus"));
					leaveDetailsEntity.setShiftHours(c.getString("ShiftHours"));
					leaveDetailsEntity.setLeaveHours(c.getString("leave_hours"));
					leaveDetailsList.add(leaveDetailsEntity);
				}
			}
		} catch (JSONException | MalformedURLException | URISyntaxException e) {
			System.out.println("Exception " + e);
			logger.info("Error in TimesheetController class in getTimeSheetLeaveDetails Method   " + e);
		}
	}

	/**
	 * this method is used to get day by date.
	 * 
	 * @param Date
	 *            date in MM/dd/yyyy form
	 * @return day
	 */
	public String getDayNameByDate(String Date) {
		String[] timing = Date.split("/");
		String month = timing[0];
		String day = timing[1];
		String year = timing[2];

		Calendar c = Calendar.getInstance();
		c.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
		String dayOfWeek = getDayOfWeek(c.get(Calendar.DAY_OF_WEEK));
		return dayOfWeek.toUpperCase();
	}

	/**
	 * this method is used to get day of week.
	 * 
	 * @param value
	 * @return day
	 */
	private static String getDayOfWeek(int value) {
		String day = "";
		switch (value) {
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

	/**
	 * save as draft button wil work according to its privilege,check internet
	 * connectivity,if all days tracked together are less than one hour a pop up
	 * wil be shown and then it will send date and xml file to server as a parsing.
	 * 
	 * @throws IOException
	 */
	public void ActionOnSaveAsDraft() throws IOException {

		try {
			saveAsDraft.setDisable(true);

			if (!UtilityClass.network()) {
				String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
				CallTheCustomPopUpForInternet(msg);
				return;
			}
			// For Check Privilege on Save As Draft Button
			String ControllerName = "Timesheet";
			String ActionName = "SaveBonus";
			if (!UtilityClass.CheckPriviliage(ControllerName, ActionName)) {
				String msg = UtilityClass.getLocalizationFilter("authorizedMessage");
				CallTheCustomPopUp(msg);
				return;
			}

			ArrayList<TimesheetModel> tempChechList = new ArrayList<TimesheetModel>();
			ArrayList<TimesheetModel> tempCheck = new ArrayList<>(tempChechList);
			tempChechList.clear();
			double totalHours = 0;
			for (int i = 0; i < timeSheetDataList.get(0).getTimesheetModelList().size(); i++) {
				if (i != 7) {
					timesheetModel = (TimesheetModel) timeSheetDataList.get(0).getTimesheetModelList().get(i);

					tempChechList.add(timesheetModel);
					tempCheck.add(timesheetModel);
				}
				String Hours = timesheetModel.getTrackhoursInDecimal();
				double TotalHours = Double.parseDouble(Hours);
				totalHours = totalHours + TotalHours;
			}
			if (totalHours < 1) {

				String msg = UtilityClass.getLocalizationFilter("PleaseEnterHour");
				CallTheCustomPopUp(msg);
				System.err.println("PleaseEnterHour");
				return;
			}

			tempDate.split("-");
			String dateFrom = startdate;
			String dateTo = enddate;
			String SelectedDate = "";
			IsPremier = timeSheetShiftDetail.getIsPremier();
			if (!copyList.isEmpty()) {
				for (TempShiftDetailEntity entity : copyList) {
					double cummulativehr = Double.parseDouble(entity.getCummulativeHours());
					if (TimesheetApproval == 1 && IsPremier == 0 && cummulativehr > 0) {

						if (SelectedDate.equalsIgnoreCase("")) {
							SelectedDate = entity.getBREAKDATE();
						} else {
							SelectedDate = SelectedDate + "," + entity.getBREAKDATE();
						}
					}
					if (cummulativehr > 0) {
						xmlBreak = xmlBreak + "<BREAKRECORD>\n\t" + "<BREAK_DATE>" + entity.getBREAKDATE()
								+ "</BREAK_DATE>\n\t" + "<BREAK_NAME>" + entity.getBREAK_NAME() + "</BREAK_NAME>\n\t"
								+ "<BREAK_START_TIME>" + entity.getBREAK_START_TIME() + "</BREAK_START_TIME>\n\t"
								+ "<BREAK_STOP_TIME>" + entity.getBREAK_STOP_TIME() + "</BREAK_STOP_TIME>\n\t"
								+ "<BREAK_BILLABLE>" + entity.getBREAK_BILLABLE() + "</BREAK_BILLABLE>\n\t"
								+ "<BREAK_SHIFT>" + entity.getBREAK_SHIFT_ID() + "</BREAK_SHIFT>\n</BREAKRECORD>";
					}

				}

				copyList.clear();
				selectTimeSheetShiftDetailList.clear();
			}

			try {
				String dateformat = "MM/dd/yyyy";

				if (dateformat.equalsIgnoreCase("dd/mm/yyyy")) {
					String[] datestart = dateFrom.split("/");
					dateFrom = datestart[1].toString() + "/" + datestart[0].toString() + "/" + datestart[2].toString();

					String[] dateend = dateTo.split("/");
					dateTo = dateend[1].toString() + "/" + dateend[0].toString() + "/" + dateend[2].toString();
				}

				xmlBreak = "<BREAK>\n\t" + xmlBreak + "</BREAK>";
				JSONObject object = new JSONObject();
				if (LoginFx.userId == null) {
					object.put("UserId", idOfSelectedUser);
					object.put("companyId", DatabaseOffline.CompanyIdOffline);
					object.put("dateFrom", dateFrom);
					object.put("dateTo", dateTo);
					object.put("isDraft", 1);
					object.put("loggedinUserId", DatabaseOffline.UserIdOffilne);
					object.put("xmlForBreak", xmlBreak);
				} else {
					object.put("UserId", idOfSelectedUser);
					object.put("companyId", LoginFx.companyId);
					object.put("dateFrom", dateFrom);
					object.put("dateTo", dateTo);
					object.put("isDraft", 1);
					object.put("loggedinUserId", LoginFx.userId);
					object.put("xmlForBreak", xmlBreak);
				}
				if (TimesheetApproval == 1 && IsPremier == 0) {
					object.put("SelectedDates", SelectedDate);

				}
				JSONObject jsonObject = new JSONObject();

				jsonObject = UtilityClass.getJsonObjectFromString(sendTimeSheetForApproval(object));
				
				try {
                    result = jsonObject.getString("StatusMsg");
				} catch (Exception ex) {
					logger.info("Error in TimesheetController class in ActionOnSaveAsDraft Method   " + ex);

				}
			} catch (Exception ex) {
				logger.info("Error in TimesheetController class in ActionOnSaveAsDraft Method   " + ex);
			}

			if (result.equalsIgnoreCase("success")) {

				String msg = UtilityClass.getLocalizationFilter("RecordSuccessfullySaved");
				CallTheCustomPopUp(msg);
				System.err.println("RecordSuccessfullySaved");
				return;
			} else if (result.equalsIgnoreCase("TIMERALREADYRUNNING")) {

				String msg = UtilityClass.getLocalizationFilter("TIMERALREADYRUNNING");
				CallTheCustomPopUp(msg);
				System.err.println("TIMERALREADYRUNNING");
				return;
			} else if(result.equalsIgnoreCase("TIMERALREADYPAUSED")) {
				
				String msg = UtilityClass.getLocalizationFilter("TIMERALREADYPAUSEDSAVEASDRAFT");
				CallTheCustomPopUp(msg);
				System.err.println("TIMERALREADYPAUSEDSAVEASDRAFT");
				return;				
				
			}else {
				String msg = UtilityClass.getLocalizationFilter("RecordNotSaved");
				CallTheCustomPopUp(msg);
				System.err.println("RecordSuccessfullySaved");
				accordionOfDayEntry.getPanes().clear();
				totalHoursBlock.setVisible(false);
				saveAsDraft.setVisible(false);
				sendForApproval.setVisible(false);
				xmlBreak = "";
				saveAsDraft.setDisable(false);
			}
		} catch (Exception ex) {
			logger.info("Error in TimesheetController class in ActionOnSaveAsDraft Method   " + ex);

		}
	}

	/**
	 * send for Approval button works according to user privilege, shows a pop
	 * up when less than one hour is tracked, builds the breaks list, and sends
	 * the selected dates and xml to the server.
	 * 
	 * @throws IOException
	 */
	public void ActionOnSendForApproval() throws IOException {

		try {
			sendForApproval.setDisable(true);
			if (!UtilityClass.network()) {
				String msg = UtilityClass.getLocalizationFilter("Internetconnectionisnotavailable");
				CallTheCustomPopUpForInternet(msg);
				return;

			}
			// For Check Privilege on Submit for approval Button
			String ControllerName = "Timesheet";
			String ActionName = "SubmitAuditTimesheet";
			if (!UtilityClass.CheckPriviliage(ControllerName, ActionName)) {
				String msg = UtilityClass.getLocalizationFilter("authorizedMessage");
				CallTheCustomPopUp(msg);
				return;
			}
			ArrayList<TimesheetModel> tempChechList = new ArrayList<TimesheetModel>();
			ArrayList<TimesheetModel> tempCheck = new ArrayList<>(tempChechList);
			tempChechList.clear();
			tempCheck.clear();
			double totalHours = 0;
			for (int i = 0; i < timeSheetDataList.get(0).getTimesheetModelList().size(); i++) {
				if (i != 7) {
					timesheetModel = (TimesheetModel) timeSheetDataList.get(0).getTimesheetModelList().get(i);
					tempChechList.add(timesheetModel);
					tempCheck.add(timesheetModel);
				}
				String Hours = timesheetModel.getTrackhoursInDecimal();
				double TotalHours = Double.parseDouble(Hours);
				totalHours = totalHours + TotalHours;

			}

			for (TimesheetModel l : tempChechList) {
				for (TempShiftDetailEntity detail : copyList) {
					if (l.getDayofWeek().equalsIgnoreCase(detail.getBREAKDATE())) {
						tempCheck.remove(l);
					}
				}
			}

			for (TimesheetModel l : tempCheck) {
				double trackedHOurs = Double.parseDouble(l.getTrackhoursInDecimal());
				double nonWorkingHours = Double.parseDouble(l.getNonWorkingHoursInDecimal());
				double d = trackedHOurs - nonWorkingHours;
			}
			if (totalHours < 1) {

				String msg = UtilityClass.getLocalizationFilter("PleaseEnterHour");
				CallTheCustomPopUp(msg);
				return;
			}

			tempDate.split("-");
			String dateFrom = startdate;
			String dateTo = enddate;
			String SelectedDate = "";
			if (!copyList.isEmpty()) {
				for (TempShiftDetailEntity entity : copyList) {
					double ch = Double.parseDouble(entity.getCummulativeHours());
					int hours = (int) ch;
					if (hours > 6) {
						if (entity.getBreakChecked() == 0) {

						}
					}
					if (TimesheetApproval == 1 && IsPremier == 0 && hours > 0) {
						if (SelectedDate.equalsIgnoreCase("")) {
							SelectedDate = entity.getBREAKDATE();
						} else {
							SelectedDate = SelectedDate + "," + entity.getBREAKDATE();
						}
					}
					if (hours > 0) {
						xmlBreak = xmlBreak + "<BREAKRECORD>\n\t" + "<BREAK_DATE>" + entity.getBREAKDATE()
								+ "</BREAK_DATE>\n\t" + "<BREAK_NAME>" + entity.getBREAK_NAME() + "</BREAK_NAME>\n\t"
								+ "<BREAK_START_TIME>" + entity.getBREAK_START_TIME() + "</BREAK_START_TIME>\n\t"
								+ "<BREAK_STOP_TIME>" + entity.getBREAK_STOP_TIME() + "</BREAK_STOP_TIME>\n\t"
								+ "<BREAK_BILLABLE>" + entity.getBREAK_BILLABLE() + "</BREAK_BILLABLE>\n\t"
								+ "<BREAK_SHIFT>" + entity.getBREAK_SHIFT_ID() + "</BREAK_SHIFT>\n</BREAKRECORD>";
						System.err.println("xmlBreak-->" + xmlBreak);
					}

				}
			}
			copyList.clear();
			selectTimeSheetShiftDetailList.clear();

			try {
				String dateformat = "MM/dd/yyyy";
				if (dateformat.equalsIgnoreCase("dd/mm/yyyy")) {
					String[] datestart = dateFrom.split("/");
					dateFrom = datestart[1].toString() + "/" + datestart[0].toString() + "/" + datestart[2].toString();

					String[] dateend = dateTo.split("/");
					dateTo = dateend[1].toString() + "/" + dateend[0].toString() + "/" + dateend[2].toString();
				}

				xmlBreak = "<BREAK>\n\t" + xmlBreak + "</BREAK>";
				JSONObject object = new JSONObject();
				if (LoginFx.userId == null) {
					object.put("UserId", idOfSelectedUser);
					object.put("companyId", DatabaseOffline.CompanyIdOffline);
					object.put("dateFrom", dateFrom);
					object.put("dateTo", dateTo);
					object.put("isDraft", 0);
					object.put("loggedinUserId", DatabaseOffline.UserIdOffilne);
					object.put("xmlForBreak", xmlBreak);
				} else {
					object.put("UserId", idOfSelectedUser);
					object.put("companyId", LoginFx.companyId);
					object.put("dateFrom", dateFrom);
					object.put("dateTo", dateTo);
					object.put("isDraft", 0);
					object.put("loggedinUserId", LoginFx.userId);
					object.put("xmlForBreak", xmlBreak);
				}
				if (TimesheetApproval == 1 && IsPremier == 0) {
					object.put("SelectedDates", SelectedDate);

				}
				JSONObject jsonObject = new JSONObject();
				jsonObject = UtilityClass.getJsonObjectFromString(sendTimeSheetForApproval(object));
				try {
				    result = jsonObject.getString("StatusMsg");
				} catch (Exception ex) {
					logger.info("Error in TimesheetController class in ActionOnSendForApproval Method   " + ex);

				}

			} catch (Exception ex) {
				logger.info("Error in TimesheetController class in ActionOnSendForApproval Method   " + ex);
			}
			if (result.equalsIgnoreCase("success")) {

				String msg = UtilityClass.getLocalizationFilter("TimesheetSentForApprovalSuccessfully");
				CallTheCustomPopUp(msg);
				TimeSheetDataBlock.setVisible(false);
				TimeSheetFullScreen.setVisible(true);
				TextLabel.setVisible(true);
				StartDate.setValue(timeZoneDateToLocaleDate());
				dateTextField.setVisible(false);
				return;
			} else if (result.equalsIgnoreCase("TIMERALREADYRUNNING")) {

				String msg = UtilityClass.getLocalizationFilter("TIMERALREADYRUNNINGINSENDFORAPRROVAL");
				CallTheCustomPopUp(msg);
				System.err.println("TIMERALREADYRUNNING");
				return;
			}else if(result.equalsIgnoreCase("TIMERALREADYPAUSED")) {
				
				String msg = UtilityClass.getLocalizationFilter("TIMERALREADYPAUSEDSENDFORAPPROVAL");
				CallTheCustomPopUp(msg);
				System.err.println("TIMERALREADYPAUSEDSENDFORAPPROVAL");
				return;		
				
				
			}else{
				String msg = UtilityClass.getLocalizationFilter("TIMESHEETALREADYSUBMITTED");
				CallTheCustomPopUp(msg);
				System.err.println("TIMESHEETALREADYSUBMITTED");
				accordionOfDayEntry.getPanes().clear();
				totalHoursBlock.setVisible(false);
				saveAsDraft.setVisible(false);
				sendForApproval.setVisible(false);
				xmlBreak = "";
				sendForApproval.setDisable(false);
			}
		} catch (Exception ex) {
			logger.info("Error in TimesheetController class in ActionOnSendForApproval Method   " + ex);
		}
	}

	/**
	 * this method posts the timesheet data of both save as draft and send for
	 * approval button to the server.
	 * 
	 * @param object
	 * @return result, or null when there is no network or the request fails
	 */
	public static String sendTimeSheetForApproval(JSONObject object) {
		String result = null;
		try {
			if (UtilityClass.network()) {

				HttpURLConnection connection = null;
				URI urii = new URI(UtilityClass.URL + "Timesheet/SendForApproval");
				URL url = urii.toURL();
				result = UtilityClass.postUrl(object, url);
			}
		} catch (Exception e1) {
			System.out.println("Exception " + e1);
		}
		return result;
	}

}
