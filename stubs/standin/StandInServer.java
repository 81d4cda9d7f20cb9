// A stand-in for the app's backend, on this machine: okhttp's MockWebServer serving the long link
// (a WebSocket at "/" speaking the app's binary frames) and the HTTP endpoints (AppInit, static
// data tables, upload, pay order, download URL, app log). What the client sends is kept in
// `state`; handlers (standin.handlers.*Handlers) answer requests from it. As the server does, it
// acts on the command id of a frame: the handler serving that command decodes the body with the
// command's class and answers under the id of the result it names.
package standin;

import com.belrevel.surelive.ErrorResultProto;
import com.belrevel.surelive.ProtoCmd;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

public class StandInServer {

    /** Answers one request; returns the result message (null: the named result's empty message). */
    public interface Handler {
        Message handle(Message request, StandInServer server);
    }

    /** A command served: the class its body is decoded with, the result it answers with (null: none). */
    private static final class Served {
        final ProtoCmd command;
        final ProtoCmd result;
        final Handler handler;

        Served(ProtoCmd command, ProtoCmd result, Handler handler) {
            this.command = command;
            this.result = result;
            this.handler = handler;
        }
    }

    /** The app key the stand-in checks signs with; the launch config gives it to the app. */
    public static final String APP_KEY = "standin-app-key";
    private static final int SUCCESS = 1;
    /** The state of the answer to a command this server does not serve. */
    private static final int NO_SUCH_COMMAND = 97;
    private static final String DATA_DIR = "stubs/standin/";

    public final State state = new State();

