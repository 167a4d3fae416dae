/*
 * Turns the link list setting on or off with the switch, then rewrites the settings summary. The
 * order matters, so the summary shows the new value.
 */
package allaRa.android.touchDevice.ui.activities.link;

import android.widget.CompoundButton;

import common.android.display.DisplayMappers;

public class ShowLinksSwitchListener implements CompoundButton.OnCheckedChangeListener {
	private final LinkActivity activity;

	public ShowLinksSwitchListener(LinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		activity.settings.linkList.setEnabled(checked);
		activity.binding.textSettings.setText(DisplayMappers.describeSettings(activity, activity.settings));
	}
}
