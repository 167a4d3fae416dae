/*
 * Stores each link status emitted by an Rx stream on the link fragment; it triggers nothing else
 * itself.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;
import io.reactivex.functions.Consumer;

public class StatusConsumer implements Consumer<allaRa.shared.presentation.links.LinkStatus> {
	private final LinkFragment fragment;

	public StatusConsumer(LinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(allaRa.shared.presentation.links.LinkStatus value) {
		fragment.linkStatus = value;
	}
}
