package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Stand-in for the catalog service's title metadata: GET /catalog/media/{id} answers the title of
 * that id in catalog.json (its art, year, rating, certification, genres, runtime, overview, and a
 * show's seasons with their episodes), or 404.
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
        String body = "{}";
        int status = 404;
        JSONArray media;
        try {
            media = new JSONObject(new String(Files.readAllBytes(catalog), StandardCharsets.UTF_8)).getJSONArray("media");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        for (int i = 0; i < media.length(); i++) {
            if (path.equals("/catalog/media/" + media.optJSONObject(i).optString("id"))) {
                body = media.optJSONObject(i).toString();
                status = 200;
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
