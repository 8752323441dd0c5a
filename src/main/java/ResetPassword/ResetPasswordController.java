/*
 * Drives the password-reset screen: ActionOnResetButton checks the form, then runs resetPassword
 * on a new thread, which sends the form values to the PasswordReset web endpoint as an HTTP GET
 * and stores the server's message in the shared result field. The Task's succeeded step, on the
 * JavaFX thread, shows that message in a popup and, only for the success message, puts
 * talygen.scene back on talygen.stageLogin. The isclick flag blocks a second request until the
 * first has finished or failed validation. Further handlers show an exit confirmation, minimize
 * the window and drag the dashboard stage.
 */
package ResetPassword;

import JSONClasses.JSONException;
import JSONClasses.JSONObject;
import JSONClasses.JSONTokener;

import LoginScreen.LoginController;

import Utility.UtilityClass;

import com.melretix.talygen.talygen;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Font;
import javafx.stage.Popup;
import javafx.stage.Stage;

public class ResetPasswordController implements Initializable {
    
    @FXML
    TextField email;
    @FXML
    PasswordField newPassword;
    @FXML
    PasswordField confirmPassword;
    @FXML
    AnchorPane resetScreen;
    @FXML
    Button resetButton;
    
    
      
    @FXML
    Label EmailLabel;
    @FXML
    Label OldPasswordLabel;
    @FXML
    Label NewPasswordLabel;

    
    
    
    
    @FXML
    public ImageView crossbuttonReset;
    @FXML 
    public ImageView minimizeicon;
    @FXML
    public ImageView Loader;

    /**
     * Static, so every instance shares the scene-relative point where the last drag press started;
     * DraggedTheResetScreen writes and reads them.
     */
    private static double x = 0;
    private static double y = 0;
    private static double xsize = 0;
    private static double ysize = 0;
            /**
             * Guard against double submission: set when a request starts, cleared on each
             * validation failure and in succeeded.
             */
            boolean isclick=false;
            /**
             * Written by resetPassword on the worker thread and read in succeeded; it keeps its
             * previous text if a response has zero content length.
             */
            String result="";
    
