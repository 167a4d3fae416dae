package allaRa.android.core.services.videoPlayers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.stream.Collectors;

import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;
import allaRa.android.core.services.videoPlayers.supported.kodiPlayer.KodiPlayerActivity;
import allaRa.common.models.playback.PlaybackRequest;
import allaRa.common.models.playback.PlaybackResult;
import app.client.common.services.players.supported.exo.SubtitleMapper;

/** A player the app hands streams to: the intent that starts it and how its answer reads. */
public abstract class VideoPlayer {
    public final String id;

    VideoPlayer(String id) {
        this.id = id;
    }

    public abstract Intent createIntent(Context context, PlaybackRequest request);

    public <B extends PlaybackResult.Builder> B parseResult(B builder, int resultCode, Intent data) {
        builder.result.playerId = id;
        builder.result.failed = resultCode != Activity.RESULT_OK;
        return builder;
    }

    public <B extends PlaybackResult.Builder> B readResult(B builder, int resultCode, Intent data) {
        return parseResult(builder, resultCode, data);
    }

    public <B extends PlaybackResult.Builder> B readResult(B builder, int requestCode, int resultCode, Intent data) {
        return parseResult(builder, resultCode, data);
    }

    static class InApp extends VideoPlayer {
        InApp() {
            super(PlayerRegistry.INTERNAL);
        }

        @Override
        public Intent createIntent(Context context, PlaybackRequest request) {
            return new Intent(context, PlayerActivity.class).putExtra(PlayerActivity.EXTRA_PLAYBACK_INFO,
                    new PlayerActivity.PlaybackInfo(request.title, request.url,
                            request.subtitles.stream().map(SubtitleMapper.TO_SUBTITLE_INFO).collect(Collectors.toCollection(ArrayList::new)),
                            new HashMap<>(request.headers), request.subtitles.isEmpty() ? -1 : 0, request.startPosition));
        }

        @Override
        public <B extends PlaybackResult.Builder> B parseResult(B builder, int resultCode, Intent data) {
            PlayerActivity.PlaybackResult result = data == null ? null
                    : (PlayerActivity.PlaybackResult) data.getSerializableExtra(PlayerActivity.EXTRA_PLAYBACK_RESULT);
            if (result != null) {
                builder.result.position = result.position;
                builder.result.length = result.duration;
            }
            return super.parseResult(builder, resultCode, data);
        }
    }

    static class Kodi extends VideoPlayer {
        Kodi() {
            super(PlayerRegistry.KODI);
        }

        @Override
        public Intent createIntent(Context context, PlaybackRequest request) {
            return new Intent(context, KodiPlayerActivity.class)
                    .putExtra(PlayerActivity.EXTRA_PLAYBACK_INFO, new allaRa.shared.kodi.PlaybackInfo(request.url));
        }
    }

    /** Another app that plays video. */
    static class External extends VideoPlayer {
        External() {
            super(PlayerRegistry.EXTERNAL);
        }

        @Override
        public Intent createIntent(Context context, PlaybackRequest request) {
            return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(request.url), "video/*")
                    .putExtra(Intent.EXTRA_TITLE, request.title);
        }
    }
}
