package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Stand-in for the catalog service's title metadata: GET /catalog/media/{id} answers the title
 * of that id in catalog.json (poster, backdrop, title, year, rating, certification, genres,
 * runtime, overview, and a show's seasons with their episodes), or 404.
 */
public class CatalogDetailsStandIn implements HttpHandler {
    private final Path catalog;
    private final List<String> requests;

    public CatalogDetailsStandIn(Path catalog, List<String> requests) {
        this.catalog = catalog;
        this.requests = requests;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        String id = path.substring("/catalog/media/".length());
        JSONObject found = null;
        try {
            JSONArray media = new JSONObject(new String(Files.readAllBytes(catalog), StandardCharsets.UTF_8)).getJSONArray("media");
            for (int i = 0; i < media.length(); i++) {
                if (media.getJSONObject(i).getString("id").equals(id)) {
                    found = media.getJSONObject(i);
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = (found != null ? found.toString() : "{\"error\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(found != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
