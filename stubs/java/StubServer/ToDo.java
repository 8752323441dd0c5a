/*
 * Stands in for the product's web API (not the product's code): the to-do list and its three actions, answered in
 * the shapes that SolvaNo/ToDoListController.java, GalbeTro/AddManuallyController.java,
 * EvvaVex/UpdateProgressController.java and EltaVel/RequestTimeController.java read:
 *   ToDoList/List (the to-do path is not in the tree; chosen here and in ToDoListController: legacy family,
 *   userId/companyId/type in the query), Timer/AddManually (TIME-4), Project/SaveTaskLog (TSK-5),
 *   GetPMAndClientTeam (TEAM-3), Messages/Post (MSG-1), Messages/RequestTime (MSG-2).
 * A to-do item is a task of the seed table "tasks" whose AssignedTo holds the user. Its tab follows from the task's
 * dates and Progress: Overdue (PlanEndDate passed), Upcoming (PlanStartDate ahead), In progress (Progress > 0),
 * else Pending; tasks at 100% are done and leave the list. Time added manually is a closed entry of Entries.TABLE;
 * the progress goes into the task row (and a "taskLogs" row); a time request is a "timeRequests" row plus one row of
 * "notifications" (the NTF-1 fields, and UserId) for each user the message went to.
 */
