package allaRa.android.core.services.videoPlayers;

import android.app.Activity;
import android.content.ActivityNotFoundException;

import com.syncler.R;

import java.util.HashMap;
import java.util.Map;

import allaRa.android.core.settings.Preferences;
import allaRa.common.models.playback.PlaybackRequest;

/** The players: the in-app one, Kodi and another app; the player setting names the default. */
public class PlayerRegistry {
    public static final String INTERNAL = "internal";
    public static final String KODI = "kodi";
    public static final String EXTERNAL = "external";

    private final Preferences preferences;
    private final Map<String, VideoPlayer> players = new HashMap<>();

    public PlayerRegistry(Preferences preferences) {
        this.preferences = preferences;
        for (VideoPlayer player : new VideoPlayer[]{new VideoPlayer.InApp(), new VideoPlayer.Kodi(), new VideoPlayer.External()}) {
            players.put(player.id, player);
        }
    }

    /** The player with this id, or the in-app one. */
    public VideoPlayer get(String id) {
        return players.getOrDefault(id, players.get(INTERNAL));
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

    /** Starts the default player for a result; false when no app can play the stream. */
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
