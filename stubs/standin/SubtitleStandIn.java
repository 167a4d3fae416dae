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
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the subtitle provider, which can't be had here, from stubs/data/subtitles.json
 * (subtitles per title and language): GET /subtitles/search?query=..[&language=..] lists those whose
 * title holds every word of the query; GET /subtitles/files/{id}.srt serves one as an SRT file
 * (a cue per line, 2 s each). Each request is kept in {@link #requests}.
 */
public class SubtitleStandIn implements HttpHandler {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Path file;

    public SubtitleStandIn(Path data) {
        file = data.resolve("subtitles.json");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        try {
            JSONArray all = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getJSONArray("subtitles");
            if (path.equals("/subtitles/search")) {
                String query = param(exchange, "query"), language = param(exchange, "language");
                JSONArray found = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    JSONObject item = all.getJSONObject(i);
                    if (matches(item.getString("title"), query) && (language == null || language.equals(item.getString("language")))) {
                        found.put(new JSONObject().put("name", item.getString("name")).put("language", item.getString("language"))
                                .put("url", "subtitles/files/" + item.getString("id") + ".srt"));
                    }
                }
                send(exchange, 200, "application/json", new JSONObject().put("subtitles", found).toString());
                return;
            }
            for (int i = 0; i < all.length(); i++) {
                JSONObject item = all.getJSONObject(i);
                if (path.equals("/subtitles/files/" + item.getString("id") + ".srt")) {
                    send(exchange, 200, "application/x-subrip", srt(item.getJSONArray("lines")));
                    return;
                }
            }
            send(exchange, 404, "text/plain", "not found");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static boolean matches(String title, String query) {
        List<String> words = Arrays.asList(title.toLowerCase(Locale.ROOT).split("\\W+"));
        String[] wanted = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).split("\\W+");
        boolean any = false;
        for (String word : wanted) {
            if (!word.isEmpty()) {
                if (!words.contains(word)) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    private static String srt(JSONArray lines) throws JSONException {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lines.length(); i++) {
            out.append(i + 1).append('\n').append(time(i * 2)).append(" --> ").append(time(i * 2 + 2)).append('\n')
                    .append(lines.getString(i)).append("\n\n");
        }
        return out.toString();
    }

    private static String time(int seconds) {
        return String.format(Locale.ROOT, "00:%02d:%02d,000", seconds / 60, seconds % 60);
    }

    private static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
