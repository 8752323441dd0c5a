/*
 * Backs an edit form for one existing project: the constructor receives the project, initialize
 * copies its fields into the controls and, on a background Task, loads status, location, currency
 * and channel lists from the web service before filling and preselecting the combo boxes. Each
 * list gets a localized placeholder entry at index 0 before its server rows, so a combo box's
 * selected index equals the index in its list, and Update depends on that to turn selections back
 * into ids. UpdateButton runs Update on a worker thread; Update validates the inputs, posts a JSON
 * payload and stores the reply's status message in result, which the task's succeeded step reads
 * to decide whether to go back to the project screen. CallTheCustomPopUp shows every message and
 * moves itself onto the FX thread when needed.
 */
package EditProject;

import Dashboard.DashboardController;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import ProjectScreen.ProjectEntity;

import Utility.UtilityClass;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Popup;

public class EditProjectController implements Initializable {

    @FXML
    AnchorPane editScreenAnchorPane;
    @FXML
    ImageView Loader;
    @FXML
    TextField projectName;
    @FXML
    TextField projectRate;

    @FXML
    TextField projectAmount;
    @FXML
    TextField projectHours;

    @FXML
    ComboBox currency;
    @FXML
    ComboBox status;
     @FXML
    ComboBox location;
     @FXML
    ComboBox channel;
    @FXML
    DatePicker startDate;
    @FXML
    DatePicker endDate;
    @FXML
    RadioButton hourly;
    @FXML
    RadioButton fixed;
    @FXML
    RadioButton yes;
    @FXML
    RadioButton no;

    /**
     * toggleGroup makes hourly and fixed exclusive, toggleGroup2 does the same for yes and no;
     * initialize sets the selections before it attaches the groups.
     */
    ToggleGroup toggleGroup = new ToggleGroup();
    ToggleGroup toggleGroup2 = new ToggleGroup();

//data aquire
    ArrayList<LocationEntity> locationList = new ArrayList<LocationEntity>();
    /**
     * These lists run parallel to the items of the matching combo boxes, one entry per item in the
     * same order. Only channelList is cleared before it is loaded; initialize calls each loader
     * once.
     */
    ArrayList<ChannelEntity> channelList = new ArrayList<ChannelEntity>();
    ArrayList<StatusEntity> statusList = new ArrayList<StatusEntity>();
    ArrayList<CurrencyEntity> currencyList = new ArrayList<CurrencyEntity>();

    /**
     * Scratch references that the loaders reassign to a new entity for every row; projectEntity is
     * the project being edited and is read by initialize and Update.
     */
    StatusEntity statusEntity;
    ProjectEntity projectEntity;
    LocationEntity locationEntity;
    CurrencyEntity currencyEntity;
    ChannelEntity channelEntity;
    /**
     * login.getLogin() supplies the company id and user id placed in every request URL and in the
     * update payload.
     */
    LoginController login = new LoginController();

    /**
     * Holds the StatusMsg of the last post; it is written on the worker thread in Update and read
     * in UpdateButton's succeeded step.
     */
    String result;

    /**
     * The project must be non-null, its plan dates must be MM/dd/yyyy strings and its currency id
     * must parse as an int, because initialize relies on all three.
     */
    public EditProjectController(ProjectEntity peProjectStatus) {
        projectEntity = peProjectStatus;
    }

