package app.client.common.services.players.supported.exo;

import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.Format;

import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;

/**
 * Looks for the display mode of the video's size whose refresh rate fits its frame rate. When
 * the display needs another mode, the first run pauses and marks the switch; the run with
 * switchMode set asks the window for that mode (the display listener resumes).
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class DisplayModeSwitchRunnable implements Runnable {
    private final PlayerActivity activity;
    private final Uri uri;
    private final boolean switchMode;

    public DisplayModeSwitchRunnable(PlayerActivity activity, Uri uri, boolean switchMode) {
        this.activity = activity;
        this.uri = uri;
        this.switchMode = switchMode;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (activity.player == null || Thread.currentThread().isInterrupted()) {
                return;
            }
            Format format = activity.player.getVideoFormat();
            Display display = activity.getWindowManager().getDefaultDisplay();
            Display.Mode target = null;
            if (format != null && format.frameRate > 0) {
                for (Display.Mode mode : display.getSupportedModes()) {
                    float ratio = mode.getRefreshRate() / format.frameRate;
                    if (mode.getPhysicalWidth() >= format.width && Math.abs(ratio - Math.round(ratio)) < 0.01f
                            && (target == null || mode.getRefreshRate() < target.getRefreshRate())) {
                        target = mode;
                    }
                }
            }
            if (target == null || target.getModeId() == display.getMode().getModeId()) {
                if (activity.displayModeSwitching) {
                    activity.displayModeSwitching = false;
                    activity.player.play();
                }
            } else if (!switchMode) {
                activity.displayModeSwitching = true;
                activity.player.pause();
                activity.player.seekTo(activity.player.getCurrentPosition());
            } else {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.preferredDisplayModeId = target.getModeId();
                activity.getWindow().setAttributes(params);
            }
        });
    }
}
