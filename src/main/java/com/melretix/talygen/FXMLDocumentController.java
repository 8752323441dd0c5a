/*
 * Backs an FXML view, copying its injected label and progress bar into static fields for other
 * classes to update. When the FXML loader calls initialize, it also makes sure a per-user Orvanta
 * folder exists under Documents.
 */
package com.melretix.talygen;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;

public class FXMLDocumentController implements Initializable {

    @FXML
    private Label progress;
    public static Label label;
    @FXML
    private ProgressBar progressBar;
    public static ProgressBar statProgressBar;
    public static String path="";

    @FXML
    private void handleButtonAction(ActionEvent event) {
        
        
    }
    
    /**
     * Builds home/Documents/Orvanta and stores it in the static path before touching the disk. It
     * returns that path whether or not the folder could be created, because a failed mkdirs only
     * prints a message.
     */
    public static String DataBasePath() {
        try {
            String paths = System.getProperty("user.home")+File.separator + "Documents" + File.separatorChar + "Orvanta";
            File customDir = new File(paths);
            path = paths;

            if (customDir.exists()) {
                System.out.println(customDir + " already exists");
            } else if (customDir.mkdirs()) {
                System.out.println(customDir + " was created");
            } else {
                System.out.println(customDir + " was not created");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        return path;
    }
    

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // These static copies are set only when the FXML loader runs initialize, so until then
        // they are null for any reader such as MyPreloader.
        label = progress;
        statProgressBar = progressBar;
        statProgressBar.setStyle("-fx-accent: black;");
        statProgressBar.setLayoutY(770);
        DataBasePath();
    }
    
    

}
