/*
 * Shows each emitted message string as a short toast in the fragment's context.
 */
package app.android.touch.ui.fragments.link;

import allaRa.android.touchDevice.ui.fragments.link.AddMagnetFragment;
import io.reactivex.functions.Consumer;

public class LinkMessageConsumer implements Consumer<String> {
	private final AddMagnetFragment fragment;

	public LinkMessageConsumer(AddMagnetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(String message) {
		// Each string gives one toast, and nothing is stored on the fragment.
		android.widget.Toast.makeText(fragment.getContext(), message, android.widget.Toast.LENGTH_SHORT).show();
	}
}
