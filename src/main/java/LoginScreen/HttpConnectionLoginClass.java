/*
 * Signs a user in against the login web service or, when no response can be parsed, against the
 * copy of the last successful response kept in Login.txt. getloginInfo fetches the JSON and
 * replaces the typed password with a salted PBKDF2 hash from passwordHash. It saves that text to
 * disk, fills a LoginFx from the ValidateUserJsonResult object, rebuilds the offline user and
 * config-settings tables, and copies each config setting into public static fields. Those statics
 * and the UtilityClass ids it sets keep the values of the latest login for later code. Failures
 * end in CallTheCustomPopUp, which moves itself onto the JavaFX thread before building its dialog.
 */
package LoginScreen;

import Database.DatabaseOffline;

import Entity.ConfigSettingses;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;
import JSONClasses.JSONTokener;

import Utility.UtilityClass;

import com.melretix.talygen.talygen;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Popup;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.net.ssl.HttpsURLConnection;

/**
 * Per-call working state (result, login) lives on the instance, while everything a login produces
 * lands in static fields, so it outlives the object that ran the login.
 */
public class HttpConnectionLoginClass {

    /**
     * Key of the object that wraps every user field in the response. Each later lookup goes
     * through it, so a response or saved file without it is treated as a failed login.
     */
    private final String TAG_ROOT = "ValidateUserJsonResult";
    private final String TAG_Avatar = "Avatar";
    private final String TAG_CompanyId = "CompanyId";
    private final String TAG_CompanyName = "CompanyName";
    /**
     * ConfigSettingses is read two ways: as one string for the user row, and as an array of
     * Key/Value/ConfigLevel objects for the settings loop.
     */
    private final String TAG_ConfigSettingses = "ConfigSettingses";
    /**
     * Fields of each config entry. ConfigLevel separates company-wide from per-user values of the
     * same key, as the AllowEditAutomaticTimeEntry checks in the settings loop show.
     */
    private final String SUB_TAG_Key = "Key";
    private final String SUB_TAG_Value = "Value";
    private final String SUB_TAG_ConfigLevel = "ConfigLevel";
    private final String TAG_ContainerName = "ContainerName";
    private final String TAG_DateFormat = "DateFormat";
    private final String TAG_DepartmentId = "DepartmentId";
    private final String TAG_DepartmentName = "DepartmentName";
    private final String TAG_DesignationId = "DesignationId";
    private final String TAG_Email = "Email";
    private final String TAG_LoginStatus = "LoginStatus";
    private final String TAG_NotificationSettings = "NotificationSettings";
    private final String TAG_ServerUtcDateTime = "ServerUtcDateTime";
    private final String TAG_StartWeekDay = "StartWeekDay";
    private final String TAG_StatusMsg = "StatusMsg";
    private final String TAG_TimeZone = "TimeZone";
    private final String TAG_UserId = "UserId";
    private final String TAG_UserName = "UserName";
    private final String TAG_UserType = "UserType";
    private final String TAG_Gender = "Gender";
    private final String TAG_AllowOverLapTimeEntry = "AllowOverLapTimeEntry";


    /**
     * Start as empty strings, unlike the statics further down, which stay null until a login
     * assigns them. Of this group, only notificationSettings and configSetting are assigned in
     * this class; they carry the raw JSON text into the offline user row.
     */
    public static String notificationSettings = "", configSetting = "", IsSelfCheckOut = "", IsSelfTransfer = "", shiftdetails = "", HasProvisionalUsers = "",
            Token = "", Currency = "", IsTrail = "", IsWithCC = "",
            IsDefault = "", OrgUserId = "", CompanyName = "", Gender = "", ResetPassword = "",
            DOJ = "", IsSupervisor = "", LocationTrackingInterval = "", EnableLocationTrackingModule = "", EnableLocationTrackingModuleUser = "",
            InitialSetup = "", location = "", Avatarr = "";

    /**
     * Filled from matching config keys in getloginInfo. These fields are static and never reset,
     * so a key absent from a response leaves the value from an earlier login.
     */
    public static String pMCanSeeProjectFinance, defaultPageSize, perDiemAlloweds, approvalTypeForTimes, disableTimeTrackDesApp, allowOverLapEntry,
            disableTimeSheetDesApp;

    public final String Tag_PMCanSeeProjectFinance = "PMCanSeeProjectFinance";
    /**
     * startweekday is copied straight from the response. perdiemApproved and AutoApproval come
     * from the PerDiemAllowed and TimeAutoApproval settings.
     */
    public static String startweekday, perdiemApproved, AutoApproval;


