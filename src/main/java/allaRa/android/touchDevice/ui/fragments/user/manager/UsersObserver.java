/*
 * Passes each emitted list of profiles to the manager adapter's setItems, so the shown list
 * follows every emission of the stream.
 */
package allaRa.android.touchDevice.ui.fragments.user.manager;

import java.util.List;

import allaRa.core.model.user.UserProfile;
import io.reactivex.functions.Consumer;

/** Shows the profiles. */
public class UsersObserver implements Consumer<List<UserProfile>> {
    private final UserManagerFragment fragment;

    public UsersObserver(UserManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<UserProfile> users) {
        fragment.adapter.setItems(users);
    }
}
