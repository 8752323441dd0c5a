/*
 * Loads a page of notifications and shows each one as a collapsible pane in an accordion on a
 * JavaFX screen. On initialize, a background Task calls GetNotificationData, which fetches the
 * list from the server when the network is up or reads the offline table when it is not, and
 * stores the result in the static array ja. When the task succeeds,
 * ShowTheDataOnNotificationScreen runs on the FX thread, saves server data to the offline table,
 * and builds one TitledPane per entry, using ShowTheChildBoxNotifications to fill each pane's
 * body. Both rendering methods read ja, so GetNotificationData must complete first.
 */
package NotificationScreen;

import Database.DatabaseOffline;

import Entity.NotificationEntity;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import Utility.UtilityClass;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.Accordion;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.text.Font;

public class NotificationController implements Initializable {

    @FXML
    AnchorPane NotificationAnchor;
    @FXML
    ScrollPane TimeSheetbarsScrollPane;
    @FXML
    Accordion VBoxOfDayEntry;
    @FXML
    ImageView right;
    @FXML
    ImageView left;

    /**
     * Built by GetNotificationData. If the locale is neither Spanish nor English, no branch
     * assigns it, and it keeps its earlier value.
     */
    String Url;

    ArrayList<NotificationEntity> notificationList = new ArrayList<>();
    /**
     * getLogin() supplies the live session's identifiers. A null user id there makes the request
     * use the offline copies held in DatabaseOffline instead.
     */
    LoginController login = new LoginController();

    /**
     * Static, so it is shared by every controller instance and sent as the pagenumber query value.
     * Each request asks for 10 records.
     */
    public static int pagenumber = 1;
    /**
     * Static holder for the last loaded list, whether it came from the server or the offline
     * store. Both rendering methods read it.
     */
    public static JSONArray ja = new JSONArray();
    @FXML
    ImageView Loader;
    @FXML
    Label noRecords;

    /**
     * Each field mirrors the JSON key of the same name in a notification entry.
     */
    public String AddionalId;
    public String AssignFrom;
    public String ContactPerson;
    public String DepartmentName;
    public String Id;
    public String IsInbox;
    public String IsRead;
    public String LeadOwner;
    public String Link;
    public String Message;
    public String ModifiedDate;
    public String PostedBy;
    public String PostedDate;
    public String PostedTime;
    public String ReferenceId;
    public String ReferenceId2;
    public String RepliedTo;
    public String StatusChange;
    public String Subject;
    public String ThreadCcIds;
    public String Title;
    public String Type;
    public String threadCreatedBy;
    /**
     * Runs the offline notification table operations. Offline identity and results are exchanged
     * through static fields of DatabaseOffline.
     */
    DatabaseOffline databaseOffline = new DatabaseOffline();

