/*
 * Stands in for the product's web API (not the product's code): the week of time entries that the attendance
 * screen (CheckInCheckOut/Attendance.java, AddManualEntry.java) and the timesheet (GalteZa/TimeSheetController.java)
 * read: TimesheetModule/ListTeamMembers (TEAM-2), TimeSheetData/Get (TS-1),
 * ShiftDetails/Get (TS-2), LeaveDetails/Get (TS-3), Timesheet/SendForApproval (TS-4), Timesheet/SaveTrackTime
 * (TIME-5) and TimeSheet/Delete (TIME-6). Entries are the Entries rows (timer, manual and break entries alike);
 * submitted days live in the table "timesheetDays" {UserId, Day yyyy-MM-dd, Status 0 open | 1 submitted}.
 */
package StubServer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

public class Timesheet {

    public static final String DAYS = "timesheetDays";
    static final DateTimeFormatter HHMM12 = DateTimeFormatter.ofPattern("hh:mm", Locale.US), TT = DateTimeFormatter.ofPattern("a", Locale.US);
    static final DateTimeFormatter DURATION = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    static void register(StubServer s) {
        s.route(StubServer.API + "TimesheetModule/ListTeamMembers", r -> teamMembers(s.store, r));
        s.route(StubServer.API + "TimeSheetData/Get", r -> timeSheetData(s.store, r));
        s.route(StubServer.API + "ShiftDetails/Get", r -> shiftDetails(s.store, r));
        s.route(StubServer.API + "LeaveDetails/Get", r -> leaveDetails(s.store, r));
        s.route(StubServer.API + "Timesheet/SendForApproval", r -> sendForApproval(s.store, r));
        s.route(StubServer.API + "Timesheet/SaveTrackTime", r -> saveTrackTime(s.store, r));
        s.route(StubServer.API + "TimeSheet/Delete", r -> delete(s.store, r));
    }

    /** The user the week is for: userId (the one picked in the timesheet), else the caller. */
    static JSONObject weekUser(Store store, Req r) {
        JSONObject u = store.user(r.q("userId").trim());
        return u != null ? u : store.user(r.q("loggedUserId").trim());
    }

    static boolean submitted(Store store, Object userId, LocalDate day) {
        for (JSONObject d : store.rows(DAYS, "UserId", userId)) {
            if (d.getString("Day").equals(day.format(Entries.DATE)) && d.optInt("Status") == 1) {
                return true;
            }
        }
        return false;
    }

    static String hours(long seconds) {
        return String.format(Locale.US, "%.2f", seconds / 3600.0);
    }

    static String hhmm(long seconds) {
        return String.format("%02d:%02d", seconds / 3600, (seconds % 3600) / 60);
    }

    /** Closed and paused entries of the day (a running one is not yet an entry of the timesheet). */
    static List<JSONObject> dayEntries(Store store, Object userId, String trackType, LocalDate day) {
        List<JSONObject> out = Entries.inRange(store, userId, trackType, day, day);
        out.removeIf(e -> Entries.RUNNING.equalsIgnoreCase(e.getString("StatusCode")));
        return out;
    }

    static long shiftSeconds(Store store, JSONObject u) {
        JSONObject shift = store.shift(u.opt("ShiftId"));
        return shift == null ? 0 : ChronoUnit.SECONDS.between(LocalTime.parse(shift.getString("StartTime")), LocalTime.parse(shift.getString("EndTime")));
    }

