/*
 * Applies each Kodi progress update to the activity's progress bar. On the first update it
 * attaches a seek listener bound to the activity's service, so later drags on the bar seek there.
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer;

import allaRa.android.core.services.videoPlayers.supported.kodiPlayer.widgets.MediaProgressIndicator;
import allaRa.shared.kodi.KodiSession;
import common.app.base.player.remote.kodi.seek.KodiSeekListener;
import io.reactivex.functions.Consumer;

/** The player's time, total time and speed move the progress bar, whose drags seek through the service. */
public class ControllerStateObserver implements Consumer<KodiSession.Progress> {
    public final KodiPlayerActivity activity;

    public ControllerStateObserver(KodiPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(KodiSession.Progress state) {
        MediaProgressIndicator bar = activity.binding.progressIndicator;
        // Checking the listener keeps a single seek listener instead of creating a new one on
        // every update.
        if (bar.listener == null) {
            bar.setOnProgressChangeListener(new KodiSeekListener(activity.service));
        }
        // Total time, time and speed are all applied on every update, even when unchanged.
        bar.setMaxProgress(state.totalTime);
        bar.setProgress(state.time);
        bar.setSpeed(state.speed);
    }
}
