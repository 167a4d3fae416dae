/*
 * Requests two JSON documents over HTTP, the config and the current release, from paths appended
 * to a base URL, and keeps them in config and releases.current. Both steps go through one private
 * get, which records the response code and reports a failure by returning null after setting the
 * error fields. get only ever sets those fields and never clears them, so reset must run before a
 * new round.
 */
package media.android.common.loader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;

import allaRa.android.core.network.Http;

/**
 * Fetches the app's startup data from the app backend: its config and the current release.
 * After a failed step, {@code statusMessage} says why; an HTTP error also sets
 * {@code errorCode} to {@link #ERROR_HTTP} and keeps the response in {@code lastResponse}.
 */
public class AppLoader {
    /**
     * Set only for a non-200 response; network and parse failures leave errorCode unchanged and
     * fill statusMessage alone.
     */
    public static final int ERROR_HTTP = -5;

    public static class Response {
        public final int code;

        Response(int code) {
            this.code = code;
        }
    }

    public static class Release {
        public final String versionName;
        public final String apkUrl;
        public final boolean required;

        /**
         * A missing versionName or apkUrl stays null, and a missing required flag reads as false.
         */
        Release(JSONObject json) {
            versionName = json.optString("versionName", null);
            apkUrl = json.optString("apkUrl", null);
            required = json.optBoolean("required");
        }

        public String getVersionName() {
            return versionName;
        }

        /** Whether this release is newer than that version, compared number by number ("1.10" after "1.9"). */
        public boolean isNewerThan(String installedVersionName) {
            String[] ours = installedVersionName == null ? new String[0] : installedVersionName.split("\\.");
            String[] theirs = versionName == null ? new String[0] : versionName.split("\\.");
            for (int i = 0; i < Math.max(ours.length, theirs.length); i++) {
                int order = Integer.compare(number(theirs, i), number(ours, i));
                if (order != 0) {
                    return order > 0;
                }
            }
            return false;
        }

        private static int number(String[] parts, int i) {
            // Keeps the leading digits and drops everything from the first non-digit, so "3-beta"
            // gives 3 and "rc1" gives 0. A run of digits too long for an int makes parseInt throw.
            String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }
    }

    public static class Releases {
        public Release current;
    }

    public String statusMessage;
    public int errorCode;
    public Response lastResponse;
    public JSONObject config;
    public final Releases releases = new Releases();

    /**
     * Only the error fields are cleared; config and releases.current are left as they are.
     */
    public void reset() {
        statusMessage = null;
        errorCode = 0;
        lastResponse = null;
    }

    public boolean loadConfig(String baseUrl) {
        // The path is appended as is, so the base URL must already end with its separator.
        JSONObject json = get(baseUrl + "config");
        if (json == null) {
            return false;
        }
        // On failure the previous config is kept.
        config = json;
        return true;
    }

    public boolean loadRelease(String baseUrl) {
        JSONObject json = get(baseUrl + "releases/current");
        if (json == null) {
            return false;
        }
        releases.current = new Release(json);
        return true;
    }

    /**
     * Returns the parsed body only for HTTP 200; any other code, an I/O error or invalid JSON
     * gives null. The finally block disconnects whenever a connection was opened, including after
     * a failed read.
     */
    private JSONObject get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = Http.open(url);
            int code = connection.getResponseCode();
            // Set for every response that arrives, success included, so it always reflects the
            // latest request that got an answer.
            lastResponse = new Response(code);
            if (code != HttpURLConnection.HTTP_OK) {
                errorCode = ERROR_HTTP;
                // Reads as the code followed by the server's reason phrase, for example "404 Not
                // Found".
                statusMessage = code + " " + connection.getResponseMessage();
                return null;
            }
            return new JSONObject(Http.body(connection));
        } catch (IOException | JSONException e) {
            // For exceptions only the message is set, holding the exception's class and message
            // from toString.
            statusMessage = e.toString();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
