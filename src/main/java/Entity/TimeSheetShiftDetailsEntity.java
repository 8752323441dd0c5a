/*
 * Carries one timesheet track entry as a mutable bean: times, hours, project and task, expense,
 * vehicle, audit and change-tracking values, filled through setters and read back through getters.
 * No method computes or checks anything, so each getter returns exactly what its setter last
 * stored, and nothing keeps related fields in step; setting TrackHours, for example, leaves
 * TrackHoursInDecimals and TrackedHoursInHHMMSS untouched. Fields have package access, so other
 * classes in the Entity package can also read or write them directly without going through the
 * accessors.
 */
package Entity;

public class TimeSheetShiftDetailsEntity {

    /**
     * Most values, including times, hours, amounts and the Is-prefixed markers such as IsApproved
     * or IsBillable, are Strings, so their format is whatever the caller stored; an unset one is
     * null, not an empty string.
     */
    String Action;
    /**
     * AuditResult is an int, so an entry whose result was never set reads 0, the same as one
     * explicitly set to 0.
     */
    int AuditResult;
    String BreakHours;
    String ChangeInTimesheet;
    String ChangesDoneBy;
    String CreatedBy;
    String CutOffValue;
    /**
     * EntryCreatedBy is an int while CreatedBy and ChangesDoneBy are Strings; neither kind is
     * derived from the other here, so a caller that changes one must set the other itself.
     */
    int EntryCreatedBy;
    String ExpenseCategory;
    /**
     * ExpenseCategoryId is held as a String although ExpenseId is an int, so the two default
     * differently when unset: null for the first, 0 for the second.
     */
    String ExpenseCategoryId;
    String ExpenseCategoryOther;
    String ExpenseDescription;
    int ExpenseId;
    String ExpenseMileage;
    String IpAddress;
    String IsApproved;
    String IsBillable;
    String IsCutOff;
    String IsOwnVehicleNo;
    String LeaveHours;
    String OldEntries;
    String PerDiem;
    /**
     * ProjectId and ProjectName are separate fields with no lookup between them; setting the id
     * does not refresh the name, and the same holds for TaskId and TaskName further down.
     */
    int ProjectId;
    String ProjectName;
    /**
     * StartTime and StartTimeTT, like StopTime and StopTimeTT, are two independent Strings;
     * nothing splits or joins them, so a caller changing a time must update both to keep them
     * consistent.
     */
    String StartTime;
    String StartTimeTT;
    String Status;
    String Status_Name;
    String StopTime;
    String StopTimeTT;
    int TaskId;
    String TaskName;
    String TicketNumber;
    String TimeDuration;
    String TrackDate;
    String TrackDescription;
    /**
     * TrackHours and TrackHoursInDecimals are stored as given; no conversion runs here, so if a
     * caller sets only one, the other keeps its earlier value or stays null.
     */
    String TrackHours;
    String TrackHoursInDecimals;
    /**
     * TrackId is an int and reads 0 until a setter runs, so 0 cannot be told apart from an id that
     * was never assigned.
     */
    int TrackId;
    String VehicleNo;
    String canReset;
    String tempDate;
    String pausedHours;
    String TrackAgent;
    String TrackedHoursInHHMMSS;
    String TrackType;
    String ExceedBreak;
    /**
     * BreakId is a String, unlike the int ids above, so code comparing two of them must use equals
     * rather than ==.
     */
    String BreakId;

    public String getBreakId() {
        return BreakId;
    }

    public void setBreakId(String BreakId) {
        this.BreakId = BreakId;
    }
    public String getExceedBreak() {
        return ExceedBreak;
    }
    public void setExceedBreak(String ExceedBreak) {
        this.ExceedBreak = ExceedBreak;
    }

    public String getTrackType() {
        return TrackType;
    }

    public void setTrackType(String TrackType) {
        this.TrackType = TrackType;
    }

    public String getTrackedHoursInHHMMSS() {
        return TrackedHoursInHHMMSS;
    }

    public void setTrackedHoursInHHMMSS(String TrackedHoursInHHMMSS) {
        this.TrackedHoursInHHMMSS = TrackedHoursInHHMMSS;
    }

    public String getTrackAgent() {
        return TrackAgent;
    }

    public void setTrackAgent(String TrackAgent) {
        this.TrackAgent = TrackAgent;
    }

    public String getPausedHours() {
        return pausedHours;
    }

    public void setPausedHours(String pausedHours) {
        this.pausedHours = pausedHours;
    }

    /**
     * tempDate is a String kept apart from TrackDate; nothing here copies one into the other.
     */
    public String getTempDate() {
        return tempDate;
    }

    public void setTempDate(String tempDate) {
        this.tempDate = tempDate;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String Action) {
        this.Action = Action;
    }

    public int getAuditResult() {
        return AuditResult;
    }

    public void setAuditResult(int AuditResult) {
        this.AuditResult = AuditResult;
    }

    public String getBreakHours() {
        return BreakHours;
    }

    public void setBreakHours(String BreakHours) {
        this.BreakHours = BreakHours;
    }

    public String getChangeInTimesheet() {
        return ChangeInTimesheet;
    }

    public void setChangeInTimesheet(String ChangeInTimesheet) {
        this.ChangeInTimesheet = ChangeInTimesheet;
    }

    public String getChangesDoneBy() {
        return ChangesDoneBy;
    }

