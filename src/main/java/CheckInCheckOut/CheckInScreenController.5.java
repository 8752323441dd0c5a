package CheckInCheckOut;

import Database.DatabaseOffline;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;
import LoginScreen.LoginController;

import TimerScreen.GetAllShiftBreakListingEntity;

import Utility.UtilityClass;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.shape.Line;
import javafx.scene.text.Font;

public class CheckInScreenController implements Initializable {

	@FXML
	Label dateTime, breakTimerText, stopTimerLabel, TodayActivity, Attendence, ManualTimeEntry, timerLabel;

	@FXML
	Button clockoutbutton, clockinbutton, backToclockin, breaklogo;

	@FXML
	AnchorPane AnchorStartEntry, ManualEntryAnchorPane, BreakScreenAnchorPane, anchorPaneForGraph, taskListingAnchorPane,
			AttendenceAnchorPane1;

	@FXML
	Line lineBlack;

	@FXML
	ComboBox breakComboBox;

	static LoginController login = new LoginController();
	DatabaseOffline databaseOffline = new DatabaseOffline();
	Font customFont = Font.loadFont(getClass().getResourceAsStream("/CheckInCheckOut/digital-7.ttf"), 75);
	Font customFontForBreak = Font.loadFont(getClass().getResourceAsStream("/CheckInCheckOut/digital-7.ttf"), 70);
	GetAllShiftBreakListingEntity allShiftBreakListingEntity;
	List<GetAllShiftBreakListingEntity> listofAllShiftBreakListingEntity = new ArrayList<GetAllShiftBreakListingEntity>();

	JSONObject resultJson = null;
	boolean isCheckInEnabled, enableForDesktop;
	String shift_name, shift_id, startTime, endTime, manual_entry_for_desktop, auto_entry_for_desktop;
	public static String checkInID;
	private Boolean restrictWithLocation;
	private String message;

	@SuppressWarnings("resource")
	public void clickonmanualtimeentry() {
		if (UtilityClass.network()) {
			try {

				AttendenceAnchorPane1.setVisible(false);
				BreakScreenAnchorPane.setVisible(false);
				AnchorStartEntry.setVisible(false);
				anchorPaneForGraph.setVisible(false);
				taskListingAnchorPane.setVisible(false);
				lineBlack.setVisible(false);
				Node node = (Node) FXMLLoader.load(
						getClass().getResource("/CheckInCheckOut/AddManualEntry.fxml"));
				ManualEntryAnchorPane.getChildren().setAll(node);
				ManualEntryAnchorPane.setVisible(true);
				System.out.println("Click on Manual Time Entry :::: ");
				ManualTimeEntry.setStyle("-fx-background-color: white; -fx-text-fill: black");
				Attendence.setStyle("-fx-background-color: black; -fx-text-fill: white");
				TodayActivity.setStyle("-fx-background-color: black; -fx-text-fill: white");
				if (breaklogo.isVisible()) {
					breaklogo.setVisible(false);
				}

			} catch (Exception e) {

			}
		} else {
			String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
			CallTheCustomPopUp(msg);
			
		}
	}

