/*
 * Stands in for the product's web API (not the product's code): projects, tasks, notes, the project team
 * and the edit-project lookups, in the shapes that ProjectScreen/ProjectController,
 * EditProject/EditProjectController, TaskScreen/TaskController, AddTaskScreen/AddTaskController,
 * NotesScreen/NotesListController, AllaTor/AddNotesController and RaldeLor/TeamMemberController read:
 * Project/List (PRJ-2), Project/AddEdit (PRJ-3), Task/List (TSK-1), ProjectTaskList/List (TSK-2), task/AddEdit (TSK-4),
 * ProjectNotes/List (NOTE-1), ProjectNotes/AddEdit (NOTE-2), Common/Delete (CMN-1), ProjectTeam/List (TEAM-1),
 * Status/List, Location/List, Currency/List, Channels/List (LK-1..4).
 * Tables: "projects", "tasks", "team", "statuses", "channels", "currencies", "locations" of the seed, and "notes".
 * Dates are kept as yyyy-MM-dd (the seed's form) and answered as MM/dd/yyyy (the company DateFormat).
 */
package StubServer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

public class Projects {

    static final DateTimeFormatter NOTE_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);

    static void register(StubServer s) {
        Store st = s.store;
        s.route(StubServer.API + "Project/List", r -> projectList(st, r));
        s.route(StubServer.API + "Project/AddEdit", r -> projectAddEdit(st, r));
        s.route(StubServer.API + "Task/List", r -> taskList(st, r));
        s.route(StubServer.API + "ProjectTaskList/List", r -> projectTaskList(st, r));
        s.route(StubServer.API + "task/AddEdit", r -> taskAddEdit(st, r));
        s.route(StubServer.API + "ProjectNotes/List", r -> notesList(st, r));
        s.route(StubServer.API + "ProjectNotes/AddEdit", r -> noteAddEdit(st, r));
        s.route(StubServer.API + "Common/Delete", r -> delete(st, r));
        s.route(StubServer.API + "ProjectTeam/List", r -> teamList(st, r));
        s.route(StubServer.API + "Status/List", r -> Reply.json(new JSONObject().put("ListStatusResult",
                pick(st.rows("statuses", "Module", r.q("module").isEmpty() ? "Project" : r.q("module")), "StatusId", "StatusName"))));
        s.route(StubServer.API + "Location/List", r -> Reply.json(new JSONObject().put("ListLocationResult",
                pick(st.rows("locations", "CompanyId", r.q("companyId")), "LocationId", "CompanyLocation"))));
        s.route(StubServer.API + "Currency/List", r -> Reply.json(new JSONObject().put("ListCurrencyResult",
                pick(st.rows("currencies", null, null), "CurrencyId", "CurrencyName"))));
        s.route(StubServer.API + "Channels/List", r -> Reply.json(new JSONObject().put("ListChannelsResult",
                pick(st.rows("channels", "CompanyId", r.q("companyId")), "ChannelId", "ChannelName", "ChannelDesc", "StatusId"))));
    }

    /** The rows with only the named keys (lookup lists). */
    static JSONArray pick(List<JSONObject> rows, String... keys) {
        JSONArray out = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject item = new JSONObject();
            for (String k : keys) {
                item.put(k, row.opt(k));
            }
            out.put(item);
        }
        return out;
    }

    static Reply status(String msg) {
        return Reply.json(new JSONObject().put("StatusMsg", msg));
    }

    /** yyyy-MM-dd or MM/dd/yyyy in, MM/dd/yyyy out ("" when it is no date). */
    static String mdy(String date) {
        LocalDate d = Entries.parseDate(date);
        return d == null ? "" : d.format(Entries.MDY);
    }

    /** A date the client sent (its user format MM/dd/yyyy, or ISO) as stored (yyyy-MM-dd); null when it is no date. */
    static String stored(String date) {
        LocalDate d = Entries.parseDate(date);
        return d == null ? null : d.format(Entries.DATE);
    }

    static String userName(Store store, Object userId) {
        JSONObject u = store.user(userId);
        return u == null ? "" : u.optString("UserName");
    }

    /** Company admins see every project of the company; others those they may track time on (team, PM, tasks). */
    static boolean visible(Store store, JSONObject p, JSONObject user) {
        return user != null && !p.optBoolean("IsDelete") && String.valueOf(p.get("CompanyId")).equals(String.valueOf(user.get("CompanyId")))
                && ("CA".equalsIgnoreCase(user.optString("UserType")) || Timer.mayTrack(store, p, user.get("UserId")));
    }

    /** The page (1-based; 0 counts as 1) of the list. */
    static <T> List<T> page(List<T> all, Req r, int defaultRecords) {
        int records = Math.max(1, r.qInt("records", r.qInt("pagesize", defaultRecords)));
        int from = (Math.max(1, r.qInt("pagenumber", 1)) - 1) * records;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + records));
    }

    static String hhmm(long seconds) {
        return String.format("%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    /** PRJ-2 GET api/Project/List?companyId=&pagenumber=&records=&q=&userId= : the user's projects whose name holds q. */
    static Reply projectList(Store store, Req r) {
        JSONObject user = r.user();
        String q = r.q("q").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : store.rows("projects", null, null)) {
            if (visible(store, p, user) && p.getString("ProjectName").toLowerCase(Locale.ROOT).contains(q)) {
                found.add(p);
            }
        }
        boolean manages = user != null && ("CA".equalsIgnoreCase(user.optString("UserType")) || "PM".equalsIgnoreCase(user.optString("UserType")));
        JSONArray list = new JSONArray();
        for (JSONObject p : page(found, r, 100)) {
            long spent = 0;
            for (JSONObject e : store.rows(Entries.TABLE, "ProjectId", p.get("ProjectId"))) {
                spent += Entries.TIME_TRACK.equalsIgnoreCase(e.optString("TrackType")) ? Entries.seconds(e) : 0;
            }
            List<String> team = new ArrayList<>();
            for (JSONObject m : store.rows("team", "ProjectId", p.get("ProjectId"))) {
                team.add(userName(store, m.get("UserId")));
            }
            JSONObject client = store.user(p.opt("ClientId"));
            JSONObject channel = store.find("channels", "ChannelId", p.opt("ChannelId"));
            JSONObject status = store.find("statuses", "StatusId", p.opt("StatusId"));
            list.put(new JSONObject()
                    .put("ProjectId", p.getInt("ProjectId")).put("ProjectName", p.getString("ProjectName"))
                    .put("ChannelId", String.valueOf(p.opt("ChannelId"))).put("ChannelName", channel == null ? "" : channel.getString("ChannelName"))
                    .put("Client", client == null ? "" : client.optString("ClientName", client.optString("UserName")))
                    .put("PM", userName(store, p.opt("PMId")))
                    .put("HourlyRate", p.optString("HourlyRate", "0")).put("ProjectRate", p.optString("ProjectRate", "0"))
                    .put("ProjectAmount", p.optString("ProjectAmount", "0")).put("ProjectHours", p.optString("ProjectHours", "0"))
                    .put("TotalHours", p.optString("ProjectHours", "0")).put("HoursSpent", hhmm(spent))
                    .put("IsBillable", p.optInt("IsBillable")).put("IsHourly", p.optInt("IsHourly"))
                    .put("LocationId", p.optInt("LocationId")).put("CurrencyId", String.valueOf(p.opt("CurrencyId")))
                    .put("StatusId", p.optInt("StatusId")).put("ProjectStatus", status == null ? "" : status.getString("StatusName"))
                    .put("PlanStartDate", mdy(p.optString("PlanStartDate"))).put("PlanEndDate", mdy(p.optString("PlanEndDate")))
                    .put("Team", String.join(", ", team)).put("TotalRecords", (long) found.size())
                    .put("IsEdit", String.valueOf(manages)).put("IsDelete", String.valueOf(manages)).put("IsAddTask", String.valueOf(manages))
                    .put("IsAddTeam", String.valueOf(manages)).put("IsAssociateClient", String.valueOf(manages)));
        }
        return Reply.json(new JSONObject().put("ListProjectResult", list));
    }

    /** PRJ-3 POST api/Project/AddEdit : updates the project (ProjectId > 0) or adds one (ProjectId 0). */
    static Reply projectAddEdit(Store store, Req r) {
        JSONObject b = r.json();
        String name = b.optString("ProjectName").trim();
        String start = stored(b.optString("PlanStartDate")), end = stored(b.optString("PlanEndDate"));
        if (name.isEmpty() || start == null || end == null) {
            return status("ProjectName, PlanStartDate and PlanEndDate are required");
        }
        JSONObject p;
        if (b.optLong("ProjectId") == 0) {
            p = store.insert("projects", new JSONObject().put("ProjectId", store.nextId("projects", "ProjectId"))
                    .put("CompanyId", b.opt("CompanyId")).put("PMId", b.opt("CreatedBy")).put("ClientId", 0).put("IsDelete", false));
        } else {
            p = store.find("projects", "ProjectId", b.opt("ProjectId"));
            if (p == null || p.optBoolean("IsDelete")) {
                return status("No project " + b.opt("ProjectId"));
            }
        }
        p.put("ProjectName", name).put("PlanStartDate", start).put("PlanEndDate", end)
                .put("ProjectRate", b.optString("ProjectRate", "0")).put("ProjectAmount", b.optString("ProjectAmount", "0"))
                .put("ProjectHours", b.optString("ProjectHours", "0")).put("IsBillable", b.optInt("IsBillable")).put("IsHourly", b.optInt("IsHourly"))
                .put("HourlyRate", b.optInt("IsHourly") == 1 ? b.optString("ProjectRate", "0") : "0")
                .put("ChannelId", b.optLong("ChannelId")).put("LocationId", b.optLong("LocationId"))
                .put("CurrencyId", b.optLong("CurrencyId")).put("StatusId", b.optInt("StatusId"));
        return status("success");
    }

    /** TSK-1 GET api/Task/List?companyId=&pagenumber=&records=&q=&userId=[&projectid=] : newest first. */
    static Reply taskList(Store store, Req r) {
        JSONObject user = r.user();
        String q = r.q("q").trim().toLowerCase(Locale.ROOT);
        String projectId = r.q("projectid").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : store.rows("tasks", null, null)) {
            JSONObject p = store.find("projects", "ProjectId", t.opt("ProjectId"));
            if (!t.optBoolean("IsDelete") && p != null && visible(store, p, user) && (projectId.isEmpty() || projectId.equals(String.valueOf(t.get("ProjectId"))))
                    && (t.getString("TaskName").toLowerCase(Locale.ROOT).contains(q) || t.optString("Description").toLowerCase(Locale.ROOT).contains(q))) {
                found.add(t);
            }
        }
        found.sort((a, b) -> Long.compare(b.getLong("TaskId"), a.getLong("TaskId")));
        JSONArray list = new JSONArray();
        for (JSONObject t : page(found, r, 10)) {
            JSONObject p = store.find("projects", "ProjectId", t.get("ProjectId"));
            JSONObject status = store.find("statuses", "StatusId", t.opt("StatusId"));
            JSONObject currency = store.find("currencies", "CurrencyId", p.opt("CurrencyId"));
            list.put(new JSONObject().put("TaskId", t.getInt("TaskId")).put("TaskName", t.getString("TaskName"))
                    .put("Description", t.optString("Description")).put("IsBillable", t.optInt("IsBillable")).put("IsDelete", false)
                    .put("IsGlobal", t.optInt("IsGlobal")).put("PlanStartDate", mdy(t.optString("PlanStartDate")))
                    .put("PlanEndDate", mdy(t.optString("PlanEndDate"))).put("ProjectId", p.getInt("ProjectId"))
                    .put("ProjectName", p.getString("ProjectName")).put("StatusId", t.optInt("StatusId"))
                    .put("TaskStatus", status == null ? "" : status.getString("StatusName")).put("TaskRate", t.optString("TaskRate", "0"))
                    .put("Currency", currency == null ? "" : currency.getString("CurrencyName"))
                    .put("Progress", String.valueOf(Math.round(t.optDouble("Progress", 0)))));
        }
        return Reply.json(new JSONObject().put("ListTaskResult", list));
    }

    /** TSK-2 GET api/ProjectTaskList/List?companyId=&projectid=&userId=[&q=X&q=SEARCHB_DESC]&pagesize=&pagenumber= */
    static Reply projectTaskList(Store store, Req r) {
        String q = r.q("q").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : store.rows("tasks", "ProjectId", r.q("projectid").trim())) {
            if (!t.optBoolean("IsDelete") && t.getString("TaskName").toLowerCase(Locale.ROOT).contains(q)) {
                found.add(t);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject t : page(found, r, 50)) {
            list.put(new JSONObject().put("TASK_ID", t.getInt("TaskId")).put("TASK_NAME", t.getString("TaskName"))
                    .put("TASK_DESC", t.optString("Description")).put("TASK_RATE", t.optString("TaskRate", "0"))
                    .put("ESTIMATED_HOURS", t.optString("TaskHours", "0")).put("IS_BILLABLE", t.optInt("IsBillable") == 1)
                    .put("PLANNED_START_DATE", mdy(t.optString("PlanStartDate"))).put("PLANNED_END_DATE", mdy(t.optString("PlanEndDate")))
                    .put("PROJECT_ID", t.getInt("ProjectId")).put("PARENT_TASK_ID", t.optInt("ParentTaskId")));
        }
        return Reply.json(new JSONObject().put("ListTaskbyProjectIDResult", list));
    }

    /** TSK-4 POST api/task/AddEdit : adds the task (TaskId 0) to its project, assigned to its creator. */
    static Reply taskAddEdit(Store store, Req r) {
        JSONObject b = r.json();
        JSONObject p = store.find("projects", "ProjectId", b.opt("ProjectId"));
        String name = b.optString("TaskName").trim();
        String start = stored(b.optString("PlanStartDate")), end = stored(b.optString("PlanEndDate"));
        if (p == null || p.optBoolean("IsDelete")) {
            return status("No project " + b.opt("ProjectId"));
        }
        if (name.isEmpty() || start == null || end == null) {
            return status("TaskName, PlanStartDate and PlanEndDate are required");
        }
        JSONObject t = b.optLong("TaskId") == 0 ? store.insert("tasks", new JSONObject().put("TaskId", store.nextId("tasks", "TaskId"))
                .put("Progress", 0).put("ParentTaskId", 0).put("AssignedTo", new JSONArray().put(b.opt("CreatedBy"))).put("IsDelete", false))
                : store.find("tasks", "TaskId", b.opt("TaskId"));
        if (t == null) {
            return status("No task " + b.opt("TaskId"));
        }
        t.put("ProjectId", p.get("ProjectId")).put("CompanyId", p.get("CompanyId")).put("TaskName", name)
                .put("Description", b.optString("Description")).put("TaskRate", b.optString("TaskRate", "0"))
                .put("TaskHours", b.optString("TaskHour", "0")).put("IsBillable", b.optInt("IsBillable")).put("IsGlobal", b.optInt("IsGlobal"))
                .put("StatusId", b.optInt("StatusId", 1001)).put("PlanStartDate", start).put("PlanEndDate", end);
        return status("success");
    }

    /** NOTE-1 GET api/ProjectNotes/List?companyId=&pagenumber=&records=&q=&userId=&projectId= : public notes and the user's own, newest first. */
    static Reply notesList(Store store, Req r) {
        String q = r.q("q").trim().toLowerCase(Locale.ROOT);
        String userId = r.q("userId").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject n : store.rows("notes", "ProjectId", r.q("projectId").trim())) {
            if (!n.optBoolean("IsDelete") && (n.optBoolean("IsPublic") || String.valueOf(n.get("CreatedBy")).equals(userId))
                    && n.getString("NoteContent").toLowerCase(Locale.ROOT).contains(q)) {
                found.add(n);
            }
        }
        found.sort((a, b) -> Long.compare(b.getLong("NoteId"), a.getLong("NoteId")));
        JSONArray list = new JSONArray();
        for (JSONObject n : page(found, r, 10)) {
            JSONObject u = store.user(n.get("CreatedBy"));
            JSONObject t = store.find("tasks", "TaskId", n.opt("TaskId"));
            list.put(new JSONObject().put("NoteId", n.getInt("NoteId")).put("NoteContent", n.getString("NoteContent"))
                    .put("IsPublic", n.optBoolean("IsPublic")).put("ProjectId", n.getInt("ProjectId")).put("StatusId", n.optInt("StatusId", 1001))
                    .put("Createdat", n.optString("CreatedAt")).put("CreatedBy", String.valueOf(n.get("CreatedBy")))
                    .put("PostedBy", u == null ? "" : u.optString("UserName")).put("UserImagePath", u == null ? "" : u.optString("Avatar"))
                    .put("UserTypeName", u == null ? "" : u.optString("UserType")).put("TaskName", t == null ? "" : t.getString("TaskName"))
                    .put("PROJECTNAME", Entries.projectName(store, n.get("ProjectId"))));
        }
        return Reply.json(new JSONObject().put("ListNotesInProjectResult", list));
    }

    /** NOTE-2 POST api/ProjectNotes/AddEdit : adds the note (NoteId 0) to the project. */
    static Reply noteAddEdit(Store store, Req r) {
        JSONObject b = r.json();
        JSONObject p = store.find("projects", "ProjectId", b.opt("ProjectId"));
        if (p == null || b.optString("NoteContent").trim().isEmpty()) {
            return status("A project and the note's content are required");
        }
        store.insert("notes", new JSONObject().put("NoteId", store.nextId("notes", "NoteId")).put("ProjectId", p.get("ProjectId"))
                .put("TaskId", b.optLong("TaskId")).put("CompanyId", b.opt("CompanyId")).put("CreatedBy", b.opt("CreatedBy"))
                .put("NoteContent", b.getString("NoteContent")).put("IsPublic", b.optBoolean("IsPublic")).put("StatusId", 1001)
                .put("CreatedAt", LocalDateTime.now().format(NOTE_TIME)).put("IsDelete", false));
        return status("success");
    }

    /** CMN-1 GET api/Common/Delete?tableName=&primaryColumnName=&deletedIDs=a,b : marks the rows deleted. */
    static Reply delete(Store store, Req r) {
        String table = r.q("tableName").trim().toLowerCase(Locale.ROOT);
        String[][] tables = {{"talygen_task", "tasks", "TaskId"}, {"talygen_notes", "notes", "NoteId"}, {"talygen_project", "projects", "ProjectId"}};
        for (String[] t : tables) {
            if (t[0].equals(table)) {
                int n = 0;
                for (String id : r.q("deletedIDs").split(",")) {
                    for (JSONObject row : store.rows(t[1], t[2], id.trim())) {
                        row.put("IsDelete", true);
                        n++;
                    }
                }
                return Reply.json(new JSONObject().put("DeleteResult", n > 0 ? "success" : "nothing deleted"));
            }
        }
        return Reply.json(new JSONObject().put("DeleteResult", "unknown table " + r.q("tableName")));
    }

    /** TEAM-1 GET api/ProjectTeam/List?companyId=&projectId=&records= : the members of the project's team. */
    static Reply teamList(Store store, Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject m : page(store.rows("team", "ProjectId", r.q("projectId").trim()), r, 10)) {
            JSONObject u = store.user(m.get("UserId"));
            if (u == null) {
                continue;
            }
            String type = u.optString("UserType");
            list.put(new JSONObject().put("UserId", u.getInt("UserId")).put("UserName", u.getString("UserName"))
                    .put("EMAIL_ID", u.optString("Email")).put("Department", u.optString("DepartmentName"))
                    .put("DepartmentId", u.optString("DepartmentId")).put("Designation", u.optString("Designation", "null"))
                    .put("Rate", m.optString("Rate", "0")).put("RoleId", m.optString("RoleId")).put("HoursTask", m.optString("HoursTask", "0"))
                    .put("TrackHours", 1).put("IsEdit", false)
                    .put("UserTypeId", "CA".equals(type) ? 1 : "PM".equals(type) ? 2 : "CL".equals(type) ? 4 : 3));
        }
        return Reply.json(new JSONObject().put("ProjectTeamResult", list));
    }
}
