/*
 * A tapped link result goes to the hosting LinkActivity's view model, and then the sheet closes.
 */
package app.android.touch.ui.fragments.link;

import allaRa.android.touchDevice.ui.activities.link.LinkActivity;
import allaRa.android.touchDevice.ui.fragments.link.AddMagnetFragment;
import app.shared.model.link.LinkResult;

public class LinkItemListener {
	final AddMagnetFragment fragment;

	public LinkItemListener(AddMagnetFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(LinkResult result) {
		((LinkActivity) fragment.requireActivity()).viewModel.addMagnet(result);
		// Dismissal comes only after addMagnet returns. requireActivity throws when there is no
		// activity, and the cast needs a LinkActivity host.
		fragment.dismiss();
	}
}
