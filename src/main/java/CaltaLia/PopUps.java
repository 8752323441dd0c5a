/*
 * Builds and shows three dialog popups over the dashboard's TimerStage: a notice with an extra
 * image and an OK button, an exit confirmation, and a plain OK notice. Each static method creates
 * a fresh Popup from scratch. The Popup holds a translucent black Label as a dimming backdrop and
 * a white AnchorPane card. The card carries a dark header strip, a logo, a close cross, the
 * wrapped message and the buttons, all at fixed pixel positions, with button text from
 * UtilityClass.getLocalizationFilter. DashboardController.TimerStage is the only state shared
 * between calls and must be non-null before any method runs.
 */
package CaltaLia;

import Dashboard.DashboardController;

import Utility.UtilityClass;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Popup;

/**
 * Holds only static builders and no instance state, so each call produces an independent popup
 * that nothing else keeps a reference to.
 */
public class PopUps {

    /**
     * Shows Message wrapped inside the card, with an extra image above it and a single OK button;
     * the cross, OK or a focus change on the stage closes it.
     */
    public static void CallTheCustomPopUpForInternet(String Message) {
        Popup popup = new Popup();
        // Becomes the full-area backdrop, sized and tinted further down; it carries no text.
        Label label = new Label();


        Label labelForMsg = new Label(Message);
        Label labelForHeader = new Label();

        ImageView imageForInternet = new ImageView();
        // The leading slash makes the path resolve from the classpath root, and the image is
        // loaded again on every call.
        Image internetImage = new Image("/image/notconnected.gif");
        imageForInternet.setImage(internetImage);

        AnchorPane AnchorPaneForPopUp = new AnchorPane();

        Button ok = new Button();

        ImageView imageForTalygen = new ImageView();
        Image imageminus = new Image("/image/logo1.png");

        imageForTalygen.setImage(imageminus);

        ImageView imageViewCross = new ImageView();
        Image imageCross = new Image("/image/cross.png");
        imageViewCross.setImage(imageCross);


        // The image is centered horizontally in the card: 130 + 108 / 2 = 184, which is half of
        // the card's 368 width.
        imageForInternet.setFitWidth(108);
        imageForInternet.setFitHeight(44);
        imageForInternet.setLayoutX(130);
        imageForInternet.setLayoutY(45);

        imageForTalygen.setFitWidth(75);
        imageForTalygen.setFitHeight(10);
        imageForTalygen.setLayoutX(4);
        imageForTalygen.setLayoutY(13);

        imageViewCross.setFitWidth(12);
        imageViewCross.setFitHeight(11);
        imageViewCross.setLayoutX(341);
        imageViewCross.setLayoutY(13);
        imageViewCross.setStyle("-fx-cursor: HAND;");

        // The OK button's center is 140 + 93 / 2 = 186.5, close to the card's 184 center line.
        ok.setMinWidth(93);
        ok.setMinHeight(30);
        ok.setLayoutX(140);
        ok.setLayoutY(168);
        ok.setText(UtilityClass.getLocalizationFilter("OK"));
        ok.setStyle("-fx-padding: 8;" +
                "-fx-background-color: #6AA055;" +
                "-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        // The message spans x 70 to 355, inside the 368-wide card. It starts at y 90 so it sits
        // below the image, which ends at 45 + 44 = 89.
        labelForMsg.setPrefWidth(285);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(70);
        labelForMsg.setLayoutY(90);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        labelForMsg.setWrapText(true);


        // The header is 371 wide, slightly wider than the card, so it covers the whole top edge.
        // The logo and cross at y 13 are drawn on top of this 39-high strip.
        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        // Children added later are drawn on top, so the header must come before the cross and logo
        // or it would hide them.
        AnchorPaneForPopUp.getChildren().addAll(ok,labelForHeader,labelForMsg, imageViewCross, imageForTalygen, imageForInternet);
        // The backdrop label is added first so it draws beneath the card rather than over it.
        popup.getContent().addAll(label, AnchorPaneForPopUp);

        // The card is placed roughly centered in this backdrop. Its center x is 286 + 368 / 2 =
        // 470 against 930 / 2 = 465, and its center y is 269 + 208 / 2 = 373 against 747 / 2 =
        // 373.5.
        label.setPrefWidth(930);
        label.setPrefHeight(747);


        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);

        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

        // The opacity applies to the whole label, so the black fill shows at 20% and the stage
        // stays visible behind it.
        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        EventHandler<ActionEvent> eventonOK = new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent e) {

                popup.hide();

            }
        };
        // Clicking the cross image closes the popup the same way OK does.
        imageViewCross.setOnMouseClicked(mouseEvent -> popup.hide());
        ok.setOnAction(eventonOK);

        // The popup is anchored at the stage's top-left screen coordinates, which is where the
        // backdrop starts.
        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
        // The listener fires on any change of the focused property, so the popup closes whether
        // the stage loses focus or gains it. Each call adds another listener to the stage.
        DashboardController.TimerStage.focusedProperty().addListener((Observable observable) -> {
            popup.hide();
        });

    }


    /**
     * Asks the user to confirm logging out. YES, or its icon, ends the application; NO, its icon,
     * the cross or a stage focus change only closes the popup.
     */
    public static void CallThePopUpForExit() {
        // The message text comes from the localization key rather than from a parameter.
        String msg = UtilityClass.getLocalizationFilter("LogoutMessage");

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
        // Both button icons are drawn at half opacity. The NO icon at (105, 172) lies inside the
        // NO button's area (96 to 179, 162 to 192), and the YES icon at (208, 172) lies inside the
        // YES button's area (198 to 291).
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

        // YES sits on the right at x 198, and NO on the left at x 96 with a narrower 83 width.
        yes.setMinWidth(93);
        yes.setMinHeight(30);
        yes.setLayoutX(198);
        yes.setLayoutY(162);
        yes.setText(UtilityClass.getLocalizationFilter("YES"));
        yes.setStyle("-fx-padding: 8;" +
                "-fx-background-color: #6AA055;" +
                "-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        no.setMinWidth(83);
        no.setMinHeight(30);
        no.setLayoutX(96);
        no.setLayoutY(162);
        no.setText(UtilityClass.getLocalizationFilter("NO"));
        no.setStyle("-fx-padding: 8;" +
                "-fx-background-color: #D1332D;" +
                "-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        labelForMsg.setWrapText(true);


        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        // The icons are added after the buttons, so they draw over them and receive clicks on
        // their own area. That is why each icon needs its own handler further down.
        AnchorPaneForPopUp.getChildren().addAll(yes,no,labelForHeader,labelForMsg, imageForNoButton, imageForYesButton, imageViewCross, imageForTalygen);
        popup.getContent().addAll(label, AnchorPaneForPopUp);

        label.setPrefWidth(930);
        label.setPrefHeight(747);


        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);

        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        // The popup is hidden first. Platform.exit stops the JavaFX toolkit, and System.exit(0)
        // then ends the JVM with status 0 even if other threads are still running.
        EventHandler<ActionEvent> eventonYes = new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent e) {

                popup.hide();
                Platform.exit();

                System.exit(0);

            }
        };
        EventHandler<ActionEvent> eventonNo = new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent e) {

                popup.hide();


            }
        };
        // Mirrors eventonYes, because a click on the icon reaches the icon and not the button
        // beneath it.
        imageForYesButton.setOnMouseClicked(mouseEvent -> {

            popup.hide();
            Platform.exit();

            System.exit(0);
        });
        // Mirrors eventonNo for clicks that land on the NO icon.
        imageForNoButton.setOnMouseClicked(mouseEvent -> popup.hide());
        imageViewCross.setOnMouseClicked(mouseEvent -> popup.hide());

        yes.setOnAction(eventonYes);
        no.setOnAction(eventonNo);

        // Shown and auto-closed in the same way as the other popups, so a focus change on the
        // stage dismisses the confirmation without exiting.
        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
        DashboardController.TimerStage.focusedProperty().addListener((Observable observable) -> {
            popup.hide();
        });

    }

    /**
     * Shows Message with only an OK button. It uses the same card as the internet notice but has
     * no extra image, so the message sits higher at y 67 in a 244-wide box and OK sits at y 162
     * instead of 168.
     */
    public static void CallTheCustomPopUp(String Message) {
        Popup popup = new Popup();
        Label label = new Label();


        Label labelForMsg = new Label(Message);
        Label labelForHeader = new Label();
        AnchorPane AnchorPaneForPopUp = new AnchorPane();
        Button ok = new Button();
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
        ok.setStyle("-fx-padding: 8;" +
                "-fx-background-color: #6AA055;" +
                "-fx-text-fill: white; -fx-font: bold  10pt \"Arial\";-fx-cursor: HAND;");

        labelForMsg.setPrefWidth(244);
        labelForMsg.setPrefHeight(71);
        labelForMsg.setLayoutX(86);
        labelForMsg.setLayoutY(67);
        labelForMsg.setStyle("-fx-text-fill: black; -fx-font: bold 10pt \"Arial\";");
        labelForMsg.setWrapText(true);


        labelForHeader.setStyle(" -fx-background-color:  #333333;");
        labelForHeader.setPrefHeight(39);
        labelForHeader.setPrefWidth(371);

        // The header comes before the cross and logo so both stay visible above it.
        AnchorPaneForPopUp.getChildren().addAll(ok,labelForHeader,labelForMsg, imageViewCross, imageForTalygen);
        popup.getContent().addAll(label, AnchorPaneForPopUp);

        label.setPrefWidth(930);
        label.setPrefHeight(747);


        AnchorPaneForPopUp.setPrefWidth(368);
        AnchorPaneForPopUp.setPrefHeight(208);
        AnchorPaneForPopUp.setLayoutX(286);
        AnchorPaneForPopUp.setLayoutY(269);

        AnchorPaneForPopUp.requestFocus();
        AnchorPaneForPopUp.setFocusTraversable(true);
        AnchorPaneForPopUp.setStyle(" -fx-background-color:  white;");

        label.setStyle("-fx-background-color: black;-fx-opacity: 0.2;");

        EventHandler<ActionEvent> eventonOK = new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent e) {

                popup.hide();

            }
        };
        imageViewCross.setOnMouseClicked(mouseEvent -> {

            popup.hide();
        });
        ok.setOnAction(eventonOK);

        // Anchored at the stage's top-left, like the other two popups.
        popup.show(DashboardController.TimerStage, DashboardController.TimerStage.getX(), DashboardController.TimerStage.getY());
        // Any focus change on the stage closes this notice, and every call leaves one more
        // listener attached to the stage.
        DashboardController.TimerStage.focusedProperty().addListener((Observable observable) -> {
            popup.hide();
        });

    }

}
