/*
 * Replaces the picker row's contents with each emitted profile list. ItemsDiffCallback matches
 * profiles by equality, so equal profiles keep their place, and any profile that is not the
 * identical object is rebound.
 */
package allaRa.android.tv.ui.activities.user.picker;

import java.util.List;

import allaRa.android.tv.ui.adapters.ItemsDiffCallback;
import allaRa.core.model.user.UserProfile;
import io.reactivex.functions.Consumer;

/** The row shows the profiles. */
public class UsersConsumer implements Consumer<List<UserProfile>> {
    private final UserPickerActivity activity;

    public UsersConsumer(UserPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<UserProfile> users) {
        activity.adapter.setItems(users, new ItemsDiffCallback());
    }
}
