/*
 * Backs the JavaFX screen for adding or updating an RFID device. initialize fills the form from an
 * optional RFIDEnitity and localizes the labels. It then fetches the company's location list and
 * builds a location tree; picking a node in that tree fills the sub-location field and
 * selectedLocation. SaveButtonAction copies the fields into shared statics, runs validateFiellds,
 * turns the chosen location name into an ID with selectedLoaction, and posts JSON to the
 * SaveDevices endpoint. Results and errors are shown with CallTheCustomPopUp, which overlays an
 * outer AnchorPane. On success, ActionOnCancelButton swaps the screen back to the asset main view.
 */
package QuareVia;

import TalriTra.AssetMainScreenController;
import TalriTra.RFIDEnitity;

import Database.DatabaseOffline;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import Utility.UtilityClass;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Font;

public class AddController implements Initializable {

	@FXML
	private TreeView<String> treeView;
	@FXML
	Label InSeconds, TopRfidDevices, deviceName, deviceIp, portNumber, readPower, apiUrl, auditInterval, subLocation,
			defaultRun,location, macAddress, defaultMacAddress, labelAntena;
	@FXML
	TextField deviceNameText, deviceIpText, portNumberText, readPowerText, apiUrlText, auditIntervalText,subLocationText,locationText, macAddressText;
	@FXML
	RadioButton defaultRunAudit, defaultRunInOut;
	@FXML
	CheckBox checkforSetDefaultMacAddress;
	@FXML
	Button saveButton, updateButton, cancelButton;
	@FXML
	ScrollPane scrollPane;
	@FXML
	private TreeView<String> treeViewscroll;

	@FXML
	AnchorPane addDeviceScreen;
	/**
	 * Set on both run-mode radio buttons in initialize, so selecting one clears the other.
	 */
	ToggleGroup toggleGroup = new ToggleGroup();
	LoginFx logf=new LoginFx();
	LoginController login = new LoginController();
	RFIDList rfidList;
	/**
	 * Filled from Devicelist in initialize and sent as DeviceID on update; after a successful save
	 * it is overwritten with the success message text.
	 */
	public static String deviceId;
	/**
	 * Sent as APIURL in both payloads and shown read-only when no device is being edited.
	 */
	String API_Url = UtilityClass.AssetURL + "rfid";
	String result,selectedLocation,resultLocation;
	/**
	 * Written only by selectedLoaction on a name match; otherwise it keeps its previous value,
	 * null at first, which is what gets sent as LocationID.
	 */
	Integer Location_ID;
	/**
	 * Location list from the server; stays null when the response is null, 2 characters or
	 * shorter, or fails to parse.
	 */
	JSONArray jsonTable,jsonLocation;
	ArrayList<LocationModal>Childloc=new ArrayList<LocationModal>();
	ArrayList<LocationModal>loc=new ArrayList<LocationModal>();
	LocationModal l;
	int CompanyID;
	HashMap<String, String> map = new HashMap<String, String>();
	String key, value;
	/**
	 * Overwritten from the text fields on each save before validateFiellds reads readPower1 and
	 * auditInterval1.
	 */
	public static String auditInterval1, portNumber1, macAddress1;
	String readPower1;
	/**
	 * Set to true after the first save or update gets past the response checks; nothing here
	 * resets it.
	 */
	static boolean conn;
	RFIDEnitity Devicelist;
	String command = "";
	String results;
	/**
	 * Maps COMPANY_LOCATION_ID to its tree item; it is never cleared, so each rebuild replaces
	 * entries with the same ID.
	 */
	private Map<Integer, TreeItem<String>> locationMap = new HashMap<>();
	
	public AddController(RFIDEnitity Devicelist, String Command) {

		this.Devicelist = Devicelist;
		this.command = Command;
	}

	public AddController(String Command) {
		this.command = Command;
	}

	/**
	 * Replaces the children of addDeviceScreen with the loaded main asset screen and clears the
	 * AddScreenShow flag; also called after a successful save or update.
	 */
	public void ActionOnCancelButton() throws IOException {
		
		Node node=FXMLLoader.load(getClass().getResource("/TalriTra/AssetMainScreen.fxml"));
		addDeviceScreen.getChildren().setAll(node);
		AssetMainScreenController.AddScreenShow=false;
		
	}

