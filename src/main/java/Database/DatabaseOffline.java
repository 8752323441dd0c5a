package Database;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;
import Utility.UtilityClass;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.filechooser.FileSystemView;

/**
 * The offline store of the client: one SQLite file (org.xerial sqlite-jdbc, "jdbc:sqlite:").
 * The inserts write the tables; the select methods fill the public statics that the screens read.
 * The file lies in the folder that holds the per-user folders (the folder talygen.getWindowsPathOnLoginScreen
 * builds the user's folder in), because talygen reads the user row before it knows the user.
 */
public class DatabaseOffline {

    public static String DataBaseName = "OrvantaOffline.db";

    // user table (selectAllForUser)
    public static String AvatarOffline, UserIdOffilne, UserNameOffilne, UserEmailOffline, CompanyIdOffline, UserTypeOffline,
            TimeZoneOfUserInOffline, StartWeekDayOffline, Tokenoffline, CompanyNameOffline, GenderOffline, ShiftStartTime,
            ShiftEndTime, IpAdressOfflineUser, PasswordOffline;
    // configuration settings saved at login (selectAllForUser)
    public static String AllowEditAutomaticTimeEntryUserInOffline, AllowEditAutomaticTimeEntryCompanyInOffline, PerDiemAllowedOffline;
    // running break (selectAllForStartBreak)
    public static String breakNameOffline, breakIdOffline, breakStartTimeOffline, OfflineBreakTrackId;
    // offline break/track entries (selectAllForIncompleteEntry)
    public static String EnableBreakInOfflineFromWeb;
    public static JSONArray jSONArrayForTrackentryForIncompleteEntry;
    // offline timer (select_Time_Track_Table)
    public static boolean TimeTrackTable;
    public static String StatusOfTimeTracktable;
    // offline time entry list (selectAllForGetTimeEntryListJsonResult)
    public static JSONObject JsonOfrecordForTrackentryNew;
    public static JSONArray jSONArrayForTrackentry;
    // break details cache (selectAllForBreakDetailsInOffline)
    public static JSONArray JSONArrayforBreakDetailsData;
    // notifications (selectAllForNotification)
    public static JSONArray jSONArrayForNotificationData;

    private static final String USER_TABLE = "OfflineTableOfUser";
    private static final String CONFIG_SETTINGS_TABLE = "OfflineTableOfConfigSettings";
    private static final String NOTIFICATION_TABLE = "OfflineTableOfNotification";
    private static final String BREAK_DETAILS_TABLE = "BreakDetailsDataInOffline";
    private static final String START_BREAK_TABLE = "StartBreak";
    private static final String BREAK_AND_TRACK_ENTRY_TABLE = "OfflineTable_BreakAndTrackEntryData";
    private static final String TIME_ENTRY_LIST_TABLE = "GetTimeEntryListJsonResult";
    private static final String TIME_TRACK_TABLE = "Time_Track_Table";

    private static final String[] USER_COLUMNS = {
        "Avatar", "UserId", "UserName", "Email", "CompanyId", "ContainerName", "LoginStatus", "StatusMsg", "UserType",
        "TimeZone", "DepartmentId", "DesignationId", "DepartmentName", "DateFormat", "ServerUtcDateTime", "StartWeekDay",
        "LocationTrackingInterval", "EnableLocationTrackingModule", "EnableLocationTrackingModuleUser", "InitialSetup",
        "InitialSetupStatus", "ConfigSettingses", "NotificationSettings", "HasProvisionalUsers", "location", "shiftdetails",
        "Token", "Currency", "IsWithCC", "IsTrail", "IsDefalut", "OrgUserId", "CompanyName", "Gender", "ResetPassword", "DOJ",
        "IsSupervisor", "IsSelfTransfer", "IsSelfCheckOut", "Password", "ShiftStartTime", "ShiftEndTime", "IpAddress"
    };