    /**
     * Replaced by a new LoginFx in getloginInfo before the response is copied into it.
     */
    LoginFx login = new LoginFx();
    /**
     * Response text. After a successful request it holds the JSON with the hash and salt added,
     * and that exact text is what Login.txt receives. It is set to an empty string on any request
     * failure.
     */
    String result = "";
    /**
     * StatusMsgAfterConfirmingFromDatabase receives the StatusMsg of the last response that
     * reached the populate step.
     */
    public static String UserNameFromDatabase,
            StatusMsgAfterConfirmingFromDatabase;
    String ipAddressOfSystem = "";

    int responseCodeofHttpConnection;

    JSONObject jsonforStoringDatafetchedFromApi = new JSONObject();
    /**
     * One static per config key, set in the settings loop and then passed by position to
     * insertForConfigSettings. Several keys feed two or three of these; EnableScreenShot, for
     * example, fills EnableScreenShot, EnableScreenShotUser and EnableScreenShotUSER1.
     */
    public static String username, DisableOfflineTimeTrackDestopApp, DefaultPageSize, AllowOverLapTimeEntry, LatestVersion,
            LatestVersionDownloadLink, EnableScreenShot, ExpenseAttachmentFileSize, ExpenseFutureDate, TicketFileSize, TicketDisallowedFileTypes, Per_File_Size, LatestVersionMac, LatestVersionLinux,
            LatestVersionDownloadLinkLinux, LatestVersionDownloadLinkMac, JPTotalFiles, JPTotalFileSize, JPAllowedFileTypes, LatestVersionDownloadLinkDesktopx64,
            ApprovalTypeForTime, PerDiemAllowed, AssetManagementAttachmentFileSize, JPTotalFilesS, JPTotalFileSizeE, JPAllowedFileTypesS, DisableTimer, DisableTimeTrackDesApp,
            DisableTimeSheetDesApp, RequisitionDays, RequisitionCount, RequisitionCheckoutTime, DisableTimeTrackMobApp, DisableTimeSheetMobApp, LatestVersionDownloadLinkIphone, LatestVersionIphone,
            TicketCategoryOptionMandatory, TicketProductOptionMandatory, ExpenseDisallowedFileTypes, AutoAcceptOrRejectTimeOut, EnableScreenShotUser,
            PMCanSeeProjectFinance, AllowEditAutomaticTimeEntryUser, AllowEditAutomaticTimeEntryCompany, AllowMobileLogin, AllowOverLapTimeEntryUser, ApplyIpRestriction, DisableTimerUser,
            DisableTimeTrackMobAppUser, EnableBreak, EnableLocationTracking, EnableLocationTrackingUser, EnableOfflineTracking, EnableScreenShotUSER1, EnableVideoRecording, EnableWebCamCapture,
            IsBreakPaidByDefault, ManageTeamStructure, Per_User_Storage_Allowed, Per_User_Storage_Consumed, PMCanSeeProjectFinanceUser, RemindersForIncompleteHours, TimeAutoApproval, TipOfTheDay, ManageOrgChart;

    /**
     * Does no setup beyond the field initialisers; it only logs.
     */
    HttpConnectionLoginClass() {
        System.err.println("HttpConnectionLoginClass Method ----------");

    }

    /**
     * Returns nothing. The outcome is either a popup, or a filled LoginFx plus the statics,
     * Login.txt and database rows. The steps run in a fixed order: request and hash, then save the
     * response or verify the offline copy, then populate, then persist. JSON problems are caught
     * and printed inside, so only encoding, file and database errors escape as IOException or
     * SQLException.
     */
    public void getloginInfo(String Email, String password, String ipaddress) throws IOException, SQLException {

        // Created up front, but used only after the response has passed every check below.
        DatabaseOffline databaseOffline = new DatabaseOffline();

        System.out.println("Login Info");
        // Set before the request, so it holds the typed email even when the login then fails.
        UtilityClass.loggedInUserId = Email;
        String directory = UtilityClass.getWindowsPath();
        JSONObject json = null;
        String path = "json/login";
        // All three user values are URL-encoded as UTF-8, so characters such as & or = in the
        // password cannot split the query string. trackagent is fixed.
        String urlStr = UtilityClass.URL1 + "?email=" + URLEncoder.encode(Email, StandardCharsets.UTF_8.toString()) + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8.toString())
                + "&ipaddress=" + URLEncoder.encode(String.valueOf(ipaddress), StandardCharsets.UTF_8.toString()) + "&trackagent=" + "Linux";

        // The logged line leaves out the password.
        System.out.println("Login Api _____ : " + UtilityClass.URL1 + "?email=" + Email + "&ipaddress=" + ipaddress);
        UtilityClass.disableCertificateValidation();
        HttpURLConnection connection = null;

