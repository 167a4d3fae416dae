/*
 * Maps player ids to VideoPlayer entries, each built from a lambda that turns a playback request
 * into the intent that launches it. Lookups of unknown ids fall back to the internal player, and
 * the default id comes from the stored player setting. get, getPlayer and forKey are the same
 * lookup, and the three default-id getters return the same value.
 */
package allaRa.android.core.services.videoPlayers;

import android.content.Intent;
import android.net.Uri;

import com.syncler.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;
import allaRa.android.core.services.videoPlayers.supported.kodiPlayer.KodiPlayerActivity;
import allaRa.android.core.settings.Preferences;
import allaRa.shared.kodi.PlaybackInfo;
import app.client.common.services.players.supported.exo.SubtitleMapper;

/** The players: the in-app one, Kodi and another app; the player setting names the default. */
public class PlayerRegistry {
    public static final String INTERNAL = "internal";
    public static final String KODI = "kodi";
    public static final String EXTERNAL = "external";

    private final Preferences preferences;
    private final Map<String, VideoPlayer> players = new HashMap<>();

    public PlayerRegistry(Preferences preferences) {
        this.preferences = preferences;
        // Sends title, URL, mapped subtitles, a copy of the headers and the start position; the
        // selected subtitle index is 0 when there are subtitles and -1 when there are none.
        add(new VideoPlayer(INTERNAL, (context, request) -> new Intent(context, PlayerActivity.class).putExtra(PlayerActivity.EXTRA_PLAYBACK_INFO,
                new PlayerActivity.PlaybackInfo(request.title, request.url,
                        request.subtitles.stream().map(SubtitleMapper.TO_SUBTITLE_INFO).collect(Collectors.toCollection(ArrayList::new)),
                        new HashMap<>(request.headers), request.subtitles.isEmpty() ? -1 : 0, request.startPosition))
                .putExtra(Intent.EXTRA_TITLE, request.mediaTitle)));
        // Kodi gets only the URL, under the internal player's extra key.
        add(new VideoPlayer(KODI, (context, request) -> new Intent(context, KodiPlayerActivity.class)
                .putExtra(PlayerActivity.EXTRA_PLAYBACK_INFO, new PlaybackInfo(request.url))));
        add(new VideoPlayer(EXTERNAL, (context, request) -> new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(request.url), "video/*").putExtra(Intent.EXTRA_TITLE, request.title)));
    }

    private void add(VideoPlayer player) {
        players.put(player.id, player);
    }

    /** The player with this id, or the in-app one. */
    public VideoPlayer get(String id) {
        // For example, get("unknown") returns the internal player.
        return players.getOrDefault(id, players.get(INTERNAL));
    }

    public VideoPlayer getPlayer(String id) {
        return get(id);
    }

    public VideoPlayer forKey(String key) {
        return get(key);
    }

    public String getDefaultPlayerId() {
        // A stored id that matches no player falls back through get, so this always returns one of
        // the three ids.
        return get(preferences.getString(R.string.settings_player_default_key, INTERNAL)).id;
    }

    public String getDefaultPlayer() {
        return getDefaultPlayerId();
    }

    public String getPlayerId() {
        return getDefaultPlayerId();
    }
}
