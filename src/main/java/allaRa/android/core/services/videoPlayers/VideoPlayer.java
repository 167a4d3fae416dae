/*
 * Pairs a player id with its intent factory and turns an activity result into fields of a
 * PlaybackResult builder, returning the same builder for chaining.
 */
package allaRa.android.core.services.videoPlayers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.function.BiFunction;

import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;
import allaRa.common.models.playback.PlaybackRequest;
import allaRa.common.models.playback.PlaybackResult;

/** A player the app hands streams to: the intent that starts it and how its answer reads. */
public class VideoPlayer {
    public final String id;
    private final BiFunction<Context, PlaybackRequest, Intent> intents;

    /**
     * Package-private, so players are created from within this package, as PlayerRegistry does.
     */
    VideoPlayer(String id, BiFunction<Context, PlaybackRequest, Intent> intents) {
        this.id = id;
        this.intents = intents;
    }

    public Intent createIntent(Context context, PlaybackRequest request) {
        return intents.apply(context, request);
    }

    /**
     * Fills the result from the player's answer (the in-app player's also tells where it stopped).
     * Another app answers nothing of its own: its return without data is no failure.
     */
    public <B extends PlaybackResult.Builder> B parseResult(B builder, int resultCode, Intent data) {
        builder.result.playerId = id;
        // For example, EXTERNAL with RESULT_CANCELED and null data gives false. The same code with
        // data, or any other player with null data, gives true.
        builder.result.failed = resultCode != Activity.RESULT_OK && (data != null || !PlayerRegistry.EXTERNAL.equals(id));
        Object result = data == null ? null : data.getSerializableExtra(PlayerActivity.EXTRA_PLAYBACK_RESULT);
        // Only a PlayerActivity result carries position and duration; for other players these
        // fields keep whatever the builder already held.
        if (result instanceof PlayerActivity.PlaybackResult) {
            builder.result.position = ((PlayerActivity.PlaybackResult) result).position;
            builder.result.length = ((PlayerActivity.PlaybackResult) result).duration;
        }
        return builder;
    }

    public <B extends PlaybackResult.Builder> B readResult(B builder, int resultCode, Intent data) {
        return parseResult(builder, resultCode, data);
    }

    /**
     * requestCode is ignored.
     */
    public <B extends PlaybackResult.Builder> B readResult(B builder, int requestCode, int resultCode, Intent data) {
        return parseResult(builder, resultCode, data);
    }
}
