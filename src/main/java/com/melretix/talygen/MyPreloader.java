/*
 * Shows an undecorated splash window while the application initializes. init loads
 * splashScreen.fxml into a scene, and start puts it on the preloader stage. Progress notifications
 * then update FXMLDocumentController's static label and bar, and the window hides just before the
 * application's start runs.
 */
package com.melretix.talygen;

import javafx.application.Preloader;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class MyPreloader extends Preloader {

    private Stage preloaderStage;
    private Scene scene;

    @Override
    public void init() throws Exception {
        Parent root1 = FXMLLoader.load(getClass().getResource("splashScreen.fxml"));
        scene = new Scene(root1);
    }

    @Override
    public void start(Stage primaryStage) throws Exception {

        this.preloaderStage = primaryStage;
        preloaderStage.setScene(scene);
        Image icon = new Image (getClass().getResourceAsStream("/image/favicon.PNG"));
        preloaderStage.getIcons().add(icon);
        preloaderStage.initStyle(StageStyle.UNDECORATED);
        preloaderStage.show();
        
    }

    @Override
    public void handleApplicationNotification(PreloaderNotification info) {
        if (info instanceof ProgressNotification) {
            // Progress is a fraction from 0 to 1 scaled to a percentage; 0.5 prints as Loading
            // 50.0%, while 0.3 prints as Loading 30.000000000000004% because of double rounding.
            FXMLDocumentController.label.setText("Loading " + ((ProgressNotification) info).getProgress()*100 + "%");
            FXMLDocumentController.statProgressBar.setProgress(((ProgressNotification) info).getProgress());
        }
    }

    @Override
    public void handleStateChangeNotification(StateChangeNotification info) {
        switch (info.getType()) {
            // BEFORE_START comes after init finishes and before start shows the login window, so
            // the splash disappears just as the login screen appears.
            case BEFORE_START:
                preloaderStage.hide();
                break;
            default:
                break;
        }
    }
}