    /**
     * Loads statuses for the Project module only when UtilityClass.network() reports a connection;
     * otherwise statusList stays empty. Any exception is printed and stops the loop, and entries
     * added before it stay in the list.
     */
    public void getStatusList() {
        String urlLocationList = "";
        urlLocationList = UtilityClass.URL + "Status/List?companyId=" + login.getLogin().getCompanyId() + "&module=Project&isGlobal=1&_=1434369276628";
        JSONObject jSONObject = null;
        JSONArray ja = new JSONArray();
        if (UtilityClass.network()) {
            try {
                statusEntity = new StatusEntity();
                // Placeholder id 0 at index 0 keeps combo indices aligned with list indices.
                statusEntity.setStatusId(0L);
                statusEntity.setStatusName(UtilityClass.getLocalizationFilter("SelectStatus"));
                statusList.add(statusEntity);
                jSONObject = UtilityClass.getJsonObject(urlLocationList);
                // Each row of ListStatusResult supplies StatusId and StatusName.
                ja = jSONObject.getJSONArray("ListStatusResult");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);
                    statusEntity = new StatusEntity();
                    statusEntity.setStatusId(c.getLong("StatusId"));
                    statusEntity.setStatusName(c.getString("StatusName"));
                    statusList.add(statusEntity);
                }
            } catch (Exception ee) {
                System.out.println("Exception " + ee);
            }
        }

    }

    /**
     * Same pattern as getStatusList, requesting up to 50 records of page 1 and reading the name
     * from the CompanyLocation field.
     */
    public void getLocationList() {
        String urlLocationList = "";
        urlLocationList = UtilityClass.URL + "Location/List?companyId=" + login.getLogin().getCompanyId() + "&records=50&id=0&q=&isDropDown=0&pagenumber=1";
        System.out.println("Url jorin" + urlLocationList);
        JSONObject jSONObject = null;
        JSONArray ja = new JSONArray();
        if (UtilityClass.network()) {
            try {
                locationEntity = new LocationEntity();
                locationEntity.setLocationId(0);
                locationEntity.setLocationName(UtilityClass.getLocalizationFilter("SelectLocation"));
                locationList.add(locationEntity);
                jSONObject = UtilityClass.getJsonObject(urlLocationList);
                ja = jSONObject.getJSONArray("ListLocationResult");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);
                    locationEntity = new LocationEntity();
                    locationEntity.setLocationId(c.getInt("LocationId"));
                    locationEntity.setLocationName(c.getString("CompanyLocation"));
                    locationList.add(locationEntity);
                }

            } catch (Exception ee) {
                System.out.println("Exception " + ee);
            }
        }

    }

    /**
     * Same pattern again; this URL also carries the user id, and the rows come from
     * ListCurrencyResult.
     */
    public void getCurrencyList() {
        String urlCurrencyList = "";
        urlCurrencyList = UtilityClass.URL + "Currency/List?companyId=" + login.getLogin().getCompanyId() + "&userId=" + login.getLogin().getUserId();
        JSONObject jSONObject = null;
        JSONArray ja = new JSONArray();
        if (UtilityClass.network()) {
            try {
                currencyEntity = new CurrencyEntity();
                currencyEntity.setCurrencyId(0);
                currencyEntity.setCurrencyName(UtilityClass.getLocalizationFilter("SelectCurrency"));
                currencyList.add(currencyEntity);
                jSONObject = UtilityClass.getJsonObject(urlCurrencyList);
                ja = jSONObject.getJSONArray("ListCurrencyResult");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);
                    currencyEntity = new CurrencyEntity();
                    currencyEntity.setCurrencyId(c.getInt("CurrencyId"));
                    System.out.println("Current 3w4"+ c.getInt("CurrencyId"));
                    currencyEntity.setCurrencyName(c.getString("CurrencyName"));
                    currencyList.add(currencyEntity);
                }

            } catch (Exception ee) {
                System.out.println("Exception " + ee);
            }
        }
    }

     /**
      * Unlike the other loaders, the try block also covers building the URL, so a failure there is
      * printed too. The list is cleared first, so a repeat call does not duplicate entries.
      */
     public void getChannelList() {
        String urlChannelList="";
        try {
             urlChannelList = UtilityClass.URL + "Channels/List?companyId=" + login.getLogin().getCompanyId() + "&records=50&id=0&q=&isDropDown=0&pagenumber=0";
            JSONObject jSONObject = null;
            JSONArray ja = new JSONArray();
            channelList.clear();
            if (UtilityClass.network()) {
                channelEntity = new ChannelEntity();
                channelEntity.setChannelId(0L);
                channelEntity.setChannelName(UtilityClass.getLocalizationFilter("SelectChannel"));
                channelEntity.setChannelDesc("");
                channelList.add(channelEntity);
                jSONObject = UtilityClass.getJsonObject(urlChannelList);
                ja = jSONObject.getJSONArray("ListChannelsResult");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);
                    channelEntity = new ChannelEntity();
                    // Only rows whose StatusId is 1001 are kept; other rows are skipped and change
                    // no index, so combo positions still match list positions.
                    if (c.getLong("StatusId") == 1001L) {
                        channelEntity.setChannelId(c.getLong("ChannelId"));
                        channelEntity.setChannelName(c.getString("ChannelName"));
                        channelEntity.setChannelDesc(c.getString("ChannelDesc"));
                        channelEntity.setStatusId(c.getLong("StatusId"));
                        channelList.add(channelEntity);
                    }
                }
            }

        } catch (Exception e) {
            System.out.println("Exception " + e);
        }
    }

    /**
     * Swaps the pane's content for the project screen loaded from project.fxml; it is also used
     * after a successful update. The children are cleared before loading, so if the load throws
     * IOException the pane is left empty.
     */
    public void ActionOnCancelButon() throws IOException {
        System.err.println("--------------CancelButton-----------------");
        editScreenAnchorPane.getChildren().clear();
        Node node = (Node) FXMLLoader.load(getClass().getResource("/ProjectScreen/project.fxml"));
        editScreenAnchorPane.getChildren().setAll(node);
    }

    public void UpdateButton() {
        // Task.succeeded is run on the FX thread once call returns normally, so the navigation
        // below happens after Update has finished.
        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                Loader.setVisible(true);
                // Reset so that a success from an earlier update cannot trigger navigation when
                // this run stops at validation.
                result = null;
                Update();

                return null;
            }

            @Override
            protected void succeeded() {
                try {
                    // Validation failures return before posting and leave result null, so only a
                    // reply of "success" in any letter case leads back to the project screen.
                    if ("success".equalsIgnoreCase(result)) {
                        ActionOnCancelButon();
                    }
                    Loader.setVisible(false);
                } catch (IOException ex) {
                    Logger.getLogger(EditProjectController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        };
        Thread thread = new Thread(panelTask);
        thread.start();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing its localized message:
     * name, hours, then rate and amount, dates, status and currency. Only when all pass does it
     * post the project and report the outcome.
     */
    public void Update() throws ParseException {
        System.err.println("------Update----------");
        // trim() removes blanks, so a name of only spaces counts as missing.
        if (projectName.getText().trim().equalsIgnoreCase("") || projectName.getText().trim().length() < 1) {
            String msg = UtilityClass.getLocalizationFilter("ProjectNameRequired");
            CallTheCustomPopUp(msg);
            return;
        }
        if (projectHours.getText().trim().equalsIgnoreCase("") || projectHours.getText().trim().length() < 1) {
            String msg = UtilityClass.getLocalizationFilter("ProjectHoursRequired");
            CallTheCustomPopUp(msg);
            return;
        }else{
    // The text is converted by getUnLocalizedStringNumber and parsed only to prove it is numeric;
    // the parsed value is discarded. For example "12.5" passes and "abc" throws
    // NumberFormatException and shows ProjectHoursMustBeNumeric.
    String projectHourss = UtilityClass.getUnLocalizedStringNumber(projectHours.getText());
              try
             {
                 Float FloatprojectHours = Float.valueOf(Float.parseFloat(projectHourss));
              }
            catch(NumberFormatException ex)
             {
                String msg = UtilityClass.getLocalizationFilter("ProjectHoursMustBeNumeric");
                CallTheCustomPopUp(msg);
                return ;
             }}
        
        // Rate and amount are validated only while the rate field is visible; when it is hidden,
        // both are still read and sent below without these checks.
        if(projectRate.isVisible()){
        if (projectRate.getText().trim().equalsIgnoreCase("") || projectRate.getText().trim().length() < 1) {
            String msg = UtilityClass.getLocalizationFilter("ProjectRateRequired");
            CallTheCustomPopUp(msg);
            return;
        } else {
            String ProjectRate = UtilityClass.getUnLocalizedStringNumber(projectRate.getText());
            try {
                float projectRatee = Float.parseFloat(ProjectRate);
                // The range is inclusive: 0 and 99999 pass, while -1 or 100000 are rejected.
                if (projectRatee < 0 || projectRatee > 99999) {
                              String msg = UtilityClass.getLocalizationFilter("ProjectRateShouldBeBetween0and99999");
                CallTheCustomPopUp(msg);
                return;
                }
            } catch (NumberFormatException ex) {
                String msg = UtilityClass.getLocalizationFilter("ProjectRateMustBeNumeric");
                CallTheCustomPopUp(msg);
                return;
            }
        }
        if (projectAmount.getText().trim().equalsIgnoreCase("") || projectAmount.getText().trim().length() < 1) {
            String msg = UtilityClass.getLocalizationFilter("ProjectAmountRequired");
            CallTheCustomPopUp(msg);
            return;
        } else {
            String ProjectAmount = UtilityClass.getUnLocalizedStringNumber(projectAmount.getText());
            try {
                // Parsed only as a numeric check; no range is applied to the amount.
                float projectAmounts = Float.parseFloat(ProjectAmount);
            } catch (NumberFormatException ex) {
                String msg = UtilityClass.getLocalizationFilter("ProjectAmountMustBeNumeric");
                CallTheCustomPopUp(msg);
                return;
            }
        }}

        if (startDate.getValue() == null) {
            String msg = UtilityClass.getLocalizationFilter("StartDateRequired");
            CallTheCustomPopUp(msg);
            return;
        }
        if (endDate.getValue() == null) {
            String msg = UtilityClass.getLocalizationFilter("EndDateRequired");
            CallTheCustomPopUp(msg);
            return;
        }
        // The single | evaluates both comparisons. A blank value or the placeholder text counts as
        // no status chosen, and the box is reset to the placeholder before the message.
        if (status.getValue().equals("") | status.getValue().equals(UtilityClass.getLocalizationFilter("SelectStatus"))) {
            status.setValue(UtilityClass.getLocalizationFilter("SelectStatus"));
            String msg = UtilityClass.getLocalizationFilter("StatusIsRequired");
            CallTheCustomPopUp(msg);
            return;
        }
        if (currency.getValue().equals("") || currency.getValue().equals(UtilityClass.getLocalizationFilter("SelectCurrency"))) {
            currency.setValue(UtilityClass.getLocalizationFilter("SelectCurrency"));
            String msg = UtilityClass.getLocalizationFilter("CurrencyIsRequired");
            CallTheCustomPopUp(msg);
            return;
        }
        
        String ProjectName = projectName.getText();
        String ProjectHours = UtilityClass.getUnLocalizedStringNumber(projectHours.getText());
        // These strings go into the payload as text, not as parsed numbers.
        String ProjectRate = UtilityClass.getUnLocalizedStringNumber(projectRate.getText());
        String Amount = UtilityClass.getUnLocalizedStringNumber(projectAmount.getText());

        // DatePicker values are ISO dates; the service expects MM/dd/yyyy in the user's format
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        // String.valueOf on a LocalDate gives year-month-day text, which inputFormat reads back as
        // a Date; for month 3 day 5 outputFormat then gives 03/05 followed by the year, and
        // userDateFormatMMDDYYYY converts that string further.
        Date dateStart = inputFormat.parse(String.valueOf(startDate.getValue()));
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
        String outputStartDate = outputFormat.format(dateStart);
        String Startdate = UtilityClass.userDateFormatMMDDYYYY(outputStartDate);

        Date dateEnd = inputFormat.parse(String.valueOf(endDate.getValue()));
        String outputEndDate = outputFormat.format(dateEnd);
        // Despite its name, Startend holds the converted end date.
        String Startend = UtilityClass.userDateFormatMMDDYYYY(outputEndDate);
        // The selected index is used directly in the parallel list; validation has already
        // rejected a blank or placeholder status, and the currency line below relies on the same
        // check.
        int StatusId = (int) statusList.get(status.getSelectionModel().getSelectedIndex()).getStatusId();
        // With nothing selected the index is -1, so the project's stored channel (a string parsed
        // to long) and location ids are kept. Choosing the placeholder at index 0 sends id 0.
        long ChannelId = channel.getSelectionModel().getSelectedIndex() < 0 ? Long.parseLong(projectEntity.getChannelId()) : channelList.get(channel.getSelectionModel().getSelectedIndex()).getChannelId();
        long LocationId = location.getSelectionModel().getSelectedIndex() < 0 ? projectEntity.getLocationId() : locationList.get(location.getSelectionModel().getSelectedIndex()).getLocationId();
        long CurrencyId = currencyList.get(currency.getSelectionModel().getSelectedIndex()).getCurrencyId();

        // The radio buttons map to 1 or 0; with neither one selected the flag stays 0.
        int IsBillable = 0;
        int IsHourly = 0;
        if (yes.isSelected()) {
            IsBillable = 1;
        }
        if (hourly.isSelected()) {
            IsHourly = 1;
        }
        
        try {
            // The current user is written as both CreatedBy and ModifiedBy, and the project id
            // ties the payload to the existing project.
            JSONObject object = new JSONObject();
            object.put("ProjectId", projectEntity.getProjectId());
            object.put("ProjectName", ProjectName);
            object.put("ProjectRate", ProjectRate);
            object.put("ChannelId", ChannelId);
            object.put("IsBillable", IsBillable);
            object.put("IsHourly", IsHourly);
            object.put("ProjectAmount", Amount);
            object.put("LocationId", LocationId);
            object.put("CurrencyId", CurrencyId);
            object.put("PlanStartDate", Startdate);
            object.put("PlanEndDate", Startend);
            object.put("CompanyId", login.getLogin().getCompanyId());
            object.put("CreatedBy", login.getLogin().getUserId());
            object.put("ModifiedBy", login.getLogin().getUserId());
            object.put("StatusId", StatusId);
            object.put("ProjectHours", ProjectHours);

            JSONObject jsonObject = new JSONObject();
            // postValidate sends the payload under the "Project" key and its reply string is
            // parsed into a JSONObject; a reply without StatusMsg leaves result null.
            jsonObject = UtilityClass.getJsonObjectFromString(UtilityClass.postValidate(object, "Project"));
            try {
                result = jsonObject.getString("StatusMsg");

            } catch (JSONException ex) {
                System.out.println("Exception  " + ex);
            }

        } catch (JSONException e1) {
            System.out.println("Exception " + e1);
        }

        // Any reply other than "success", including none at all, shows only the generic Warning
        // text.
        if (!"success".equalsIgnoreCase(result)) {
            CallTheCustomPopUp(UtilityClass.getLocalizationFilter("Warning"));
            return;

        } else {
            String msg = UtilityClass.getLocalizationFilter("ProjectUpdatedSuccessfully");
            CallTheCustomPopUp(msg);
            return;
        }
    }

    /**
     * Builds a dialog by hand: a large translucent black label covers the window, and a white pane
     * inset on it holds a dark header bar, a logo, a close icon, the message and an OK button.
     * Both the OK button and the close icon hide it.
     */
    public void CallTheCustomPopUp(String Message) {
        if (!Platform.isFxApplicationThread()) { // Save/Update run in a background Task; a Popup shows only on the FX thread
            Platform.runLater(() -> CallTheCustomPopUp(Message));
            return;
        }
        Popup popup = new Popup();
        Label label = new Label();
        Label labelForMsg = new Label(Message);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();
        ImageView imageForTalygen = new ImageView();
        // Image paths are resolved as classpath resources, so /image/logo1.png and
        // /image/cross.png must be on the classpath.
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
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
        ok.setMinWidth(93);
        ok.setMinHeight(30);
        ok.setLayoutX(140);
        ok.setLayoutY(162);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; "
                + "-fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        // Wrapping keeps long messages inside the 244 by 71 message area.
        labelForMsg.setWrapText(true);
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
        // The backdrop label is added first so that it is drawn beneath the dialog pane.
        popup.getContent().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(930);
        label.setPrefHeight(747);
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        // These offsets position the dialog inside the 930 by 747 backdrop, whose origin the show
        // call below places at the window's top-left corner.
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);
        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;"
                + "-fx-opacity: 0.2;");

        EventHandler<ActionEvent> eventonOK = new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                popup.hide();

            }
        };

        imageViewCross.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent t) {
                popup.hide();
            }

        });

        ok.setOnAction(eventonOK);
        // Popup.show takes screen coordinates, so passing the stage's own x and y lines the
        // backdrop up with the stage's corner.
        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
        // Every call adds one more listener, and any change of the stage's focus hides this popup.
        DashboardController.TimerStage.focusedProperty().addListener((observable) -> {
            popup.hide();
        });

    }

    /**
     * Runs after FXML injection, when the controls exist. It fills the form from projectEntity on
     * the FX thread, then starts a worker thread to load the four lists.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Only the values 1 and 0 select a radio button; any other value leaves both buttons of
        // that pair unselected.
        if (projectEntity.getIsBillable() == 1) {
            yes.setSelected(true);
        }
        if (projectEntity.getIsBillable() == 0) {
            no.setSelected(true);
        }
        if (projectEntity.getIsHourly() == 1) {
            hourly.setSelected(true);
        }
        if (projectEntity.getIsHourly() == 0) {
            fixed.setSelected(true);
        }
        hourly.setToggleGroup(toggleGroup);
        fixed.setToggleGroup(toggleGroup);
        yes.setToggleGroup(toggleGroup2);
        no.setToggleGroup(toggleGroup2);
        projectName.setText(projectEntity.getProjectName());
        projectRate.setText(projectEntity.getProjectRate());
        projectAmount.setText(projectEntity.getProjectAmount());
        projectHours.setText(projectEntity.getProjectHours());
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        // The pattern requires two-digit month and day, for example 03/05 and a four-digit year;
        // any other form makes LocalDate.parse throw and stops initialize.
        LocalDate localStartDate = LocalDate.parse(String.valueOf(projectEntity.getPlanStartDate()), formatter);
        startDate.setValue(localStartDate);
        LocalDate localEndDate = LocalDate.parse(String.valueOf(projectEntity.getPlanEndDate()), formatter);
        endDate.setValue(localEndDate);
        
        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                // The four requests run one after another on the worker thread; the combo boxes
                // are filled only in succeeded.
                Loader.setVisible(true);
                getStatusList();
                getLocationList();
                getCurrencyList();
                getChannelList();
                return null;
            }

            @Override
            protected void succeeded() {

                // Items are added in list order, which keeps combo indices equal to list indices.
                // When the project's id matches an entry, that name becomes the value, and a
                // project id of 0 selects the placeholder.
                for (LocationEntity le : locationList) {
                    location.getItems().addAll(le.getLocationName());
                    if ((projectEntity.getLocationId()) == (le.getLocationId())) {
                        location.setValue(le.getLocationName());
                    }
                }
                
                for (CurrencyEntity ce : currencyList) {
                    currency.getItems().addAll(ce.getCurrencyName());
                    // The project's currency id is stored as a string, so it is parsed to int
                    // before the comparison; a value that is not numeric throws here.
                    if(Integer.parseInt(projectEntity.getCurrencyId()) == (ce.getCurrencyId())) {
                        currency.setValue(ce.getCurrencyName());
                    }
                }

                for (StatusEntity s : statusList) {
                    status.getItems().addAll(s.getStatusName());
                    if ((projectEntity.getStatusId()) == (s.getStatusId())) {
                        status.setValue(s.getStatusName());
                    }
                }

                for (ChannelEntity ce : channelList) {
                    channel.getItems().addAll(ce.getChannelName());
                    // The channel id is compared as text, because projectEntity keeps it as a
                    // string while the entity holds a long.
                    if (projectEntity.getChannelId().equalsIgnoreCase(String.valueOf(ce.getChannelId()))) {
                        channel.setValue(ce.getChannelName());
                    }
                }

                Loader.setVisible(false);
            }

        };
        Thread thread = new Thread(panelTask);
        thread.start();
    }

}