    private static final String[] CONFIG_SETTINGS_COLUMNS = {
        "defaultPageSize", "AllowOverLapTimeEntry", "LatestVersion", "LatestVersionDownloadLink", "EnableScreenShot",
        "ExpenseAttachmentFileSize", "ExpenseFutureDate", "TicketFileSize", "TicketDisallowedFileTypes", "Per_File_Size",
        "LatestVersionMac", "LatestVersionLinux", "LatestVersionDownloadLinkLinux", "LatestVersionDownloadLinkMac",
        "JPTotalFiles", "JPTotalFileSize", "JPAllowedFileTypes", "LatestVersionDownloadLinkDesktopx64", "ApprovalTypeForTime",
        "PerDiemAllowed", "AssetManagementAttachmentFileSize", "JPTotalFilesS", "JPTotalFileSizeE", "JPAllowedFileTypesS",
        "DisableTimer", "disableTimeTrackDesApp", "DisableOfflineTimeTrackDestopApp", "disableTimeSheetDesApp",
        "RequisitionDays", "RequisitionCount", "RequisitionCheckoutTime", "DisableTimeTrackMobApp", "DisableTimeSheetMobApp",
        "LatestVersionDownloadLinkIphone", "LatestVersionIphone", "TicketCategoryOptionMandatory",
        "TicketProductOptionMandatory", "ExpenseDisallowedFileTypes", "AutoAcceptOrRejectTimeOut", "EnableScreenShotUser",
        "pMCanSeeProjectFinance", "AllowEditAutomaticTimeEntryUser", "AllowEditAutomaticTimeEntryCompany", "AllowMobileLogin",
        "AllowOverLapTimeEntryUser", "ApplyIpRestriction", "DisableTimerUser", "DisableTimeTrackMobAppUser", "EnableBreak",
        "EnableLocationTracking", "EnableLocationTrackingUser", "EnableOfflineTracking", "EnableScreenShotUSER1",
        "EnableVideoRecording", "EnableWebCamCapture", "IsBreakPaidByDefault", "ManageOrgChart", "ManageTeamStructure",
        "Per_User_Storage_Allowed", "Per_User_Storage_Consumed", "PMCanSeeProjectFinanceUser", "RemindersForIncompleteHours",
        "TimeAutoApproval", "TipOfTheDay"
    };

    private static final String[] NOTIFICATION_COLUMNS = {
        "AddionalId", "AssignFrom", "ContactPerson", "DepartmentName", "Id", "IsInbox", "IsRead", "LeadOwner", "Link", "Message",
        "ModifiedDate", "PostedBy", "PostedDate", "PostedTime", "ReferenceId", "ReferenceId2", "RepliedTo", "StatusChange",
        "Subject", "ThreadCcIds", "Title", "Type", "threadCreatedBy"
    };

    private static final String[] START_BREAK_COLUMNS = {
        "projectId", "trackDescription", "taskId", "isBillable", "format", "date", "trackId", "startTime", "stopTime",
        "companyId", "currentDate", "trackAgent", "timerStatus", "linkedTrackId", "TotalHours", "timeformat", "TagIds",
        "isForcedUpdate", "type", "BreakDate", "BreakName", "BreakId", "BreakStartTime", "BreakStopTime", "Shift_ID",
        "SelectedDate", "Break_Shift"
    };

    private static final String[] BREAK_AND_TRACK_ENTRY_COLUMNS = {
        "breakId", "takenBreak", "statusCode", "billableMark", "startTime", "trackProjId", "resumeHours", "dateSet",
        "parentStartDate", "trackType", "taskId", "commentsCount", "linkedTrackId", "trackDescription", "projectId",
        "remainingBreakDuration", "totalHours", "trackedForUserName", "attachmentCount", "trackAgent", "shiftHours",
        "trackTaskId", "is_Paused", "statusId", "exceeded_Break_Hours", "dateStop", "breakStart", "taskName", "timeZonegmtValue",
        "projectStatus", "isBillable", "total", "enableBreak", "shift_ID", "stopTime", "timeZoneName", "isLock", "newStartDate",
        "approvalStatusForWeek", "pausedHours", "originalUserId", "createdByName", "createdBy", "tag_name", "trackStartDate",
        "approversCount", "dateStart", "breakName", "projectName", "breakDuration", "trackLinkedId", "trackId",
        "originalUserName", "isEdit", "tagData"
    };

