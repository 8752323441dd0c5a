package CheckInCheckOut;

import Database.DatabaseOffline;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;
import LoginScreen.HttpConnectionLoginClass;
import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import Utility.UtilityClass;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.chart.PieChart_2;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Line;
import javafx.scene.text.Font;

public class CheckInScreenController implements Initializable {
    @FXML
    ImageView Loader, onButtonForTrackedEntry, offButtonForTrackedEntry, Offline;
    @FXML
    Label username, clockin, checkin, dateTime, breakTimerText, stopTimerLabel, companyLabel, TodayActivity, Attendence, ManualTimeEntry, timerLabel, noRecords, graphText, shiftTime,shiftName;
    @FXML
    Button clockoutbutton, clockinbutton, breaklogo;

    @FXML
    AnchorPane AnchorStartEntry, ManualEntryAnchorPane, BreakScreenAnchorPane, CheckInScreen, anchorPaneForGraph, taskListingAnchorPane, AttendenceAnchorPane1;
    @FXML
    Line lineBlack;
    RadioButton English = new RadioButton();
    RadioButton Spanish = new RadioButton();
    static LoginController login = new LoginController();

    Font customFont = Font.loadFont(getClass().getResourceAsStream("/CheckInCheckOut/digital-7.ttf"), 75);
    Canvas canvas = new Canvas(280, 95);
    JSONArray checkInOutArray;
    String shift_name, startTime, endTime;
    public static ResourceBundle rb = null;
    public static boolean spanish = false;
    public static boolean english = false;
    static boolean isEmptyComtField;
public static void postComment(String clickedId, TextArea text) {
        try {
            if (text.getText().equals("") || text.getText().trim().isEmpty()) {
                isEmptyComtField = true;
                text.setStyle("-fx-border-color: red;-fx-font-weight: bold;-fx-font-size: 15px;-fx-prompt-text-fill: red;-fx-focus-color: transparent;-fx-faint-focus-color: transparent;");
                text.setPromptText("Please enter the comment");
                return;

            } else {
                isEmptyComtField = false;
                int attendanceTrackId = Integer.parseInt(clickedId);
                String commentText = text.getText();

                JSONObject commentObject = new JSONObject();
                commentObject.put("TrackId", attendanceTrackId);
                commentObject.put("Title", "Comment");
                commentObject.put("CommentDesc", commentText);
                commentObject.put("Access", 1);

                JSONObject postStringJson = new JSONObject();
                postStringJson.put("postString", commentObject.toString());

                URL url = new URL(UtilityClass.UrlForCheckINOut +"AddNewComment");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/text");
                if(login.getLogin().getUserId()==null){
                 conn.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
                }else{
                 conn.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
                }

                try (OutputStream os = conn.getOutputStream()) {
                    os.write(postStringJson.toString().getBytes("UTF-8"));
                }

                int responseCode = conn.getResponseCode();
                System.out.println("Response Code: " + responseCode);

                conn.disconnect();
                text.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
public void SendAutoApproval(String trackid) throws ProtocolException, URISyntaxException, MalformedURLException, IOException {
        URI commonUri = new URI(UtilityClass.UrlForCheckINOut +"CommonSendForApproval?ids="+trackid);
        URL ur = commonUri.toURL();
        HttpURLConnection connAproval = (HttpURLConnection) ur.openConnection();
        connAproval.setRequestMethod("GET");
        connAproval.setRequestProperty("Content-Type", "application/json");
        if(login.getLogin().getUserId()==null){
         connAproval.setRequestProperty("Authorization", "Bearer " + DatabaseOffline.Tokenoffline);
        }else{
         connAproval.setRequestProperty("Authorization", "Bearer " + login.getLogin().getToken());
        }
        connAproval.setDoOutput(true);
        int approvalResponseCode = connAproval.getResponseCode();
        System.out.println("POST Response Code :: " + approvalResponseCode);
        InputStream inputStream;
        if (approvalResponseCode >= 200 && approvalResponseCode < 400) {
            inputStream = connAproval.getInputStream();
        } else {
            inputStream = connAproval.getErrorStream();
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        String inputLine;
        StringBuilder response = new StringBuilder();

        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }
        in.close();
        System.out.println("Response from server: " + response.toString());

        String jsonString = response.toString();
        if (approvalResponseCode == HttpURLConnection.HTTP_OK || approvalResponseCode == HttpURLConnection.HTTP_CREATED) {
            if (jsonString.equalsIgnoreCase("Success")) {
                 Platform.runLater(()->{
                     String msg = UtilityClass.getLocalizationFilter("SendForApproval");
                     CallTheCustomPopUp(msg);
                 });
              
            }else{
                 Platform.runLater(()->{
                     String msg = UtilityClass.getLocalizationFilter("ClockOut");
              CallTheCustomPopUp(msg);
                 });
              
            }
        } else {
            System.out.println("Check-in failed.");
        }

        connAproval.disconnect();
}
 public static void loadAttendanceScreen(AnchorPane pane) {
        try {
            Node node = FXMLLoader.load(Attendance.class.getResource("/CheckInCheckOut/Attendance.fxml"));
            pane.getChildren().setAll(node);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
  public String TimeConvert(Date input) {
        LocalDateTime dateTime = input.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm a"); // 12-hour format
        return dateTime.format(formatter);
    }
     public String TimeHHMM(String input) {
        LocalDateTime dateTime = LocalDateTime.parse(input);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm:ss a");
        String formattedDate = dateTime.format(formatter);
        return formattedDate;
    }
    public String ShiftTimeHHMM(String input) {
        LocalDateTime dateTime = LocalDateTime.parse(input);
        // Define the desired format
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm a");
        // Format the LocalDateTime object to the desired format
        String formattedDate = dateTime.format(formatter);
         return formattedDate;

    }
        public String DateConvert(String input) {
        LocalDateTime dateTime = LocalDateTime.parse(input);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        String formattedDate = dateTime.format(formatter);
        return formattedDate;

    }
        
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        System.err.println("Click in CheckIn screen");
        AttendenceAnchorPane1.setVisible(false);
        username.setFont(Font.font("Arial", 13));
        dateTime.setFont(Font.font("Arial", 12));
        TodayActivity.setFont(Font.font("Bold", 15));
        Attendence.setFont(Font.font("Bold", 15));
        ManualTimeEntry.setFont(Font.font("Bold", 15));
        anchorPaneForGraph.setVisible(false);
        stopTimerLabel.setFont(customFont);
        breakTimerText.setFont(customFont);
        graphText.setText(UtilityClass.getLocalizationFilter("TableView"));
        stopTimerLabel.setVisible(false);
        stopTimerLabel.setFont(customFont);
        timerLabel.setVisible(true);
        checkin.setText(UtilityClass.getLocalizationFilter("Clock-In/Out"));
        clockin.setText(UtilityClass.getLocalizationFilter("Clock-In/Out"));
        TodayActivity.setText(UtilityClass.getLocalizationFilter("TodayActivity"));
        Attendence.setText(UtilityClass.getLocalizationFilter("Attendence"));
        ManualTimeEntry.setText(UtilityClass.getLocalizationFilter("ManualTimeEntry"));
        clockinbutton.setText(UtilityClass.getLocalizationFilter("CLOCKIN"));
        clockoutbutton.setText(UtilityClass.getLocalizationFilter("CLOCKOUT"));
        Platform.runLater(() -> {
            LanguageCheck();
        });
        timerLabel.setFont(customFont);
        clockoutbutton.setVisible(false);
        offButtonForTrackedEntry.setVisible(false);
        onButtonForTrackedEntry.setVisible(true);
        Offline.setVisible(false);
        noRecords.setVisible(false);
        anchorPaneForGraph.setVisible(false);
        breaklogo.setVisible(false);
        new YourTask().execute();
        boolean nete = UtilityClass.network();
        if (!nete) {
            username.setText(DatabaseOffline.UserNameOffilne);
            companyLabel.setText(DatabaseOffline.CompanyNameOffline);
        } else {
            if (HttpConnectionLoginClass.username == null) {
                username.setText(DatabaseOffline.UserNameOffilne);
                companyLabel.setText(DatabaseOffline.CompanyNameOffline);
            } else {
                username.setText(HttpConnectionLoginClass.username);
                companyLabel.setText(LoginFx.CompanyName);
            }
        }
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE dd MMM yyyy");
        formatter.format(date);
        dateTime.setText(LoginController.DateAccordingToTimezone);

        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                Loader.setVisible(true);
                ImageBasedOnGenderr();
                addTimeEntries();
                checkCheckInEnbaleOrNot();
                return null;
            }

            @Override
            protected void succeeded() {
                Loader.setVisible(false);
                getTheDataCheckInCheckOut();
                Platform.runLater(() -> {
                     shiftName.setText(shift_name);
                     shiftTime.setText(ShiftTimeHHMM(startTime)+" - "+ShiftTimeHHMM(endTime));
                });

            }
        };

        Thread thread = new Thread(panelTask);
        thread.start();
    }

    private static void submitCommentAndRefresh(int trackId, TextArea CommentField,
            VBox CommentVBOX, ScrollPane CommentListPane,
            ImageView CommentIcon, AnchorPane pane, MouseEvent event) {
        try {
            postComment(String.valueOf(trackId), CommentField);
            if (!isEmptyComtField) {
                fetchCommentByTrackId(trackId, CommentVBOX, CommentListPane, CommentIcon, CommentField, pane);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private static void onCommentButtonClicked(int trackId, TextArea CommentField, MouseEvent event) {
        System.err.println("Click on comment button");
        postComment(String.valueOf(trackId), CommentField);
    }

    private void closePopUpOnMouseClick(AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private void closePopUpOnAction(AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private void setCanvasRed(ActionEvent e) {
        canvas.setStyle("-fx-background-color: red;");
    }

    private void updateBorderProgress(GraphicsContext gc,
            ObservableValue obs,
            Number oldProgress,
            Number newProgress) {
        drawBorder(gc, newProgress.doubleValue());
    }

    private static void resetSliceScale(Node slice, MouseEvent event) {
        slice.setScaleX(1.0);
        slice.setScaleY(1.0);
    }

    private static void showSliceTooltip(Node slice, PieChart_2.Data data, double total, MouseEvent event) {
        slice.setScaleX(1.1);
        slice.setScaleY(1.1);
        double percentage = (data.getPieValue() / total) * 100;
        String label = data.getName();
        String timeOnly = label.substring(label.indexOf("(") + 1, label.indexOf(")"));
        Tooltip tooltip = new Tooltip(
                String.format("%s\n%s\n%.2f%%", label.split(" ")[0], timeOnly, percentage)
        );
        Tooltip.install(slice, tooltip);
    }

    private void openEntryCommentBox(String attend_track_id, AnchorPane pane, MouseEvent event) {
        try {
            BreakScreenAnchorPane.setVisible(false);
            AnchorStartEntry.setVisible(false);
            anchorPaneForGraph.setVisible(false);
            taskListingAnchorPane.setVisible(false);
            lineBlack.setVisible(false);
            ManualEntryAnchorPane.setVisible(false);
            AttendenceAnchorPane1.setVisible(false);
            ClickOnEntryComment(checkInOutArray, attend_track_id, pane);
            Attendence.setStyle("-fx-background-color: white; -fx-text-fill: black");
            TodayActivity.setStyle("-fx-background-color: black; -fx-text-fill: white");
            ManualTimeEntry.setStyle("-fx-background-color: black; -fx-text-fill: white");
            System.out.println("Click on comment Box");
        } catch (IOException ex) {
            Logger.getLogger(CheckInScreenController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JSONException ex) {
            Logger.getLogger(CheckInScreenController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(CheckInScreenController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static void syncExpandIcons(ImageView imageViewMinus, ImageView imageViewPlus, ObservableValue obs, Boolean wasExpanded, Boolean isNowExpanded) {
        if (isNowExpanded) {
                imageViewMinus.setVisible(true);
                imageViewPlus.setVisible(false);
            } else {
                imageViewMinus.setVisible(false);
                imageViewPlus.setVisible(true);
            }
    }

    private static void logTitlePaneClick(MouseEvent event) {
        System.out.println("*****Title Pane Clicked***********");
    }

    private void closeLanguagePopUpOnMouse(AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private void applyLanguageSelection(EventHandler SpanishSelected, EventHandler EnglishSelected, AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        System.err.println(" actiononcombobox : ");
        if (Spanish.isSelected()) {
            UtilityClass.localeName = "Spanish";
            Spanish.setOnAction(SpanishSelected);
        } else if (English.isSelected()) {
            UtilityClass.localeName = "English";
            English.setOnAction(EnglishSelected);
        }
        if (UtilityClass.localeName.equalsIgnoreCase("Spanish")) {
            LoginController.locale = Locale.forLanguageTag("es");
            System.err.println(" locale is : " + LoginController.locale);
            rb = ResourceBundle.getBundle("ResourceFiles.Spanish", LoginController.locale);
            Platform.runLater(() -> {
                LanguageCheck();
            });
        } else if (UtilityClass.localeName.equalsIgnoreCase("English")) {
            LoginController.locale = Locale.forLanguageTag("en");
            System.err.println(" locale is : " + LoginController.locale);
            rb = ResourceBundle.getBundle("ResourceFiles.English", LoginController.locale);
            Platform.runLater(() -> {
                LanguageCheck();
            });

        }
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private void setSpanishFlag(ActionEvent e) {
        spanish = true;
        if (!Spanish.isSelected()) {
            spanish = false;
        }
    }

    private void setEnglishFlag(ActionEvent e) {
        english = true;
        if (!English.isSelected()) {
            english = false;
        }
    }

    private void closeLogoutPopUpOnMouse(AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private void closeLogoutPopUpOnClick(AnchorPane anchorPaneOfPopUp, MouseEvent t1) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

    private static void ignoreLogoutMouse(MouseEvent t1) {
    }

    private void closeLogoutPopUpOnAction(AnchorPane anchorPaneOfPopUp, ActionEvent e) {
        CheckInScreen.getChildren().remove(anchorPaneOfPopUp);
    }

}
