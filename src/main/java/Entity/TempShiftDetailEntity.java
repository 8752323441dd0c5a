/*
 * Holds one break record of a shift: date, name, and start and stop times as strings, plus integer
 * billable, shift-id and checked values and a cumulative-hours string. The accessors pass values
 * through unchanged.
 */
package Entity;

public class TempShiftDetailEntity {
	String BREAKDATE;
	String BREAK_NAME;
	String BREAK_START_TIME;
	String BREAK_STOP_TIME;
	/**
	 * These int fields default to 0 when unset, so a stored 0 cannot be told apart from a value
	 * that was never set.
	 */
	int BREAK_BILLABLE;
	int BREAK_SHIFT_ID;
	int BreakChecked;

	public int getBreakChecked() {
		return BreakChecked;
	}

	public void setBreakChecked(int breakChecked) {
		this.BreakChecked = breakChecked;
	}

	/**
	 * Kept as text; no arithmetic happens here, so any summing or formatting is done before the
	 * value is set.
	 */
	String cummulativeHours;

	public String getCummulativeHours() {
		return cummulativeHours;
	}

	public void setCummulativeHours(String cummulativeHours) {
		this.cummulativeHours = cummulativeHours;
	}

	public String getBREAKDATE() {
		return BREAKDATE;
	}

	public void setBREAKDATE(String bREAKDATE) {
		BREAKDATE = bREAKDATE;
	}

	public String getBREAK_NAME() {
		return BREAK_NAME;
	}

	public void setBREAK_NAME(String bREAK_NAME) {
		BREAK_NAME = bREAK_NAME;
	}

	public String getBREAK_START_TIME() {
		return BREAK_START_TIME;
	}

	public void setBREAK_START_TIME(String bREAK_START_TIME) {
		BREAK_START_TIME = bREAK_START_TIME;
	}

	public String getBREAK_STOP_TIME() {
		return BREAK_STOP_TIME;
	}

	public void setBREAK_STOP_TIME(String bREAK_STOP_TIME) {
		BREAK_STOP_TIME = bREAK_STOP_TIME;
	}

	public int getBREAK_BILLABLE() {
		return BREAK_BILLABLE;
	}

	public void setBREAK_BILLABLE(int bREAK_BILLABLE) {
		BREAK_BILLABLE = bREAK_BILLABLE;
	}

	public int getBREAK_SHIFT_ID() {
		return BREAK_SHIFT_ID;
	}

	public void setBREAK_SHIFT_ID(int bREAK_SHIFT_ID) {
		BREAK_SHIFT_ID = bREAK_SHIFT_ID;
	}

}
