/*
 * Stand-in for the outside hosts the app calls (class, teacher, room and course timetables,
 * weather, wallpaper, messages, update and feedback). JDK only, one request per connection. It
 * serves the files of its data folder by URL path and keeps the posted messages in memory; only the
 * endpoints the app uses exist. Paths may come percent-encoded or as raw UTF-8, as java.net.URL
 * sends the Chinese ones.
 *
 *   java stubs/server/StandInServer.java [port] [dataDir]    (defaults 8080, stubs/server/data)
 *   StandInServer.start(0, dataDir) from a test: binds 127.0.0.1 on a free port, already started.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    private final ServerSocket socket;
    private final File dataDir;
    private final Random random = new Random();
    /** JSON objects of the messages posted since start, appended to push.json's array. */
    private final List<String> messages = new ArrayList<>();

    private StandInServer(ServerSocket socket, File dataDir) {
        this.socket = socket;
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("Stand-in server listening on http://127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }

    public static StandInServer start(int port, File dataDir) throws IOException {
        StandInServer server = new StandInServer(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")), dataDir);
        daemon(() -> {
            while (!server.socket.isClosed()) {
                try {
                    Socket client = server.socket.accept();
                    daemon(() -> server.answer(client));
                } catch (IOException closed) {
                    // stop() closed the socket
                }
            }
        });
        return server;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException closed) {
            // already closed
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "stand-in-server");
        thread.setDaemon(true);
        thread.start();
    }

    private void answer(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String[] head = readHead(in).split("\r\n");
            String[] line = head[0].split(" ");
            int length = 0;
            String host = "";
            for (String header : head) {
                String name = header.toLowerCase();
                if (name.startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                } else if (name.startsWith("host:")) {
                    host = header.substring(5).trim();
                }
            }
            String body = new String(in.readNBytes(length), StandardCharsets.ISO_8859_1);
            String target = decode(line[1]);
            String path = target.split("\\?")[0];
            OutputStream out = c.getOutputStream();
            if (line[0].equals("POST") && path.equals("/message")) {
                send(out, 200, "application/json; charset=utf-8", postMessage(form(body)).getBytes(StandardCharsets.UTF_8), "");
            } else if (line[0].equals("POST") && path.equals("/feedback")) {
                boolean ok = form(body).getOrDefault("msg", "").trim().length() > 0;
                send(out, ok ? 200 : 400, "text/plain; charset=utf-8", (ok ? "ok" : "empty message").getBytes(StandardCharsets.UTF_8), "");
            } else if (path.equals("/random_img.php")) {
                File[] images = new File(dataDir, "img").listFiles();
                String name = images[random.nextInt(images.length)].getName();
                send(out, 302, "text/plain", new byte[0], "Location: http://" + host + "/img/" + name + "\r\n");
            } else if (path.equals("/push.json")) {
                send(out, 200, "application/json; charset=utf-8", pushJson().getBytes(StandardCharsets.UTF_8), "");
            } else {
                File file = new File(dataDir, path);
                if (file.isFile()) {
                    send(out, 200, path.endsWith(".png") ? "image/png" : "application/json; charset=utf-8", Files.readAllBytes(file.toPath()), "");
                } else {
                    send(out, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8), "");
                }
            }
        } catch (IOException | RuntimeException dropped) {
            // the client went away or sent no request
        }
    }

    /** The request line and headers, up to the blank line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last4 = 0;
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            last4 = (last4 << 8) | b;
            if (last4 == 0x0d0a0d0a) {
                break;
            }
        }
        return head.toString(StandardCharsets.ISO_8859_1);
    }

    private static void send(OutputStream out, int status, String type, byte[] body, String headers) throws IOException {
        out.write(("HTTP/1.1 " + status + " " + (status < 300 ? "OK" : status < 400 ? "Found" : "Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\n" + headers + "Connection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    /** push.json with the messages posted since start appended to its array. */
    private synchronized String pushJson() throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, "push.json").toPath()), StandardCharsets.UTF_8);
        if (messages.isEmpty()) {
            return text;
        }
        int end = text.lastIndexOf(']');
        String before = text.substring(0, end).trim();
        return before + (before.endsWith("[") ? "" : ",") + String.join(",", messages) + text.substring(end);
    }

    /** Stores a posted message under the next id, as the message list will show it. */
    private synchronized String postMessage(Map<String, String> form) throws IOException {
        long id = 0;
        Matcher ids = Pattern.compile("\"id\"\\s*:\\s*\"(\\d+)\"").matcher(pushJson());
        while (ids.find()) {
            id = Math.max(id, Long.parseLong(ids.group(1)));
        }
        id++;
        messages.add("{\"id\":\"" + id + "\",\"title\":\"\u6d88\u606f\",\"user\":" + quote(form.get("user")) + ",\"msg\":" + quote(form.get("msg"))
                + ",\"type\":\"USER\",\"src\":" + quote(form.get("src")) + ",\"date\":\"" + LocalDate.now() + "\"}");
        return "{\"status\":\"ok\",\"id\":\"" + id + "\"}";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(decode(parts[0].replace('+', ' ')), parts.length > 1 ? decode(parts[1].replace('+', ' ')) : "");
        }
        return form;
    }

    /** Percent-encoded or raw UTF-8 (read as ISO-8859-1 characters), or both mixed. */
    private static String decode(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%' && i + 2 < text.length()) {
                bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                bytes.write(c);
            }
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /** A JSON string literal; null becomes "". */
    private static String quote(String value) {
        return "\"" + (value == null ? "" : value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
