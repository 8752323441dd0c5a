/*
 * A serializable data carrier for one captured item, filled either through one of two constructors
 * or through setters after the no-argument constructor. One constructor fills the recording fields
 * (video path, recording title and recording id). The other fills the screenshot fields: path,
 * title, id, content, container name, deleted marker and type. Any field a constructor does not
 * take stays null, and Activity stays 0. Several accessor names differ from the field they use;
 * for example, getIPAddress reads IpAddress and getActtivity reads Activity.
 */
package Entity;

import java.io.Serializable;
import java.util.List;

/**
 * HOLDS THE INFORMATION OF A SCREENSHOT OR RECORDING ALONG WITH ITS APPLICATION AND KEY/MOUSE DATA.
 */
public class ScreenShotXML implements Serializable {
	
	/**
	 * Java serialization compares this value when reading an object back, and a stream written
	 * with a different serialVersionUID fails with InvalidClassException. Change it only when
	 * previously serialized forms should be rejected.
	 */
	private static final long serialVersionUID = 1L;
	private String ActiveWindowTitle;
	private String CreatedBy;
	private String CreatedDate;
	private String Event;
	/**
	 * Leaves every reference field null and Activity at 0, so callers using this form must fill
	 * the fields through the setters.
	 */
	public ScreenShotXML() {
	}
	/**
	 * Recording form: it leaves ScreenShotPath, ScreenShotTitle, ScreenShotId, Content,
	 * ContainerName, IsDeleted and screenshottype null. Many adjacent parameters are Strings, so
	 * swapping two arguments, such as recordingTitle and recordingId, compiles and silently stores
	 * each value in the other's field.
	 */
	public ScreenShotXML(String activeWindowTitle, int acttivity,
			String createdBy, String createdDate, String event, String iPAddress,
			String modifiedBy, String modifiedDate, 
			String recordingTitle,String recordingId, String videoPath, String trackId,
			String companyID,  Long time,
			List<ApplicationJSON> applications,  List<KeyWordAndMouseXML> keyAndMouseData,String trackLinkedID,String isOffline) {
		super();
		ActiveWindowTitle = activeWindowTitle;
		Activity = acttivity;
		CreatedBy = createdBy;
		CreatedDate = createdDate;
		Event = event;
		IpAddress = iPAddress;
		ModifiedDate = modifiedDate;
		VideoPath=videoPath;
		RecordingTitle=recordingTitle;
		
		TrackId = trackId;
		
		
		CompanyId = companyID;
		
		Time = time;
		IsOffline = isOffline;
		TrackLinkedId = trackLinkedID;
		ModifiedBy = modifiedBy;
		RecordingId=recordingId;
		// Both lists are stored by reference rather than copied, so later changes the caller makes
		// to them show up in this object.
		Applications = applications;
		KeyMouseData = keyAndMouseData;
	}

	/**
	 * Screenshot form: it leaves VideoPath, RecordingTitle and RecordingId null. screenshotID,
	 * screenShotPath and screenshotTitle are adjacent Strings, as are companyID and containeName,
	 * so a misplaced argument compiles and lands in the wrong field.
	 */
	public ScreenShotXML(String activeWindowTitle, int acttivity,
			String createdBy, String createdDate, String event, String iPAddress,
			String modifiedBy, String modifiedDate, String screenshotID,
			String screenShotPath, String screenshotTitle, String trackId,
			String content, String companyID, String containeName,
			String isDeleted, Long time, String screenShotType,List<ApplicationJSON> applications,  List<KeyWordAndMouseXML> keyAndMouseData,String trackLinkedID,String isOffline) {
		super();
		ActiveWindowTitle = activeWindowTitle;
		Activity = acttivity;
		CreatedBy = createdBy;
		CreatedDate = createdDate;
		Event = event;
		IpAddress = iPAddress;
		ModifiedDate = modifiedDate;
		ScreenShotPath = screenShotPath;
		ScreenShotTitle = screenshotTitle;
		TrackId = trackId;
		Content = content;
		CompanyId = companyID;
		ContainerName = containeName;
		IsDeleted = isDeleted;
		Time = time;
		this.screenshottype = screenShotType;
		IsOffline = isOffline;
		TrackLinkedId = trackLinkedID;
		ModifiedBy = modifiedBy;
		ScreenShotId = screenshotID;
		Applications = applications;
		KeyMouseData = keyAndMouseData;
	}

	public String getActiveWindowTitle() {
		return ActiveWindowTitle;
	}

