/*
 * Holds per-shift details for a timesheet: shift start and end times as strings, job type and pay
 * class, project, task and shift ids, and several integer role and break indicators. Every
 * accessor passes its value straight through without checks.
 */
package Entity;

public class TimeSheetShiftDetail {

	 /**
	  * The shift times are strings; nothing here parses them or checks that the start comes before
	  * the end.
	  */
	 String str_Shift_EndTime;
	 String str_Shift_StartTime;
	 /**
	  * These indicators are plain ints, not booleans, so any integer can be stored, and an unset
	  * field reads as 0.
	  */
	 int IsAuditableUser;
	 int IsAuditor;
	 int IsSuperSupervisor;
	 String JobType;
	 int IsApprover;
	 int IsPremier;
	 /**
	  * Ids default to 0 when unset, so a 0 here may mean that no id was assigned or that the id
	  * really is 0.
	  */
	 int ProjectId;
	 int TaskId;
	 int shiftId;
	 int isBreak;
	 String payClass;
	public int getIsApprover() {

		return IsApprover;
	}
	public void setIsApprover(int isApprover) {
		IsApprover = isApprover;
	}
	public int getIsAuditableUser() {
		return IsAuditableUser;
	}
	public void setIsAuditableUser(int isAuditableUser) {
		IsAuditableUser = isAuditableUser;
	}
	public int getIsAuditor() {
		return IsAuditor;
	}
	public void setIsAuditor(int isAuditor) {
		IsAuditor = isAuditor;
	}
	public int getIsPremier() {
		return IsPremier;
	}
	public void setIsPremier(int isPremier) {
		IsPremier = isPremier;
	}
	public int getIsSuperSupervisor() {
		return IsSuperSupervisor;
	}
	public void setIsSuperSupervisor(int isSuperSupervisor) {
		IsSuperSupervisor = isSuperSupervisor;
	}
	public String getJobType() {
		return JobType;
	}
	public void setJobType(String jobType) {
		JobType = jobType;
	}
	public int getProjectId() {
		return ProjectId;
	}
	public void setProjectId(int projectId) {
		ProjectId = projectId;
	}
	public int getTaskId() {
		return TaskId;
	}
	public void setTaskId(int taskId) {
		TaskId = taskId;
	}
	public int getIsBreak() {
		return isBreak;
	}
	public void setIsBreak(int isBreak) {
		this.isBreak = isBreak;
	}
	public String getPayClass() {
		return payClass;
	}
	public void setPayClass(String payClass) {
		this.payClass = payClass;
	}
	public int getShiftId() {
		return shiftId;
	}
	public void setShiftId(int shiftId) {
		this.shiftId = shiftId;
	}
	public String getStr_Shift_EndTime() {
		return str_Shift_EndTime;
	}
	public void setStr_Shift_EndTime(String str_Shift_EndTime) {
		this.str_Shift_EndTime = str_Shift_EndTime;
	}
	public String getStr_Shift_StartTime() {
		return str_Shift_StartTime;
	}
	public void setStr_Shift_StartTime(String str_Shift_StartTime) {
		this.str_Shift_StartTime = str_Shift_StartTime;
	}

}
