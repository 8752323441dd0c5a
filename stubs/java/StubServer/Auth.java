/*
 * Stands in for the product's web API (not the product's code): login (AUTH-1), password reset (AUTH-2) and the
 * screenshot settings (SET-1), answered in the shapes that
 * LoginScreen/HttpConnectionLoginClass.java, ResetPassword/ResetPasswordController.java and
 * HTTPResponse/ScreenShotSettings.java read.
 */
package StubServer;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TreeSet;
import org.json.JSONArray;
import org.json.JSONObject;

public class Auth {

    /** Compared by the client (HttpConnectionLoginClass.java:384) to refuse a login. */
    public static final String REFUSED = "Username or Password provided is incorrect";
    /** Compared by the client (ResetPasswordController.java:170) to accept a reset. */
    public static final String RESET_DONE = "Password Reset Successfully";

    /** Plain keys of ValidateUserJsonResult, all read with getString: taken from the user row, else the company row, as text. */
    static final String[] LOGIN_KEYS = {"Avatar", "CompanyId", "CompanyName", "UserType", "ContainerName", "DateFormat",
        "DepartmentId", "DesignationId", "Email", "LoginStatus", "StartWeekDay", "TimeZone", "UserId", "UserName", "Gender",
        "DepartmentName", "IsDefault", "IsTrail", "IsWithCC", "InitialSetupStatus", "Currency", "ResetPassword", "IsSupervisor",
        "IsSelfCheckOut", "IsSelfTransfer", "HasProvisionalUsers", "location", "LocationTrackingInterval",
        "EnableLocationTrackingModule", "EnableLocationTrackingModuleUser"};

    static void register(StubServer s) {
        s.route(StubServer.API + "json/login", r -> login(s.store, r));
        s.route(StubServer.API + "PasswordReset", r -> passwordReset(s.store, r));
        s.route(StubServer.API + "ScreenShot/Settings", r -> screenShotSettings(s.store, r));
    }

    /** AUTH-1 GET api/json/login?email=&password=&ipaddress=&trackagent= */
    static Reply login(Store store, Req r) {
        String email = r.q("email");
        JSONObject u = store.userByEmail(email);
        if (u == null && email.contains(" ")) { // the client does not encode the email: a '+' arrives as a space
            u = store.userByEmail(email.replace(' ', '+'));
        }
        boolean ok = u != null && u.optString("Password").equals(r.q("password"));
        JSONObject c = ok ? store.company(u.get("CompanyId")) : null;
        JSONObject v = new JSONObject();
        for (String key : LOGIN_KEYS) {
            Object value = ok && u.has(key) ? u.get(key) : ok && c.has(key) ? c.get(key) : "";
            v.put(key, String.valueOf(value));
        }
        v.put("StatusMsg", ok ? "Success" : REFUSED);
        v.put("ServerUtcDateTime", ok ? LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US)) : "");
        v.put("ConfigSettingses", ok ? store.table("configSettings") : new JSONArray());
        v.put("NotificationSettings", ok ? store.table("notificationSettings") : new JSONArray());
        v.put("SubscriptionList", ok ? store.table("subscriptions") : new JSONArray());
        JSONObject shift = ok ? store.shift(u.opt("ShiftId")) : null;
        v.put("shiftdetails", shift == null ? "" : new JSONObject() // JSON inside a string: the client parses getString("shiftdetails")
                .put("str_Shift_StartTime", shift.getString("StartTime")).put("str_Shift_EndTime", shift.getString("EndTime")).toString());
        JSONObject overlap = ok ? store.find("configSettings", "Key", "AllowOverLapTimeEntry") : null;
        v.put("AllowOverLapTimeEntry", overlap == null ? "" : overlap.getString("Value"));
        v.put("Token", ok ? store.newToken(u) : "");
        return Reply.json(new JSONObject().put("ValidateUserJsonResult", v));
    }

    /** AUTH-2 GET api/PasswordReset?email=&oldpassword=&ipaddress=&trackagent=&newpassword= (old password must match). */
    static Reply passwordReset(Store store, Req r) {
        JSONObject u = store.userByEmail(r.q("email"));
        String message;
        if (u == null) {
            message = "Email address is not registered";
        } else if (!u.optString("Password").equals(r.q("oldpassword"))) {
            message = "Old password is incorrect";
        } else {
            u.put("Password", r.q("newpassword"));
            u.put("ResetPassword", "0");
            message = RESET_DONE;
        }
        return Reply.json(new JSONObject().put("PasswordResetResult", new JSONObject().put("message", message)));
    }

    /** SET-1 GET api/ScreenShot/Settings?userId=&companyId= : XML read without namespaces, elements a:ConfigSettings/a:Key/a:Value. */
    static Reply screenShotSettings(Store store, Req r) {
        JSONObject settings = store.data.getJSONObject("screenShotSettings");
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<GetScreenShotSettingsResult xmlns:a=\"urn:orvanta:stub:settings\">\n");
        for (String key : new TreeSet<>(settings.keySet())) {
            x.append("  <a:ConfigSettings><a:Key>").append(esc(key)).append("</a:Key><a:Value>")
                    .append(esc(settings.getString(key))).append("</a:Value></a:ConfigSettings>\n");
        }
        return Reply.xml(x.append("</GetScreenShotSettingsResult>\n").toString());
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