    /**
     * Sends the reset as query parameters on a GET request and leaves its outcome in result rather
     * than returning it: either the server's PasswordResetResult.message or the localized
     * PleaseTryAgain text after a parse or I/O error.
     */
    public void resetPassword(String email, String oldPassword, String newPaswd) throws URISyntaxException, UnsupportedEncodingException {
        System.err.println("email---" + email);
        JSONObject json = null;
       
        String urlStr = UtilityClass.URL + "PasswordReset?email=" + URLEncoder.encode(email, String.valueOf(StandardCharsets.UTF_8))
                + "&oldpassword=" + URLEncoder.encode(oldPassword, String.valueOf(StandardCharsets.UTF_8))
                + "&ipaddress=127.0.1.1&trackagent=Linux"
                + "&newpassword=" + URLEncoder.encode(newPaswd, String.valueOf(StandardCharsets.UTF_8));
        URI urii;
        HttpURLConnection connection = null;
        
        try {
            urii = new URI(urlStr);
            URL url = urii.toURL();
            connection = (HttpURLConnection) url.openConnection();
            byte[] responseData = null;
            // getContentLength is -1 when the server sends no length, which still passes this
            // test, so only an explicit zero skips reading.
            int len = connection.getContentLength();
            if (len != 0) {
                DataInputStream dis = new DataInputStream(connection.getInputStream());
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                // Copies the body in 4 KB chunks until end of stream, so a response of any size
                // ends up whole in bos before decoding.
                while ((n = dis.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                }
                responseData = bos.toByteArray();
                result = new String(responseData, "UTF-8");
                dis.close();
                // The body must be a JSON object whose PasswordResetResult member holds a string
                // message; any other shape throws JSONException and lands in the catch below.
                json = new JSONObject(new JSONTokener(result));
                JSONObject c = json.getJSONObject("PasswordResetResult");
                result = c.getString("message");
                System.err.println("result is -->" + result);
                
            }
        } catch (JSONException | IOException ex) {
            Logger.getLogger(ResetPasswordController.class.getName()).log(Level.SEVERE, null, ex);
            // Gives succeeded a readable message even though the request failed; the finally block
            // still disconnects after this return.
            result = UtilityClass.getLocalizationFilter("PleaseTryAgain");
            return;
        } finally {
            
            connection.disconnect();
            
        }
        
    }
    /**
     * Validates in a fixed order, email empty, new password empty, confirm password empty, then
     * email format, showing the first failure as a popup and re-enabling the button; only a fully
     * valid form starts the background request.
     */
    public void ActionOnResetButton() throws IOException {
        
        
        if (!isclick) {
        isclick = true;

        String emailPattern = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$";
        System.err.println("ActionOnResetButton");
        if (email.getText().trim().equalsIgnoreCase("") || email.getText().trim().length() < 1) {
            
            String msg=UtilityClass.getLocalizationFilter("ResetEnterEmail");
            CallTheCustomPopUp(msg);
            
           isclick=false;
            return;
        }
        if (newPassword.getText().trim().equalsIgnoreCase("") || newPassword.getText().trim().length() < 1) {
            String msg=UtilityClass.getLocalizationFilter("NewPassword");
            CallTheCustomPopUp(msg);
            
           isclick=false;
            return;
        }
        if (confirmPassword.getText().trim().equalsIgnoreCase("") || confirmPassword.getText().trim().length() < 1) {
            String msg=UtilityClass.getLocalizationFilter("ConfirmPassword");
            CallTheCustomPopUp(msg);
            
           isclick=false;
            return;
        }
        // Matched against the untrimmed text, so an address with a trailing space passes the
        // emptiness check above but fails here.
        if (!(email.getText().matches(emailPattern))) {
            String msg=UtilityClass.getLocalizationFilter("ResetEnterEmailCorrect");
            CallTheCustomPopUp(msg);
           isclick=false;
            return;
        }

        // call runs off the JavaFX thread; succeeded runs back on it once call returns normally,
        // so UI changes based on the result happen there.
        Task<Void> task = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                Loader.setVisible(true);
                // Argument order matters: the newPassword field's text is sent as the oldpassword
                // parameter and confirmPassword's as newpassword.
                resetPassword(email.getText(), newPassword.getText(), confirmPassword.getText());
               
               return null;
            }

            @Override
            protected void succeeded() {
                // Compared case-insensitively with one fixed server message; any other text,
                // including the localized retry message, is treated as failure.
                if (result.equalsIgnoreCase("Password Reset Successfully")) {
              
                    isclick=false;
                    try {
                          CallTheCustomPopUp(result);
                        // Clears the login screen's own static click guard before its scene is
                        // shown again.
                        LoginController.isclick = false;
                        talygen.stageLogin.setScene(talygen.scene);
                        talygen.stageLogin.show();
                    } catch (Exception ex) {
                        Logger.getLogger(ResetPasswordController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    CallTheCustomPopUp(result);
              
                    isclick=false;
                }
              Loader.setVisible(false);
            }

        };
        // A plain new thread per request; the isclick guard keeps at most one running from this
        // controller.
        Thread th = new Thread(task);
        th.start();
        }
   
    }
    /**
     * Builds a fresh popup on each call: a 947 by 778 translucent black label under a 368 by 208
     * white card with a dark header, logo, close icon, the wrapped message and an OK button; OK
     * and the close icon both just hide it.
     */
    public void CallTheCustomPopUp(String Message) {
        Popup popup = new Popup();
        Label label = new Label();
        Label labelForMsg = new Label(Message);
        Label labelForHeader = new Label();

        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();
         // Default button, so pressing Enter in the popup triggers OK.
         ok.setDefaultButton(true);

        ImageView imageForTalygen = new ImageView();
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
                + "-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(96);
        labelForMsg.setLayoutY(67);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        labelForMsg.setWrapText(true);
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);

        popup.getContent().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(947);
        label.setPrefHeight(778);

        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);

        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;" + "-fx-opacity: 0.2;");

