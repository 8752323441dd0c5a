package GarteNix;

public class LeaveEntity {

    //[{"LeaveTypeId":"27","LeavePoolId":"293","LeaveType":"Office Tour","LeaveStart":"01/04/2019","LeaveReason":"qwewqe","Mode":"FullDay","StartTime":"NA","LeaveEnd":"01/04/2019","Status":"Applied","EndTime":"NA","IsEdit":"Yes","IsDelete":"Yes"}]
    public long LeaveTypeId;

    public long getLeaveTypeId() {
        return LeaveTypeId;
    }

    public void setLeaveTypeId(long LeaveTypeId) {
        this.LeaveTypeId = LeaveTypeId;
    }

    public long getLeavePoolId() {
        return LeavePoolId;
    }

    public void setLeavePoolId(long LeavePoolId) {
        this.LeavePoolId = LeavePoolId;
    }

    public String getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(String LeaveType) {
        this.LeaveType = LeaveType;
    }

    public String getLeaveStart() {
        return LeaveStart;
    }

    public void setLeaveStart(String LeaveStart) {
        this.LeaveStart = LeaveStart;
    }

    public String getLeaveReason() {
        return LeaveReason;
    }

    public void setLeaveReason(String LeaveReason) {
        this.LeaveReason = LeaveReason;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String Mode) {
        this.Mode = Mode;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getLeaveEnd() {
        return LeaveEnd;
    }

    public void setLeaveEnd(String LeaveEnd) {
        this.LeaveEnd = LeaveEnd;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(String IsEdit) {
        this.IsEdit = IsEdit;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String IsDelete) {
        this.IsDelete = IsDelete;
    }

    public long LeavePoolId;
    public String LeaveType;
    public String LeaveStart;
    public String LeaveReason;
    public String Mode;
    public String StartTime;
    public String LeaveEnd;
    public String Status;
    public String EndTime;
    public String IsEdit;
    public String IsDelete;

    @Override
    public String toString() {
        return LeaveType;
    }

}
