/*
 * Rereads the JSON file on every request and records each request URI in requests; an SRT path is
 * checked against each entry's id before search matching, and any failure surfaces as an
 * IOException.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the subtitle provider, from stubs/data/subtitles.json (subtitles per title and
 * language): GET /subtitles/search?query=..[&language=..] lists those whose title has every word
 * of the query; GET /subtitles/files/{id}.srt serves one as SRT, a 2 s cue per line.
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
            String query = URLDecoder.decode(String.valueOf(StandInServer.query(exchange, "query")), StandardCharsets.UTF_8).toLowerCase();
            String language = StandInServer.query(exchange, "language");
            JSONArray found = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject item = all.getJSONObject(i);
                String id = item.getString("id");
                if (path.equals("/subtitles/files/" + id + ".srt")) {
                    StringBuilder srt = new StringBuilder();
                    JSONArray lines = item.getJSONArray("lines");
                    for (int n = 0; n < lines.length(); n++) {
                        srt.append(String.format("%d\n00:00:%02d,000 --> 00:00:%02d,000\n%s\n\n", n + 1, 2 * n, 2 * n + 2, lines.getString(n)));
                    }
                    StandInServer.send(exchange, 200, "application/x-subrip", srt.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                List<String> words = Arrays.asList(item.getString("title").toLowerCase().split("\\W+"));
                if (words.containsAll(Arrays.asList(query.split("\\W+"))) && (language == null || language.equals(item.getString("language")))) {
                    found.put(new JSONObject().put("name", item.getString("name")).put("language", item.getString("language"))
                            .put("url", "subtitles/files/" + id + ".srt"));
                }
            }
            StandInServer.json(exchange, path.equals("/subtitles/search") ? 200 : 404, new JSONObject().put("subtitles", found));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
