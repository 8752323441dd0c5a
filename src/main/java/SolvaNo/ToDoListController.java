package SolvaNo;

import Database.DatabaseOffline;

import EltaVel.RequestTimeController;

import EvvaVex.UpdateProgressController;

import GalbeTro.AddManuallyController;

import JSONClasses.JSONArray;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import PrilaNex.CardsController;

import Utility.UtilityClass;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;

/**
 * The to-do list of the Project Mgmt. screen: the tasks assigned to the user as /PrilaNex/Cards.fxml cards, in the
 * tabs Pending, In Progress, Overdue and Upcoming. A card's menu opens Add Manually, Update Progress and Request
 * Time over the list.
 */
public class ToDoListController implements Initializable {

    @FXML
    AnchorPane toDoListScreen;
    @FXML
    Label pendingLabel, progressLabel, overdueLabel, upcomingLabel, NoRecordText;
    @FXML
    FlowPane cardsFlowPane;
    @FXML
    ImageView Loader;

    // true while the Overdue tab shows; AddManuallyController reads it to come back to that tab
    public static boolean overdueActive = false;
    // the list on screen: LeftOverDue() called on a fresh instance (AddManuallyController) acts on it
    static ToDoListController toDoListOnScreen;
    String type = "Pending";
    ToDoListEntity toDoListEntity;
    ArrayList<ToDoListEntity> ToDoArrayList = new ArrayList<ToDoListEntity>();
    LoginController login = new LoginController();

    public ToDoListController() {
    }

    public void LeftPending() {
        overdueActive = false;
        getToDoListAndSetOnScreen("Pending");
    }

    public void LeftProgress() {
        overdueActive = false;
        getToDoListAndSetOnScreen("InProgress");
    }

    public void LeftOverDue() {
        overdueActive = true;
        if (toDoListScreen == null) {
            toDoListOnScreen.getToDoListAndSetOnScreen("Overdue");
        } else {
            getToDoListAndSetOnScreen("Overdue");
        }
    }

    public void LeftUpcoming() {
        overdueActive = false;
        getToDoListAndSetOnScreen("Upcoming");
    }

