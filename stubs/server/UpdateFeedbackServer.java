// Stand-in for the update and feedback servers, which can't be had here: a small local HTTP server.
// It answers an update check from a version file that the run gives it (with the download), and
// keeps each feedback post it receives as a file. The app's own addresses stay: a setting of the run
// (update.server for the update engine's replacement, http.proxyHost/http.proxyPort for the
// feedback post) takes the requests here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Properties;

/**
 * The version file is a properties file: package, version, desc, apk (the package's path), force.
 * A check whose version differs from the file's gets one entry; the same version gets none.
 * Feedback posts land in the feedback folder as feedback-N.txt, one form field a line.
 */
public class UpdateFeedbackServer {
    private final File versionFile;
    private final File feedbackDir;
    private HttpServer server;

    public UpdateFeedbackServer(File versionFile, File feedbackDir) {
        this.versionFile = versionFile;
        this.feedbackDir = feedbackDir;
    }

    /** Listens on this machine at port (0: any free port); returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** args: port, version file, feedback folder. */
    public static void main(String[] args) throws IOException {
        int port = new UpdateFeedbackServer(new File(args[1]), new File(args[2])).start(Integer.parseInt(args[0]));
        System.out.println("update/feedback server on 127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/feedback")) {
                keepFeedback(exchange);
            } else if (path.startsWith("/download/")) {
                Properties version = readVersion();
                File apk = new File(version.getProperty("apk", ""));
                if (!apk.isFile() || !path.equals("/download/" + apk.getName())) {
                    send(exchange, 404, "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, Files.readAllBytes(apk.toPath()));
                }
            } else {
                answerCheck(exchange);
            }
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answerCheck(HttpExchange exchange) throws Exception {
        Properties query = parseForm(exchange.getRequestURI().getRawQuery());
        Properties version = readVersion();
        String files = "";
        String newVersion = version.getProperty("version");
        File apk = new File(version.getProperty("apk", ""));
        if (newVersion != null && apk.isFile() && !newVersion.equals(query.getProperty("version"))
                && version.getProperty("package", "").equals(query.getProperty("pkg"))) {
            byte[] data = Files.readAllBytes(apk.toPath());
            files = "{\"package\": " + quote(version.getProperty("package"))
                    + ", \"version\": " + quote(newVersion)
                    + ", \"desc\": " + quote(version.getProperty("desc", ""))
                    + ", \"force\": " + Integer.parseInt(version.getProperty("force", "0"))
                    + ", \"size\": " + data.length
                    + ", \"md5\": " + quote(md5(data))
                    + ", \"url\": " + quote("http://" + exchange.getRequestHeaders().getFirst("Host") + "/download/" + apk.getName())
                    + "}";
        }
        send(exchange, 200, ("{\"files\": [" + files + "]}").getBytes(StandardCharsets.UTF_8));
    }

    private static String quote(String value) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            json.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return json.append('"').toString();
    }

    private synchronized void keepFeedback(HttpExchange exchange) throws IOException {
        Properties form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (form.getProperty("content", "").isEmpty()) {
            send(exchange, 400, "empty content".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int n = 1;
        while (new File(feedbackDir, "feedback-" + n + ".txt").exists()) {
            n++;
        }
        try (OutputStream out = new FileOutputStream(new File(feedbackDir, "feedback-" + n + ".txt"))) {
            form.store(out, null);
        }
        send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
    }

    private Properties readVersion() throws IOException {
        Properties version = new Properties();
        if (versionFile.isFile()) {
            try (InputStream in = new FileInputStream(versionFile)) {
                version.load(in);
            }
        }
        return version;
    }

    private static Properties parseForm(String form) throws IOException {
        Properties fields = new Properties();
        if (form != null) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.setProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return fields;
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
