/*
 * Clears the shared edited-profile id so that the editor starts on a new profile, then asks the
 * view model to open the manager.
 */
package allaRa.android.tv.ui.activities.user.picker;

import android.view.View;

/** Add user opens the profile editor on a new profile (through the admin code when one is set). */
public class AddUserClickListener implements View.OnClickListener {
    private final UserPickerActivity activity;

    public AddUserClickListener(UserPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.core.profiles.editedId = null;
        activity.viewModel.manage();
    }
}
