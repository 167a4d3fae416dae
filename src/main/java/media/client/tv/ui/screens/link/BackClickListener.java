/*
 * Finishes the hosting activity; requireActivity throws if the fragment is detached.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;

public class BackClickListener extends LinkScreenAction {
	public BackClickListener(LinkFragment fragment) {
		super(fragment);
	}

	@Override
	void run(boolean checked) {
		fragment.requireActivity().finish();
	}
}
