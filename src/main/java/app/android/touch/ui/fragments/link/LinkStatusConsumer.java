/*
 * Reacts to the loading flag by hiding the message text when loading starts.
 */
package app.android.touch.ui.fragments.link;

import allaRa.android.touchDevice.ui.fragments.link.AddMagnetFragment;
import io.reactivex.functions.Consumer;

public class LinkStatusConsumer implements Consumer<Boolean> {
	private final AddMagnetFragment fragment;

	public LinkStatusConsumer(AddMagnetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(Boolean loading) {
		// A false flag does nothing here. The null check skips emissions that arrive while the
		// fragment holds no binding.
		if (loading && fragment.binding != null) {
			fragment.binding.messageText.setVisibility(android.view.View.GONE);
		}
	}
}
