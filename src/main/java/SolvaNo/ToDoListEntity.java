package SolvaNo;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no explicit constructor, so the default no-argument one creates an instance with every
 * scalar field null and the three lists empty.
 */
public class ToDoListEntity {

	/**
	 * Hours, dates, progress, counts and flags are all kept as text, so any number or date parsing
	 * has to happen outside this class.
	 */
	private String PROJECT_NAME;
	private String LOGGEDUSER;
	private String PENDINGRECORDS;
	private String START_DATE;
	private String PROGRESSRECORDS;
	private String REMAINING_HOURS;
	private String STATUS;
	private String TASKS;
	private String TASK_DESCRIPTION;
	private String RATE;

	private String NAME;
	private String IS_BILLABLE;
	private String ALLOCATE_HOURS;
	private String RUNNING_STATUS_ID;
	private String TRACK_ID;
	private String PROJECT_ID;
	
	private String RUNNING_STATUS;
	private String TRACKED_HOURS;
	private String IS_REQUEST;
	private String IMAGE_PATH;
	private String TAG_NAME;
	private String TASK_ID;
	private String ROWNUMBER;
	private String ESTIMATED_HOURS;
	/**
	 * The only numeric field, and boxed: it stays null until set, and unboxing that null into a
	 * long throws NullPointerException.
	 */
	private Long TOTALRECORDS;
	private String END_DATE;
	private String OVERDUERECORDS;
	private String PROGRESS;
	private String CREATED_AT;
	private String UPCOMINGRECORDS;
	private String IS_APPROVE_REJECT;
	private String TASK_NAME;
	private String LOGGED_IMAGE_PATH;
	