	public void setActiveWindowTitle(String ActiveWindowTitle) {
		this.ActiveWindowTitle = ActiveWindowTitle;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String CreatedBy) {
		this.CreatedBy = CreatedBy;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String CreatedDate) {
		this.CreatedDate = CreatedDate;
	}

	public String getEvent() {
		return Event;
	}

	public void setEvent(String Event) {
		this.Event = Event;
	}

	/**
	 * Reads and writes the IpAddress field despite the upper-case accessor name.
	 */
	public String getIPAddress() {
		return IpAddress;
	}

	public void setIPAddress(String IPAddress) {
		this.IpAddress = IPAddress;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String ModifiedDate) {
		this.ModifiedDate = ModifiedDate;
	}
	
	public String getScreenshotTitle() {
		return ScreenShotTitle;
	}

	public void setScreenshotTitle(String ScreenshotTitle) {
		this.ScreenShotTitle = ScreenshotTitle;
	}

	public String getTrackId() {
		return TrackId;
	}

	public void setTrackId(String TrackId) {
		this.TrackId = TrackId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	public String getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(String CompanyId) {
		this.CompanyId = CompanyId;
	}

	/**
	 * This accessor pair, spelled ContaineName, reads and writes the ContainerName field.
	 */
	public String getContaineName() {
		return ContainerName;
	}

	public void setContaineName(String ContaineName) {
		this.ContainerName = ContaineName;
	}

	public String getIsDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(String IsDeleted) {
		this.IsDeleted = IsDeleted;
	}

	/**
	 * Time is a boxed Long and can be null; unboxing it into a primitive long at a call site
	 * throws NullPointerException.
	 */
	public Long getTime() {
		return Time;
	}

	public void setTime(Long Time) {
		this.Time = Time;
	}

	public String getScreenshotType() {
		return screenshottype;
	}

	public void setScreenshotType(String ScreenshotType) {
		this.screenshottype = ScreenshotType;
	}

	private String IpAddress;
	private String ModifiedDate;
	private String ScreenShotTitle;
	private String TrackId;
	private String Content;
	private String CompanyId;
	private String ContainerName;
	private String IsDeleted;
	private Long Time;

	public String getIsOffline() {
		return IsOffline;
	}

	public void setIsOffline(String isOffline) {
		IsOffline = isOffline;
	}

	private String screenshottype;
	private String IsOffline;
	private String TrackLinkedId;
	public String getTrackLinkedID() {
		return TrackLinkedId;
	}

	public void setTrackLinkedID(String TrackLinkedID) {
		this.TrackLinkedId = TrackLinkedID;
	}

	/**
	 * A primitive int, so it defaults to 0 rather than null when no constructor or setter sets it;
	 * its accessors are named setActtivity and getActtivity.
	 */
	private int Activity;
	public void setActtivity(int Acttivity) {
		this.Activity = Acttivity;
	}


	private String ModifiedBy;
	private String ScreenShotId;
	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String ModifiedBy) {
		this.ModifiedBy = ModifiedBy;
	}
	public String getScreenshotID() {
		return ScreenShotId;
	}

	public void setScreenshotID(String ScreenshotID) {
		this.ScreenShotId = ScreenshotID;
	}
	public int getActtivity() {
		return Activity;
	}
	 private List<ApplicationJSON> Applications;
        public List<ApplicationJSON> getApplications()
         {
                return Applications;
             }
        public void setApplications(List<ApplicationJSON> applications)
         {
                this.Applications = applications;
         }
		 /**
		  * Returns the KeyMouseData list reference itself, so modifying the returned list modifies
		  * this object.
		  */
		 public List<KeyWordAndMouseXML> getKeyAndMouseData() {
			return KeyMouseData;
		}

		public void setKeyAndMouseData(List<KeyWordAndMouseXML> keyAndMouseData) {
			this.KeyMouseData = keyAndMouseData;
		}

		private List<KeyWordAndMouseXML> KeyMouseData;
	private String ScreenShotPath;
	public String getVideoPath() {
		return VideoPath;
	}

	public void setVideoPath(String videoPath) {
		VideoPath = videoPath;
	}

	public String getRecordingTitle() {
		return RecordingTitle;
	}

	public void setRecordingTitle(String recordingTitle) {
		RecordingTitle = recordingTitle;
	}

	private String VideoPath;
	private String RecordingTitle;
	private String RecordingId;
	public String getRecordingId() {
		return RecordingId;
	}

	public void setRecordingId(String recordingId) {
		RecordingId = recordingId;
	}

}
