/*
 * Talks to a debrid service over HTTP with one blocking request per call: listing downloads,
 * reading a download's files, adding magnets, unrestricting links and deleting. Every request goes
 * through call. It joins the base address and a relative path, sends the account token as a bearer
 * header and an optional form body, and returns the response text. A status of 400 or above throws
 * Failure instead. services reads the user's accounts from the database and keeps those whose type
 * maps to a service name and that carry a token. The other methods parse the returned JSON and
 * throw JSONException when a required key is missing.
 */
package allaRa.core.debrid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import allaRa.android.core.network.Http;
import allaRa.android.core.repositories.model.DaoSession;
import allaRa.android.core.repositories.model.accounts.Account;
import allaRa.android.core.repositories.model.accounts.AccountDao;
import allaRa.common.models.files.DebridFile;
import allaRa.common.models.torrents.Torrent;
import allaRa.common.models.torrents.TorrentInfo;
import allaRa.common.models.tuples.Pair;

/**
 * HTTP client of the debrid service at the base address the settings hold, speaking as the user's
 * linked account (its "token" credential, as a bearer token). Calls block.
 */
public class DebridClient {
    /** The debrid services by ACCOUNT_TYPE; other types are no debrid accounts. */
    public static final String[] SERVICE_NAMES = {null, "Real-Debrid", "Premiumize", "AllDebrid"};

    /** The service refused: its HTTP status and message. */
    public static class Failure extends IOException {
        /**
         * The HTTP status, always 400 or higher as thrown by call; DebridPresenter checks it for
         * 401.
         */
        public final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Joined to paths such as "torrents/" + id with no separator added, so a base ending in "api/"
     * gives "api/torrents/7".
     */
    private final String baseUrl;

    public DebridClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The user's linked debrid services, by account type. */
    public static List<DebridService> services(DaoSession database, Long userId) {
        List<DebridService> services = new ArrayList<>();
        // A null user id gives no accounts and so no services. Sorting by account type fixes the
        // list order: accounts of types 3 and 1 give Real-Debrid, then AllDebrid.
        List<Account> accounts = userId == null ? new ArrayList<>() : database.getAccountDao().queryBuilder()
                .where(AccountDao.Properties._userId.eq(userId)).orderAsc(AccountDao.Properties.AccountType).list();
        for (Account account : accounts) {
            int type = account.getAccountType();
            String token = Account.toAccountData(account).credentials.get("token");
            // Type 0 maps to null and types past the array's end have no name, so both are
            // skipped, as are accounts without a token. For example, type 2 with a token gives
            // Premiumize, and type 4 is dropped.
            if (type > 0 && type < SERVICE_NAMES.length && token != null) {
                services.add(new DebridService(SERVICE_NAMES[type], token));
            }
        }
        return services;
    }

    public List<Torrent> torrents(DebridService service) throws IOException, JSONException {
        JSONArray list = new JSONArray(call(service, "GET", "torrents", null));
        List<Torrent> torrents = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject t = list.getJSONObject(i);
            // id and name are required and getString throws without them; bytes, progress and
            // status fall back to 0, 0 and "".
            torrents.add(new Torrent(t.getString("id"), t.getString("name"), t.optLong("bytes"), t.optInt("progress"), t.optString("status")));
        }
        return torrents;
    }

    public Pair<TorrentInfo, List<DebridFile>> files(DebridService service, String id) throws IOException, JSONException {
        JSONObject t = new JSONObject(call(service, "GET", "torrents/" + id, null));
        List<DebridFile> files = new ArrayList<>();
        // A missing "files" key throws JSONException. Each file needs a name and a link, while
        // bytes defaults to 0.
        for (int i = 0; i < t.getJSONArray("files").length(); i++) {
            JSONObject f = t.getJSONArray("files").getJSONObject(i);
            files.add(new DebridFile(f.getString("name"), f.optLong("bytes"), f.getString("link")));
        }
        // The info carries the id that was asked for, not one read from the response.
        return new Pair<>(new TorrentInfo(id, t.getString("name")), files);
    }

    /** Adds the magnet; gives the new download's name. */
    public String addMagnet(DebridService service, String magnet) throws IOException, JSONException {
        // The magnet is sent URL-encoded as a UTF-8 form value, and the response must hold a name.
        return new JSONObject(call(service, "POST", "torrents", "magnet=" + URLEncoder.encode(magnet, "UTF-8"))).getString("name");
    }

    /** The direct link for a hoster link. */
    public String unrestrict(DebridService service, String link) throws IOException, JSONException {
        return new JSONObject(call(service, "POST", "unrestrict", "link=" + URLEncoder.encode(link, "UTF-8"))).getString("link");
    }

    public void delete(DebridService service, String id) throws IOException {
        // The response body is discarded; only an error status makes this throw.
        call(service, "DELETE", "torrents/" + id, null);
    }

    private String call(DebridService service, String method, String path, String form) throws IOException {
        HttpURLConnection connection = Http.open(baseUrl + path);
        try {
            connection.setRequestMethod(method);
            connection.setRequestProperty("Authorization", "Bearer " + service.token);
            if (form != null) {
                // Output is enabled and the form is written and closed before the response code is
                // read, which is what sends the request body.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Error responses are read from the error stream, which can be null; an empty stream
            // then stands in so the Scanner still has input.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            // The "\\A" delimiter makes the whole stream one token; with empty input there is no
            // token and the body becomes "".
            Scanner text = new Scanner(in == null ? new java.io.ByteArrayInputStream(new byte[0]) : in, "UTF-8").useDelimiter("\\A");
            String body = text.hasNext() ? text.next() : "";
            if (code >= 400) {
                // A body starting with "{" gives its "error" field, or the whole body if that
                // field is absent. Any other body gives the code and body, so 503 with "busy"
                // becomes "503 busy".
                throw new Failure(code, body.startsWith("{") ? new JSONObject(body).optString("error", body) : code + " " + body);
            }
            return body;
        } catch (JSONException e) {
            // A JSON parse failure is wrapped so that call only ever throws IOException.
            throw new IOException(e);
        } finally {
            // The connection is disconnected on success and on failure alike.
            connection.disconnect();
        }
    }
}
