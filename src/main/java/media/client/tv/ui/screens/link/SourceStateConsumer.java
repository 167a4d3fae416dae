/*
 * Receives each source state from an Rx stream and stores it on the link fragment. It then has the
 * fragment refresh its empty view.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;
import io.reactivex.functions.Consumer;

public class SourceStateConsumer implements Consumer<media.shared.controllers.link.SourceState> {
	private final LinkFragment fragment;

	public SourceStateConsumer(LinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(media.shared.controllers.link.SourceState value) {
		// Stored before the refresh so that updateEmptyState reads the new state and not the
		// previous one.
		fragment.sourceState = value;
		fragment.updateEmptyState();
	}
}
