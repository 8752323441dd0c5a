/*
 * Carries one project record, plus some task fields, as plain values: package-private fields that
 * other classes in this package can read directly, each paired with a public getter and setter
 * that store or return the value unchanged. Nothing is validated, converted or derived, so
 * amounts, hours and dates stay as the strings they were set with. A new instance holds null in
 * every String field, 0 in the int fields and 0L in TotalRecords until setters run.
 */
package ProjectScreen;

public class ProjectEntity {
   /**
    * These Is-prefixed fields are Strings, while IsBillable and IsHourly further down are ints, so
    * callers must keep to whichever type each field uses.
    */
   String   IsDelete;
   String IsEdit;
   String isAddTask;
   String isAddTeam;
   String  IsAssociateClient;
   /**
    * Numeric status code kept next to the text ProjectStatus; the two are set separately and
    * nothing here keeps them in step.
    */
   int    StatusId;
   String ChannelId;
   String  ChannelName;
   String  Client;
   /**
    * Rates, hours and amounts are stored as text, so any arithmetic needs parsing by the caller,
    * and an unset one is null rather than zero.
    */
   String  HourlyRate;
   String  HoursSpent;
   /**
    * Int rather than boolean: any integer is accepted, and the default is 0.
    */
   int     IsBillable;
  int     IsHourly;
  int     LocationId;
  String PM;
  String PlanEndDate;
  String PlanStartDate;
  String ProjectAmount;
  String ProjectHours;
  int     ProjectId;
  String ProjectName;
  String ProjectRate;
  String ProjectStatus;
  String Team;
  String TotalHours;
  /**
   * Declared long, unlike the other counters, so it can hold values beyond the int range.
   */
  long     TotalRecords;

  /**
   * The task fields from here on share the object with the project fields; ParentTaskId and TaskId
   * stay 0 when not set.
   */
  int  ParentTaskId;
     String CurrencyId;
  int TaskId;
  String  TaskName;

    public String getCurrencyId() {
        return CurrencyId;
    }

    public void setCurrencyId(String CurrencyId) {
        this.CurrencyId = CurrencyId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String TaskName) {
        this.TaskName = TaskName;
    }

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int TaskId) {
        this.TaskId = TaskId;
    }
  
    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(String IsEdit) {
        this.IsEdit = IsEdit;
    }

    
    public int getStatusId() {
        return StatusId;
    }

    public void setStatusId(int StatusId) {
        this.StatusId = StatusId;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String ChannelId) {
        this.ChannelId = ChannelId;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
    }

    public String getClient() {
        return Client;
    }

    public void setClient(String Client) {
        this.Client = Client;
    }

    public String getHourlyRate() {
        return HourlyRate;
    }

    public void setHourlyRate(String HourlyRate) {
        this.HourlyRate = HourlyRate;
    }

    public String getHoursSpent() {
        return HoursSpent;
    }

    public void setHoursSpent(String HoursSpent) {
        this.HoursSpent = HoursSpent;
    }

    public int getIsBillable() {
        return IsBillable;
    }

    public void setIsBillable(int IsBillable) {
        this.IsBillable = IsBillable;
    }

    public int getIsHourly() {
        return IsHourly;
    }

    public void setIsHourly(int IsHourly) {
        this.IsHourly = IsHourly;
    }

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int LocationId) {
        this.LocationId = LocationId;
    }

    public String getPM() {
        return PM;
    }

    public void setPM(String PM) {
        this.PM = PM;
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

    public String getProjectAmount() {
        return ProjectAmount;
    }

    public void setProjectAmount(String ProjectAmount) {
        this.ProjectAmount = ProjectAmount;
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

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getProjectRate() {
        return ProjectRate;
    }

    public void setProjectRate(String ProjectRate) {
        this.ProjectRate = ProjectRate;
    }

    public String getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(String ProjectStatus) {
        this.ProjectStatus = ProjectStatus;
    }

    public String getTeam() {
        return Team;
    }

    public void setTeam(String Team) {
        this.Team = Team;
    }

    public String getTotalHours() {
        return TotalHours;
    }

    public void setTotalHours(String TotalHours) {
        this.TotalHours = TotalHours;
    }

    public long getTotalRecords() {
        return TotalRecords;
    }

    public void setTotalRecords(long TotalRecords) {
        this.TotalRecords = TotalRecords;
    }

    /**
     * Reads the lowercase isAddTask field; the accessor names follow a capitalized pattern even
     * where the field does not.
     */
    public String getIsAddTask() {
        return isAddTask;
    }

    public void setIsAddTask(String isAddTask) {
        this.isAddTask = isAddTask;
    }

    public String getIsAddTeam() {
        return isAddTeam;
    }

    public void setIsAddTeam(String isAddTeam) {
        this.isAddTeam = isAddTeam;
    }

    public String getIsAssociateClient() {
        return IsAssociateClient;
    }

    public void setIsAssociateClient(String IsAssociateClient) {
        this.IsAssociateClient = IsAssociateClient;
    }

    public int getParentTaskId() {
        return ParentTaskId;
    }

    /**
     * The parameter is named parentId, so the assignment reaches the field without needing this.
     */
    public void setParentTaskId(int parentId) {
        ParentTaskId = parentId;
    }

    /**
     * Builds an empty entity and calls getIsAddTask, which returns null here because no setter has
     * run; the value is not used and nothing is printed.
     */
    public static void main(String args[]){
      ProjectEntity p=new ProjectEntity();
        p.getIsAddTask();
    }
  
}
