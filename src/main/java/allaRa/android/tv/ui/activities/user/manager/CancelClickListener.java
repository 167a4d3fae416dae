/*
 * Closes the profile editor without saving. Nothing from the form is written to the profile, since
 * only SaveClickListener copies it.
 */
package allaRa.android.tv.ui.activities.user.manager;

import android.view.View;

/** Cancel leaves the profile as it is. */
public class CancelClickListener implements View.OnClickListener {
    private final ManageUserActivity activity;

    public CancelClickListener(ManageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
