package JSONClasses;

/** Checked JSON error of the project's own JSON package (unrelated to the unchecked org.json.JSONException). */
public class JSONException extends Exception {

    public JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
