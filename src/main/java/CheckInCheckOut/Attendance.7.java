package CheckInCheckOut;

import JSONClasses.JSONArray;
import JSONClasses.JSONObject;

import Utility.UtilityClass;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Accordion;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class Attendance implements Initializable {
	@FXML
	ScrollPane TimeSheetbarsScrollPane;
	@FXML
	AnchorPane TimeSheetDataBlock;
	@FXML
	DatePicker StartDate;
	@FXML
	Accordion accordionOfDayEntry;
	@FXML
	VBox timeSheetVBox;
	@FXML
	ImageView Loader;
	@FXML
	TextField dateTextField;
	@FXML
	TextField dateTextField1;
	@FXML
	Label noRecords;
	
	public double duration;

	JSONObject resultJson = null;
	JSONArray checkInOutArray;
	JSONArray breakDataArray;
	String statusName;
	String status_bg_color;
	String attendDate;
	String totalDuration;
	String breakStart;
	String breakStop;
	String totalDurationOfBreak;
	long totalWorkingMillis = 0;
	long totalBreakMillis = 0;
	String breakName;

	public void getTheDataCheckInCheckOutForSelectDate() {
		try {
		// ✅ Reset durations at start of method
		    totalWorkingMillis = 0;
		    totalBreakMillis = 0;

			String url = UtilityClass.UrlForCheckINOut + "GetCheckInOut?Fromdate="
					+ StartDate.getValue().toString() + "&Todate=" + StartDate.getValue().toString();

			JSONObject jsonObject = UtilityClass.getJsonObjectWithToken(url);
			Label noRecords = (Label) TimeSheetDataBlock.lookup("#noRecords");

// ✅ Clear existing children
			TimeSheetDataBlock.getChildren().clear();

// ✅ Add back noRecords label
			TimeSheetDataBlock.getChildren().add(noRecords);

			accordionOfDayEntry.getPanes().clear();

			if (jsonObject != null && jsonObject.has("Result")) {
				String resultStr = jsonObject.getString("Result");
				resultJson = new JSONObject(resultStr);

				checkInOutArray = resultJson.getJSONArray("CheckInOutData");

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				SimpleDateFormat groupDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Map<String, List<JSONObject>> groupedByDate = new LinkedHashMap<>();

				for (int j = 0; j < checkInOutArray.length(); j++) {
					JSONObject checkInOut = checkInOutArray.getJSONObject(j);
					String attendDate = checkInOut.optString("attend_date");
					String groupedDate = groupDateFormat.format(sdf.parse(attendDate));
					groupedByDate.computeIfAbsent(groupedDate, k -> new ArrayList<>()).add(checkInOut);
				}

				if (!groupedByDate.isEmpty()) {
					
					noRecords.setVisible(false);
					
					for (Map.Entry<String, List<JSONObject>> entryByDate : groupedByDate.entrySet()) {
						VBox checkInEntryVBox = new VBox(30);
						boolean hasValidEntry = false;

						FXMLLoader headerLoader = new FXMLLoader(
								getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
						TitledPane titledPane = headerLoader.load();
						HBox hBox = (HBox) headerLoader.getNamespace().get("HBox");
						Label datelabel = (Label) headerLoader.getNamespace().get("DateLabel");
						Label statusLabel = (Label) headerLoader.getNamespace().get("Status");
						Label totalTime = (Label) headerLoader.getNamespace().get("timeDuration");
						ImageView plusButton = (ImageView) headerLoader.getNamespace().get("plusButton");
						datelabel.setMinWidth(Region.USE_PREF_SIZE);
						datelabel.setMaxWidth(Double.MAX_VALUE);
						datelabel.setStyle("-fx-font-weight: bold; -fx-padding: 0 5 0 0;");
						plusButton.setStyle("-fx-padding: 0 10 0 0;");

						for (JSONObject checkInOut : entryByDate.getValue()) {
							String attendDate = checkInOut.optString("attend_date");
							datelabel.setText(DateConvert(attendDate));
							datelabel.setMinWidth(Region.USE_PREF_SIZE);
							datelabel.setMaxWidth(Double.MAX_VALUE);
							datelabel.setStyle("-fx-font-weight: bold; -fx-padding: 0 5 0 0;");
							dateTextField1.setText(DateConvert(attendDate));
							dateTextField.setText(DateConvert(attendDate));
						}
						// Header status comes from the first entry of the day
						if (!entryByDate.getValue().isEmpty()) {
							JSONObject firstEntry = entryByDate.getValue().get(0);
							statusLabel.setText(firstEntry.optString("status_name"));
							statusLabel.setStyle("-fx-background-color: " + firstEntry.optString("status_bg_color") + ";");
						}


						statusLabel.setVisible(false);
						

						for (JSONObject checkInOut : entryByDate.getValue()) {
							String attend_date = checkInOut.optString("attend_date");
							String statusName = checkInOut.optString("status_name");
							String status_bg_color = checkInOut.optString("status_bg_color");

							JSONArray entries = checkInOut.getJSONArray("entries");
							int attendTrackId = checkInOut.optInt("attend_track_id");

							String tempCheckIn = null;
							String tempCheckOut = null;

							for (int i = 0; i < entries.length(); i++) {
								JSONObject entry = entries.getJSONObject(i);
								String type = entry.optString("type");
								String datetime = entry.optString("attend_datetime");

								if ("checkin".equalsIgnoreCase(type)) {
									tempCheckIn = datetime;
								} else if ("checkout".equalsIgnoreCase(type)) {
									tempCheckOut = datetime;
								}
							}

							if (tempCheckIn != null) {
								FXMLLoader entryLoader = new FXMLLoader(
										getClass().getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
								entryLoader.load();

								AnchorPane entryPane = (AnchorPane) entryLoader.getNamespace().get("EntryAnchorPane");
								AnchorPane BreakAnchorPane = (AnchorPane) entryLoader.getNamespace()
										.get("BreakAnchorPane");
								AnchorPane CommentPane = (AnchorPane) entryLoader.getNamespace().get("CommentPane");
								Label ClockIn = (Label) entryLoader.getNamespace().get("ClockIn");
								Label ClockOut = (Label) entryLoader.getNamespace().get("ClockOut");
								Label ClockInLabel = (Label) entryLoader.getNamespace().get("ClockInLabel");
								Label ClockOutLabel = (Label) entryLoader.getNamespace().get("ClockOutLabel");
								Label attedTrackId = (Label) entryLoader.getNamespace().get("attedTrackID");
								Label StatusName = (Label) entryLoader.getNamespace().get("StatusName");
								Label timelog = (Label) entryLoader.getNamespace().get("timelog");
								Label timelogLabel = (Label) entryLoader.getNamespace().get("timelogLabel");
								
								ClockIn.setText(TimeHHMM(tempCheckIn));
								ClockOut.setText(tempCheckOut != null ? TimeHHMM(tempCheckOut) : "--:--");
								if(tempCheckOut != null) {
									timelog.setText(TimeDiff(TimeHHMM(tempCheckIn),TimeHHMM(tempCheckOut)));
									timelog.setLayoutY(45);
									timelogLabel.setLayoutY(45);
								}else {
									timelog.setText("");
									timelog.setLayoutY(45);
									timelogLabel.setLayoutY(45);
								}
								attedTrackId.setText(String.valueOf(attendTrackId));
								attedTrackId.setVisible(false);
								CommentPane.setUserData(String.valueOf(attendTrackId));
								if (tempCheckIn != null && tempCheckOut != null) {
									Date checkinDate = sdf.parse(tempCheckIn);
									Date checkoutDate = sdf.parse(tempCheckOut);
									long duration = checkoutDate.getTime() - checkinDate.getTime();
									totalWorkingMillis += duration;

								}
								// Convert total milliseconds to hh:mm:ss
								long totalSeconds = totalWorkingMillis / 1000;
								long hours = totalSeconds / 3600;
								long minutes = (totalSeconds % 3600) / 60;
								long seconds = totalSeconds % 60;

								totalDuration = String.format("%02d:%02d:%02d", hours, minutes, seconds);
								System.out.println("Total Working Duration: " + totalDuration);
								totalTime.setText(totalDuration);
								// Remove the template's break section from the entry pane
								entryPane.getChildren().remove(BreakAnchorPane);

								// reset the AnchorPane EntryAnchorPane layout
								ClockIn.setLayoutY(28);
								ClockOut.setLayoutY(28);
								ClockInLabel.setLayoutY(28);
								ClockOutLabel.setLayoutY(28);
								StatusName.setText(statusName);
								StatusName.setStyle("-fx-background-color:" + status_bg_color);

								StatusName.setAlignment(Pos.CENTER);
								StatusName.setLayoutY(5);
								
								entryPane.setPrefHeight(108);
								CommentPane.setPrefWidth(700);
								CommentPane.setLayoutY(65);
								// Wrap entryPane in a VBox
								VBox entryWithBreaksVBox = new VBox(10);
								entryWithBreaksVBox.getChildren().add(entryPane);
								
								// Add BreakAnchorPanes (if any) to entryWithBreaksVBox
								if (resultJson.has("BreakData")) {
									JSONArray breakDataArray = resultJson.getJSONArray("BreakData");
									for (int b = 0; b < breakDataArray.length(); b++) {
										JSONObject breakEntry = breakDataArray.getJSONObject(b);
										int breakTrackId = breakEntry.optInt("trackattendanceid");

										if (breakTrackId == attendTrackId) {
											String breakStart = breakEntry.optString("starttime");
											String breakStop = breakEntry.optString("stoptime");
											JSONArray TTB = breakEntry.optJSONArray("TTB");
											String breakName = (TTB != null && TTB.length() > 0)
													? TTB.getJSONObject(0).optString("breakname")
													: "Break";
											if (!breakStart.isEmpty() && !breakStop.isEmpty()) {
												Date start = sdf.parse(breakStart);
												Date stop = sdf.parse(breakStop);
												totalBreakMillis += stop.getTime() - start.getTime();
												long totalBreakSeconds = totalBreakMillis / 1000;
												long Breakhours = totalBreakSeconds / 3600;
												long Breakminutes = (totalBreakSeconds % 3600) / 60;
												long Breakseconds = totalBreakSeconds % 60;
												totalDurationOfBreak = String.format("%02d:%02d:%02d", Breakhours,
														Breakminutes, Breakseconds);

												FXMLLoader loaderBreak = new FXMLLoader(getClass()
														.getResource("/CheckInCheckOut/AttendeeBoxes.fxml"));
												loaderBreak.load();

												AnchorPane breakPane = (AnchorPane) loaderBreak.getNamespace()
														.get("BreakAnchorPane");

												Label breakTimeLabel = (Label) breakPane.lookup("#Break1"); // Match the fx:id in the FXML
												Label StartTime = (Label) breakPane.lookup("#StartTime"); // Match the fx:id in the FXML
												Label StopTime = (Label) breakPane.lookup("#StopTime");
												Label TotalBreakTime = (Label) breakPane.lookup("#TotalBreakTime");
												if (breakTimeLabel != null ) {
												    breakTimeLabel.setText(breakName);
												} else {
												    System.err.println("Break labels not found in FXML!");
												}

												StartTime.setText(TimeHHMM(breakStart));
												StopTime.setText(TimeHHMM(breakStop));
												TotalBreakTime.setText(totalDurationOfBreak);
												// Resize Break pane
												breakPane.setPrefHeight(67);
												breakPane.setPrefWidth(700);
												// Add BreakAnchorPane inside the entryWithBreaksVBox
												entryWithBreaksVBox.getChildren().add(breakPane);
											}
										}

									}
								}

								// Add entryWithBreaksVBox inside checkInEntryVBox
								checkInEntryVBox.getChildren().add(entryWithBreaksVBox);
								hasValidEntry = true;
								new VBox();
								CommentPane.setOnMouseClicked(event -> _lambda$getTheDataCheckInCheckOutForSelectDate$40(
										CommentPane, statusLabel, totalTime, entryByDate, event));
							} // if
						} // for

						if (hasValidEntry) {
							titledPane.setGraphic(hBox);
							ScrollPane scrollPane = new ScrollPane(checkInEntryVBox);
							scrollPane.setFitToWidth(true);
							scrollPane.setFitToHeight(true);
							titledPane.setContent(scrollPane);
							titledPane.setPrefHeight(483);
							titledPane.setPrefWidth(700);
							titledPane.setLayoutX(20);
							scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
							timeSheetVBox.setVgrow(titledPane, Priority.ALWAYS);

							accordionOfDayEntry.getPanes().add(titledPane);
							accordionOfDayEntry.setPadding(new Insets(3, 8, 10, 20));

							TimeSheetDataBlock.getChildren().add(titledPane);
							TimeSheetbarsScrollPane.setVisible(false);

							titledPane.setExpanded(true);
							titledPane.setCollapsible(false);
							titledPane.getStylesheets().add(getClass().getResource("/CheckInCheckOut/Attendance.css").toExternalForm());
						}
					}
// ✅ Print the total working and break durations
					System.out.println("Total Working Duration: " + formatDuration(totalWorkingMillis));
					System.out.println("Total Break Duration: " + formatDuration(totalBreakMillis));
				} else {
				    // ✅ Safe UI update using Platform.runLater
				    Platform.runLater(() -> {
				    	System.out.println("noRecords visible: " + noRecords.isVisible());

				        noRecords.setVisible(true);
				    });
				}	
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}// getTheDataCheckInCheckOutForSelectDate end

	public void ActionOngetAttandence() {
		Task<Void> panelTask = new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				Loader.setVisible(true);
				
				return null;
            
			}

			@Override
			protected void succeeded() {
				Platform.runLater(() -> {
					getTheDataCheckInCheckOutForSelectDate();
					Loader.setVisible(false);

				});
			}

		};
		Thread t = new Thread(panelTask);
		t.start();
	}
}
