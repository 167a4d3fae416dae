/*
 * A click handler that starts the AddMagnetFragment's presenter; it ignores the clicked view, so
 * any view can use it.
 */
package app.android.touch.ui.fragments.link;

import allaRa.android.touchDevice.ui.fragments.link.AddMagnetFragment;

public class LinkActionClickListener implements android.view.View.OnClickListener {
	private final AddMagnetFragment fragment;

	public LinkActionClickListener(AddMagnetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(android.view.View view) {
		fragment.presenter.start();
	}
}
