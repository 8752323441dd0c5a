/*
 * Holds one record as a flat set of text values and a single Long count. Each value is read and
 * written only through its own getter and setter, and none of them validates, converts or derives
 * anything. Every field is independent of the others, so a caller must set each value it needs and
 * must parse any numbers, dates or flags itself.
 */
package Entity;

import java.util.ArrayList;
import java.util.List;

public class ToDoListEntity {
    /**
     * All of these fields are declared in one statement as String. Hours, identifiers, flags and
     * counts are therefore held as text exactly as given, and each one is null until its setter
     * runs.
     */
    private String PROJECT_NAME, LOGGEDUSER, PENDINGRECORDS, START_DATE, PROGRESSRECORDS, REMAINING_HOURS, STATUS, TASKS, RATE,
            TASK_DESCRIPTION, NAME, IS_BILLABLE, ALLOCATE_HOURS, RUNNING_STATUS_ID, TRACK_ID,PROJECT_ID, TASK_ID,
            RUNNING_STATUS, TRACKED_HOURS, IS_REQUEST, IMAGE_PATH, TAG_NAME, ROWNUMBER, ESTIMATED_HOURS
            , END_DATE, OVERDUERECORDS,TASK_NAME,LOGGED_IMAGE_PATH,CREATED_AT,UPCOMINGRECORDS,IS_APPROVE_REJECT,PROGRESS;
    /**
     * This is a boxed Long rather than a primitive, so it stays null until it is set. Unboxing it
     * into a long while it is null throws NullPointerException.
     */
    private Long TOTALRECORDS;
    private List<String> bgColorTags = new ArrayList<>();
    private List<String> fontColorTags = new ArrayList<>();

    public String getPROJECT_NAME() {
        return PROJECT_NAME;
    }

    /**
     * The setters store the argument as it is given, including null or an empty string, with no
     * trimming or format check. The matching getter returns that same reference.
     */
    public void setPROJECT_NAME(String PROJECT_NAME) {
        this.PROJECT_NAME = PROJECT_NAME;
    }

    public String getLOGGEDUSER() {
        return LOGGEDUSER;
    }

    public void setLOGGEDUSER(String LOGGEDUSER) {
        this.LOGGEDUSER = LOGGEDUSER;
    }

    /**
     * The pending, progress, overdue and upcoming counts are Strings, while TOTALRECORDS is a
     * Long. Adding them without parsing concatenates text, for example "3" + "2" gives "32", not
     * 5.
     */
    public String getPENDINGRECORDS() {
        return PENDINGRECORDS;
    }

    public void setPENDINGRECORDS(String PENDINGRECORDS) {
        this.PENDINGRECORDS = PENDINGRECORDS;
    }

    /**
     * Dates are plain text with no enforced format. Comparing two with String.compareTo matches
     * time order only when both use the same zero-padded, year-first layout.
     */
    public String getSTART_DATE() {
        return START_DATE;
    }

    public void setSTART_DATE(String START_DATE) {
        this.START_DATE = START_DATE;
    }

    public String getPROGRESSRECORDS() {
        return PROGRESSRECORDS;
    }

    public void setPROGRESSRECORDS(String PROGRESSRECORDS) {
        this.PROGRESSRECORDS = PROGRESSRECORDS;
    }

    /**
     * The hour fields are separate values, and none is computed from another. Setting
     * ALLOCATE_HOURS to "10" and TRACKED_HOURS to "4" leaves REMAINING_HOURS null until "6" is set
     * on it separately.
     */
    public String getREMAINING_HOURS() {
        return REMAINING_HOURS;
    }