	/**
	 * Scans jsonLocation in order for a LOCATION_NAME equal to selectedLocation (case-sensitive),
	 * stores that row's COMPANY_LOCATION_ID in Location_ID and returns true on the first match.
	 * Example: rows [{"HQ", 5}] with selectedLocation "HQ" give Location_ID 5 and true. A null or
	 * empty list returns false and leaves Location_ID unchanged.
	 */
	public boolean selectedLoaction() {
		boolean result=false;
		for (int i = 0; jsonLocation != null && i < jsonLocation.length(); i++) {
		    try {
		        
		        JSONObject jsonObject = jsonLocation.getJSONObject(i);
		        String locationName= jsonObject.getString("LOCATION_NAME");
		        
		        // The lazy fill from the device's loc_name or the sub-location field happens
		        // inside the loop, so it runs only when the list has at least one row.
		        if(selectedLocation==null)
		        {
		        	selectedLocation=Devicelist != null ? Devicelist.getLoc_name() : subLocationText.getText();
		        }

		        if (selectedLocation.equals(locationName)) {
		        	Location_ID=jsonObject.getInt("COMPANY_LOCATION_ID");
		            System.out.println("Company Location ID for " + selectedLocation + ": " + Location_ID);
		            result=true;
		            return result;
		        }
		     
		    } catch (JSONException e) {
		        // A malformed row is skipped and the scan goes on to the next one.
		        e.printStackTrace();
		    }
		}

		return result;
	}

	/**
	 * Builds the String tree in two passes. The first pass creates every item keyed by ID; the
	 * second attaches each item to its parent. Two passes are needed because a child may come
	 * before its parent in the array. Example: [{1,"HQ",parent null},{2,"Floor",parent 1}] gives
	 * Locations > HQ > Floor. If jsonLocation is null, the exception is caught and the previous
	 * root stays.
	 */
	public void getLocationData() {

		// Cells are reused, so empty cells must have their text and graphic cleared, or they show
		// stale names.
		treeViewscroll.setCellFactory(tv -> new TreeCell<String>() {
			@Override
			protected void updateItem(String item, boolean empty) {
				super.updateItem(item, empty);

				if (empty || item == null) {
					setText(null);
					setGraphic(null);
				} else {
					setText(item);
					setFont(new Font("Arial", 13));
				}
			}
		});
		try {
			TreeItem<String> rootItem = new TreeItem<>("Locations");

			// Build the TreeItems and store them in a map.
			for (int i = 0; i < jsonLocation.length(); i++) {
				JSONObject jsonObject = jsonLocation.getJSONObject(i);
				int companyId = jsonObject.getInt("COMPANY_LOCATION_ID");
				String locationName = jsonObject.getString("LOCATION_NAME");
				TreeItem<String> currentItem = new TreeItem<>(locationName);
				locationMap.put(companyId, currentItem);
			}

			// Attach each item to its parent.
			for (int i = 0; i < jsonLocation.length(); i++) {
				JSONObject jsonObject = jsonLocation.getJSONObject(i);
				int companyId = jsonObject.getInt("COMPANY_LOCATION_ID");
				// A null PARENT_LOCATION_ID becomes -1, which puts the row directly under the
				// "Locations" root.
				int parentId = jsonObject.isNull("PARENT_LOCATION_ID") ? -1
						: jsonObject.getInt("PARENT_LOCATION_ID");
				TreeItem<String> currentItem = locationMap.get(companyId);

				TreeItem<String> parentItem;
				if (parentId == -1) {
					parentItem = rootItem; // Use the root item for top-level items.
				} else {
					parentItem = locationMap.get(parentId);
				}

				// A row whose parent ID is not in the list is left out of the tree rather than
				// moved to the root.
				if (parentItem != null) {
					parentItem.getChildren().add(currentItem);
				}
			}

			treeViewscroll.setRoot(rootItem);
			rootItem.setExpanded(true);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Returns null for null input, for strings of length 2 or less such as "[]", and for text that
	 * fails to parse, so every caller must accept a null array.
	 */
	public static JSONArray getJsonArrayFromString(String jsonString) {
		JSONArray jsonObj = null;
		try {
			if (jsonString != null && jsonString.length() > 2) { // If empty response then length will be minimum 2
				jsonObj = new JSONArray(jsonString);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonObj;
	}
	/**
	 * Synthetic root with ID 0, so findParent treats a parent ID of 0 as top level.
	 */
	private TreeItem<LocationModal> createRootItem() {
		return new TreeItem<>(new LocationModal(0, 0, "Location"));
	}
	/**
	 * Rows with a null PARENT_LOCATION_ID go under the root; others go under the first item
	 * findParent returns. A child whose parent is not yet in the tree is dropped, so list order
	 * matters.
	 */
	private void populateTreeView(TreeItem<LocationModal> rootItem, List<LocationModal> locations) {
		for (LocationModal l : locations) {
			TreeItem<LocationModal> locationItem = new TreeItem<>(l);

			if (l.getPARENT_LOCATION_ID() == null) {
				rootItem.getChildren().add(locationItem);
			} else {
				TreeItem<LocationModal> parentItem = findParent(rootItem, l.getPARENT_LOCATION_ID());
				if (parentItem != null) {
					parentItem.getChildren().add(locationItem);
				}
			}
		}
		
		for (LocationModal l : locations) {
			TreeItem<LocationModal> locationItem = new TreeItem<>(l);

			if (l.getPARENT_LOCATION_ID() == null) {
				rootItem.getChildren().add(locationItem);
			} else {
				TreeItem<LocationModal> parentItem = findParent(rootItem, l.getPARENT_LOCATION_ID());
				if (parentItem != null) {
					parentItem.getChildren().add(locationItem);
				}
			}
		}
	}
	
	/**
	 * Posts {"Company_Id": id} to GetLocationList, parses the reply into jsonLocation and rebuilds
	 * the tree. Any failure is printed, and jsonLocation may then be null.
	 */
	public void getCompanyLocation(int CompanyID) {

		try {

			URI uri = new URI(UtilityClass.AssetURL + "GetLocationList");
			URL geturl = uri.toURL();
			JSONObject object = new JSONObject();
			object.put("Company_Id", CompanyID);

			System.err.println("token" + logf.token);
			resultLocation = UtilityClass.postRFID(object, geturl);
			jsonLocation=getJsonArrayFromString(resultLocation);
			getLocationData();
			

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Depth-first, pre-order search that checks the root itself first and returns the first item
	 * whose COMPANY_LOCATION_ID equals parentId, or null if there is none.
	 */
	private TreeItem<LocationModal> findParent(TreeItem<LocationModal> root, long parentId) {
		if (root.getValue().getCOMPANY_LOCATION_ID() == parentId) {
			return root;
		}

		for (TreeItem<LocationModal> child : root.getChildren()) {
			TreeItem<LocationModal> found = findParent(child, parentId);
			if (found != null) {
				return found;
			}
		}

		return null;
	}

	/**
	 * Runs checks in a fixed order and stops at the first failure, showing its localized popup and
	 * returning false. readPower1 and auditInterval1 must already be set, as SaveButtonAction
	 * does, or the pattern checks throw. Example: read power "3200" passes the length and digit
	 * checks but fails the 20–3150 range; "12345" fails earlier on length with the same message.
	 */
	public boolean validateFiellds() {
		StringBuilder errorMessage = new StringBuilder();

		// Verify that Device Name is not empty, abort if it is
		if (deviceNameText.getText().trim().length() == 0) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("DeviceNameRequired"));
			return false; // Validation failed, abort
		} else if(deviceIpText.getText().length()>15)  {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("VaildIP"));
			return false;
		}
		else if(deviceIpText.getText().length()==0) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("DeviceIPRequired"));
			return false;
		}
		else if(deviceNameText.getText().length()>30) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("DeviceNameLength"));
			return false;
		}
		
