/*
 * Fills the department, designation and email caption labels of a team member card with localized
 * text when its layout loads.
 */
package NorvaRen;

import Utility.UtilityClass;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;

public class TeamMemberCardsController implements Initializable {

	@FXML
	Label departmentLabel;
	@FXML
	Label designationLabel;
	@FXML
	Label emailLabel;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		departmentLabel.setText(UtilityClass.getLocalizationFilter("departmentLabel"));
		designationLabel.setText(UtilityClass.getLocalizationFilter("designationLabel"));
		emailLabel.setText(UtilityClass.getLocalizationFilter("emailLabel"));
	}

}
