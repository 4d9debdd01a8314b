package stubs.server;

import com.pelnora.dealer.app.common.AppSettings;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ODPRC4;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stand-in for the app's server, which can't be had: a small HTTP server on a free loopback port
 * that answers the POSTs the app sends to AppSettings' URLs. The URL's path names the AppSettings
 * key; the answer comes from data/&lt;key&gt;.json, signed as requesthandler/HTTPPostTask checks it.
 * <p>
 * A data file is either the answer itself, or {"rc4": {"key": .., "fields": [..]}, "cases": [..]}:
 * the named request fields are RC4-decrypted with the key the app encrypts them with (or the first
 * of a list of keys that gives plain text), then the first
 * case whose "when" fields all match (values are regular expressions over the field's text) gives
 * its "answer" and its response "headers" (a case without "when" matches every request); a "when"
 * name "Key.field" (a path) is that field of the last request got for the key Key. "{{name}}" in
 * an answer's text is replaced by the request field of that name.
 */
public final class ServerStandIn {
    /** The system property AppSettings reads its domain from. */
    public static final String PROPERTY = "dealer.domain";

    private static String baseUrl;
    private static File dataDir;
    private static final List<Received> received = new CopyOnWriteArrayList<>();

    /** One request the stand-in got: its AppSettings key (null if none matched), headers, body and (decrypted) fields. */
    public static final class Received {
        public final String key;
        public final String path;
        public final Map<String, String> headers;
        public final String body;
        public final JSONObject fields;

        Received(String key, String path, Map<String, String> headers, String body, JSONObject fields) {
            this.key = key;
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return key + " " + fields;
        }
    }

    private ServerStandIn() {
    }

    /**
     * Starts the stand-in once per class loader and points AppSettings at it (system property
     * dealer.domain); returns its base URL. Call it before the app first reads AppSettings. The data
     * folder is the system property dealer.server.data, else stubs/server/data under the working
     * directory or its parent.
     */
    public static synchronized String start() throws Exception {
        if (baseUrl == null) {
            String dir = System.getProperty("dealer.server.data");
            dataDir = dir != null ? new File(dir) : new File("stubs/server/data");
            if (dir == null && !dataDir.isDirectory())
                dataDir = new File("../stubs/server/data");
            if (!dataDir.isDirectory())
                throw new IOException("no data folder: " + dataDir.getAbsolutePath());
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ServerStandIn::handle);
            // started from a daemon thread, so that its threads are daemons and don't hold the JVM
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty(PROPERTY, baseUrl);
        return baseUrl;
    }

    /** The requests got so far, oldest first. */
    public static List<Received> requests() {
        return Collections.unmodifiableList(new ArrayList<>(received));
    }

    /** The last request got for an AppSettings key, or null. */
    public static Received last(String key) {
        Received found = null;
        for (Received r : received)
            if (key.equals(r.key))
                found = r;
        return found;
    }

    public static void clearRequests() {
        received.clear();
    }

    /** The key whose data file names this path in AppSettings, or null. */
    private static String keyFor(String path) {
        String[] names = dataDir.list();
        if (names == null)
            return null;
        for (String name : names) {
            if (!name.endsWith(".json"))
                continue;
            String key = name.substring(0, name.length() - ".json".length());
            String url = AppSettings.getInstance().getPropertyValue(key);
            if (url != null && path.equals(URI.create(url).getPath()))
                return key;
        }
        return null;
    }

    /** While set, each request is dropped unanswered, as by a server that can't be reached. */
    public static volatile boolean down;

    private static void handle(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.close();
            return;
        }
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, values.get(0)));
            String path = exchange.getRequestURI().getPath();
            String key = keyFor(path);
            JSONObject fields;
            try {
                fields = new JSONObject(body);
            } catch (Exception e) {
                fields = new JSONObject();
            }
            if (key == null) {
                received.add(new Received(null, path, headers, body, fields));
                send(exchange, 404, "no data file for " + path, null);
                return;
            }
            JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, key + ".json").toPath()), StandardCharsets.UTF_8));
            JSONObject rc4 = data.optJSONObject("rc4");
            if (rc4 != null) {
                JSONArray names = rc4.getJSONArray("fields");
                JSONArray keys = rc4.optJSONArray("key") != null ? rc4.getJSONArray("key") : new JSONArray().put(rc4.getString("key"));
                for (int i = 0; i < names.length(); i++) {
                    String name = names.getString(i);
                    try {
                        // with several keys (screens that encrypt the same field with different keys), the first giving plain text
                        for (int k = 0; k < keys.length() && fields.optString(name).length() > 0; k++) {
                            String text = new ODPRC4(keys.getString(k)).decrypt(fields.getString(name));
                            if (k == keys.length() - 1 || text.matches("[\\x20-\\x7e]*")) {
                                fields.put(name, text);
                                break;
                            }
                        }
                    } catch (RuntimeException notHex) {
                        // left as sent
                    }
                }
            }
            received.add(new Received(key, path, headers, body, fields));

            JSONObject answer = data, answerHeaders = null;
            JSONArray cases = data.optJSONArray("cases");
            if (cases != null) {
                answer = null;
                for (int i = 0; i < cases.length() && answer == null; i++) {
                    JSONObject c = cases.getJSONObject(i);
                    if (matches(c.optJSONObject("when"), fields)) {
                        answer = c.getJSONObject("answer");
                        answerHeaders = c.optJSONObject("headers");
                    }
                }
                if (answer == null) {
                    send(exchange, 500, "no case of " + key + " matches " + fields, null);
                    return;
                }
            }
            if (answerHeaders != null)
                for (Iterator<String> names = answerHeaders.keys(); names.hasNext(); ) {
                    String name = names.next();
                    exchange.getResponseHeaders().set(name, answerHeaders.getString(name));
                }
            // "{{field}}" in an answer's text stands for that request field (a summary that repeats what was sent)
            String text = answer.toString();
            for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                String name = names.next();
                String quoted = JSONObject.quote(fields.optString(name));
                text = text.replace("{{" + name + "}}", quoted.substring(1, quoted.length() - 1));
            }
            send(exchange, 200, text, headers.get("X-IMI-UID"));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e), null);
        }
    }

    private static boolean matches(JSONObject when, JSONObject fields) throws JSONException {
        if (when == null)
            return true;
        for (Iterator<String> names = when.keys(); names.hasNext(); ) {
            String name = names.next();
            if (!field(fields, name).matches(when.getString(name)))
                return false;
        }
        return true;
    }

    /**
     * A request field; "Key.field.sub" that the request lacks is that field of the last request got
     * for the AppSettings key Key (a server's state: the cart holds what was added to it).
     */
    private static String field(JSONObject fields, String name) {
        int dot = name.indexOf('.');
        Received earlier = fields.has(name) || dot < 0 ? null : last(name.substring(0, dot));
        if (earlier == null)
            return fields.optString(name);
        Object value = earlier.fields;
        for (String part : name.substring(dot + 1).split("\\."))
            value = value instanceof JSONObject ? ((JSONObject) value).opt(part) : null;
        return value == null ? "" : String.valueOf(value);
    }

    /** Sends text; a JSON answer is signed: X-IMI-OAUTH = SHA-512 of "REQBODY=" + text + "&SALT=" + every other character of the request's X-IMI-UID. */
    private static void send(HttpExchange exchange, int status, String text, String uid) throws IOException {
        if (status == 200) {
            MixUpValue mix = new MixUpValue();
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.getResponseHeaders().set("X-IMI-OAUTH", mix.encryption("REQBODY=" + text.trim() + "&SALT=" + mix.getValues(uid == null ? "" : uid)));
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