    /**
     * TEAM-2 GET api/TimesheetModule/ListTeamMembers?companyId=&loggedUserId=&UserType= : the caller first, then the
     * users whose time he may see (the whole company for CA, his projects' teams for PM).
     */
    static Reply teamMembers(Store store, Req r) {
        JSONObject me = store.user(r.q("loggedUserId").trim());
        JSONArray list = new JSONArray();
        if (me != null) {
            List<Object> ids = new ArrayList<>();
            ids.add(me.get("UserId"));
            for (JSONObject u : store.rows("users", "CompanyId", me.get("CompanyId"))) {
                boolean sees = me.optString("UserType").equals("CA");
                for (JSONObject p : store.rows("projects", "PMId", me.get("UserId"))) {
                    for (JSONObject m : store.rows("team", "ProjectId", p.get("ProjectId"))) {
                        sees |= String.valueOf(m.get("UserId")).equals(String.valueOf(u.get("UserId")));
                    }
                }
                if (sees && !ids.contains(u.get("UserId")) && !u.optString("UserType").equals("CL")) {
                    ids.add(u.get("UserId"));
                }
            }
            String[][] types = {{"CA", "Company Admin"}, {"PM", "Project Manager"}, {"NU", "User"}, {"CL", "Client"}};
            for (Object id : ids) {
                JSONObject u = store.user(id);
                String typeName = u.optString("UserType");
                for (String[] t : types) {
                    typeName = t[0].equals(u.optString("UserType")) ? t[1] : typeName;
                }
                list.put(new JSONObject().put("UserID", u.getInt("UserId")).put("UserName", u.getString("UserName")).put("UserTypeName", typeName));
            }
        }
        return Reply.json(new JSONObject().put("ListTeamMembersResult", list));
    }

    /**
     * TS-1 GET api/TimeSheetData/Get?companyId=&loggedUserId=&userId=&dateFrom=&dateTo=(MM/dd/yyyy)&... : the shift,
     * the configuration and one TimesheetModel per day of the week (Trackhours integer seconds).
     */
    static Reply timeSheetData(Store store, Req r) {
        JSONObject u = weekUser(store, r);
        LocalDate from = Entries.parseDate(r.q("dateFrom"));
        from = from == null ? Entries.now().toLocalDate() : from;
        JSONObject shift = u == null ? null : store.shift(u.opt("ShiftId"));
        JSONObject detail = new JSONObject().put("IsApprover", u != null && u.optString("IsSupervisor").equals("1") ? 1 : 0)
                .put("IsAuditableUser", 0).put("IsAuditor", 0).put("isBreak", "yes".equalsIgnoreCase(Entries.config(store, "EnableBreak")) ? 1 : 0)
                .put("IsPremier", 0).put("IsSuperSupervisor", 0).put("JobType", "").put("payClass", u == null ? "0" : u.optString("PayClass", "0"))
                .put("ProjectId", 0).put("shiftId", shift == null ? 0 : shift.getInt("ShiftId"))
                .put("str_Shift_StartTime", shift == null ? "" : shift.getString("StartTime"))
                .put("str_Shift_EndTime", shift == null ? "" : shift.getString("EndTime")).put("TaskId", 0);
        JSONArray config = new JSONArray();
        for (JSONObject c : store.rows("configSettings", null, null)) {
            config.put(new JSONObject().put("Key", c.getString("Key")).put("Value", c.getString("Value")));
        }
        JSONArray days = new JSONArray();
        for (int i = 0; i < 7; i++) {
            LocalDate day = from.plusDays(i);
            long track = 0, breaks = 0, unpaid = 0, paused = 0;
            boolean paidBreak = false;
            List<String> breakNames = new ArrayList<>();
            if (u != null) {
                for (JSONObject e : dayEntries(store, u.get("UserId"), null, day)) {
                    if (Entries.BREAK.equalsIgnoreCase(e.getString("TrackType"))) {
                        breaks += Entries.seconds(e);
                        unpaid += e.optBoolean("IsBillable") ? 0 : Entries.seconds(e);
                        paidBreak |= e.optBoolean("IsBillable");
                        breakNames.add(e.optString("BreakName"));
                    } else {
                        track += Entries.seconds(e);
                        paused += e.optLong("PausedHours");
                    }
                }
            }
            int status = u != null && submitted(store, u.get("UserId"), day) ? 1 : 0;
            days.put(new JSONObject().put("AuditFlagComments", "").put("BonusHours", "0").put("bonusamount", "0")
                    .put("BreakDuration", (int) breaks).put("BreakName", String.join(", ", breakNames)).put("Break_hh_mm", hhmm(breaks))
                    .put("Break_tt", "").put("cumulativerate", "0").put("DayofWeek", day.format(Entries.MDY)).put("FlatBonusAmount", "0")
                    .put("IsApproved", 0).put("isAudit", 0).put("IsBillableBreak", paidBreak ? 1 : 0).put("IsBreak", breakNames.isEmpty() ? 0 : 1)
                    .put("NonWorkingHours", (int) paused).put("NonWorkingHoursInDecimal", hours(paused)).put("OrgTrackhours", String.valueOf(track))
                    .put("UnpaidHours", (int) unpaid).put("TrackhoursInDecimal", hours(track)).put("Trackhours", String.valueOf(track))
                    .put("TrackFinalStatus", status).put("Status", status).put("Remarks", "").put("PerDiem", "0").put("Sendby", r.q("Sendby")));
        }
        return Reply.json(new JSONObject().put("GetTimeSheetDataResult", new JSONObject().put("TimeSheetShiftDetailClass", detail)
                .put("ConfigSettings", config).put("TimesheetModel", days)));
    }