    /**
     * Chooses the data source from network availability and leaves the chosen array in ja. It
     * renders nothing.
     */
    public void GetNotificationData() throws JSONException, SQLException, ProtocolException, IOException {
        if (UtilityClass.network()) {
            // The Spanish request differs only by the trailing language=es parameter. The English
            // request omits it.
            if (UtilityClass.localeName.equalsIgnoreCase("Spanish")) {
                // No live user id, so the request is built from the identifiers cached for offline
                // use.
                if (login.getLogin().getUserId() == null) {
                    Url = UtilityClass.URL + "Notification/List?companyId=" + DatabaseOffline.CompanyIdOffline + "&pagenumber=" + pagenumber + "&records=10&q=&userId=" + DatabaseOffline.UserIdOffilne + "&timezone=" + DatabaseOffline.TimeZoneOfUserInOffline + "&userType=" + DatabaseOffline.UserTypeOffline + "&_=1417670338986&trackagent=desktop&language=es";

                } else {
                    Url = UtilityClass.URL + "Notification/List?companyId=" + login.getLogin().getCompanyId() + "&pagenumber=" + pagenumber + "&records=10&q=&userId=" + login.getLogin().getUserId() + "&timezone=" + login.getLogin().getTimeZone() + "&userType=" + login.getLogin().getUserType() + "&_=1417670338986&trackagent=desktop&language=es";
                }
            } else if (UtilityClass.localeName.equalsIgnoreCase("English")) {
                if (login.getLogin().getUserId() == null) {
                    Url = UtilityClass.URL + "Notification/List?companyId=" + DatabaseOffline.CompanyIdOffline + "&pagenumber=" + pagenumber + "&records=10&q=&userId=" + DatabaseOffline.UserIdOffilne + "&timezone=" + DatabaseOffline.TimeZoneOfUserInOffline + "&userType=" + DatabaseOffline.UserTypeOffline + "&_=1417670338986&trackagent=desktop";

                } else {
                    Url = UtilityClass.URL + "Notification/List?companyId=" + login.getLogin().getCompanyId() + "&pagenumber=" + pagenumber + "&records=10&q=&userId=" + login.getLogin().getUserId() + "&timezone=" + login.getLogin().getTimeZone() + "&userType=" + login.getLogin().getUserType() + "&_=1417670338986&trackagent=desktop";
                }
            }
            // The request runs on the caller's thread. initialize calls this method from a
            // background Task so the UI does not block.
            JSONObject json = UtilityClass.getJsonObject(Url);
            System.err.println("Api for Notification ---> " + Url);

            ja = json.getJSONArray("ListNotificationResult");
            // The notification table is dropped and recreated here. Rendering later inserts the
            // fresh page, so the offline copy holds only the latest server data.
            databaseOffline.deleteOfflineTableOfNotification();
            databaseOffline.createTableForNotification();
        } else {
            // Fills DatabaseOffline.jSONArrayForNotificationData as a side effect. The next line
            // picks that array up.
            databaseOffline.selectAllForNotification();
            ja = DatabaseOffline.jSONArrayForNotificationData;
        }
    }

