/*
 * Deferred focus move onto the magnet dialog's search button, skipped when the dialog's view
 * binding is already gone.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.AddMagnetFragment;

public class MagnetFocusTask implements Runnable {
	private final AddMagnetFragment fragment;

	public MagnetFocusTask(AddMagnetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.binding != null) {
			fragment.binding.searchButton.requestFocus();
		}
	}
}
