/*
 * Stand-in for the outside hosts the app calls (class, teacher, room and course timetables,
 * weather, wallpaper, messages, update and feedback). JDK only. It serves the files of its data
 * folder by URL path and keeps what is posted in memory; only the endpoints the app uses exist.
 *
 *   java stubs/server/StandInServer.java [port] [dataDir]    (defaults 8080, stubs/server/data)
 *   StandInServer.start(0, dataDir) from a test: binds 127.0.0.1 on a free port, already started.
 *
 * HttpServer answers 400 to a request line holding raw UTF-8 bytes such as those of U+7B97 (its URI
 * parser refuses the byte 0x97), which is what java.net.URL sends for a Chinese path. So the
 * returned server listens through a front socket that percent-encodes those bytes of each request
 * line and passes the connection on to the HttpServer, one request per connection.
 */
package server;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer implements HttpHandler {

    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*\"(\\d+)\"");

    private final File dataDir;
    private final Random random = new Random();
    /** JSON objects of the messages posted since start, appended to push.json's array. */
    private final List<String> messages = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private long lastPostedId;

    private StandInServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = start(port, dataDir);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + server.getAddress().getPort()
                + "/ serving " + dataDir.getAbsolutePath());
    }

    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer inner = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        inner.createContext("/", new StandInServer(dataDir));
        HttpServer server = new Front(inner, new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = decodePath(exchange.getRequestURI().getRawPath());
            String method = exchange.getRequestMethod();
            if (path.equals("/message") || path.equals("/feedback")) {
                if (!method.equals("POST")) {
                    send(exchange, 405, "text/plain; charset=utf-8", "POST only");
                } else if (path.equals("/message")) {
                    postMessage(exchange);
                } else {
                    postFeedback(exchange);
                }
            } else if (!method.equals("GET") && !method.equals("HEAD")) {
                send(exchange, 405, "text/plain; charset=utf-8", "GET only");
            } else if (path.equals("/random_img.php")) {
                randomImage(exchange);
            } else if (path.equals("/push.json")) {
                pushJson(exchange);
            } else {
                serveFile(exchange, path);
            }
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        File file = resolve(path);
        if (file == null || !file.isFile()) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found: " + path);
            return;
        }
        send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
    }

    private void randomImage(HttpExchange exchange) throws IOException {
        File[] images = new File(dataDir, "img").listFiles(File::isFile);
        if (images == null || images.length == 0) {
            send(exchange, 404, "text/plain; charset=utf-8", "no images");
            return;
        }
        String name = images[random.nextInt(images.length)].getName();
        String host = exchange.getRequestHeaders().getFirst("Host");
        String location = "/img/" + encodePathSegment(name);
        exchange.getResponseHeaders().set("Location", host == null ? location : "http://" + host + location);
        send(exchange, 302, "text/plain; charset=utf-8", "");
    }

    private void pushJson(HttpExchange exchange) throws IOException {
        File file = new File(dataDir, "push.json");
        String text = file.isFile()
                ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                : "{\"push_data\":[]}";
        List<String> posted;
        synchronized (this) {
            posted = new ArrayList<>(messages);
        }
        if (!posted.isEmpty()) {
            int end = text.lastIndexOf(']');
            String before = text.substring(0, end).trim();
            String joined = "\n  " + String.join(",\n  ", posted) + "\n ";
            text = before + (before.endsWith("[") ? "" : ",") + joined + text.substring(end);
        }
        send(exchange, 200, "application/json; charset=utf-8", text);
    }

    private void postMessage(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        synchronized (this) {
            long id = Math.max(lastPostedId, largestFileId()) + 1;
            lastPostedId = id;
            messages.add("{\"id\":\"" + id + "\",\"title\":\"\u6d88\u606f\",\"user\":" + quote(form.get("user"))
                    + ",\"msg\":" + quote(form.get("msg")) + ",\"type\":\"USER\",\"src\":" + quote(form.get("src"))
                    + ",\"date\":\"" + LocalDate.now() + "\"}");
            send(exchange, 200, "application/json; charset=utf-8", "{\"status\":\"ok\",\"id\":\"" + id + "\"}");
        }
    }

    private void postFeedback(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        String msg = form.get("msg");
        if (msg == null || msg.trim().isEmpty()) {
            send(exchange, 400, "application/json; charset=utf-8", "{\"status\":\"error\",\"msg\":\"empty message\"}");
            return;
        }
        synchronized (this) {
            feedback.add("{\"contact\":" + quote(form.get("contact")) + ",\"msg\":" + quote(msg) + "}");
        }
        send(exchange, 200, "application/json; charset=utf-8", "{\"status\":\"ok\"}");
    }

    /** The largest numeric id in data/push.json, 0 when there is none. */
    private long largestFileId() throws IOException {
        File file = new File(dataDir, "push.json");
        long max = 0;
        if (file.isFile()) {
            Matcher m = ID.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            while (m.find()) {
                max = Math.max(max, Long.parseLong(m.group(1)));
            }
        }
        return max;
    }

    /** The file under the data folder for a decoded URL path, or null when it would leave it. */
    private File resolve(String path) throws IOException {
        for (String segment : path.split("/")) {
            if (segment.equals("..")) {
                return null;
            }
        }
        File root = dataDir.getCanonicalFile();
        File file = new File(root, path).getCanonicalFile();
        return file.getPath().startsWith(root.getPath() + File.separator) ? file : null;
    }

    /** Query string and url-encoded body fields, decoded as UTF-8; the body wins. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), form);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), form);
        return form;
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(percentDecode(key.replace('+', ' ')), percentDecode(value.replace('+', ' ')));
        }
    }

    /**
     * A path as percent-encoded UTF-8, or with raw UTF-8 bytes that arrive as ISO-8859-1
     * characters (how the server reads the request line), or both mixed.
     */
    static String decodePath(String rawPath) {
        return percentDecode(rawPath == null ? "/" : rawPath);
    }

    private static String percentDecode(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%' && i + 2 < text.length() && isHex(text.charAt(i + 1)) && isHex(text.charAt(i + 2))) {
                bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c <= 0xFF) {
                bytes.write(c);
            } else {
                byte[] utf8 = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                bytes.write(utf8, 0, utf8.length);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    private static String encodePathSegment(String name) {
        StringBuilder out = new StringBuilder();
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if (Character.isLetterOrDigit(c) && c < 0x80 || c == '.' || c == '-' || c == '_') {
                out.append((char) c);
            } else {
                out.append('%').append(String.format("%02X", c));
            }
        }
        return out.toString();
    }

    /** A JSON string literal; null becomes "". */
    private static String quote(String value) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : (value == null ? "" : value).toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".json")) return "application/json; charset=utf-8";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The listening socket in front of the HttpServer; every other call goes to that server. */
    private static final class Front extends HttpServer {
        private final HttpServer inner;
        private final ServerSocket socket;

        Front(HttpServer inner, ServerSocket socket) {
            this.inner = inner;
            this.socket = socket;
        }

        @Override public void bind(InetSocketAddress addr, int backlog) { throw new IllegalStateException("already bound"); }
        @Override public void setExecutor(Executor executor) { inner.setExecutor(executor); }
        @Override public Executor getExecutor() { return inner.getExecutor(); }
        @Override public HttpContext createContext(String path, HttpHandler handler) { return inner.createContext(path, handler); }
        @Override public HttpContext createContext(String path) { return inner.createContext(path); }
        @Override public void removeContext(String path) { inner.removeContext(path); }
        @Override public void removeContext(HttpContext context) { inner.removeContext(context); }
        @Override public InetSocketAddress getAddress() { return (InetSocketAddress) socket.getLocalSocketAddress(); }

        @Override
        public void start() {
            inner.start();
            daemon(() -> {
                while (!socket.isClosed()) {
                    try {
                        Socket client = socket.accept();
                        daemon(() -> pass(client));
                    } catch (IOException closed) {
                        // stop() closed the socket
                    }
                }
            });
        }

        @Override
        public void stop(int delay) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
            inner.stop(delay);
        }

        /** Sends the rewritten request head, then copies bytes both ways until the server closes. */
        private void pass(Socket client) {
            try (Socket c = client; Socket back = new Socket(inner.getAddress().getAddress(), inner.getAddress().getPort())) {
                InputStream in = c.getInputStream();
                OutputStream toBack = back.getOutputStream();
                toBack.write(rewriteHead(readHead(in)));
                toBack.flush();
                daemon(() -> {
                    try {
                        in.transferTo(toBack);
                    } catch (IOException closed) {
                        // the other direction ended
                    }
                });
                back.getInputStream().transferTo(c.getOutputStream());
            } catch (IOException dropped) {
                // the client or the server went away
            }
        }

        private static void daemon(Runnable task) {
            Thread thread = new Thread(task, "stand-in-front");
            thread.setDaemon(true);
            thread.start();
        }
    }

    /** The bytes up to and including the blank line after the headers. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        while (matched < 4 && head.size() < 65536 && (b = in.read()) >= 0) {
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    /**
     * Percent-encodes the bytes 0x80 and above of the request line and replaces any Connection
     * header with "Connection: close", so the next request comes on a new connection.
     */
    static byte[] rewriteHead(byte[] head) {
        String text = new String(head, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (lineEnd < 0 || !text.endsWith("\r\n\r\n")) {
            return head;
        }
        StringBuilder out = new StringBuilder();
        for (char c : text.substring(0, lineEnd).toCharArray()) {
            if (c >= 0x80) {
                out.append('%').append(String.format("%02X", (int) c));
            } else {
                out.append(c);
            }
        }
        out.append("\r\n");
        for (String header : text.substring(lineEnd + 2, text.length() - 4).split("\r\n")) {
            if (!header.isEmpty() && !header.toLowerCase().startsWith("connection:")) {
                out.append(header).append("\r\n");
            }
        }
        out.append("Connection: close\r\n\r\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
