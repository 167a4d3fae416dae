/*
 * Flips the source filter to the opposite of its current setting and refreshes the settings
 * summary line.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;

public class FilterClickListener extends LinkScreenAction {
	public FilterClickListener(LinkFragment fragment) {
		super(fragment);
	}

	@Override
	void run(boolean checked) {
		fragment.linkController.setSourceFilter(!fragment.settings.sourceFilter.isEnabled());
		// Rebuilt after the toggle call, so the summary is read from settings after the change.
		fragment.binding.settingsText.setText(helpers.ui.text.UiHelper.settingsSummary(fragment.getContext(), fragment.settings));
	}
}
