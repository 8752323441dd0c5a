/*
 * Builds a JavaFX pie chart of total tracked time per day from the day-group JSON array held
 * statically in TimerController. openPieChart clears earlier results and starts a background Task
 * that calls getTheDataFromtheApi. That method collects the distinct dates, newest first, and then
 * calls totalHoursForDay to map each date to its formatted total. When the task succeeds on the FX
 * thread, each total is turned back into seconds and becomes a slice. The methods pass results
 * only through shared instance fields, so this call order matters.
 */
package PieChart;

import Database.DatabaseOffline;

import Entity.EntryListEntity;
import Entity.TimeListDataGroupEntity;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import TimerScreen.TimerController;

import Utility.UtilityClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.scene.Node;
import javafx.scene.chart.PieChart;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;

public class PieChartClass {

    DatabaseOffline databaseOffline = new DatabaseOffline();
    public static JSONObject jSONObject = null;
    public static JSONArray ja = new JSONArray();
    public static String startdate, enddate;
    HashMap<String, String> SetOfDatesAndTotalHours = new HashMap<>();
    List<String> listingOfDate = new ArrayList();
    private final String TAG_TRACK_ROOT = "GetTimeEntryListJsonResult";
    public static String temp;
    List<String> tempList = new ArrayList();
    Set<String> setOfDates = new HashSet();
    int hours;
    TimeListDataGroupEntity dataGroupEntity;
    EntryListEntity entryListEntity;
    List<String> listingOfDatePerDay = new ArrayList();
    Set<String> setOfDatesPerDay = new HashSet();
    List<String> tempListPerDay = new ArrayList();
    HashMap<String, String> SetOfDatesAndTotalHoursPerDay = new HashMap<>();
    JSONObject jSONObjectofDay;
    JSONArray jSONObjectofentryList;
    String formattedDate = null;
    JSONObject jSONObjecttimeListDateGroup;
    JSONArray forparticularDay;
    JSONObject jSONObjectofPartucularday;
    ObservableList<PieChart.Data> pieChartData = FXCollections.observableArrayList();
    AnchorPane root = new AnchorPane();
    LoginFx loginfx = new LoginFx();
    LoginController login = new LoginController();

    // Formats a number of seconds as HH:MM:SS
    public String HHMMSS(int temp) {
        // Splits the seconds into hours, minutes and seconds: 3725 gives p1=5, p2=62, p3=2, then
        // p2=1, so the result is "01:02:05". Only single-digit parts get a leading zero, so 360000
        // seconds gives "100:00:00".
        long seconds = Long.valueOf(temp);
        long p1 = seconds % 60;
        long p2 = seconds / 60;
        long p3 = p2 % 60;
        p2 = p2 / 60;
        String stringSeconds;
        if (String.valueOf(p1).length() == 1) {
            stringSeconds = "0" + String.valueOf(p1);
        } else {
            stringSeconds = String.valueOf(p1);
        }
        String stringMinutes;
        if (String.valueOf(p3).length() == 1) {
            stringMinutes = "0" + String.valueOf(p3);
        } else {
            stringMinutes = String.valueOf(p3);
        }
        String stringHours;
        if (String.valueOf(p2).length() == 1) {
            stringHours = "0" + String.valueOf(p2);
        } else {
            stringHours = String.valueOf(p2);
        }

        return stringHours + ":" + stringMinutes + ":" + stringSeconds;

    }
    /**
     * Fills listingOfDatePerDay with each distinct day-group date, then calls totalHoursForDay.
     */
    public void getTheDataFromtheApi() {
        // Clearing first stops dates from an earlier call from mixing into this one.
        listingOfDatePerDay.clear();
        SetOfDatesAndTotalHoursPerDay.clear();
        setOfDatesPerDay.clear();
        int j=0;
        try {
            for (j = 0; j < TimerController.JSONArrayforparticularDay.length(); j++) {
                jSONObjectofPartucularday = TimerController.JSONArrayforparticularDay.getJSONObject(j);
                dataGroupEntity = new TimeListDataGroupEntity();
                DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");
                DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                // The input dates use MM/dd/yyyy and are rewritten as yyyy-MM-dd, because that
                // form sorts alphabetically in date order.
                LocalDate date = LocalDate.parse(jSONObjectofPartucularday.getString("dateGroup"), inputFormatter);
                formattedDate = date.format(outputFormatter);
                System.out.println("Converted date: " + formattedDate);
                listingOfDatePerDay.add(formattedDate);
                // Passing the list through a HashSet drops repeated dates. Sorting and then
                // reversing leaves the newest date first.
                setOfDatesPerDay = new HashSet<String>(listingOfDatePerDay);
                listingOfDatePerDay.clear();
                listingOfDatePerDay.addAll(setOfDatesPerDay);
                Collections.sort(listingOfDatePerDay);
                Collections.reverse(listingOfDatePerDay);
                // Each pass overwrites this field, so it keeps only the entryList of the last
                // group.
                jSONObjectofentryList = jSONObjectofPartucularday.getJSONArray("entryList");
            }
            // This runs only after every group has been read. If any group fails to parse, the
            // catch skips it, and the date list stays partly filled.
            totalHoursForDay();
        } catch (Exception e) {

        }
    }

