package LoginScreen;

import Entity.ConfigSettingses;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user, as the login answer gave it. The values are static: every
 * {@code new LoginFx()} sees the user of the session. {@code userId == null} means
 * an offline login (the screens then read {@code DatabaseOffline}).
 */
public class LoginFx {

    public static String userId, companyId, CompanyName, token;

    private static String avatar, containerName, dateFormat, departmentId, departmentName, designationId, email,
            loginStatus, notificationSettings, serverUtcDateTime, startWeekDay, statusMsg, timeZone, userName, userType,
            ipAddress, isDefalut, isTrail, isWithCC, initialSetupStatus, currency, gender, resetPassword, DOJ,
            isSupervisor, isSelfCheckOut, isSelfTransfer, orgUserId, hasProvisionalUsers, location, shiftdetails,
            locationTrackingInterval, enableLocationTrackingModule, enableLocationTrackingModuleUser, initialSetup;

    private static Boolean EnableOfflineTracking = false, EnableExpenseFutureDate = false;
    private static Map<String, Boolean> userScreenShotSettings;

    List<ConfigSettingses> configSettingsesList = new ArrayList<ConfigSettingses>();

    public LoginFx() {
    }

    public List<ConfigSettingses> getConfigSettingsesList() {
        return configSettingsesList;
    }

    public void setUserScreenShotSettings(Map<String, Boolean> userScreenShotSettings) {
        LoginFx.userScreenShotSettings = userScreenShotSettings;
    }

    public Boolean isEnableOfflineTracking() {
        return EnableOfflineTracking;
    }

    public void setEnableOfflineTracking(boolean enableOfflineTracking) {
        EnableOfflineTracking = enableOfflineTracking;
    }

    public void setEnableExpenseFutureDate(boolean enableExpenseFutureDate) {
        EnableExpenseFutureDate = enableExpenseFutureDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        LoginFx.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        LoginFx.companyId = companyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        LoginFx.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        LoginFx.avatar = avatar;
    }

    public String getContainerName() {
        return containerName;
    }

    public void setContainerName(String containerName) {
        LoginFx.containerName = containerName;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        LoginFx.dateFormat = dateFormat;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        LoginFx.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        LoginFx.departmentName = departmentName;
    }

    public String getDesignationId() {
        return designationId;
    }

    public void setDesignationId(String designationId) {
        LoginFx.designationId = designationId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        LoginFx.email = email;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        LoginFx.loginStatus = loginStatus;
    }

    public void setNotificationSettings(String notificationSettings) {
        LoginFx.notificationSettings = notificationSettings;
    }

    public String getServerUtcDateTime() {
        return serverUtcDateTime;
    }

    public void setServerUtcDateTime(String serverUtcDateTime) {
        LoginFx.serverUtcDateTime = serverUtcDateTime;
    }

    public String getStartWeekDay() {
        return startWeekDay;
    }

    public void setStartWeekDay(String startWeekDay) {
        LoginFx.startWeekDay = startWeekDay;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        LoginFx.statusMsg = statusMsg;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        LoginFx.timeZone = timeZone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        LoginFx.userName = userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        LoginFx.userType = userType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        LoginFx.ipAddress = ipAddress;
    }

    public String getIsDefalut() {
        return isDefalut;
    }

    public void setIsDefalut(String isDefalut) {
        LoginFx.isDefalut = isDefalut;
    }

    public String getIsTrail() {
        return isTrail;
    }

    public void setIsTrail(String isTrail) {
        LoginFx.isTrail = isTrail;
    }

    public String getIsWithCC() {
        return isWithCC;
    }

    public void setIsWithCC(String isWithCC) {
        LoginFx.isWithCC = isWithCC;
    }

    public String getInitialSetupStatus() {
        return initialSetupStatus;
    }

    public void setInitialSetupStatus(String initialSetupStatus) {
        LoginFx.initialSetupStatus = initialSetupStatus;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        LoginFx.currency = currency;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        LoginFx.gender = gender;
    }

    public String getResetPassword() {
        return resetPassword;
    }

    public void setResetPassword(String resetPassword) {
        LoginFx.resetPassword = resetPassword;
    }

    public String getDOJ() {
        return DOJ;
    }

    public void setDOJ(String DOJ) {
        LoginFx.DOJ = DOJ;
    }

    public String getIsSupervisor() {
        return isSupervisor;
    }

    public void setIsSupervisor(String isSupervisor) {
        LoginFx.isSupervisor = isSupervisor;
    }

    public String getIsSelfCheckOut() {
        return isSelfCheckOut;
    }

    public void setIsSelfCheckOut(String isSelfCheckOut) {
        LoginFx.isSelfCheckOut = isSelfCheckOut;
    }

    public String getIsSelfTransfer() {
        return isSelfTransfer;
    }

    public void setIsSelfTransfer(String isSelfTransfer) {
        LoginFx.isSelfTransfer = isSelfTransfer;
    }

    public String getOrgUserId() {
        return orgUserId;
    }

    public void setOrgUserId(String orgUserId) {
        LoginFx.orgUserId = orgUserId;
    }

    public String getHasProvisionalUsers() {
        return hasProvisionalUsers;
    }

    public void setHasProvisionalUsers(String hasProvisionalUsers) {
        LoginFx.hasProvisionalUsers = hasProvisionalUsers;
    }

    public String getlocation() {
        return location;
    }

    public void setlocation(String location) {
        LoginFx.location = location;
    }

    public String getshiftdetails() {
        return shiftdetails;
    }

    public void setshiftdetails(String shiftdetails) {
        LoginFx.shiftdetails = shiftdetails;
    }

    public String getLocationTrackingInterval() {
        return locationTrackingInterval;
    }

    public void setLocationTrackingInterval(String locationTrackingInterval) {
        LoginFx.locationTrackingInterval = locationTrackingInterval;
    }

    public String getEnableLocationTrackingModule() {
        return enableLocationTrackingModule;
    }

    public void setEnableLocationTrackingModule(String enableLocationTrackingModule) {
        LoginFx.enableLocationTrackingModule = enableLocationTrackingModule;
    }

    public String getEnableLocationTrackingModuleUser() {
        return enableLocationTrackingModuleUser;
    }

    public void setEnableLocationTrackingModuleUser(String enableLocationTrackingModuleUser) {
        LoginFx.enableLocationTrackingModuleUser = enableLocationTrackingModuleUser;
    }

    public String getInitialSetup() {
        return initialSetup;
    }

    public void setInitialSetup(String initialSetup) {
        LoginFx.initialSetup = initialSetup;
    }
}
