/*
 * Writes a switch's checked state into the auto-select setting; a plain click enables it.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;

public class AutoSelectSwitchListener extends LinkScreenAction {
	public AutoSelectSwitchListener(LinkFragment fragment) {
		super(fragment);
	}

	@Override
	void run(boolean checked) {
		fragment.settings.autoSelect.setEnabled(checked);
	}
}
