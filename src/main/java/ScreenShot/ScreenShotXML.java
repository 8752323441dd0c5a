/*
 * Serializable data holder for one captured activity record, either a screen recording or a
 * screenshot, depending on which constructor fills it. Each constructor copies its arguments
 * straight into fields with no checks, so any field a constructor does not take stays null, or 0
 * for Activity. The ApplicationJSON, KeyWordAndMouseXML and QuickScreenShot lists are stored by
 * reference, so later changes the caller makes to them show through here. The getters and setters
 * read and replace single fields, and several use names that differ from the field they touch.
 */
package ScreenShot;

import QuameVo.ApplicationJSON;
import QuameVo.KeyWordAndMouseXML;

import java.io.Serializable;
import java.util.List;

public class ScreenShotXML implements Serializable {

	/**
	 * A fixed version id stops Java serialization from deriving one from the class shape, so
	 * adding members does not by itself make older serialized streams unreadable.
	 */
	private static final long serialVersionUID = 1L;

private String ActiveWindowTitle,CreatedBy,CreatedDate,Event,IpAddress,ModifiedDate;

private String ScreenShotTitle, TrackId, Content, CompanyId,ContainerName,IsDeleted;

private String screenshottype,IsOffline,TrackLinkedId,ModifiedBy,ScreenShotId;

private String ScreenShotPath,RecordingId,VideoPath, RecordingTitle;

/**
 * Boxed Long, so it can be null: getTime returns null when neither the chosen constructor nor
 * setTime set it, and unboxing that result would throw a NullPointerException.
 */
private Long Time;

/**
 * Primitive, so it reads 0 after the no-argument constructor. It is reached only through
 * getActtivity and setActtivity.
 */
private int Activity;

private List<ApplicationJSON> Applications;

private List<KeyWordAndMouseXML> KeyMouseData;

/**
 * Filled only by the longest constructor or setQuickScreenShotJson; otherwise null.
 */
private List<QuickScreenShot> ChildScreenShots;

/**
 * Package-private, unlike the other fields, so classes in the ScreenShot package can read or
 * assign it directly without going through setFileId.
 */
String FileId;



public ScreenShotXML(){
	
}

// Screen recording entry
public ScreenShotXML(String ActiveWindowTitle,int Acttivity,String CreatedBy,String CreatedDate,String Event,String IPAddress,String ModifiedBy,String ModifiedDate,String RecordingTitle,String RecordingId,String VideoPath,String TrackId,String CompanyID,Long Time,List<ApplicationJSON> Applications,List<KeyWordAndMouseXML> KeyAndMouseData,String TrackLinkedID,String IsOffline){
	// Only recording data is filled here: ScreenShotPath, ScreenShotTitle, Content, ContainerName,
	// IsDeleted, screenshottype, ScreenShotId, ChildScreenShots and FileId all stay null.
	this.ActiveWindowTitle=ActiveWindowTitle;
	this.Activity=Acttivity;
	this.CreatedBy=CreatedBy; 
	this.CreatedDate=CreatedDate;
	this.Event=Event;
	this.IpAddress=IPAddress;
	this.ModifiedDate=ModifiedDate;
	this.VideoPath=VideoPath;
	this.RecordingTitle=RecordingTitle;
	this.TrackId=TrackId;
	this.CompanyId=CompanyID;
	this.Time=Time;
	this.IsOffline=IsOffline;
	this.TrackLinkedId=TrackLinkedID;
	this.ModifiedBy=ModifiedBy;
	this.RecordingId=RecordingId;
	this.Applications=Applications;
	this.KeyMouseData=KeyAndMouseData;
}

public ScreenShotXML(String ActiveWindowTitle,int Acttivity,String CreatedBy,String CreatedDate,String Event,String IPAddress,String ModifiedBy,String ModifiedDate,String ScreenShotID, String ScreenShotPath,String ScreenshotTitle,String TrackId,String Content,String CompanyID,String ContaineName,String IsDeleted,Long Time,String ScreenShotType,List<ApplicationJSON> Applications,List<KeyWordAndMouseXML> KeyAndMouseData,String TrackLinkedID,String IsOffline,String fileid){
	// Screenshot variant without children. VideoPath, RecordingId, RecordingTitle and
	// ChildScreenShots stay null. Most parameters are Strings, so passing ScreenShotID and
	// ScreenShotPath, or any two neighbours, in the wrong order still compiles and silently swaps
	// the fields.
	this.ActiveWindowTitle=ActiveWindowTitle;
	this.Activity=Acttivity;
	this.CreatedBy=CreatedBy; 
	this.CreatedDate=CreatedDate;
	this.Event=Event;
	this.IpAddress=IPAddress;
	this.ModifiedDate=ModifiedDate;
	this.ScreenShotPath=ScreenShotPath;
	this.ScreenShotTitle=ScreenshotTitle;
	this.TrackId=TrackId;
	this.Content=Content;
	this.CompanyId=CompanyID;
	this.ContainerName=ContaineName;
	this.IsDeleted=IsDeleted;
	this.Time=Time;
	this.screenshottype=ScreenShotType;
	this.IsOffline=IsOffline;
	this.TrackLinkedId=TrackLinkedID;
	this.ModifiedBy=ModifiedBy;
	this.ScreenShotId=ScreenShotID;
	this.Applications=Applications;
	this.KeyMouseData=KeyAndMouseData;
	this.FileId=fileid;
}
public ScreenShotXML(String ActiveWindowTitle,int Acttivity,String CreatedBy,String CreatedDate,String Event,String IPAddress,String ModifiedBy,String ModifiedDate,String ScreenShotID, String ScreenShotPath,String ScreenshotTitle,String TrackId,String Content,String CompanyID,String ContaineName,String IsDeleted,Long Time,String ScreenShotType,List<ApplicationJSON> Applications,List<KeyWordAndMouseXML> KeyAndMouseData,String TrackLinkedID,String IsOffline, List<QuickScreenShot> ChildScreenShots,String FileId ){
	// Same as the previous constructor, with ChildScreenShots added. The list is kept as given,
	// not copied, so a null argument leaves the field null.
	this.ActiveWindowTitle=ActiveWindowTitle;
	this.Activity=Acttivity;
	this.CreatedBy=CreatedBy; 
	this.CreatedDate=CreatedDate;
	this.Event=Event;
	this.IpAddress=IPAddress;
	this.ModifiedDate=ModifiedDate;
	this.ScreenShotPath=ScreenShotPath;
	this.ScreenShotTitle=ScreenshotTitle;
	this.TrackId=TrackId;
	this.Content=Content;
	this.CompanyId=CompanyID;
	this.ContainerName=ContaineName;
	this.IsDeleted=IsDeleted;
	this.Time=Time;
	this.screenshottype=ScreenShotType;
	this.IsOffline=IsOffline;
	this.TrackLinkedId=TrackLinkedID;
	this.ModifiedBy=ModifiedBy;
	this.ScreenShotId=ScreenShotID;
	this.Applications=Applications;
	this.KeyMouseData=KeyAndMouseData;
	this.ChildScreenShots=ChildScreenShots;
	this.FileId=FileId;
}

public void setFileId(String FileId){
	this.FileId=FileId;
}

public String getFileId(){
	return this.FileId;
}

/**
 * Exposes ChildScreenShots under the name QuickScreenShotJson, so tools that map JavaBeans
 * properties by accessor name see QuickScreenShotJson, not ChildScreenShots.
 */
public List<QuickScreenShot> getQuickScreenShotJson() {
	return ChildScreenShots;
}
public void setQuickScreenShotJson(List<QuickScreenShot> QuickScreenShotJson) {
	this.ChildScreenShots = QuickScreenShotJson;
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
 * This pair is named IPAddress while the field is IpAddress; likewise getContaineName and
 * setContaineName reach ContainerName.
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
public String getIsOffline() {
	return IsOffline;
}


public void setIsOffline(String IsOffline) {
	this.IsOffline = IsOffline;
}
public String getTrackLinkedID() {
	return TrackLinkedId;
}


public void setTrackLinkedID(String TrackLinkedID) {
	this.TrackLinkedId = TrackLinkedID;
}
/**
 * setActtivity and getActtivity are the only accessors for Activity, so name-based mappers see the
 * property as Acttivity.
 */
public void setActtivity(int Acttivity) {
	this.Activity = Acttivity;
}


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


public List<ApplicationJSON> getApplications() {
	return Applications;
}

public void setApplications(List<ApplicationJSON> Applications) {
	this.Applications = Applications;
}
public List<KeyWordAndMouseXML> getKeyAndMouseData() {
	return KeyMouseData;
}

public void setKeyAndMouseData(List<KeyWordAndMouseXML> KeyAndMouseData) {
	this.KeyMouseData = KeyAndMouseData;
}

/**
 * RecordingId, VideoPath and RecordingTitle are set only by the recording constructor or these
 * setters; both screenshot constructors leave them null.
 */
public String  getRecordingId() {
	return RecordingId;
}


public void setRecordingId(String RecordingId ) {
	this.RecordingId = RecordingId;
}

public String getVideoPath() {
	return VideoPath;
}

public void setVideoPath(String VideoPath) {
	this.VideoPath = VideoPath;
}

public String getRecordingTitle() {
	return RecordingTitle;
}

public void setRecordingTitle(String RecordingTitle) {
	this.RecordingTitle = RecordingTitle;
}

}