        try {

            // Building a URI first rejects a malformed address with an exception, which the catch
            // below turns into an empty result.
            URI urii = new URI(urlStr);
            URL url = urii.toURL();
            connection = (HttpURLConnection) url.openConnection();
            if (connection != null) {

                // Reads the body 4096 bytes at a time into a growable buffer until read returns
                // -1, so a response of any length arrives whole.
                byte[] responseData = new byte[4096];
                int len;
                //creating a new datainputstream from the connection object
                DataInputStream dis = new DataInputStream(connection.getInputStream());
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while ((len = dis.read(responseData)) != -1) {
                    bos.write(responseData, 0, len);
                }
                dis.close();
                // An empty body skips parsing and leaves result empty.
                if (bos.size() > 0) {
                    result = new String(bos.toByteArray(), "UTF-8");
                    json = new JSONObject(new JSONTokener(result));
                    // Throws when the root object is missing. That lands in the catch below, which
                    // clears result.
                    System.out.println("Checking : " + json.getJSONObject("ValidateUserJsonResult"));
                    // keep a salted hash of the password so the offline login can verify it later
                    JSONObject c = json.getJSONObject("ValidateUserJsonResult");
                    // A fresh 16-byte salt is drawn on each online login, so the stored hash
                    // differs every time even for the same password. The salt is kept
                    // Base64-encoded (24 characters) beside the hash because passwordHash decodes
                    // it again.
                    byte[] salt = new byte[16];
                    new SecureRandom().nextBytes(salt);
                    c.put("passwordSalt", Base64.getEncoder().encodeToString(salt));
                    // Overwrites any password key the server sent, so result carries only the hash
                    // of the typed password, never its text.
                    c.put("password", passwordHash(password, c.getString("passwordSalt")));
                    json = json.put("ValidateUserJsonResult", c);
                    // result is re-serialised from the edited tree; this is the text written to
                    // Login.txt below.
                    result = json.toString();

                }
            }

        } catch (Exception e) {
            // Any failure here clears result: network errors, an HTTP error status (getInputStream
            // throws), bad JSON or a missing root. json keeps whatever was parsed before the
            // failure.
            e.printStackTrace();
            result = "";

        } finally {
            // Disconnect runs on success and failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }

        try {
            // Re-parses the stored text, so the online path works on the same tree that was saved.
            // If this throws, json keeps its earlier value; when nothing was parsed it is null,
            // which sends control to the offline branch.
            json = new JSONObject(new JSONTokener(result));

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Copies the two list fields as plain strings for the user row. A missing key only prints
        // a trace and leaves the earlier values in place.
        try {
            JSONObject jsono = json.getJSONObject(TAG_ROOT);
            notificationSettings = jsono.getString("NotificationSettings");
            configSetting = jsono.getString("ConfigSettingses");
            jsono.getString(TAG_ConfigSettingses);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("Login JSON received ___ : " + (json != null));
        // Online branch. It saves the response to disk. A response without the root object only
        // shows the wrong-password popup here; the later root lookup then throws and ends the
        // method through the outer catch.
        if ((json != null)) {
            try {
                json.getJSONObject(TAG_ROOT);

                // Recomputed and the user id set again, so both hold the same values for the write
                // below.
                directory = UtilityClass.getWindowsPath();
                UtilityClass.loggedInUserId = Email;
                File theDir = new File(directory);

                // mkdir creates only the last directory level. If a parent is missing it returns
                // false, and the file write then fails into the IOException handler.
                if (!theDir.exists()) {
                    boolean done = theDir.mkdir();
                    if (done) {
                        System.out.println("DIR created");
                    }
                }

                FileOutputStream fop = null;

                try {

                    // Login.txt is overwritten, not appended, so it holds only the latest online
                    // response.
                    File file = new File(directory + "/" + "Login.txt");
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    fop = new FileOutputStream(file);
                    // getBytes uses the platform default charset. The FileReader in the offline
                    // branch uses the same default, so writer and reader agree on one machine.
                    byte[] contentInBytes = result.getBytes();

                    fop.write(contentInBytes);
                    fop.flush();
                    // Also closed in finally; a second close on a FileOutputStream has no effect.
                    fop.close();

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fop != null) {
                            fop.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException ex) {
                // Reached when the parsed response has no root object.
                String msg = UtilityClass.getLocalizationFilter("YourPasswordIsWrong");
                System.err.println("password or gmail is wrong...we have got  " + StatusMsgAfterConfirmingFromDatabase);

                CallTheCustomPopUp(msg);

                Logger.getLogger(LoginController.class.getName()).log(Level.SEVERE, null, ex);

                ex.printStackTrace();
            }
        } else {
            // Offline branch, taken only when no response could be parsed. It rebuilds json from
            // Login.txt and keeps it only if the typed email and password match the saved values.
            BufferedReader br = null;
            StringBuffer stringBuffer = new StringBuffer();

            try {

                String sCurrentLine;
                br = new BufferedReader(new FileReader(directory + "/" + "Login.txt"));

                File file_of_user = new File(directory);

                // readLine drops line breaks. The file holds the single line produced by toString,
                // so joining the lines loses nothing.
                while ((sCurrentLine = br.readLine()) != null) {
                    stringBuffer.append(sCurrentLine);

                }

                // An empty file leaves json null, which produces the wrong-password popup below.
                if ((stringBuffer != null && !stringBuffer.toString().isEmpty())) {
                    json = new JSONObject(stringBuffer.toString());
                    try {

                        JSONObject c = json.getJSONObject(TAG_ROOT);
                        String emailId = c.getString(TAG_Email);
                        String passwordDb = c.getString("password");

                        // Any empty value or mismatch discards the saved data. The email is
                        // compared ignoring case, and the typed password, hashed with the saved
                        // salt, must equal the saved hash. For example, typing the right password
                        // reproduces the same 44-character Base64 string; any other password gives
                        // a different string and json becomes null.
                        if (Email.isEmpty() || emailId.isEmpty() || !(Email.equalsIgnoreCase(emailId)) || password.isEmpty() || passwordDb.isEmpty() || !(passwordHash(password, c.getString("passwordSalt")).equals(passwordDb))) {
                            json = null;
                        }

                    } catch (Exception ex) { // no password that can be checked: no login
                        ex.printStackTrace();
                        json = null;
                    }
                }


            } catch (IOException e) {
                System.out.println("offline Data is not exist");
                e.printStackTrace();

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {

                try {
                    if (br != null) {
                        br.close();
                    }

                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Shared exit for both branches. With no usable json, the user sees the wrong-password
        // popup and no other state changes.
        if (json == null) {
            CallTheCustomPopUp(UtilityClass.getLocalizationFilter("YourPasswordIsWrong"));
            return;
        }
        try {
            // From here on, a missing key read with getString throws JSONException. That skips
            // every remaining step, including the database writes, and is only printed at the end.
            JSONObject c = json.getJSONObject(TAG_ROOT);

            if (c.getString(TAG_StatusMsg) != null) {
                StatusMsgAfterConfirmingFromDatabase = c.getString(TAG_StatusMsg);
                System.out.println("Status Message __ : " + StatusMsgAfterConfirmingFromDatabase);
            }

            JSONArray o2;
            login = new LoginFx();

            login.setAvatar(c.getString(TAG_Avatar));
            login.setCompanyId(c.getString(TAG_CompanyId));
            login.setCompanyName(c.getString(TAG_CompanyName));

            // The config list has its own catch. A bad entry stops the list at that point, but the
            // login continues with the entries read so far.
            try {

                o2 = c.getJSONArray(TAG_ConfigSettingses);
                for (int j = 0; j < o2.length(); j++) {
                    JSONObject c1 = o2.getJSONObject(j);
                    ConfigSettingses cf = new ConfigSettingses();
                    cf.setKey(c1.getString(SUB_TAG_Key));
                    cf.setValue(c1.getString(SUB_TAG_Value));
                    cf.setConfigLevel(c1.getString(SUB_TAG_ConfigLevel));

                    // EnableScreenShot becomes a one-entry map that holds true only for "yes" in
                    // any case. A later EnableScreenShot entry replaces the map.
                    if ("EnableScreenShot".equals(c1.getString(SUB_TAG_Key))) {
                        Map<String, Boolean> enableScreenShotSettings = new HashMap<>();
                        if ("yes".equalsIgnoreCase(c1.getString(SUB_TAG_Value))) {
                            enableScreenShotSettings.put(c1.getString(SUB_TAG_Key), true);
                        } else {
                            enableScreenShotSettings.put(c1.getString(SUB_TAG_Key), false);
                        }
                        login.setUserScreenShotSettings(enableScreenShotSettings);
                    }
                    // Every entry is added, including EnableScreenShot, so the settings loop below
                    // sees the full list.
                    login.configSettingsesList.add(cf);

                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            login.setUserType(c.getString(TAG_UserType));
            // Users of type CL, in any case, stop here. The LoginFx fields, the UtilityClass ids
            // and the database are left untouched, although loggedInUserId was already set above.
            if (login.getUserType().equalsIgnoreCase("CL")) {
                System.err.println("Testing............................." + login.getUserType());
                UtilityClass.getLocalizationFilter("ThisapplicationisonlyforCompanyuserClientsnotabletologin");

                return;
            }
            login.setContainerName(c.getString(TAG_ContainerName));
            login.setDateFormat(c.getString(TAG_DateFormat));
            login.setDepartmentId(c.getString(TAG_DepartmentId));
            login.setDesignationId(c.getString(TAG_DesignationId));
            login.setEmail(c.getString(TAG_Email));
            login.setLoginStatus(c.getString(TAG_LoginStatus));
            login.setNotificationSettings(c.getString(TAG_NotificationSettings));

            login.setServerUtcDateTime(c.getString(TAG_ServerUtcDateTime));
            login.setStartWeekDay(c.getString(TAG_StartWeekDay));
            System.out.println("StartWeekDay is : _ " + c.getString(TAG_StartWeekDay));
            // Kept in a static as well as on the LoginFx.
            startweekday = c.getString(TAG_StartWeekDay);
            login.setStatusMsg(c.getString(TAG_StatusMsg));
            login.setTimeZone(c.getString(TAG_TimeZone));

            login.setUserId(c.getString(TAG_UserId));
            login.setUserName(c.getString(TAG_UserName));
            login.setGender(c.getString(TAG_Gender));

            login.setDepartmentName(c.getString(TAG_DepartmentName));
            // The IP address comes from the caller, not from the response.
            login.setIpAddress(ipaddress);
            login.setIsDefalut(c.getString("IsDefault"));
            login.setIsTrail(c.getString("IsTrail"));
            login.setIsWithCC(c.getString("IsWithCC"));
            login.setInitialSetupStatus(c.getString("InitialSetupStatus"));
            login.setCurrency(c.getString("Currency"));
            login.setResetPassword(c.getString("ResetPassword"));
            login.setCompanyName(c.getString("CompanyName"));
            login.setGender(c.getString("Gender"));
            login.setAvatar(c.getString("Avatar"));
            // optString lets DOJ, OrgUserId and InitialSetup be absent without stopping the login.
            // The other keys read here with getString are required.
            login.setDOJ(c.optString("DOJ"));
            login.setIsSupervisor(c.getString("IsSupervisor"));
            login.setIsSelfCheckOut(c.getString("IsSelfCheckOut"));
            login.setIsSelfTransfer(c.getString("IsSelfTransfer"));
            login.setOrgUserId(c.optString("OrgUserId"));
            login.setHasProvisionalUsers(c.getString("HasProvisionalUsers"));
            login.setlocation(c.getString("location"));
            login.setshiftdetails(c.getString("shiftdetails"));
            login.setToken(c.getString("Token"));
            login.setLocationTrackingInterval(c.getString("LocationTrackingInterval"));
            login.setEnableLocationTrackingModule(c.getString("EnableLocationTrackingModule"));
            login.setEnableLocationTrackingModuleUser(c.getString("EnableLocationTrackingModuleUser"));
            login.setInitialSetup(c.optString("InitialSetup"));

            // shiftdetails must itself be JSON text holding str_Shift_StartTime and
            // str_Shift_EndTime. Both times go into the user row.
            JSONObject jsnobject = new JSONObject(login.getshiftdetails());
            String shift_startDate = jsnobject.getString("str_Shift_StartTime");
            String shift_EndtDate = jsnobject.getString("str_Shift_EndTime");

            username = login.getUserName();
            // Shared ids for later calls. They are set only once every required field above has
            // been read.
            UtilityClass.companyId = c.getString(TAG_CompanyId);
            UtilityClass.email = c.getString(TAG_Email);
            UtilityClass.userId = c.getString(TAG_UserId);
            // NotificationSettings must parse as an array here; otherwise the outer catch ends the
            // method before the database is touched.
            JSONArray notficationsObj = c.getJSONArray(TAG_NotificationSettings);

            // Exact, case-sensitive match on the server's failure text. With that status the
            // offline database is not rebuilt.
            if (!login.getStatusMsg().equals("Username or Password provided is incorrect")) {
                talygen taly = new talygen();
                taly.getWindowsPathOnLoginScreen();

                // Order matters: the database comes first, then each table is dropped before it is
                // recreated, so only the current user's row and settings remain.
                databaseOffline.createNewDatabase(DatabaseOffline.DataBaseName);

                databaseOffline.deleteOfflineTableOfUser();
                databaseOffline.createTableForUser();
                databaseOffline.deleteOfflineTableOfConfigSettings();
                databaseOffline.createTableForConfigSettings();

                // Arguments are positional and must follow insertForUser's parameter list. The
                // password column receives LoginController.UserPasswordOffline, not the hash
                // computed in this method.
                databaseOffline.insertForUser(login.getAvatar(),
                        login.getUserId(),
                        login.getUserName(),
                        login.getEmail(),
                        login.getCompanyId(),
                        login.getContainerName(),
                        login.getLoginStatus(),
                        login.getStatusMsg(),
                        login.getUserType(),
                        login.getTimeZone(),
                        login.getDepartmentId(),
                        login.getDesignationId(),
                        login.getDepartmentName(),
                        login.getDateFormat(),
                        login.getServerUtcDateTime(),
                        login.getStartWeekDay(),
                        login.getLocationTrackingInterval(),
                        login.getEnableLocationTrackingModule(),
                        login.getEnableLocationTrackingModuleUser(),
                        login.getInitialSetup(),
                        login.getInitialSetupStatus(),
                        configSetting,
                        notificationSettings,
                        login.getHasProvisionalUsers(),
                        login.getlocation(),
                        login.getshiftdetails(),
                        login.getToken(),
                        login.getCurrency(),
                        login.getIsWithCC(),
                        login.getIsTrail(),
                        login.getIsDefalut(),
                        login.getOrgUserId(),
                        login.getCompanyName(),
                        login.getGender(),
                        login.getResetPassword(),
                        login.getDOJ(),
                        login.getIsSupervisor(),
                        login.getIsSelfTransfer(),
                        login.getIsSelfCheckOut(),
                        LoginController.UserPasswordOffline,
                        shift_startDate,
                        shift_EndtDate,
                        login.getIpAddress());

            }

            // Each setting is checked against every key, ignoring case, so one key can fill
            // several statics. If a key repeats in the list, its last entry wins.
            for (ConfigSettingses settingses : login.getConfigSettingsesList()) {
                if (settingses.getKey().equalsIgnoreCase("PMCanSeeProjectFinance")) {
                    pMCanSeeProjectFinance = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("DefaultPageSize")) {
                    defaultPageSize = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("PerDiemAllowed")) {
                    perDiemAlloweds = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("ApprovalTypeForTime")) {
                    approvalTypeForTimes = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("DisableTimeTrackDesApp")) {
                    disableTimeTrackDesApp = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("DisableTimeSheetDesApp")) {
                    disableTimeSheetDesApp = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("AllowOverLapTimeEntry")) {
                    allowOverLapEntry = settingses.getValue();
                    System.out.println("*****Overlap******" + allowOverLapEntry);
                }
                // PerDiemAllowed feeds perDiemAlloweds, perdiemApproved and PerDiemAllowed, all
                // with the same value.
                if (settingses.getKey().equalsIgnoreCase("PerDiemAllowed")) {
                    perdiemApproved = settingses.getValue();
                    System.out.println("*****perdiemApproved ____: " + perdiemApproved);
                }
                if (settingses.getKey().equalsIgnoreCase("TimeAutoApproval")) {
                    AutoApproval = settingses.getValue();
                    System.out.println("*****AutoApproval____:" + AutoApproval);
                }
                if (settingses.getKey().equalsIgnoreCase("DisableOfflineTimeTrackDestopApp")) { // Check for offline mode is enabled or not
                    DisableOfflineTimeTrackDestopApp = settingses.getValue();
                    System.out.println("*****EnableOfflineTracking*****:" + DisableOfflineTimeTrackDestopApp);
                }
                if (settingses.getKey().equalsIgnoreCase("DefaultPageSize")) {
                    DefaultPageSize = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("AllowOverLapTimeEntry")) {
                    AllowOverLapTimeEntry = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("LatestVersion")) {
                    LatestVersion = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("LatestVersionDownloadLink")) {
                    LatestVersionDownloadLink = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("EnableScreenShot")) {
                    EnableScreenShot = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("ExpenseAttachmentFileSize")) {
                    ExpenseAttachmentFileSize = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("ExpenseFutureDate")) {
                    ExpenseFutureDate = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("TicketFileSize")) {
                    TicketFileSize = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("TicketDisallowedFileTypes")) {
                    TicketDisallowedFileTypes = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("Per_File_Size")) {
                    Per_File_Size = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("LatestVersionMac")) {
                    LatestVersionMac = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("LatestVersionLinux")) {
                    LatestVersionLinux = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("LatestVersionDownloadLinkLinux")) {
                    LatestVersionDownloadLinkLinux = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("LatestVersionDownloadLinkMac")) {
                    LatestVersionDownloadLinkMac = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("JPTotalFiles")) {
                    JPTotalFiles = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("JPTotalFileSize")) {
                    JPTotalFileSize = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("JPAllowedFileTypes")) {
                    JPAllowedFileTypes = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("LatestVersionDownloadLinkDesktopx64")) {
                    LatestVersionDownloadLinkDesktopx64 = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("ApprovalTypeForTime")) {
                    ApprovalTypeForTime = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("PerDiemAllowed")) {
                    PerDiemAllowed = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("AssetManagementAttachmentFileSize")) {
                    AssetManagementAttachmentFileSize = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("JPTotalFiles")) {
                    JPTotalFilesS = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("JPTotalFileSize")) {
                    JPTotalFileSizeE = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("JPAllowedFileTypes")) {
                    JPAllowedFileTypesS = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("DisableTimer")) {
                    DisableTimer = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("DisableTimeTrackDesApp")) {
                    DisableTimeTrackDesApp = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("DisableTimeSheetDesApp")) {
                    DisableTimeSheetDesApp = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("RequisitionDays")) {
                    RequisitionDays = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("RequisitionCount")) {
                    RequisitionCount = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("RequisitionCheckoutTime")) {
                    RequisitionCheckoutTime = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("DisableTimeTrackMobApp")) {
                    DisableTimeTrackMobApp = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("DisableTimeSheetMobApp")) {
                    DisableTimeSheetMobApp = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("LatestVersionDownloadLinkIphone")) {
                    LatestVersionDownloadLinkIphone = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("LatestVersionIphone")) {
                    LatestVersionIphone = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("TicketCategoryOptionMandatory")) {
                    TicketCategoryOptionMandatory = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("TicketProductOptionMandatory")) {
                    TicketProductOptionMandatory = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("ExpenseDisallowedFileTypes")) {
                    ExpenseDisallowedFileTypes = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("AutoAcceptOrRejectTimeOut")) {
                    AutoAcceptOrRejectTimeOut = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("EnableScreenShot")) {
                    EnableScreenShotUser = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("PMCanSeeProjectFinance")) {
                    PMCanSeeProjectFinance = settingses.getValue();
                }
                // AllowEditAutomaticTimeEntry is the one key split by ConfigLevel. The Company
                // entry and the User entry go to separate fields, and any other level sets
                // neither.
                if (settingses.getKey().equalsIgnoreCase("AllowEditAutomaticTimeEntry")
                        && settingses.getConfigLevel().equalsIgnoreCase("Company")) {
                    AllowEditAutomaticTimeEntryCompany = settingses.getValue();
                    System.out.println("AllowEditAutomaticTimeEntryCompany : " + AllowEditAutomaticTimeEntryCompany);
                }
                if (settingses.getKey().equalsIgnoreCase("AllowEditAutomaticTimeEntry")
                        && settingses.getConfigLevel().equalsIgnoreCase("User")) {
                    AllowEditAutomaticTimeEntryUser = settingses.getValue();
                    System.out.println("AllowEditAutomaticTimeEntryUser : " + AllowEditAutomaticTimeEntryUser);
                }
                if (settingses.getKey().equalsIgnoreCase("AllowOverLapTimeEntry")) {
                    AllowOverLapTimeEntry = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("ApplyIpRestriction")) {
                    ApplyIpRestriction = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("DisableTimer")) {
                    DisableTimerUser = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("DisableTimeTrackMobApp")) {
                    DisableTimeTrackMobAppUser = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("EnableBreak")) {
                    EnableBreak = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("EnableLocationTracking")) {
                    EnableLocationTracking = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("EnableLocationTrackingUser")) {
                    EnableLocationTrackingUser = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("EnableOfflineTracking")) {
                    EnableOfflineTracking = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("EnableScreenShot")) {
                    EnableScreenShotUSER1 = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("EnableVideoRecording")) {
                    EnableVideoRecording = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("EnableWebCamCapture")) {
                    EnableWebCamCapture = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("IsBreakPaidByDefault")) {
                    IsBreakPaidByDefault = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("ManageOrgChart")) {
                    ManageOrgChart = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("ManageTeamStructure")) {
                    ManageTeamStructure = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("Per_User_Storage_Allowed")) {
                    Per_User_Storage_Allowed = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("Per_User_Storage_Consumed")) {
                    Per_User_Storage_Consumed = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("PMCanSeeProjectFinance")) {
                    PMCanSeeProjectFinanceUser = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("RemindersForIncompleteHours")) {
                    RemindersForIncompleteHours = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("TimeAutoApproval")) {
                    TimeAutoApproval = settingses.getValue();
                }
                if (settingses.getKey().equalsIgnoreCase("TipOfTheDay")) {
                    TipOfTheDay = settingses.getValue();
                }

                // Inverted flag: a value of "no" turns offline tracking on in LoginFx, and any
                // other value, including an empty one, turns it off.
                if (settingses.getKey().equalsIgnoreCase("DisableOfflineTimeTrackDestopApp")) {
                    if ("no".equalsIgnoreCase(settingses.getValue())) {
                        login.setEnableOfflineTracking(true);
                    } else {
                        login.setEnableOfflineTracking(false);
                    }
                }
                // Only "no" disables future-dated expenses; every other value enables them.
                if (settingses.getKey().equalsIgnoreCase("ExpenseFutureDate")) {
                    if ("no".equalsIgnoreCase(settingses.getValue())) {
                        login.setEnableExpenseFutureDate(false);
                    } else {
                        login.setEnableExpenseFutureDate(true);
                    }
                }
            }

            // Runs whether or not the user row was written above, and passes the statics as they
            // stand. A key missing from the response is therefore saved with its value from an
            // earlier login, or null. Arguments are positional and must follow
            // insertForConfigSettings' parameter order.
            databaseOffline.insertForConfigSettings(defaultPageSize, AllowOverLapTimeEntry, LatestVersion, LatestVersionDownloadLink, EnableScreenShot,
                    ExpenseAttachmentFileSize, ExpenseFutureDate, TicketFileSize, TicketDisallowedFileTypes, Per_File_Size, LatestVersionMac, LatestVersionLinux,
                    LatestVersionDownloadLinkLinux, LatestVersionDownloadLinkMac, JPTotalFiles, JPTotalFileSize, JPAllowedFileTypes, LatestVersionDownloadLinkDesktopx64,
                    ApprovalTypeForTime, PerDiemAllowed, AssetManagementAttachmentFileSize, JPTotalFilesS, JPTotalFileSizeE, JPAllowedFileTypesS, DisableTimer, disableTimeTrackDesApp,
                    DisableOfflineTimeTrackDestopApp, disableTimeSheetDesApp, RequisitionDays, RequisitionCount, RequisitionCheckoutTime, DisableTimeTrackMobApp, DisableTimeSheetMobApp,
                    LatestVersionDownloadLinkIphone, LatestVersionIphone, TicketCategoryOptionMandatory, TicketProductOptionMandatory, ExpenseDisallowedFileTypes,
                    AutoAcceptOrRejectTimeOut, EnableScreenShotUser, pMCanSeeProjectFinance, AllowEditAutomaticTimeEntryUser,
                    AllowEditAutomaticTimeEntryCompany, AllowMobileLogin, AllowOverLapTimeEntryUser, ApplyIpRestriction, DisableTimerUser, DisableTimeTrackMobAppUser, EnableBreak,
                    EnableLocationTracking, EnableLocationTrackingUser, EnableOfflineTracking, EnableScreenShotUSER1, EnableVideoRecording, EnableWebCamCapture, IsBreakPaidByDefault,
                    ManageOrgChart, ManageTeamStructure, Per_User_Storage_Allowed, Per_User_Storage_Consumed, PMCanSeeProjectFinanceUser, RemindersForIncompleteHours, TimeAutoApproval,
                    TipOfTheDay);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /** PBKDF2 of the password with its salt: what Login.txt keeps instead of the password. */
    static String passwordHash(String password, String salt) throws GeneralSecurityException {
        // Runs 65,536 PBKDF2-HMAC-SHA256 iterations to produce a 256-bit key, returned as 44
        // Base64 characters. The same password and salt always give the same string, which the
        // offline check depends on. A salt that is not valid Base64 makes decode throw
        // IllegalArgumentException.
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 65536, 256);
        return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
    }

    public void CallTheCustomPopUp(String Message) {
        // JavaFX nodes must be built and shown on the FX thread, so a call from any other thread
        // is re-posted there; the re-posted call then passes this check.
        if (!Platform.isFxApplicationThread()) { // the login runs in the background
            Platform.runLater(() -> CallTheCustomPopUp(Message));
            return;
        }

        // Layout: a translucent black label fills the window behind a white 368x208 box. The box
        // holds a dark header bar, a logo, a close cross, the wrapped message and an OK button,
        // all at fixed pixel positions.
        Popup popup = new Popup();
        Label label = new Label();
        Label labelForMsg = new Label(Message);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();
        ImageView imageForTalygen = new ImageView();
        // Loaded from the classpath; a missing image resource makes the Image constructor throw.
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

        imageForTalygen.setFitWidth(75);
        imageForTalygen.setFitHeight(10);
        imageForTalygen.setLayoutX(4);
        imageForTalygen.setLayoutY(13);

        imageViewCross.setFitWidth(12);
        imageViewCross.setFitHeight(11);
        imageViewCross.setLayoutX(341);
        imageViewCross.setLayoutY(13);
        imageViewCross.setStyle("-fx-cursor: HAND;");
        ok.setMinWidth(93);
        ok.setMinHeight(30);
        ok.setLayoutX(140);
        ok.setLayoutY(162);
        ok.setText("OK");
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
        popup.getContent().addAll(label, AnchorPaneForPopUp);
        // 945x754 at opacity 0.2 dims the area under the dialog.
        label.setPrefWidth(945);
        label.setPrefHeight(754);
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        // The box sits at (286, 269), close to centred on the 945x754 backdrop: (945-368)/2 is
        // about 288 and (754-208)/2 is 273.
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;"
                + "-fx-opacity: 0.2;");
        // The cross and the OK button both just hide the popup; the message has no other effect.
        imageViewCross.setOnMouseClicked(event -> {
            popup.hide();
        });
        ok.setOnAction((ActionEvent event) -> {
            popup.hide();
        });
        // Anchored at the login stage's screen position, so the layout offsets above are measured
        // from that window's top-left corner.
        popup.show(talygen.stageLogin, talygen.stageLogin.getX(), talygen.stageLogin.getY());

    }

}
