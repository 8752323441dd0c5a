/*
 * Shows the team members of one project as cards split over two columns. Initialization sets the
 * localized heading and starts a background task. That task fetches the team list as JSON into
 * projectTeamList, and when it succeeds the cards are built from that list on the JavaFX thread.
 * The list is state shared by the fetch and the build, so the build must come after the fetch. A
 * static search value decides whether the request is filtered by a task id, and the back action
 * swaps the root pane's content for the project screen.
 */
package RaldeLor;

import Database.DatabaseOffline;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;

import ProjectScreen.ProjectEntity;

import Utility.UtilityClass;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

public class TeamMemberController implements Initializable {
    
    
    @FXML
    Label topTeamMemberLabel ;
    
    @FXML
    AnchorPane dataAnchorPane, RaldeLor ;
    
    @FXML
    ImageView Loader ;
    
    @FXML
    VBox  leftVBox, rightVBox ;
    
    /**
     * Static, so one value is shared by every instance; a non-empty value is sent as taskId and
     * switches the request to its filtered form.
     */
    public static String searchProjectsTeam="";
    
    /**
     * Written by getProjectTeamMemberList and read by setProjectTeamMemberList.
     */
    ArrayList<ProjectTeamEntity> projectTeamList = new ArrayList<>();
    
    ProjectTeamEntity projectTeamEntity;
    
    LoginController login = new LoginController();
    
    ProjectEntity projectList ;
    

    /**
     * With no no-arg constructor, FXMLLoader can't create this controller from fx:controller by
     * default, so the loading code must supply an instance that already holds the project.
     */
    public TeamMemberController(ProjectEntity projectList) throws IOException {

        this.projectList = projectList;
        
    }
    
