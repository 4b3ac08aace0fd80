package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (the server behind api/NetUrlUtils), for runs and tests on this
 * machine. A small HTTP server on 127.0.0.1 over an in-memory model (Db) seeded at start. Each
 * endpoint lives in an area class (CoreApi, SalonApi, CircleApi, MineApi, TicketApi) and does the
 * real work on the model. Answers use the app's envelope {"code":1,"msg":..,"data":..}; a refusal
 * answers code 0 with its message. The logged-in user is found by the "token" request header.
 */
public class StubServer {

    /** One endpoint: returns the "data" part of the answer, or throws a Refusal. */
    public interface Api {
        Object call(Req req) throws Refusal;
    }

    public static class Refusal extends Exception {
        public Refusal(String msg) {
            super(msg);
        }
    }

    public final Db db = new Db();
    private final Map<String, Api> apis = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    /** While true the network is down: every connection closes with no answer. */
    public volatile boolean down;

    public StubServer() {
        CoreApi.register(this);
        SalonApi.register(this);
        CircleApi.register(this);
        MineApi.register(this);
        TicketApi.register(this);
    }

    /** Empties the model and seeds it again (pictures are served from the running server). */
    public void reset() {
        down = false;
        db.clear();
        CoreApi.seed(db);
        SalonApi.seed(db);
        CircleApi.seed(db);
        MineApi.seed(db);
        TicketApi.seed(db);
    }

    /** Registers an endpoint under its path, e.g. "api/user/login". */
    public void on(String path, Api api) {
        apis.put("/" + path, api);
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and returns the base address, ending in "/". */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        db.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        return db.baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        if (down) {
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/files/")) {
            byte[] file = db.files.get(path.substring("/files/".length()));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
            return;
        }
        Api api = apis.get(path);
        if (api == null) {
            send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (db) {
            Req req = new Req(db, ex.getRequestHeaders().getFirst("token"));
            parseBody(req, ex.getRequestHeaders().getFirst("Content-Type"), body);
            try {
                Object data = api.call(req);
                answer.put("code", 1);
                answer.put("msg", req.msg);
                answer.put("data", data);
            } catch (Refusal r) {
                answer.put("code", 0);
                answer.put("msg", r.getMessage());
            }
        }
        send(ex, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void parseBody(Req req, String type, byte[] body) throws IOException {
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/json")) {
            Map<String, String> params = gson.fromJson(new String(body, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() { }.getType());
            if (params != null) req.params.putAll(params);
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(req, type.substring(type.indexOf("boundary=") + 9), body);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    req.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server on its own: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        System.out.println("stub server at " + server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
