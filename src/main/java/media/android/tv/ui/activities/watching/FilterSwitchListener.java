/*
 * Persists the drawer switch's checked state as the filter setting, then pushes true onto the
 * provider's events stream so the watching list loads again.
 */
package media.android.tv.ui.activities.watching;

import android.widget.CompoundButton;

import allaRa.android.tv.ui.activities.watching.WatchingActivity;

/** Stores the filter setting and loads the list again with it. */
public class FilterSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final WatchingActivity activity;

    public FilterSwitchListener(WatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The setting is saved first, so the reload triggered on the next line already reads the
        // new value.
        activity.core.settings.filterSetting.set(checked);
        activity.provider.events.onNext(true);
    }
}
