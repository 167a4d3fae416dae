/*
 * Dismisses the manager fragment directly on a tap, bypassing the presenter that the Done button
 * goes through.
 */
package allaRa.android.touchDevice.ui.fragments.user.manager;

import android.view.View;

/** Close dismisses the manager. */
public class CloseListener implements View.OnClickListener {
    private final UserManagerFragment fragment;

    public CloseListener(UserManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
