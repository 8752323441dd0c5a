/*
 * Carries the same fields, defaults and accessors as SubscriptionList, each value a String read
 * back exactly as set. It is a separate type, though: an instance of one cannot be passed where
 * the other is expected, and values must be copied field by field between them.
 */
package Entity;

public class SubscriptioneEntity {
	
	private String ActionName;
	private String ControlerName;
	private String DisplayName;
	private String ModuleHeaderName;
	private String ModuleId;
	private String ModuleMasterID;
	private String PrivilegeDesc;
	private String PrivilegeId;
	
	
	private String ImageUrl;
	/**
	 * Starts as the literal "RFID" while every other field starts null, so a freshly created
	 * entity already has a non-null RFID.
	 */
	private String RFID= "RFID";	
	
	
	public String getRFID() {
		return RFID;
	}
	public void setRFID(String rFID) {
		RFID = rFID;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	/**
	 * Stores the URL text as given; nothing here checks its format.
	 */
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getActionName() {
		return ActionName;
	}
	public void setActionName(String actionName) {
		ActionName = actionName;
	}
	public String getControlerName() {
		return ControlerName;
	}
	public void setControlerName(String controlerName) {
		ControlerName = controlerName;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	public String getModuleHeaderName() {
		return ModuleHeaderName;
	}
	public void setModuleHeaderName(String moduleHeaderName) {
		ModuleHeaderName = moduleHeaderName;
	}
	public String getModuleId() {
		return ModuleId;
	}
	public void setModuleId(String moduleId) {
		ModuleId = moduleId;
	}
	public String getModuleMasterID() {
		return ModuleMasterID;
	}
	public void setModuleMasterID(String moduleMasterID) {
		ModuleMasterID = moduleMasterID;
	}
	public String getPrivilegeDesc() {
		return PrivilegeDesc;
	}
	public void setPrivilegeDesc(String privilegeDesc) {
		PrivilegeDesc = privilegeDesc;
	}
	public String getPrivilegeId() {
		return PrivilegeId;
	}
	public void setPrivilegeId(String privilegeId) {
		PrivilegeId = privilegeId;
	}


	
}
