/*
 * Asks the picker presenter to manage profiles on a tap; the picker opens nothing itself and
 * leaves the change of screen to the presenter.
 */
package allaRa.android.touchDevice.ui.fragments.user.picker;

import android.view.View;

/** Manage opens the profile manager. */
public class ManageUsersListener implements View.OnClickListener {
    private final UserPickerFragment fragment;

    public ManageUsersListener(UserPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.manage();
    }
}