		// Verify that Port Number is not empty, abort if it is
		if (portNumberText.getText().trim().length() == 0) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("PortNumberRequired"));
			return false; // Validation failed, abort
		}

		// Verify that Read Power is not empty, abort if it is
		else if (readPowerText.getText().trim().length() == 0) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("ReadPowerRequired"));
			return false; // Validation failed, abort
		}
		else if (readPowerText.getText().trim().length() >=5) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("ReadPowermustbeinLimit"));
			return false; // Validation failed, abort
		}
		// Verify that Audit Interval is not empty, abort if it is
		else if (auditIntervalText.getText().trim().length() == 0) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("AuditIntervalRequired"));
			return false; // Validation failed, abort
		}
		else if (auditIntervalText.getText().trim().length() >=5) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("AuditIntervalRange"));
			return false; // Validation failed, abort
		}
		// Verify that MAC Address is not empty, abort if it is
		else if (macAddressText.getText().trim().length() == 0) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("MACAddressRequired"));
			return false; // Validation failed, abort
		}
		else if (portNumberText.getText().trim().length() >=5) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("PortNumberRange"));
			return false; // Validation failed, abort
		}
		else if (!readPower1.matches("[0-9]+")) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("ReadPowermustbenumber"));
			return false;
		} 
		else if (!(Integer.parseInt(readPower1) >= 20 && Integer.parseInt(readPower1) <= 3150)) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("ReadPowermustbeinLimit"));
			return false;
		}
		else if (!auditInterval1.matches("[0-9]+")) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("AuditIntervalmustbenumber"));
			return false;
		}
		else if (subLocationText.getText().length()<=0) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("SubLocationRequired"));
			return false;
		}

		// One run mode must be chosen, because SaveButtonAction maps the choice to ConfigureFor.
		if ((!defaultRunAudit.isSelected() && !defaultRunInOut.isSelected())) {
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("DefaultRunAuditorManageCheckIn/Outisrequired"));
			return false;
		}
		if(readPowerText.getText().trim().length()>4)
		{
			CallTheCustomPopUp(UtilityClass.getLocalizationFilter("ReadPowermustbeinLimit"));
			return false;
		}
		return true;
	}

	/**
	 * Copies the form into locals and statics, sets the run-mode flags on UtilityClass, validates,
	 * builds an update or new-device payload depending on command, posts it, and reports the
	 * result. The run-mode flags change even when validation then fails.
	 */
	public void SaveButtonAction() throws IOException, URISyntaxException {

		try {
				String deviceName, deviceIp, portNumber, subLocation;
				deviceName = deviceNameText.getText();
				deviceIp = deviceIpText.getText();
				portNumber = portNumberText.getText();
				apiUrlText.getText();
				readPower1 = readPowerText.getText();
				subLocation=subLocationText.getText();
				auditInterval1 = auditIntervalText.getText();
				portNumber1 = portNumberText.getText();
				macAddress1 = macAddressText.getText().trim();
							
				String macAdder = macAddressText.getText().trim();
				String email=null;
				String configureFor;
				String locationId = "";
				String userMac;
				// Sent as the number 1 on update, while the new-device payload sends the string
				// "1".
				int hardwaredevicelId=1;
				macAddressText.setEditable(true);
				JSONObject json = new JSONObject();
				URI uri = new URI(UtilityClass.AssetURL + "SaveDevices");
				URL url = uri.toURL();
				// Without a logged-in user ID, the email comes from the offline store instead of
				// the login.
				if (login.getLogin().getUserId()==null) {
	           	  email = DatabaseOffline.UserEmailOffline;
	             }
	             else
	             {
	           	  email = login.getLogin().getEmail();
	             }
 
				// "1" tells the server to use the MAC address in the field, "0" not to.
				if (checkforSetDefaultMacAddress.isSelected()) {

					userMac = "1";
				} else {

					userMac = "0";
				}

				// Audit maps to "1" and check-in/out to "2". With neither selected it falls back
				// to "2" with both flags off, though validation rejects that case anyway.
				if (defaultRunAudit.isSelected()) {
		            
		            configureFor = "1";
		            UtilityClass.enableAudit=true;
		            UtilityClass.enableCheckINOUT=false;
		        } else if (defaultRunInOut.isSelected()){
		        	configureFor = "2";
		        	UtilityClass.enableCheckINOUT=true;
		        	UtilityClass.enableAudit=false;
		        }
		        else {
		            configureFor = "2";
		            UtilityClass.enableCheckINOUT=false;
		        	UtilityClass.enableAudit=false;
		        }

				Boolean validate=validateFiellds();
				if (validate) {
					results = null;
					System.out.println("Comamnd is "+command);

					// Matched case-insensitively here, while initialize uses an exact match to
					// choose which button to show.
					if (command.equalsIgnoreCase("update")) {
						System.out.println("in If--------------------");
						try {
							
							json.put("DeviceName", deviceName);
							json.put("DeviceIP", deviceIp);
							json.put("PortNumber", portNumber);
							json.put("APIURL",API_Url);
							json.put("ReadPower", readPower1);
							json.put("sublocation", subLocation);
							json.put("AuditInterval", auditInterval1);
							json.put("macaddress", macAdder);
							json.put("email",email);
							json.put("usemacaddress", userMac);
							json.put("DeviceID", deviceId);
							json.put("hardware_device_id",hardwaredevicelId);	
								
							
							// When the name lookup fails and the trimmed sub-location is blank, it
							// returns without posting or showing a popup; a spaces-only
							// sub-location reaches this path. When the lookup fails but the text
							// is not blank, no LocationID key is added.
							if(selectedLoaction()) {
								json.put("LocationID", Location_ID);
							}
							else if(subLocationText.getText().trim().equals(""))
							{
								json.put("LocationID", Location_ID);
								return;
							}
							json.put("ConfigureFor", configureFor);
							
							
							System.out.println("Final Json is " + json);

							// Any parse, I/O or JSON error leaves results null, which leads to the
							// Warning popup below.
							JSONObject jsonResponse = new JSONObject((UtilityClass.postRFID(json, url)));

							 results = String.valueOf(jsonResponse);
							
						} catch (JSONException | IOException ex) {
						
							ex.printStackTrace();
						} catch (org.json.JSONException ex) {				
							ex.printStackTrace();
						}
					} else {
						// A new device is saved with DeviceID "0"
					
						try {
							
							json.put("DeviceIP", deviceIp);
							json.put("PortNumber", portNumber);
							json.put("APIURL", API_Url);
							json.put("DeviceName", deviceName);
							json.put("ReadPower", readPower1);
							json.put("AuditInterval", auditInterval1);
							json.put("sublocation", subLocation);
							json.put("email",email);
							json.put("usemacaddress", userMac);
							json.put("macaddress", macAdder);
							// DeviceID "0" marks a new device on the server.
							json.put("DeviceID", "0");
							json.put("hardware_device_id","1");
							
							
							// Both branches put the same value, so a failed lookup sends whatever
							// Location_ID held before.
							if (selectedLoaction()) {
								json.put("LocationID", Location_ID);
							} 
							else {
								json.put("LocationID", Location_ID);
							}

							json.put("ConfigureFor", configureFor);
							System.out.println("save json  "+json);
							
							JSONObject jsonResponse = new JSONObject((UtilityClass.postRFID(json, url)));

							 results = String.valueOf(jsonResponse);
			

						} catch (JSONException | IOException | org.json.JSONException ex) {
							ex.printStackTrace();
						}
					}
					
					if (results == null) {
						CallTheCustomPopUp(UtilityClass.getLocalizationFilter("Warning"));
						return;
					}
					// The check is a plain substring test on the whole response text, so "-2"
					// anywhere in it shows DuplicateDevice and skips the success steps.
					if (results.contains("-2")) {
						System.err.println("Duplicate");
			    	String Msg=UtilityClass.getLocalizationFilter("DuplicateDevice");
			    	 CallTheCustomPopUp(Msg);
						return;
					}
					// Any command other than "save" falls to the update message; for example, a
					// command "add" posts the new-device payload but shows
					// DeviceSuccessfullyUpdated.
					if(command.equalsIgnoreCase("save"))
				      {
						 String Msg=UtilityClass.getLocalizationFilter("DeviceSuccessfullySave");
					    	 CallTheCustomPopUp(Msg);
					    	deviceId=Msg;
					    	// Parses results a second time to read DeviceID; optString gives an
					    	// empty string when the key is missing.
					    	UtilityClass.deviceId = new org.json.JSONObject(results).optString("DeviceID"); // the scans of check-in and audit name the saved device
					    	// The popup sits on the outer AnchorPane, so it stays visible after
					    	// this replaces the screen content.
					    	ActionOnCancelButton();	
				      }
					else
					{
						
						String Msg=UtilityClass.getLocalizationFilter("DeviceSuccessfullyUpdated");
				    	 CallTheCustomPopUp(Msg);
				    	 ActionOnCancelButton();	
					
					}
					if (!conn) {
						conn = true;
				
					}
				}
			} catch (MalformedURLException ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Copies oldNode's subtree into newNode, keeping nodes whose lowercased value contains query
	 * and any ancestor of such a node; query must already be lowercase.
	 */
	private void filterNodes(TreeItem<String> oldNode, TreeItem<String> newNode, String query) {
		for (TreeItem<String> child : oldNode.getChildren()) {
			TreeItem<String> newChild = new TreeItem<>(child.getValue());
			filterNodes(child, newChild, query);
			if (child.getValue().toLowerCase().contains(query)) {
				newNode.getChildren().add(newChild);
			} else if (!newChild.getChildren().isEmpty()) {
				newNode.getChildren().add(newChild);
			}
		}
	}
	
	/**
	 * Rebuilds the full tree from jsonLocation on every call, then copies only the matching
	 * branches under a new "Root". Example: "floor" against Locations > HQ > Floor 1 gives Root >
	 * HQ > Floor 1. The original root's own name is not tested.
	 */
	private void filterTree(String searchText) {
		if (searchText == null || searchText.isEmpty()) {
			// If the search text is empty, show the original tree
			getLocationData();
			treeViewscroll.getRoot().setExpanded(true);
		} else {
			getLocationData();
			TreeItem<String> filteredRoot = new TreeItem<>("Root");
			filterTreeItem(treeViewscroll.getRoot(), filteredRoot, searchText.toLowerCase());
			treeViewscroll.setRoot(filteredRoot);
			filteredRoot.setExpanded(true);
		}
	}

	/**
	 * Filters children first, so a parent that does not match is still kept when any descendant
	 * matches. A matching node keeps only the descendants that survived filtering.
	 */
	private void filterTreeItem(TreeItem<String> originalItem, TreeItem<String> filteredItem, String searchText) {
		for (TreeItem<String> child : originalItem.getChildren()) {
			TreeItem<String> filteredChild = new TreeItem<>(child.getValue());
			filterTreeItem(child, filteredChild, searchText);

			if (child.getValue().toLowerCase().contains(searchText) || !filteredChild.getChildren().isEmpty()) {
				filteredItem.getChildren().add(filteredChild);
			}
		}
	}
	
	/**
	 * Keeps the field and selectedLocation together, so selectedLoaction looks up the same name
	 * the user sees.
	 */
	private void updateTextFields(LocationModal location) {
		// Update the TextField based on the selected item in the TreeView
		subLocationText.setText(location.getLOCATION_NAME());
		selectedLocation= location.getLOCATION_NAME();
	}
	/**
	 * Formats each byte as two uppercase hex digits joined by '-'. Negative bytes format as
	 * unsigned, so byte -85 becomes "AB". Windows reads the interface bound to the local host
	 * address; Mac and Unix walk all interfaces, and the last one with a hardware address wins.
	 * Returns null when no OS branch applies or nothing is found.
	 */
	public String  getMacAdderss()
	{
		String MACAdderss=null;
		
		if(UtilityClass.isWindows())
		{
			 	try {
	                 InetAddress ip = InetAddress.getLocalHost();
	                
	                 NetworkInterface network = NetworkInterface.getByInetAddress(ip);
	                 byte[] mac = network.getHardwareAddress();
	                 StringBuilder sb = new StringBuilder();
	                 
	                 for (int i = 0; i < mac.length; i++) {
	                     sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
	                 }
	                 
	                 MACAdderss= sb.toString();
	                 System.out.println("MAC Address for isWindows "+MACAdderss);
	             }
			 	 catch (UnknownHostException | SocketException e) { }
		}
		if(UtilityClass.isMac())
		{
			try {
			    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			    // Each interface with a hardware address overwrites the previous result, so only
			    // the last one in enumeration order is returned.
			    while (networkInterfaces.hasMoreElements()) {
			        NetworkInterface networkInterface = networkInterfaces.nextElement();
			        byte[] mac = networkInterface.getHardwareAddress();
			        if (mac != null) {
			            StringBuilder sb = new StringBuilder();
			            for (int i = 0; i < mac.length; i++) {
			                sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
			            }
			            MACAdderss= sb.toString();
			            System.out.println("MAC Address for isMac "+MACAdderss);
			        }
			    }
			} catch (SocketException e) {
			    e.printStackTrace();
			}

		}
		if (UtilityClass.isUnix()) {
			try {
			    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			    for (NetworkInterface networkInterface : Collections.list(networkInterfaces)) {
			        byte[] mac = networkInterface.getHardwareAddress();
			        if (mac != null) {
			            StringBuilder sb = new StringBuilder();
			            for (int i = 0; i < mac.length; i++) {
			                sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
			            }
			            MACAdderss= sb.toString();
			            System.out.println("MAC Address for Linux "+MACAdderss);
			        }
			    }
			} catch (SocketException e) {
			    e.printStackTrace();
			}
        }
		return MACAdderss;
	}
	/**
	 * Empty text clears the tree selection and the sub-location field; otherwise the tree is
	 * searched from its root.
	 */
	private void searchInTreeView(String searchText) {
		if (searchText == null || searchText.isEmpty()) {
	        // If the search text is empty or null, clear the previous selection and text field
	    	treeViewscroll.getSelectionModel().clearSelection();
	    	subLocationText.clear();
	    	
	    } 
		else {
	        // Search and select the item if the search text is not empty
	    	searchTreeItem(treeViewscroll.getRoot(), searchText);
	    }
	}

	/**
	 * Matching is case-insensitive on both sides. A matching node is selected and its own children
	 * are skipped, but its siblings are still searched. Each select fires the selection listener,
	 * so the last match reached ends up selected and in the field.
	 */
	private void searchTreeItem(TreeItem<String> item, String searchText) {
	    // Check if the current item's value contains the search text
	    if (item.getValue().toLowerCase().contains(searchText.toLowerCase())) {
	    	treeViewscroll.getSelectionModel().select(item);
	        return;
	    }

	    // Recursively search in the children of the current item
	    for (TreeItem<String> child : item.getChildren()) {
	        searchTreeItem(child, searchText);
	    }
	}

	/**
	 * Sets every label and button from its localization key, so the texts follow UtilityClass's
	 * current locale each time this runs.
	 */
	public void LanguageChange() {

		TopRfidDevices.setText(UtilityClass.getLocalizationFilter("RFIDDevicesTop"));
		deviceName.setText(UtilityClass.getLocalizationFilter("deviceName"));
		deviceIp.setText(UtilityClass.getLocalizationFilter("deviceIp"));
		portNumber.setText(UtilityClass.getLocalizationFilter("portNumber"));
		readPower.setText(UtilityClass.getLocalizationFilter("readPower"));
		apiUrl.setText(UtilityClass.getLocalizationFilter("apiUrl"));
		auditInterval.setText(UtilityClass.getLocalizationFilter("auditInterval"));
		subLocation.setText(UtilityClass.getLocalizationFilter("subLocation"));
		defaultRun.setText(UtilityClass.getLocalizationFilter("defaultRun"));
		location.setText(UtilityClass.getLocalizationFilter("location"));
		macAddress.setText(UtilityClass.getLocalizationFilter("macAddress"));
		defaultMacAddress.setText(UtilityClass.getLocalizationFilter("defaultMacAddress"));
		defaultRunAudit.setText(UtilityClass.getLocalizationFilter("defaultRunAudit"));
		InSeconds.setText(UtilityClass.getLocalizationFilter("InSeconds"));
		checkforSetDefaultMacAddress.setText(UtilityClass.getLocalizationFilter("checkforSetDefaultMacAddress"));
		cancelButton.setText(UtilityClass.getLocalizationFilter("Cancel"));
		updateButton.setText(UtilityClass.getLocalizationFilter("update"));
		saveButton.setText(UtilityClass.getLocalizationFilter("Save"));
		defaultRunInOut.setText(UtilityClass.getLocalizationFilter("defaultRunInOut"));
		labelAntena.setText(UtilityClass.getLocalizationFilter("labelAntena"));

	}

	/**
	 * Builds an overlay: a 1042×750 label at 0.2 opacity dims the screen behind a white 368×208
	 * box at (286,269) holding a header bar, logo, close cross, wrapped message and OK button. It
	 * does not block; the caller keeps running, and repeated calls stack overlays.
	 */
	public void CallTheCustomPopUp(String Messege) {
		String msg = Messege;
		Label label=new Label();
		Label labelForMsg = new Label(msg);
		Label labelForHeader = new Label();
		AnchorPane AnchorPaneForPopUp = new AnchorPane();
		Button ok = new Button();
		// Image
		ImageView imageForTalygen = new ImageView();
		Image imageminus = new Image("/image/logo1.png");
		imageForTalygen.setImage(imageminus);
		
		ImageView imageViewCross=new ImageView();
		Image imageCross=new Image("/image/cross.png");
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
		// Button
		ok.setMinWidth(93);
		ok.setMinHeight(30);
		ok.setLayoutX(140);
		ok.setLayoutY(162);
		ok.setText(UtilityClass.getLocalizationFilter("OK"));
		ok.setStyle(
				"-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

		// Label
		labelForMsg.setPrefWidth(244);
		labelForMsg.setPrefHeight(71);
		labelForMsg.setLayoutX(95);
		labelForMsg.setLayoutY(67);
		// The message uses 10pt bold on Mac and Windows and 8pt elsewhere.
		if(UtilityClass.isMac() || UtilityClass.isWindows())
		{
			labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
			
		}
		else
		{
			labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 8pt \"Arial\";");
		}
				
		labelForMsg.setWrapText(true);

		labelForHeader.setStyle(" -fx-background-color:  #333333;");
		labelForHeader.setPrefHeight(39);
		labelForHeader.setPrefWidth(371);

		AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg,imageViewCross, imageForTalygen);

	    AnchorPane anchorPaneOfPopUp = new AnchorPane();
	    anchorPaneOfPopUp.getChildren().addAll(label,AnchorPaneForPopUp);
		label.setPrefWidth(1042);
		label.setPrefHeight(750);
		AnchorPaneForPopUp.setPrefWidth(368);
		AnchorPaneForPopUp.setPrefHeight(208);
		AnchorPaneForPopUp.setLayoutX(286);
		AnchorPaneForPopUp.setLayoutY(269);
		AnchorPaneForPopUp.requestFocus();
		AnchorPaneForPopUp.setFocusTraversable(true);
		AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
		label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");
		
		// Event On CLose Button
		AnchorPane outerAnchorPane = AddController.findOuterAnchorPane(addDeviceScreen);
		EventHandler<ActionEvent> eventonOK = (e) ->  outerAnchorPane.getChildren().remove(anchorPaneOfPopUp);
		imageViewCross.setOnMouseClicked(event ->outerAnchorPane.getChildren().remove(anchorPaneOfPopUp)  );
		ok.setOnAction(eventonOK);
		outerAnchorPane.getChildren().add(anchorPaneOfPopUp);

	}
	/**
	 * True only for a node with no parent, that is, the root of the scene graph.
	 */
	private static boolean isOutermostAnchorPane(Parent parent) {
		   
	    if (parent.getParent() == null) {
	        return true; // The topmost parent has no parent
	    }
	  
	    return false; // Not the outermost AnchorPane
	}

	/**
	 * Starts three levels above the node, so the node must have at least three ancestors. It then
	 * walks up and returns the topmost parent only if that parent is an AnchorPane; otherwise it
	 * returns null.
	 */
	public static AnchorPane findOuterAnchorPane(Node node) {
	    Parent parent = node.getParent().getParent().getParent();
	    while (parent != null) {
	        if (parent instanceof AnchorPane && isOutermostAnchorPane(parent)) {
	            return (AnchorPane) parent;
	        }
	        parent = parent.getParent();
	    }
	    return null; // Reached the top without finding an AnchorPane
	}
	/**
	 * Order matters: the form is filled and the mode checkbox ticked before the listeners are
	 * added, so those preset values do not trigger the MAC lookup or the tree filter. The location
	 * list is fetched, which already builds the tree, and then getLocationData rebuilds it once
	 * more from the same data.
	 */
	@Override
	public void initialize(URL url, ResourceBundle rb) {
		
		deviceName.setFont(Font.font("Arial", 14));
		deviceIp.setFont(Font.font("Arial", 14));
		portNumber.setFont(Font.font("Arial", 14));
		readPower.setFont(Font.font("Arial", 14));
		apiUrl.setFont(Font.font("Arial", 14));
		auditInterval.setFont(Font.font("Arial", 14));
		subLocation.setFont(Font.font("Arial", 14));
		location.setFont(Font.font("Arial", 14));
		macAddress.setFont(Font.font("Arial", 14));
		defaultMacAddress.setFont(Font.font("Arial", 12));
		defaultRunAudit.setFont(Font.font("Arial", 14));
		InSeconds.setFont(Font.font("Arial", 12));
		defaultRunInOut.setFont(Font.font("Arial", 14));
		checkforSetDefaultMacAddress.setFont(Font.font("Arial", 14));
		deviceNameText.setFont(Font.font("Arial", 13));
		deviceIpText.setFont(Font.font("Arial", 13));
		portNumberText.setFont(Font.font("Arial", 13));
		readPowerText.setFont(Font.font("Arial", 13));
		apiUrlText.setFont(Font.font("Arial", 13));
		auditIntervalText.setFont(Font.font("Arial", 13));
		subLocationText.setFont(Font.font("Arial", 13));
		macAddressText.setFont(Font.font("Arial", 13));
		// The antenna label uses a smaller font for every locale except English.
		if(UtilityClass.localeName.equalsIgnoreCase("English")) {
		labelAntena.setFont(Font.font("Arial", 13));
		}
		else {
			labelAntena.setFont(Font.font("Arial", 12));
		}
		
		if (Devicelist != null) {

			deviceId = Devicelist.getDeviceId();
			deviceNameText.setText(Devicelist.getDeviceName());
			deviceIpText.setText(Devicelist.getIPAdderss());
			portNumberText.setText(Devicelist.getPortNumber());
			readPowerText.setText(Devicelist.getReadPower());
			apiUrlText.setText(Devicelist.getAPI_Url());
			auditIntervalText.setText(Devicelist.getAuditInterval());
			subLocationText.setText(Devicelist.getSub_Location());
			// Only the exact text "Audit Management" selects audit; any other value selects
			// check-in/out.
			if(Devicelist.getConfigureFor().equals("Audit Management"))
			{
				defaultRunAudit.setSelected(true);
			}else
			{
				defaultRunInOut.setSelected(true);
			}
			
			macAddressText.setText(Devicelist.getMACAdderss());
			
			// Compared with the literal text "null", so the checkbox is ticked for any stored MAC
			// text except that word.
			if(!Devicelist.getMACAdderss().equals("null")) {
				checkforSetDefaultMacAddress.setSelected(true);	
			}
			apiUrlText.setText(Devicelist.getAPI_Url());
			
		} else {
			// A new device always uses the fixed API URL, and the field cannot be edited.
			apiUrlText.setEditable(false);
			apiUrlText.setText(API_Url);
		}
		
		// An exact, case-sensitive match, so "Update" would show the save button even though
		// SaveButtonAction would treat it as an update.
		if (command.equals("update")) {
			updateButton.setVisible(true);
			saveButton.setVisible(false);
		} else {
			updateButton.setVisible(false);
			saveButton.setVisible(true);
		}
		
		LanguageChange();
		defaultRunAudit.setToggleGroup(toggleGroup);
		defaultRunInOut.setToggleGroup(toggleGroup);
        // The offline company ID must be numeric text, or parseInt throws out of initialize.
        if (login.getLogin().getUserId()==null) {
            
            getCompanyLocation(Integer.parseInt(DatabaseOffline.CompanyIdOffline));
          } else {
          
            getCompanyLocation(Integer.parseInt(login.getLogin().getCompanyId()));
          }
       getLocationData();
       // Every edit of the location search text rebuilds and filters the tree.
       locationText.textProperty().addListener((observable, oldValue, newValue) -> {
  	
       filterTree(newValue);
 		locationText.setFont(Font.font("Arial", 13));
 		
	});	
      
        // Ticking fills the field with this machine's MAC address; unticking clears it.
        checkforSetDefaultMacAddress.selectedProperty().addListener(new ChangeListener<Boolean>() {

	    @Override
	    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {

	        if (newValue) {
	        	macAddressText.setText(getMacAdderss());
	        	
	        } else {
	        	macAddressText.setText("");
	        }
	    }
	});
        // A selection, including one in a filtered tree, sets both the sub-location field and
        // selectedLocation, which selectedLoaction later resolves to an ID.
        treeViewscroll.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
	    if (newValue != null) {
	        String selectedLocation1 = newValue.getValue();
	        subLocationText.setText(selectedLocation1);
	        selectedLocation= selectedLocation1;
	    }
	});
	}
}
