/*
 * Hands a tapped row of the shared profile list to the manager presenter's select instead of
 * opening the editor directly, so picking a profile goes through the presenter.
 */
package allaRa.android.touchDevice.ui.fragments.user.manager;

import allaRa.core.model.user.UserProfile;
import app.android.touch.ui.adapters.ProfileAdapter;

/** A tapped profile is picked for editing. */
public class UserItemListener implements ProfileAdapter.Listener {
    private final UserManagerFragment fragment;

    public UserItemListener(UserManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProfileClicked(UserProfile profile) {
        fragment.presenter.select(profile);
    }
}
