/*
 * Hands a tapped row of the picker's list to the picker presenter's select; the picker itself is
 * closed by SelectionObserver when a chosen profile is emitted, not here.
 */
package allaRa.android.touchDevice.ui.fragments.user.picker;

import allaRa.core.model.user.UserProfile;
import app.android.touch.ui.adapters.ProfileAdapter;

/** A tapped profile is chosen. */
public class PickerItemListener implements ProfileAdapter.Listener {
    private final UserPickerFragment fragment;

    public PickerItemListener(UserPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProfileClicked(UserProfile profile) {
        fragment.presenter.select(profile);
    }
}
