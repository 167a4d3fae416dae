package allaRa.android.core.services.videoPlayers;

import android.app.Activity;
import android.content.ActivityNotFoundException;

import com.syncler.R;

import java.util.LinkedHashMap;
import java.util.Map;

import allaRa.android.core.settings.Preferences;
import allaRa.common.models.playback.PlaybackRequest;

/**
 * The players the app can start: the in-app player, Kodi and another app. The player setting
 * ({@code settings_player_default_key}) names the default one.
 */
public class PlayerRegistry {
    public static final String INTERNAL = "internal";
    public static final String KODI = "kodi";
    public static final String EXTERNAL = "external";

    private final Preferences preferences;
    private final Map<String, VideoPlayer> players = new LinkedHashMap<>();

    public PlayerRegistry(Preferences preferences) {
        this.preferences = preferences;
        for (VideoPlayer player : new VideoPlayer[]{new VideoPlayer.InApp(), new VideoPlayer.Kodi(), new VideoPlayer.External()}) {
            players.put(player.id, player);
        }
    }

    /** The player with this id; the in-app player for an unknown one. */
    public VideoPlayer get(String id) {
        VideoPlayer player = players.get(id);
        return player != null ? player : players.get(INTERNAL);
    }

    public VideoPlayer getPlayer(String id) {
        return get(id);
    }

    public VideoPlayer forKey(String key) {
        return get(key);
    }

    public String getDefaultPlayerId() {
        return get(preferences.getString(R.string.settings_player_default_key, INTERNAL)).id;
    }

    public String getDefaultPlayer() {
        return getDefaultPlayerId();
    }

    public String getPlayerId() {
        return getDefaultPlayerId();
    }

    /** Starts the default player on the request for a result under requestCode; false when no app can play it. */
    public boolean start(Activity activity, PlaybackRequest request, int requestCode) {
        return start(activity, getDefaultPlayerId(), request, requestCode);
    }

    public boolean start(Activity activity, String playerId, PlaybackRequest request, int requestCode) {
        try {
            activity.startActivityForResult(get(playerId).createIntent(activity, request), requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
