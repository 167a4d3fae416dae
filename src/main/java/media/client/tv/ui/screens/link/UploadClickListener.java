/*
 * Flips the link fragment's auto-upload flag through the fragment's static setter each time the
 * action runs.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;

public class UploadClickListener extends LinkScreenAction {
	public UploadClickListener(LinkFragment fragment) {
		super(fragment);
	}

	@Override
	void run(boolean checked) {
		LinkFragment.setAutoUpload(fragment, !fragment.autoUpload);
	}
}
