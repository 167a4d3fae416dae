/*
 * Searches subtitles through the backend and saves one to disk. search builds a query URL and
 * parses the subtitles array into Subtitle objects whose URLs are made absolute with the backend
 * base. download streams a subtitle's URL into a .srt file and records that file's path on the
 * subtitle, so it needs a Subtitle with an absolute url, like those search returns.
 */
package media.shared.services.subtitles;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import allaRa.android.core.network.Http;
import allaRa.core.model.subtitle.Subtitle;

/** The app's client for the subtitle provider ({@code subtitles/} under the backend). Calls block. */
public class SubtitleClient {
    private final Supplier<String> backendUrl;

    public SubtitleClient(Supplier<String> backendUrl) {
        this.backendUrl = backendUrl;
    }

    public List<Subtitle> search(String query, String language) throws IOException, JSONException {
        // Uri.Builder encodes the query value; the language parameter is added only when one is
        // given.
        Uri.Builder uri = Uri.parse(backendUrl.get() + "subtitles/search").buildUpon().appendQueryParameter("query", query);
        if (language != null) {
            uri.appendQueryParameter("language", language);
        }
        HttpURLConnection connection = Http.open(uri.build().toString());
        // Any reply but 200 throws before the body is read.
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        JSONArray items = new JSONObject(Http.body(connection)).getJSONArray("subtitles");
        List<Subtitle> result = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Item URLs are relative to the backend base, which is read again from the supplier
            // for each item.
            result.add(new Subtitle(item.getString("name"), item.getString("language"), backendUrl.get() + item.getString("url")));
        }
        return result;
    }

    public void download(Subtitle subtitle, File folder) throws IOException {
        // Every character that is not a word character, dot or hyphen becomes an underscore:
        // Movie: Part 2 becomes Movie__Part_2.srt.
        File file = new File(folder, subtitle.name.replaceAll("[^\\w.-]", "_") + ".srt");
        // Creates the folder first; mkdirs returns false when the folder already exists, and that
        // result is ignored.
        folder.mkdirs();
        try (InputStream in = Http.open(subtitle.url).getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // The path is set only after both streams close without error; on failure the subtitle
        // keeps its previous path.
        subtitle.path = file.getAbsolutePath();
    }
}
