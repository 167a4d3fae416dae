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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a debrid service's API (under /debrid/), which can't be had here. It keeps the
 * downloads of each account token (first from stubs/data/debrid.json) and answers with the token
 * in "Authorization: Bearer …" (unknown token: 401):
 * GET torrents (the list), GET torrents/{id} (its files, each with a hoster link),
 * POST torrents magnet=… (adds it; not a magnet: 400), DELETE torrents/{id},
 * POST unrestrict link=… (a direct link to the file, served at GET dl/{key}/{name}; not a link: 400).
 * Each call is logged in the given list as "METHOD /path".
 */
public class DebridStandIn implements HttpHandler {
    private final Map<String, JSONArray> downloads = new LinkedHashMap<>();
    private final List<String> calls;

    public DebridStandIn(Path data, List<String> calls) throws IOException {
        this.calls = calls;
        try {
            JSONObject tokens = new JSONObject(new String(Files.readAllBytes(data.resolve("debrid.json")), StandardCharsets.UTF_8));
            for (Iterator<String> it = tokens.keys(); it.hasNext(); ) {
                String token = it.next();
                downloads.put(token, tokens.getJSONArray(token));
            }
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
        try {
            if (path.startsWith("dl/")) {
                send(exchange, 200, "application/octet-stream", new byte[4096]);
                return;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            JSONArray list = auth == null ? null : downloads.get(auth.replaceFirst("^Bearer ", ""));
            if (list == null) {
                error(exchange, 401, "Bad token");
                return;
            }
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals("torrents") && method.equals("GET")) {
                JSONArray out = new JSONArray();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject t = list.getJSONObject(i);
                    out.put(new JSONObject().put("id", t.get("id")).put("name", t.get("name"))
                            .put("bytes", size(t)).put("progress", 100).put("status", "downloaded"));
                }
                json(exchange, 200, out.toString());
            } else if (path.equals("torrents") && method.equals("POST")) {
                addMagnet(exchange, list, param(form, "magnet"));
            } else if (path.equals("unrestrict") && method.equals("POST")) {
                unrestrict(exchange, list, param(form, "link"), base);
            } else if (path.startsWith("torrents/")) {
                int index = indexOf(list, path.substring("torrents/".length()));
                if (index < 0) {
                    error(exchange, 404, "Unknown download");
                } else if (method.equals("DELETE")) {
                    list.remove(index);
                    send(exchange, 204, "application/json", null);
                } else {
                    JSONObject t = list.getJSONObject(index);
                    JSONArray files = new JSONArray();
                    for (int i = 0; i < t.getJSONArray("files").length(); i++) {
                        JSONObject f = t.getJSONArray("files").getJSONObject(i);
                        files.put(new JSONObject(f.toString()).put("link", base + "hoster/" + t.get("id") + "/" + i));
                    }
                    json(exchange, 200, new JSONObject().put("id", t.get("id")).put("name", t.get("name"))
                            .put("bytes", size(t)).put("files", files).toString());
                }
            } else {
                error(exchange, 404, "Not found");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void addMagnet(HttpExchange exchange, JSONArray list, String magnet) throws IOException, JSONException {
        if (magnet.isEmpty()) {
            error(exchange, 400, "A magnet link is required");
            return;
        }
        String hash = param(magnet.replaceFirst("^magnet:\\?", ""), "xt").replaceFirst("^urn:btih:", "");
        if (!magnet.startsWith("magnet:?") || hash.isEmpty()) {
            error(exchange, 400, "Not a magnet link");
            return;
        }
        String name = param(magnet.substring(8), "dn");
        name = name.isEmpty() ? hash : name;
        String id = "m" + hash;
        if (indexOf(list, id) < 0) {
            list.put(new JSONObject().put("id", id).put("name", name)
                    .put("files", new JSONArray().put(new JSONObject().put("name", name).put("bytes", 1048576))));
        }
        json(exchange, 201, new JSONObject().put("id", id).put("name", name).toString());
    }

    private void unrestrict(HttpExchange exchange, JSONArray list, String link, String base) throws IOException, JSONException {
        if (!link.matches("https?://[^/]+/.*")) {
            error(exchange, 400, link.isEmpty() ? "A link is required" : "Not a hoster link");
            return;
        }
        String name = link.substring(link.lastIndexOf('/') + 1);
        String[] own = link.startsWith(base + "hoster/") ? link.substring((base + "hoster/").length()).split("/") : null;
        if (own != null && own.length == 2 && indexOf(list, own[0]) >= 0) {
            name = list.getJSONObject(indexOf(list, own[0])).getJSONArray("files").getJSONObject(Integer.parseInt(own[1])).getString("name");
        }
        name = name.isEmpty() ? "file" : name;
        String direct = base + "dl/" + Integer.toHexString(link.hashCode()) + "/" + name.replace(' ', '_');
        json(exchange, 200, new JSONObject().put("link", direct).put("name", name).toString());
    }

    private static long size(JSONObject torrent) throws JSONException {
        long bytes = 0;
        for (int i = 0; i < torrent.getJSONArray("files").length(); i++) {
            bytes += torrent.getJSONArray("files").getJSONObject(i).getLong("bytes");
        }
        return bytes;
    }

    private static int indexOf(JSONArray list, String id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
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

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        try {
            json(exchange, status, new JSONObject().put("error", message).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void json(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
