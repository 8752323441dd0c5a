/*
 * Stands in for the product's web API (not the product's code): one answer, always sent with a Content-Length.
 */
package StubServer;

import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

public class Reply {

    public final String type;
    public final byte[] body;

    public Reply(String type, String body) {
        this.type = type;
        this.body = body.getBytes(StandardCharsets.UTF_8);
    }

    /** A JSONObject or JSONArray as is; a Java String as a JSON string literal (the "JSON-string" bodies). */
    public static Reply json(Object value) {
        return new Reply("application/json; charset=utf-8", value instanceof String ? JSONObject.quote((String) value) : value.toString());
    }

    /** Bare text, for answers the client compares as text (DeletedSuccessfully, Success). */
    public static Reply text(String s) {
        return new Reply("text/plain; charset=utf-8", s);
    }

    public static Reply xml(String s) {
        return new Reply("application/xml; charset=utf-8", s);
    }
}
