/*
 * Toggles the link controller's sort order, then rewrites the settings summary text so its on/off
 * state matches the new order.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;

public class SortClickListener extends LinkScreenAction {
	public SortClickListener(LinkFragment fragment) {
		super(fragment);
	}

	@Override
	void run(boolean checked) {
		fragment.linkController.toggleSort();
		fragment.binding.settingsText.setText(helpers.ui.text.UiHelper.settingsSummary(fragment.getContext(), fragment.settings));
	}
}
