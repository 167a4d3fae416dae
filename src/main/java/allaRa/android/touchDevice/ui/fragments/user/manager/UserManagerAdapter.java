/*
 * The shared profile adapter, accepting only the manager's item listener so taps reach the manager
 * presenter.
 */
package allaRa.android.touchDevice.ui.fragments.user.manager;

import app.android.touch.ui.adapters.ProfileAdapter;

/** The manager's profiles. */
public class UserManagerAdapter extends ProfileAdapter {

    public UserManagerAdapter(UserItemListener listener) {
        super(listener);
    }
}
