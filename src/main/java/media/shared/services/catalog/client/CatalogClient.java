/*
 * Reads the catalog service's JSON over HTTP and turns it into app models. Every address is built
 * from the backend's base URL plus the catalog path in the startup config, both read again through
 * the suppliers on each request, so a changed config applies to the next call. The private get
 * fetches and parses a reply, getList and search page through lists, getDetails builds a title
 * with its seasons and episodes, and fill copies the fields all titles share. JSON errors are
 * rethrown as IOException, so callers handle a single checked failure type.
 */
package media.shared.services.catalog.client;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import allaRa.android.core.network.Http;
import app.core.data.media.MediaType;
import common.domain.catalog.Catalog;
import common.domain.model.media.Certifications;
import common.domain.model.media.MediaDetails;
import common.domain.model.media.MediaInfo;
import media.shared.model.media.Episode;
import media.shared.model.media.Season;

/**
 * The app's client for the catalog service, whose base address the backend's startup config
 * gives. Calls block: run them off the main thread.
 */
public class CatalogClient implements app.core.Repository {

    /** A list the catalog offers as a home-screen source. */
    public static class CatalogList {
        public final String id;
        public final String title;
        public final String category;
        public final String url;

        /**
         * All four keys are required; a missing one throws JSONException, which getLists rethrows
         * as IOException.
         */
        CatalogList(JSONObject json) throws JSONException {
            id = json.getString("id");
            title = json.getString("title");
            category = json.getString("category");
            url = json.getString("url");
        }
    }

    /** One page of a list's titles. */
    public static class Page {
        public final List<MediaInfo> items;
        public final int page;
        public final int totalPages;

        Page(List<MediaInfo> items, int page, int totalPages) {
            this.items = items;
            this.page = page;
            this.totalPages = totalPages;
        }

        /**
         * Pages count from 1: page 2 of 3 has more, and page 3 of 3 does not.
         */
        public boolean hasMore() {
            return page < totalPages;
        }
    }

    /**
     * Must hold a catalog object, because getCatalog and baseUrl dereference it without a null
     * check.
     */
    private final Supplier<JSONObject> config;
    private final Supplier<String> backendUrl;

    /**
     * @param backendUrl the backend's base address
     * @param config     the backend's startup config, with {@code catalog: {id, name, url}}
     */
    public CatalogClient(Supplier<String> backendUrl, Supplier<JSONObject> config) {
        this.backendUrl = backendUrl;
        this.config = config;
    }

    public Catalog getCatalog() {
        // optJSONObject returns null when there is no catalog key, so that entry is required; a
        // missing id or name falls back to optString's default.
        JSONObject catalog = config.get().optJSONObject("catalog");
        return new Catalog(catalog.optString("id"), catalog.optString("name"));
    }

