/*
 * Asks the link controller to reload the links on a click or a checked change.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;

public class RefreshClickListener extends LinkScreenAction {
	public RefreshClickListener(LinkFragment fragment) {
		super(fragment);
	}

	@Override
	void run(boolean checked) {
		fragment.linkController.reload();
	}
}
