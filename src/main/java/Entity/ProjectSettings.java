/*
 * Holds one set of project-level configuration values, each stored as a String, with a plain
 * getter and setter per field. There is no validation, parsing or default. A value arrives through
 * a setter, or through a direct field write from the same package, and is read back unchanged.
 * Whatever text form the producer uses, such as a number or a yes/no marker, is exactly what
 * consumers get. A fresh instance has every field null until it is set.
 */
package Entity;

public class ProjectSettings {
      /**
       * Fields carry no access modifier, so any class in the Entity package can read or overwrite
       * them directly without going through the accessors; renaming a field therefore also breaks
       * any such direct use.
       */
      String Per_User_Storage_Allowed;
      /**
       * Storage allowed and storage consumed are both kept as text; nothing here compares them or
       * converts them to numbers, so any comparison between them has to parse both values first.
       */
      String Per_User_Storage_Consumed ;
      String EnableLocationTracking;
      String EnableLocationTrackingUser;
      String EnableOfflineTracking;
      String EnableVideoRecording;
      String ApplyIpRestriction;
      /**
       * Returns the stored value as is, or null if it was never set; no getter in this class
       * substitutes a default.
       */
      public String getPer_User_Storage_Allowed() {
            return Per_User_Storage_Allowed;
      }
      public void setPer_User_Storage_Allowed(String per_User_Storage_Allowed) {
            Per_User_Storage_Allowed = per_User_Storage_Allowed;
      }
      public String getPer_User_Storage_Consumed() {
            return Per_User_Storage_Consumed;
      }
      public void setPer_User_Storage_Consumed(String per_User_Storage_Consumed) {
            Per_User_Storage_Consumed = per_User_Storage_Consumed;
      }
      public String getEnableLocationTracking() {
            return EnableLocationTracking;
      }
      public void setEnableLocationTracking(String enableLocationTracking) {
            EnableLocationTracking = enableLocationTracking;
      }
      public String getEnableLocationTrackingUser() {
            return EnableLocationTrackingUser;
      }
      public void setEnableLocationTrackingUser(String enableLocationTrackingUser) {
            EnableLocationTrackingUser = enableLocationTrackingUser;
      }
      public String getEnableOfflineTracking() {
            return EnableOfflineTracking;
      }
      public void setEnableOfflineTracking(String enableOfflineTracking) {
            EnableOfflineTracking = enableOfflineTracking;
      }
      public String getEnableVideoRecording() {
            return EnableVideoRecording;
      }
      public void setEnableVideoRecording(String enableVideoRecording) {
            EnableVideoRecording = enableVideoRecording;
      }
      public String getApplyIpRestriction() {
            return ApplyIpRestriction;
      }
      public void setApplyIpRestriction(String applyIpRestriction) {
            ApplyIpRestriction = applyIpRestriction;
      }
      /**
       * These accessors use DisableTimeTrackMobApp, which is declared below them; Java resolves
       * fields across the whole class body, so declaration order does not matter.
       */
      public String getDisableTimeTrackMobApp() {
            return DisableTimeTrackMobApp;
      }
      public void setDisableTimeTrackMobApp(String disableTimeTrackMobApp) {
            DisableTimeTrackMobApp = disableTimeTrackMobApp;
      }
      String DisableTimeTrackMobApp;
      String AllowMobileLogin;
      public String getAllowMobileLogin() {
            return AllowMobileLogin;
      }
      public void setAllowMobileLogin(String allowMobileLogin) {
            AllowMobileLogin = allowMobileLogin;
      }
      /**
       * Each value in this group is read back as the exact string that was set; an empty string
       * and null stay distinct because no getter normalizes them.
       */
      String EnableScreenShot;
      String EnableWebCamCapture;
      String DisableTimer;
      String EnableBreak;
      String AllowEditAutomaticTimeEntry;
      String IsBreakPaidByDefault;
      String TipOfTheDay;
      String ManageTeamStructure;
      String ManageOrgChart;
      String TimeAutoApproval;
      /**
       * The setter for this field appears further down, after the TimeAutoApproval pair; both
       * halves still operate on the same field.
       */
      public String getAllowEditAutomaticTimeEntry() {
            return AllowEditAutomaticTimeEntry;
      }
      public String getTimeAutoApproval() {
            return TimeAutoApproval;
      }
      public void setTimeAutoApproval(String timeAutoApproval) {
            TimeAutoApproval = timeAutoApproval;
      }
      /**
       * Overwrites without any check, so passing null clears the stored value.
       */
      public void setAllowEditAutomaticTimeEntry(
                  String allowEditAutomaticTimeEntry) {
            AllowEditAutomaticTimeEntry = allowEditAutomaticTimeEntry;
      }
      public String getEnableScreenShot() {
            return EnableScreenShot;
      }
      public void setEnableScreenShot(String enableScreenShot) {
            EnableScreenShot = enableScreenShot;
      }
      public String getEnableWebCamCapture() {
            return EnableWebCamCapture;
      }
      public void setEnableWebCamCapture(String enableWebCamCapture) {
            EnableWebCamCapture = enableWebCamCapture;
      }
      public String getDisableTimer() {
            return DisableTimer;
      }
      public void setDisableTimer(String disableTimer) {
            DisableTimer = disableTimer;
      }
      public String getEnableBreak() {
            return EnableBreak;
      }
      public void setEnableBreak(String enableBreak) {
            EnableBreak = enableBreak;
      }
      public String getIsBreakPaidByDefault() {
            return IsBreakPaidByDefault;
      }
      public void setIsBreakPaidByDefault(String isBreakPaidByDefault) {
            IsBreakPaidByDefault = isBreakPaidByDefault;
      }
      public String getTipOfTheDay() {
            return TipOfTheDay;
      }
      public void setTipOfTheDay(String tipOfTheDay) {
            TipOfTheDay = tipOfTheDay;
      }
      public String getManageTeamStructure() {
            return ManageTeamStructure;
      }
      public void setManageTeamStructure(String manageTeamStructure) {
            ManageTeamStructure = manageTeamStructure;
      }
      public String getManageOrgChart() {
            return ManageOrgChart;
      }
      public void setManageOrgChart(String manageOrgChart) {
            ManageOrgChart = manageOrgChart;
      }
      
}
