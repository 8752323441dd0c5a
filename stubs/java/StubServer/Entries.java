/*
 * Stands in for the product's web API (not the product's code): the time entries (tracks) that the timer
 * (Timer), the breaks (Breaks), the attendance screens (CheckInOut) and the timesheet (Timesheet) all read and
 * write, kept in the store table "timeEntries". One row:
 *   TrackId, LinkedTrackId, UserId, CompanyId, ProjectId, TaskId, IsBillable (boolean), TrackDescription,
 *   Start, ChildStart, Stop, PausedAt (ISO local date-times, "" when not set), TotalHours, PausedHours (seconds),
 *   StatusCode (ACT running, paus paused, stop closed), TrackAgent, TrackType (TimeTrack | Break),
 *   BreakId, BreakName, TrackAttendanceId.
 * "Now" is the JVM default zone (run with TZ=Asia/Kolkata, the +05:30 the client hard-codes).
 */
package StubServer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

public class Entries {

    public static final String TABLE = "timeEntries";
    public static final String RUNNING = "ACT", PAUSED = "paus", STOPPED = "stop";
    public static final String TIME_TRACK = "TimeTrack", BREAK = "Break";
    /** Still-running sentinels of the legacy timer API. */
    public static final String NO_END_DATE = "1950-01-01", NO_STOP_TIME = "12:00:00 AM";

    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    public static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    public static final DateTimeFormatter TIME12 = ci("hh:mm:ss a");
    public static final DateTimeFormatter LEGACY = ci("yyyy-MM-dd hh:mm:ss a");
    /** Every date-time form the client sends: legacy timer, 24-hour break times, ISO, timesheet dates. */
    static final DateTimeFormatter[] ANY = {LEGACY, ci("yyyy-MM-dd HH:mm:ss"), ISO, ci("MM/dd/yyyy hh:mm:ss a"),
        ci("M/d/yyyy h:mm:ss a"), ci("yyyy-MM-dd'T'HH:mm:ss.SSS")};

    static DateTimeFormatter ci(String pattern) {
        return new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(pattern).toFormatter(Locale.US);
    }

    public static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    /** A date-time in any of the client's forms, or null. */
    public static LocalDateTime parse(String s) {
        String t = s == null ? "" : s.trim();
        for (DateTimeFormatter f : ANY) {
            try {
                return LocalDateTime.parse(t, f);
            } catch (Exception e) {
                // next form
            }
        }
        return null;
    }

    /** A yyyy-MM-dd or MM/dd/yyyy date (a time after it is ignored), or null. */
    public static LocalDate parseDate(String s) {
        String t = s == null ? "" : s.trim().split("[ T]")[0];
        for (DateTimeFormatter f : new DateTimeFormatter[]{DATE, MDY, DateTimeFormatter.ofPattern("M/d/yyyy")}) {
            try {
                return LocalDate.parse(t, f);
            } catch (Exception e) {
                // next form
            }
        }
        return null;
    }

    public static String iso(LocalDateTime t) {
        return t == null ? "" : t.format(ISO);
    }

    public static LocalDateTime at(JSONObject row, String key) {
        String s = row.optString(key, "");
        return s.isEmpty() ? null : LocalDateTime.parse(s, ISO);
    }

    public static JSONObject newEntry(Store store, JSONObject user, String trackType) {
        JSONObject e = new JSONObject();
        e.put("TrackId", store.nextId(TABLE, "TrackId"));
        e.put("LinkedTrackId", "0");
        e.put("UserId", user.get("UserId"));
        e.put("CompanyId", user.get("CompanyId"));
        e.put("ProjectId", 0L);
        e.put("TaskId", 0L);
        e.put("IsBillable", false);
        e.put("TrackDescription", "");
        e.put("Start", "");
        e.put("ChildStart", "");
        e.put("Stop", "");
        e.put("PausedAt", "");
        e.put("TotalHours", 0L);
        e.put("PausedHours", 0L);
        e.put("StatusCode", RUNNING);
        e.put("TrackAgent", "Linux");
        e.put("TrackType", trackType);
        e.put("BreakId", "0");
        e.put("BreakName", "");
        e.put("TrackAttendanceId", "0");
        return store.insert(TABLE, e);
    }

