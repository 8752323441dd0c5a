/*
 * Stands in for the product's web API (not the product's code): the in-memory state of the stand-in.
 * stubs/seed.json is read once at start; each top-level array is a table of rows (JSONObjects), e.g. "users",
 * "projects", "tasks". Handlers read and change the rows in place, and add tables ("timeEntries", "leaves", ...)
 * with table(name), so what one call stores another returns. Nothing is written back to disk.
 */
package StubServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

public class Store {

    public final JSONObject data;
    private final Map<String, Object> tokens = new HashMap<>(); // Bearer token -> UserId

    public Store(JSONObject data) {
        this.data = data;
    }

    public static Store load(String seedFile) throws Exception {
        return new Store(new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), "UTF-8")));
    }

    /** The rows of a table, created empty on first use. */
    public JSONArray table(String name) {
        if (!data.has(name)) {
            data.put(name, new JSONArray());
        }
        return data.getJSONArray(name);
    }

    /** Rows whose key equals value (compared as text, case-insensitive); every row when key is null. */
    public List<JSONObject> rows(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (key == null || String.valueOf(row.opt(key)).equalsIgnoreCase(String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    /** First row whose key equals value, or null. */
    public JSONObject find(String table, String key, Object value) {
        List<JSONObject> r = rows(table, key, value);
        return r.isEmpty() ? null : r.get(0);
    }

    /** One more than the largest numeric key in the table (1 for an empty table). */
    public long nextId(String table, String key) {
        long max = 0;
        for (JSONObject row : rows(table, null, null)) {
            max = Math.max(max, row.optLong(key, 0));
        }
        return max + 1;
    }

    public JSONObject insert(String table, JSONObject row) {
        table(table).put(row);
        return row;
    }

    /** Removes rows whose key equals value; returns how many. */
    public int delete(String table, String key, Object value) {
        JSONArray t = table(table);
        int n = 0;
        for (int i = t.length() - 1; i >= 0; i--) {
            if (String.valueOf(t.getJSONObject(i).opt(key)).equalsIgnoreCase(String.valueOf(value))) {
                t.remove(i);
                n++;
            }
        }
        return n;
    }

    public JSONObject user(Object userId) {
        return find("users", "UserId", userId);
    }

    public JSONObject userByEmail(String email) {
        return find("users", "Email", email.trim());
    }

    public JSONObject company(Object companyId) {
        return find("companies", "CompanyId", companyId);
    }

    public JSONObject shift(Object shiftId) {
        return find("shifts", "ShiftId", shiftId);
    }

    /** A new session token for the user (earlier ones stay valid). */
    public String newToken(JSONObject user) {
        String token = "tok-" + user.get("UserId") + "-" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("UserId"));
        return token;
    }

    /** The user a token was handed out to, or null. */
    public JSONObject userFromToken(String token) {
        Object id = tokens.get(token);
        return id == null ? null : user(id);
    }
}
