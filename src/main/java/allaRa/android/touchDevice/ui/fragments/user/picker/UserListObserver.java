/*
 * Passes each emitted profile list to the picker adapter's setItems, in the same way UsersObserver
 * feeds the manager's list.
 */
package allaRa.android.touchDevice.ui.fragments.user.picker;

import java.util.List;

import allaRa.core.model.user.UserProfile;
import io.reactivex.functions.Consumer;

/** Shows the profiles. */
public class UserListObserver implements Consumer<List<UserProfile>> {
    private final UserPickerFragment fragment;

    public UserListObserver(UserPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<UserProfile> users) {
        fragment.adapter.setItems(users);
    }
}
