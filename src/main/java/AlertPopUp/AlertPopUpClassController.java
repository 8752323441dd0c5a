package AlertPopUp;

import java.net.URL;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javax.swing.JOptionPane;

/**
 * The message pop-up (the same box as the screens' CallTheCustomPopUp: 368x208 white pane, #333333 header,
 * logo, cross and a green OK button) in a window of its own, so that it needs no screen behind it.
 * It also works in a process whose FX toolkit is not running (talygen.main, when a second copy starts):
 * it then starts the toolkit for the pop-up, and falls back to Swing when that cannot be done.
 */
public class AlertPopUpClassController {

    public AlertPopUpClassController() {
    }

    public void AlertPopUpMethod(String msg) {
        System.err.println("Alert pop-up : " + msg);
        if (Platform.isFxApplicationThread()) {
            showPopUp(msg);
            return;
        }
        try {
            Platform.runLater(() -> showPopUp(msg));
        } catch (IllegalStateException notRunning) {
            // no FX toolkit in this process: start it for the pop-up (it ends by itself when the pop-up, its last window, closes)
            try {
                Platform.startup(() -> showPopUp(msg));
            } catch (RuntimeException | Error cannotStart) {
                JOptionPane.showMessageDialog(null, msg, "Orvanta", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    private void showPopUp(String msg) {
        Stage stage = new Stage();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Label labelForHeader = new Label();
        Label labelForMsg = new Label(msg);
        Button ok = new Button();
        ImageView imageForTalygen = new ImageView();
        ImageView imageViewCross = new ImageView();
        URL logo = getClass().getResource("/image/logo1.png");
        if (logo != null) {
            imageForTalygen.setImage(new Image(logo.toExternalForm()));
        }
        URL cross = getClass().getResource("/image/cross.png");
        if (cross != null) {
            imageViewCross.setImage(new Image(cross.toExternalForm()));
        }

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
        ok.setText("OK");
        ok.setStyle("-fx-padding: 8;-fx-background-color: #6AA055;-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";"
                + "-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        labelForMsg.setWrapText(true);

        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        AnchorPaneForPopUp.getChildren().addAll(ok, labelForHeader, labelForMsg, imageViewCross, imageForTalygen);
        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

        imageViewCross.setOnMouseClicked(event -> {
            stage.close();
        });
        ok.setOnAction((ActionEvent event) -> {
            stage.close();
        });

        stage.initStyle(StageStyle.UNDECORATED);
        stage.setAlwaysOnTop(true);
        stage.setTitle("Orvanta");
        stage.setScene(new Scene(AnchorPaneForPopUp));
        stage.centerOnScreen();
        stage.show();
        ok.requestFocus();
    }

}