    public void setChangesDoneBy(String ChangesDoneBy) {
        this.ChangesDoneBy = ChangesDoneBy;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getCutOffValue() {
        return CutOffValue;
    }

    public void setCutOffValue(String CutOffValue) {
        this.CutOffValue = CutOffValue;
    }

    public int getEntryCreatedBy() {
        return EntryCreatedBy;
    }

    public void setEntryCreatedBy(int EntryCreatedBy) {
        this.EntryCreatedBy = EntryCreatedBy;
    }

    public String getExpenseCategory() {
        return ExpenseCategory;
    }

    public void setExpenseCategory(String ExpenseCategory) {
        this.ExpenseCategory = ExpenseCategory;
    }

    public String getExpenseCategoryId() {
        return ExpenseCategoryId;
    }

    public void setExpenseCategoryId(String ExpenseCategoryId) {
        this.ExpenseCategoryId = ExpenseCategoryId;
    }

    public String getExpenseCategoryOther() {
        return ExpenseCategoryOther;
    }

    public void setExpenseCategoryOther(String ExpenseCategoryOther) {
        this.ExpenseCategoryOther = ExpenseCategoryOther;
    }

    public String getExpenseDescription() {
        return ExpenseDescription;
    }

    public void setExpenseDescription(String ExpenseDescription) {
        this.ExpenseDescription = ExpenseDescription;
    }

    public int getExpenseId() {
        return ExpenseId;
    }

    public void setExpenseId(int ExpenseId) {
        this.ExpenseId = ExpenseId;
    }

    public String getExpenseMileage() {
        return ExpenseMileage;
    }

    public void setExpenseMileage(String ExpenseMileage) {
        this.ExpenseMileage = ExpenseMileage;
    }

    public String getIpAddress() {
        return IpAddress;
    }

    public void setIpAddress(String IpAddress) {
        this.IpAddress = IpAddress;
    }

    public String getIsApproved() {
        return IsApproved;
    }

    public void setIsApproved(String IsApproved) {
        this.IsApproved = IsApproved;
    }

    public String getIsBillable() {
        return IsBillable;
    }

    public void setIsBillable(String IsBillable) {
        this.IsBillable = IsBillable;
    }

    public String getIsCutOff() {
        return IsCutOff;
    }

    public void setIsCutOff(String IsCutOff) {
        this.IsCutOff = IsCutOff;
    }

    public String getIsOwnVehicleNo() {
        return IsOwnVehicleNo;
    }

    public void setIsOwnVehicleNo(String IsOwnVehicleNo) {
        this.IsOwnVehicleNo = IsOwnVehicleNo;
    }

    public String getLeaveHours() {
        return LeaveHours;
    }

    public void setLeaveHours(String LeaveHours) {
        this.LeaveHours = LeaveHours;
    }

    public String getOldEntries() {
        return OldEntries;
    }

    public void setOldEntries(String OldEntries) {
        this.OldEntries = OldEntries;
    }

    public String getPerDiem() {
        return PerDiem;
    }

    public void setPerDiem(String PerDiem) {
        this.PerDiem = PerDiem;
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

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getStartTimeTT() {
        return StartTimeTT;
    }

    public void setStartTimeTT(String StartTimeTT) {
        this.StartTimeTT = StartTimeTT;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getStatus_Name() {
        return Status_Name;
    }

    public void setStatus_Name(String Status_Name) {
        this.Status_Name = Status_Name;
    }

    public String getStopTime() {
        return StopTime;
    }

    public void setStopTime(String StopTime) {
        this.StopTime = StopTime;
    }

    public String getStopTimeTT() {
        return StopTimeTT;
    }

    public void setStopTimeTT(String StopTimeTT) {
        this.StopTimeTT = StopTimeTT;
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

    public String getTicketNumber() {
        return TicketNumber;
    }

    public void setTicketNumber(String TicketNumber) {
        this.TicketNumber = TicketNumber;
    }

    public String getTimeDuration() {
        return TimeDuration;
    }

    public void setTimeDuration(String TimeDuration) {
        this.TimeDuration = TimeDuration;
    }

    public String getTrackDate() {
        return TrackDate;
    }

    public void setTrackDate(String TrackDate) {
        this.TrackDate = TrackDate;
    }

    public String getTrackDescription() {
        return TrackDescription;
    }

    public void setTrackDescription(String TrackDescription) {
        this.TrackDescription = TrackDescription;
    }

    public String getTrackHours() {
        return TrackHours;
    }

    public void setTrackHours(String TrackHours) {
        this.TrackHours = TrackHours;
    }

    public String getTrackHoursInDecimals() {
        return TrackHoursInDecimals;
    }

    public void setTrackHoursInDecimals(String TrackHoursInDecimals) {
        this.TrackHoursInDecimals = TrackHoursInDecimals;
    }

    public int getTrackId() {
        return TrackId;
    }

    public void setTrackId(int TrackId) {
        this.TrackId = TrackId;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String VehicleNo) {
        this.VehicleNo = VehicleNo;
    }

    /**
     * The field is canReset with a lower-case first letter, yet its accessors are getCanReset and
     * setCanReset like the others, so renaming the field alone leaves what callers use unchanged.
     */
    public String getCanReset() {
        return canReset;
    }

    /**
     * Stores the reference passed in, null included, with no check of its content.
     */
    public void setCanReset(String canReset) {
        this.canReset = canReset;
    }
}