    /**
     * Must run on the FX thread after GetNotificationData has filled ja. An empty list switches
     * the screen to the no-records message; otherwise each entry is added as a pane.
     */
    public void ShowTheDataOnNotificationScreen() throws JSONException, SQLException {
        System.out.println("NotificationList Data : " + ja);
        if (ja.length() == 0) {
            TimeSheetbarsScrollPane.setVisible(false);
            noRecords.setVisible(true);
        } else {
            // Inserts only when online. Offline data was just read from the same table, and
            // writing it back would duplicate the rows.
            if (UtilityClass.network()) {
                databaseOffline.newinsertForNotification(ja);
            }

            for (int i = 0; i < ja.length(); i++) {
                JSONObject c = (JSONObject) ja.get(i);
                this.AddionalId = c.getString("AddionalId");
                this.AssignFrom = c.getString("AssignFrom");
                this.ContactPerson = c.getString("ContactPerson");
                this.DepartmentName = c.getString("DepartmentName");
                this.Id = c.getString("Id");
                this.IsInbox = c.getString("IsInbox");
                this.IsRead = c.getString("IsRead");
                this.LeadOwner = c.getString("LeadOwner");
                this.Link = c.getString("Link");
                this.Message = c.getString("Message");
                this.ModifiedDate = c.getString("ModifiedDate");
                this.PostedBy = c.getString("PostedBy");
                this.PostedDate = c.getString("PostedDate");
                this.PostedTime = c.getString("PostedTime");
                this.ReferenceId = c.getString("ReferenceId");
                this.ReferenceId2 = c.getString("ReferenceId2");
                this.RepliedTo = c.getString("RepliedTo");
                this.StatusChange = c.getString("StatusChange");
                this.Subject = c.getString("Subject");
                this.ThreadCcIds = c.getString("ThreadCcIds");
                this.Title = c.getString("Title");
                this.Type = c.getString("Type");
                this.threadCreatedBy = c.getString("threadCreatedBy");

                // One pane per entry. Its header shows title, time, date and a pair of arrow
                // icons.
                TitledPane particularDayData = new TitledPane();

                HBox HBoxOfNotification = new HBox();

                Label Message = new Label();
                // Fixed preferred widths (200, 145, 150) keep the header columns aligned from row
                // to row.
                Message.setText(c.get("Title").toString());
                Message.setFont(Font.font("Arial"));

                HBox.setMargin(Message, new Insets(8, 5, 5, 5));
                Message.setPrefWidth(200);

                Label PostedTime = new Label();
                PostedTime.setText(c.getString("PostedTime"));
                HBox.setMargin(PostedTime, new Insets(7, 5, 5, 50));
                PostedTime.setPrefWidth(145);
                PostedTime.setStyle("-fx-text-fill:#ffad33;-fx-font-weight:bold;-fx-font-size:14;");

                Label PostedDate = new Label();
                PostedDate.setText(c.getString("PostedDate"));
                HBox.setMargin(PostedDate, new Insets(7, 0, 5, 50));
                PostedDate.setPrefWidth(150);
                PostedDate.setStyle("-fx-text-fill:#ffad33;-fx-font-weight:bold;-fx-font-size:14;");

                // Never added to the layout. It only carries the entry's Id into the child-box
                // lookup.
                Label idLabel = new Label();
                idLabel.setText(c.getString("Id"));

                particularDayData.setStyle("-fx-padding: 3;-fx-border-style: solid inside;-fx-border-width: 1;-fx-border-insets: 1;-fx-border-radius: 0;-fx-border-color: #999999;-fx-border-color: white;");
//               1.)Show up side arrow down when enter first time on the notification screen return by server.
                ImageView imageViewArrowDown = new ImageView();
                // Loaded from the classpath root. Both arrows are created fresh for every entry.
                Image arrowImage = new Image("/image/arrow_down.png");
                imageViewArrowDown.setImage(arrowImage);
                imageViewArrowDown.setFitHeight(21);
                imageViewArrowDown.setFitWidth(21);
                HBox.setMargin(imageViewArrowDown, new Insets(7, 0, 5, 50));
                imageViewArrowDown.setTranslateX(-20);
                imageViewArrowDown.setStyle("-fx-cursor: HAND");
//              2.)Show up side arrow up when click on arrow down 
//               down when click on arrow up
                ImageView imageViewArrowUp = new ImageView();
                Image arrowImage1 = new Image("/image/arrow_up.png");
                imageViewArrowUp.setImage(arrowImage1);
                imageViewArrowUp.setFitHeight(21);
                imageViewArrowUp.setFitWidth(21);
                // The negative left margin pulls the up arrow back to about where the down arrow
                // sits. Switching their visibility then appears as one icon flipping in place.
                HBox.setMargin(imageViewArrowUp, new Insets(7, 0, 5, -20));
                imageViewArrowUp.setTranslateX(-20);
                imageViewArrowUp.setVisible(false);
                imageViewArrowUp.setStyle("-fx-cursor: HAND");

//                3.)Managing Both up and down arrow of each  notification entey and set on the right side
                HBoxOfNotification.getChildren().addAll(Message, PostedTime, PostedDate, imageViewArrowDown, imageViewArrowUp);
                HBoxOfNotification.setMaxWidth(700);
                // Temporary. ShowTheChildBoxNotifications calls setContent again and replaces this
                // HBox when it finds an entry with this Id.
                particularDayData.setContent(HBoxOfNotification);
//              4.)This Method call for showing each child box on the screen that consists label for Message and postedBy
                ShowTheChildBoxNotifications(particularDayData, idLabel.getText());
//              5.)add each notification to the Accordion
                VBoxOfDayEntry.getPanes().add(particularDayData);
                // By now the child box has taken over the content, so the HBox becomes the pane's
                // header graphic.
                particularDayData.setGraphic(HBoxOfNotification);
                // These accordion style values are the same on every pass. Resetting them each
                // iteration changes nothing after the first.
                VBoxOfDayEntry.setStyle("-fx-border-width: 0;-fx-border-insets: 5;-fx-border-color: #a5ada7;");
                VBoxOfDayEntry.setPadding(new Insets(0, 0, 13, 0));
                // Keeps exactly one arrow visible, matching the pane's expanded state.
                particularDayData.expandedProperty().addListener((obs, wasExpanded, isNowExpanded) -> {
                    if (isNowExpanded) {
                        //                      6.)Making up side arrows visible and visible false 
//                      when each notification entry expanded
                        imageViewArrowUp.setVisible(true);
                        imageViewArrowDown.setVisible(false);
                    } else {
//                      7.)Making down side arrows  visible and up side arrow hidden when 
//                      each notification entry collapsed  
                        imageViewArrowUp.setVisible(false);
                        imageViewArrowDown.setVisible(true);
                    }
                });
            }
        }
    }