    public void getToDoListAndSetOnScreen(String listType) {
        System.err.println("---------getToDoListAndSetOnScreen " + listType + "----------");
        type = listType;
        for (Label tab : new Label[]{pendingLabel, progressLabel, overdueLabel, upcomingLabel}) {
            tab.setStyle("-fx-padding: 10 8; -fx-font: bold 10pt \"Arial\"; -fx-cursor: HAND; -fx-text-fill: black; -fx-background-color: white;");
        }
        Label selected = listType.equals("InProgress") ? progressLabel : listType.equals("Overdue") ? overdueLabel
                : listType.equals("Upcoming") ? upcomingLabel : pendingLabel;
        selected.setStyle("-fx-padding: 10 8; -fx-font: bold 10pt \"Arial\"; -fx-cursor: HAND; -fx-text-fill: white; -fx-background-color: #37aa94;");
        Loader.setVisible(true);
        Task<ArrayList<ToDoListEntity>> panelTask = new Task<ArrayList<ToDoListEntity>>() {
            @Override
            protected ArrayList<ToDoListEntity> call() throws Exception {
                return getToDoList(listType);
            }

            @Override
            protected void succeeded() {
                // a later tab click wins over an earlier answer
                if (listType.equals(type)) {
                    ToDoArrayList = getValue();
                    try {
                        setToDoListOnScreen();
                    } catch (IOException ex) {
                        Logger.getLogger(ToDoListController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    Loader.setVisible(false);
                }
            }
        };
        Thread thread = new Thread(panelTask);
        thread.start();
    }

    //<editor-fold defaultstate="collapsed" desc="get to-do list">
    public ArrayList<ToDoListEntity> getToDoList(String listType) {
        ArrayList<ToDoListEntity> list = new ArrayList<ToDoListEntity>();
        String urlToDoList = "";
        try {
            if (login.getLogin().getUserId() == null) {
                urlToDoList = UtilityClass.URL + "ToDoList/List?companyId=" + DatabaseOffline.CompanyIdOffline + "&userId="
                        + DatabaseOffline.UserIdOffilne + "&type=" + listType + "&pagenumber=1&records=50&_=1427265308986";
            } else {
                urlToDoList = UtilityClass.URL + "ToDoList/List?companyId=" + login.getLogin().getCompanyId() + "&userId="
                        + login.getLogin().getUserId() + "&type=" + listType + "&pagenumber=1&records=50&_=1427265308986";
            }
            System.out.println("urlToDoList-->" + urlToDoList);
            URL url = new URI(urlToDoList).toURL();
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            urlToDoList = uri.toASCIIString();

            if (UtilityClass.network()) {
                JSONObject jSONObject = UtilityClass.getJsonObject(urlToDoList);
                JSONArray ja = jSONObject.getJSONArray("ListToDoListResult");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject c = ja.getJSONObject(i);
                    toDoListEntity = new ToDoListEntity();
                    toDoListEntity.setTASK_ID(c.getString("TASK_ID"));
                    toDoListEntity.setTASK_NAME(c.getString("TASK_NAME"));
                    toDoListEntity.setPROJECT_ID(c.getString("PROJECT_ID"));
                    toDoListEntity.setPROJECT_NAME(c.getString("PROJECT_NAME"));
                    toDoListEntity.setSTATUS(c.getString("STATUS"));
                    toDoListEntity.setNAME(c.getString("NAME"));
                    toDoListEntity.setCREATED_AT(c.getString("CREATED_AT"));
                    toDoListEntity.setESTIMATED_HOURS(c.getString("ESTIMATED_HOURS"));
                    toDoListEntity.setTRACKED_HOURS(c.getString("TRACKED_HOURS"));
                    toDoListEntity.setPROGRESS(c.getString("PROGRESS"));
                    toDoListEntity.setPENDINGRECORDS(c.getString("PENDINGRECORDS"));
                    toDoListEntity.setPROGRESSRECORDS(c.getString("PROGRESSRECORDS"));
                    toDoListEntity.setOVERDUERECORDS(c.getString("OVERDUERECORDS"));
                    toDoListEntity.setUPCOMINGRECORDS(c.getString("UPCOMINGRECORDS"));
                    list.add(toDoListEntity);
                }
            }
        } catch (Exception e) {
            System.out.println("Exception " + e);
        }
        return list;
    }
    //</editor-fold>

    public void setToDoListOnScreen() throws IOException {
        System.err.println("---------setToDoListOnScreen----------");
        cardsFlowPane.getChildren().clear();
        NoRecordText.setVisible(ToDoArrayList.isEmpty());
        if (!ToDoArrayList.isEmpty()) {
            ToDoListEntity counts = ToDoArrayList.get(0);
            pendingLabel.setText(UtilityClass.getLocalizationFilter("Pending") + " (" + counts.getPENDINGRECORDS() + ")");
            progressLabel.setText(UtilityClass.getLocalizationFilter("InProgress") + " (" + counts.getPROGRESSRECORDS() + ")");
            overdueLabel.setText(UtilityClass.getLocalizationFilter("Overdue") + " (" + counts.getOVERDUERECORDS() + ")");
            upcomingLabel.setText(UtilityClass.getLocalizationFilter("Upcoming") + " (" + counts.getUPCOMINGRECORDS() + ")");
        }
        for (final ToDoListEntity item : ToDoArrayList) {
            FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/PrilaNex/Cards.fxml"));
            AnchorPane anchorPaneOfCard = loaderx.load();
            CardsController cardsController = loaderx.getController();
            ((Label) loaderx.getNamespace().get("taskid")).setText("#" + item.getTASK_ID());
            ((Label) loaderx.getNamespace().get("status")).setText(item.getSTATUS());
            ((Label) loaderx.getNamespace().get("taskName")).setText(item.getTASK_NAME());
            ((Label) loaderx.getNamespace().get("projectName")).setText(item.getPROJECT_NAME());
            ((ProgressBar) loaderx.getNamespace().get("progressBar")).setProgress(Double.parseDouble(item.getPROGRESS()) / 100.0);
            ((Label) loaderx.getNamespace().get("percentageValue")).setText(item.getPROGRESS() + "%");
            ((Label) loaderx.getNamespace().get("AssignedValue")).setText(item.getNAME());
            ((Label) loaderx.getNamespace().get("AssignedDateValue")).setText(item.getCREATED_AT().substring(0, 10));
            ((Label) loaderx.getNamespace().get("HoursValue")).setText(item.getESTIMATED_HOURS());
            ((Label) loaderx.getNamespace().get("trackedHours")).setText(UtilityClass.getLocalizationFilter("TimeTracked") + " : "
                    + UpdateProgressController.secondsToHHMMSS(Integer.parseInt(item.getTRACKED_HOURS())));

            // what the three action screens read of the item (Entity.ToDoListEntity)
            Entity.ToDoListEntity todoEntity = new Entity.ToDoListEntity();
            todoEntity.setTASK_ID(item.getTASK_ID());
            todoEntity.setTASK_NAME(item.getTASK_NAME());
            todoEntity.setPROJECT_ID(item.getPROJECT_ID());
            todoEntity.setPROJECT_NAME(item.getPROJECT_NAME());
            todoEntity.setTRACKED_HOURS(item.getTRACKED_HOURS());
            todoEntity.setCREATED_AT(item.getCREATED_AT());
            // the task's progress: UpdateProgressController presets its slider from PROGRESSRECORDS (this entity has no PROGRESS accessors)
            todoEntity.setPROGRESSRECORDS(item.getPROGRESS());

            ((HBox) loaderx.getNamespace().get("HBoxAddManually")).setOnMouseClicked(event -> {
                cardsController.VBoxMouseExited();
                openActionScreen("/GalbeTro/AddManually.fxml", new AddManuallyController(todoEntity));
            });
            ((HBox) loaderx.getNamespace().get("HBoxUpdateProgress")).setOnMouseClicked(event -> {
                cardsController.VBoxMouseExited();
                openActionScreen("/EvvaVex/UpdateProgress.fxml", new UpdateProgressController(todoEntity));
            });
            ((HBox) loaderx.getNamespace().get("HBoxRequestTime")).setOnMouseClicked(event -> {
                cardsController.VBoxMouseExited();
                openActionScreen("/EltaVel/RequestTime.fxml", new RequestTimeController(todoEntity));
            });
            cardsFlowPane.getChildren().add(anchorPaneOfCard);
        }
    }

    // the action screen covers the list; its Cancel hides it, its Save puts a fresh list into it
    public void openActionScreen(String fxml, Object controller) {
        System.err.println("---------openActionScreen " + fxml + "----------");
        try {
            FXMLLoader loader = new FXMLLoader();
            loader.setController(controller);
            loader.setLocation(getClass().getResource(fxml));
            AnchorPane actionScreen = (AnchorPane) loader.load();
            toDoListScreen.getChildren().add(actionScreen);
        } catch (IOException ex) {
            Logger.getLogger(ToDoListController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        toDoListOnScreen = this;
        pendingLabel.setText(UtilityClass.getLocalizationFilter("Pending"));
        progressLabel.setText(UtilityClass.getLocalizationFilter("InProgress"));
        overdueLabel.setText(UtilityClass.getLocalizationFilter("Overdue"));
        upcomingLabel.setText(UtilityClass.getLocalizationFilter("Upcoming"));
        NoRecordText.setText(UtilityClass.getLocalizationFilter("NoRecordFound"));
        overdueActive = false;
        getToDoListAndSetOnScreen("Pending");
    }
}