	public void checkCheckInEnbaleOrNot()  {
		try {

			String url = UtilityClass.UrlForCheckINOut + "GetCheckInOutSettings";
			JSONObject outerJson = UtilityClass.getJsonObjectWithToken(url);
			System.out.println("checkCheckInEnbaleOrNot :" + outerJson);

			if (outerJson != null && outerJson.has("result")) {
				String resultStr = outerJson.getString("result");
				JSONObject resultJson = new JSONObject(resultStr);

				JSONArray settingsArray = resultJson.getJSONArray("settings");
				JSONArray shiftArray = resultJson.getJSONArray("shift_data");

				if (settingsArray.length() > 0) {
					JSONObject settings = settingsArray.getJSONObject(0);
					isCheckInEnabled = settings.getBoolean("is_checkin_enable");
					enableForDesktop = settings.getBoolean("enable_for_desktop");
					manual_entry_for_desktop = settings.getString("manual_entry_for_desktop");
					auto_entry_for_desktop = settings.getString("auto_entry_for_desktop");
					

					System.out.println("is_checkin_enable = " + isCheckInEnabled);
					System.out.println("enable_for_desktop = " + enableForDesktop);
				}

				if (shiftArray.length() > 0) {
					JSONObject settings = shiftArray.getJSONObject(0);
					shift_name = settings.getString("shift_name");
					shift_id = settings.getString("shift_id");
					startTime = settings.getString("startTime");
					endTime = settings.getString("endTime");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	public void clickonclockinbutton()  {
		if (UtilityClass.network()) {
			try {
				System.out.println("Click on ClockIn Button :::::");
				if (isCheckInEnabled && enableForDesktop) {

					if (!auto_entry_for_desktop.equals("null")) {
						
						CheckUserLocation();  
						if(restrictWithLocation || !message.equals("IP not whitelisted for Desktop check-in.")){
							CheckBreakEnableOrNot();
							clockinbutton.setVisible(false);
							clockoutbutton.setVisible(true);

							String Type = "checkin";
							String Mode = "Auto";

							String ATTENDDATE = getDateAndTime();

							String Latitude = "";
							String Longitude = "";
							String TrackAgent = "Linux";
							String IpAddress = getIpAddress();

							// Manually formatted JSON object
							String innerJson = String.format(
									"{\"Type\":\"%s\",\"Mode\":\"%s\",\"ATTENDDATE\":\"%s\",\"Latitude\":\"%s\",\"Longitude\":\"%s\",\"TrackAgent\":\"%s\",\"IpAddress\":\"%s\"}", Type,
									Mode, ATTENDDATE, Latitude, Longitude, TrackAgent, IpAddress);

							// Escape inner quotes and wrap in quotes
							String escapedPayload = "\"" + innerJson.replace("\"", "\\\"") + "\"";

							// Create a new URI object and convert it to a URL
							URI uri = new URI(UtilityClass.UrlForCheckINOut + "CheckInOut");
							URL url = uri.toURL();
							HttpURLConnection conn = (HttpURLConnection) url.openConnection();
							conn.setRequestMethod("POST");
							conn.setRequestProperty("Content-Type", "application/json");

							if (login.getLogin().getUserId() == null) {
								conn.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
							} else {
								conn.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
							}
							

							conn.setDoOutput(true);

							try (OutputStream os = conn.getOutputStream()) {
								byte[] input = escapedPayload.getBytes("UTF-8");
								os.write(input, 0, input.length);
							}

							int responseCode = conn.getResponseCode();
							System.out.println("POST Response Code :: " + responseCode);

							InputStream is = (responseCode >= 200 && responseCode < 400) ? conn.getInputStream()
									: conn.getErrorStream();

							BufferedReader in = new BufferedReader(new InputStreamReader(is));
							String inputLine;
							StringBuilder response = new StringBuilder();

							while ((inputLine = in.readLine()) != null) {
								response.append(inputLine);
							}
							in.close();

							System.out.println("Response from server: " + response.toString());

							String jsonString = response.toString();
							JSONObject jSONObject = new JSONObject(jsonString);
							checkInID = jSONObject.getString("result");

							if (responseCode == 200 || responseCode == 201) {
								System.out.println("Check-in successful.");
								stopTimerLabel.setVisible(false);
								timerLabel.setVisible(true);
								timer_state = "START";
								timercount = 0;
								SchedularStart();									
								RepaintTrackEntryListing();
							} else {
								System.out.println("Check-in failed.");
							}

							conn.disconnect();
						
						
						}
						else {
							String msg = UtilityClass.getLocalizationFilter("IpIsNotWhiteList");
							 CallTheCustomPopUp(msg);
						}						
					}

					else {
						String msg = UtilityClass.getLocalizationFilter("AutoCheckInIsNotEnbaleforDesktop");
						CallTheCustomPopUp(msg);
						
					}

				} else {
					String msg = UtilityClass.getLocalizationFilter("CheckInIsNotEnbaleforDesktop");
					CallTheCustomPopUp(msg);
					
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
			CallTheCustomPopUp(msg);
			
		}
	}

	public void clickonclockoutbutton() {
		if (UtilityClass.network()) {
			try {
				if (isCheckInEnabled && enableForDesktop && !(auto_entry_for_desktop.equals("null"))) {
					
					
					
					CheckUserLocation();  
					if(restrictWithLocation || !message.equals("IP not whitelisted for Desktop check-in.")){
						System.out.println("Click on ClockOut Button ::::: ");

						clockinbutton.setVisible(true);
						clockoutbutton.setVisible(false);
						breaklogo.setVisible(false);

						String Type = "checkout";
						String Mode = "Auto";
						String ATTENDDATE = getDateAndTime();
						String Latitude = "";
						String Longitude = "";
						String TrackAgent = "Linux";
						String IpAddress = getIpAddress();

						// Manually formatted JSON object
						String innerJson = String.format(
								"{\"Type\":\"%s\",\"Mode\":\"%s\",\"ATTENDDATE\":\"%s\",\"Latitude\":\"%s\",\"Longitude\":\"%s\",\"TrackAgent\":\"%s\",\"IpAddress\":\"%s\"}", Type, Mode,
								ATTENDDATE, Latitude, Longitude, TrackAgent, IpAddress);

						// Escape inner quotes and wrap in quotes
						String escapedPayload = "\"" + innerJson.replace("\"", "\\\"") + "\"";

						
						URI uri = new URI(UtilityClass.UrlForCheckINOut + "CheckInOut");
						URL url = uri.toURL();
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Content-Type", "application/json");

						if (login.getLogin().getUserId() == null) {
							conn.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
						} else {
							conn.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
						}
						

						conn.setDoOutput(true);

						try (OutputStream os = conn.getOutputStream()) {
							byte[] input = escapedPayload.getBytes("UTF-8");
							os.write(input, 0, input.length);
						}

						int responseCode = conn.getResponseCode();
						System.out.println("POST Response Code :: " + responseCode);

						InputStream is = (responseCode >= 200 && responseCode < 400) ? conn.getInputStream()
								: conn.getErrorStream();

						BufferedReader in = new BufferedReader(new InputStreamReader(is));
						String inputLine;
						StringBuilder response = new StringBuilder();

						while ((inputLine = in.readLine()) != null) {
							response.append(inputLine);
						}
						in.close();

						System.out.println("Response from server: " + response.toString());

						String jsonString = response.toString();
						JSONObject jSONObject = new JSONObject(jsonString);
						checkInID = jSONObject.getString("result");

						if (responseCode == 200 || responseCode == 201) {
							System.out.println("Check-Out successful.");
							timer_state = "STOP";
							stopTimerLabel.setVisible(true);
							timerLabel.setVisible(false);
							timerTask.cancel();
							tm.cancel();
							timercount = 0;
							count = "0";
							timerLabel.setText("00:00:00");

							try {
								taskStatus(1);
							} catch (Exception ex) {
								ex.printStackTrace();
							}

							RepaintTrackEntryListing();
						} else {
							System.out.println("Check-in failed.");
						}

						conn.disconnect();
						SendAutoApproval(checkInID);
					
					
					}
					else {
						String msg = UtilityClass.getLocalizationFilter("IpIsNotWhiteList");
						 CallTheCustomPopUp(msg);
					}		

				} else {
					String msg = UtilityClass.getLocalizationFilter("CheckInIsNotEnbaleforDesktop");
					CallTheCustomPopUp(msg);
					
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			String msg = UtilityClass.getLocalizationFilter("NotWorkingInOffline");
			CallTheCustomPopUp(msg);
			
		}
	}

	public String getIpAddress() {
		try {
			InetAddress inetAddress = InetAddress.getLocalHost();
			return inetAddress.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getDateAndTime() {
		try {
			ZoneOffset offset = ZoneOffset.of("+05:30");
			OffsetDateTime dateTime = OffsetDateTime.now(offset);
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
			return dateTime.format(formatter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	// ----------- For Break Section ----------

	public void clickonbreakicon() {

		try {
			System.out.println("Click On Break Icon :::::: ");
			breaklogo.setVisible(false);
			AnchorStartEntry.setVisible(false);
			BreakScreenAnchorPane.setVisible(true);
			getBreakDetails();

		} catch (Exception e) {

		}
	}

	public void clickonbacktocheckinscreen() {

		try {
			System.out.println("Click on Back To CheckIn Screen button  :::::::");
			BreakScreenAnchorPane.setVisible(false);
			AnchorStartEntry.setVisible(true);
			if (!clockoutbutton.isVisible()) {
				clockoutbutton.setVisible(true);
			}
			breaklogo.setVisible(true);
		} catch (Exception e) {

		}
	}

	// ------- Timer Task Scheduling Methods ----------

	public static Timer tm;
	public static TimerTask timerTask;

	private static String count;
	public static String timer_state;
	public static long timercount = 0;
	public long elapsedseconds = 0;

	public static boolean isRegistered = false;

	@FXML
	public void SchedularStart() {
		System.err.println("into the schedular start method : ");
		tm = new Timer();

		timerTask = new TimerTask() {
			@Override
			public void run() {
				elapsedseconds += 1;
				if ("START".equals(timer_state) || "RESUME".equals(timer_state) || "IS_RUNNING".equals(timer_state)) {
					timercount += 1;
					TimerStart();
				}
			}
		};
		tm.scheduleAtFixedRate(timerTask, new Date(), 1000);
		isRegistered = true;
	}

	@FXML
	public void TimerStart() {
		if (timercount > 0) {

			if (timercount == 0 || timercount < 0) {
				System.out.println("Start.....");
			}
			count = getPauseTime(timercount * 1000);
			String[] timing = count.split(":");

			final String hh = timing[0];
			final String mm = timing[1];
			final String ss = timing[2];


			Platform.runLater(() -> {
				System.err.println("HH " + hh + " mm " + mm + " ss " + ss);

				timerLabel.setText(hh + ":" + mm + ":" + ss);
				timerLabel.setFont(customFont);
				System.err.println(hh + ":" + mm + ":" + ss);

			});
		}

	}

	// ---------- Work On BreakListing screen -----------

	public void getBreakDetails() throws JSONException, JSONException, IOException {
		try {

			AnchorStartEntry.setVisible(false);
			BreakScreenAnchorPane.setVisible(true);
			breakTimerText.setFont(customFontForBreak);
			breaklogo.setVisible(false);
			breakComboBox.getItems().clear();
			listofAllShiftBreakListingEntity.clear();
			breakComboBox.setValue("Select Break");
			backToclockin.setDisable(false);
			String responseString = null;
			JSONArray jSONArray = null;
			if (UtilityClass.network()) {
				databaseOffline.deleteOfflineBreakDetailsInOffline();
				databaseOffline.createTableForBreakDetailsDataInOffline();
				String urlString = UtilityClass.UrlForBreak + "GetAllShiftBreakListing";

				// Create a new URI object
				URI uri = new URI(urlString);

				// Convert URI to URL
				URL url = uri.toURL();

				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				con.setRequestMethod("GET");
				con.setRequestProperty("User-Agent", "Mozilla/5.0");

				if (login.getLogin().getUserId() == null) {
					con.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
				} else {
					con.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
				}

				
				int responseCode = con.getResponseCode();
				System.out.println("Response Code : " + responseCode);
				
				BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
				StringBuffer response = new StringBuffer();
				String inputLine;

				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
				in.close();

				responseString = response.toString();
				System.out.println(responseString);

				// Parse the JSON response
				JSONObject jsonResponse = new JSONObject(responseString);
				jSONArray = jsonResponse.getJSONArray("result");
				String JSONArrayforBreakDetailsOffline = jSONArray.toString();

				databaseOffline.insertForBreakDetailsInOffline(JSONArrayforBreakDetailsOffline);

			} else {
				databaseOffline.selectAllForBreakDetailsInOffline();
				jSONArray = DatabaseOffline.JSONArrayforBreakDetailsData;
			}

			for (int i = 0; i < jSONArray.length(); i++) {
				JSONObject jsono = jSONArray.getJSONObject(i);
				allShiftBreakListingEntity = new GetAllShiftBreakListingEntity();

				allShiftBreakListingEntity.setBreakDetail(jsono.getString("breakDetail"));
				allShiftBreakListingEntity.setBreakDuration(jsono.getString("breakDuration"));

				allShiftBreakListingEntity.setBreakId(jsono.getString("breakId"));
				allShiftBreakListingEntity.setCompanyId(jsono.getString("companyId"));
				allShiftBreakListingEntity.setCreatedBy(jsono.getString("createdBy"));
				allShiftBreakListingEntity.setEndTime(jsono.getString("endTime"));

				allShiftBreakListingEntity.setIsBillable(jsono.getString("isBillable"));
				allShiftBreakListingEntity.setIsPaid(jsono.getString("isPaid"));
				allShiftBreakListingEntity.setModifiedBy(jsono.getString("modifiedBy"));
				allShiftBreakListingEntity.setNumberoftimes(jsono.getString("numberoftimes"));

				allShiftBreakListingEntity.setShiftEndTime(jsono.getString("shiftEndTime"));
				allShiftBreakListingEntity.setShiftHours(jsono.getString("shiftHours"));
				allShiftBreakListingEntity.setShiftId(jsono.getString("shiftId"));
				allShiftBreakListingEntity.setShiftName(jsono.getString("shiftName"));

				allShiftBreakListingEntity.setShiftStartTime(jsono.getString("shiftStartTime"));
				allShiftBreakListingEntity.setStartTime(jsono.getString("startTime"));
				allShiftBreakListingEntity.setStatus_id(jsono.getString("status_id"));
				allShiftBreakListingEntity.setTotalRecord(jsono.getString("totalRecord"));
				listofAllShiftBreakListingEntity.add(allShiftBreakListingEntity);

				if (allShiftBreakListingEntity.getIsPaid().contains("true")) {
					breakComboBox.getItems().addAll(allShiftBreakListingEntity.getBreakDetail() + " ("
							+ allShiftBreakListingEntity.getBreakDuration() + ") $ ");
				} else {
					breakComboBox.getItems().addAll(allShiftBreakListingEntity.getBreakDetail() + " ("
							+ allShiftBreakListingEntity.getBreakDuration() + ")");
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
