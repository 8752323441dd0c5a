package JSONClasses;

/** JSON array of the project's own JSON package, handing the work on to org.json. */
public class JSONArray {

    final org.json.JSONArray a;

    public JSONArray() {
        a = new org.json.JSONArray();
    }

    JSONArray(org.json.JSONArray a) {
        this.a = a;
    }

    public JSONArray(String text) throws JSONException {
        a = JSONObject.call(() -> new org.json.JSONArray(text));
    }

    public int length() {
        return a.length();
    }

    public Object get(int index) throws JSONException {
        return JSONObject.wrap(JSONObject.call(() -> a.get(index)));
    }

    public JSONObject getJSONObject(int index) throws JSONException {
        return new JSONObject(JSONObject.call(() -> a.getJSONObject(index)));
    }

    public JSONArray put(Object value) {
        a.put(JSONObject.unwrap(value));
        return this;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
