/*
 * Reruns the activity's window focus handling each time the player controls stop being visible.
 */
package app.client.common.services.players.supported.exo;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerControlView;

import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;

public class ControllerVisibilityListener implements PlayerControlView.VisibilityListener {
    private final PlayerActivity activity;

    public ControllerVisibilityListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Any state other than VISIBLE counts; the current focus is passed, so the activity
        // repeats its focus logic without a real focus change.
        if (visibility != View.VISIBLE) {
            activity.onWindowFocusChanged(activity.hasWindowFocus());
        }
    }
}
