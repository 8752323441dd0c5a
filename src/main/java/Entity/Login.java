/*
 * Holds one user's account values: ids, names, email, company, department, time zone, date format,
 * several flags and a list of ConfigSettingses. Each value is set one by one through a setter and
 * read back unchanged. setCompanyName, setCompanyId and setContainerName also print the new value
 * to standard error. Nothing is checked or derived, and unset String and Boolean fields stay null.
 */
package Entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Represents the login entity.
 */
public class Login {

    /**
     * IsTrail and IsWithCC are strings, not booleans, and both are null until set.
     */
    public String getIsTrail() {
        return IsTrail;
    }

    public void setIsTrail(String isTrail) {
        IsTrail = isTrail;
    }

    public String getIsWithCC() {
        return IsWithCC;
    }

    public void setIsWithCC(String isWithCC) {
        IsWithCC = isWithCC;
    }

    /**
     * These Boolean wrappers default to null, not false. Unboxing an unset value into a boolean
     * throws NullPointerException.
     */
    private Boolean EnableOfflineTracking,EnableExpenseFutureDate;;

    /**
     * This starts as an empty list, so the getter returns a list before any setter call. The
     * setter swaps in the caller's reference, which may be null.
     */
    List<ConfigSettingses> configSettingsesList = new ArrayList<ConfigSettingses>();
    /**
     * This is null until setUserScreenShotSettings runs, and the map is stored and returned by
     * reference. A lookup of a missing key yields a null Boolean, which also throws if unboxed.
     */
    private Map<String, Boolean> userScreenShotSettings;
    /**
     * These are all plain strings, including flags and timestamps such as AllowOverLapTimeEntry
     * and serverUtcDateTime. No parsing happens here.
     */
    private String avatar, companyId, containerName, dateFormat, departmentId, departmentName, designationId, email, loginStatus, notificationSettings, serverUtcDateTime, startWeekDay, AllowOverLapTimeEntry;

    public String getAllowOverLapTimeEntry() {
        return AllowOverLapTimeEntry;
    }

    public void setAllowOverLapTimeEntry(String allowOverLapTimeEntry) {
        AllowOverLapTimeEntry = allowOverLapTimeEntry;
    }

    /**
     * These too are strings. Note that the isDefalut field pairs with getIsDefalut and
     * setIsDefalut as spelled.
     */
    private String statusMsg, timeZone, userId, userName, userType,ipAddress,isDefalut,IsTrail,IsWithCC,InitialSetupStatus, Currency,CompanyName,Gender;

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    /**
     * Prints the name to standard error after storing it, on every call. The getter does not
     * print.
     */
    public void setCompanyName(String companyName) {
        CompanyName = companyName;
        System.err.println("Company Name__ : "+CompanyName);
    }

    public Map<String, Boolean> getUserScreenShotSettings() {
        return userScreenShotSettings;
    }

    public String getInitialSetupStatus() {
        return InitialSetupStatus;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    /**
     * Stores its argument in InitialSetupStatus, which getInitialSetupStatus reads back.
     */
    public void setInitialSetupStatus(String tourStatus) {
        this.InitialSetupStatus = tourStatus;
    }

    public void setUserScreenShotSettings(Map<String, Boolean> userScreenShotSettings) {
        this.userScreenShotSettings = userScreenShotSettings;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public List<ConfigSettingses> getConfigSettingsesList() {
        return configSettingsesList;
    }

    public void setConfigSettingsesList(List<ConfigSettingses> configSettingsesList) {
        this.configSettingsesList = configSettingsesList;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getIsDefalut() {
        return isDefalut;
    }

    public void setIsDefalut(String isDefalut) {
        this.isDefalut = isDefalut;
    }

    /**
     * Stores the id and then logs it to standard error, so each call writes one line.
     */
    public void setCompanyId(String comId) {
        this.companyId = comId;
        System.err.println("Comapny Id__ : "+companyId);
    }

    public String getContainerName() {
        return containerName;
    }

    /**
     * Logs after storing, as setCompanyId does.
     */
    public void setContainerName(String conName) {
        this.containerName = conName;
        System.err.println("Container Name___ : "+containerName);
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDesignationId() {
        return designationId;
    }

    public void setDesignationId(String designationId) {
        this.designationId = designationId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getNotificationSettings() {
        return notificationSettings;
    }

    public void setNotificationSettings(String notificationSettings) {
        this.notificationSettings = notificationSettings;
    }

    public String getServerUtcDateTime() {
        return serverUtcDateTime;
    }

    public void setServerUtcDateTime(String serverUtcDateTime) {
        this.serverUtcDateTime = serverUtcDateTime;
    }

    public String getStartWeekDay() {
        return startWeekDay;
    }

    public void setStartWeekDay(String startWeekDay) {
        this.startWeekDay = startWeekDay;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * This uses an is prefix but returns the Boolean wrapper, so an unset value comes back null
     * rather than false.
     */
    public Boolean isEnableOfflineTracking() {
        return EnableOfflineTracking;
    }

    public void setEnableOfflineTracking(Boolean EnableOfflineTracking) {
        this.EnableOfflineTracking = EnableOfflineTracking;
    }

    /**
     * This is named with get, unlike isEnableOfflineTracking, though both return Boolean and both
     * may return null.
     */
    public Boolean getEnableExpenseFutureDate() {
        return EnableExpenseFutureDate;
    }

    public void setEnableExpenseFutureDate(Boolean enableExpenseFutureDate) {
        EnableExpenseFutureDate = enableExpenseFutureDate;
    }

    public String getResetPassword() {
        return resetPassword;
    }

    public void setResetPassword(String resetPassword) {
        this.resetPassword = resetPassword;
    }

    /**
     * resetPassword and moduleId are strings that stay null until their setters run.
     */
    private String resetPassword;
    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    private String moduleId;
}
