/*
 * Shows each message emitted by the magnet flow as a short toast in the dialog's context.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.AddMagnetFragment;
import io.reactivex.functions.Consumer;

public class MagnetMessageConsumer implements Consumer<String> {
	private final AddMagnetFragment fragment;

	public MagnetMessageConsumer(AddMagnetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(String message) {
		android.widget.Toast.makeText(fragment.getContext(), message, android.widget.Toast.LENGTH_SHORT).show();
	}
}
