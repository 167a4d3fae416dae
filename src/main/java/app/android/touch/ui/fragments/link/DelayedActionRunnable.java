/*
 * Moves focus to the fragment's links list when run, and does nothing while the fragment's binding
 * is null.
 */
package app.android.touch.ui.fragments.link;

import allaRa.android.touchDevice.ui.fragments.link.AddMagnetFragment;

public class DelayedActionRunnable implements Runnable {
	private final AddMagnetFragment fragment;

	public DelayedActionRunnable(AddMagnetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.binding != null) {
			fragment.binding.linksList.requestFocus();
		}
	}
}
