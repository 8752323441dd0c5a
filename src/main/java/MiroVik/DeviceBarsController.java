/*
 * Fills the caption side of a device details panel with localized text once JavaFX has injected
 * the labels from FXML, looking each caption up by key through UtilityClass.getLocalizationFilter.
 */
package MiroVik;

import Utility.UtilityClass;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.control.Label;

public class DeviceBarsController implements Initializable {

    /**
     * Names must match the fx:id values in the FXML; an unmatched name stays null and initialize
     * then throws a NullPointerException.
     */
    @FXML
    Label deviceIpLabel,portNumberLabel,subLocationLabel,auditIntervalLabel,apiUrlLabel,readPowerLable,MacAddressLabel;
    @FXML
    Label deviceIpValue, portNumberValue,subLocationValue,auditIntervalValue,apiUrlValue,readPowerValue,macAddressValue;

    Parent parent;

    /**
     * FXMLLoader calls this after field injection, so every label is already set when the text is
     * applied.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        deviceIpLabel.setText(UtilityClass.getLocalizationFilter("DeviceIp"));
        portNumberLabel.setText(UtilityClass.getLocalizationFilter("PortNumber"));
        subLocationLabel.setText(UtilityClass.getLocalizationFilter("SubLocation"));
        auditIntervalLabel.setText(UtilityClass.getLocalizationFilter("AuditInterval"));
        apiUrlLabel.setText(UtilityClass.getLocalizationFilter("ApiUrl"));
        readPowerLable.setText(UtilityClass.getLocalizationFilter("ReadPower"));
        MacAddressLabel.setText(UtilityClass.getLocalizationFilter("MacAddress"));

    }

}
