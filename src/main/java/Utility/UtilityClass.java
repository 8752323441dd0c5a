package Utility;

import com.melretix.talygen.talygen;

import Dashboard.HomeDashboard;

import Database.DatabaseOffline;

import Entity.SubscriptionList;
import Entity.TrackEntry;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import QuameVo.KeyWordAndMouseXML;

import ScreenShot.ConstantClass;

import TimerScreen.TimerController;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;


/**
 * Shared state and helpers of the client: the server addresses, the HTTP calls, the offline files,
 * the localization and the date/number conversions. Everything is static.
 */
public class UtilityClass {

    /* ---------------- server addresses (settings.properties, a system property of the same name wins) ---------------- */
    public static String URL;
    public static String URL1;
    public static String UrlForCheckINOut;
    public static String UrlForBreak;
    public static String AssetURL;

    static {
        Properties settings = new Properties();
        try (InputStream in = UtilityClass.class.getResourceAsStream("/settings.properties")) {
            if (in != null) {
                settings.load(in);
            } else {
                System.err.println("settings.properties not found on the classpath");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        URL = System.getProperty("URL", settings.getProperty("URL"));
        URL1 = System.getProperty("URL1", settings.getProperty("URL1"));
        UrlForCheckINOut = System.getProperty("UrlForCheckINOut", settings.getProperty("UrlForCheckINOut"));
        UrlForBreak = System.getProperty("UrlForBreak", settings.getProperty("UrlForBreak"));
        AssetURL = System.getProperty("AssetURL", settings.getProperty("AssetURL"));
    }

    /* ---------------- shared state ---------------- */
    public static HomeDashboard home;
    public static TimerController timerController;
    public static ConstantClass CONSTANT_CLASS;
    public static String localeName = "English";
    public static String loggedInUserId = "";
    public static String ToDoListTaskName;
    public static String ToDoListProjectName;
    public static List<KeyWordAndMouseXML> KeyAndMouseDataList = new ArrayList<KeyWordAndMouseXML>();
    public static String deviceId;
    public static boolean enableAudit;
    public static boolean enableCheckINOUT;
    public static boolean isRunningTark;
    public static String companyId;
    public static String email;
    public static String userId;
    /** Subscriptions and privileges of the logged-in user, filled from the login answer. */
    public static List<SubscriptionList> subscriptionList = new ArrayList<SubscriptionList>();

    private static final int NETWORK_TIMEOUT = 1500;

    /* ---------------- operating system ---------------- */
    private static String OS = System.getProperty("os.name").toLowerCase();

    public static boolean isWindows() {
        return OS.contains("win");
    }

    public static boolean isMac() {
        return OS.contains("mac");
    }

    public static boolean isUnix() {
        return OS.contains("nix") || OS.contains("nux") || OS.contains("aix");
    }

    public static boolean isSolaris() {
        return OS.contains("sunos");
    }

    /** The user's data folder, as talygen.getWindowsPathOnLoginScreen() builds it; offline, the logged-in user's own folder once known. */
    public static String getWindowsPath() {
        String finalpath = new talygen().getWindowsPathOnLoginScreen();
        if (!loggedInUserId.equals("") && !network()) {
            finalpath = new File(finalpath).getParent() + File.separator + loggedInUserId;
        }
        return finalpath;
    }

    /* ---------------- network ---------------- */

    /** True when the server at URL accepts a connection within a short time. */
    public static boolean network() {
        try {
            URL url = new URL(URL);
            int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(url.getHost(), port), NETWORK_TIMEOUT);
                return true;
            }
        } catch (Exception e) {
            System.err.println("network not available : " + e);
            return false;
        }
    }

    /** Trusts every certificate and host name for all later HttpsURLConnections. */
    public static void disableCertificateValidation() {
        try {
            TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }

                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                    }

