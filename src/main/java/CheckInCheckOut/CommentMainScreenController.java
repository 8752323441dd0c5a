/*
 * Controller for a comment screen whose nodes are injected by FXMLLoader. During initialize it
 * asks for focus on the root pane. Its two getters hand the root AnchorPane and one of its scroll
 * panes to the calling code.
 */
package CheckInCheckOut;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class CommentMainScreenController implements Initializable {

    @FXML
    AnchorPane CommentScreenPane;
    @FXML
    AnchorPane CommentListingPane;
    @FXML
    VBox CommentVBOX;
    @FXML
    ScrollPane CommentScrollPane;
    @FXML
    ScrollPane CommentListPane;
    @FXML
    Label CommentLabel;
    @FXML
    TextArea CommentField;
    @FXML
    ImageView CommentIcon;
    @FXML
    StackPane CommentStackPane;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // initialize runs after every @FXML field is injected, so CommentScreenPane is non-null
        // here; focus goes to the pane rather than to CommentField.
        CommentScreenPane.requestFocus();

    }

    /**
     * Returns CommentScrollPane, not CommentListPane, even though both are scroll panes.
     */
    public ScrollPane getMyScrollPane() {
        return CommentScrollPane;
    }

    public AnchorPane getRootAnchorPane() {
        return this.CommentScreenPane;
    }
    
}
