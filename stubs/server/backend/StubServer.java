// Part of the stand-in backend used by the driver app's tests and start-up. It replaces the real
// server, which cannot be had here, and keeps all of its data in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in backend's HTTP side. ApiService methods answer at POST /api/&lt;method&gt;, IService
 * methods at POST /hw/&lt;method&gt; (GET works too), uploaded files at GET /files/&lt;name&gt;.
 * Every call answers HTTP 200 with {"status_code", "message", "data"}.
 */
public class StubServer {
    /** Calls the app makes before login; they need no token. */
    private static final List<String> OPEN = Arrays.asList("getLoginBean", "getLoginCode", "update");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final State state = new State();
    private final Api api = new Api(state);

    /** One uploaded multipart file part. */
    static class Part {
        String name;
        String filename;
        byte[] data;
    }

    /** One request: merged parameters, file parts and the calling driver. */
    static class Call {
        final Map<String, Object> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        Map<String, Object> driver;
        String token;
        String base;

        String s(String key) {
            return State.s(params.get(key));
        }
    }

    /** The envelope's status_code, message and data. */
    static class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on a free port with a fresh state from the seed. */
    public static StubServer start() {
        try {
            StubServer server = new StubServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public State state() {
        return state;
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/", 3);
        if (path.length == 3 && path[1].equals("files")) {
            byte[] file;
            synchronized (state) {
                file = state.files.get(path[2]);
            }
            String type = URLConnection.guessContentTypeFromName(path[2]);
            send(ex, file == null ? 404 : 200, type == null ? "application/octet-stream" : type,
                    file == null ? new byte[0] : file);
            return;
        }
        Reply reply;
        try {
            if (path.length == 3 && (path[1].equals("api") || path[1].equals("hw"))) {
                Call call = parse(ex);
                synchronized (state) {
                    call.token = State.s(ex.getRequestHeaders().getFirst("token"));
                    Integer id = state.tokens.get(call.token);
                    call.driver = id != null ? state.drivers.get(id)
                            : OPEN.contains(path[2]) ? state.drivers.values().iterator().next() : null;
                    reply = call.driver == null ? new Reply(401, "请重新登录", null) : api.call(path[2], call);
                }
            } else {
                reply = new Reply(404, "未知接口", null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, String.valueOf(e), null);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status_code", reply.code);
        body.put("message", reply.message);
        body.put("data", reply.data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Merges query string, urlencoded form, JSON object and multipart text fields into one map. */
    @SuppressWarnings("unchecked")
    private Call parse(HttpExchange ex) throws IOException {
        Call call = new Call();
        call.base = baseUrl();
        form(ex.getRequestURI().getRawQuery(), call.params);
        byte[] body = read(ex.getRequestBody());
        String type = State.s(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                multipart(body, m.group(1), call);
            }
        } else if (type.contains("json") || text.startsWith("{")) {
            Object json = State.normalize(GSON.fromJson(text, Object.class), null);
            if (json instanceof Map) {
                call.params.putAll((Map<String, Object>) json);
            }
        } else {
            form(text, call.params);
        }
        return call;
    }

    private static void form(String text, Map<String, Object> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        Pattern filename = Pattern.compile("filename=\"([^\"]*)\"");
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher n = name.matcher(head);
            Matcher f = filename.matcher(head);
            if (n.find()) {
                if (f.find()) {
                    Part part = new Part();
                    part.name = n.group(1);
                    part.filename = f.group(1);
                    part.data = data;
                    call.files.add(part);
                } else {
                    call.params.put(n.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
