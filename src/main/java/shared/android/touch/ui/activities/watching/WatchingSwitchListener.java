/*
 * Saves the switch's checked state in the watching setting, then pushes true into the session
 * holder's resume events; a WatchingController started on that stream reloads its list on each
 * such ping.
 */
package shared.android.touch.ui.activities.watching;

import android.widget.CompoundButton;

import allaRa.android.touchDevice.ui.activities.watching.WatchingActivity;

/** Stores the watching filter setting and loads the list again with it. */
public class WatchingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final WatchingActivity activity;

    public WatchingSwitchListener(WatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Written before the ping so the reload that follows reads the new value.
        activity.app.settings.watchingSetting.set(checked);
        activity.sessionHolder.resumeEvents.onNext(true);
    }
}
