/*
 * Finishes the profile editor once the view model reports a profile deleted. The emitted profile
 * itself is not used.
 */
package allaRa.android.tv.ui.activities.user.manager;

import allaRa.core.models.users.User;
import io.reactivex.functions.Consumer;

/** A deleted profile closes the editor. */
public class DeletedConsumer implements Consumer<User> {
    private final ManageUserActivity activity;

    public DeletedConsumer(ManageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(User user) {
        activity.finish();
    }
}
