/*
 * Holds the details of one tracked time entry as text values. Each value is read and written
 * through its own accessor, and nothing here computes, links or validates anything. Three fields
 * have package access, so classes in the Entity package can change them directly without calling
 * their setters.
 */
package Entity;

public class TrackEntry {
    /**
     * Field names mix leading capitals and lower case, and the accessors below follow JavaBeans
     * casing rather than the field spelling.
     */
    private String ProjectId;
    private String trackId;
    private String TaskId;
    private String isBillable;
    private String TaskName;
    private String trackDescription;
    private String startDate;
    private String endDate;
    private String childStartDate;
    /**
     * Total hours are stored as text and are not computed from the start and stop values here.
     */
    private String totalHours;
    private String starTime;
    private String linkedTrackId;
    private String projectName;
    private String StopTime;
    private String isParent;
    private String screenCount;
    private String statusCode;
    private String SendToTalygen;
    private  String TimeZone;
    private  String Trackagent;
    /**
     * These three fields have no access modifier. Any class in the Entity package can read or
     * assign them directly, bypassing the accessors.
     */
    String IsDelete;
    String IsEdit;
    String PausedHours;

    public String getPausedHours() {
        return PausedHours;
    }

    /**
     * The parameter name differs in case from the field, and Java is case sensitive, so the bare
     * field name needs no this qualifier.
     */
    public void setPausedHours(String pausedHours) {
        PausedHours = pausedHours;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }

    public String getIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(String isEdit) {
        IsEdit = isEdit;
    }
    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }
    public String getSendToTalygen() {
        return SendToTalygen;
    }

    public void setSendToTalygen(String sendToTalygen) {
        SendToTalygen = sendToTalygen;
    }
    /**
     * The child start date is separate from startDate, and setting one leaves the other unchanged.
     */
    public String getChildStartDate() {
        return childStartDate;
    }

    public void setChildStartDate(String childStartDate) {
        this.childStartDate = childStartDate;
    }
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIsBillable() {
        return isBillable;
    }

    public void setIsBillable(String isBillable) {
        this.isBillable = isBillable;
    }
    /**
     * The linked track id is a separate string, and nothing here checks that it matches any
     * trackId.
     */
    public String getLinkedTrackId() {
        return linkedTrackId;
    }

    public void setLinkedTrackId(String linkedTrackId) {
        this.linkedTrackId = linkedTrackId;
    }
    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getScreenCount() {
        return screenCount;
    }

    /**
     * This getter reads the field Trackagent. Under JavaBeans naming the property is trackAgent,
     * so tools see that name, not the field's spelling.
     */
    public String getTrackAgent() {
        return Trackagent;
    }

    public void setScreenCount(String screenCount) {
        this.screenCount = screenCount;
    }

    public void setTrackAgent(String trakAgent) {
        this.Trackagent = trakAgent;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * These accessors keep the spelling starTime, so the bean property name is starTime.
     */
    public String getStarTime() {
        return starTime;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStopTime() {
        return StopTime;
    }

    public void setStopTime(String stopTime) {
        StopTime = stopTime;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(String totalHours) {
        this.totalHours = totalHours;
    }

    public String getTrackDescription() {
        return trackDescription;
    }

    public void setTrackDescription(String trackDescription) {
        this.trackDescription = trackDescription;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getIsParent() {
        return isParent;
    }

    /**
     * The argument is stored into isParent as given, and getIsParent returns it unchanged.
     */
    public void setIsParent(String parentTaskId) {
        isParent = parentTaskId;
    }
}
