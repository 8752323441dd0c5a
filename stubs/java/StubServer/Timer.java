/*
 * Stands in for the product's web API (not the product's code): the timer and what the
 * Timer screen reads: json/Projectlist (PRJ-1), ProjectTaskListNew (TSK-3), InsertTrack (TIME-1, with and
 * without ?isNewVersion=1), json/TimeEntryList (TIME-2), TimeTrack/GetIncompleteEntry (TIME-3), the entries
 * grouped by day (break/GetTimeEntryList) and json/LogException (AUTH-3), answered in the shapes that
 * Dashboard/HomeDashboard.java, TimerScreen/TimerController.java, PieChart/PieChartClass.java and
 * IxviRia/AddHoursController.java read. The entries live in Entries.TABLE.
 */
package StubServer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.xml.parsers.DocumentBuilderFactory;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class Timer {

    /** Keys of a json/TimeEntryList item; TimeTrack/GetIncompleteEntry answers the same keys at the root. */
    static final String[] ENTRY_KEYS = {"ChildStartDate", "EndDate", "IsBillable", "LinkedTrackId", "ProjectId",
        "ProjectName", "ScreenCount", "StartDate", "Startime", "StartTime", "StatusCode", "StopTime", "TaskId",
        "TaskName", "TotalHours", "TrackDescription", "TrackId", "IsEdit", "IsDelete", "PausedHours"};

    static void register(StubServer s) {
        s.route(StubServer.API + "json/Projectlist", r -> projectList(s.store, r));
        s.route(StubServer.API + "ProjectTaskListNew", r -> projectTaskList(s.store, r));
        s.route(StubServer.API + "InsertTrack", r -> insertTrack(s.store, r));
        s.route(StubServer.API + "json/TimeEntryList", r -> timeEntryList(s.store, r));
        s.route(StubServer.API + "TimeTrack/GetIncompleteEntry", r -> incompleteEntry(s.store, r));
        s.route(StubServer.BREAK + "GetTimeEntryList", r -> entriesByDay(s.store, r));
        s.route(StubServer.API + "json/LogException", r -> logException(s.store, r));
    }

    /** Whether the user may track time on the project: in its team, its PM, or assigned to one of its tasks. */
    static boolean mayTrack(Store store, JSONObject p, Object userId) {
        String uid = String.valueOf(userId);
        if (String.valueOf(p.opt("PMId")).equals(uid)) {
            return true;
        }
        for (JSONObject m : store.rows("team", "ProjectId", p.get("ProjectId"))) {
            if (String.valueOf(m.get("UserId")).equals(uid)) {
                return true;
            }
        }
        for (JSONObject t : store.rows("tasks", "ProjectId", p.get("ProjectId"))) {
            if (assigned(t, userId) && !t.optBoolean("IsDelete")) {
                return true;
            }
        }
        return false;
    }

    static boolean assigned(JSONObject task, Object userId) {
        JSONArray to = task.optJSONArray("AssignedTo");
        for (int i = 0; to != null && i < to.length(); i++) {
            if (String.valueOf(to.get(i)).equals(String.valueOf(userId))) {
                return true;
            }
        }
        return task.optInt("IsGlobal") == 1;
    }

    /** PRJ-1 GET api/json/Projectlist?userId= : the projects the user may track time on (all strings). */
    static Reply projectList(Store store, Req r) {
        JSONObject u = r.user();
        JSONArray list = new JSONArray();
        for (JSONObject p : store.rows("projects", "CompanyId", u == null ? "" : u.get("CompanyId"))) {
            if (!p.optBoolean("IsDelete") && mayTrack(store, p, u.get("UserId"))) {
                list.put(new JSONObject().put("PROJECTID", String.valueOf(p.get("ProjectId")))
                        .put("PROJECTNAME", p.getString("ProjectName"))
                        .put("ISBILLABLE", p.optInt("IsBillable") == 1 ? "1" : "0"));
            }
        }
        return Reply.json(new JSONObject().put("GetProjectsJsonResult", list));
    }

    /**
     * TSK-3 GET api/ProjectTaskListNew?projectId=&userId=&companyId=&op=json&usertype= : the project's tasks with
     * the user's team flag (ids as strings, IsBillable a boolean; IsUserInTeam "0" shows NotAssignedTask).
     */
    static Reply projectTaskList(Store store, Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject t : store.rows("tasks", "ProjectId", r.q("projectId").trim())) {
            if (!t.optBoolean("IsDelete")) {
                list.put(new JSONObject().put("Name", t.getString("TaskName")).put("ProjectId", String.valueOf(t.get("ProjectId")))
                        .put("Id", String.valueOf(t.get("TaskId"))).put("IsBillable", t.optInt("IsBillable") == 1)
                        .put("IsUserInTeam", assigned(t, r.q("userId").trim()) ? "1" : "0"));
            }
        }
        return Reply.json(new JSONObject().put("GetProjectTasksWithProjectSettingsResult", new JSONObject().put("TaskList", list)));
    }

    /** The text of the first element of that name (namespaces ignored), "" when absent. */
    static String el(Document d, String name) {
        NodeList n = d.getElementsByTagName(name);
        return n.getLength() == 0 ? "" : n.item(0).getTextContent().trim();
    }

    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Reply answer(String code, String msg, JSONObject e) {
        return Reply.json(new JSONObject().put("ErrorCode", code).put("StatusMsg", msg)
                .put("TrackId", e == null ? "0" : String.valueOf(e.get("TrackId")))
                .put("LinkedTrackId", e == null ? "0" : e.optString("LinkedTrackId", "0")));
    }

    /**
     * TIME-1 POST api/InsertTrack[?isNewVersion=1], XML TrackEntry read by element name. Status start | pause |
     * resume | stop | stopresume on the entry TrackId; a stop of an entry the server never issued (offline,
     * TrackId with "-") is stored as a new closed entry.
     */
    static Reply insertTrack(Store store, Req r) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(r.body.trim().getBytes(StandardCharsets.UTF_8)));
        String status = el(d, "Status").toLowerCase();
        String userId = el(d, "CreatedBy").isEmpty() ? el(d, "ModifiedBy") : el(d, "CreatedBy");
        JSONObject u = store.user(userId);
        if (u == null) {
            return answer("103", "UserNotFound", null);
        }
        boolean forced = el(d, "IsForcedUpdate").equals("1");
        LocalDateTime now = Entries.now();
        LocalDateTime start = Entries.parse(el(d, "StartTime"));
        LocalDateTime stop = Entries.parse(el(d, "StopTime"));
        long totalTime = num(el(d, "TotalTime"));
        String linked = el(d, "TrackLinkedId").isEmpty() ? el(d, "LinkedTrackId") : el(d, "TrackLinkedId");
        JSONObject e = el(d, "TrackId").contains("-") ? null : Entries.byTrackId(store, el(d, "TrackId"));
        if (e != null && !Entries.TIME_TRACK.equalsIgnoreCase(e.optString("TrackType"))) {
            e = null;
        }

        if (status.equals("start")) {
            if (Entries.open(store, u.get("UserId"), Entries.TIME_TRACK) != null) {
                return answer("101", "TimerStartedAlready", null);
            }
            e = Entries.newEntry(store, u, Entries.TIME_TRACK);
            describe(e, d, linked);
            LocalDateTime at = start == null || start.isAfter(now) ? now : start;
            e.put("Start", Entries.iso(at)).put("ChildStart", Entries.iso(at)).put("StatusCode", Entries.RUNNING);
            return answer("0", "success", e);
        }
        if (e == null) {
            if (!status.startsWith("stop")) {
                return answer("102", "TimerStopedAlready", null);
            }
            // an entry tracked offline that the server never saw: keep it as a closed entry
            e = Entries.newEntry(store, u, Entries.TIME_TRACK);
            describe(e, d, linked);
            LocalDateTime from = start == null || start.isAfter(now) ? now : start;
            LocalDateTime to = stop == null || stop.isBefore(from) ? from.plusSeconds(totalTime) : stop;
            e.put("Start", Entries.iso(from)).put("ChildStart", Entries.iso(from)).put("Stop", Entries.iso(to.isAfter(now) ? now : to))
                    .put("TotalHours", totalTime).put("StatusCode", Entries.STOPPED);
            return answer("0", "success", e);
        }
        String state = e.getString("StatusCode");
        boolean closed = Entries.STOPPED.equalsIgnoreCase(state);
        switch (status) {
            case "pause":
                if (closed || Entries.PAUSED.equalsIgnoreCase(state)) {
                    return forced ? answer("0", "success", e) : closed ? answer("102", "TimerStopedAlready", e) : answer("104", "TimerPausedAlready", e);
                }
                describe(e, d, linked);
                LocalDateTime pausedAt = stop == null || stop.isAfter(now) ? now : stop;
                e.put("TotalHours", e.optLong("TotalHours") + totalTime).put("Stop", Entries.iso(pausedAt))
                        .put("PausedAt", Entries.iso(pausedAt)).put("StatusCode", Entries.PAUSED);
                return answer("0", "success", e);
            case "resume":
                if (closed || Entries.RUNNING.equalsIgnoreCase(state)) {
                    return forced ? answer("0", "success", e) : closed ? answer("102", "TimerStopedAlready", e) : answer("105", "TimerResumedAlready", e);
                }
                describe(e, d, linked);
                LocalDateTime resumedAt = start == null || start.isAfter(now) ? now : start;
                LocalDateTime wasPaused = Entries.at(e, "PausedAt");
                long pausedFor = wasPaused == null ? 0 : Math.max(0, ChronoUnit.SECONDS.between(wasPaused, resumedAt));
                e.put("PausedHours", e.optLong("PausedHours") + pausedFor).put("ChildStart", Entries.iso(resumedAt))
                        .put("Stop", "").put("PausedAt", "").put("StatusCode", Entries.RUNNING);
                return answer("0", "success", e);
            case "stop":
            case "stopresume":
                if (closed) {
                    return forced ? answer("0", "success", e) : answer("102", "TimerStopedAlready", e);
                }
                describe(e, d, linked);
                LocalDateTime stoppedAt = stop == null || stop.isAfter(now) ? now : stop;
                if (status.equals("stopresume")) {
                    e.put("TotalHours", totalTime); // the paused entry's total, as the client holds it
                } else if (Entries.RUNNING.equalsIgnoreCase(state)) {
                    e.put("TotalHours", e.optLong("TotalHours") + totalTime);
                } else {
                    stoppedAt = Entries.at(e, "Stop") == null ? stoppedAt : Entries.at(e, "Stop"); // stopped while paused
                }
                e.put("Stop", Entries.iso(stoppedAt)).put("PausedAt", "").put("StatusCode", Entries.STOPPED);
                return answer("0", "success", e);
            default:
                return answer("106", "InvalidStatus", e);
        }
    }

    /** Project, task, billing, description and agent as the XML gives them (kept when absent). */
    static void describe(JSONObject e, Document d, String linked) {
        if (!el(d, "ProjectId").isEmpty()) {
            e.put("ProjectId", num(el(d, "ProjectId")));
        }
        if (!el(d, "TaskId").isEmpty()) {
            e.put("TaskId", num(el(d, "TaskId")));
        }
        String bill = el(d, "IsBillable");
        if (!bill.isEmpty()) {
            e.put("IsBillable", bill.equals("1") || bill.equalsIgnoreCase("true"));
        }
        if (d.getElementsByTagName("TrackDesc").getLength() > 0) {
            e.put("TrackDescription", el(d, "TrackDesc"));
        }
        if (!el(d, "TrackAgent").isEmpty()) {
            e.put("TrackAgent", el(d, "TrackAgent"));
        }
        if (!linked.isEmpty() && num(linked) != 0) {
            e.put("LinkedTrackId", linked);
        }
    }

    /** One entry in the shape of json/TimeEntryList (all strings, legacy date and time forms). */
    static JSONObject legacyItem(Store store, JSONObject e) {
        LocalDateTime start = Entries.at(e, "Start"), child = Entries.at(e, "ChildStart"), stop = Entries.at(e, "Stop");
        boolean running = Entries.RUNNING.equalsIgnoreCase(e.getString("StatusCode"));
        JSONObject i = new JSONObject();
        i.put("ChildStartDate", child.format(Entries.LEGACY));
        i.put("EndDate", running || stop == null ? Entries.NO_END_DATE : stop.toLocalDate().format(Entries.DATE));
        i.put("IsBillable", String.valueOf(e.optBoolean("IsBillable")));
        i.put("LinkedTrackId", e.optString("LinkedTrackId", "0"));
        i.put("ProjectId", String.valueOf(e.get("ProjectId")));
        i.put("ProjectName", Entries.projectName(store, e.get("ProjectId")));
        i.put("ScreenCount", "0");
        i.put("StartDate", start.format(Entries.LEGACY));
        i.put("Startime", start.format(Entries.TIME12));
        i.put("StartTime", start.format(Entries.TIME12));
        i.put("StatusCode", e.getString("StatusCode"));
        i.put("StopTime", running || stop == null ? Entries.NO_STOP_TIME : stop.format(Entries.TIME12));
        i.put("TaskId", String.valueOf(e.get("TaskId")));
        i.put("TaskName", Entries.taskName(store, e.get("TaskId")));
        i.put("TotalHours", String.valueOf(e.optLong("TotalHours")));
        i.put("TrackDescription", e.optString("TrackDescription"));
        i.put("TrackId", String.valueOf(e.get("TrackId")));
        i.put("IsEdit", "true");
        i.put("IsDelete", "true");
        i.put("PausedHours", String.valueOf(e.optLong("PausedHours")));
        return i;
    }

    /** TIME-2 GET api/json/TimeEntryList?userId=&records= : the newest timer entries, running or paused ones included. */
    static Reply timeEntryList(Store store, Req r) {
        JSONObject u = r.user();
        List<JSONObject> entries = u == null ? new ArrayList<>() : Entries.ofUser(store, u.get("UserId"), Entries.TIME_TRACK);
        LocalDateTime now = Entries.now();
        entries.removeIf(e -> Entries.at(e, "Start").isAfter(now));
        entries.sort((a, b) -> b.getString("Start").compareTo(a.getString("Start")));
        int records = r.qInt("records", 10);
        JSONArray list = new JSONArray();
        for (int i = 0; i < entries.size() && i < records; i++) {
            list.put(legacyItem(store, entries.get(i)));
        }
        return Reply.json(new JSONObject().put("GetTimeEntryListJsonResult", list));
    }

    /** TIME-3 GET api/TimeTrack/GetIncompleteEntry?userId=&op=json : the running or paused entry at the root; every key empty when none. */
    static Reply incompleteEntry(Store store, Req r) {
        JSONObject u = r.user();
        JSONObject e = u == null ? null : Entries.open(store, u.get("UserId"), Entries.TIME_TRACK);
        if (e != null) {
            return Reply.json(legacyItem(store, e));
        }
        JSONObject none = new JSONObject();
        for (String key : ENTRY_KEYS) {
            none.put(key, "");
        }
        return Reply.json(none);
    }

    /**
     * GET break/GetTimeEntryList?startDate=yyyy-MM-dd&endDate=yyyy-MM-dd (Bearer): the token user's stopped
     * entries grouped by day, newest day first, for the Timer screen's pie chart (PieChartClass: dateGroup
     * MM/dd/yyyy, totalTime seconds, entryList).
     */
    static Reply entriesByDay(Store store, Req r) {
        JSONObject u = r.tokenUser();
        LocalDate to = Entries.parseDate(r.q("endDate"));
        to = to == null ? Entries.now().toLocalDate() : to;
        LocalDate from = Entries.parseDate(r.q("startDate"));
        from = from == null ? to : from;
        Map<LocalDate, List<JSONObject>> days = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JSONObject e : Entries.inRange(store, u.get("UserId"), null, from, to)) {
            if (Entries.STOPPED.equalsIgnoreCase(e.getString("StatusCode"))) {
                days.computeIfAbsent(Entries.day(e), k -> new ArrayList<>()).add(e);
            }
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<LocalDate, List<JSONObject>> day : days.entrySet()) {
            long total = 0, paused = 0, paid = 0, unpaid = 0, exceeded = 0;
            JSONArray entryList = new JSONArray();
            for (JSONObject e : day.getValue()) {
                if (Entries.BREAK.equalsIgnoreCase(e.getString("TrackType"))) {
                    if (e.optBoolean("IsBillable")) {
                        paid += Entries.seconds(e);
                    } else {
                        unpaid += Entries.seconds(e);
                    }
                    exceeded += Entries.exceeded(store, e);
                } else {
                    total += Entries.seconds(e);
                    paused += e.optLong("PausedHours");
                }
                entryList.put(Entries.entryListItem(store, e));
            }
            groups.put(new JSONObject().put("dateGroup", day.getKey().format(Entries.MDY)).put("totalTime", String.valueOf(total))
                    .put("pausedHours", String.valueOf(paused)).put("unPaidTime", String.valueOf(unpaid))
                    .put("paidTime", String.valueOf(paid)).put("exceeded_Break_Hours", String.valueOf(exceeded))
                    .put("approvalTypeForTime", Entries.config(store, "ApprovalTypeForTime")).put("entryList", entryList));
        }
        return Reply.json(new JSONObject().put("result", new JSONObject().put("timeListDateGroup", groups)));
    }

    /** AUTH-3 POST api/json/LogException : the client's error report, kept in the "exceptionLog" table. */
    static Reply logException(Store store, Req r) {
        JSONObject report = r.json();
        report.put("ReceivedAt", Entries.iso(Entries.now()));
        store.insert("exceptionLog", report);
        System.out.println("[stub] client exception: " + report);
        return Reply.json(new JSONObject().put("StatusMsg", "success"));
    }
}
