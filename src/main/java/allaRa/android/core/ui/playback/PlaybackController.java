/*
 * A playback controller with no behaviour: the constructor stores none of its arguments, isPlaying
 * always returns false and stop has no effect.
 */
package allaRa.android.core.ui.playback;

import android.content.Context;

import media.android.common.HistoryStore;
import media.client.common.players.PlayerConfig;

public class PlaybackController {
	public PlaybackController(Context context, Object settings, Object cache, HistoryStore history, PlayerConfig config) {
	}

	public boolean isPlaying() {
		return false;
	}

	public void stop() {
	}
}
