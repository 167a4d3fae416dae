/*
 * Every backend, catalog and licence request path goes into the shared requests list, which
 * DebridStandIn also writes to. The volatile fields are set by a test's thread and read by the
 * server's handler threads, so a call to failWith, serveRelease or failUpdateFile takes effect
 * from the next request. Data files are reread on each request.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Stand-in for the servers the app talks to, which can't be had here. It listens on loopback
 * and serves its own data from stubs/data:
 * - the app backend: GET /config (startup config), GET /releases/current (current release, its
 *   apkUrl made absolute) and GET /releases/app-{version}.apk (the update file, {@link #UPDATE_SIZE}
 *   bytes);
 * - the catalog service (catalog.json): GET /catalog/lists (the lists it offers),
 *   GET /catalog/lists/{id}?page=N[&genre=G] (a list's titles, of that genre, {@link #PAGE_SIZE} a page),
 *   GET /catalog/media/{id} (that title: its metadata, a show's seasons with their episodes),
 *   GET /catalog/pages/{id} (the web page of a title whose metadata names it as its "page"),
 *   GET /catalog/search?q=Q&page=N (titles whose title holds Q), GET /catalog/filters (the genres) and
 *   GET /catalog/images/{name}.png (plain placeholder images in a colour of the name's own).
 * - a Kodi box's JSON-RPC service: POST /jsonrpc ({@link KodiStandIn}, its calls in {@code kodi.calls}).
 * - a stream host: GET /streams/{name} ({@link StreamStandIn}); the subtitle provider:
 *   /subtitles/search, /subtitles/files/{id}.srt ({@link SubtitleStandIn}).
 * - the premium licence server: POST /premium/{login,code,status,devices} always refuses (403 with
 *   a message; 400 for an empty code).
 * - a debrid service's API under /debrid/ ({@link DebridStandIn}, its calls in {@link #requests}).
 * Every request path is kept in {@link #requests}; {@link #failWith(int)} makes the backend
 * answer with that HTTP status until it is given 0. Tests can serve another release
 * ({@link #serveRelease}) and make the update file answer 404 ({@link #failUpdateFile}).
 */
public class StandInServer {
    public static final int DEFAULT_PORT = 8765;
    public static final int PAGE_SIZE = 4;
    public static final int UPDATE_SIZE = 100000;

    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final KodiStandIn kodi = new KodiStandIn();
    public final StreamStandIn streams = new StreamStandIn();
    public final SubtitleStandIn subtitles;
    private final Path data;
    private final HttpServer server;
    private volatile int failure;
    private volatile String releaseVersion;
    private volatile boolean releaseRequired;
    private volatile boolean updateFileMissing;