    /**
     * Scans all of ja for entries whose Id matches, so rendering n entries takes n² comparisons,
     * for example 100 for a page of 10. If several entries share an Id, each match calls
     * setContent, and the last one wins.
     */
    public void ShowTheChildBoxNotifications(TitledPane particularDayData, String IdOfNotiFication) throws JSONException {

        for (int i = 0; i < ja.length(); i++) {
            JSONObject jSONObject = (JSONObject) ja.get(i);
            if (IdOfNotiFication.equals(jSONObject.get("Id").toString())) {

                AnchorPane AnchorPaneOfChildBox = new AnchorPane();
                Label MessageAgain = new Label();
                // HTML tags are stripped so the label shows plain message text.
                MessageAgain.setText(removeHtmlTags(jSONObject.get("Message").toString()));
                MessageAgain.setLayoutX(25);
                MessageAgain.setLayoutY(80);
                MessageAgain.prefHeight(30);
                MessageAgain.setStyle("-fx-font-size:14-fx-font-weight:bold");

                MessageAgain.setStyle("-fx-text-fill:#4d79ff");
                MessageAgain.setFont(Font.font("Arial", 13));

                Label postedBy = new Label();

                postedBy.setFont(Font.font("Arial", 13));

                // The caption is localized, while the name after it is shown as received.
                Label postedByForText = new Label(UtilityClass.getLocalizationFilter("PostedBy"));
                postedBy.setText(jSONObject.get("PostedBy").toString());

                postedByForText.setFont(Font.font("Arial", 13));
                postedByForText.setLayoutX(25);
                postedByForText.setLayoutY(20);
                postedByForText.prefHeight(30);

                // The English caption is shorter, so the name starts at x=100. Other locales start
                // it at 115 so it clears the longer caption.
                if (UtilityClass.localeName.equalsIgnoreCase("English")) {
                    postedBy.setLayoutX(100);
                } else {
                    postedBy.setLayoutX(115);
                }
                postedBy.setLayoutY(20);
                postedBy.prefHeight(30);

                AnchorPaneOfChildBox.getChildren().addAll(MessageAgain, postedByForText, postedBy);

                AnchorPaneOfChildBox.setStyle("-fx-padding: 2;-fx-border-radius: 0;-fx-border-style: solid inside;-fx-background-color:white;-fx-border-insets: 5;-fx-border-color: white;");
                particularDayData.setContent(AnchorPaneOfChildBox);
                // Caps the expanded pane narrower than the 700 max width of the header row.
                particularDayData.setMaxWidth(600);

            }
        }
    }

    /**
     * The non-greedy pattern removes each shortest run from a "<" to the next ">". For example,
     * "<b>Hi</b> there" becomes "Hi there". A lone "<" with no later ">" stays, and entities such
     * as &amp; are not decoded.
     */
    public String removeHtmlTags(String x) {

        String text = x;
        text = text.replaceAll("\\<.*?\\>", "");
        return text;

    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Hidden until the load result is known. Rendering or the failure handler makes it
        // visible.
        noRecords.setVisible(false);

        noRecords.setText(UtilityClass.getLocalizationFilter("NoRecord"));
        noRecords.setStyle("-fx-text-fill: red;-fx-font: bold  25px \"Arial\";");
//       loads the notifications in the background, then hides the loader and shows them
        Task<Void> panelTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                // Runs off the FX thread, so the network and database work do not freeze the UI.
                GetNotificationData();
                return null;

            }

            // The Task calls this on the FX thread, so the method may touch nodes. The loader is
            // hidden before rendering, so rendering errors only reach the log.
            protected void succeeded() {
                try {
                    Loader.setVisible(false);
                    ShowTheDataOnNotificationScreen();
                } catch (JSONException ex) {
                    Logger.getLogger(NotificationController.class.getName()).log(Level.SEVERE, null, ex);
                } catch (SQLException ex) {
                    Logger.getLogger(NotificationController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            @Override
            protected void failed() {
                Logger.getLogger(NotificationController.class.getName()).log(Level.SEVERE, null, getException());
                Loader.setVisible(false);
                TimeSheetbarsScrollPane.setVisible(false);
                noRecords.setVisible(true);
            }
        };
        // A plain thread runs the task. Task implements Runnable, so starting the thread runs
        // call() once.
        Thread thread = new Thread(panelTask);
        thread.start();
    }

}
