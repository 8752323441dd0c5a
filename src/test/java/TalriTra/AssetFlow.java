package TalriTra;

import static TestSupport.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import LoginScreen.LoginController;

import StubServer.Assets;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Accordion;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

import com.melretix.talygen.talygen;

import org.json.JSONObject;

/** The steps of the asset module as a user takes them, shared by the asset and RFID tests. */
public final class AssetFlow {

    private AssetFlow() {
    }

    /** From the login screen: log in as the demo user and open Asset Management from the dashboard. */
    public static void logInAndOpenAssets() throws Exception {
        serverUp();
        logInToDashboard("demo@orvanta.test", "Demo@123");
        press("Asset Management");
        assertTrue(waitFor(() -> "BelsaTorScreen".equals(screen()) && deviceNames().contains("Warehouse Gate"), 20000));
    }

    /** The last node with that fx:id: a screen opened from another is laid over it, inside it. */
    @SuppressWarnings("unchecked")
    public static <T extends Node> T top(String id) {
        return fx(() -> {
            Node last = null;
            for (Node n : talygen.stageLogin.getScene().getRoot().lookupAll("#" + id)) {
                last = n;
            }
            return (T) last;
        });
    }

    /** The device cards of the list on top. */
    public static List<TitledPane> cards() {
        return fx(() -> {
            Accordion a = top("BarsAccordion");
            return a == null ? new ArrayList<TitledPane>() : new ArrayList<>(a.getPanes());
        });
    }

    public static List<String> deviceNames() {
        List<String> names = new ArrayList<>();
        for (TitledPane p : cards()) {
            names.add(fx(() -> ((Label) p.getGraphic().lookup("#deviceNameValue")).getText()));
        }
        return names;
    }

    /** Every label text of the window, the pop-ups laid over the screen included. */
    public static List<String> shownTexts() {
        return fx(() -> {
            List<String> texts = new ArrayList<>();
            collect(talygen.stageLogin.getScene().getRoot(), texts);
            return texts;
        });
    }

    private static void collect(Node n, List<String> texts) {
        if (n instanceof Label && n.isVisible() && ((Label) n).getText() != null) {
            texts.add(((Label) n).getText());
        }
        if (n instanceof Parent && n.isVisible()) {
            for (Node c : ((Parent) n).getChildrenUnmodifiable()) {
                collect(c, texts);
            }
        }
    }

    /** The add screen from the list's + icon, filled in, the location picked in the tree, then Save. */
    public static void fillAndSave(String name, String ip, String port, String mac, String location, boolean audit, String interval) {
        fx(() -> top("AddImage").getOnMouseClicked().handle(null));
        assertTrue(waitFor(() -> top("addDeviceScreen") != null && ((TreeView<?>) top("treeViewscroll")).getRoot() != null, 10000));
        fx(() -> {
            ((TextField) top("deviceNameText")).setText(name);
            ((TextField) top("deviceIpText")).setText(ip);
            ((TextField) top("portNumberText")).setText(port);
            ((TextField) top("readPowerText")).setText("2000");
            ((TextField) top("auditIntervalText")).setText(interval);
            ((TextField) top("macAddressText")).setText(mac);
            @SuppressWarnings("unchecked")
            TreeView<String> tree = (TreeView<String>) top("treeViewscroll");
            tree.getSelectionModel().select(find(tree.getRoot(), location));
            ((ButtonBase) top(audit ? "defaultRunAudit" : "defaultRunInOut")).fire();
            ((ButtonBase) top("saveButton")).fire();
        });
    }

    /** Adds a device and waits until the list shown after the save has it; closes the saved message. */
    public static JSONObject addDevice(String name, String ip, String port, String mac, String location, boolean audit, String interval) {
        fillAndSave(name, ip, port, mac, location, audit, interval);
        assertTrue(waitFor(() -> deviceNames().contains(name), 10000), deviceNames().toString());
        assertTrue(shownTexts().contains("Device saved successfully."), shownTexts().toString());
        press("OK");
        return device(name);
    }

    static TreeItem<String> find(TreeItem<String> item, String value) {
        if (value.equals(item.getValue())) {
            return item;
        }
        for (TreeItem<String> c : item.getChildren()) {
            TreeItem<String> found = find(c, value);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The stand-in's device of that name, or null. */
    public static JSONObject device(String name) {
        synchronized (server.store) {
            return server.store.find(Assets.DEVICES, "device_name", name);
        }
    }
}
