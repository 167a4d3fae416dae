/*
 * Opens a new magnet dialog over the link screen, stores it on the fragment and sets its click
 * listener to dismiss it. The checked flag is ignored.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;

public class AddMagnetClickListener extends LinkScreenAction {
	public AddMagnetClickListener(LinkFragment fragment) {
		super(fragment);
	}

	@Override
	void run(boolean checked) {
		allaRa.android.tv.ui.fragments.link.AddMagnetFragment magnets = fragment.addMagnetFragment = new allaRa.android.tv.ui.fragments.link.AddMagnetFragment();
		magnets.clickListener = view -> magnets.dismiss();
		magnets.show(fragment.getChildFragmentManager(), "magnets");
	}
}
