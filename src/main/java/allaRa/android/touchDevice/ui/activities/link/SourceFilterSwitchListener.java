/*
 * Passes the switch state to the view model's source filter, then rewrites the settings summary
 * text from the activity's settings.
 */
package allaRa.android.touchDevice.ui.activities.link;

import android.widget.CompoundButton;

import common.android.display.DisplayMappers;

public class SourceFilterSwitchListener implements CompoundButton.OnCheckedChangeListener {
	private final LinkActivity activity;

	public SourceFilterSwitchListener(LinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		activity.viewModel.setSourceFilter(checked);
		activity.binding.textSettings.setText(DisplayMappers.describeSettings(activity, activity.settings));
	}
}
