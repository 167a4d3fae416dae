/*
 * Passes a clicked card's profile to the view model's select. SelectionConsumer closes the picker
 * when the choice is reported back.
 */
package allaRa.android.tv.ui.activities.user.picker;

import allaRa.android.core.ui.list.ItemListener;
import allaRa.core.model.user.UserProfile;

/** Clicking a profile chooses it. */
public class UserClickListener implements ItemListener<UserProfile> {
    private final UserPickerActivity activity;

    public UserClickListener(UserPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(UserProfile user) {
        activity.viewModel.select(user);
    }
}
