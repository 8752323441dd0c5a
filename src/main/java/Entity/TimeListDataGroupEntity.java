/*
 * Groups time figures for one date group, all as strings: total, paid, unpaid, paused and
 * exceeded-break amounts plus an approval type. It also holds a JSONArray of entries. No totals
 * are computed here; each value is stored and returned as given.
 */
package Entity;

import JSONClasses.JSONArray;

public class TimeListDataGroupEntity {
	/**
	 * Fields are package-private, so code in the same package can bypass the accessors.
	 */
	String exceeded_Break_Hours;
	String totalTime;
	String dateGroup;
	String pausedHours;
	String unPaidTime;
	String paidTime;
	String approvalTypeForTime;
	public String getExceeded_Break_Hours() {
		return exceeded_Break_Hours;
	}

	public void setExceeded_Break_Hours(String exceeded_Break_Hours) {
		this.exceeded_Break_Hours = exceeded_Break_Hours;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	public String getDateGroup() {
		return dateGroup;
	}

	public void setDateGroup(String dateGroup) {
		this.dateGroup = dateGroup;
	}

	public String getPausedHours() {
		return pausedHours;
	}

	public void setPausedHours(String pausedHours) {
		this.pausedHours = pausedHours;
	}

	public String getUnPaidTime() {
		return unPaidTime;
	}

	public void setUnPaidTime(String unPaidTime) {
		this.unPaidTime = unPaidTime;
	}

	public String getPaidTime() {
		return paidTime;
	}

	public void setPaidTime(String paidTime) {
		this.paidTime = paidTime;
	}

	public String getApprovalTypeForTime() {
		return approvalTypeForTime;
	}

	public void setApprovalTypeForTime(String approvalTypeForTime) {
		this.approvalTypeForTime = approvalTypeForTime;
	}

	/**
	 * Returns the same JSONArray instance that was set, or null if none was; changes made through
	 * the returned array affect this group.
	 */
	public JSONArray getEntryList() {
		return entryList;
	}

	public void setEntryList(JSONArray entryList) {
		this.entryList = entryList;
	}

	JSONArray entryList;

}