       public void getProjectTeamMemberList() {

        String urlProjectsList = "";

        try {
            // Clearing first means an offline run or a failed request leaves the list empty rather
            // than holding members from an earlier fetch.
            projectTeamList.clear();
            System.err.println("-------getProjectTeamMemberList------");

            // Only a non-empty search value takes the filtered branch; null or empty falls through
            // to the unfiltered one.
            if (searchProjectsTeam != null && searchProjectsTeam.length() > 0 && !searchProjectsTeam.equalsIgnoreCase("")) {

                // When the login holds no user id, the company id comes from DatabaseOffline
                // instead of the login data.
                if (login.getLogin().getUserId() == null) {
                    // Filtered form: module PROJECT, the search value as taskId and reqFrom
                    // BULK_IMPORT; every branch asks for page 1 with records=10.
                    urlProjectsList = UtilityClass.URL + "ProjectTeam/List?companyId=" + DatabaseOffline.CompanyIdOffline + "&pagenumber=" + 1 + "&modulename=PROJECT&taskId=" + searchProjectsTeam + "&reqFrom=BULK_IMPORT&records=10&q=&projectId=" + projectList.getProjectId() + "&_=1427354413125";

                } else {
                    urlProjectsList = UtilityClass.URL + "ProjectTeam/List?companyId=" + login.getLogin().getCompanyId() + "&pagenumber=" + 1 + "&modulename=PROJECT&taskId=" + searchProjectsTeam + "&reqFrom=BULK_IMPORT&records=10&q=&projectId=" + projectList.getProjectId() + "&_=1427354413125";

                }
            } else {
                if (login.getLogin().getUserId() == null) {
                    // Unfiltered form: module project, reqFrom Java and no taskId.
                    urlProjectsList = UtilityClass.URL + "ProjectTeam/List?companyId=" + DatabaseOffline.CompanyIdOffline + "&pagenumber=" + 1 + "&modulename=project&reqFrom=Java&records=10&q=&projectId=" + projectList.getProjectId() + "&_=1427354413125"; 
                } else {
                    urlProjectsList = UtilityClass.URL + "ProjectTeam/List?companyId=" + login.getLogin().getCompanyId() + "&pagenumber=" + 1 + "&modulename=project&reqFrom=Java&records=10&q=&projectId=" + projectList.getProjectId() + "&_=1427354413125";
                }

                System.out.println("team   " + urlProjectsList);
            }
            
            // Parsing the raw string throws URISyntaxException if it holds a character such as a
            // space, which the catch below logs, leaving the list empty.
            URI urii = new URI(urlProjectsList);

            URL url = urii.toURL();

            // rebuild the URI from its parts so the query gets properly encoded
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());

            
            // toASCIIString also percent-encodes any non-ASCII characters, so the request string
            // is pure ASCII.
            urlProjectsList = uri.toASCIIString();

            System.out.println("URL is : " + urlProjectsList);
            
            JSONObject jSONObject = null;
            JSONArray ja = new JSONArray();
            // When UtilityClass.network() reports false nothing is fetched and the list stays
            // empty, so no cards appear.
            if (UtilityClass.network()) {
               
                jSONObject = UtilityClass.getJsonObject(urlProjectsList);
                ja = jSONObject.getJSONArray("ProjectTeamResult");
                
                 // A missing or mistyped key makes its getter throw JSONException. Members parsed
                 // before it stay in the list, and that entry and the rest are dropped.
                 for (int i = 0; i < ja.length(); i++) {
                     
                    JSONObject c = ja.getJSONObject(i);
   
                
                    projectTeamEntity = new ProjectTeamEntity();
                    projectTeamEntity.setTaskHours(c.getString("HoursTask")); 
                    projectTeamEntity.setEdit(c.getBoolean("IsEdit"));
                    projectTeamEntity.setDepartment(c.getString("Department"));
                    projectTeamEntity.setDepartmentId(c.getString("DepartmentId"));
                    projectTeamEntity.setRate(c.getString("Rate"));
                    projectTeamEntity.setRoleId(c.getString("RoleId"));
                    projectTeamEntity.setTrackHours(c.getInt("TrackHours"));
                    projectTeamEntity.setUserId(c.getInt("UserId"));
                    projectTeamEntity.setUserName(c.getString("UserName"));
                    projectTeamEntity.setUserTypeId(c.getInt("UserTypeId"));
                    
                    projectTeamEntity.setEMAIL_ID(c.getString("EMAIL_ID"));
                    projectTeamEntity.setDesignation(c.getString("Designation")); 
                    
                    projectTeamList.add(projectTeamEntity);
                    
                 }
                
            }
           

            
        } catch (JSONException | MalformedURLException | URISyntaxException e) {

            System.out.println("Exception123 " + e);
        }

    }
       
    public void setProjectTeamMemberList() throws IOException {

        System.err.println("---------setProjectTeamMemberList----------");

        for (ProjectTeamEntity projectTeamEntity : projectTeamList) {
            
                // A new FXMLLoader for each member gives every card its own node tree and
                // namespace.
                FXMLLoader loaderx = new FXMLLoader(getClass().getResource("/NorvaRen/TeamMemberCards.fxml"));

                AnchorPane anchorPaneOfCard = (AnchorPane) loaderx.load();

                loaderx.getController();

                // Labels are found by fx:id in the loader's namespace, so these ids must match
                // TeamMemberCards.fxml; a missing id yields null and then a NullPointerException
                // on setText.
                Label teamMemberNameValue = (Label) loaderx.getNamespace().get("teamMemberNameValue");
                Label departmentValue = (Label) loaderx.getNamespace().get("departmentValue");
                Label designationValue = (Label) loaderx.getNamespace().get("designationValue");
                Label emailValue = (Label) loaderx.getNamespace().get("emailValue");


                departmentValue.setText(projectTeamEntity.getDepartment());
                
                // The literal text "null" stands for an absent designation and is shown as an
                // empty label.
                if(projectTeamEntity.getDesignation().equals("null")){
                    designationValue.setText("");
                } else {
                    designationValue.setText(projectTeamEntity.getDesignation());
                }
                
                emailValue.setText(projectTeamEntity.getEMAIL_ID());
                teamMemberNameValue.setText(projectTeamEntity.getUserName());
                
                VBox.setMargin(anchorPaneOfCard, new Insets(5, 5, 10, 5));
                
                anchorPaneOfCard.setStyle("-fx-effect : dropshadow(three-pass-box, black, 3, 0, 0, 0) ;" +
                "-fx-background-color:white ;" +
                "-fx-border-radius:0;" +
                "-fx-border-width: 1 1 4 1;" +
                "-fx-border-color:  #999999  #999999 #37aa94  #999999;");
                
                // Even positions go to the left column and odd ones to the right; with three
                // members, indexes 0 and 2 land left and 1 lands right. indexOf finds this exact
                // object because ProjectTeamEntity does not override equals.
                if (projectTeamList.indexOf(projectTeamEntity) % 2 == 0) {
                    
                    leftVBox.getChildren().add(anchorPaneOfCard);
                    
                } else {
                    
                    rightVBox.getChildren().add(anchorPaneOfCard);
                    
                }

              
            
        }

    }
    
    public void getTaskListtDataAndSetOnScreen() {

        // call runs on the new thread so the network request doesn't block the UI; succeeded runs
        // on the JavaFX application thread, where building the cards is allowed.
        Task<Void> panelTask = new Task<Void>() {

            @Override
            protected Void call() throws Exception {

                Loader.setVisible(true);

                getProjectTeamMemberList();

                return null;
            }

            // Runs only if call returns normally. Because getProjectTeamMemberList catches its own
            // checked exceptions, a failed request still ends here with an empty or partial list.
            @Override
            protected void succeeded() {

                try {
                    
                    Loader.setVisible(false);
                    
                    setProjectTeamMemberList();

                } catch (IOException ex) {
                    
                    Logger.getLogger(TeamMemberController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };

        // start returns at once, so initialize finishes before any data arrives.
        Thread thread = new Thread(panelTask);

        thread.start();
       
    }

    public void ActionOnBackButton() throws IOException {

        System.err.println("--ActionOnBackButton--");

        // setAll then makes the project screen the only child of the root pane, replacing this
        // screen.
        RaldeLor.getChildren().clear();

        Node node = (Node) FXMLLoader.load(getClass().getResource("/ProjectScreen/project.fxml"));

        RaldeLor.getChildren().setAll(node);

    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // FXMLLoader calls initialize after injecting the @FXML fields, so the label, loader image
        // and columns used by the task are set by now.
        topTeamMemberLabel.setText(UtilityClass.getLocalizationFilter("topTeamMemberLabel"));
        getTaskListtDataAndSetOnScreen();
    }    
    
}