        EventHandler<ActionEvent> eventonOK = event -> {
            popup.hide();
        };
        imageViewCross.setOnMouseClicked(event -> {
            popup.hide();
        });
        ok.setOnAction(eventonOK);
        // Popup coordinates are screen coordinates, so passing the stage's x and y puts the
        // overlay's top-left corner at the login window's top-left.
        popup.show(talygen.stageLogin, talygen.stageLogin.getX(), talygen.stageLogin.getY());
        
    }
    
    @FXML
    public void actiononcrossbuttonResetScreen() throws IOException{
        CallThePopUpForExit();
    }
    /**
     * Does not minimize on its own: it installs a click handler on minimizeicon, and later clicks
     * iconify whichever stage currently shows that icon.
     */
    @FXML
    public void screenMinimize() {
      minimizeicon.setOnMouseClicked((event) -> {
        Stage obj = (Stage) minimizeicon.getScene().getWindow();
          obj.setIconified(true);   
      });
    }
    
    
     /**
      * Same layout as the message popup, but with a localized logout question, NO and YES buttons,
      * and matching red cross and check icons beside them.
      */
     public void CallThePopUpForExit() {

        String msg=UtilityClass.getLocalizationFilter("LogoutMessage");
        Popup popup = new Popup();
        Label label = new Label();
        Label labelForMsg = new Label(msg);
        Label labelForHeader = new Label();
        
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button yes = new Button();
        Button no = new Button();
        
        ImageView imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");
        imageForTalygen.setImage(imageminus);
        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);

        ImageView imageForYesButton = new ImageView();
        Image imageForYes = new Image("/image/right.png");
        imageForYesButton.setImage(imageForYes);
        imageForYesButton.setStyle("-fx-cursor: HAND;-fx-opacity:0.5;");

        ImageView imageForNoButton = new ImageView();
        Image imageForNo = new Image("/image/delete-cross-red.png");
        imageForNoButton.setImage(imageForNo);
        imageForNoButton.setStyle("-fx-cursor: HAND;-fx-opacity:0.5;");
      
        
          imageForNoButton.setFitWidth(12);
        imageForNoButton.setFitHeight(12);
        imageForNoButton.setLayoutX(105);
        imageForNoButton.setLayoutY(172);
        imageForYesButton.setFitWidth(12);
        imageForYesButton.setFitHeight(12);
        imageForYesButton.setLayoutX(208);
        imageForYesButton.setLayoutY(172);
        
        imageForTalygen.setFitWidth(75);
        imageForTalygen.setFitHeight(10);
        imageForTalygen.setLayoutX(4);
        imageForTalygen.setLayoutY(13);

        imageViewCross.setFitWidth(12);
        imageViewCross.setFitHeight(11);
        imageViewCross.setLayoutX(341);
        imageViewCross.setLayoutY(13);
        imageViewCross.setStyle("-fx-cursor: HAND;");

        yes.setMinWidth(93);
        yes.setMinHeight(30);
        yes.setLayoutX(198);
        yes.setLayoutY(162);
        yes.setText(UtilityClass.getLocalizationFilter("YES"));
        yes.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #6AA055;"
                + "-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");
        
        no.setMinWidth(83);
        no.setMinHeight(30);
        no.setLayoutX(96);
        no.setLayoutY(162);
        no.setText(UtilityClass.getLocalizationFilter("NO"));
        no.setStyle("-fx-padding: 8;"
                + "-fx-background-color: #D1332D;"
                + "-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(yes, no, labelForHeader, labelForMsg,imageForNoButton,imageForYesButton, imageViewCross, imageForTalygen);

        popup.getContent().addAll(label, AnchorPaneForPopUp);
        label.setPrefWidth(947);
        label.setPrefHeight(778);

        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);

        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");
        label.setStyle("-fx-background-color: black;" + "-fx-opacity: 0.2;");

        // Platform.exit stops the JavaFX runtime and System.exit(0) then ends the JVM itself.
        EventHandler<ActionEvent> eventonYes = event -> {
            popup.hide();
            Platform.exit();
            System.exit(0);
        };
        
        EventHandler<ActionEvent> eventonNo = event -> {
          popup.hide();
        };

        // The check and red-cross icons repeat the YES and NO actions for mouse clicks, and the
        // header close icon acts like NO.
        imageForYesButton.setOnMouseClicked((event) -> {
            popup.hide();
            Platform.exit();
        System.exit(0);
        });
        imageForNoButton.setOnMouseClicked((event) -> {
          popup.hide();
        });
        imageViewCross.setOnMouseClicked((event) -> {
          popup.hide();      
        });
       yes.setOnAction(eventonYes);
       no.setOnAction(eventonNo);
       popup.show(talygen.stageLogin, talygen.stageLogin.getX(), talygen.stageLogin.getY());
    }
    /**
     * Installs press and drag handlers on LoginController.dashboardroot that move
     * LoginController.dashboardstage; each call replaces the handlers set by the previous one.
     */
    @FXML
    public void DraggedTheResetScreen(MouseEvent event) {
          LoginController.dashboardroot.setOnMousePressed(new EventHandler<MouseEvent>() {
                    @Override
                    public void handle(MouseEvent event) {
                        x = event.getSceneX();
                        y = event.getSceneY();
                    }
                });
                LoginController.dashboardroot.setOnMouseDragged(new EventHandler<MouseEvent>() {
                    @Override
                    public void handle(MouseEvent event) {
                        // Keeps the grabbed point under the cursor: a press at scene point (50,
                        // 20) then a drag to screen point (500, 300) puts the stage at (450, 280).
                        LoginController.dashboardstage.setX(event.getScreenX() - x);
                        LoginController.dashboardstage.setY(event.getScreenY() - y);
                    }
                });
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        email.setFont(Font.font("Arial"));
        newPassword.setFont(Font.font("Arial"));
        confirmPassword.setFont(Font.font("Arial"));
        resetButton.setFont(Font.font("Arial"));
        EmailLabel.setFont(Font.font("Arial"));
        OldPasswordLabel.setFont(Font.font("Arial"));
        NewPasswordLabel.setFont(Font.font("Arial"));
    }
}
