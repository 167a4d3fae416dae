/*
 * Reads link-provider data from the backend as JSON arrays. Each call builds a path under the
 * backend URL plus "links/", fetches it over Http and maps each array element to a value object.
 * The URL comes from the supplier on every request, so a changed setting applies at once. Any JSON
 * parse or field error is rethrown as IOException, so callers handle a single failure type.
 */
package allaRa.android.core.scrapers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import allaRa.android.core.network.Http;
import media.shared.model.magnet.MagnetResult;
import media.shared.model.playback.Link;
import shared.core.models.streams.StreamInfo;

public class LinkProviderClient {
	private final Supplier<String> backendUrl;

	public LinkProviderClient(Supplier<String> backendUrl) {
		this.backendUrl = backendUrl;
	}

	private JSONArray get(String path) throws IOException, JSONException {
		// The supplied base is joined with no separator, so it must end in "/" for the path to
		// read ".../links/providers".
		return new JSONArray(Http.body(Http.open(backendUrl.get() + "links/" + path)));
	}

	public List<String[]> providers() throws IOException {
		try {
			JSONArray json = get("providers");
			List<String[]> result = new ArrayList<>();
			for (int i = 0; i < json.length(); i++) {
				// Each element needs both "id" and "name"; one missing field fails the whole list.
				result.add(new String[]{json.getJSONObject(i).getString("id"), json.getJSONObject(i).getString("name")});
			}
			return result;
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** A provider's links for the title, or for its episode (season and episode not null). */
	public List<Link> links(String[] provider, String mediaId, Integer season, Integer episode) throws IOException {
		try {
			// mediaId is URL-encoded. season alone decides whether the episode suffix is added, so
			// a set season with a null episode sends "episode=null".
			JSONArray json = get(provider[0] + "?id=" + URLEncoder.encode(mediaId, "UTF-8")
					+ (season != null ? "&season=" + season + "&episode=" + episode : ""));
			List<Link> result = new ArrayList<>();
			for (int i = 0; i < json.length(); i++) {
				JSONObject each = json.getJSONObject(i);
				Link link = new Link();
				link.mediaId = mediaId;
				link.provider = provider[1];
				link.host = each.getString("host");
				link.title = each.optString("title", null);
				link.url = each.getString("url");
				// An absent size stays null rather than 0; hoster is true whenever the key exists,
				// whatever its value.
				link.size = each.has("size") ? each.getLong("size") : null;
				link.hoster = each.has("hoster");
				// optBoolean gives false for missing keys, so these flags default to off.
				link.hls = each.optBoolean("hls");
				link.cached = each.optBoolean("cached");
				link.premium = each.optBoolean("premium");
				StreamInfo.Quality quality = link.quality = new StreamInfo.Quality();
				// The same quality string serves as both label and badge, and is null when
				// missing.
				quality.label = quality.qualityBadge = each.optString("quality", null);
				quality.width = each.has("width") ? each.getInt("width") : null;
				quality.height = each.has("height") ? each.getInt("height") : null;
				JSONArray tags = each.optJSONArray("tags");
				// A missing tags array adds no tags.
				for (int t = 0; tags != null && t < tags.length(); t++) {
					quality.tags.add(new StreamInfo.Quality.Tag(tags.getString(t)));
				}
				result.add(link);
			}
			return result;
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	public List<MagnetResult> magnets(String query) throws IOException {
		try {
			JSONArray json = get("magnets?q=" + URLEncoder.encode(query, "UTF-8"));
			List<MagnetResult> result = new ArrayList<>();
			for (int i = 0; i < json.length(); i++) {
				JSONObject each = json.getJSONObject(i);
				// Unlike links, a missing size here reads as 0 through optLong.
				result.add(new MagnetResult(each.getString("name"), each.getString("magnet"), each.optLong("size")));
			}
			return result;
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}
}
