/*
 * Holds one entry as a flat set of values, each typed either String or JSONObject and each with a
 * plain getter and setter. The accessors store and return references unchanged, with no parsing,
 * conversion or checks, so a value comes back in exactly the form a caller set. The fields have no
 * access modifier, so code in the Entity package can also read and write them directly, bypassing
 * the accessors. A new instance has every field null.
 */
package Entity;

import JSONClasses.JSONObject;

public class EntryListEntity {

    /**
     * Ids, counts, flags and times in this class are all strings unless typed JSONObject. Any
     * numeric use needs parsing by the caller, including handling null or non-numeric text.
     */
    String breakId;
    String takenBreak;
    String statusCode;
    String billableMark;
    String startTime;
    String trackProjId;
    /**
     * A JSONObject-typed field holds whatever object the caller passed, and its getter hands back
     * that same reference, not a copy.
     */
    JSONObject resumeHours;
    JSONObject dateSet;
    JSONObject parentStartDate;
    String trackType;
    String taskId;
    JSONObject commentsCount;
    /**
     * This field is separate from the String field trackLinkedId. The two are independent, so
     * setting one leaves the other untouched.
     */
    JSONObject linkedTrackId;
    String trackDescription;
    String projectId;
    JSONObject remainingBreakDuration;
    /**
     * This is held as text, like pausedHours, startTime and stopTime. The class does no time
     * arithmetic, so it never works out a total from the start and stop values.
     */
    String totalHours;
    JSONObject trackedForUserName;
    /**
     * The count is kept as a string, as approversCount is, so a caller wanting a number must parse
     * it.
     */
    String attachmentCount;
    String trackAgent;
    JSONObject shiftHours;
    String trackTaskId;
    /**
     * Accessor names repeat the underscores of fields such as this one, exceeded_Break_Hours,
     * shift_ID and tag_name, for example getIs_Paused and setShift_ID. Callers must use these
     * names as spelled.
     */
    String is_Paused;
    /**
     * This is typed JSONObject here, while StatusEntity holds its status id as a long, so a value
     * cannot move between the two without conversion.
     */
    JSONObject statusId;
    String exceeded_Break_Hours;
    JSONObject dateStop;
    JSONObject breakStart;
    String taskName;
    JSONObject timeZonegmtValue;
    String projectStatus;
    /**
     * isBillable and billableMark are stored independently, and nothing in this class keeps them
     * in step.
     */
    String isBillable;
    JSONObject total;
    JSONObject enableBreak;
    JSONObject shift_ID;
    String stopTime;
    String timeZoneName;
    /**
     * A lock flag held as a string. It is null when unset, so a caller that calls equals on it
     * must handle null first.
     */
    String isLock;
    JSONObject newStartDate;
    String approvalStatusForWeek;
    String pausedHours;
    String originalUserId;
    /**
     * createdByName is a JSONObject while createdBy is a String. Likewise originalUserName is a
     * JSONObject while originalUserId is a String, so an id and its name come back in different
     * types.
     */
    JSONObject createdByName;
    String createdBy;
    JSONObject tag_name;
    JSONObject trackStartDate;
    String approversCount;
    /**
     * This is a String, whereas dateSet, dateStop, trackStartDate, newStartDate and
     * parentStartDate are JSONObject, so start and stop dates are read in different types.
     */
    String dateStart;
    String breakName;
    String projectName;
    JSONObject breakDuration;
    String trackLinkedId;
    String trackId;
    JSONObject originalUserName;
    /**
     * This is a JSONObject here, unlike the String IsEdit in StatusEntity.
     */
    JSONObject isEdit;
    JSONObject tagData;

    public String getBreakId() {
        return breakId;
    }

    public void setBreakId(String breakId) {
        this.breakId = breakId;
    }

    public String getTakenBreak() {
        return takenBreak;
    }

