/*
 * Resumes playback once a display mode switch has taken effect. On any display change it checks
 * the activity's displayModeSwitching flag, which DisplayModeSwitchRunnable sets when it pauses
 * the player.
 */
package app.client.common.services.players.supported.exo;

import android.hardware.display.DisplayManager;

import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;

public class DisplayModeListener implements DisplayManager.DisplayListener {
    private final PlayerActivity.PlayerListener listener;

    public DisplayModeListener(PlayerActivity.PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDisplayChanged(int displayId) {
        PlayerActivity activity = listener.activity();
        // Clearing the flag and unregistering make the player resume once per switch; later
        // display changes are ignored.
        if (activity.displayModeSwitching && activity.player != null) {
            activity.displayModeSwitching = false;
            activity.displayManager.unregisterDisplayListener(this);
            activity.player.play();
        }
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }
}
