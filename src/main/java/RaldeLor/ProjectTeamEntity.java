/*
 * Holds one project team member's details as a plain mutable bean, where each getter and setter
 * reads or writes its field directly with no check or conversion. TeamMemberController creates one
 * of these for each entry of the JSON team list. It then reads the name, department, designation
 * and email back to fill a card on screen.
 */
package RaldeLor;

public class ProjectTeamEntity {
    
    /**
     * Fields are package-private, so classes in RaldeLor can reach them without the accessors.
     * Until a setter runs, the booleans are false, the ints 0 and the Strings null.
     */
    boolean  Delete , Edit;
    /**
     * Dates and ids are kept as raw Strings, so nothing checks their format or numeric form when
     * they are set.
     */
    String RoleId,PlanEndDate,PlanStartDate , Department,DepartmentId,  Designation,DesignationId;
    int UserId,UserTypeId;
    String  Rate , UserName, EMAIL_ID;
    /**
     * TrackHours is an int while TaskHours below is a String; TeamMemberController fills them from
     * the JSON keys TrackHours and HoursTask.
     */
    int  TrackHours;
    String TaskHours;
    
 public String getEMAIL_ID() {
        return EMAIL_ID;
    }
 
    public void setEMAIL_ID(String EMAIL_ID) {
        this.EMAIL_ID = EMAIL_ID;
    }
    
  public boolean isDelete() {
        return Delete;
    }
  
    public void setDelete(boolean Delete) {
        this.Delete = Delete;
    }

    public boolean isEdit() {
        return Edit;
    }

    public void setEdit(boolean Edit) {
        this.Edit = Edit;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String Department) {
        this.Department = Department;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String DepartmentId) {
        this.DepartmentId = DepartmentId;
    }

    public String getDesignation() {
        return Designation;
    }

    /**
     * The value can be the literal text "null" taken from the JSON source; TeamMemberController
     * shows that case as an empty label.
     */
    public void setDesignation(String Designation) {
        this.Designation = Designation;
    }

    public String getDesignationId() {
        return DesignationId;
    }

    public void setDesignationId(String DesignationId) {
        this.DesignationId = DesignationId;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String Rate) {
        this.Rate = Rate;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String RoleId) {
        this.RoleId = RoleId;
    }

    public int getTrackHours() {
        return TrackHours;
    }

    public void setTrackHours(int TrackHours) {
        this.TrackHours = TrackHours;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getUserTypeId() {
        return UserTypeId;
    }

    public void setUserTypeId(int UserTypeId) {
        this.UserTypeId = UserTypeId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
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
    
     public String getTaskHours() {
        return TaskHours;
    }

    public void setTaskHours(String taskhours) {
        this.TaskHours = taskhours;
    }
    
}