    public List<CatalogList> getLists() throws IOException {
        try {
            // The reply must be an object with a lists array; a missing key or one malformed entry
            // fails the whole call.
            JSONArray lists = get("lists").getJSONArray("lists");
            List<CatalogList> result = new ArrayList<>();
            for (int i = 0; i < lists.length(); i++) {
                result.add(new CatalogList(lists.getJSONObject(i)));
            }
            return result;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Page {@code page} (from 1) of the list at {@code url}, relative to the catalog. */
    public Page getList(String url, int page) throws IOException {
        try {
            // Joins the page with & when the URL already has a query, and with ? otherwise:
            // search?q=x at page 2 becomes search?q=x&page=2, and lists/top becomes
            // lists/top?page=2.
            JSONObject json = get(url + (url.contains("?") ? "&" : "?") + "page=" + page);
            JSONArray items = json.getJSONArray("items");
            List<MediaInfo> result = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                result.add(toMediaInfo(items.getJSONObject(i)));
            }
            // The page numbers come from the reply, not the request, so hasMore follows what the
            // server reports.
            return new Page(result, json.getInt("page"), json.getInt("totalPages"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** A title's metadata at its {@code url} (e.g. media/s1): genres, certification, a show's seasons. */
    public MediaDetails getDetails(String url) throws IOException {
        try {
            JSONObject json = get(url);
            // The type string must name a MediaType constant exactly, or valueOf throws
            // IllegalArgumentException, which propagates unchecked instead of as IOException.
            MediaDetails details = fill(new MediaDetails(getCatalog(), json.getString("id"), url,
                    MediaType.valueOf(json.getString("type"))), json);
            // moreLink is null when the reply has no page key, because urlOf passes null through.
            details.moreLink = urlOf(json.optString("page", null));
            JSONArray genres = json.optJSONArray("genres");
            // The null check sits in the loop condition, so a reply without genres simply adds
            // none.
            for (int i = 0; genres != null && i < genres.length(); i++) {
                details.genres.add(genres.getString(i));
            }
            // A single certification is filed under the us key of a new Certifications object,
            // replacing any set before.
            if (json.has("certification")) {
                Certifications.Certification us = new Certifications.Certification();
                us.rating = json.getString("certification");
                details.certifications = new Certifications();
                details.certifications.byCountry.put("us", us);
            }
            JSONArray seasons = json.optJSONArray("seasons");
            for (int s = 0; seasons != null && s < seasons.length(); s++) {
                JSONObject sj = seasons.getJSONObject(s);
                // Season ids extend the title id: title 42, season 3 becomes 42/3, and its episode
                // 5 becomes 42/3/5. All of them keep the title's URL.
                Season season = new Season(details.catalog, details.id + "/" + sj.getInt("number"), url);
                season.number = sj.getInt("number");
                season.name = "Season " + season.number;
                season.posterUrl = details.posterUrl;
                // The season is synced once its own fields are set, before its episodes are added
                // to it.
                season.sync();
                JSONArray episodes = sj.getJSONArray("episodes");
                for (int e = 0; e < episodes.length(); e++) {
                    JSONObject ej = episodes.getJSONObject(e);
                    Episode episode = new Episode(details.catalog, season.id + "/" + ej.getInt("number"), url);
                    episode.number = ej.getInt("number");
                    episode.season = season.number;
                    // Episodes without a title keep a null name.
                    episode.name = ej.optString("title", null);
                    // The parent is the title's details, not the season, so LabelFormatter labels
                    // the episode with the show's title.
                    episode.parent = details;
                    episode.sync();
                    season.episodes.add(episode);
                }
                details.seasons.add(season);
            }
            // The title is synced last, after all its fields and seasons are attached.
            details.sync();
            return details;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Page {@code page} of the catalog's titles matching {@code query}. */
    public Page search(String query, int page) throws IOException {
        // Encodes the query as UTF-8 form data, so spaces become +; getList then appends the page
        // with &.
        return getList("search?q=" + URLEncoder.encode(query, "UTF-8"), page);
    }

    /** The list at {@code url} narrowed by the criteria: type (e.g. genre) to value. */
    public static String withCriteria(String url, Map<String, String> criteria) throws IOException {
        // The first criterion adds ? and later ones add &: list?x=1 with genre Drama becomes
        // list?x=1&genre=Drama. Keys are appended unencoded, in the map's iteration order.
        StringBuilder result = new StringBuilder(url);
        for (Map.Entry<String, String> criterion : criteria.entrySet()) {
            result.append(result.indexOf("?") < 0 ? '?' : '&').append(criterion.getKey()).append('=')
                    .append(URLEncoder.encode(criterion.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /** A criterion the catalog's lists can be narrowed by, and its values. */
    public static class Filter {
        public final String id;
        public final String title;
        public final List<String> values = new ArrayList<>();

        Filter(JSONObject json) throws JSONException {
            id = json.getString("id");
            title = json.getString("title");
            // The values array is required; an empty array gives a filter with no choices.
            JSONArray values = json.getJSONArray("values");
            for (int i = 0; i < values.length(); i++) {
                this.values.add(values.getString(i));
            }
        }
    }

    public List<Filter> getFilters() throws IOException {
        try {
            JSONArray filters = get("filters").getJSONArray("filters");
            List<Filter> result = new ArrayList<>();
            for (int i = 0; i < filters.length(); i++) {
                result.add(new Filter(filters.getJSONObject(i)));
            }
            return result;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private MediaInfo toMediaInfo(JSONObject json) throws JSONException {
        // List items get the URL media/ plus their id, the relative form that getDetails takes.
        return fill(new MediaInfo(getCatalog(), json.getString("id"), "media/" + json.getString("id"),
                MediaType.valueOf(json.getString("type"))), json);
    }

    private <T extends MediaInfo> T fill(T info, JSONObject json) throws JSONException {
        info.name = json.getString("title");
        info.description = json.optString("overview", null);
        info.posterUrl = urlOf(json.optString("poster", null));
        info.backgroundUrl = urlOf(json.optString("backdrop", null));
        // A missing runtime or year leaves duration or date null, not zero, and a missing rating
        // leaves rating as it was.
        info.duration = json.has("runtime") ? json.getInt("runtime") : null;
        // Only a year is given, so the date is midnight on January 1 of that year in the default
        // time zone.
        info.date = json.has("year") ? new DateTime(json.getInt("year"), 1, 1, 0, 0) : null;
        if (json.has("rating")) {
            info.rating = new MediaInfo.Rating();
            info.rating.ratingAverage = json.getDouble("rating");
        }
        return info;
    }

    private String baseUrl() {
        // The backend URL and the catalog path are joined with no separator, so one of them must
        // carry the slash.
        return backendUrl.get() + config.get().optJSONObject("catalog").optString("url");
    }

    /** The address of a path relative to the catalog, e.g. an image. */
    public String urlOf(String path) {
        // Null in gives null out, so optional image keys can be passed straight through.
        return path == null ? null : baseUrl() + path;
    }

    private JSONObject get(String path) throws IOException, JSONException {
        // The path is resolved through urlOf, so every request goes under the catalog's base
        // address.
        HttpURLConnection connection = Http.open(urlOf(path));
        try {
            // A non-200 reply throws an IOException naming the status and path; the finally block
            // still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
            }
            return new JSONObject(Http.body(connection));
        } finally {
            connection.disconnect();
        }
    }
}
