/*
 * Keeps the base run, so its clicks and checked changes perform no action.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;

public class LinkActionListener extends LinkScreenAction {
	public LinkActionListener(LinkFragment fragment) {
		super(fragment);
	}
}
