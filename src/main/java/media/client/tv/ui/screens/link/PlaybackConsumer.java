/*
 * On every playback result, clears the fragment's stored playerState; the result value itself is
 * not read.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;
import io.reactivex.functions.Consumer;

public class PlaybackConsumer implements Consumer<allaRa.common.models.playback.PlaybackResult> {
	private final LinkFragment fragment;

	public PlaybackConsumer(LinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(allaRa.common.models.playback.PlaybackResult value) {
		fragment.playerState = null;
	}
}
