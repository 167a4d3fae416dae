/*
 * Drives one box through JSON-RPC POSTs: connect pings it and publishes it, open starts a stream
 * and then polls the player every second, and Player sends seeks and buttons. Results leave
 * through three behavior subjects and failures through the controller's errors subject, because
 * call catches every exception and returns null. A stream opened before connect waits in pending
 * and is replayed once a ping succeeds. State sits in plain fields; the single-thread executor
 * behind scheduler keeps polls and scheduled calls from overlapping, and close tears both down.
 */
package allaRa.shared.kodi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import allaRa.android.core.network.Http;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * A session with one Kodi box over its JSON-RPC 2.0 web interface (POST /jsonrpc). Every call runs
 * on {@link #scheduler}, one at a time; a failed call goes to {@code controller.errors}.
 */
public class KodiSession {
    /** Kodi's video player. */
    public static final int PLAYER_ID = 1;

    public final KodiController controller;
    /**
     * One thread, so scheduler runs polls and seeks strictly one after another.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Scheduler scheduler = Schedulers.from(executor);
    /**
     * Holds the poll timers so close can stop them all.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** The box, once it answers. */
    public final Subject<KodiConfig> deviceStates = BehaviorSubject.<KodiConfig>create().toSerialized();
    /** The player's time, total time and speed while an item is open. */
    public final Subject<Progress> controllerStates = BehaviorSubject.<Progress>create().toSerialized();
    /** Playback status: 1 playing, 2 paused, 3 stopped, -2 error. */
    public final Subject<Integer> playbackEvents = BehaviorSubject.<Integer>create().toSerialized();
    public final Player player = new Player();

    /**
     * Null until connect; call builds every URL from it, so a call before connect throws inside
     * call and is reported there.
     */
    private KodiConfig config;
    /**
     * A stream asked for before any box was set; connect replays it after a successful ping.
     */
    private PlaybackInfo pending;
    /**
     * The current once-a-second poll; replaced on each successful open and disposed when the box
     * reports no active player.
     */
    private Disposable polling;
    /**
     * Pre-incremented for each request, so the first request carries id 1.
     */
    private int requestId;

    public KodiSession(KodiController controller) {
        this.controller = controller;
    }

    /** Talks to this box from now on; opens the stream that waited for a box. */
    public void connect(KodiConfig config) {
        // Stored before the ping, so the ping and all later calls go to this box even when the
        // ping fails.
        this.config = config;
        // Any failure, including an error reply, makes call return null after reporting it, so
        // neither the box nor a waiting stream is announced then.
        if (call("JSONRPC.Ping", new JSONObject()) != null) {
            deviceStates.onNext(config);
            if (pending != null) {
                open(pending);
            }
        }
    }

    /** Opens the stream on the box (or once a box is given) and follows the player each second. */
    public void open(PlaybackInfo info) {
        // Example: open before connect only stores info; the later connect calls open(pending),
        // which now clears pending and sends Player.Open.
        pending = config == null ? info : null;
        // The params come out as {"item":{"file":url}}; if Player.Open fails, no playing status is
        // sent and any earlier poll keeps running.
        if (config != null && call("Player.Open", params("item", params("file", info.url))) != null) {
            playbackEvents.onNext(1);
            // Only one poll at a time: a second successful open drops the earlier poll before
            // starting its own.
            if (polling != null) {
                polling.dispose();
            }
            // First tick after one second, then every second, on the session's single thread.
            polling = Observable.interval(1, 1, TimeUnit.SECONDS, scheduler).subscribe(tick -> poll());
            disposables.add(polling);
        }
    }

    private void poll() throws JSONException {
        Object players = call("Player.GetActivePlayers", new JSONObject());
        // A failed call yields null and only this tick is skipped; polling goes on.
        if (!(players instanceof JSONArray)) {
            return;
        }
        // No active player means the item ended or was stopped on the box, so polling stops and
        // status 3 is published.
        if (((JSONArray) players).length() == 0) {
            polling.dispose();
            playbackEvents.onNext(3);
            return;
        }
        Object props = call("Player.GetProperties", params("playerid", PLAYER_ID,
                "properties", new JSONArray().put("time").put("totaltime").put("speed")));
        if (props instanceof JSONObject) {
            JSONObject p = (JSONObject) props;
            // A missing time object counts as 0 seconds and a missing speed as 0, which reads as
            // paused.
            Progress progress = new Progress(seconds(p.optJSONObject("time")), seconds(p.optJSONObject("totaltime")), p.optInt("speed"));
            controllerStates.onNext(progress);
            // Speed 0 maps to paused (2); any other speed maps to playing (1).
            playbackEvents.onNext(progress.speed == 0 ? 2 : 1);
        }
    }

    /**
     * Example: {hours 1, minutes 2, seconds 3} gives 3600 + 120 + 3 = 3723; a null object gives 0.
     */
    private static int seconds(JSONObject time) {
        return time == null ? 0 : time.optInt("hours") * 3600 + time.optInt("minutes") * 60 + time.optInt("seconds");
    }

    /** Calls a JSON-RPC method on the box; its result, or null after reporting the failure. */
    public Object call(String method, JSONObject params) {
        try {
            HttpURLConnection connection = Http.open("http://" + config.host + ":" + config.port + "/jsonrpc");
            // Only connecting has a 5-second limit; no read timeout is set here.
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The body holds jsonrpc "2.0", the next id, the method and its params.
            JSONObject request = params("jsonrpc", "2.0", "id", ++requestId, "method", method, "params", params);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            JSONObject reply = new JSONObject(Http.body(connection));
            // A JSON-RPC error reply becomes an IOException, so it takes the same reporting path
            // as a network failure.
            if (reply.has("error")) {
                throw new IOException(method + ": " + reply.getJSONObject("error").optString("message"));
            }
            return reply.get("result");
        } catch (IOException | JSONException | RuntimeException e) {
            // Runtime exceptions are caught too, so a missing box or a malformed reply also ends
            // here rather than in the caller.
            controller.errors.onNext(e);
            return null;
        }
    }

    /**
     * Takes alternating keys and values; for example, params("playerid", 1, "play", true) gives
     * {"playerid":1,"play":true}. An odd count throws ArrayIndexOutOfBoundsException and a
     * non-String key throws ClassCastException.
     */
    private static JSONObject params(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // Rethrown unchecked so params can be built inline, including inside lambdas.
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    public void close() throws Exception {
        // Disposing first stops the poll timers before the executor's thread is interrupted.
        disposables.dispose();
        executor.shutdownNow();
    }

    /** The box's video player. */
    public class Player {
        /** Seeks to a percentage of the item; the call runs on the session's thread. */
        public void seek(int percent) {
            // Emits no state; a failed seek shows only through errors.
            scheduler.scheduleDirect(() -> call("Player.Seek", params("playerid", PLAYER_ID, "value", params("percentage", percent))));
        }

        /** The player buttons: 101 play/pause, 102 play, 103 pause, 104 stop. */
        public void command(int code) {
            // 104 sends Player.Stop; 101 sends play "toggle", 102 play true and 103 play false;
            // other codes do nothing. Unlike seek, this runs on the caller's thread.
            if (code == 104) {
                call("Player.Stop", params("playerid", PLAYER_ID));
            } else if (code >= 101 && code <= 103) {
                call("Player.PlayPause", params("playerid", PLAYER_ID, "play", code == 101 ? "toggle" : (Object) (code == 102)));
            }
        }
    }

    /** Player properties in seconds, and the speed (0 paused, 1 normal). */
    public static class Progress {
        public final int time;
        public final int totalTime;
        public final int speed;

        public Progress(int time, int totalTime, int speed) {
            this.time = time;
            this.totalTime = totalTime;
            this.speed = speed;
        }
    }
}
