package JSONClasses;

import java.util.Collections;
import java.util.Enumeration;
import java.util.function.Supplier;

/**
 * JSON object of the project's own JSON package, handing the work on to org.json with the older API
 * the files are written against: a checked JSONException, getString giving the text of any value
 * ("null" for a JSON null), keys() as an Enumeration, put returning this object.
 */
public class JSONObject {

    final org.json.JSONObject o;

    public JSONObject() {
        o = new org.json.JSONObject();
    }

    JSONObject(org.json.JSONObject o) {
        this.o = o;
    }

    public JSONObject(String text) throws JSONException {
        this(new JSONTokener(text));
    }

    public JSONObject(JSONTokener x) throws JSONException {
        o = call(() -> new org.json.JSONObject(x.t));
    }

    /** Runs an org.json call, turning its unchecked exception into the checked one. */
    static <T> T call(Supplier<T> c) throws JSONException {
        try {
            return c.get();
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /** org.json values to this package's types. */
    static Object wrap(Object v) {
        if (v instanceof org.json.JSONObject) return new JSONObject((org.json.JSONObject) v);
        if (v instanceof org.json.JSONArray) return new JSONArray((org.json.JSONArray) v);
        return v;
    }

    /** This package's types to org.json values. */
    static Object unwrap(Object v) {
        if (v instanceof JSONObject) return ((JSONObject) v).o;
        if (v instanceof JSONArray) return ((JSONArray) v).a;
        return v;
    }

    public Object get(String key) throws JSONException {
        return wrap(call(() -> o.get(key)));
    }

    public String getString(String key) throws JSONException {
        return String.valueOf(get(key));
    }

    public int getInt(String key) throws JSONException {
        return call(() -> o.getInt(key));
    }

    public long getLong(String key) throws JSONException {
        return call(() -> o.getLong(key));
    }

    public boolean getBoolean(String key) throws JSONException {
        return call(() -> o.getBoolean(key));
    }

    public JSONObject getJSONObject(String key) throws JSONException {
        return new JSONObject(call(() -> o.getJSONObject(key)));
    }

    public JSONArray getJSONArray(String key) throws JSONException {
        return new JSONArray(call(() -> o.getJSONArray(key)));
    }

    public String optString(String key) {
        return o.optString(key);
    }

    public int optInt(String key) {
        return o.optInt(key);
    }

    public JSONArray optJSONArray(String key) {
        org.json.JSONArray a = o.optJSONArray(key);
        return a == null ? null : new JSONArray(a);
    }

    public boolean has(String key) {
        return o.has(key);
    }

    public boolean isNull(String key) {
        return o.isNull(key);
    }

    public int length() {
        return o.length();
    }

    public Enumeration<String> keys() {
        return Collections.enumeration(o.keySet());
    }

    /** Puts any value (String, number, boolean, JSONObject, JSONArray, ...); a null value removes the key. */
    public JSONObject put(String key, Object value) throws JSONException {
        call(() -> o.put(key, unwrap(value)));
        return this;
    }

    public String toString(int indentFactor) throws JSONException {
        return call(() -> o.toString(indentFactor));
    }

    @Override
    public String toString() {
        return o.toString();
    }
}
