package media.shared.services.subtitles;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import allaRa.android.core.network.Http;
import allaRa.core.model.subtitle.Subtitle;

/** The app's client for the subtitle provider under the backend ({@code subtitles/}). Calls block. */
public class SubtitleClient {
    private final Supplier<String> backendUrl;

    public SubtitleClient(Supplier<String> backendUrl) {
        this.backendUrl = backendUrl;
    }

    /** The provider's subtitles for a title, in one language when language is not null. */
    public List<Subtitle> search(String query, String language) throws IOException {
        Uri.Builder uri = Uri.parse(backendUrl.get() + "subtitles/search").buildUpon().appendQueryParameter("query", query);
        if (language != null) {
            uri.appendQueryParameter("language", language);
        }
        HttpURLConnection connection = Http.open(uri.build().toString());
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            JSONArray items = new JSONObject(Http.body(connection)).getJSONArray("subtitles");
            List<Subtitle> result = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                result.add(new Subtitle(item.getString("name"), item.getString("language"), backendUrl.get() + item.getString("url")));
            }
            return result;
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }

    /** Writes the subtitle's file into the folder and sets its path. */
    public void download(Subtitle subtitle, File folder) throws IOException {
        HttpURLConnection connection = Http.open(subtitle.url);
        File file = new File(folder, subtitle.name.replaceAll("[^\\w.-]", "_") + ".srt");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        subtitle.path = file.getAbsolutePath();
    }
}
