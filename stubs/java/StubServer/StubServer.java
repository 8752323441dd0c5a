/*
 * Stands in for the product's web API (not the product's code): a small HTTPS server on the JDK's
 * com.sun.net.httpserver that answers the client's calls from in-memory state seeded by stubs/seed.json.
 * Start alone with the README command (main class StubServer.StubServer,
 * port 8443 or -Dstub.port=N, run from the project folder); tests call StubServer.start(port) and stop().
 */
package StubServer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** One endpoint: reads the request, may change the store, returns the answer. */
    public interface Handler {
        Reply handle(Req r) throws Exception;
    }

    static final String KEYSTORE_PASSWORD = "orvanta-stub";
    /** Base paths of the client settings (settings.properties): URL, UrlForCheckINOut, UrlForBreak, AssetURL. */
    public static final String API = "/api/", ATTENDANCE = "/attendance/", BREAK = "/break/", ASSET = "/asset/";

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpsServer server;
    private ExecutorService pool;

    public StubServer(Store store) {
        this.store = store;
        Auth.register(this);
        Timer.register(this);
        Breaks.register(this);
        CheckInOut.register(this);
        Timesheet.register(this);
        Projects.register(this);
        Leaves.register(this);
        Assets.register(this);
        Notifications.register(this);
        ToDo.register(this);
        // each module's issue adds its endpoints here, e.g. Projects.register(this);
    }

    /** Maps a path (case-insensitive, any method) to its handler. */
    public void route(String path, Handler h) {
        routes.put(normalise(path), h);
    }

    public static StubServer start(int port) throws Exception {
        StubServer s = new StubServer(Store.load(System.getProperty("stub.seed", "stubs/seed.json")));
        s.listen(port);
        return s;
    }

    private void listen(int port) throws Exception {
        char[] pass = KEYSTORE_PASSWORD.toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "stubs/stub.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::dispatch);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "https://localhost:" + port() + "/";
    }

    static String normalise(String path) {
        String p = path.replaceAll("/{2,}", "/").toLowerCase(Locale.ROOT);
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void dispatch(HttpExchange ex) {
        int status = 200;
        Reply reply;
        try {
            Req r = new Req(ex, store);
            String path = normalise(r.path);
            Handler h = routes.get(path);
            boolean tokenPath = path.startsWith(ATTENDANCE) || path.startsWith(BREAK) || path.startsWith(ASSET);
            synchronized (store) {
                if (h == null) {
                    status = 404;
                    reply = Reply.text("No stand-in for " + r.path);
                } else if (tokenPath && r.tokenUser() == null) {
                    status = 401;
                    reply = Reply.text("Unknown or missing Bearer token");
                } else {
                    reply = h.handle(r);
                }
            }
            System.out.println("[stub] " + r.method + " " + r.path + " -> " + status + " (" + reply.body.length + " bytes)");
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = Reply.text("Stand-in error: " + e);
        }
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(status, reply.body.length == 0 ? -1 : reply.body.length); // fixed length, never chunked
            out.write(reply.body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.getInteger("stub.port", 8443));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stand-in web API listening on " + s.url() + " (api/, attendance/, break/, asset/); Ctrl+C stops it");
        new CountDownLatch(1).await();
    }
}
