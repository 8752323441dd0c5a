/*
 * Holds one shift record as a mutable bean: a caller fills it through the setters and later reads
 * the same values back through the getters, with no conversion, validation or link between fields
 * along the way. The int flags and ids start at 0 and the Strings at null until set, since the
 * class declares no constructor beyond the implicit no-argument one.
 */
package Entity;

public class TimeSheetShiftDetail1 {

    /**
     * Flags here are plain ints, not booleans, so any int is accepted and stored; a flag never set
     * reads as 0, the same as one explicitly set to 0.
     */
    int isBreak;
    String JobType;
    int ProjectId;
    int shiftId;
    /**
     * Start and end times are kept as the Strings given to the setters; nothing here parses them
     * or checks that the end follows the start.
     */
    String str_Shift_EndTime;
    String str_Shift_StartTime;
    String payClass;
    int TaskId;
    int IsApprover;
    int IsAuditor;
    int IsAuditableUser;
    int IsSuperSupervisor;
    int IsPremier;

    public int getIsApprover() {
        return IsApprover;
    }

    public void setIsApprover(int IsApprover) {
        this.IsApprover = IsApprover;
    }

    public int getIsAuditableUser() {
        return IsAuditableUser;
    }

    public void setIsAuditableUser(int IsAuditableUser) {
        this.IsAuditableUser = IsAuditableUser;
    }

    public int getIsAuditor() {
        return IsAuditor;
    }

    public void setIsAuditor(int IsAuditor) {
        this.IsAuditor = IsAuditor;
    }

    public int getIsPremier() {
        return IsPremier;
    }

    public void setIsPremier(int IsPremier) {
        this.IsPremier = IsPremier;
    }

    public int getIsSuperSupervisor() {
        return IsSuperSupervisor;
    }

    public void setIsSuperSupervisor(int IsSuperSupervisor) {
        this.IsSuperSupervisor = IsSuperSupervisor;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String JobType) {
        this.JobType = JobType;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int ProjectId) {
        this.ProjectId = ProjectId;
    }

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int TaskId) {
        this.TaskId = TaskId;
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