	/**
	 * Starts as an empty list so getTags returns a usable list before setTags is called; the raw
	 * ArrayList compiles with an unchecked warning.
	 */
	private List<ToDoListTags> tags = new ArrayList();
	private List<String> bgColorTags = new ArrayList();
	private List<String> fontColorTags = new ArrayList();
	
	
	
	
	/**
	 * Getters and setters throughout pass values straight through; each setter parameter differs
	 * from its field only by a lowercase first letter, which is why assigning without this still
	 * reaches the field.
	 */
	public String getPROJECT_NAME() {
		return PROJECT_NAME;
	}
	public void setPROJECT_NAME(String pROJECT_NAME) {
		PROJECT_NAME = pROJECT_NAME;
	}
	public String getLOGGEDUSER() {
		return LOGGEDUSER;
	}
	public void setLOGGEDUSER(String lOGGEDUSER) {
		LOGGEDUSER = lOGGEDUSER;
	}
	public String getPENDINGRECORDS() {
		return PENDINGRECORDS;
	}
	public void setPENDINGRECORDS(String pENDINGRECORDS) {
		PENDINGRECORDS = pENDINGRECORDS;
	}
	public String getSTART_DATE() {
		return START_DATE;
	}
	public void setSTART_DATE(String sTART_DATE) {
		START_DATE = sTART_DATE;
	}
	public String getPROGRESSRECORDS() {
		return PROGRESSRECORDS;
	}
	public void setPROGRESSRECORDS(String pROGRESSRECORDS) {
		PROGRESSRECORDS = pROGRESSRECORDS;
	}
	public String getREMAINING_HOURS() {
		return REMAINING_HOURS;
	}
	public void setREMAINING_HOURS(String rEMAINING_HOURS) {
		REMAINING_HOURS = rEMAINING_HOURS;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	
	public String getTASKS() {
		return TASKS;
	}
	public void setTASKS(String tASKS) {
		TASKS = tASKS;
	}
	public String getTASK_DESCRIPTION() {
		return TASK_DESCRIPTION;
	}
	public void setTASK_DESCRIPTION(String tASK_DESCRIPTION) {
		TASK_DESCRIPTION = tASK_DESCRIPTION;
	}
	
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getIS_BILLABLE() {
		return IS_BILLABLE;
	}
	public void setIS_BILLABLE(String iS_BILLABLE) {
		IS_BILLABLE = iS_BILLABLE;
	}
	public String getALLOCATE_HOURS() {
		return ALLOCATE_HOURS;
	}
	public void setALLOCATE_HOURS(String aLLOCATE_HOURS) {
		ALLOCATE_HOURS = aLLOCATE_HOURS;
	}
	public String getRUNNING_STATUS_ID() {
		return RUNNING_STATUS_ID;
	}
	public void setRUNNING_STATUS_ID(String rUNNING_STATUS_ID) {
		RUNNING_STATUS_ID = rUNNING_STATUS_ID;
	}
	public String getTRACK_ID() {
		return TRACK_ID;
	}
	public void setTRACK_ID(String tRACK_ID) {
		TRACK_ID = tRACK_ID;
	}
	public String getRUNNING_STATUS() {
		return RUNNING_STATUS;
	}
	public void setRUNNING_STATUS(String rUNNING_STATUS) {
		RUNNING_STATUS = rUNNING_STATUS;
	}
	public String getTRACKED_HOURS() {
		return TRACKED_HOURS;
	}
	public void setTRACKED_HOURS(String tRACKED_HOURS) {
		TRACKED_HOURS = tRACKED_HOURS;
	}
	public String getIS_REQUEST() {
		return IS_REQUEST;
	}
	public void setIS_REQUEST(String iS_REQUEST) {
		IS_REQUEST = iS_REQUEST;
	}
	public String getIMAGE_PATH() {
		return IMAGE_PATH;
	}
	public void setIMAGE_PATH(String iMAGE_PATH) {
		IMAGE_PATH = iMAGE_PATH;
	}
	public String getTAG_NAME() {
		return TAG_NAME;
	}
	public void setTAG_NAME(String tAG_NAME) {
		TAG_NAME = tAG_NAME;
	}
	public String getROWNUMBER() {
		return ROWNUMBER;
	}
	public void setROWNUMBER(String rOWNUMBER) {
		ROWNUMBER = rOWNUMBER;
	}
	public String getESTIMATED_HOURS() {
		return ESTIMATED_HOURS;
	}
	public void setESTIMATED_HOURS(String eSTIMATED_HOURS) {
		ESTIMATED_HOURS = eSTIMATED_HOURS;
	}
	/**
	 * Returns the boxed value, possibly null; check it before unboxing.
	 */
	public Long getTOTALRECORDS() {
		return TOTALRECORDS;
	}
	public void setTOTALRECORDS(Long tOTALRECORDS) {
		TOTALRECORDS = tOTALRECORDS;
	}
	public String getEND_DATE() {
		return END_DATE;
	}
	public void setEND_DATE(String eND_DATE) {
		END_DATE = eND_DATE;
	}
	public String getOVERDUERECORDS() {
		return OVERDUERECORDS;
	}
	public void setOVERDUERECORDS(String oVERDUERECORDS) {
		OVERDUERECORDS = oVERDUERECORDS;
	}
	public String getCREATED_AT() {
		return CREATED_AT;
	}
	public void setCREATED_AT(String cREATED_AT) {
		CREATED_AT = cREATED_AT;
	}
	public String getUPCOMINGRECORDS() {
		return UPCOMINGRECORDS;
	}
	public void setUPCOMINGRECORDS(String uPCOMINGRECORDS) {
		UPCOMINGRECORDS = uPCOMINGRECORDS;
	}
	public String getIS_APPROVE_REJECT() {
		return IS_APPROVE_REJECT;
	}
	public void setIS_APPROVE_REJECT(String iS_APPROVE_REJECT) {
		IS_APPROVE_REJECT = iS_APPROVE_REJECT;
	}
	public String getTASK_NAME() {
		return TASK_NAME;
	}
	public void setTASK_NAME(String tASK_NAME) {
		TASK_NAME = tASK_NAME;
	}
	public String getLOGGED_IMAGE_PATH() {
		return LOGGED_IMAGE_PATH;
	}
	public void setLOGGED_IMAGE_PATH(String lOGGED_IMAGE_PATH) {
		LOGGED_IMAGE_PATH = lOGGED_IMAGE_PATH;
	}
	public String getRATE() {
		return RATE;
	}
	public void setRATE(String rATE) {
		RATE = rATE;
	}
	public String getPROJECT_ID() {
		return PROJECT_ID;
	}
	public void setPROJECT_ID(String pROJECT_ID) {
		PROJECT_ID = pROJECT_ID;
	}
	public String getTASK_ID() {
		return TASK_ID;
	}
	public void setTASK_ID(String tASK_ID) {
		TASK_ID = tASK_ID;
	}
	public String getPROGRESS() {
		return PROGRESS;
	}
	public void setPROGRESS(String pROGRESS) {
		PROGRESS = pROGRESS;
	}
	/**
	 * Returns the field itself, not a copy, so adding to or clearing the returned list changes
	 * this entity's tags.
	 */
	public List<ToDoListTags> getTags() {
		return tags;
	}
	/**
	 * Stores the given list reference as is; passing null replaces the initial empty list, after
	 * which getTags returns null.
	 */
	public void setTags(List<ToDoListTags> tags) {
		this.tags = tags;
	}

	
}
