/*
 * Stands in for the product's web API (not the product's code): the attendance API
 * and the leave cancel under /attendance/ (Bearer token): GetCheckInOutSettings (ATT-1),
 * CheckUserLocation (ATT-2), CheckInOut (ATT-3), GetCheckInOut (ATT-4), GetCheckInOutStatus (ATT-5),
 * CommonSendForApproval (ATT-6), AddNewComment (CMT-1), GetCommentById (CMT-2), LeaveStatusChange (LV-4),
 * answered in the shapes that CheckInCheckOut/CheckInScreenController.java, CheckInCheckOut/Attendance.java,
 * CheckInCheckOut/AddManualEntry.java and GarteNix/LeaveListing_ScreenController.java read.
 * Attendance records live in the table "attendance" {attend_track_id, UserId, CompanyId, attend_date, entries
 * [{type, attend_datetime, track_agent}], status}; comments in "attendanceComments"; leaves in "leaves".
 */
package StubServer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckInOut {

    public static final String TABLE = "attendance", COMMENTS = "attendanceComments";
    /** Record statuses: name, code, text colour, background colour (ATT-4 status_*). */
    static final String[][] STATUSES = {
        {"Pending", "PENDING", "#000000", "#f0ad4e"},
        {"ApprovalPending", "APPROVAL_PENDING", "#ffffff", "#5bc0de"},
        {"Approved", "APPROVED", "#ffffff", "#5cb85c"}};
    /** Message the client compares to refuse a clock-in (CheckInScreenController.java, clickonclockinbutton). */
    public static final String NOT_WHITELISTED = "IP not whitelisted for Desktop check-in.";

    static void register(StubServer s) {
        s.route(StubServer.ATTENDANCE + "GetCheckInOutSettings", r -> settings(s.store, r));
        s.route(StubServer.ATTENDANCE + "CheckUserLocation", r -> checkUserLocation(s.store, r));
        s.route(StubServer.ATTENDANCE + "CheckInOut", r -> checkInOut(s.store, r));
        s.route(StubServer.ATTENDANCE + "GetCheckInOut", r -> getCheckInOut(s.store, r));
        s.route(StubServer.ATTENDANCE + "GetCheckInOutStatus", r -> status(s.store, r));
        s.route(StubServer.ATTENDANCE + "CommonSendForApproval", r -> sendForApproval(s.store, r));
        s.route(StubServer.ATTENDANCE + "AddNewComment", r -> addComment(s.store, r));
        s.route(StubServer.ATTENDANCE + "GetCommentById", r -> comments(s.store, r));
        s.route(StubServer.ATTENDANCE + "LeaveStatusChange", r -> leaveStatusChange(s.store, r));
    }

    static JSONObject lastEntry(JSONObject record) {
        JSONArray entries = record.getJSONArray("entries");
        return entries.length() == 0 ? null : entries.getJSONObject(entries.length() - 1);
    }

    /** The user's record clocked in and not yet clocked out, or null. */
    public static JSONObject openRecord(Store store, Object userId) {
        for (JSONObject a : store.rows(TABLE, "UserId", userId)) {
            JSONObject last = lastEntry(a);
            if (last != null && last.getString("type").equalsIgnoreCase("checkin")) {
                return a;
            }
        }
        return null;
    }

    /** The user's first record of the day, or null. */
    public static JSONObject recordOn(Store store, Object userId, LocalDate day) {
        for (JSONObject a : store.rows(TABLE, "UserId", userId)) {
            if (LocalDateTime.parse(a.getString("attend_date"), Entries.ISO).toLocalDate().equals(day)) {
                return a;
            }
        }
        return null;
    }

    /** ATT-1 GET attendance/GetCheckInOutSettings : {"result":"<JSON string>"} with the settings and the user's shift of today. */
    static Reply settings(Store store, Req r) {
        JSONObject u = r.tokenUser();
        JSONObject shift = store.shift(u.opt("ShiftId"));
        JSONArray shiftData = new JSONArray();
        if (shift != null) {
            String today = Entries.now().toLocalDate().format(Entries.DATE);
            shiftData.put(new JSONObject().put("shift_name", shift.getString("ShiftName")).put("shift_id", String.valueOf(shift.get("ShiftId")))
                    .put("startTime", today + "T" + shift.getString("StartTime") + ":00").put("endTime", today + "T" + shift.getString("EndTime") + ":00"));
        }
        JSONObject inner = new JSONObject().put("settings", new JSONArray().put(store.data.getJSONObject("checkInOutSettings")))
                .put("shift_data", shiftData);
        return Reply.json(new JSONObject().put("result", inner.toString()));
    }

    /**
     * ATT-2 GET attendance/CheckUserLocation?lat=&lng=&trackagent=&ipaddress= : exactly one item; with the company
     * setting ApplyIpRestriction "yes" only the seed's ipWhitelist addresses may clock in.
     */
    static Reply checkUserLocation(Store store, Req r) {
        boolean allowed = !"yes".equalsIgnoreCase(Entries.config(store, "ApplyIpRestriction"));
        JSONArray whitelist = store.data.optJSONArray("ipWhitelist");
        for (int i = 0; !allowed && whitelist != null && i < whitelist.length(); i++) {
            allowed = whitelist.getString(i).equals(r.q("ipaddress").trim());
        }
        return Reply.json(new JSONArray().put(new JSONObject().put("RestrictWithLocation", allowed).put("Msg", allowed ? "OK" : NOT_WHITELISTED)));
    }

    /**
     * ATT-3 POST attendance/CheckInOut, body a JSON string holding {Type checkin|checkout, Mode, ATTENDDATE, ...}:
     * checkin opens a record (or answers the one already open), checkout closes the open one;
     * {"result":"<attend_track_id>"}.
     */
    static Reply checkInOut(Store store, Req r) {
        JSONObject u = r.tokenUser();
        JSONObject b = r.json();
        LocalDateTime at = Entries.parse(b.optString("ATTENDDATE"));
        LocalDateTime now = Entries.now();
        at = at == null || at.isAfter(now) ? now : at;
        JSONObject entry = new JSONObject().put("type", b.optString("Type").toLowerCase()).put("attend_datetime", Entries.iso(at))
                .put("track_agent", b.optString("TrackAgent", "Linux")).put("mode", b.optString("Mode", "Auto"))
                .put("ip_address", b.optString("IpAddress"));
        JSONObject open = openRecord(store, u.get("UserId"));
        if (entry.getString("type").equals("checkin")) {
            if (open == null) {
                open = store.insert(TABLE, new JSONObject().put("attend_track_id", store.nextId(TABLE, "attend_track_id"))
                        .put("UserId", u.get("UserId")).put("CompanyId", u.get("CompanyId")).put("attend_date", Entries.iso(at))
                        .put("status", "Pending").put("entries", new JSONArray().put(entry)));
            }
            return Reply.json(new JSONObject().put("result", String.valueOf(open.get("attend_track_id"))));
        }
        if (entry.getString("type").equals("checkout") && open != null) {
            open.getJSONArray("entries").put(entry);
            return Reply.json(new JSONObject().put("result", String.valueOf(open.get("attend_track_id"))));
        }
        return Reply.json(new JSONObject().put("result", "0"));
    }

    static JSONObject recordItem(JSONObject a) {
        String[] st = STATUSES[0];
        for (String[] s : STATUSES) {
            if (s[0].equalsIgnoreCase(a.getString("status"))) {
                st = s;
            }
        }
        JSONArray entries = new JSONArray();
        for (Object o : a.getJSONArray("entries")) {
            JSONObject e = (JSONObject) o;
            entries.put(new JSONObject().put("type", e.getString("type")).put("attend_datetime", e.getString("attend_datetime"))
                    .put("track_agent", e.getString("track_agent")));
        }
        return new JSONObject().put("attend_date", a.getString("attend_date")).put("attend_track_id", String.valueOf(a.get("attend_track_id")))
                .put("status_name", st[0]).put("status_code", st[1]).put("status_color", st[2]).put("status_bg_color", st[3])
                .put("entries", entries);
    }

    /**
     * ATT-4 GET attendance/GetCheckInOut[?Fromdate=yyyy-MM-dd&Todate=yyyy-MM-dd] : {"Result":"<JSON string>"} with the
     * token user's records of today (or the range) and the breaks of those days; a running break's stoptime has
     * the time 00:00:00.
     */
    static Reply getCheckInOut(Store store, Req r) {
        JSONObject u = r.tokenUser();
        LocalDate from = Entries.parseDate(r.q("Fromdate")), to = Entries.parseDate(r.q("Todate"));
        LocalDate today = Entries.now().toLocalDate();
        from = from == null ? (to == null ? today : to) : from;
        to = to == null ? from : to;
        JSONArray records = new JSONArray();
        for (JSONObject a : store.rows(TABLE, "UserId", u.get("UserId"))) {
            LocalDate d = LocalDateTime.parse(a.getString("attend_date"), Entries.ISO).toLocalDate();
            if (!d.isBefore(from) && !d.isAfter(to)) {
                records.put(recordItem(a));
            }
        }
        JSONArray breaks = new JSONArray();
        for (JSONObject e : Entries.inRange(store, u.get("UserId"), Entries.BREAK, from, to)) {
            boolean running = !Entries.STOPPED.equalsIgnoreCase(e.getString("StatusCode"));
            LocalDateTime start = Entries.at(e, "Start");
            breaks.put(new JSONObject().put("trackattendanceid", e.optString("TrackAttendanceId", "0")).put("trackid", String.valueOf(e.get("TrackId")))
                    .put("starttime", Entries.iso(start))
                    .put("stoptime", running ? start.toLocalDate().format(Entries.DATE) + "T00:00:00" : e.getString("Stop"))
                    .put("TTB", new JSONArray().put(new JSONObject().put("breakid", e.optString("BreakId")).put("breakname", e.optString("BreakName")))));
        }
        JSONObject inner = new JSONObject().put("CheckInOutData", records).put("BreakData", breaks);
        return Reply.json(new JSONObject().put("Result", inner.toString()));
    }

    /**
     * ATT-5 GET attendance/GetCheckInOutStatus?startdate= : a one-item array: CheckedIn (with CheckInTime) while a
     * record is open, OnBreak with the running break; BreakId, BreakName, BreakTime, BreakTrackId null when no break.
     */
    static Reply status(Store store, Req r) {
        JSONObject u = r.tokenUser();
        JSONObject open = openRecord(store, u.get("UserId"));
        JSONObject running = Entries.open(store, u.get("UserId"), Entries.BREAK);
        String checkInTime = "";
        if (open != null) {
            for (Object o : open.getJSONArray("entries")) {
                if (((JSONObject) o).getString("type").equalsIgnoreCase("checkin")) {
                    checkInTime = ((JSONObject) o).getString("attend_datetime");
                }
            }
        }
        JSONObject s = new JSONObject().put("CheckInStatus", open == null ? "CheckedOut" : "CheckedIn").put("CheckInTime", checkInTime)
                .put("BreakStatus", running == null ? "OffBreak" : "OnBreak")
                .put("BreakId", running == null ? JSONObject.NULL : running.optString("BreakId"))
                .put("BreakName", running == null ? JSONObject.NULL : running.optString("BreakName"))
                .put("BreakTime", running == null ? JSONObject.NULL : running.getString("Start"))
                .put("BreakTrackId", running == null ? JSONObject.NULL : String.valueOf(running.get("TrackId")))
                .put("AttendTrackId", open != null ? String.valueOf(open.get("attend_track_id"))
                        : running != null ? running.optString("TrackAttendanceId", "0") : "0");
        return Reply.json(new JSONArray().put(s));
    }

    /** ATT-6 GET attendance/CommonSendForApproval?ids= : the records go to ApprovalPending; plain text Success. */
    static Reply sendForApproval(Store store, Req r) {
        JSONObject u = r.tokenUser();
        int n = 0;
        for (String id : r.q("ids").split(",")) {
            JSONObject a = store.find(TABLE, "attend_track_id", id.trim());
            if (a != null && String.valueOf(a.get("UserId")).equals(String.valueOf(u.get("UserId")))) {
                a.put("status", "ApprovalPending");
                n++;
            }
        }
        return Reply.text(n > 0 ? "Success" : "NotFound");
    }

    /** The inner object of a {"postString":"<JSON>"} body (CMT-1, LV-4). */
    static JSONObject postString(Req r) {
        JSONObject b = r.json();
        Object inner = b.opt("postString");
        return inner instanceof JSONObject ? (JSONObject) inner : inner == null ? b : new JSONObject(inner.toString());
    }

    /** CMT-1 POST attendance/AddNewComment {"postString":"{TrackId,Title,CommentDesc,Access}"} : a comment of the token user on the record. */
    static Reply addComment(Store store, Req r) {
        JSONObject u = r.tokenUser();
        JSONObject c = postString(r);
        JSONObject row = store.insert(COMMENTS, new JSONObject().put("CommentId", store.nextId(COMMENTS, "CommentId"))
                .put("TrackId", String.valueOf(c.opt("TrackId"))).put("Title", c.optString("Title")).put("Access", c.opt("Access"))
                .put("COMMENT_DESC", c.optString("CommentDesc")).put("USER_NAME", u.getString("UserName"))
                .put("UserId", u.get("UserId")).put("CREATED_AT", Entries.iso(Entries.now())));
        return Reply.json(new JSONObject().put("result", String.valueOf(row.get("CommentId"))));
    }

    /** CMT-2 GET attendance/GetCommentById?TrackId= : the record's comments, oldest first, as a root array. */
    static Reply comments(Store store, Req r) {
        JSONArray list = new JSONArray();
        List<JSONObject> rows = store.rows(COMMENTS, "TrackId", r.q("TrackId").trim());
        for (JSONObject c : rows) {
            list.put(new JSONObject().put("COMMENT_DESC", c.getString("COMMENT_DESC")).put("USER_NAME", c.getString("USER_NAME"))
                    .put("CREATED_AT", c.getString("CREATED_AT")).put("TITLE", c.optString("Title")));
        }
        return Reply.json(list);
    }

    /**
     * LV-4 POST attendance/LeaveStatusChange {"postString":"{leavePoolId,leaveStatusCode,modifiedDate}"} : the
     * leave's status code; LEAVE_CANCELED makes its Status "Cancelled". Only the HTTP status is read.
     */
    static Reply leaveStatusChange(Store store, Req r) {
        JSONObject c = postString(r);
        JSONObject leave = store.find("leaves", "LeavePoolId", c.optString("leavePoolId").trim());
        if (leave == null) {
            return Reply.json(new JSONObject().put("result", "NotFound"));
        }
        String code = c.optString("leaveStatusCode");
        String[][] names = {{"LEAVE_CANCELED", "Cancelled"}, {"LEAVE_APPROVED", "Approved"}, {"LEAVE_REJECTED", "Rejected"}, {"LEAVE_PENDING", "Pending"}};
        for (String[] n : names) {
            if (n[0].equalsIgnoreCase(code)) {
                leave.put("Status", n[1]);
            }
        }
        leave.put("StatusCode", code).put("ModifiedDate", c.optString("modifiedDate"));
        return Reply.json(new JSONObject().put("result", "Success"));
    }
}