    public void setTakenBreak(String takenBreak) {
        this.takenBreak = takenBreak;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getBillableMark() {
        return billableMark;
    }

    public void setBillableMark(String billableMark) {
        this.billableMark = billableMark;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTrackProjId() {
        return trackProjId;
    }

    public void setTrackProjId(String trackProjId) {
        this.trackProjId = trackProjId;
    }

    /**
     * Returns the stored reference, or null until setResumeHours has run.
     */
    public JSONObject getResumeHours() {
        return resumeHours;
    }

    public void setResumeHours(JSONObject resumeHours) {
        this.resumeHours = resumeHours;
    }

    public JSONObject getDateSet() {
        return dateSet;
    }

    public void setDateSet(JSONObject dateSet) {
        this.dateSet = dateSet;
    }

    public JSONObject getParentStartDate() {
        return parentStartDate;
    }

    public void setParentStartDate(JSONObject parentStartDate) {
        this.parentStartDate = parentStartDate;
    }

    public String getTrackType() {
        return trackType;
    }

    public void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * A count typed JSONObject rather than String. Callers get the stored object and must extract
     * any number from it themselves.
     */
    public JSONObject getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(JSONObject commentsCount) {
        this.commentsCount = commentsCount;
    }

    public JSONObject getLinkedTrackId() {
        return linkedTrackId;
    }

    public void setLinkedTrackId(JSONObject linkedTrackId) {
        this.linkedTrackId = linkedTrackId;
    }

    public String getTrackDescription() {
        return trackDescription;
    }

    public void setTrackDescription(String trackDescription) {
        this.trackDescription = trackDescription;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public JSONObject getRemainingBreakDuration() {
        return remainingBreakDuration;
    }

    public void setRemainingBreakDuration(JSONObject remainingBreakDuration) {
        this.remainingBreakDuration = remainingBreakDuration;
    }

    /**
     * Returns the text exactly as set. No total is derived from startTime, stopTime or
     * pausedHours.
     */
    public String getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(String totalHours) {
        this.totalHours = totalHours;
    }

    public JSONObject getTrackedForUserName() {
        return trackedForUserName;
    }

    public void setTrackedForUserName(JSONObject trackedForUserName) {
        this.trackedForUserName = trackedForUserName;
    }

    public String getAttachmentCount() {
        return attachmentCount;
    }

    public void setAttachmentCount(String attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public String getTrackAgent() {
        return trackAgent;
    }

    public void setTrackAgent(String trackAgent) {
        this.trackAgent = trackAgent;
    }

    public JSONObject getShiftHours() {
        return shiftHours;
    }

    public void setShiftHours(JSONObject shiftHours) {
        this.shiftHours = shiftHours;
    }

    public String getTrackTaskId() {
        return trackTaskId;
    }

    public void setTrackTaskId(String trackTaskId) {
        this.trackTaskId = trackTaskId;
    }

    /**
     * Returns the pause flag as the stored string, or null if it was never set.
     */
    public String getIs_Paused() {
        return is_Paused;
    }

    public void setIs_Paused(String is_Paused) {
        this.is_Paused = is_Paused;
    }

    /**
     * Returns the JSONObject reference set by setStatusId, not a numeric id.
     */
    public JSONObject getStatusId() {
        return statusId;
    }

    public void setStatusId(JSONObject statusId) {
        this.statusId = statusId;
    }

    /**
     * Returns the stored string unchanged. This class never compares break values such as
     * breakDuration and takenBreak to produce it.
     */
    public String getExceeded_Break_Hours() {
        return exceeded_Break_Hours;
    }

    public void setExceeded_Break_Hours(String exceeded_Break_Hours) {
        this.exceeded_Break_Hours = exceeded_Break_Hours;
    }

    public JSONObject getDateStop() {
        return dateStop;
    }

    public void setDateStop(JSONObject dateStop) {
        this.dateStop = dateStop;
    }

    public JSONObject getBreakStart() {
        return breakStart;
    }

    public void setBreakStart(JSONObject breakStart) {
        this.breakStart = breakStart;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public JSONObject getTimeZonegmtValue() {
        return timeZonegmtValue;
    }

    public void setTimeZonegmtValue(JSONObject timeZonegmtValue) {
        this.timeZonegmtValue = timeZonegmtValue;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getIsBillable() {
        return isBillable;
    }

    public void setIsBillable(String isBillable) {
        this.isBillable = isBillable;
    }

    public JSONObject getTotal() {
        return total;
    }

    public void setTotal(JSONObject total) {
        this.total = total;
    }

    public JSONObject getEnableBreak() {
        return enableBreak;
    }

    public void setEnableBreak(JSONObject enableBreak) {
        this.enableBreak = enableBreak;
    }

    /**
     * Returns the shift id as a JSONObject, while shiftHours beside it is also a JSONObject and
     * totalHours is a String.
     */
    public JSONObject getShift_ID() {
        return shift_ID;
    }

    public void setShift_ID(JSONObject shift_ID) {
        this.shift_ID = shift_ID;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public JSONObject getNewStartDate() {
        return newStartDate;
    }

    public void setNewStartDate(JSONObject newStartDate) {
        this.newStartDate = newStartDate;
    }

    public String getApprovalStatusForWeek() {
        return approvalStatusForWeek;
    }

    public void setApprovalStatusForWeek(String approvalStatusForWeek) {
        this.approvalStatusForWeek = approvalStatusForWeek;
    }

    public String getPausedHours() {
        return pausedHours;
    }

    public void setPausedHours(String pausedHours) {
        this.pausedHours = pausedHours;
    }

    public String getOriginalUserId() {
        return originalUserId;
    }

    public void setOriginalUserId(String originalUserId) {
        this.originalUserId = originalUserId;
    }

    public JSONObject getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(JSONObject createdByName) {
        this.createdByName = createdByName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Returns the stored tag_name object. It is set independently of tagData.
     */
    public JSONObject getTag_name() {
        return tag_name;
    }

    public void setTag_name(JSONObject tag_name) {
        this.tag_name = tag_name;
    }

    public JSONObject getTrackStartDate() {
        return trackStartDate;
    }

    public void setTrackStartDate(JSONObject trackStartDate) {
        this.trackStartDate = trackStartDate;
    }

    public String getApproversCount() {
        return approversCount;
    }

    public void setApproversCount(String approversCount) {
        this.approversCount = approversCount;
    }

    /**
     * Returns the only start date typed as String. The other date fields are JSONObject.
     */
    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getBreakName() {
        return breakName;
    }

    public void setBreakName(String breakName) {
        this.breakName = breakName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public JSONObject getBreakDuration() {
        return breakDuration;
    }

    public void setBreakDuration(JSONObject breakDuration) {
        this.breakDuration = breakDuration;
    }

    /**
     * Returns the String link id. The JSONObject linkedTrackId is read through getLinkedTrackId
     * instead.
     */
    public String getTrackLinkedId() {
        return trackLinkedId;
    }

    public void setTrackLinkedId(String trackLinkedId) {
        this.trackLinkedId = trackLinkedId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public JSONObject getOriginalUserName() {
        return originalUserName;
    }

    public void setOriginalUserName(JSONObject originalUserName) {
        this.originalUserName = originalUserName;
    }

    /**
     * Returns the JSONObject edit value, which is null until setIsEdit runs.
     */
    public JSONObject getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(JSONObject isEdit) {
        this.isEdit = isEdit;
    }

    public JSONObject getTagData() {
        return tagData;
    }

    /**
     * Stores the caller's reference directly, so a later setTagData call replaces it and passing
     * null clears it.
     */
    public void setTagData(JSONObject tagData) {
        this.tagData = tagData;
    }
}
