/*
 * Stores each Kodi playback state as the activity's result and shows it in the status views. On
 * state 3 it finishes the screen with that result.
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer;

import allaRa.shared.kodi.PlaybackResult;
import io.reactivex.functions.Consumer;

/** Playback status: kept as the result and shown; once the box stops, the screen returns the result. */
public class PlaybackObserver implements Consumer<Integer> {
    public final KodiPlayerActivity activity;

    public PlaybackObserver(KodiPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer state) {
        // The result is replaced on every update, so the one returned reflects the latest state.
        activity.playbackResult = new PlaybackResult(state);
        KodiPlayerActivity.updateStatus(state, activity.binding.statusText, activity.binding.statusIcon);
        if (state == 3) {
            activity.finishWithResult();
        }
    }
}
