package QuameVo;

import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import NorviLia.NewClass;

import javafx.concurrent.Worker;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

/** Program P3: the "Orvanta Communication" window shows the page that the setting CommunicationURL names (the stand-in's). */
class CommunicationWindowTest {

    @Test
    void theWindowLoadsTheStandInsCommunicationPage() throws Exception {
        serverUp();
        System.setProperty("CommunicationURL", server.url() + "Communication/index");
        Stage stage = fx(() -> {
            Stage s = new Stage();
            new NewClass().start(s);
            return s;
        });
        try {
            WebEngine engine = fx(() -> ((WebView) ((BorderPane) stage.getScene().getRoot()).getCenter()).getEngine());
            assertTrue(waitFor(() -> engine.getLoadWorker().getState() == Worker.State.SUCCEEDED, 30000),
                    "" + fx(() -> engine.getLoadWorker().getState()) + " " + fx(() -> engine.getLoadWorker().getException()));
            assertEquals("Orvanta Communication", fx(() -> stage.getTitle()));
            assertEquals(server.url() + "Communication/index", fx(() -> engine.getLocation()));
            assertEquals("Orvanta Communication", fx(() -> engine.getTitle()));
            assertEquals("Orvanta Communication", fx(() -> engine.getDocument().getElementById("title").getTextContent()));
        } finally {
            fx(() -> stage.close());
            System.clearProperty("CommunicationURL");
        }
    }
}
