/*
 * Stands in for the product's web API (not the product's code): the leaves that the Human
 * Resources screens (GarteNix/LeaveListing_ScreenController.java, ApplyLeaveController.java, EditLeaveController.java)
 * read: Leave/List (LV-1), LeaveType/List (LV-2) and Leave/AddEdit (LV-3, the agreed path of
 * UtilityClass.postAddEditModuleNameRetrunString(obj, "Leave")). The cancel (LV-4 LeaveStatusChange) is in
 * CheckInOut; approved leaves feed the timesheet (Timesheet, LeaveDetails/Get).
 * Leaves live in the table "leaves" {LeavePoolId, UserId, CompanyId, LeaveTypeId, LeaveType, LeaveStart, LeaveEnd
 * (MM/dd/yyyy), StartTime, EndTime (hh:mm:ss a), LeaveReason, Mode, Status, StatusCode, IsDelete, IsEdit}; leave types
 * in "leaveTypes" {LeaveTypeId, CompanyId, LeaveTypeName, Allowance (days a year)}. A type's balance is its allowance
 * less the days of the user's pending and approved leaves of that type; cancelled leaves are not listed.
 */
package StubServer;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class Leaves {

    public static final String TABLE = "leaves", TYPES = "leaveTypes";

    static void register(StubServer s) {
        s.route(StubServer.API + "Leave/List", r -> list(s.store, r));
        s.route(StubServer.API + "LeaveType/List", r -> types(s.store, r));
        s.route(StubServer.API + "Leave/AddEdit", r -> addEdit(s.store, r));
    }

    static boolean counts(JSONObject leave) {
        return leave.optString("Status").equalsIgnoreCase("Pending") || leave.optString("Status").equalsIgnoreCase("Approved");
    }

    static long days(JSONObject leave) {
        LocalDate a = Entries.parseDate(leave.optString("LeaveStart")), b = Entries.parseDate(leave.optString("LeaveEnd"));
        return a == null || b == null ? 0 : ChronoUnit.DAYS.between(a, b) + 1;
    }

    /** Days left of a leave type for a user. */
    public static long balance(Store store, Object userId, JSONObject type) {
        long used = 0;
        for (JSONObject l : store.rows(TABLE, "UserId", userId)) {
            used += counts(l) && l.optString("LeaveTypeId").equals(type.optString("LeaveTypeId")) ? days(l) : 0;
        }
        return type.optLong("Allowance", 0) - used;
    }

    /** LV-1 GET api/Leave/List?companyId=&userId=&records=10&id=0&q=&pagenumber= : the user's leaves, newest first. */
    static Reply list(Store store, Req r) {
        JSONArray out = new JSONArray();
        List<JSONObject> rows = store.rows(TABLE, "UserId", r.q("userId"));
        rows.removeIf(l -> l.optString("Status").equalsIgnoreCase("Cancelled"));
        rows.removeIf(l -> !l.optString("LeaveType").toLowerCase().contains(r.q("q").trim().toLowerCase()));
        rows.sort(Comparator.comparingLong((JSONObject l) -> l.optLong("LeavePoolId")).reversed());
        int records = Math.max(1, r.qInt("records", 10)), page = Math.max(1, r.qInt("pagenumber", 1));
        for (int i = (page - 1) * records; i < rows.size() && i < page * records; i++) {
            JSONObject l = rows.get(i);
            out.put(new JSONObject().put("LeavePoolId", l.getInt("LeavePoolId")).put("LeaveTypeId", l.getInt("LeaveTypeId"))
                    .put("LeaveType", l.getString("LeaveType")).put("LeaveStart", l.getString("LeaveStart")).put("LeaveEnd", l.getString("LeaveEnd"))
                    .put("StartTime", l.getString("StartTime")).put("EndTime", l.getString("EndTime")).put("LeaveReason", l.optString("LeaveReason"))
                    .put("Mode", l.getString("Mode")).put("Status", l.getString("Status")).put("IsEdit", l.optString("IsEdit"))
                    .put("IsDelete", l.optString("IsDelete")));
        }
        return Reply.json(new JSONObject().put("ListLeaveResult", out));
    }

    /** LV-2 GET api/LeaveType/List?userId=&companyID=&loggedInUserID= : the company's leave types with the user's balance. */
    static Reply types(Store store, Req r) {
        JSONObject u = r.user();
        JSONArray out = new JSONArray();
        for (JSONObject t : store.rows(TYPES, "CompanyId", u == null ? r.q("companyID") : u.get("CompanyId"))) {
            out.put(new JSONObject().put("LeaveTypeId", t.getInt("LeaveTypeId")).put("LeaveTypeName", t.getString("LeaveTypeName"))
                    .put("Balance", u == null ? t.optLong("Allowance", 0) : balance(store, u.get("UserId"), t)));
        }
        return Reply.json(new JSONObject().put("ListLeaveTypeResult", out));
    }

    /** "09:00 AM" or "9:00 AM" as "09:00:00 AM"; null when it is no time. */
    static String time(String s) {
        try {
            return LocalTime.parse(s.trim(), Entries.ci("h:mm a")).format(Entries.TIME12);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * LV-3 POST api/Leave/AddEdit {LeavePoolId ("0" new), LeaveStart, LeaveEnd (MM/dd/yyyy hh:mm a), StartTime, EndTime
     * (hh:mm a), LeaveReason, LeaveTypeId, CreatedBy, CompanyId, ...} : {"StatusMsg":"success"} or the reason it was refused.
     */
    static Reply addEdit(Store store, Req r) {
        JSONObject b = r.json();
        JSONObject type = store.find(TYPES, "LeaveTypeId", b.opt("LeaveTypeId"));
        LocalDate start = Entries.parseDate(b.optString("LeaveStart")), end = Entries.parseDate(b.optString("LeaveEnd"));
        String startTime = time(b.optString("StartTime")), endTime = time(b.optString("EndTime"));
        JSONObject user = store.user(b.opt("CreatedBy"));
        String id = b.optString("LeavePoolId", "0").trim();
        JSONObject leave = id.equals("0") || id.isEmpty() ? null : store.find(TABLE, "LeavePoolId", id);
        String refused = user == null ? "Unknown user."
                : type == null ? "Unknown leave type."
                : start == null || end == null ? "Start and end dates are required."
                : end.isBefore(start) ? "End date must not be before the start date."
                : startTime == null || endTime == null ? "Start and end times are required."
                : !id.equals("0") && (leave == null || !leave.optString("UserId").equals(user.optString("UserId"))) ? "Leave not found."
                : leave != null && !leave.optString("Status").equalsIgnoreCase("Pending") ? "Only a pending leave can be edited."
                : null;
        if (refused != null) {
            return Reply.json(new JSONObject().put("StatusMsg", refused));
        }
        if (leave == null) {
            leave = store.insert(TABLE, new JSONObject().put("LeavePoolId", store.nextId(TABLE, "LeavePoolId")).put("UserId", user.getInt("UserId"))
                    .put("CompanyId", user.getInt("CompanyId")).put("Status", "Pending").put("StatusCode", "LEAVE_PENDING")
                    .put("IsDelete", "true").put("IsEdit", "true"));
        }
        leave.put("LeaveTypeId", type.getInt("LeaveTypeId")).put("LeaveType", type.getString("LeaveTypeName"))
                .put("LeaveStart", start.format(Entries.MDY)).put("LeaveEnd", end.format(Entries.MDY))
                .put("StartTime", startTime).put("EndTime", endTime).put("LeaveReason", b.optString("LeaveReason"))
                .put("Mode", start.equals(end) ? "OneDay" : "MULTIDAY_LEAVE");
        return Reply.json(new JSONObject().put("StatusMsg", "success"));
    }
}
