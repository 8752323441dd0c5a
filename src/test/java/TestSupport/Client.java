package TestSupport;

import StubServer.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.control.TextInputControl;
import javafx.stage.Popup;
import javafx.stage.Stage;
import javafx.stage.Window;

import LoginScreen.LoginController;

import com.melretix.talygen.talygen;

/**
 * What the tests share: the stand-in server in this JVM, the client's addresses pointed at it, the FX toolkit
 * and the one window (talygen.stageLogin) that the screens change. Tests run under xvfb-run.
 */
public final class Client {

    public static final int PORT = Integer.getInteger("test.stub.port", 18443);
    public static StubServer server;

    static {
        String base = "https://localhost:" + PORT + "/";
        System.setProperty("URL", base + "api/");
        System.setProperty("URL1", base + "api/json/login");
        System.setProperty("UrlForCheckINOut", base + "attendance/");
        System.setProperty("UrlForBreak", base + "break/");
        System.setProperty("AssetURL", base + "asset/");
    }

    private static boolean started;

    /** The FX toolkit and the program's own start: the login screen in its window. */
    private static void startClient() {
        if (started) {
            return;
        }
        started = true;
        Platform.startup(() -> { });
        Platform.setImplicitExit(false);
        fx(() -> {
            try {
                new talygen().start(new Stage());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private Client() {
    }

    /** Starts the stand-in (fresh seed state) unless it runs. */
    public static synchronized void serverUp() throws Exception {
        startClient();
        if (server == null) {
            server = StubServer.start(PORT);
        }
    }

    public static synchronized void serverDown() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs on the FX thread and waits for the result. */
    public static <T> T fx(Callable<T> work) {
        if (Platform.isFxApplicationThread()) {
            try {
                return work.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        CompletableFuture<T> f = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                f.complete(work.call());
            } catch (Throwable t) {
                f.completeExceptionally(t);
            }
        });
        try {
            return f.get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void fx(Runnable work) {
        fx(() -> {
            work.run();
            return null;
        });
    }

    /** Waits (FX events keep running) until the condition holds; false after the timeout. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (fx(() -> condition.getAsBoolean())) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The texts of the labels of the pop-ups that are showing. */
    public static List<String> popUpTexts() {
        return fx(() -> {
            List<String> texts = new ArrayList<>();
            for (Window w : Window.getWindows()) {
                if (w instanceof Popup && w.isShowing()) {
                    for (Node n : ((Popup) w).getContent()) {
                        collect(n, texts);
                    }
                }
            }
            return texts;
        });
    }

    /** The window's screen: the fx:id of its root. */
    public static String screen() {
        return fx(() -> talygen.stageLogin.getScene().getRoot().getId());
    }

    /** Back on the login screen, as logout leaves it. */
    public static void loginScreen() {
        closePopUps();
        fx(() -> talygen.stageLogin.setScene(talygen.scene));
    }

    /** From the login screen, logs in as the user types it and waits for the dashboard. */
    public static void logInToDashboard(String email, String password) {
        loginScreen();
        LoginController.isclick = false;
        type("email", email);
        type("password", password);
        press("Login");
        if (!waitFor(() -> "dashboardScreen".equals(screen()), 20000)) {
            throw new AssertionError("no dashboard after logging in as " + email);
        }
    }

    /** Types into the text field with that fx:id on the window's screen. */
    public static void type(String fxId, String text) {
        fx(() -> ((TextInputControl) talygen.stageLogin.getScene().lookup("#" + fxId)).setText(text));
    }

    /** Fires the first button with that text on the window's screen or a pop-up, as a click does. */
    public static void press(String text) {
        fx(() -> {
            List<Node> roots = new ArrayList<>();
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w.getScene() != null) {
                    roots.add(w.getScene().getRoot());
                }
            }
            for (Node root : roots) {
                for (Node n : root.lookupAll(".button")) {
                    if (n instanceof ButtonBase && text.equals(((ButtonBase) n).getText()) && n.isVisible()) {
                        ((ButtonBase) n).fire();
                        return;
                    }
                }
            }
            throw new AssertionError("no button " + text);
        });
    }

    /** Closes every pop-up that is showing. */
    public static void closePopUps() {
        fx(() -> new ArrayList<>(Window.getWindows()).stream().filter(w -> w instanceof Popup).forEach(Window::hide));
    }

    private static void collect(Node n, List<String> texts) {
        if (n instanceof Label && ((Label) n).getText() != null) {
            texts.add(((Label) n).getText());
        }
        if (n instanceof Parent) {
            for (Node c : ((Parent) n).getChildrenUnmodifiable()) {
                collect(c, texts);
            }
        }
    }
}