package StubServer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class ToDo {

    public static final String PENDING = "Pending", IN_PROGRESS = "InProgress", OVERDUE = "Overdue", UPCOMING = "Upcoming";
    static final String[] TYPES = {PENDING, IN_PROGRESS, OVERDUE, UPCOMING};
    static final DateTimeFormatter HHMM12 = Entries.ci("h:mm a");

    static void register(StubServer s) {
        s.route(StubServer.API + "ToDoList/List", r -> list(s.store, r));
        s.route(StubServer.API + "Timer/AddManually", r -> addManually(s.store, r));
        s.route(StubServer.API + "Project/SaveTaskLog", r -> saveTaskLog(s.store, r));
        s.route(StubServer.API + "GetPMAndClientTeam", r -> pmAndClientTeam(s.store, r));
        s.route(StubServer.API + "Messages/Post", r -> postMessage(s.store, r));
        s.route(StubServer.API + "Messages/RequestTime", r -> requestTime(s.store, r));
    }

    static boolean assignedTo(JSONObject task, Object userId) {
        JSONArray to = task.optJSONArray("AssignedTo");
        for (int i = 0; to != null && i < to.length(); i++) {
            if (String.valueOf(to.get(i)).equals(String.valueOf(userId))) {
                return true;
            }
        }
        return false;
    }

    /** The tab of a task today, null when it is done (100%). */
    static String type(JSONObject task, LocalDate today) {
        if (task.optInt("Progress") >= 100) {
            return null;
        }
        LocalDate start = Entries.parseDate(task.optString("PlanStartDate")), end = Entries.parseDate(task.optString("PlanEndDate"));
        if (end != null && end.isBefore(today)) {
            return OVERDUE;
        }
        if (start != null && start.isAfter(today)) {
            return UPCOMING;
        }
        return task.optInt("Progress") > 0 ? IN_PROGRESS : PENDING;
    }

    /** Seconds the user tracked on the task (all the user's time entries of that task). */
    static long tracked(Store store, Object userId, Object taskId) {
        long total = 0;
        for (JSONObject e : Entries.ofUser(store, userId, Entries.TIME_TRACK)) {
            if (String.valueOf(e.opt("TaskId")).equals(String.valueOf(taskId))) {
                total += Entries.seconds(e);
            }
        }
        return total;
    }

    /** GET api/ToDoList/List?companyId=&userId=&type=Pending|InProgress|Overdue|Upcoming&pagenumber=&records= */
    static Reply list(Store store, Req r) {
        JSONArray out = new JSONArray();
        JSONObject u = r.user();
        if (u == null) {
            return Reply.json(new JSONObject().put("ListToDoListResult", out));
        }
        LocalDate today = LocalDate.now();
        Map<String, List<JSONObject>> byType = new LinkedHashMap<>();
        for (String t : TYPES) {
            byType.put(t, new ArrayList<>());
        }
        for (JSONObject task : store.rows("tasks", null, null)) {
            String t = type(task, today);
            if (t != null && !task.optBoolean("IsDelete") && assignedTo(task, u.get("UserId"))) {
                byType.get(t).add(task);
            }
        }
        String wanted = PENDING;
        for (String t : TYPES) {
            wanted = t.equalsIgnoreCase(r.q("type")) ? t : wanted;
        }
        List<JSONObject> rows = byType.get(wanted);
        for (int i = 0; i < rows.size(); i++) {
            JSONObject task = rows.get(i);
            JSONObject p = store.find("projects", "ProjectId", task.get("ProjectId"));
            JSONObject pm = p == null ? null : store.user(p.opt("PMId"));
            long tracked = tracked(store, u.get("UserId"), task.get("TaskId"));
            long estimated = Timer.num(task.optString("TaskHours", "0"));
            JSONObject running = Entries.open(store, u.get("UserId"), Entries.TIME_TRACK);
            boolean runsHere = running != null && String.valueOf(running.opt("TaskId")).equals(String.valueOf(task.get("TaskId")));
            JSONObject item = new JSONObject();
            item.put("ROWNUMBER", String.valueOf(i + 1));
            item.put("TOTALRECORDS", (long) rows.size());
            item.put("PENDINGRECORDS", String.valueOf(byType.get(PENDING).size()));
            item.put("PROGRESSRECORDS", String.valueOf(byType.get(IN_PROGRESS).size()));
            item.put("OVERDUERECORDS", String.valueOf(byType.get(OVERDUE).size()));
            item.put("UPCOMINGRECORDS", String.valueOf(byType.get(UPCOMING).size()));
            item.put("TASKS", String.valueOf(rows.size()));
            item.put("TASK_ID", String.valueOf(task.get("TaskId")));
            item.put("TASK_NAME", task.optString("TaskName"));
            item.put("TASK_DESCRIPTION", task.optString("Description"));
            item.put("PROJECT_ID", String.valueOf(task.get("ProjectId")));
            item.put("PROJECT_NAME", p == null ? "" : p.optString("ProjectName"));
            item.put("STATUS", wanted.equals(IN_PROGRESS) ? "In Progress" : wanted);
            item.put("NAME", pm == null ? "" : pm.optString("UserName"));
            item.put("LOGGEDUSER", u.optString("UserName"));
            item.put("IMAGE_PATH", pm == null ? "" : pm.optString("Avatar"));
            item.put("LOGGED_IMAGE_PATH", u.optString("Avatar"));
            item.put("CREATED_AT", task.optString("PlanStartDate") + "T00:00:00");
            item.put("START_DATE", task.optString("PlanStartDate"));
            item.put("END_DATE", task.optString("PlanEndDate"));
            item.put("RATE", task.optString("TaskRate"));
            item.put("IS_BILLABLE", String.valueOf(task.optInt("IsBillable")));
            item.put("ESTIMATED_HOURS", String.valueOf(estimated));
            item.put("ALLOCATE_HOURS", String.valueOf(estimated));
            item.put("TRACKED_HOURS", String.valueOf(tracked));
            item.put("REMAINING_HOURS", String.valueOf(Math.max(0, estimated * 3600 - tracked)));
            item.put("PROGRESS", String.valueOf(task.optInt("Progress")));
            item.put("RUNNING_STATUS", runsHere ? running.optString("StatusCode") : "");
            item.put("RUNNING_STATUS_ID", runsHere ? "1" : "0");
            item.put("TRACK_ID", runsHere ? String.valueOf(running.get("TrackId")) : "0");
            item.put("IS_REQUEST", store.find("timeRequests", "TaskId", task.get("TaskId")) == null ? "0" : "1");
            item.put("IS_APPROVE_REJECT", "0");
            item.put("TAG_NAME", "");
            item.put("TAGDATA", new JSONArray());
            out.put(item);
        }
        return Reply.json(new JSONObject().put("ListToDoListResult", out));
    }

    /**
     * TIME-4 POST api/Timer/AddManually {trackDescription, startTime, stopTime (hh:mm a), startDate (yyyy-MM-dd),
     * isBillable "1"/"0", totalTime, projectId, taskId, userId, ipAddress, ...}: a closed entry of the user on the task
     * (an end before the start is on the next day). A JSON string: the new TrackId, or "-1", "FutureTime", "overlap".
     */
    static Reply addManually(Store store, Req r) {
        JSONObject b = r.json();
        JSONObject u = store.user(b.optString("userId"));
        LocalDate day = Entries.parseDate(b.optString("startDate"));
        LocalTime from, to;
        try {
            from = LocalTime.parse(b.optString("startTime").trim(), HHMM12);
            to = LocalTime.parse(b.optString("stopTime").trim(), HHMM12);
        } catch (Exception e) {
            return Reply.json("-1");
        }
        if (u == null || day == null) {
            return Reply.json("-1");
        }
        LocalDateTime start = day.atTime(from), stop = day.atTime(to);
        stop = stop.isBefore(start) ? stop.plusDays(1) : stop;
        if (stop.isAfter(Entries.now())) {
            return Reply.json("FutureTime");
        }
        if (!"yes".equalsIgnoreCase(Entries.config(store, "AllowOverLapTimeEntry"))) {
            for (JSONObject o : Entries.ofUser(store, u.get("UserId"), Entries.TIME_TRACK)) {
                LocalDateTime os = Entries.at(o, "Start"), oe = Entries.at(o, "Stop");
                oe = oe == null ? Entries.now() : oe;
                if (start.isBefore(oe) && os.isBefore(stop)) {
                    return Reply.json("overlap");
                }
            }
        }
        JSONObject e = Entries.newEntry(store, u, Entries.TIME_TRACK);
        e.put("ProjectId", Timer.num(b.optString("projectId", "0"))).put("TaskId", Timer.num(b.optString("taskId", "0")))
                .put("IsBillable", "1".equals(b.optString("isBillable"))).put("TrackDescription", b.optString("trackDescription"))
                .put("IpAddress", b.optString("ipAddress")).put("TrackAgent", "Manual")
                .put("Start", Entries.iso(start)).put("ChildStart", Entries.iso(start)).put("Stop", Entries.iso(stop))
                .put("TotalHours", java.time.Duration.between(start, stop).getSeconds()).put("StatusCode", Entries.STOPPED);
        return Reply.json(String.valueOf(e.get("TrackId")));
    }

    /** TSK-5 POST api/Project/SaveTaskLog {logId, taskId, progress (0..100), comment, userId, statusId}: the log id, or -1. */
    static Reply saveTaskLog(Store store, Req r) {
        JSONObject b = r.json();
        JSONObject task = store.find("tasks", "TaskId", Timer.num(String.valueOf(b.opt("taskId"))));
        if (task == null) {
            return Reply.json(-1);
        }
        long progress = Math.max(0, Math.min(100, Math.round(b.optDouble("progress", 0))));
        JSONObject log = new JSONObject();
        log.put("LogId", store.nextId("taskLogs", "LogId"));
        log.put("TaskId", task.get("TaskId"));
        log.put("UserId", b.optString("userId"));
        log.put("Progress", progress);
        log.put("Comment", b.optString("comment"));
        log.put("StatusId", b.optString("statusId"));
        log.put("CreatedAt", Entries.iso(Entries.now()));
        store.insert("taskLogs", log);
        task.put("Progress", progress);
        return Reply.json(String.valueOf(log.get("LogId")));
    }

    /**
     * TEAM-3 GET api/GetPMAndClientTeam?companyId=&userId=&projectId=: the project's PM and team members of role 1
     * (PMTeam), and its client (ClientTeam), as a JSON string in GetPMAndClientTeamResult.
     */
    static Reply pmAndClientTeam(Store store, Req r) {
        JSONArray pms = new JSONArray(), clients = new JSONArray();
        JSONObject p = store.find("projects", "ProjectId", r.q("projectId"));
        if (p != null) {
            List<String> ids = new ArrayList<>();
            ids.add(String.valueOf(p.opt("PMId")));
            for (JSONObject m : store.rows("team", "ProjectId", p.get("ProjectId"))) {
                if ("1".equals(m.optString("RoleId")) && !ids.contains(String.valueOf(m.get("UserId")))) {
                    ids.add(String.valueOf(m.get("UserId")));
                }
            }
            for (String id : ids) {
                JSONObject pm = store.user(id);
                if (pm != null) {
                    pms.put(new JSONObject().put("USER_ID", id).put("USER_NAME", pm.optString("UserName")));
                }
            }
            JSONObject client = store.user(p.opt("ClientId"));
            if (client != null) {
                clients.put(new JSONObject().put("USER_ID", String.valueOf(client.get("UserId")))
                        .put("CLIENTNAME", client.optString("ClientName", client.optString("UserName"))));
            }
        }
        String teams = new JSONObject().put("PMTeam", new JSONObject().put("DATA", pms))
                .put("ClientTeam", new JSONObject().put("DATA", clients)).toString();
        return Reply.json(new JSONObject().put("GetPMAndClientTeamResult", teams));
    }

    /** MSG-1 POST api/Messages/Post {MessageBoardTitle, MessageBoardContent, userid, ProjectId, TaskId, UserList "5,9", PostedBy, ...}: the id as a JSON string. */
    static Reply postMessage(Store store, Req r) {
        JSONObject b = r.json();
        JSONArray to = new JSONArray();
        for (String id : b.optString("UserList").split(",")) {
            if (!id.trim().isEmpty()) {
                to.put(id.trim());
            }
        }
        JSONObject m = new JSONObject();
        m.put("MessageBoardId", store.nextId("messageBoards", "MessageBoardId"));
        m.put("CompanyId", b.optString("companyid"));
        m.put("CreatedBy", b.optString("userid"));
        m.put("PostedBy", b.optString("PostedBy"));
        m.put("ProjectId", b.optString("ProjectId"));
        m.put("TaskId", b.optString("TaskId"));
        m.put("Title", b.optString("MessageBoardTitle"));
        m.put("Content", b.optString("MessageBoardContent"));
        m.put("UserList", to);
        m.put("CreatedAt", Entries.iso(Entries.now()));
        store.insert("messageBoards", m);
        return Reply.json(String.valueOf(m.get("MessageBoardId")));
    }

    /**
     * MSG-2 POST api/Messages/RequestTime {title, comment, msgboardid, companyid, userid, projectid, taskid,
     * request_time_sec}: the request, and a notification to each user of the message board. The request id as a
     * JSON string, or -1 when the message board is unknown.
     */
    static Reply requestTime(Store store, Req r) {
        JSONObject b = r.json();
        JSONObject board = store.find("messageBoards", "MessageBoardId", b.optString("msgboardid"));
        if (board == null) {
            return Reply.json(-1);
        }
        JSONObject from = store.user(b.optString("userid"));
        String fromName = from == null ? "" : from.optString("UserName");
        long seconds = b.optLong("request_time_sec", 0);
        JSONObject task = store.find("tasks", "TaskId", b.optString("taskid"));
        JSONObject req = new JSONObject();
        req.put("RequestId", store.nextId("timeRequests", "RequestId"));
        req.put("MessageBoardId", board.get("MessageBoardId"));
        req.put("UserId", b.optString("userid"));
        req.put("ProjectId", b.optString("projectid"));
        req.put("TaskId", Timer.num(b.optString("taskid", "0")));
        req.put("Title", b.optString("title"));
        req.put("Comment", b.optString("comment"));
        req.put("RequestTimeSec", seconds);
        req.put("UserList", board.getJSONArray("UserList"));
        req.put("CreatedAt", Entries.iso(Entries.now()));
        store.insert("timeRequests", req);
        LocalDateTime now = Entries.now();
        for (Object to : board.getJSONArray("UserList")) {
            JSONObject n = new JSONObject();
            n.put("Id", store.nextId("notifications", "Id"));
            n.put("UserId", Timer.num(String.valueOf(to)));
            n.put("Type", "TimeRequest");
            n.put("Title", b.optString("title"));
            n.put("Subject", "Time request");
            n.put("Message", fromName + " requests " + (seconds / 3600) + " more hour(s) on the task "
                    + (task == null ? "" : task.optString("TaskName")) + ": " + b.optString("comment"));
            n.put("PostedBy", fromName);
            n.put("AssignFrom", fromName);
            n.put("PostedDate", now.format(Entries.MDY));
            n.put("PostedTime", now.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
            n.put("ModifiedDate", Entries.iso(now));
            n.put("ReferenceId", b.optString("taskid"));
            n.put("ReferenceId2", String.valueOf(board.get("MessageBoardId")));
            n.put("AddionalId", String.valueOf(req.get("RequestId")));
            n.put("IsRead", "0");
            n.put("IsInbox", "1");
            n.put("Link", "");
            n.put("ContactPerson", "");
            n.put("DepartmentName", "");
            n.put("LeadOwner", "");
            n.put("RepliedTo", "");
            n.put("StatusChange", "");
            n.put("ThreadCcIds", "");
            n.put("threadCreatedBy", b.optString("userid"));
            store.insert("notifications", n);
        }
        return Reply.json(String.valueOf(req.get("RequestId")));
    }
}
