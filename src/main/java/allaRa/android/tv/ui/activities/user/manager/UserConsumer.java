/*
 * Loads an emitted profile into the activity and its form fields, then tries to mark its avatar in
 * the row.
 */
package allaRa.android.tv.ui.activities.user.manager;

import allaRa.core.models.users.User;
import io.reactivex.functions.Consumer;

/** The form shows the profile; its avatar is marked when it is one of the choices. */
public class UserConsumer implements Consumer<User> {
    private final ManageUserActivity activity;

    public UserConsumer(ManageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(User user) {
        activity.user = user;
        activity.binding.nameInput.setText(user.userName);
        // Boolean.TRUE.equals treats a null flag as unchecked.
        activity.binding.childCheck.setChecked(Boolean.TRUE.equals(user.isChild));
        activity.binding.adminCheck.setChecked(Boolean.TRUE.equals(user.isAdmin));
        // A null lock code leaves the field empty; otherwise, for example, 1234 shows as "1234".
        activity.binding.lockCodeInput.setText(user.lockCode == null ? "" : String.valueOf(user.lockCode));
        // If the avatars haven't arrived yet, nothing is marked now, and AvatarsConsumer marks the
        // avatar when they do.
        AvatarsConsumer.markCurrent(activity);
    }
}