    private static final String[] TIME_ENTRY_LIST_COLUMNS = {
        "ChildStartDate", "EndDate", "IsBillable", "LinkedTrackId", "ProjectId", "ProjectName", "ScreenCount", "StartDate",
        "StartTime", "StatusCode", "StopTime", "TaskId", "TaskName", "TotalHours", "TrackDescription", "TrackId", "IsEdit",
        "IsDelete", "PausedHours"
    };

    private static final String[] TIME_TRACK_COLUMNS = {
        "trackId", "projectId", "taskId", "trackDescription", "startTime", "stopTime", "status"
    };

    private static final String[] BREAK_DETAILS_COLUMNS = {"BreakDetailsData"};

    public DatabaseOffline() {
    }

    // ------------------------------------------------------------------ file and connection

    private static String getDataBaseFolder() {
        String path;
        if (UtilityClass.isWindows()) {
            path = System.getProperty("user.home") + File.separatorChar + "Documents" + File.separatorChar + "Orvanta";
        } else {
            path = FileSystemView.getFileSystemView().getHomeDirectory().toString();
        }
        new File(path).mkdirs();
        return path;
    }

    private Connection connect() throws SQLException {
        return DriverManager.getConnection("jdbc:sqlite:" + getDataBaseFolder() + File.separator + DataBaseName);
    }

    public void createNewDatabase(String fileName) throws SQLException {
        String url = "jdbc:sqlite:" + getDataBaseFolder() + File.separator + fileName;
        try (Connection conn = DriverManager.getConnection(url)) {
            DatabaseMetaData meta = conn.getMetaData();
            System.out.println("The driver name is " + meta.getDriverName());
            System.out.println("Offline database ready : " + url);
        }
    }

    private static String createTableSql(String table, String[] columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
        for (int i = 0; i < columns.length; i++) {
            sql.append(i == 0 ? "" : ", ").append('"').append(columns[i]).append("\" TEXT");
        }
        return sql.append(")").toString();
    }

    private void execute(String sql) throws SQLException {
        try (Connection conn = connect(); Statement stmt = conn.createStatement()) {
            stmt.execute(sql);
        }
    }

    private void createTable(String table, String[] columns) throws SQLException {
        execute(createTableSql(table, columns));
    }

    private void dropTable(String table) throws SQLException {
        execute("DROP TABLE IF EXISTS " + table);
    }

