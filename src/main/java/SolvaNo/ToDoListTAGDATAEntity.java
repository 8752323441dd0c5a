/*
 * Holds one tag record linking a tag id to a task id with the tag's name and its background and
 * font colour strings; the accessors store and return values unchanged.
 */
package SolvaNo;

public class ToDoListTAGDATAEntity {
	
	private String TAG_ID;
	private String TASK_ID;
	private String TAG_NAME;
	private String BG_COLOR;
	private String FONT_COLOR;
	public String getTAG_ID() {
		return TAG_ID;
	}
	public void setTAG_ID(String tAG_ID) {
		TAG_ID = tAG_ID;
	}
	public String getTASK_ID() {
		return TASK_ID;
	}
	public void setTASK_ID(String tASK_ID) {
		TASK_ID = tASK_ID;
	}
	public String getTAG_NAME() {
		return TAG_NAME;
	}
	public void setTAG_NAME(String tAG_NAME) {
		TAG_NAME = tAG_NAME;
	}
	public String getBG_COLOR() {
		return BG_COLOR;
	}
	public void setBG_COLOR(String bG_COLOR) {
		BG_COLOR = bG_COLOR;
	}
	public String getFONT_COLOR() {
		return FONT_COLOR;
	}
	public void setFONT_COLOR(String fONT_COLOR) {
		FONT_COLOR = fONT_COLOR;
	}

	

}
