/*
 * Starts the settings activity from the link fragment's context whenever the action runs, whatever
 * the checked flag holds.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;

public class SettingsClickListener extends LinkScreenAction {
	public SettingsClickListener(LinkFragment fragment) {
		super(fragment);
	}

	@Override
	void run(boolean checked) {
		fragment.startActivity(new android.content.Intent(fragment.getContext(), allaRa.android.tv.ui.activities.SettingsActivity.class));
	}
}
