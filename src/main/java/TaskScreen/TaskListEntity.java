/*
 * Holds one task's details as a plain mutable bean, where each getter and setter reads or writes
 * its field directly with no check or conversion.
 */
package TaskScreen;

public class TaskListEntity {
    
    /**
     * Fields are package-private, so TaskScreen classes can reach them without accessors. Unset
     * Strings are null, ints are 0 and the boolean is false.
     */
    String  status,taskCurrency,progress ;
    boolean  IsDelete;
    /**
     * IsGlobal and IsBillable are ints rather than booleans, so callers decide which values count
     * as true.
     */
    int StatusId,ProjectId,TaskId,IsGlobal,IsBillable ;
    /**
     * Dates, progress and the rate are kept as Strings, so any parsing or formatting is left to
     * the callers.
     */
    String Description,PlanEndDate,PlanStartDate,ProjectName,TaskName,TaskRate;
    
    
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    
    public String getTaskCurrency() {
        return taskCurrency;
    }

    public void setTaskCurrency(String taskCurrency) {
        this.taskCurrency = taskCurrency;
    }
    
    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
    /**
     * The name comes from the boolean getter pattern, "is" followed by the field name IsDelete.
     */
    public boolean isIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean IsDelete) {
        this.IsDelete = IsDelete;
    }
    
    public int getStatusId() {
        return StatusId;
    }

    public void setStatusId(int StatusId) {
        this.StatusId = StatusId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
    
    public int getIsBillable() {
        return IsBillable;
    }

    public void setIsBillable(int IsBillable) {
        this.IsBillable = IsBillable;
    }
        
    public int getIsGlobal() {
        return IsGlobal;
    }

    public void setIsGlobal(int IsGlobal) {
        this.IsGlobal = IsGlobal;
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

    public int getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int ProjectId) {
        this.ProjectId = ProjectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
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

    public String getTaskRate() {
        return TaskRate;
    }

    public void setTaskRate(String TaskRate) {
        this.TaskRate = TaskRate;
    }

    
    
}
