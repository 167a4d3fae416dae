package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Stand-in for a debrid service's API under /debrid/, which can't be had here. It keeps the
 * downloads of each account token (at first those of stubs/data/debrid.json); calls carry
 * "Authorization: Bearer {token}" (unknown: 401). GET torrents lists them; GET torrents/{id} gives
 * the files with a hoster link each; POST torrents magnet=… adds one (no magnet: 400);
 * DELETE torrents/{id} deletes; POST unrestrict link=… gives a direct link (no http link: 400),
 * served at GET dl/{key}/{name}. Each call goes into the given list as "METHOD /path".
 */
public class DebridStandIn implements HttpHandler {
    private final JSONObject tokens;
    private final List<String> calls;

    public DebridStandIn(Path data, List<String> calls) throws IOException {
        this.calls = calls;
        try {
            tokens = new JSONObject(new String(Files.readAllBytes(data.resolve("debrid.json")), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring("/debrid/".length());
        calls.add(method + " /debrid/" + path);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/debrid/";
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        try {
            JSONArray list = tokens.optJSONArray(auth.replaceFirst("^Bearer ", ""));
            int index = path.startsWith("torrents/") ? indexOf(list, path.substring(9)) : -1;
            if (path.startsWith("dl/")) {
                send(exchange, 200, new byte[4096]);
            } else if (list == null) {
                error(exchange, 401, "Bad token");
            } else if (path.equals("torrents") && method.equals("GET")) {
                JSONArray out = new JSONArray();
                for (int i = 0; i < list.length(); i++) {
                    out.put(summary(list.getJSONObject(i)));
                }
                send(exchange, 200, out.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("torrents") && method.equals("POST")) {
                String magnet = param(form, "magnet");
                String hash = param(magnet.replaceFirst("^magnet:\\?", ""), "xt").replaceFirst("^urn:btih:", "");
                if (!magnet.startsWith("magnet:?") || hash.isEmpty()) {
                    error(exchange, 400, magnet.isEmpty() ? "A magnet link is required" : "Not a magnet link");
                    return;
                }
                String name = param(magnet.substring(8), "dn");
                JSONObject added = new JSONObject().put("id", "m" + hash).put("name", name.isEmpty() ? hash : name);
                if (indexOf(list, "m" + hash) < 0) {
                    list.put(new JSONObject(added.toString()).put("files", new JSONArray().put(
                            new JSONObject().put("name", added.get("name")).put("bytes", 1048576))));
                }
                send(exchange, 201, added.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("unrestrict") && method.equals("POST")) {
                String link = param(form, "link");
                if (!link.matches("https?://[^/]+/.+")) {
                    error(exchange, 400, link.isEmpty() ? "A link is required" : "Not a hoster link");
                    return;
                }
                String direct = base + "dl/" + Integer.toHexString(link.hashCode()) + link.substring(link.lastIndexOf('/'));
                send(exchange, 200, new JSONObject().put("link", direct).toString().getBytes(StandardCharsets.UTF_8));
            } else if (index < 0) {
                error(exchange, 404, "Unknown download");
            } else if (method.equals("DELETE")) {
                list.remove(index);
                send(exchange, 204, null);
            } else {
                JSONObject torrent = summary(list.getJSONObject(index)).put("files", new JSONArray());
                JSONArray files = list.getJSONObject(index).getJSONArray("files");
                for (int i = 0; i < files.length(); i++) {
                    String name = files.getJSONObject(i).getString("name");
                    torrent.getJSONArray("files").put(new JSONObject(files.getJSONObject(i).toString())
                            .put("link", base + "hoster/" + torrent.get("id") + "/" + name.replace(' ', '_')));
                }
                send(exchange, 200, torrent.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject summary(JSONObject torrent) throws JSONException {
        long bytes = 0;
        for (int i = 0; i < torrent.getJSONArray("files").length(); i++) {
            bytes += torrent.getJSONArray("files").getJSONObject(i).getLong("bytes");
        }
        return new JSONObject().put("id", torrent.get("id")).put("name", torrent.get("name")).put("bytes", bytes)
                .put("progress", 100).put("status", "downloaded");
    }

    private static int indexOf(JSONArray list, String id) throws JSONException {
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.getJSONObject(i).getString("id").equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException, JSONException {
        send(exchange, status, new JSONObject().put("error", message).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