                    public void checkServerTrusted(X509Certificate[] certs, String authType) {
                    }
                }
            };
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            HostnameVerifier allHostsValid = (hostname, session) -> true;
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The Bearer token: the login's token, or the one kept in the offline database after an offline login. */
    private static String getToken() {
        if (LoginFx.userId == null) {
            return DatabaseOffline.Tokenoffline;
        }
        return LoginFx.token;
    }

    private static String readBody(HttpURLConnection connection) throws IOException {
        try (InputStream is = connection.getInputStream()) {
            return new String(is.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static HttpURLConnection openGet(String urlString, boolean withToken) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty("User-Agent", "Mozilla/5.0");
        if (withToken) {
            connection.setRequestProperty("Authorization", "Bearer " + getToken());
        }
        return connection;
    }

    private static String post(URL url, String body, String contentType, boolean withToken) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", contentType);
        connection.setRequestProperty("Accept", "application/json");
        if (withToken) {
            connection.setRequestProperty("Authorization", "Bearer " + getToken());
        }
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        try (OutputStream os = connection.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try {
            return readBody(connection);
        } finally {
            connection.disconnect();
        }
    }

    /** GET on the legacy API; an empty object when the server cannot be reached. */
    public static JSONObject getJsonObject(String url) throws JSONException {
        String result = null;
        HttpURLConnection connection = null;
        try {
            connection = openGet(url, false);
            result = readBody(connection);
        } catch (IOException e) {
            System.err.println("getJsonObject " + url + " : " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (result == null) {
            return new JSONObject();
        }
        return new JSONObject(result);
    }

    /** GET with the Bearer token; null when the call or the parse fails. */
    public static JSONObject getJsonObjectWithToken(String url) {
        String result = getJsonObjectWithTokenCheckIn(url);
        if (result == null) {
            return null;
        }
        try {
            return new JSONObject(result);
        } catch (JSONException e) {
            System.err.println("getJsonObjectWithToken " + url + " : " + e);
            return null;
        }
    }

    /** GET with the Bearer token whose answer is a JSON array; an empty array on failure. */
    public static JSONArray getJsonArrayWithToken(String url) {
        String result = getJsonObjectWithTokenCheckIn(url);
        if (result != null) {
            try {
                return new JSONArray(result);
            } catch (JSONException e) {
                System.err.println("getJsonArrayWithToken " + url + " : " + e);
            }
        }
        return new JSONArray();
    }

    /** GET with the Bearer token; the raw body, null on failure. */
    public static String getJsonObjectWithTokenCheckIn(String url) {
        HttpURLConnection connection = null;
        try {
            connection = openGet(url, true);
            System.out.println("Response Code : " + connection.getResponseCode() + " " + url);
            return readBody(connection);
        } catch (IOException e) {
            System.err.println("GET " + url + " : " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static JSONObject getJsonObjectFromString(String json) throws JSONException {
        if (json == null || json.trim().isEmpty()) {
            return new JSONObject();
        }
        return new JSONObject(json);
    }

    /** POST of a JSON body to the legacy API; the raw answer. */
    public static String postUrl(JSONObject object, URL url) throws IOException {
        return post(url, object.toString(), "application/json", false);
    }

    /** POST of a JSON body with the Bearer token (asset and break APIs); the raw answer. */
    public static String postRFID(JSONObject object, URL url) throws IOException {
        return post(url, object.toString(), "application/json; charset=UTF-8", true);
    }

    /** POST of an InsertTrack XML; the JSON answer, an empty object on failure. */
    public static JSONObject postXmlToServer(String url, String xml) {
        try {
            String result = post(new URL(url), xml, "text/xml; charset=utf-8", false);
            return getJsonObjectFromString(result);
        } catch (IOException | JSONException e) {
            System.err.println("postXmlToServer " + url + " : " + e);
            return new JSONObject();
        }
    }

    private static String postAddEdit(JSONObject object, String moduleName) {
        try {
            return post(new URL(URL + moduleName + "/AddEdit"), object.toString(), "application/json", false);
        } catch (IOException e) {
            System.err.println("POST " + URL + moduleName + "/AddEdit : " + e);
            return "";
        }
    }

    public static String postValidate(JSONObject object, String moduleName) {
        return postAddEdit(object, moduleName);
    }

    public static String postAddEditChannel(JSONObject object, String moduleName) {
        return postAddEdit(object, moduleName);
    }

    public static String postAddEditModuleNameRetrunString(JSONObject object, String moduleName) {
        return postAddEdit(object, moduleName);
    }

    /** Common/Delete is a GET; the answer lines, each followed by '\r'. */
    public static StringBuffer deleteFromURL(URL url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setAllowUserInteraction(false);
        c.setInstanceFollowRedirects(true);
        c.setRequestMethod("GET");
        c.connect();
        StringBuffer response = new StringBuffer();
        try (BufferedReader rd = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = rd.readLine()) != null) {
                response.append(line);
                response.append('\r');
            }
        } finally {
            c.disconnect();
        }
        return response;
    }

    /** Sends a client error report; the answer is not used. */
    public static void postExceptionjsonToServer(JSONObject object) {
        try {
            String result = post(new URL(URL + "json/LogException"), object.toString(), "application/json", false);
            System.out.println("LogException : " + result);
        } catch (IOException e) {
            System.err.println("postExceptionjsonToServer : " + e);
        }
    }

    /* ---------------- subscriptions and privileges ---------------- */

    /** The subscribed modules: the distinct ModuleHeaderName values of the login's subscription list. */
    public static List<String> SubscriptionListByModule(String module) {
        List<String> modules = new ArrayList<String>();
        for (SubscriptionList s : subscriptionList) {
            String name = s.getModuleHeaderName();
            if (name != null && !modules.contains(name)) {
                modules.add(name);
            }
        }
        return modules;
    }

    public static boolean CheckSubscriptionList(String controllerName, String actionName) {
        for (SubscriptionList s : subscriptionList) {
            if (controllerName.equalsIgnoreCase(s.getControlerName()) && actionName.equalsIgnoreCase(s.getActionName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean CheckPriviliage(String controllerName, String actionName) {
        return CheckSubscriptionList(controllerName, actionName);
    }

    /* ---------------- offline files in the user's folder ---------------- */

    public static void saveDataForOfflineReading(String data, String directory, String fileName) {
        try {
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Files.write(new File(dir, fileName).toPath(), data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The file's text, or null when it does not exist. */
    public static String readDataForOfflineReading(String directory, String fileName) {
        File file = new File(directory, fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Queues an InsertTrack call in the offline file:
     * {"TrackEntries":[{"&lt;URL&gt;InsertTrack":"&lt;xml&gt;","trackId":"..."}]}.
     */
    public static void editInsertTrack(String xml, String directory, String fileName, TrackEntry entry) {
        try {
            JSONObject jsonObject = getJsonObjectFromString(readDataForOfflineReading(directory, fileName));
            JSONArray ja = jsonObject.has("TrackEntries") ? jsonObject.getJSONArray("TrackEntries") : new JSONArray();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(URL + "InsertTrack", xml);
            jsonObj.put("trackId", entry.getTrackId());
            ja.put(jsonObj);
            jsonObject.put("TrackEntries", ja);
            saveDataForOfflineReading(jsonObject.toString(), directory, fileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Writes the entry's new state into the cached json/TimeEntryList answer (TrackEntry.txt). */
    public static void editTrackEntry(String directory, String fileName, TrackEntry entry) {
        String root = "GetTimeEntryListJsonResult";
        try {
            JSONObject jsonObject = getJsonObjectFromString(readDataForOfflineReading(directory, fileName));
            JSONArray ja = jsonObject.has(root) ? jsonObject.getJSONArray(root) : new JSONArray();
            JSONObject c = null;
            for (int i = 0; i < ja.length(); i++) {
                JSONObject o = ja.getJSONObject(i);
                if (o.has("TrackId") && o.getString("TrackId").equalsIgnoreCase(entry.getTrackId())) {
                    c = o;
                    break;
                }
            }
            if (c == null) {
                c = new JSONObject();
                c.put("TrackId", entry.getTrackId());
                putIfSet(c, "ChildStartDate", entry.getChildStartDate());
                putIfSet(c, "LinkedTrackId", entry.getLinkedTrackId());
                putIfSet(c, "ProjectId", entry.getProjectId());
                putIfSet(c, "ProjectName", entry.getProjectName());
                putIfSet(c, "ScreenCount", entry.getScreenCount());
                putIfSet(c, "StartDate", entry.getStartDate());
                putIfSet(c, "Startime", entry.getStarTime());
                putIfSet(c, "StartTime", entry.getStarTime());
                putIfSet(c, "TaskId", entry.getTaskId());
                putIfSet(c, "TaskName", entry.getTaskName());
                putIfSet(c, "IsEdit", entry.getIsEdit());
                putIfSet(c, "IsDelete", entry.getIsDelete());
                putIfSet(c, "PausedHours", entry.getPausedHours());
                ja.put(c);
            }
            putIfSet(c, "EndDate", entry.getEndDate());
            putIfSet(c, "StopTime", entry.getStopTime());
            putIfSet(c, "StatusCode", entry.getStatusCode());
            putIfSet(c, "TotalHours", entry.getTotalHours());
            putIfSet(c, "TrackDescription", entry.getTrackDescription());
            putIfSet(c, "IsBillable", entry.getIsBillable());
            jsonObject.put(root, ja);
            saveDataForOfflineReading(jsonObject.toString(), directory, fileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void putIfSet(JSONObject o, String key, String value) throws JSONException {
        if (value != null) {
            o.put(key, value);
        }
    }

    /* ---------------- localization ---------------- */

    private static boolean isSpanish() {
        return "Spanish".equalsIgnoreCase(localeName);
    }

    private static Locale userLocale() {
        return isSpanish() ? new Locale("es") : Locale.ENGLISH;
    }

    /** The text of a key in the chosen language (ResourceFiles.English / ResourceFiles.Spanish); the key itself if missing. */
    public static String getLocalizationFilter(String key) {
        Locale locale = LoginController.locale != null ? LoginController.locale : Locale.ENGLISH;
        String baseName = isSpanish() ? "ResourceFiles.Spanish" : "ResourceFiles.English";
        try {
            return ResourceBundle.getBundle(baseName, locale).getString(key);
        } catch (MissingResourceException e) {
            System.err.println("No text for key " + key + " in " + baseName);
            return key;
        }
    }

    /** A date formatted "EEE, dd MMM yyyy" in English, with day and month names in the chosen language. */
    public static String getLocalizationDateSetting(String date) {
        if (!isSpanish()) {
            return date;
        }
        try {
            Date d = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("EEE, dd MMM yyyy", userLocale()).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    /** Normalises a date in the given pattern (the callers re-parse it with the same pattern). */
    public static String getLocalizationDateFieldSetting(String date, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            return format.format(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** A decimal such as "7.5" written for the chosen language ("7,5" in Spanish). */
    public static String getLocalizationNumberSetting(String number) {
        try {
            return NumberFormat.getNumberInstance(userLocale()).format(Double.parseDouble(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** Drops the grouping separators of a localized number so that it can be edited. */
    public static String removeCommaOrDotForEditCase(String number) {
        if (number == null) {
            return null;
        }
        return isSpanish() ? number.replace(".", "") : number.replace(",", "");
    }

    /** A number typed in the chosen language turned into the plain form Float.parseFloat reads; unchanged if it is no number. */
    public static String getUnLocalizedStringNumber(String number) {
        if (number == null) {
            return null;
        }
        String text = number.trim();
        if (text.isEmpty()) {
            return text;
        }
        ParsePosition position = new ParsePosition(0);
        Number parsed = NumberFormat.getNumberInstance(userLocale()).parse(text, position);
        if (parsed == null || position.getIndex() != text.length()) {
            return text;
        }
        if (parsed instanceof Long) {
            return parsed.toString();
        }
        return BigDecimal.valueOf(parsed.doubleValue()).stripTrailingZeros().toPlainString();
    }

    /** A MM/dd/yyyy date written in the user's date format (login DateFormat). */
    public static String userDateFormatMMDDYYYY(String date) throws ParseException {
        Date d = new SimpleDateFormat("MM/dd/yyyy").parse(date);
        String userFormat = new LoginFx().getDateFormat();
        if (userFormat == null || userFormat.trim().isEmpty()) {
            userFormat = "MM/dd/yyyy";
        }
        return new SimpleDateFormat(userFormat).format(d);
    }

    private static final DateTimeFormatter TIME_HHMM_A = new DateTimeFormatterBuilder()
            .parseCaseInsensitive().appendPattern("h:mm a").toFormatter(Locale.ENGLISH);

    /** A "hh:mm a" time as the server takes it (English AM/PM). */
    public static String userTimeFormathhmma(String time) {
        try {
            return LocalTime.parse(time.trim(), TIME_HHMM_A).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH));
        } catch (Exception e) {
            return time;
        }
    }

    /* ---------------- time conversions ---------------- */

    /** "h:mm AM" to seconds since midnight. */
    public static int ConvertTimeToSecondsHHMMTT(String time) {
        String[] parts = time.trim().split("\\s+");
        String[] hm = parts[0].split(":");
        int hours = Integer.parseInt(hm[0].trim());
        int minutes = Integer.parseInt(hm[1].trim());
        if (parts.length > 1) {
            boolean pm = parts[1].toUpperCase().startsWith("P");
            if (pm && hours < 12) {
                hours = hours + 12;
            } else if (!pm && hours == 12) {
                hours = 0;
            }
        }
        return hours * 3600 + minutes * 60;
    }

    /** "HH:mm" to seconds. */
    public static int ConvertTimeToSecondsHHMM(String time) {
        String[] hm = time.trim().split(":");
        return Integer.parseInt(hm[0].trim()) * 3600 + Integer.parseInt(hm[1].trim()) * 60;
    }

    /** "HH:MM:SS" to seconds. */
    public static double ConvertTimeToSeconds(String time) {
        String[] hms = time.trim().split(":");
        double seconds = 0;
        for (String part : hms) {
            seconds = seconds * 60 + Double.parseDouble(part.trim());
        }
        return seconds;
    }

    /** Seconds since midnight to "hh:mm a". */
    public static String ConvertSecondToHHMMString(double seconds) {
        long secondOfDay = ((long) seconds) % 86400;
        return LocalTime.ofSecondOfDay(secondOfDay).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH));
    }

    /** Milliseconds to "HH:MM:SS". */
    public static String changeHHMMSS(long millis) {
        long totalSeconds = millis / 1000;
        return String.format("%02d:%02d:%02d", totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60);
    }

    private static final String[] DATE_TIME_PATTERNS = {"yyyy-MM-dd hh:mm:ss a", "MM/dd/yyyy hh:mm:ss a", "yyyy-MM-dd HH:mm:ss"};

    private static Date parseDateTime(String text) throws ParseException {
        for (String pattern : DATE_TIME_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date d = format.parse(text.trim(), position);
            if (d != null && position.getIndex() == text.trim().length()) {
                return d;
            }
        }
        throw new ParseException("Unparseable date: " + text, 0);
    }

    /** now - start in milliseconds; start is "yyyy-MM-dd hh:mm:ss a", now is "MM/dd/yyyy hh:mm:ss a". */
    public static long returnDiffTwoDate(String start, String now) throws ParseException {
        return parseDateTime(now).getTime() - parseDateTime(start).getTime();
    }
}
