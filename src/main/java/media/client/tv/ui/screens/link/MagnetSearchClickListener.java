/*
 * Starts the magnet controller's search when the dialog's search button is clicked.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.AddMagnetFragment;

public class MagnetSearchClickListener implements android.view.View.OnClickListener {
	private final AddMagnetFragment fragment;

	public MagnetSearchClickListener(AddMagnetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(android.view.View view) {
		fragment.magnetController.start();
	}
}
