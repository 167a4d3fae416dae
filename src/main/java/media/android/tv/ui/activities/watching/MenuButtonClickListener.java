/*
 * Opens the drawer on the end side of the screen and moves focus onto the filter switch inside it.
 */
package media.android.tv.ui.activities.watching;

import android.view.Gravity;
import android.view.View;

import allaRa.android.tv.ui.activities.watching.WatchingActivity;

/** Opens the end-side drawer, which holds the filter switch. */
public class MenuButtonClickListener implements View.OnClickListener {
    private final WatchingActivity activity;

    public MenuButtonClickListener(WatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.drawerLayout.openDrawer(Gravity.END);
        // Moving focus here lets the remote reach the switch at once instead of starting from the
        // menu button.
        activity.binding.filterSwitch.requestFocus();
    }
}
