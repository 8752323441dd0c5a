package TimerScreen;

/**
 * A break of the user's shift, one item of GET UtilityClass.UrlForBreak + "GetAllShiftBreakListing" (its "result" array).
 */
public class GetAllShiftBreakListingEntity {

    private String breakDetail;
    private String breakDuration;
    private String breakId;
    private String companyId;
    private String createdBy;
    private String endTime;
    private String isBillable;
    private String isPaid;
    private String modifiedBy;
    private String numberoftimes;
    private String shiftEndTime;
    private String shiftHours;
    private String shiftId;
    private String shiftName;
    private String shiftStartTime;
    private String startTime;
    private String status_id;
    private String totalRecord;

    public String getBreakDetail() {
        return breakDetail;
    }

    public void setBreakDetail(String breakDetail) {
        this.breakDetail = breakDetail;
    }

    public String getBreakDuration() {
        return breakDuration;
    }

    public void setBreakDuration(String breakDuration) {
        this.breakDuration = breakDuration;
    }

    public String getBreakId() {
        return breakId;
    }

    public void setBreakId(String breakId) {
        this.breakId = breakId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsBillable(String isBillable) {
        this.isBillable = isBillable;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setNumberoftimes(String numberoftimes) {
        this.numberoftimes = numberoftimes;
    }

    public void setShiftEndTime(String shiftEndTime) {
        this.shiftEndTime = shiftEndTime;
    }

    public void setShiftHours(String shiftHours) {
        this.shiftHours = shiftHours;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public void setShiftStartTime(String shiftStartTime) {
        this.shiftStartTime = shiftStartTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public void setTotalRecord(String totalRecord) {
        this.totalRecord = totalRecord;
    }
}
