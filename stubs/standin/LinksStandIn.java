/*
 * Rereads links.json on every request, so edits to it show up without a restart. Each hoster
 * link's url is pointed at this server's hoster page, whose script hands the stream URL to
 * sendResult.
 */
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

/**
 * Stand-in for the link providers and the hoster pages, which can't be had here (links.json):
 * GET /links/providers (the providers), GET /links/{provider}?id=T[&season=S&episode=E] (that
 * provider's links for title T, or its episode, listed under "T/S/E": host, quality, size, tags;
 * a hoster link's url is its page), GET /links/hoster/{key}
 * (a page whose script hands the stream's URL to sendResult), GET /links/magnets?q=Q (magnets
 * whose name holds every word of Q).
 */
public class LinksStandIn implements HttpHandler {
	private final Path file;

	public LinksStandIn(Path data) {
		file = data.resolve("links.json");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			answer(exchange);
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private void answer(HttpExchange exchange) throws IOException, JSONException {
		String base = "http://localhost:" + exchange.getLocalAddress().getPort() + "/";
		String path = exchange.getRequestURI().getPath().substring("/links/".length());
		String query = exchange.getRequestURI().getRawQuery();
		String arg = query == null ? "" : URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8");
		JSONObject data = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
		String type = "application/json";
		String body;
		if (path.equals("providers")) {
			body = data.getJSONArray("providers").toString();
		} else if (path.startsWith("hoster/")) {
			type = "text/html";
			body = "<html><body><script>sendResult('" + base
					+ data.getJSONObject("hosters").getString(path.substring(7)) + "')</script></body></html>";
		} else if (path.equals("magnets")) {
			JSONArray found = new JSONArray();
			JSONArray magnets = data.getJSONArray("magnets");
			for (int i = 0; i < magnets.length(); i++) {
				Object each = magnets.get(i);
				String name = ((JSONObject) each).getString("name").toLowerCase();
				boolean all = true;
				for (String word : arg.toLowerCase().split("\\s+")) {
					all &= name.contains(word);
				}
				if (all) {
					found.put(each);
				}
			}
			body = found.toString();
		} else {
			JSONArray found = new JSONArray();
			JSONArray links = data.getJSONObject("links").optJSONArray(arg.replaceFirst("&season=(\\d+)&episode=(\\d+)$", "/$1/$2"));
			for (int i = 0; links != null && i < links.length(); i++) {
				JSONObject link = links.getJSONObject(i);
				if (link.getString("provider").equals(path)) {
					link.put("url", base + (link.has("hoster") ? "links/hoster/" + link.getString("hoster") : link.getString("url")));
					found.put(link);
				}
			}
			body = found.toString();
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
