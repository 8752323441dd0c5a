/*
 * Bundles three lists for a timesheet: configuration settings, timesheet models and shift details.
 * Each starts as an empty ArrayList, so a getter returns a non-null list unless its setter was
 * given null.
 */
package Entity;

import java.util.ArrayList;
import java.util.List;

public class TimeSheetDataEntity {

	public List<ConfigSettings> getConfigSettingsesList() {
		return configSettingsesList;
	}

	public void setConfigSettingsesList(
			List<ConfigSettings> configSettingsesList) {
		this.configSettingsesList = configSettingsesList;
	}

	/**
	 * This list is public, so callers can reach it directly as well as through the accessors; each
	 * getter hands out the live list, not a copy.
	 */
	public List<ConfigSettings> configSettingsesList= new ArrayList<ConfigSettings>();

	public List<TimesheetModel> getTimesheetModelList() {
		return timesheetModelList;
	}

	public void setTimesheetModelList(List<TimesheetModel> timesheetModelList) {
		this.timesheetModelList = timesheetModelList;
	}

	/**
	 * Adding to the list returned by getTimesheetModelList changes this entity's contents, and a
	 * later setter call replaces the whole list.
	 */
	List<TimesheetModel> timesheetModelList = new ArrayList<TimesheetModel>();
	

	public List<TimeSheetShiftDetail> getTimeSheetShiftDetailList() {
		return TimeSheetShiftDetailList;
	}

	public void setTimeSheetShiftDetailList(List<TimeSheetShiftDetail> timeSheetShiftDetailList) {
		TimeSheetShiftDetailList = timeSheetShiftDetailList;
	}

	List<TimeSheetShiftDetail> TimeSheetShiftDetailList = new ArrayList<TimeSheetShiftDetail>();
}
