/*
 * Stands in for the product's web API (not the product's code): the break API under
 * /break/ (Bearer token): GetAllShiftBreakListing (BRK-1), GetBreaksDetails (BRK-2), GetIncompleteEntry (BRK-3),
 * SaveTimeEntry (BRK-4), ManualBreak (BRK-5), UpdateOrDeleteEntries (BRK-6), answered in the shapes that
 * CheckInCheckOut/CheckInScreenController.java, CheckInCheckOut/AddManualEntry.java, CheckInCheckOut/Attendance.java
 * and GalteZa/TimeSheetController.java read. Break definitions are the seed's "breakTypes" of the user's shift;
 * break entries are Entries rows with TrackType Break, linked to an attendance record by TrackAttendanceId.
 */
package StubServer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class Breaks {

    static void register(StubServer s) {
        s.route(StubServer.BREAK + "GetAllShiftBreakListing", r -> shiftBreakListing(s.store, r));
        s.route(StubServer.BREAK + "GetBreaksDetails", r -> breaksDetails(s.store, r));
        s.route(StubServer.BREAK + "GetIncompleteEntry", r -> incompleteEntry(s.store, r));
        s.route(StubServer.BREAK + "SaveTimeEntry", r -> saveTimeEntry(s.store, r));
        s.route(StubServer.BREAK + "ManualBreak", r -> manualBreak(s.store, r));
        s.route(StubServer.BREAK + "UpdateOrDeleteEntries", r -> updateOrDelete(s.store, r));
    }

    /** BRK-1 GET break/GetAllShiftBreakListing : the break types of the token user's shift, every field a string. */
    static Reply shiftBreakListing(Store store, Req r) {
        JSONObject u = r.tokenUser();
        JSONObject shift = store.shift(u.opt("ShiftId"));
        List<JSONObject> types = store.rows("breakTypes", "ShiftId", u.opt("ShiftId"));
        JSONArray list = new JSONArray();
        for (JSONObject b : types) {
            list.put(new JSONObject().put("breakDetail", b.getString("BreakName")).put("breakDuration", b.getString("Duration"))
                    .put("breakId", String.valueOf(b.get("BreakId"))).put("companyId", String.valueOf(u.get("CompanyId")))
                    .put("createdBy", String.valueOf(u.get("UserId"))).put("modifiedBy", String.valueOf(u.get("UserId")))
                    .put("startTime", b.getString("StartTime")).put("endTime", b.getString("EndTime"))
                    .put("isBillable", String.valueOf(b.optBoolean("IsPaid"))).put("isPaid", String.valueOf(b.optBoolean("IsPaid")))
                    .put("numberoftimes", String.valueOf(b.get("NumberOfTimes")))
                    .put("shiftId", String.valueOf(b.get("ShiftId"))).put("shiftName", shift == null ? "" : shift.getString("ShiftName"))
                    .put("shiftStartTime", shift == null ? "" : shift.getString("StartTime"))
                    .put("shiftEndTime", shift == null ? "" : shift.getString("EndTime"))
                    .put("shiftHours", shift == null ? "" : shiftHours(shift)).put("status_id", "1001")
                    .put("totalRecord", String.valueOf(types.size())));
        }
        return Reply.json(new JSONObject().put("result", list));
    }

    /** "HH:mm" between a shift's start and end. */
    static String shiftHours(JSONObject shift) {
        long m = ChronoUnit.MINUTES.between(LocalTime.parse(shift.getString("StartTime")), LocalTime.parse(shift.getString("EndTime")));
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    /** Breaks of that type the user took (or is taking) on the day. */
    static int taken(Store store, Object userId, Object breakId, LocalDate day) {
        int n = 0;
        for (JSONObject e : Entries.inRange(store, userId, Entries.BREAK, day, day)) {
            if (e.optString("BreakId").equals(String.valueOf(breakId))) {
                n++;
            }
        }
        return n;
    }

    static String limitMessage(JSONObject type) {
        return "You cannot repeat " + type.getString("BreakName") + " more than " + type.get("NumberOfTimes") + " time";
    }

    /**
     * BRK-2 GET break/GetBreaksDetails?BreakId=&BreakDate=yyyy-MM-dd HH:mm:ss : may the break be taken now?
     * {"mSg":"SUCCESS","statusCode":"0"}, else statusCode "1" with the reason in mSg (shown as is).
     */
    static Reply breaksDetails(Store store, Req r) {
        JSONObject u = r.tokenUser();
        JSONObject type = Entries.breakType(store, r.q("BreakId").trim());
        LocalDate day = Entries.parseDate(r.q("BreakDate"));
        day = day == null ? Entries.now().toLocalDate() : day;
        String msg = "SUCCESS";
        if (type == null) {
            msg = "Break not found";
        } else if (CheckInOut.openRecord(store, u.get("UserId")) == null) {
            msg = "Please clock in before taking a break";
        } else if (Entries.open(store, u.get("UserId"), Entries.BREAK) != null) {
            msg = "BreakEntryRunning";
        } else if (taken(store, u.get("UserId"), type.get("BreakId"), day) >= type.optInt("NumberOfTimes", 1)) {
            msg = limitMessage(type);
        }
        return Reply.json(new JSONObject().put("mSg", msg).put("statusCode", msg.equals("SUCCESS") ? "0" : "1"));
    }

    /**
     * BRK-3 GET break/GetIncompleteEntry : {"result":[...]} the token user's running break (EntryListEntity fields,
     * breakDuration "HH:mm", enableBreak); when none, one item with empty values and enableBreak, which is what
     * shows the break icon.
     */
    static Reply incompleteEntry(Store store, Req r) {
        JSONObject u = r.tokenUser();
        JSONObject running = Entries.open(store, u.get("UserId"), Entries.BREAK);
        JSONObject item;
        if (running != null) {
            item = Entries.entryListItem(store, running);
        } else {
            item = new JSONObject();
            for (String key : new String[]{"dateStart", "dateStop", "isBillable", "trackDescription", "breakName", "breakDuration",
                "breakId", "trackId", "trackType", "totalHours"}) {
                item.put(key, "");
            }
            item.put("enableBreak", "yes".equalsIgnoreCase(Entries.config(store, "EnableBreak")) ? "yes" : "no");
        }
        return Reply.json(new JSONObject().put("result", new JSONArray().put(item)));
    }

    /**
     * BRK-4 POST break/SaveTimeEntry (JSON, Bearer): timerStatus start creates the running break of BreakId (status
     * "overlap" while one runs); stop closes the user's break trackId at stopTime (BreakNotRunning without it).
     */
    static Reply saveTimeEntry(Store store, Req r) {
        JSONObject u = r.tokenUser();
        JSONObject b = r.json();
        LocalDateTime now = Entries.now();
        String type = b.optString("type", Entries.BREAK).isEmpty() ? Entries.BREAK : b.optString("type");
        if (b.optString("timerStatus").equalsIgnoreCase("start")) {
            if (Entries.open(store, u.get("UserId"), type) != null) {
                return Reply.json(new JSONObject().put("status", "overlap").put("trackId", "0").put("userMsg", "BreakEntryRunning"));
            }
            LocalDateTime start = Entries.parse(b.optString("startTime", b.optString("BreakStartTime")));
            start = start == null || start.isAfter(now) ? now : start;
            JSONObject breakType = Entries.breakType(store, b.optString("BreakId"));
            JSONObject e = Entries.newEntry(store, u, type);
            e.put("BreakId", b.optString("BreakId", "0")).put("BreakName", b.optString("BreakName", breakType == null ? "" : breakType.getString("BreakName")))
                    .put("TrackDescription", b.optString("trackDescription", b.optString("BreakName")))
                    .put("IsBillable", b.optString("isBillable").toLowerCase().contains("true"))
                    .put("TrackAgent", b.optString("trackAgent", "Linux"))
                    .put("TrackAttendanceId", b.optString("TrackAttendanceId", "0").isEmpty() ? "0" : b.optString("TrackAttendanceId", "0"))
                    .put("ProjectId", Timer.num(b.optString("projectId", "0"))).put("TaskId", Timer.num(b.optString("taskId", "0")))
                    .put("Start", Entries.iso(start)).put("ChildStart", Entries.iso(start));
            return Reply.json(new JSONObject().put("status", "0").put("trackId", String.valueOf(e.get("TrackId"))).put("userMsg", "Breakstart"));
        }
        JSONObject e = Entries.byTrackId(store, b.optString("trackId"));
        if (e != null && !String.valueOf(e.get("UserId")).equals(String.valueOf(u.get("UserId")))) {
            e = null;
        }
        if (e == null || Entries.STOPPED.equalsIgnoreCase(e.getString("StatusCode"))) {
            return Reply.json(new JSONObject().put("status", "1").put("trackId", e == null ? "0" : String.valueOf(e.get("TrackId")))
                    .put("userMsg", "BreakNotRunning"));
        }
        LocalDateTime stop = Entries.parse(b.optString("stopTime", b.optString("BreakStopTime")));
        LocalDateTime start = Entries.at(e, "ChildStart");
        stop = stop == null || stop.isAfter(now) ? now : stop.isBefore(start) ? start : stop;
        e.put("TotalHours", e.optLong("TotalHours") + ChronoUnit.SECONDS.between(start, stop)).put("Stop", Entries.iso(stop))
                .put("StatusCode", Entries.STOPPED);
        return Reply.json(new JSONObject().put("userMsg", "Breakstop").put("status", "0").put("trackId", String.valueOf(e.get("TrackId"))));
    }

    /**
     * BRK-5 POST break/ManualBreak {BreakDate yyyy-MM-dd, BreakId [ids], trackAgent, CurrentDate}: adds closed
     * breaks on that day at the types' start and end times; {"userMsg":"SUCCESS"} or the reason.
     */
    static Reply manualBreak(Store store, Req r) {
        JSONObject u = r.tokenUser();
        JSONObject b = r.json();
        LocalDate day = Entries.parseDate(b.optString("BreakDate"));
        JSONArray ids = b.optJSONArray("BreakId");
        if (ids == null) {
            ids = new JSONArray().put(b.opt("BreakId"));
        }
        LocalDateTime now = Entries.now();
        String msg = "SUCCESS";
        if (day == null) {
            msg = "Invalid date";
        } else if (Entries.open(store, u.get("UserId"), Entries.TIME_TRACK) != null) {
            msg = "TimeEntryRunning";
        } else if (Entries.open(store, u.get("UserId"), Entries.BREAK) != null) {
            msg = "BreakEntryRunning";
        }
        for (int i = 0; i < ids.length() && msg.equals("SUCCESS"); i++) {
            JSONObject type = Entries.breakType(store, ids.opt(i));
            if (type == null) {
                msg = "Break not found";
            } else if (day.atTime(LocalTime.parse(type.getString("StartTime"))).isAfter(now)) {
                msg = "Future entry not allowed";
            } else if (taken(store, u.get("UserId"), type.get("BreakId"), day) >= type.optInt("NumberOfTimes", 1)) {
                msg = limitMessage(type);
            }
        }
        for (int i = 0; i < ids.length() && msg.equals("SUCCESS"); i++) {
            JSONObject type = Entries.breakType(store, ids.opt(i));
            LocalDateTime start = day.atTime(LocalTime.parse(type.getString("StartTime")));
            LocalDateTime stop = start.plusSeconds(Entries.durationSeconds(type));
            JSONObject record = CheckInOut.recordOn(store, u.get("UserId"), day);
            JSONObject e = Entries.newEntry(store, u, Entries.BREAK);
            e.put("BreakId", String.valueOf(type.get("BreakId"))).put("BreakName", type.getString("BreakName"))
                    .put("TrackDescription", type.getString("BreakName")).put("IsBillable", type.optBoolean("IsPaid"))
                    .put("TrackAgent", b.optString("trackAgent", "Linux"))
                    .put("TrackAttendanceId", record == null ? "0" : String.valueOf(record.get("attend_track_id")))
                    .put("Start", Entries.iso(start)).put("ChildStart", Entries.iso(start)).put("Stop", Entries.iso(stop))
                    .put("TotalHours", Entries.durationSeconds(type)).put("StatusCode", Entries.STOPPED);
        }
        return Reply.json(new JSONObject().put("userMsg", msg));
    }

    /** BRK-6 POST break/UpdateOrDeleteEntries?ids=&ActionType=Delete : deletes the token user's entries; plain text DeletedSuccessfully. */
    static Reply updateOrDelete(Store store, Req r) {
        JSONObject u = r.tokenUser();
        int n = 0;
        if (r.q("ActionType").equalsIgnoreCase("Delete")) {
            for (String id : r.q("ids").split(",")) {
                JSONObject e = Entries.byTrackId(store, id);
                if (e != null && String.valueOf(e.get("UserId")).equals(String.valueOf(u.get("UserId")))) {
                    n += store.delete(Entries.TABLE, "TrackId", e.get("TrackId"));
                }
            }
        }
        return Reply.text(n > 0 ? "DeletedSuccessfully" : "NothingDeleted");
    }
}
