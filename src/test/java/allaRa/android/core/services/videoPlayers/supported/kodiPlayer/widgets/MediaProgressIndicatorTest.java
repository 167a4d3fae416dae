/*
 * Robolectric tests for MediaProgressIndicator. The first saves an indicator set to 1800 of 3600
 * and restores that state into a new indicator. The second releases the seek bar with a
 * KodiSeekListener attached while the maximum is 0, and it passes as long as no exception is
 * thrown.
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.app.base.player.remote.kodi.seek.KodiSeekListener;

@RunWith(RobolectricTestRunner.class)
public class MediaProgressIndicatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void restoredStateKeepsAPositionPastTheBarsDefaultMax() {
        MediaProgressIndicator saved = new MediaProgressIndicator(context);
        saved.setMaxProgress(3600);
        saved.setProgress(1800);

        MediaProgressIndicator restored = new MediaProgressIndicator(context);
        // The restored indicator never had setMaxProgress called. A SeekBar clamps progress to its
        // max, so 1800 survives only if the restore applies the saved larger maximum before the
        // position.
        restored.onRestoreInstanceState(saved.onSaveInstanceState());
        assertEquals(1800, restored.seekBar.getProgress());
    }

    @Test
    public void releasingTheBarBeforeTheLengthIsKnownDoesNotThrow() {
        MediaProgressIndicator indicator = new MediaProgressIndicator(context);
        indicator.setOnProgressChangeListener(new KodiSeekListener(null));
        indicator.setMaxProgress(0);
        // There is no assertion: the test passes as long as onStopTrackingTouch returns with a
        // zero maximum.
        shadowOf(indicator.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(indicator.seekBar);
    }
}
