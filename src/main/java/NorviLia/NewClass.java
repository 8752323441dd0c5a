package NorviLia;

import java.io.InputStream;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Properties;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * JavaFX entry point showing a single WebView page whose address comes from communicationURL().
 */
public class NewClass extends Application {
    
    @Override
    public void start(Stage primaryStage) {
        // Create a WebView and WebEngine
        WebView webView = new WebView();
        WebEngine webEngine = webView.getEngine();
        
        disableSSLCertificateValidation(webEngine);

        // Log status changes
        webEngine.setOnStatusChanged(event -> 
            System.out.println("Status: " + (String) event.getData())
        );

        // Add alert handling
        webEngine.setOnAlert(event -> 
            System.out.println("Alert: " + (String) event.getData())
        );

        // Add error handling
        webEngine.setOnError(event -> 
            System.out.println("Error: " + event.getMessage())
        );

        // Add load failure listener
        webEngine.getLoadWorker().exceptionProperty().addListener(
            (observable, oldValue, newValue) -> {
                // The listener also fires when the exception property is set back to null, so only
                // non-null values are reported as failures.
                if (newValue != null) {
                    newValue.printStackTrace();
                }
            }
        );

        // Wrap URL loading in try-catch
        try {
            // Use https with ignore certificate
            webEngine.load(communicationURL());
        } catch (Exception ex) {
            // Only exceptions thrown synchronously by load() arrive here. Loading runs in the
            // background, and later failures reach the load-worker listener above.
            ex.printStackTrace();
        }

        // Layout the web view
        BorderPane root = new BorderPane();
        root.setCenter(webView);

        // The initial window is 800×600 pixels. The WebView in the BorderPane centre is resized to
        // fill it.
        Scene scene = new Scene(root, 800, 600);
        primaryStage.setTitle("Orvanta Communication");
        primaryStage.setScene(scene);
        primaryStage.show();
    }

    // Method to disable SSL certificate validation
    private void disableSSLCertificateValidation(WebEngine webEngine) {
        try {
            // Create a trust manager that does not validate certificate chains
            TrustManager[] trustAllCerts = new TrustManager[] {
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return null;
                    }
                    
                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                        // Do nothing
                    }
                    
                    public void checkServerTrusted(X509Certificate[] certs, String authType) {
                        // Do nothing
                    }
                }
            };

            // Install the all-trusting trust manager
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());

            // Create all-trusting host name verifier
            HostnameVerifier allHostsValid = (hostname, session) -> true;

            // Install the all-trusting host verifier
            HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);

            // Set the default SSLSocketFactory
            SSLContext.setDefault(sc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The page address: CommunicationURL of settings.properties (a system property of the same name wins). */
    public static String communicationURL() {
        Properties settings = new Properties();
        // getResourceAsStream returns null when settings.properties is not on the classpath.
        // load(null) then throws NullPointerException, which is caught below and leaves settings
        // empty.
        try (InputStream in = NewClass.class.getResourceAsStream("/settings.properties")) {
            settings.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A -DCommunicationURL=... system property overrides the file. With neither set, this
        // returns null.
        return System.getProperty("CommunicationURL", settings.getProperty("CommunicationURL"));
    }

    public static void main(String[] args) {
        launch(args);
    }
}