    private void insert(String table, String[] columns, String... values) throws SQLException {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < columns.length; i++) {
            names.append(i == 0 ? "" : ", ").append('"').append(columns[i]).append('"');
            marks.append(i == 0 ? "?" : ", ?");
        }
        try (Connection conn = connect(); Statement stmt = conn.createStatement()) {
            stmt.execute(createTableSql(table, columns));
            try (PreparedStatement pstmt = conn.prepareStatement("INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")")) {
                for (int i = 0; i < values.length; i++) {
                    pstmt.setString(i + 1, values[i]);
                }
                pstmt.executeUpdate();
            }
        }
    }

    // every row of the table (created when missing), oldest first; each row maps column name to value
    private List<Map<String, String>> select(String table, String[] columns, String where) throws SQLException {
        List<Map<String, String>> rows = new ArrayList<>();
        try (Connection conn = connect(); Statement stmt = conn.createStatement()) {
            stmt.execute(createTableSql(table, columns));
            try (ResultSet rs = stmt.executeQuery("SELECT * FROM " + table + where + " ORDER BY rowid")) {
                while (rs.next()) {
                    Map<String, String> row = new LinkedHashMap<>();
                    for (String column : columns) {
                        row.put(column, rs.getString(column));
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static JSONArray toJSONArray(List<Map<String, String>> rows) throws JSONException {
        JSONArray array = new JSONArray();
        for (Map<String, String> row : rows) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, String> e : row.entrySet()) {
                object.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            array.put(object);
        }
        return array;
    }

    // ------------------------------------------------------------------ user (one row)

    public void deleteOfflineTableOfUser() throws SQLException {
        dropTable(USER_TABLE);
    }

    public void createTableForUser() throws SQLException {
        createTable(USER_TABLE, USER_COLUMNS);
    }

    public void insertForUser(
            String Avatar, String UserId, String UserName, String Email, String CompanyId, String ContainerName,
            String LoginStatus, String StatusMsg, String UserType, String TimeZone, String DepartmentId, String DesignationId,
            String DepartmentName, String DateFormat, String ServerUtcDateTime, String StartWeekDay,
            String LocationTrackingInterval, String EnableLocationTrackingModule, String EnableLocationTrackingModuleUser,
            String InitialSetup, String InitialSetupStatus, String ConfigSettingses, String NotificationSettings,
            String HasProvisionalUsers, String location, String shiftdetails, String Token, String Currency, String IsWithCC,
            String IsTrail, String IsDefalut, String OrgUserId, String CompanyName, String Gender, String ResetPassword,
            String DOJ, String IsSupervisor, String IsSelfTransfer, String IsSelfCheckOut, String Password,
            String ShiftStartTime, String ShiftEndTime, String IpAddress) throws SQLException {
        insert(USER_TABLE, USER_COLUMNS,
                Avatar, UserId, UserName, Email, CompanyId, ContainerName, LoginStatus, StatusMsg, UserType, TimeZone,
                DepartmentId, DesignationId, DepartmentName, DateFormat, ServerUtcDateTime, StartWeekDay,
                LocationTrackingInterval, EnableLocationTrackingModule, EnableLocationTrackingModuleUser, InitialSetup,
                InitialSetupStatus, ConfigSettingses, NotificationSettings, HasProvisionalUsers, location, shiftdetails, Token,
                Currency, IsWithCC, IsTrail, IsDefalut, OrgUserId, CompanyName, Gender, ResetPassword, DOJ, IsSupervisor,
                IsSelfTransfer, IsSelfCheckOut, Password, ShiftStartTime, ShiftEndTime, IpAddress);
    }

    // IOException and JSONException are declared because GarteNix/ApplyLeaveController catches them around this call
    public void selectAllForUser() throws IOException, JSONException, SQLException {
        List<Map<String, String>> rows = select(USER_TABLE, USER_COLUMNS, "");
        if (!rows.isEmpty()) {
            Map<String, String> row = rows.get(rows.size() - 1);
            AvatarOffline = row.get("Avatar");
            UserIdOffilne = row.get("UserId");
            UserNameOffilne = row.get("UserName");
            UserEmailOffline = row.get("Email");
            CompanyIdOffline = row.get("CompanyId");
            UserTypeOffline = row.get("UserType");
            TimeZoneOfUserInOffline = row.get("TimeZone");
            StartWeekDayOffline = row.get("StartWeekDay");
            Tokenoffline = row.get("Token");
            CompanyNameOffline = row.get("CompanyName");
            GenderOffline = row.get("Gender");
            ShiftStartTime = row.get("ShiftStartTime");
            ShiftEndTime = row.get("ShiftEndTime");
            IpAdressOfflineUser = row.get("IpAddress");
            PasswordOffline = row.get("Password");
        }
        List<Map<String, String>> config = select(CONFIG_SETTINGS_TABLE, CONFIG_SETTINGS_COLUMNS, "");
        if (!config.isEmpty()) {
            Map<String, String> row = config.get(config.size() - 1);
            AllowEditAutomaticTimeEntryUserInOffline = row.get("AllowEditAutomaticTimeEntryUser");
            AllowEditAutomaticTimeEntryCompanyInOffline = row.get("AllowEditAutomaticTimeEntryCompany");
            PerDiemAllowedOffline = row.get("PerDiemAllowed");
        }
        System.out.println("Offline user : " + UserEmailOffline + " (" + UserIdOffilne + ")");
    }

    // ------------------------------------------------------------------ configuration settings (one row)

    public void deleteOfflineTableOfConfigSettings() throws SQLException {
        dropTable(CONFIG_SETTINGS_TABLE);
    }

    public void createTableForConfigSettings() throws SQLException {
        createTable(CONFIG_SETTINGS_TABLE, CONFIG_SETTINGS_COLUMNS);
    }

    public void insertForConfigSettings(
            String defaultPageSize, String AllowOverLapTimeEntry, String LatestVersion, String LatestVersionDownloadLink,
            String EnableScreenShot, String ExpenseAttachmentFileSize, String ExpenseFutureDate, String TicketFileSize,
            String TicketDisallowedFileTypes, String Per_File_Size, String LatestVersionMac, String LatestVersionLinux,
            String LatestVersionDownloadLinkLinux, String LatestVersionDownloadLinkMac, String JPTotalFiles,
            String JPTotalFileSize, String JPAllowedFileTypes, String LatestVersionDownloadLinkDesktopx64,
            String ApprovalTypeForTime, String PerDiemAllowed, String AssetManagementAttachmentFileSize, String JPTotalFilesS,
            String JPTotalFileSizeE, String JPAllowedFileTypesS, String DisableTimer, String disableTimeTrackDesApp,
            String DisableOfflineTimeTrackDestopApp, String disableTimeSheetDesApp, String RequisitionDays,
            String RequisitionCount, String RequisitionCheckoutTime, String DisableTimeTrackMobApp,
            String DisableTimeSheetMobApp, String LatestVersionDownloadLinkIphone, String LatestVersionIphone,
            String TicketCategoryOptionMandatory, String TicketProductOptionMandatory, String ExpenseDisallowedFileTypes,
            String AutoAcceptOrRejectTimeOut, String EnableScreenShotUser, String pMCanSeeProjectFinance,
            String AllowEditAutomaticTimeEntryUser, String AllowEditAutomaticTimeEntryCompany, String AllowMobileLogin,
            String AllowOverLapTimeEntryUser, String ApplyIpRestriction, String DisableTimerUser,
            String DisableTimeTrackMobAppUser, String EnableBreak, String EnableLocationTracking,
            String EnableLocationTrackingUser, String EnableOfflineTracking, String EnableScreenShotUSER1,
            String EnableVideoRecording, String EnableWebCamCapture, String IsBreakPaidByDefault, String ManageOrgChart,
            String ManageTeamStructure, String Per_User_Storage_Allowed, String Per_User_Storage_Consumed,
            String PMCanSeeProjectFinanceUser, String RemindersForIncompleteHours, String TimeAutoApproval, String TipOfTheDay) throws SQLException {
        insert(CONFIG_SETTINGS_TABLE, CONFIG_SETTINGS_COLUMNS,
                defaultPageSize, AllowOverLapTimeEntry, LatestVersion, LatestVersionDownloadLink, EnableScreenShot,
                ExpenseAttachmentFileSize, ExpenseFutureDate, TicketFileSize, TicketDisallowedFileTypes, Per_File_Size,
                LatestVersionMac, LatestVersionLinux, LatestVersionDownloadLinkLinux, LatestVersionDownloadLinkMac, JPTotalFiles,
                JPTotalFileSize, JPAllowedFileTypes, LatestVersionDownloadLinkDesktopx64, ApprovalTypeForTime, PerDiemAllowed,
                AssetManagementAttachmentFileSize, JPTotalFilesS, JPTotalFileSizeE, JPAllowedFileTypesS, DisableTimer,
                disableTimeTrackDesApp, DisableOfflineTimeTrackDestopApp, disableTimeSheetDesApp, RequisitionDays,
                RequisitionCount, RequisitionCheckoutTime, DisableTimeTrackMobApp, DisableTimeSheetMobApp,
                LatestVersionDownloadLinkIphone, LatestVersionIphone, TicketCategoryOptionMandatory,
                TicketProductOptionMandatory, ExpenseDisallowedFileTypes, AutoAcceptOrRejectTimeOut, EnableScreenShotUser,
                pMCanSeeProjectFinance, AllowEditAutomaticTimeEntryUser, AllowEditAutomaticTimeEntryCompany, AllowMobileLogin,
                AllowOverLapTimeEntryUser, ApplyIpRestriction, DisableTimerUser, DisableTimeTrackMobAppUser, EnableBreak,
                EnableLocationTracking, EnableLocationTrackingUser, EnableOfflineTracking, EnableScreenShotUSER1,
                EnableVideoRecording, EnableWebCamCapture, IsBreakPaidByDefault, ManageOrgChart, ManageTeamStructure,
                Per_User_Storage_Allowed, Per_User_Storage_Consumed, PMCanSeeProjectFinanceUser, RemindersForIncompleteHours,
                TimeAutoApproval, TipOfTheDay);
    }

    // ------------------------------------------------------------------ notifications

    public void deleteOfflineTableOfNotification() throws SQLException {
        dropTable(NOTIFICATION_TABLE);
    }

    public void createTableForNotification() throws SQLException {
        createTable(NOTIFICATION_TABLE, NOTIFICATION_COLUMNS);
    }

    public void newinsertForNotification(JSONArray jsonArray) throws JSONException, SQLException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject c = jsonArray.getJSONObject(i);
            String[] values = new String[NOTIFICATION_COLUMNS.length];
            for (int j = 0; j < NOTIFICATION_COLUMNS.length; j++) {
                values[j] = c.optString(NOTIFICATION_COLUMNS[j]);
            }
            insert(NOTIFICATION_TABLE, NOTIFICATION_COLUMNS, values);
        }
    }

    public void selectAllForNotification() throws JSONException, SQLException {
        jSONArrayForNotificationData = toJSONArray(select(NOTIFICATION_TABLE, NOTIFICATION_COLUMNS, ""));
    }

    // ------------------------------------------------------------------ break details cache (the GetAllShiftBreakListing array as text)

    public void deleteOfflineBreakDetailsInOffline() throws SQLException {
        dropTable(BREAK_DETAILS_TABLE);
    }

    public void createTableForBreakDetailsDataInOffline() throws SQLException {
        createTable(BREAK_DETAILS_TABLE, BREAK_DETAILS_COLUMNS);
    }

    public void insertForBreakDetailsInOffline(String JSONArrayforBreakDetailsOffline) throws SQLException {
        insert(BREAK_DETAILS_TABLE, BREAK_DETAILS_COLUMNS, JSONArrayforBreakDetailsOffline);
    }

    public void selectAllForBreakDetailsInOffline() throws JSONException, SQLException {
        List<Map<String, String>> rows = select(BREAK_DETAILS_TABLE, BREAK_DETAILS_COLUMNS, "");
        if (rows.isEmpty() || rows.get(rows.size() - 1).get("BreakDetailsData") == null) {
            JSONArrayforBreakDetailsData = new JSONArray();
        } else {
            JSONArrayforBreakDetailsData = new JSONArray(rows.get(rows.size() - 1).get("BreakDetailsData"));
        }
    }

    // ------------------------------------------------------------------ running break (one row)

    public void deleteStartBreakTable() throws SQLException {
        dropTable(START_BREAK_TABLE);
    }

    public void createTableForStartBreak() throws SQLException {
        createTable(START_BREAK_TABLE, START_BREAK_COLUMNS);
    }

    public void insertForStartBreak(
            String projectId, String trackdesc, String projecttaskid, String billable, String format, String date,
            String trackId, String startTime, String stopTime, String CompanyId, String currentDate, String trackAgent,
            String timerStatus, String linkedTrackId, String TotalHours, String timeformat, String TagIds, String isForcedUpdate,
            String type, String BreakDate, String BreakName, String BreakId, String BreakStartTime, String BreakStopTime,
            String Shift_ID, String SelectedDate, String Break_Shift) throws SQLException {
        insert(START_BREAK_TABLE, START_BREAK_COLUMNS,
                projectId, trackdesc, projecttaskid, billable, format, date, trackId, startTime, stopTime, CompanyId,
                currentDate, trackAgent, timerStatus, linkedTrackId, TotalHours, timeformat, TagIds, isForcedUpdate, type,
                BreakDate, BreakName, BreakId, BreakStartTime, BreakStopTime, Shift_ID, SelectedDate, Break_Shift);
    }

    public void selectAllForStartBreak() throws SQLException {
        List<Map<String, String>> rows = select(START_BREAK_TABLE, START_BREAK_COLUMNS, "");
        if (!rows.isEmpty()) {
            Map<String, String> row = rows.get(rows.size() - 1);
            breakNameOffline = row.get("BreakName");
            breakIdOffline = row.get("BreakId");
            breakStartTimeOffline = row.get("BreakStartTime");
            OfflineBreakTrackId = row.get("trackId");
        }
    }

    // ------------------------------------------------------------------ offline break/track entries (the fields of Entity.EntryListEntity)

    public void insert_into_OfflineTable_BreakAndTrackEntryData(
            String breakId, String takenBreak, String statusCode, String billableMark, String startTime, String trackProjId,
            String resumeHours, String dateSet, String parentStartDate, String trackType, String taskId, String commentsCount,
            String linkedTrackId, String trackDescription, String projectId, String remainingBreakDuration, String totalHours,
            String trackedForUserName, String attachmentCount, String trackAgent, String shiftHours, String trackTaskId,
            String is_Paused, String statusId, String exceeded_Break_Hours, String dateStop, String breakStart, String taskName,
            String timeZonegmtValue, String projectStatus, String isBillable, String total, String enableBreak, String shift_ID,
            String stopTime, String timeZoneName, String isLock, String newStartDate, String approvalStatusForWeek,
            String pausedHours, String originalUserId, String createdByName, String createdBy, String tag_name,
            String trackStartDate, String approversCount, String dateStart, String breakName, String projectName,
            String breakDuration, String trackLinkedId, String trackId, String originalUserName, String isEdit, String tagData) throws SQLException {
        insert(BREAK_AND_TRACK_ENTRY_TABLE, BREAK_AND_TRACK_ENTRY_COLUMNS,
                breakId, takenBreak, statusCode, billableMark, startTime, trackProjId, resumeHours, dateSet, parentStartDate,
                trackType, taskId, commentsCount, linkedTrackId, trackDescription, projectId, remainingBreakDuration, totalHours,
                trackedForUserName, attachmentCount, trackAgent, shiftHours, trackTaskId, is_Paused, statusId,
                exceeded_Break_Hours, dateStop, breakStart, taskName, timeZonegmtValue, projectStatus, isBillable, total,
                enableBreak, shift_ID, stopTime, timeZoneName, isLock, newStartDate, approvalStatusForWeek, pausedHours,
                originalUserId, createdByName, createdBy, tag_name, trackStartDate, approversCount, dateStart, breakName,
                projectName, breakDuration, trackLinkedId, trackId, originalUserName, isEdit, tagData);
    }

    // the entries not stopped yet; whether breaks are enabled comes from the EnableBreak setting saved at login
    public void selectAllForIncompleteEntry() throws JSONException, SQLException {
        jSONArrayForTrackentryForIncompleteEntry = toJSONArray(select(BREAK_AND_TRACK_ENTRY_TABLE, BREAK_AND_TRACK_ENTRY_COLUMNS,
                " WHERE \"stopTime\" IS NULL OR \"stopTime\" = ''"));
        List<Map<String, String>> config = select(CONFIG_SETTINGS_TABLE, CONFIG_SETTINGS_COLUMNS, "");
        if (!config.isEmpty()) {
            EnableBreakInOfflineFromWeb = config.get(config.size() - 1).get("EnableBreak");
        }
    }

    // ------------------------------------------------------------------ offline timer and offline time entry list

    public void select_Time_Track_Table() throws SQLException {
        List<Map<String, String>> rows = select(TIME_TRACK_TABLE, TIME_TRACK_COLUMNS, "");
        TimeTrackTable = !rows.isEmpty();
        if (TimeTrackTable) {
            StatusOfTimeTracktable = rows.get(rows.size() - 1).get("status");
        }
    }

    public void selectAllForGetTimeEntryListJsonResult() throws JSONException, SQLException {
        jSONArrayForTrackentry = toJSONArray(select(TIME_ENTRY_LIST_TABLE, TIME_ENTRY_LIST_COLUMNS, ""));
        JsonOfrecordForTrackentryNew = new JSONObject();
        JsonOfrecordForTrackentryNew.put("GetTimeEntryListJsonResult", jSONArrayForTrackentry);
    }

}
