/*
 * Holds one static function that turns a SubtitleItem into the player's SubtitleInfo; the private
 * constructor keeps the class from being instantiated.
 */
package app.client.common.services.players.supported.exo;

import android.net.Uri;

import java.io.File;
import java.util.Locale;
import java.util.function.Function;

import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;
import app.domain.model.subtitles.SubtitleItem;

public final class SubtitleMapper {
    /**
     * A local path wins over the url and becomes a file URI; a null language gives a null Locale.
     */
    public static final Function<SubtitleItem, PlayerActivity.SubtitleInfo> TO_SUBTITLE_INFO = item ->
            new PlayerActivity.SubtitleInfo(item.path != null ? Uri.fromFile(new File(item.path)).toString() : item.url,
                    item.name, item.language != null ? new Locale(item.language) : null);

    private SubtitleMapper() {
    }
}
