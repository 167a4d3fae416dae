/*
 * On the UI thread, picks a supported display mode whose refresh rate is a whole multiple of the
 * video's frame rate at the current physical width. Without switchMode it only pauses, sets
 * displayModeSwitching and re-seeks to the current position. With switchMode it sets the window's
 * preferredDisplayModeId, and DisplayModeListener resumes playback once the display changes.
 */
package app.client.common.services.players.supported.exo;

import android.net.Uri;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.exoplayer2.Format;

import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;

/** Asks for the display mode whose refresh rate fits the video's frame rate: pauses first, switches on the next run. */
public class DisplayModeSwitchRunnable implements Runnable {
    private final PlayerActivity activity;
    private final boolean switchMode;

    public DisplayModeSwitchRunnable(PlayerActivity activity, Uri uri, boolean switchMode) {
        this.activity = activity;
        this.switchMode = switchMode;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            Format format = activity.player == null ? null : activity.player.getVideoFormat();
            Display display = activity.getWindowManager().getDefaultDisplay();
            Display.Mode target = display.getMode();
            for (Display.Mode mode : display.getSupportedModes()) {
                // For example, a 60 Hz mode over 24 fps gives 2.5 and is rejected, while 48 Hz
                // gives 2.0 and is kept. With no format or frame rate the ratio is 0, so no mode
                // qualifies.
                float ratio = format == null || format.frameRate <= 0 ? 0 : mode.getRefreshRate() / format.frameRate;
                // Later matches overwrite earlier ones, so the last qualifying mode in the
                // supported list wins.
                if (ratio >= 1 && Math.abs(ratio - Math.round(ratio)) < 0.01f && mode.getPhysicalWidth() == target.getPhysicalWidth()) {
                    target = mode;
                }
            }
            // Nothing is done when the chosen mode is already active or no player exists.
            if (target.getModeId() == display.getMode().getModeId() || activity.player == null) {
                return;
            }
            if (switchMode) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.preferredDisplayModeId = target.getModeId();
                activity.getWindow().setAttributes(params);
            } else {
                activity.displayModeSwitching = true;
                activity.player.pause();
                activity.player.seekTo(activity.player.getCurrentPosition());
            }
        });
    }
}
