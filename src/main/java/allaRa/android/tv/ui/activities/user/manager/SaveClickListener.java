/*
 * Copies the form into the activity's profile, then hands the profile to the view model to save.
 * The editor is closed later by SavedConsumer.
 */
package allaRa.android.tv.ui.activities.user.manager;

import android.view.View;

import allaRa.core.user.AccessCodes;

/** Save stores the form's name, flags, lock code and the chosen avatar. */
public class SaveClickListener implements View.OnClickListener {
    private final ManageUserActivity activity;

    public SaveClickListener(ManageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The profile must already have been set by UserConsumer. The name is trimmed, so
        // surrounding spaces are never stored.
        activity.user.userName = activity.binding.nameInput.getText().toString().trim();
        activity.user.isChild = activity.binding.childCheck.isChecked();
        activity.user.isAdmin = activity.binding.adminCheck.isChecked();
        // The lock code text is parsed by AccessCodes.fromText, and its value is stored.
        activity.user.lockCode = AccessCodes.fromText(activity.binding.lockCodeInput.getText().toString()).value;
        // When no avatar has been chosen, the profile keeps its existing picture URL.
        if (activity.selectedAvatar != null) {
            activity.user.profilePictureUrl = activity.selectedAvatar.item;
        }
        activity.viewModel.save(activity.user);
    }
}