    /**
     * For each collected date, scans every group and stores that group's totalTime as HH:MM:SS
     * under the matching date. If several groups share a date, put keeps the last one's total.
     */
    public void totalHoursForDay() throws JSONException, ParseException {
        String hoursForDay = null;
        String formattedDate = null;
        int i,k;
        try {
            for (i = 0; i < listingOfDatePerDay.size(); i++) {
                for( k=0;k<TimerController.JSONArrayforparticularDay.length();k++){
                    jSONObjectofPartucularday = TimerController.JSONArrayforparticularDay.getJSONObject(k);
                    // totalTime must be a whole number of seconds in string form. Anything else
                    // throws, and the catch below ends the whole scan.
                    hoursForDay = HHMMSS(Integer.parseInt(jSONObjectofPartucularday.getString("totalTime")));
                    SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = inputFormat.parse(jSONObjectofPartucularday.getString("dateGroup"));
                    formattedDate  = outputFormat.format(date);
                    if(formattedDate.equals(listingOfDatePerDay.get(i))){
                        SetOfDatesAndTotalHoursPerDay.put(listingOfDatePerDay.get(i), hoursForDay);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears the earlier chart and its data, then loads and draws the chart off the FX thread. It
     * returns before the chart appears.
     */
    public void openPieChart(AnchorPane AnchorStartEntry, ImageView Loader) throws JSONException, ParseException {
        root.getChildren().clear();
        pieChartData.clear();
        listingOfDatePerDay.clear();
        SetOfDatesAndTotalHoursPerDay.clear();
        setOfDatesPerDay.clear();
        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                // The loader is shown only when neither the notification flag nor the timesheet
                // flag in TimerController is set.
                if (!TimerController.NotificationClicked && !TimerController.TimeSheetClicked) {
                    Platform.runLater(() -> Loader.setVisible(true));
                } else {
                    Platform.runLater(() -> Loader.setVisible(false));
                }
                // This runs on the worker thread, so only the Platform.runLater calls touch the UI
                // here.
                PieChartClass.this.getTheDataFromtheApi();
                return null;
            }
            @Override
            protected void succeeded() {
                // The loop is bounded by the map's size but indexes the sorted date list. The two
                // line up when every collected date got a total.
                for (int i = 0; i < SetOfDatesAndTotalHoursPerDay.size(); i++) {
                    try {
                        SimpleDateFormat dateFormat = null;
                        Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(listingOfDatePerDay.get(i));
                        dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        String strDate = dateFormat.format(date1);
                        // Each slice is labelled with its date back in MM/dd/yyyy and sized by its
                        // total turned back into seconds through UtilityClass.
                        pieChartData.add(new PieChart.Data(strDate, UtilityClass.ConvertTimeToSeconds(SetOfDatesAndTotalHoursPerDay.get(listingOfDatePerDay.get(i)))));
                    } catch (ParseException ex) {
                        Logger.getLogger(PieChartClass.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                final PieChart pieChart = new PieChart(pieChartData);
                pieChart.setPrefHeight(500);
                pieChart.setPrefWidth(400);
                pieChart.setTitle(UtilityClass.getLocalizationFilter("SyveVel"));
                pieChart.setClockwise(true);
                // The sum is taken once for the percentages. For slices of 3600 and 1800 seconds
                // it is 5400, so the first slice shows "66.67%".
                final double total = pieChart.getData().stream().mapToDouble(data -> data.getPieValue()).sum();
                pieChart.setStyle("-fx-pie-chart-tooltip-text-fill: black; -fx-font-size: 12px;");
                for (PieChart.Data data : pieChart.getData()) {
                    // data.getNode() is read after the PieChart is built from the data, which is
                    // when each slice gets a node.
                    final Node slice = data.getNode();
                    slice.setOnMouseEntered(event -> {
                        slice.setScaleX(1.1);
                        slice.setScaleY(1.1);
                        double percentage = data.getPieValue() / total * 100;
                        // A new tooltip with the slice's share is installed on every mouse entry.
                        // The slice is also enlarged by 10% until the mouse leaves.
                        Tooltip tooltip = new Tooltip(String.format("%.2f%%", percentage));
                        Tooltip.install(data.getNode(), tooltip);
                    });
                    slice.setOnMouseExited(event -> {
                        slice.setScaleX(1.0);
                        slice.setScaleY(1.0);
                    });
                }
                pieChart.setLabelsVisible(true);
                pieChart.setStartAngle(180);
                // The old root was emptied at the start, and it is replaced here by a fresh pane
                // that holds the new chart.
                PieChartClass.this.root = new AnchorPane(pieChart);
                // The chart is added to the caller's pane only when at least one date has a total.
                // The loader is hidden in both branches.
                if (SetOfDatesAndTotalHoursPerDay.size() > 0) {
                    AnchorStartEntry.getChildren().add(root);
                    final Label caption = new Label("");
                    caption.setTextFill(Color.DARKORANGE);
                    caption.setStyle("-fx-font: 24 arial;");
                    Loader.setVisible(false);
                } else {
                    Loader.setVisible(false);
                }
            }
        };
        Thread thread = new Thread(panelTask);
        // A plain thread runs the Task, so openPieChart returns right away.
        thread.start();
    }
}
