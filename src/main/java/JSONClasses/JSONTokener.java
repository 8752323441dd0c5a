package JSONClasses;

/** Tokener over JSON text; JSONObject reads from it. */
public class JSONTokener {

    final org.json.JSONTokener t;

    public JSONTokener(String text) {
        t = new org.json.JSONTokener(text);
    }
}
