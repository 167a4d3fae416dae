/*
 * Opens the user editor from the manager fragment with a null profile, which the editor treats as
 * adding a new profile.
 */
package allaRa.android.touchDevice.ui.fragments.user.manager;

import android.view.View;

/** Add opens the editor for a new profile. */
public class AddUserListener implements View.OnClickListener {
    private final UserManagerFragment fragment;

    public AddUserListener(UserManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UserEditor.show(fragment, null);
    }
}
