/*
 * Sends the activity's current profile to the view model for deletion. The editor is closed later
 * by DeletedConsumer, not here.
 */
package allaRa.android.tv.ui.activities.user.manager;

import android.view.View;

/** Delete removes the profile. */
public class DeleteClickListener implements View.OnClickListener {
    private final ManageUserActivity activity;

    public DeleteClickListener(ManageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewModel.delete(activity.user);
    }
}
