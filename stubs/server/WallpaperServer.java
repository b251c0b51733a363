// Stand-in for the wallpaper server and the image hosts its lists name, which can't be had here: a
// small local HTTP server. It serves the two JSON endpoints the recommend page asks for (home: the
// topic's category; query: a page of that category's wallpapers) and the images they list, which it
// makes itself (a plain solid JPEG a path, coloured by the path). The app's own addresses stay: a
// setting of the run takes their requests here (see the README).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class WallpaperServer {
    /** Sizes of the images it makes: full wallpapers, and thumbnails (paths under /thumb/). */
    public static final int WIDTH = 360, HEIGHT = 640, THUMB_WIDTH = 90, THUMB_HEIGHT = 160;

    private final int categoryId;
    private final int wallpapers;
    private HttpServer server;

    /** Holds one topic category of the given number of wallpapers (ids from 1). */
    public WallpaperServer(int categoryId, int wallpapers) {
        this.categoryId = categoryId;
        this.wallpapers = wallpapers;
    }

    public void start(InetSocketAddress address) throws IOException {
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        try {
            if (path.equals("/wallpaper/home")) {
                JSONObject data = new JSONObject().put("flash", new JSONObject())
                        .put("topic", new JSONObject().put("category_id", categoryId));
                reply(exchange, "application/json", json(data));
            } else if (path.equals("/wallpaper/query")) {
                reply(exchange, "application/json", json(page(exchange, query)));
            } else if (path.endsWith(".jpg")) {
                boolean thumb = path.startsWith("/thumb/");
                reply(exchange, "image/jpeg", image(path, thumb ? THUMB_WIDTH : WIDTH, thumb ? THUMB_HEIGHT : HEIGHT));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    /** Wallpapers start..start+row-1 (from 1) of the asked category; none of another. */
    private JSONObject page(HttpExchange exchange, Map<String, String> query) throws Exception {
        int category = Integer.parseInt(query.get("category_id"));
        int start = Integer.parseInt(query.get("start"));
        int row = Integer.parseInt(query.get("row"));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JSONArray list = new JSONArray();
        for (int id = start; category == categoryId && id < start + row && id <= wallpapers; id++) {
            list.put(new JSONObject().put("id", String.valueOf(id)).put("url", base + "/image/" + id + ".jpg")
                    .put("thumb", base + "/thumb/" + id + ".jpg"));
        }
        return new JSONObject().put("total", category == categoryId ? wallpapers : 0).put("count", list.length())
                .put("category_id", category).put("category", "").put("list", list);
    }

    private static byte[] json(JSONObject data) throws Exception {
        return new JSONObject().put("errno", 0).put("errmsg", "ok").put("data", data).toString()
                .getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] image(String path, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xffffff));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