    public void setREMAINING_HOURS(String REMAINING_HOURS) {
        this.REMAINING_HOURS = REMAINING_HOURS;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getTASKS() {
        return TASKS;
    }

    public void setTASKS(String TASKS) {
        this.TASKS = TASKS;
    }

    public String getTASK_DESCRIPTION() {
        return TASK_DESCRIPTION;
    }

    public void setTASK_DESCRIPTION(String TASK_DESCRIPTION) {
        this.TASK_DESCRIPTION = TASK_DESCRIPTION;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     * Flag values such as this one are text. A caller testing them with equals must match the
     * exact stored spelling and case.
     */
    public String getIS_BILLABLE() {
        return IS_BILLABLE;
    }

    public void setIS_BILLABLE(String IS_BILLABLE) {
        this.IS_BILLABLE = IS_BILLABLE;
    }

    public String getALLOCATE_HOURS() {
        return ALLOCATE_HOURS;
    }

    public void setALLOCATE_HOURS(String ALLOCATE_HOURS) {
        this.ALLOCATE_HOURS = ALLOCATE_HOURS;
    }

    public String getRUNNING_STATUS_ID() {
        return RUNNING_STATUS_ID;
    }

    public void setRUNNING_STATUS_ID(String RUNNING_STATUS_ID) {
        this.RUNNING_STATUS_ID = RUNNING_STATUS_ID;
    }

    public String getTRACK_ID() {
        return TRACK_ID;
    }

    public void setTRACK_ID(String TRACK_ID) {
        this.TRACK_ID = TRACK_ID;
    }

    public String getRUNNING_STATUS() {
        return RUNNING_STATUS;
    }

    public void setRUNNING_STATUS(String RUNNING_STATUS) {
        this.RUNNING_STATUS = RUNNING_STATUS;
    }

    public String getTRACKED_HOURS() {
        return TRACKED_HOURS;
    }

    public void setTRACKED_HOURS(String TRACKED_HOURS) {
        this.TRACKED_HOURS = TRACKED_HOURS;
    }

    public String getIS_REQUEST() {
        return IS_REQUEST;
    }

    public void setIS_REQUEST(String IS_REQUEST) {
        this.IS_REQUEST = IS_REQUEST;
    }

    public String getIMAGE_PATH() {
        return IMAGE_PATH;
    }

    public void setIMAGE_PATH(String IMAGE_PATH) {
        this.IMAGE_PATH = IMAGE_PATH;
    }

    public String getTAG_NAME() {
        return TAG_NAME;
    }

    public void setTAG_NAME(String TAG_NAME) {
        this.TAG_NAME = TAG_NAME;
    }

    /**
     * The row number is stored as text, so sorting a list by this getter orders "10" before "9".
     */
    public String getROWNUMBER() {
        return ROWNUMBER;
    }

    public void setROWNUMBER(String ROWNUMBER) {
        this.ROWNUMBER = ROWNUMBER;
    }

    public String getESTIMATED_HOURS() {
        return ESTIMATED_HOURS;
    }

    public void setESTIMATED_HOURS(String ESTIMATED_HOURS) {
        this.ESTIMATED_HOURS = ESTIMATED_HOURS;
    }

    /**
     * Returns the stored Long object, or null if it was never set.
     */
    public Long getTOTALRECORDS() {
        return TOTALRECORDS;
    }

    public void setTOTALRECORDS(Long TOTALRECORDS) {
        this.TOTALRECORDS = TOTALRECORDS;
    }

    public String getEND_DATE() {
        return END_DATE;
    }

    public void setEND_DATE(String END_DATE) {
        this.END_DATE = END_DATE;
    }

    public String getOVERDUERECORDS() {
        return OVERDUERECORDS;
    }

    public void setOVERDUERECORDS(String OVERDUERECORDS) {
        this.OVERDUERECORDS = OVERDUERECORDS;
    }

    public String getCREATED_AT() {
        return CREATED_AT;
    }

    public void setCREATED_AT(String CREATED_AT) {
        this.CREATED_AT = CREATED_AT;
    }

    public String getUPCOMINGRECORDS() {
        return UPCOMINGRECORDS;
    }

    public void setUPCOMINGRECORDS(String UPCOMINGRECORDS) {
        this.UPCOMINGRECORDS = UPCOMINGRECORDS;
    }

    public String getIS_APPROVE_REJECT() {
        return IS_APPROVE_REJECT;
    }

    public void setIS_APPROVE_REJECT(String IS_APPROVE_REJECT) {
        this.IS_APPROVE_REJECT = IS_APPROVE_REJECT;
    }

    public String getTASK_NAME() {
        return TASK_NAME;
    }

    public void setTASK_NAME(String TASK_NAME) {
        this.TASK_NAME = TASK_NAME;
    }

    public String getLOGGED_IMAGE_PATH() {
        return LOGGED_IMAGE_PATH;
    }

    public void setLOGGED_IMAGE_PATH(String LOGGED_IMAGE_PATH) {
        this.LOGGED_IMAGE_PATH = LOGGED_IMAGE_PATH;
    }
    /**
     * The rate is text and is not tied to any hour field, so a billed amount must be computed by
     * the caller after parsing both.
     */
    public String getRATE() {
        return RATE;
    }

    public void setRATE(String RATE) {
        this.RATE = RATE;
    }

    public String getPROJECT_ID() {
        return PROJECT_ID;
    }

    public void setPROJECT_ID(String PROJECT_ID) {
        this.PROJECT_ID = PROJECT_ID;
    }
    /**
     * Task, project and track identifiers are independent strings. Setting one does not check that
     * it belongs with the others.
     */
    public String getTASK_ID() {
        return TASK_ID;
    }

    public void setTASK_ID(String TASK_ID) {
        this.TASK_ID = TASK_ID;
    }
}
