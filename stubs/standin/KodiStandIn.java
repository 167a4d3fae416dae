/*
 * A single-player Kodi JSON-RPC fake: before each call the clock moves the position on by the
 * elapsed wall time times speed, stopping at the fixed item length.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a Kodi box's JSON-RPC 2.0 web interface (POST /jsonrpc), which can't be had here.
 * One video player: Player.Open sets the item and starts its clock (every item runs
 * {@link #ITEM_SECONDS}), Player.PlayPause and Player.Stop change it, Player.Seek moves it
 * ({"percentage": n}), Player.GetActivePlayers and Player.GetProperties (time, totaltime, speed)
 * report it; JSONRPC.Ping and the Input.* keys answer "OK"-like results. Each call is logged in
 * {@link #calls} as "method params".
 */
public class KodiStandIn implements HttpHandler {
    public static final int ITEM_SECONDS = 600;

    public final List<String> calls = new CopyOnWriteArrayList<>();
    private String file;
    private long positionMs;
    private long since;
    private int speed;

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(readAll(exchange), StandardCharsets.UTF_8));
            String method = request.getString("method");
            JSONObject params = request.optJSONObject("params");
            params = params == null ? new JSONObject() : params;
            calls.add(method + " " + params.toString().replace("\\/", "/"));
            reply.put("jsonrpc", "2.0").put("id", request.opt("id"));
            Object result = call(method, params);
            if (result == null) {
                reply.put("error", new JSONObject().put("code", -32601).put("message", "Method not found."));
            } else {
                reply.put("result", result);
            }
        } catch (JSONException e) {
            try {
                reply.put("jsonrpc", "2.0").put("id", JSONObject.NULL)
                        .put("error", new JSONObject().put("code", -32700).put("message", "Parse error."));
            } catch (JSONException impossible) {
                throw new IOException(impossible);
            }
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object call(String method, JSONObject params) throws JSONException {
        long now = System.currentTimeMillis();
        // The item never ends here. Position halts at ITEM_SECONDS and the player stays active,
        // where Kodi would stop playback and drop the player.
        positionMs = Math.min(ITEM_SECONDS * 1000L, positionMs + (now - since) * speed);
        since = now;
        // Every name under Input. answers OK, even one Kodi does not define, which Kodi would
        // reject with -32601.
        if (method.startsWith("Input.")) {
            return "OK";
        }
        switch (method) {
            case "JSONRPC.Ping":
                return "pong";
            case "Player.Open":
                file = params.getJSONObject("item").getString("file");
                positionMs = 0;
                speed = 1;
                return "OK";
            case "Player.GetActivePlayers":
                return file == null ? new JSONArray()
                        : new JSONArray().put(new JSONObject().put("playerid", 1).put("type", "video"));
            // The requested properties list and the playerid are ignored, and time, totaltime and
            // speed always come back, where Kodi returns only the properties asked for.
            case "Player.GetProperties":
                return new JSONObject().put("time", time(positionMs)).put("totaltime", time(ITEM_SECONDS * 1000L))
                        .put("speed", speed);
            case "Player.PlayPause":
                Object play = params.opt("play");
                speed = "toggle".equals(play) || play == null ? 1 - speed : (Boolean.TRUE.equals(play) ? 1 : 0);
                return new JSONObject().put("speed", speed);
            case "Player.Stop":
                file = null;
                speed = 0;
                return "OK";
            case "Player.Seek":
                positionMs = (long) (params.getJSONObject("value").getDouble("percentage") * ITEM_SECONDS * 10);
                return new JSONObject().put("percentage", params.getJSONObject("value").getDouble("percentage"))
                        .put("time", time(positionMs)).put("totaltime", time(ITEM_SECONDS * 1000L));
            default:
                return null;
        }
    }

    private static JSONObject time(long ms) throws JSONException {
        long s = ms / 1000;
        return new JSONObject().put("hours", s / 3600).put("minutes", s / 60 % 60).put("seconds", s % 60)
                .put("milliseconds", ms % 1000);
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }
}