    /** One entry in the shape of ShiftDetails/Get. */
    static JSONObject shiftDetailItem(Store store, JSONObject e, boolean submittedDay) {
        LocalDateTime start = Entries.at(e, "Start"), stop = Entries.at(e, "Stop");
        stop = stop == null ? start.plusSeconds(Entries.seconds(e)) : stop;
        boolean isBreak = Entries.BREAK.equalsIgnoreCase(e.getString("TrackType"));
        long secs = Entries.seconds(e);
        JSONObject i = new JSONObject();
        i.put("Action", "").put("AuditResult", 0).put("BreakHours", isBreak ? String.valueOf(secs) : "0").put("canReset", "0")
                .put("ChangeInTimesheet", "0").put("ChangesDoneBy", "").put("CreatedBy", String.valueOf(e.get("UserId")))
                .put("CutOffValue", "").put("EntryCreatedBy", Integer.parseInt(String.valueOf(e.get("UserId")))).put("ExpenseCategory", "")
                .put("ExpenseCategoryId", "0").put("ExpenseCategoryOther", "").put("ExpenseDescription", "").put("ExpenseId", 0)
                .put("ExpenseMileage", "0").put("IpAddress", e.optString("IpAddress")).put("IsApproved", "0")
                .put("IsBillable", String.valueOf(e.optBoolean("IsBillable"))).put("IsCutOff", "0").put("IsOwnVehicleNo", "0")
                .put("LeaveHours", "0").put("OldEntries", "0").put("PerDiem", "0")
                .put("ProjectId", (int) e.optLong("ProjectId")).put("ProjectName", isBreak ? "" : Entries.projectName(store, e.get("ProjectId")))
                .put("StartTime", start.format(HHMM12)).put("StartTimeTT", start.format(TT))
                .put("StopTime", stop.format(HHMM12)).put("StopTimeTT", stop.format(TT))
                .put("Status", submittedDay ? "1" : "0").put("Status_Name", submittedDay ? "Submitted" : "Draft")
                .put("TaskId", (int) e.optLong("TaskId")).put("TaskName", Entries.taskName(store, e.get("TaskId"))).put("TicketNumber", "")
                .put("TimeDuration", start.format(DURATION) + " - " + stop.format(DURATION)).put("TrackDate", start.format(Entries.MDY))
                .put("TrackDescription", isBreak ? e.optString("BreakName") : e.optString("TrackDescription"))
                .put("TrackHours", String.valueOf(secs)).put("TrackHoursInDecimals", hours(secs))
                .put("TrackId", e.getInt("TrackId")).put("VehicleNo", "").put("PausedHours", String.valueOf(e.optLong("PausedHours")))
                .put("TrackAgent", e.optString("TrackAgent")).put("TrackType", e.getString("TrackType"))
                .put("ExceedBreak", String.valueOf(isBreak ? Entries.exceeded(store, e) : 0)).put("BreakId", e.optString("BreakId", "0"));
        return i;
    }

