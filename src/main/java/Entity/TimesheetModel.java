/*
 * Holds one timesheet row as a mutable bean, set through setters and read through getters: hours
 * in several forms, break details, bonus and rate values, and approval, status and audit markers.
 * No accessor converts or validates, so each getter returns exactly what its setter last stored,
 * and different forms of the same quantity are not kept in step. int fields read 0 and Strings
 * null until set, as no constructor assigns them.
 */
package Entity;

public class TimesheetModel {

    String AuditFlagComments;
    String BonusHours;
    /**
     * BreakDuration is an int while Break_hh_mm and Break_tt are Strings; none is derived from
     * another here, so a caller changing a break must set each form itself.
     */
    int BreakDuration;
    String BreakName;
    String Break_hh_mm;
    String Break_tt;
    String DayofWeek;
    /**
     * IsApproved, IsBillableBreak, IsBreak and isAudit are int markers, so any int is accepted and
     * an unset one reads 0.
     */
    int IsApproved;
    int IsBillableBreak;
    int IsBreak;
    /**
     * NonWorkingHours is an int and NonWorkingHoursInDecimal a String; setting one leaves the
     * other as it was.
     */
    int NonWorkingHours;
    String NonWorkingHoursInDecimal;
    String Remarks;
    String PerDiem;
    int Status;
    /**
     * OrgTrackhours and Trackhours are separate Strings, so changing Trackhours leaves
     * OrgTrackhours holding whatever was stored earlier.
     */
    String OrgTrackhours;
    String Trackhours;
    int TrackFinalStatus;
    /**
     * TrackhoursInDecimal and TrackhoursInDecimalINHHMMSS are set independently; nothing here
     * converts one into the other.
     */
    String TrackhoursInDecimal;
    /**
     * FlatBonusAmount, bonusamount and cumulativerate are distinct Strings; no bonus is computed
     * from the rate in this class.
     */
    String FlatBonusAmount;
    String bonusamount;
    String cumulativerate;
    String Sendby;
    String TrackhoursInDecimalINHHMMSS;
    /**
     * UnpaidHours is an int here, as in TimesheetApprovalEntity, so it holds whole numbers only.
     */
    int UnpaidHours;
    int isAudit;

    public String getTrackhoursInDecimalINHHMMSS() {
        return TrackhoursInDecimalINHHMMSS;
    }

    public void setTrackhoursInDecimalINHHMMSS(String TrackhoursInDecimalINHHMMSS) {
        this.TrackhoursInDecimalINHHMMSS = TrackhoursInDecimalINHHMMSS;
    }

    public String getSendby() {
        return Sendby;
    }

    public void setSendby(String Sendby) {
        this.Sendby = Sendby;
    }

    public int getUnpaidHours() {
        return UnpaidHours;
    }

    public void setUnpaidHours(int UnpaidHours) {
        this.UnpaidHours = UnpaidHours;
    }

    public String getAuditFlagComments() {
        return AuditFlagComments;
    }

    public void setAuditFlagComments(String AuditFlagComments) {
        this.AuditFlagComments = AuditFlagComments;
    }

    public String getBonusHours() {
        return BonusHours;
    }

    public void setBonusHours(String BonusHours) {
        this.BonusHours = BonusHours;
    }

    public int getBreakDuration() {
        return BreakDuration;
    }

    public void setBreakDuration(int BreakDuration) {
        this.BreakDuration = BreakDuration;
    }

    public String getBreakName() {
        return BreakName;
    }

    public void setBreakName(String BreakName) {
        this.BreakName = BreakName;
    }

    public String getBreak_hh_mm() {
        return Break_hh_mm;
    }

    public void setBreak_hh_mm(String Break_hh_mm) {
        this.Break_hh_mm = Break_hh_mm;
    }

    public String getBreak_tt() {
        return Break_tt;
    }

    public void setBreak_tt(String Break_tt) {
        this.Break_tt = Break_tt;
    }

    public String getDayofWeek() {
        return DayofWeek;
    }

    public void setDayofWeek(String DayofWeek) {
        this.DayofWeek = DayofWeek;
    }

    public int getIsApproved() {
        return IsApproved;
    }

    public void setIsApproved(int IsApproved) {
        this.IsApproved = IsApproved;
    }

    public int getIsBillableBreak() {
        return IsBillableBreak;
    }

    public void setIsBillableBreak(int IsBillableBreak) {
        this.IsBillableBreak = IsBillableBreak;
    }

    public int getIsBreak() {
        return IsBreak;
    }

    public void setIsBreak(int IsBreak) {
        this.IsBreak = IsBreak;
    }

    public int getNonWorkingHours() {
        return NonWorkingHours;
    }

    public void setNonWorkingHours(int NonWorkingHours) {
        this.NonWorkingHours = NonWorkingHours;
    }

    public String getNonWorkingHoursInDecimal() {
        return NonWorkingHoursInDecimal;
    }

    public void setNonWorkingHoursInDecimal(String NonWorkingHoursInDecimal) {
        this.NonWorkingHoursInDecimal = NonWorkingHoursInDecimal;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getPerDiem() {
        return PerDiem;
    }

    public void setPerDiem(String PerDiem) {
        this.PerDiem = PerDiem;
    }

    /**
     * Status is read here and written by setStatus further down; both act on the same int field.
     */
    public int getStatus() {
        return Status;
    }

    public String getOrgTrackhours() {
        return OrgTrackhours;
    }

    public void setOrgTrackhours(String OrgTrackhours) {
        this.OrgTrackhours = OrgTrackhours;
    }

    public String getTrackhours() {
        return Trackhours;
    }

    public void setTrackhours(String Trackhours) {
        this.Trackhours = Trackhours;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getTrackFinalStatus() {
        return TrackFinalStatus;
    }

    public void setTrackFinalStatus(int TrackFinalStatus) {
        this.TrackFinalStatus = TrackFinalStatus;
    }

    public String getTrackhoursInDecimal() {
        return TrackhoursInDecimal;
    }

    public void setTrackhoursInDecimal(String TrackhoursInDecimal) {
        this.TrackhoursInDecimal = TrackhoursInDecimal;
    }

    public String getFlatBonusAmount() {
        return FlatBonusAmount;
    }

    public void setFlatBonusAmount(String FlatBonusAmount) {
        this.FlatBonusAmount = FlatBonusAmount;
    }

    public String getBonusamount() {
        return bonusamount;
    }

    public void setBonusamount(String bonusamount) {
        this.bonusamount = bonusamount;
    }

    public String getCumulativerate() {
        return cumulativerate;
    }

    public void setCumulativerate(String cumulativerate) {
        this.cumulativerate = cumulativerate;
    }
    /**
     * The field is isAudit with a lower-case first letter while its accessors use IsAudit, so
     * callers depend on the accessor names rather than on the field name.
     */
    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

}
