/*
 * Hides the message area when a load begins, if the dialog's view still exists.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.AddMagnetFragment;
import io.reactivex.functions.Consumer;

public class MagnetStatusConsumer implements Consumer<Boolean> {
	private final AddMagnetFragment fragment;

	public MagnetStatusConsumer(AddMagnetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(Boolean loading) {
		// A false value changes nothing, so the area stays hidden until something else shows it.
		if (loading && fragment.binding != null) {
			fragment.binding.messageContainer.setVisibility(android.view.View.GONE);
		}
	}
}