    /** TS-2 GET api/ShiftDetails/Get?companyId=&loggedUserId=&userId=&dateFrom=&dateTo=&trackId=0 : the entries (time and breaks) of the days. */
    static Reply shiftDetails(Store store, Req r) {
        JSONObject u = weekUser(store, r);
        LocalDate from = Entries.parseDate(r.q("dateFrom")), to = Entries.parseDate(r.q("dateTo"));
        from = from == null ? Entries.now().toLocalDate() : from;
        to = to == null ? from : to;
        JSONArray list = new JSONArray();
        for (LocalDate day = from; u != null && !day.isAfter(to); day = day.plusDays(1)) {
            boolean sub = submitted(store, u.get("UserId"), day);
            for (JSONObject e : dayEntries(store, u.get("UserId"), null, day)) {
                list.put(shiftDetailItem(store, e, sub));
            }
        }
        return Reply.json(new JSONObject().put("GetShiftDetailsResult", list));
    }

    /** TS-3 GET api/LeaveDetails/Get?userId=&dateFrom=&dateTo= : one item per day with a company holiday or an approved leave. */
    static Reply leaveDetails(Store store, Req r) {
        JSONObject u = weekUser(store, r);
        LocalDate from = Entries.parseDate(r.q("dateFrom")), to = Entries.parseDate(r.q("dateTo"));
        from = from == null ? Entries.now().toLocalDate() : from;
        to = to == null ? from : to;
        JSONArray list = new JSONArray();
        long shiftSecs = u == null ? 0 : shiftSeconds(store, u);
        for (LocalDate day = from; u != null && !day.isAfter(to); day = day.plusDays(1)) {
            String typeName = null;
            for (JSONObject h : store.rows("holidays", "CompanyId", u.get("CompanyId"))) {
                typeName = h.getString("Date").equals(day.format(Entries.DATE)) ? "HOLIDAY" : typeName;
            }
            for (JSONObject l : store.rows("leaves", "UserId", u.get("UserId"))) {
                LocalDate a = Entries.parseDate(l.optString("LeaveStart")), b = Entries.parseDate(l.optString("LeaveEnd"));
                if (typeName == null && l.optString("Status").equalsIgnoreCase("Approved") && a != null && b != null
                        && !day.isBefore(a) && !day.isAfter(b)) {
                    typeName = l.optString("LeaveType");
                }
            }
            if (typeName != null) {
                list.put(new JSONObject().put("dayDate", day.format(Entries.MDY)).put("dayName", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US))
                        .put("LeavePayType", 1).put("leaveTypeName", typeName).put("leave_hours", String.valueOf(shiftSecs))
                        .put("leave_hours_in_decimal", hours(shiftSecs)).put("shifT_Track_hours", (int) shiftSecs)
                        .put("strUserName", u.getString("UserName")).put("userId", u.getInt("UserId")).put("userStatus", "Active")
                        .put("ShiftHours", hhmm(shiftSecs)));
            }
        }
        return Reply.json(new JSONObject().put("GetLeaveDetailsResult", list));
    }

    /**
     * TS-4 POST api/Timesheet/SendForApproval {UserId, dateFrom, dateTo, isDraft, SelectedDates?, ...}: isDraft 0
     * submits the days (SelectedDates, else the whole range), isDraft 1 keeps them open; refused while the
     * user's timer runs or is paused.
     */
    static Reply sendForApproval(Store store, Req r) {
        JSONObject b = r.json();
        JSONObject u = store.user(b.opt("UserId"));
        if (u == null) {
            return Reply.json(new JSONObject().put("StatusMsg", "error"));
        }
        JSONObject open = Entries.open(store, u.get("UserId"), Entries.TIME_TRACK);
        if (open != null) {
            return Reply.json(new JSONObject().put("StatusMsg", Entries.RUNNING.equalsIgnoreCase(open.getString("StatusCode")) ? "TIMERALREADYRUNNING" : "TIMERALREADYPAUSED"));
        }
        List<LocalDate> days = new ArrayList<>();
        for (String s : b.optString("SelectedDates").split(",")) {
            if (Entries.parseDate(s) != null) {
                days.add(Entries.parseDate(s));
            }
        }
        LocalDate from = Entries.parseDate(b.optString("dateFrom")), to = Entries.parseDate(b.optString("dateTo"));
        boolean wholeRange = days.isEmpty();
        for (LocalDate d = from; wholeRange && from != null && to != null && !d.isAfter(to); d = d.plusDays(1)) {
            days.add(d);
        }
        int status = String.valueOf(b.opt("isDraft")).equals("1") ? 0 : 1;
        for (LocalDate d : days) {
            JSONObject row = null;
            for (JSONObject x : store.rows(DAYS, "UserId", u.get("UserId"))) {
                row = x.getString("Day").equals(d.format(Entries.DATE)) ? x : row;
            }
            if (row == null) {
                row = store.insert(DAYS, new JSONObject().put("UserId", u.get("UserId")).put("Day", d.format(Entries.DATE)));
            }
            row.put("Status", status).put("xmlForBreak", b.optString("xmlForBreak"));
        }
        return Reply.json(new JSONObject().put("StatusMsg", "success"));
    }

    /**
     * TIME-5 POST api/Timesheet/SaveTrackTime {TrackId, ProjectId?, TaskId, isBillable, TrackedHours (seconds),
     * SelectedUser, TrackDate MM/dd/yyyy, StartTime (seconds of the day), loggedUserId, Description, ...}: a closed
     * entry (TrackAgent timesheet) for SelectedUser (the caller when 0); {"StatusMsg":...}.
     */
    static Reply saveTrackTime(Store store, Req r) {
        JSONObject b = r.json();
        JSONObject u = store.user(String.valueOf(b.opt("SelectedUser")));
        u = u != null ? u : store.user(String.valueOf(b.opt("loggedUserId")));
        LocalDate day = Entries.parseDate(b.optString("TrackDate"));
        if (u == null || day == null) {
            return Reply.json(new JSONObject().put("StatusMsg", "error"));
        }
        long secs = Math.round(b.optDouble("TrackedHours", 0));
        LocalDateTime start = day.atStartOfDay().plusSeconds(b.optLong("StartTime", 0));
        LocalDateTime stop = start.plusSeconds(secs);
        JSONObject e = Entries.byTrackId(store, String.valueOf(b.opt("TrackId")));
        if (submitted(store, u.get("UserId"), day)) {
            return Reply.json(new JSONObject().put("StatusMsg", "TIMESHEETALREADYSUBMITTED"));
        }
        if (secs > 24 * 3600) {
            return Reply.json(new JSONObject().put("StatusMsg", "track_limit_exceeded"));
        }
        if (!"yes".equalsIgnoreCase(Entries.config(store, "AllowOverLapTimeEntry"))) {
            for (JSONObject o : Entries.ofUser(store, u.get("UserId"), Entries.TIME_TRACK)) {
                LocalDateTime os = Entries.at(o, "Start"), oe = Entries.at(o, "Stop");
                oe = oe == null ? Entries.now() : oe;
                if (o != e && start.isBefore(oe) && os.isBefore(stop)) {
                    return Reply.json(new JSONObject().put("StatusMsg", "overlap"));
                }
            }
        }
        long taskId = Timer.num(String.valueOf(b.opt("TaskId")));
        long projectId = Timer.num(b.optString("ProjectId", "0"));
        JSONObject task = store.find("tasks", "TaskId", taskId);
        if (projectId == 0 && task != null) {
            projectId = task.getLong("ProjectId");
        }
        if (e == null) {
            e = Entries.newEntry(store, u, Entries.TIME_TRACK);
            e.put("TrackAgent", "timesheet");
        }
        e.put("ProjectId", projectId).put("TaskId", taskId).put("IsBillable", b.optBoolean("isBillable"))
                .put("TrackDescription", b.optString("Description")).put("IpAddress", b.optString("ipAddress"))
                .put("Start", Entries.iso(start)).put("ChildStart", Entries.iso(start)).put("Stop", Entries.iso(stop))
                .put("TotalHours", secs).put("StatusCode", Entries.STOPPED);
        return Reply.json(new JSONObject().put("StatusMsg", "success"));
    }

    /** TIME-6 GET api/TimeSheet/Delete?modifiedBy=&deletedIDs=&companyID= : deletes the entries (comma list). */
    static Reply delete(Store store, Req r) {
        for (String id : r.q("deletedIDs").split(",")) {
            if (!id.trim().isEmpty()) {
                store.delete(Entries.TABLE, "TrackId", id.trim());
            }
        }
        return Reply.json(new JSONObject().put("StatusMsg", "success"));
    }
}
