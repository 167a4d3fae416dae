/*
 * Writes a switch's checked state into the link list setting; a plain click enables it.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;

public class LinkListSwitchListener extends LinkScreenAction {
	public LinkListSwitchListener(LinkFragment fragment) {
		super(fragment);
	}

	@Override
	void run(boolean checked) {
		fragment.settings.linkList.setEnabled(checked);
	}
}
