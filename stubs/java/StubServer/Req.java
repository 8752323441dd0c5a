/*
 * Stands in for the product's web API (not the product's code): one request as a handler sees it.
 * Query parsing is lenient: names are case-insensitive, empty pieces ("q=&&userId="),
 * bare names ("null"), repeated names (q=X&q=Y) and cache-busters (_=...) are all accepted.
 */
package StubServer;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONObject;

public class Req {

    public final String method, path, body, authorization;
    public final Map<String, List<String>> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Store store;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath();
        authorization = ex.getRequestHeaders().getFirst("Authorization");
        body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String raw = ex.getRequestURI().getRawQuery();
        for (String piece : raw == null ? new String[0] : raw.split("&")) {
            if (piece.isEmpty()) {
                continue;
            }
            int eq = piece.indexOf('=');
            String name = decode(eq < 0 ? piece : piece.substring(0, eq));
            query.computeIfAbsent(name, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(piece.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) { // a stray '%': keep the text as sent
            return s;
        }
    }

    /** First value of a query parameter, "" when absent. */
    public String q(String name) {
        List<String> v = query.get(name);
        return v == null ? "" : v.get(0);
    }

    public List<String> qAll(String name) {
        return query.getOrDefault(name, new ArrayList<>());
    }

    public int qInt(String name, int otherwise) {
        try {
            return Integer.parseInt(q(name).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The body as a JSON object; a JSON string literal holding JSON (ATT-3) is unwrapped; {} when empty. */
    public JSONObject json() {
        String b = body.trim();
        if (b.startsWith("\"")) {
            b = new org.json.JSONArray("[" + b + "]").getString(0).trim();
        }
        return b.isEmpty() ? new JSONObject() : new JSONObject(b);
    }

    /** The Bearer token sent, "" when none. */
    public String token() {
        return authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7) ? authorization.substring(7).trim() : "";
    }

    /** The user the Bearer token was handed out to at login, or null. */
    public JSONObject tokenUser() {
        return store.userFromToken(token());
    }

    /** The caller: the token's user, else the user named by userId / loggedUserId / loggedInUserID in the query (legacy API), or null. */
    public JSONObject user() {
        JSONObject u = tokenUser();
        for (String name : new String[]{"userId", "loggedUserId", "loggedInUserID"}) {
            if (u == null && !q(name).isEmpty()) {
                u = store.user(q(name));
            }
        }
        return u;
    }
}
