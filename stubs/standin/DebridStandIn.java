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
 * Stand-in for a debrid service's API under /debrid/. It keeps the downloads of each account token
 * (at first those of stubs/data/debrid.json); calls carry "Authorization: Bearer {token}" (else 401).
 * GET torrents lists them; GET torrents/{id} gives the files, a hoster link each; POST torrents
 * magnet=… adds one; DELETE torrents/{id} deletes; POST unrestrict link=… gives a direct link,
 * served at GET dl/…; bad input: 400. Each call goes into the given list as "METHOD /path".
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
        String path = exchange.getRequestURI().getPath().substring(8);
        calls.add(method + " /debrid/" + path);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/debrid/";
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        try {
            JSONArray list = tokens.optJSONArray(auth.replaceFirst("^Bearer ", ""));
            int index = path.startsWith("torrents/") ? indexOf(list, path.substring(9)) : -1;
            Object answer;
            if (path.startsWith("dl/")) {
                // In this stub, a direct link answers with the literal text file rather than the
                // downloaded file's bytes, and it does so before any token check.
                answer = "file";
            } else if (list == null) {
                answer = 401;
            } else if (path.equals("torrents") && method.equals("GET")) {
                JSONArray out = new JSONArray();
                for (int i = 0; i < list.length(); i++) {
                    out.put(summary(list.getJSONObject(i)));
                }
                answer = out;
            } else if (path.equals("torrents") && method.equals("POST")) {
                String magnet = param(form, "magnet");
                String hash = param(magnet.replaceFirst("^magnet:\\?", ""), "xt").replaceFirst("^urn:btih:", "");
                String name = param(magnet.replaceFirst("^magnet:\\?", ""), "dn");
                answer = new JSONObject().put("id", "m" + hash).put("name", name.isEmpty() ? hash : name);
                if (!magnet.startsWith("magnet:?") || hash.isEmpty()) {
                    answer = magnet.isEmpty() ? "A magnet link is required" : "Not a magnet link";
                } else if (indexOf(list, "m" + hash) < 0) {
                    // In this stub, a new magnet is stored at once with a single 1048576-byte file
                    // named after it, while a real service lists the torrent's own files.
                    list.put(new JSONObject(answer.toString()).put("files", new JSONArray().put(
                            new JSONObject().put("name", ((JSONObject) answer).get("name")).put("bytes", 1048576))));
                }
            } else if (path.equals("unrestrict") && method.equals("POST")) {
                String link = param(form, "link");
                answer = !link.matches("https?://[^/]+/.+") ? "Not a hoster link" : new JSONObject().put("link",
                        base + "dl/" + Integer.toHexString(link.hashCode()) + link.substring(link.lastIndexOf('/')));
            } else if (index < 0) {
                answer = 404;
            } else if (method.equals("DELETE")) {
                answer = list.remove(index);
            } else {
                JSONObject torrent = summary(list.getJSONObject(index));
                JSONArray files = new JSONArray(list.getJSONObject(index).getJSONArray("files").toString());
                for (int i = 0; i < files.length(); i++) {
                    files.getJSONObject(i).put("link", base + "hoster/" + torrent.get("id") + "/" + i);
                }
                answer = torrent.put("files", files);
            }
            int status = answer instanceof Integer ? (Integer) answer : answer instanceof String && !answer.equals("file") ? 400 : 200;
            byte[] body = (status == 200 ? answer : new JSONObject().put("error", status == 400 ? answer : status == 401 ? "Bad token" : "Not found")).toString()
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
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
        // In this stub, every torrent is reported at progress 100 with status downloaded, while a
        // real debrid service reports how far each download has actually got.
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
}
