/*
 * Holds one project task as read from the task-list JSON, with a list of user ids, child tasks and
 * a parent task id for building hierarchies. Fields are package-private; AddNotesController reads
 * TaskName and TaskId directly instead of using the getters.
 */
package AllaTor;

import java.util.HashSet;
import java.util.List;

public class TaskEntity {	
	boolean Billable;
	/**
	 * Stored as received text, not as a boolean.
	 */
	String PMCanSeeProjectFinance;
	String PlanEndDate;
	String PlanStartDate;
	/**
	 * Estimated hours, kept as the server's string.
	 */
	String ProjectHours;
	int ProjectId;
	String StringTaskDesc;
	int TaskId;
	String TaskName;
	String TaskRate;
	/**
	 * Filled only through its setter; the task-list reader here never sets it.
	 */
	String XmlTrackEntries;
	/**
	 * Set of user ids; it stays null until setUsrlist is called.
	 */
	HashSet<Integer> usrlist;
	int ParentTaskid;
	/**
	 * Null until setChild is called; the setter stores the given list itself, so later changes to
	 * that list show up here.
	 */
	List<TaskEntity> child;
	

	public HashSet<Integer> getUsrlist() {
		return usrlist;
	}

	public void setUsrlist(HashSet<Integer> usrlist) {
		this.usrlist = usrlist;
	}

	public boolean isBillable() {
		return Billable;
	}

	public void setBillable(boolean Billable) {
		this.Billable = Billable;
	}

	public String getPMCanSeeProjectFinance() {
		return PMCanSeeProjectFinance;
	}

	public void setPMCanSeeProjectFinance(String PMCanSeeProjectFinance) {
		this.PMCanSeeProjectFinance = PMCanSeeProjectFinance;
	}

	public String getPlanEndDate() {
		return PlanEndDate;
	}

	public void setPlanEndDate(String PlanEndDate) {
		this.PlanEndDate = PlanEndDate;
	}

	public String getPlanStartDate() {
		return PlanStartDate;
	}

	public void setPlanStartDate(String PlanStartDate) {
		this.PlanStartDate = PlanStartDate;
	}

	public String getProjectHours() {
		return ProjectHours;
	}

	public void setProjectHours(String ProjectHours) {
		this.ProjectHours = ProjectHours;
	}

	public int getProjectId() {
		return ProjectId;
	}

	public void setProjectId(int ProjectId) {
		this.ProjectId = ProjectId;
	}

	public String getStringTaskDesc() {
		return StringTaskDesc;
	}

	public void setStringTaskDesc(String StringTaskDesc) {
		this.StringTaskDesc = StringTaskDesc;
	}

	public int getTaskId() {
		return TaskId;
	}

	public void setTaskId(int TaskId) {
		this.TaskId = TaskId;
	}

	public String getTaskName() {
		return TaskName;
	}

	public void setTaskName(String TaskName) {
		this.TaskName = TaskName;
	}

	public String getXmlTrackEntries() {
		return XmlTrackEntries;
	}

	public void setXmlTrackEntries(String XmlTrackEntries) {
		this.XmlTrackEntries = XmlTrackEntries;
	}

	public String getTaskRate() {
		return TaskRate;
	}

	public void setTaskRate(String TaskRate) {
		this.TaskRate = TaskRate;
	}


	public int getparentTaskid() {
		return ParentTaskid;
	}

	/**
	 * The getter and setter names use a lowercase "parent", unlike the other accessors; callers
	 * must use these exact names.
	 */
	public void setparentTaskid(int ParentTaskId) {
		this.ParentTaskid = ParentTaskId;
	}

	public List<TaskEntity> getChild() {
		return child;
	}

	public void setChild(List<TaskEntity> childList) {
		this.child = childList;
	}

}
