/*
 * Holds one user's leave figures for one day: date, day name, leave type, leave hours in several
 * forms, shift hours and user details. Each field has a plain getter and setter with no checks.
 * Strings start null and ints start 0.
 */
package Entity;

public class LeaveDetailsEntity {

    int LeavePayType;
    String dayDate;
    String dayName;
    String leaveTypeName;
    /**
     * leave_hours and LeaveHours are two separate fields with separate accessors, getLeave_hours
     * and getLeaveHours, so writing one leaves the other unchanged.
     */
    String leave_hours;
    /**
     * The decimal form is stored as a string too. Nothing here converts between it and
     * leave_hours, so the two can disagree.
     */
    String leave_hours_in_decimal;
    /**
     * This is an int, while ShiftHours is a String. The two shift values are stored independently.
     */
    int shifT_Track_hours;
    String strUserName;
    /**
     * This id is an int here, while Login keeps its userId as a String.
     */
    int userId;
    String userStatus;
    String ShiftHours;

    public String getLeaveHours() {
        return LeaveHours;
    }

    public void setLeaveHours(String leaveHours) {
        LeaveHours = leaveHours;
    }

    /**
     * LeaveHours is declared after its accessors. That is fine for an instance field read inside
     * methods.
     */
    String LeaveHours;

    public String getShiftHours() {
        return ShiftHours;
    }

    public void setShiftHours(String shiftHours) {
        ShiftHours = shiftHours;
    }

    public int getLeavePayType() {
        return LeavePayType;
    }

    public void setLeavePayType(int leavePayType) {
        LeavePayType = leavePayType;
    }

    public String getDayDate() {
        return dayDate;
    }

    public void setDayDate(String dayDate) {
        this.dayDate = dayDate;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    public String getLeave_hours() {
        return leave_hours;
    }

    public void setLeave_hours(String leave_hours) {
        this.leave_hours = leave_hours;
    }

    public String getLeave_hours_in_decimal() {
        return leave_hours_in_decimal;
    }

    public void setLeave_hours_in_decimal(String leave_hours_in_decimal) {
        this.leave_hours_in_decimal = leave_hours_in_decimal;
    }

    public int getShifT_Track_hours() {
        return shifT_Track_hours;
    }

    public void setShifT_Track_hours(int shifT_Track_hours) {
        this.shifT_Track_hours = shifT_Track_hours;
    }

    public String getStrUserName() {
        return strUserName;
    }

    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