    private final MockWebServer server = new MockWebServer();
    private final Map<ProtoCmd, Served> handlers = new ConcurrentHashMap<>();
    private final List<Message> received = Collections.synchronizedList(new ArrayList<>());
    private final List<Integer> receivedIds = Collections.synchronizedList(new ArrayList<>());
    private final List<String> httpReceived = Collections.synchronizedList(new ArrayList<>());
    private final Set<WebSocket> sockets = ConcurrentHashMap.newKeySet();
    private final ScheduledExecutorService keepAlive = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-keepalive");
        t.setDaemon(true);
        return t;
    });
    private final ThreadLocal<Integer> answerState = new ThreadLocal<>();
    private final java.util.concurrent.CountDownLatch appInitGate = new java.util.concurrent.CountDownLatch(1);

    private static Map<Class<?>, Integer> resultIds;
    /** The commands results.txt serves without a handler. */
    private static Map<ProtoCmd, Served> defaults;
    private static JsonObject tables;

    public static StandInServer start() {
        StandInServer s = new StandInServer();
        s.registerHandlers();
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.dispatchHttp(request);
            }
        });
        try {
            s.server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The client sends no heartbeat and reconnects after 10 s without a frame; an empty
        // frame (cmd 0, seq 0) every 4 s keeps the link, as a server heartbeat would.
        s.keepAlive.scheduleAtFixedRate(() -> s.sendAll(frame(0, 0, 0, new byte[0])), 4, 4, TimeUnit.SECONDS);
        return s;
    }

    /** Lets AppInit answer: the first screen has been created. */
    public void releaseAppInit() {
        appInitGate.countDown();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public int port() {
        return server.getPort();
    }

    /** Every request of a command served, as decoded, in order. */
    public List<Message> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The command id of every request received on the long link, in order. */
    public List<Integer> receivedIds() {
        synchronized (receivedIds) {
            return new ArrayList<>(receivedIds);
        }
    }

    /** The last request of that type received, or null. */
    public <T extends Message> T lastReceived(Class<T> type) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (type.isInstance(received.get(i))) {
                    return type.cast(received.get(i));
                }
            }
        }
        return null;
    }

    /** The path and query of every HTTP request received, in order. */
    public List<String> httpReceived() {
        synchronized (httpReceived) {
            return new ArrayList<>(httpReceived);
        }
    }

    /**
     * Serves a command: a request under command's id is decoded with command's class and handled by h,
     * which answers with result (null: the state alone, no result message).
     */
    public void on(ProtoCmd command, ProtoCmd result, Handler h) {
        if (command.getProtoId() >= 2001 || result != null && result.getProtoId() < 2001) {
            throw new IllegalArgumentException(command + " answered with " + result);
        }
        if (handlers.putIfAbsent(command, new Served(command, result, h)) != null) {
            throw new IllegalStateException(command + " is served twice");
        }
    }

    /** A server push (seq 0) to every connected client. */
    public void push(Message m) {
        Integer cmd = resultIds.get(m.getClass());
        if (cmd == null) {
            throw new IllegalArgumentException("no ProtoCmd result id for " + m.getClass().getName());
        }
        sendAll(frame(cmd, 0, SUCCESS, m.toByteArray()));
    }

    /** Runs a task of the server's own (a timer's end) after ms milliseconds. */
    public void later(Runnable task, long ms) {
        keepAlive.schedule(task, ms, TimeUnit.MILLISECONDS);
    }

    /** The newest release in "releases" (version, file: an upload id), or null. */
    private Map<String, Object> newestRelease() {
        List<Map<String, Object>> releases = state.list("releases");
        return releases.isEmpty() ? null : releases.get(releases.size() - 1);
    }

    /** For a handler: answer the current request with this state and description, not success. */
    public Message error(int state, String description) {
        answerState.set(state);
        return ErrorResultProto.ErrorDataDescription.newBuilder().setDescription(description).build();
    }

    /** Marks a pay order paid; only a test calls this. */
    public void setPaid(String orderId) {
        state.orders.put(orderId, true);
    }

    /** A static data table of the stand-in ({keys, values}), or null. */
    public static JsonObject table(String name) {
        com.google.gson.JsonElement t = tables.get(name);
        return t != null && t.isJsonObject() ? t.getAsJsonObject() : null;
    }

    public void shutdown() {
        keepAlive.shutdownNow();
        for (WebSocket ws : sockets) {
            ws.close(1000, "");
        }
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    // ---- long link ----

    private final WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            byte[] f = bytes.toByteArray();
            if (f.length < 16) {
                return;
            }
            int cmd = readInt(f, 4);
            int seq = readInt(f, 8);
            int len = Math.min(readInt(f, 12), f.length - 16);
            byte[] body = new byte[len];
            System.arraycopy(f, 16, body, 0, len);
            // The answer comes back after a network's round trip (the client files a request
            // as pending only once its frame is queued).
            ByteString answer = ByteString.of(answer(cmd, seq, body));
            keepAlive.schedule(() -> webSocket.send(answer), 20, TimeUnit.MILLISECONDS);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(1000, "");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    };

    private byte[] answer(int cmd, int seq, byte[] body) {
        receivedIds.add(cmd);
        Served served = served(cmd, body);
        if (served == null) {
            log("<- " + cmd + " (not served) -> 2031 state " + NO_SUCH_COMMAND);
            return frame(2031, seq, NO_SUCH_COMMAND, ErrorResultProto.ErrorDataDescription.newBuilder()
                    .setDescription("no such command " + cmd).build().toByteArray());
        }
        Message request;
        try {
            request = served.command.getParser().parsePartialFrom(body);
        } catch (InvalidProtocolBufferException e) {
            log("<- " + cmd + " (body not a " + served.command.getInstance().getClass().getSimpleName() + ") -> 2031 state 99");
            return frame(2031, seq, 99, new byte[0]);
        }
        received.add(request);
        answerState.remove();
        Message result;
        try {
            result = served.handler == null ? null : served.handler.handle(request, this);
            if (result != null && !(result instanceof ErrorResultProto.ErrorDataDescription)
                    && (served.result == null || !served.result.getInstance().getClass().isInstance(result))) {
                throw new IllegalStateException("the handler of " + cmd + " answers " + result.getClass().getSimpleName()
                        + ", not " + (served.result == null ? "nothing" : served.result.name()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            result = error(99, String.valueOf(e));
        }
        Integer st = answerState.get();
        int state = st == null ? SUCCESS : st;
        answerState.remove();
        int resultCmd;
        byte[] data;
        if (result instanceof ErrorResultProto.ErrorDataDescription) {
            resultCmd = 2031;
            data = result.toByteArray();
        } else if (result != null) {
            resultCmd = served.result.getProtoId();
            data = result.toByteArray();
        } else {
            resultCmd = served.result == null ? 2031 : served.result.getProtoId();
            // The client reads an empty body as no data; a field number no message uses makes it
            // decode the (empty) result message instead.
            data = served.result == null ? new byte[0] : new byte[]{(byte) 0xC0, 0x3E, 0};
        }
        log("<- " + cmd + " " + served.command.name() + (served.handler == null ? " (default)" : "")
                + " -> " + resultCmd + (result == null ? "" : " " + result.getClass().getSimpleName()) + " state " + state);
        return frame(resultCmd, seq, state, data);
    }

    /**
     * The command served under this id (by a handler, else by results.txt), or null. Where ProtoCmd gives
     * the id several classes, the one the body parses into most cleanly (no unknown fields, serializing
     * back to itself), then one with a handler; on a tie, the one whose fields the body fills most fully.
     */
    private Served served(int cmd, byte[] body) {
        Served best = null;
        int bestScore = Integer.MAX_VALUE;
        for (ProtoCmd c : ProtoCmd.values()) {
            Served s = c.getProtoId() != cmd ? null : handlers.containsKey(c) ? handlers.get(c) : defaults.get(c);
            if (s == null) {
                continue;
            }
            Message m;
            try {
                m = c.getParser().parsePartialFrom(body);
            } catch (InvalidProtocolBufferException e) {
                continue;
            }
            int score = (m.getUnknownFields().asMap().size() * 4 + (java.util.Arrays.equals(m.toByteArray(), body) ? 0 : 4)
                    + (s.handler != null ? 0 : 1)) * 1000
                    + m.getDescriptorForType().getFields().size() - m.getAllFields().size();
            if (score < bestScore) {
                best = s;
                bestScore = score;
            }
        }
        return best;
    }

    private void sendAll(byte[] frame) {
        for (WebSocket ws : sockets) {
            ws.send(ByteString.of(frame));
        }
    }

    /** A server frame: 20-byte header (version, cmd id, seq, body length, 2 spare, state), body. */
    private static byte[] frame(int cmd, int seq, int state, byte[] body) {
        byte[] f = new byte[20 + body.length];
        writeInt(f, 0, 2);
        writeInt(f, 4, cmd);
        writeInt(f, 8, seq);
        writeInt(f, 12, body.length);
        f[18] = (byte) (state >> 8);
        f[19] = (byte) state;
        System.arraycopy(body, 0, f, 20, body.length);
        return f;
    }

    private static int readInt(byte[] b, int at) {
        return (b[at] & 255) << 24 | (b[at + 1] & 255) << 16 | (b[at + 2] & 255) << 8 | b[at + 3] & 255;
    }

    private static void writeInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 24);
        b[at + 1] = (byte) (v >> 16);
        b[at + 2] = (byte) (v >> 8);
        b[at + 3] = (byte) v;
    }

    // ---- HTTP ----

    private MockResponse dispatchHttp(RecordedRequest request) {
        String path = request.getPath();
        httpReceived.add(path);
        String query = "";
        int q = path.indexOf('?');
        if (q >= 0) {
            query = path.substring(q + 1);
            path = path.substring(0, q);
        }
        if ("/".equals(path) && "websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(socketListener);
        }
        JsonObject out = new JsonObject();
        out.addProperty("state", SUCCESS);
        if (path.equals("/Api/AppInit.do")) {
            out.addProperty("logicHost", "127.0.0.1");
            out.addProperty("logicPort", server.getPort());
            out.addProperty("h5Port", server.getPort());
            for (String key : new String[]{"cdnServer", "resServer", "apiServer", "logoServer", "musicServer",
                    "centerServer", "officialServer", "h5Server"}) {
                out.addProperty(key, baseUrl());
            }
            out.addProperty("forceUpdate", 0);
            Map<String, Object> r = newestRelease();
            if (r != null) {
                out.addProperty("version", (String) r.get("version"));
                out.addProperty("downloadUrl", baseUrl() + "/resource/" + r.get("file"));
            }
            out.addProperty("visitor", true);
            // The splash registers for the connect event after it starts this call: answer once it has.
            try {
                appInitGate.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return json(out.toString());
        } else if (path.startsWith("/app/data/")) {
            com.google.gson.JsonElement table = tables.get(path.substring("/app/data/".length()));
            // A table cell may name this server as {server} (a download URL), and the newest release as {release}.
            Map<String, Object> newest = newestRelease();
            String release = newest == null ? "0" : (String) newest.get("version");
            return json(table != null && table.isJsonObject()
                    ? table.toString().replace("{server}", baseUrl()).replace("{release}", release) : "{\"keys\":[],\"values\":[]}");
        } else if (path.equals("/resource/upload.do")) {
            Map<String, String> params = form(query);
            String fileId = params.containsKey("fileId") ? params.get("fileId") : state.newId();
            state.uploads.put(fileId, request.getBody().readByteArray());
            out.addProperty("url", baseUrl() + "/resource/" + fileId);
        } else if (path.startsWith("/resource/") && state.uploads.containsKey(path.substring(10))) {
            return new MockResponse().setBody(new Buffer().write(state.uploads.get(path.substring(10))));
        } else if (path.equals("/Api/PayOrder.do")) {
            String orderId = state.newId();
            state.orders.put(orderId, false);
            // The order as the client placed it (form body); the channel data each pay type reads.
            Map<String, String> order = form(request.getBody().readUtf8());
            state.list("payOrders").add(State.record("orderId", orderId, "userId", order.get("userId"),
                    "productId", order.get("productId"), "money", order.get("money"), "payType", order.get("payType")));
            out.addProperty("orderId", orderId);
            JsonObject channel = new JsonObject();
            channel.addProperty("orderId", orderId);
            channel.addProperty("paid", false);
            channel.addProperty("orderString", "out_trade_no=" + orderId + "&total_amount=" + order.get("money"));
            JsonObject payInfo = new JsonObject();
            for (String key : new String[]{"appid", "partnerid", "noncestr", "timestamp", "sign"}) {
                payInfo.addProperty(key, key + "-" + orderId);
            }
            payInfo.addProperty("prepayid", orderId);
            channel.add("payInfo", payInfo);
            out.add("payChannelData", channel);
        } else if (path.startsWith("/app/logo/publicWebpAnim/")) {
            // The animated art the app fetches by name (banner backgrounds): one placeholder picture for every name.
            return new MockResponse().setBody(new Buffer().write(readBytes("art.webp")));
        } else if (path.equals("/Api/GetDownloadUrl.do")) {
            out.addProperty("downloadUrl", baseUrl() + "/app/download/app.apk");
        } else if (path.equals("/applog/appLogData.do")) {
            // The analytics event as the client sent it (form body).
            state.list("appLogs").add(new HashMap<String, Object>(form(request.getBody().readUtf8())));
        } else if (path.equals("/applog/uploadLogFile.do")) {
            // The log file as the client sent it, kept by its name.
            state.uploads.put(form(query).get("fileName"), request.getBody().readByteArray());
        } else if (!path.startsWith("/applog/")) {
            return new MockResponse().setResponseCode(404);
        }
        return json(out.toString());
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static Map<String, String> form(String query) {
        Map<String, String> m = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    m.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException ignored) {
                }
            }
        }
        return m;
    }

    // ---- set-up ----

    private void registerHandlers() {
        loadProtocol();
        for (String name : handlerClasses()) {
            try {
                Class.forName(name).getMethod("register", StandInServer.class).invoke(null, this);
            } catch (NoSuchMethodException ignored) {
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("registering " + name, e);
            }
        }
    }

    /** The classes of package standin.handlers, CoreHandlers first. */
    private static List<String> handlerClasses() {
        Set<String> names = new TreeSet<>();
        try {
            Enumeration<URL> urls = StandInServer.class.getClassLoader().getResources("standin/handlers");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    for (String f : files == null ? new String[0] : files) {
                        addHandlerClass(names, "standin/handlers/" + f);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        addHandlerClass(names, e.nextElement().getName());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        List<String> out = new ArrayList<>(names);
        if (out.remove("standin.handlers.CoreHandlers")) {
            out.add(0, "standin.handlers.CoreHandlers");
        }
        return out;
    }

    private static void addHandlerClass(Set<String> names, String entry) {
        if (entry.startsWith("standin/handlers/") && entry.endsWith("Handlers.class")
                && entry.indexOf('/', 17) < 0 && entry.indexOf('$') < 0) {
            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
        }
    }

    /** Result ids from ProtoCmd; the commands served without a handler and the tables from the data files. */
    private static synchronized void loadProtocol() {
        if (resultIds != null) {
            return;
        }
        Map<Class<?>, Integer> results = new HashMap<>();
        for (ProtoCmd c : ProtoCmd.values()) {
            if (c.getProtoId() >= 2001) {
                results.putIfAbsent(c.getInstance().getClass(), c.getProtoId());
            }
        }
        Map<ProtoCmd, Served> served = new HashMap<>();
        for (String line : readData("results.txt").split("\n")) {
            String[] p = line.trim().split("\\s+");
            if (line.startsWith("#") || p[0].isEmpty()) {
                continue;
            }
            ProtoCmd command = ProtoCmd.valueOf(p[0]);
            served.put(command, new Served(command, p.length > 1 ? ProtoCmd.valueOf(p[1]) : null, null));
        }
        tables = new Gson().fromJson(readData("tables.json"), JsonObject.class);
        defaults = served;
        resultIds = results;
    }

    /** A data file of the stand-in: from stubs/standin/ under the working directory, else the class path. */
    private static String readData(String name) {
        return new String(readBytes(name), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(String name) {
        try {
            File f = new File(DATA_DIR + name);
            if (f.isFile()) {
                return Files.readAllBytes(f.toPath());
            }
            try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
                return new Buffer().readFrom(in).readByteArray();
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("stand-in data file " + name + " not found", e);
        }
    }

    private static void log(String line) {
        System.out.println("standin: " + line);
    }
}