    public StandInServer(int port) throws IOException {
        data = Paths.get(System.getProperty("standin.data", "stubs/data"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", exchange -> backend(exchange, "config.json"));
        server.createContext("/releases/current", exchange -> backend(exchange, "release.json"));
        server.createContext("/releases/", this::updateFile);
        server.createContext("/catalog/", this::catalog);
        server.createContext("/jsonrpc", kodi);
        server.createContext("/premium/", this::licence);
        server.createContext("/links/", new LinksStandIn(data));
        server.createContext("/debrid/", new DebridStandIn(data, requests));
        server.createContext("/streams/", streams);
        server.createContext("/subtitles/", subtitles = new SubtitleStandIn(data));
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void failWith(int status) {
        failure = status;
    }

    /** Test-only: serves a release of this version instead of release.json's (null: release.json's again). */
    public void serveRelease(String versionName, boolean required) {
        releaseVersion = versionName;
        releaseRequired = required;
    }

    /** Test-only: the update file answers 404 while this is set. */
    public void failUpdateFile(boolean missing) {
        updateFileMissing = missing;
    }

    private void backend(HttpExchange exchange, String file) throws IOException {
        requests.add(exchange.getRequestURI().getPath());
        if (failure != 0) {
            send(exchange, failure, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        } else if (file.equals("release.json")) {
            json(exchange, 200, release());
        } else {
            send(exchange, 200, "application/json", Files.readAllBytes(data.resolve(file)));
        }
    }

    private JSONObject release() throws IOException {
        try {
            JSONObject release = new JSONObject(new String(Files.readAllBytes(data.resolve("release.json")), StandardCharsets.UTF_8));
            if (releaseVersion != null) {
                release.put("versionName", releaseVersion).put("required", releaseRequired)
                        .put("apkUrl", "releases/app-" + releaseVersion + ".apk");
            }
            return release.put("apkUrl", baseUrl() + release.getString("apkUrl"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void licence(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().getPath());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            boolean noCode = exchange.getRequestURI().getPath().equals("/premium/code")
                    && new JSONObject(body).optString("code").isEmpty();
            json(exchange, noCode ? 400 : 403, new JSONObject().put("message",
                    noCode ? "A premium code is required" : "Refused: no premium licence for this account or code"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void updateFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        if (updateFileMissing || !path.matches("/releases/app-[^/]+\\.apk")) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] body = new byte[UPDATE_SIZE];
            for (int i = 0; i < body.length; i++) {
                body[i] = (byte) i;
            }
            send(exchange, 200, "application/vnd.android.package-archive", body);
        }
    }

    private void catalog(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/catalog/".length());
        requests.add(exchange.getRequestURI().toString());
        try {
            if (path.startsWith("images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholder(path));
                return;
            }
            JSONObject catalog = new JSONObject(new String(Files.readAllBytes(data.resolve("catalog.json")), StandardCharsets.UTF_8));
            JSONArray lists = catalog.getJSONArray("lists");
            if (path.equals("lists")) {
                JSONArray out = new JSONArray();
                for (int i = 0; i < lists.length(); i++) {
                    JSONObject list = lists.getJSONObject(i);
                    out.put(new JSONObject().put("id", list.getString("id")).put("title", list.getString("title"))
                            .put("category", list.getString("category")).put("url", "lists/" + list.getString("id")));
                }
                json(exchange, 200, new JSONObject().put("lists", out));
                return;
            }
            JSONArray media = catalog.getJSONArray("media");
            for (int i = 0; i < media.length(); i++) {
                if (path.equals("media/" + media.getJSONObject(i).getString("id"))) {
                    json(exchange, 200, media.getJSONObject(i));
                    return;
                }
                if (path.equals(media.getJSONObject(i).optString("page"))) {
                    send(exchange, 200, "text/html", ("<h1>" + media.getJSONObject(i).getString("title") + "</h1>").getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            if (path.equals("search") || path.equals("filters")) {
                json(exchange, 200, path.equals("search") ? page(media, matching(media, null, query(exchange, "q")), query(exchange, "page"))
                        : new JSONObject().put("filters", new JSONArray().put(new JSONObject().put("id", "genre")
                        .put("title", "Genre").put("values", genres(media)))));
                return;
            }
            for (int i = 0; i < lists.length(); i++) {
                JSONObject list = lists.getJSONObject(i);
                if (path.equals("lists/" + list.getString("id"))) {
                    json(exchange, 200, page(media, matching(media, list.getJSONArray("items"), query(exchange, "genre")), query(exchange, "page")));
                    return;
                }
            }
            json(exchange, 404, new JSONObject().put("error", "not found"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject page(JSONArray media, JSONArray ids, String pageParam) throws JSONException {
        int page = pageParam == null ? 1 : Integer.parseInt(pageParam);
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.length(), page * PAGE_SIZE); i++) {
            for (int m = 0; m < media.length(); m++) {
                if (media.getJSONObject(m).getString("id").equals(ids.getString(i))) {
                    items.put(media.getJSONObject(m));
                }
            }
        }
        return new JSONObject().put("page", page).put("totalPages", (ids.length() + PAGE_SIZE - 1) / PAGE_SIZE)
                .put("items", items);
    }

    /** Of {@code ids} (null: every title), the ids of the titles of genre {@code term}; with no ids, those whose title holds it. */
    private static JSONArray matching(JSONArray media, JSONArray ids, String term) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < (ids == null ? media.length() : ids.length()); i++) {
            for (int m = 0; m < media.length(); m++) {
                JSONObject item = media.getJSONObject(m);
                if (ids == null ? m == i : item.getString("id").equals(ids.getString(i))) {
                    if (term == null || (ids == null ? item.getString("title").toLowerCase().contains(term.toLowerCase())
                            : String.valueOf(item.optJSONArray("genres")).contains("\"" + term + "\""))) {
                        out.put(item.getString("id"));
                    }
                }
            }
        }
        return out;
    }

    private static JSONArray genres(JSONArray media) throws JSONException {
        java.util.TreeSet<String> genres = new java.util.TreeSet<>();
        for (int m = 0; m < media.length(); m++) {
            JSONArray each = media.getJSONObject(m).optJSONArray("genres");
            for (int g = 0; each != null && g < each.length(); g++) {
                genres.add(each.getString(g));
            }
        }
        return new JSONArray(genres);
    }

    static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return java.net.URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void json(HttpExchange exchange, int status, JSONObject body) throws IOException {
        send(exchange, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in on its own: {@code java standin.StandInServer [port]}. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).start();
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
