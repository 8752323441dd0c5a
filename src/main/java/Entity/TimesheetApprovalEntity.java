/*
 * Holds one row of timesheet approval data as a mutable bean: chain, group and rule ids, approver
 * order, amounts, hours, and the user and week it belongs to, filled through setters and read back
 * through getters. Nothing is computed or validated here, so each getter returns exactly what was
 * last stored, with int fields reading 0 and String fields null until set.
 */
package Entity;

public class TimesheetApprovalEntity {

    int ApprovalChainId;
    int ApprovalGroupId;
    int ApprovalRuleId;
    /**
     * ApproverOrder and FirstPendingApproverOrder are independent ints; nothing here compares them
     * or keeps one in step with the other, so any such rule lives in the code that sets them.
     */
    int ApproverOrder;
    /**
     * Amounts, hours and the break duration are Strings whose format is the caller's.
     * BreakDuration is a String here while TimesheetModel keeps its BreakDuration as an int, so
     * moving a value between the two needs an explicit conversion.
     */
    String BonusAmount;
    String BreakDuration;
    int CommentsCount;
    int CreatedBy;
    String ExpenseAmount;
    int FirstPendingApproverOrder;
    /**
     * ShowCheckBox and UseSequence are ints rather than booleans, so any int is stored, and an
     * unset one reads 0.
     */
    int ShowCheckBox;
    String StatusCode;
    /**
     * TotalRecords is stored per instance as given; this class does not count anything itself.
     */
    int TotalRecords;
    String TrackHours;
    int UnpaidHours;
    int UseSequence;
    String UserName;
    String WeekDateRange;

    public String getBreakDuration() {
        return BreakDuration;
    }

    public void setBreakDuration(String BreakDuration) {
        this.BreakDuration = BreakDuration;
    }

    public int getApprovalChainId() {
        return ApprovalChainId;
    }

    public void setApprovalChainId(int ApprovalChainId) {
        this.ApprovalChainId = ApprovalChainId;
    }

    public int getApprovalGroupId() {
        return ApprovalGroupId;
    }

    public void setApprovalGroupId(int ApprovalGroupId) {
        this.ApprovalGroupId = ApprovalGroupId;
    }

    public int getApprovalRuleId() {
        return ApprovalRuleId;
    }

    public void setApprovalRuleId(int ApprovalRuleId) {
        this.ApprovalRuleId = ApprovalRuleId;
    }

    public int getApproverOrder() {
        return ApproverOrder;
    }

    public void setApproverOrder(int ApproverOrder) {
        this.ApproverOrder = ApproverOrder;
    }

    public String getBonusAmount() {
        return BonusAmount;
    }

    public void setBonusAmount(String BonusAmount) {
        this.BonusAmount = BonusAmount;
    }

    public int getCommentsCount() {
        return CommentsCount;
    }

    public void setCommentsCount(int CommentsCount) {
        this.CommentsCount = CommentsCount;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getExpenseAmount() {
        return ExpenseAmount;
    }

    public void setExpenseAmount(String ExpenseAmount) {
        this.ExpenseAmount = ExpenseAmount;
    }

    public int getFirstPendingApproverOrder() {
        return FirstPendingApproverOrder;
    }

    public void setFirstPendingApproverOrder(int FirstPendingApproverOrder) {
        this.FirstPendingApproverOrder = FirstPendingApproverOrder;
    }

    public int getShowCheckBox() {
        return ShowCheckBox;
    }

    public void setShowCheckBox(int ShowCheckBox) {
        this.ShowCheckBox = ShowCheckBox;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public int getTotalRecords() {
        return TotalRecords;
    }

    public void setTotalRecords(int TotalRecords) {
        this.TotalRecords = TotalRecords;
    }

    public String getTrackHours() {
        return TrackHours;
    }

    public void setTrackHours(String TrackHours) {
        this.TrackHours = TrackHours;
    }

    public int getUnpaidHours() {
        return UnpaidHours;
    }

    public void setUnpaidHours(int UnpaidHours) {
        this.UnpaidHours = UnpaidHours;
    }

    public int getUseSequence() {
        return UseSequence;
    }

    public void setUseSequence(int UseSequence) {
        this.UseSequence = UseSequence;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getWeekDateRange() {
        return WeekDateRange;
    }

    public void setWeekDateRange(String WeekDateRange) {
        this.WeekDateRange = WeekDateRange;
    }
}