    /** The user's entries of a type (null: any), in the order stored. */
    public static List<JSONObject> ofUser(Store store, Object userId, String trackType) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : store.rows(TABLE, "UserId", userId)) {
            if (trackType == null || trackType.equalsIgnoreCase(e.optString("TrackType"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The user's running (ACT) or paused entry of the type, or null. */
    public static JSONObject open(Store store, Object userId, String trackType) {
        for (JSONObject e : ofUser(store, userId, trackType)) {
            if (!STOPPED.equalsIgnoreCase(e.optString("StatusCode"))) {
                return e;
            }
        }
        return null;
    }

    public static JSONObject byTrackId(Store store, String trackId) {
        return trackId == null || trackId.trim().isEmpty() ? null : store.find(TABLE, "TrackId", trackId.trim());
    }

    /** Seconds tracked: the closed total, plus the current segment while running. */
    public static long seconds(JSONObject e) {
        long total = e.optLong("TotalHours", 0);
        if (RUNNING.equalsIgnoreCase(e.optString("StatusCode")) && at(e, "ChildStart") != null) {
            total += Math.max(0, ChronoUnit.SECONDS.between(at(e, "ChildStart"), now()));
        }
        return total;
    }

    public static LocalDate day(JSONObject e) {
        return at(e, "Start").toLocalDate();
    }

    /** Entries of the user and type whose start falls within [from, to]. */
    public static List<JSONObject> inRange(Store store, Object userId, String trackType, LocalDate from, LocalDate to) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : ofUser(store, userId, trackType)) {
            LocalDate d = day(e);
            if (!d.isBefore(from) && !d.isAfter(to)) {
                out.add(e);
            }
        }
        out.sort((a, b) -> a.getString("Start").compareTo(b.getString("Start")));
        return out;
    }

    public static String projectName(Store store, Object projectId) {
        JSONObject p = store.find("projects", "ProjectId", projectId);
        return p == null ? "null" : p.getString("ProjectName");
    }

    public static String taskName(Store store, Object taskId) {
        JSONObject t = store.find("tasks", "TaskId", taskId);
        return t == null ? "" : t.getString("TaskName");
    }

    /** A break type of the seed (breakTypes), or null. */
    public static JSONObject breakType(Store store, Object breakId) {
        return store.find("breakTypes", "BreakId", breakId);
    }

    /** "HH:mm" of a break type's length, in seconds. */
    public static long durationSeconds(JSONObject breakType) {
        String[] hm = breakType == null ? new String[]{"0", "0"} : breakType.getString("Duration").split(":");
        return Long.parseLong(hm[0].trim()) * 3600 + Long.parseLong(hm[1].trim()) * 60;
    }

    /** Seconds a stopped break ran over its type's length. */
    public static long exceeded(Store store, JSONObject e) {
        JSONObject type = breakType(store, e.opt("BreakId"));
        return type == null ? 0 : Math.max(0, seconds(e) - durationSeconds(type));
    }

    /** A company configuration value (configSettings of the seed), "" when absent. */
    public static String config(Store store, String key) {
        JSONObject c = store.find("configSettings", "Key", key);
        return c == null ? "" : c.optString("Value");
    }

    /**
     * One entry in the camel-case shape of the token APIs (Entity/EntryListEntity.java): the entryList items of
     * break/GetTimeEntryList and the items of break/GetIncompleteEntry.
     */
    public static JSONObject entryListItem(Store store, JSONObject e) {
        JSONObject u = store.user(e.get("UserId"));
        String userName = u == null ? "" : u.optString("UserName");
        LocalDateTime start = at(e, "Start"), stop = at(e, "Stop");
        boolean running = RUNNING.equalsIgnoreCase(e.optString("StatusCode"));
        boolean isBreak = BREAK.equalsIgnoreCase(e.optString("TrackType"));
        JSONObject type = isBreak ? breakType(store, e.opt("BreakId")) : null;
        JSONObject i = new JSONObject();
        i.put("trackId", String.valueOf(e.get("TrackId")));
        i.put("trackLinkedId", e.optString("LinkedTrackId", "0"));
        i.put("linkedTrackId", e.optString("LinkedTrackId", "0"));
        i.put("trackType", e.optString("TrackType"));
        i.put("statusCode", e.optString("StatusCode"));
        i.put("is_Paused", PAUSED.equalsIgnoreCase(e.optString("StatusCode")) ? "1" : "0");
        i.put("projectId", String.valueOf(e.get("ProjectId")));
        i.put("trackProjId", String.valueOf(e.get("ProjectId")));
        i.put("projectName", isBreak ? "" : projectName(store, e.get("ProjectId")));
        i.put("projectStatus", "Active");
        i.put("taskId", String.valueOf(e.get("TaskId")));
        i.put("trackTaskId", String.valueOf(e.get("TaskId")));
        i.put("taskName", taskName(store, e.get("TaskId")));
        i.put("trackDescription", e.optString("TrackDescription"));
        i.put("isBillable", String.valueOf(e.optBoolean("IsBillable")));
        i.put("billableMark", e.optBoolean("IsBillable") ? "$" : "");
        i.put("dateStart", iso(start));
        i.put("trackStartDate", iso(start));
        i.put("parentStartDate", iso(start));
        i.put("newStartDate", iso(at(e, "ChildStart")));
        i.put("dateStop", running ? "" : iso(stop));
        i.put("dateSet", start == null ? "" : start.toLocalDate().format(DATE));
        i.put("startTime", start == null ? "" : start.format(TIME12));
        i.put("stopTime", running || stop == null ? "" : stop.format(TIME12));
        i.put("totalHours", String.valueOf(seconds(e)));
        i.put("total", String.valueOf(seconds(e)));
        i.put("pausedHours", String.valueOf(e.optLong("PausedHours", 0)));
        i.put("resumeHours", "0");
        i.put("trackAgent", e.optString("TrackAgent"));
        i.put("breakId", e.optString("BreakId", "0"));
        i.put("breakName", e.optString("BreakName"));
        i.put("takenBreak", isBreak ? "1" : "0");
        i.put("breakStart", isBreak ? iso(start) : "");
        i.put("breakDuration", type == null ? "" : type.getString("Duration"));
        i.put("remainingBreakDuration", type == null ? "" : String.valueOf(Math.max(0, durationSeconds(type) - seconds(e))));
        i.put("exceeded_Break_Hours", String.valueOf(isBreak && !running ? exceeded(store, e) : 0));
        i.put("shift_ID", u == null ? "" : String.valueOf(u.opt("ShiftId")));
        i.put("shiftHours", "");
        i.put("statusId", "0");
        i.put("commentsCount", "0");
        i.put("attachmentCount", "0");
        i.put("approversCount", "0");
        i.put("approvalStatusForWeek", "");
        i.put("isLock", "0");
        i.put("isEdit", "true");
        i.put("createdBy", String.valueOf(e.get("UserId")));
        i.put("createdByName", userName);
        i.put("originalUserId", String.valueOf(e.get("UserId")));
        i.put("originalUserName", userName);
        i.put("trackedForUserName", userName);
        i.put("timeZoneName", "India Standard Time");
        i.put("timeZonegmtValue", "+05:30");
        i.put("enableBreak", "yes".equalsIgnoreCase(config(store, "EnableBreak")) ? "yes" : "no");
        i.put("tag_name", "");
        i.put("tagData", new JSONArray());
        return i;
    }
}
