/*
 * Records the emitted profile as the fragment's selectedProfile and then opens the editor for it,
 * so the field already holds that profile while the dialog is up.
 */
package allaRa.android.touchDevice.ui.fragments.user.manager;

import allaRa.core.model.user.UserProfile;
import io.reactivex.functions.Consumer;

/** A profile picked for editing opens in the editor. */
public class SelectedUserObserver implements Consumer<UserProfile> {
    private final UserManagerFragment fragment;

    public SelectedUserObserver(UserManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(UserProfile profile) {
        fragment.selectedProfile = profile;
        UserEditor.show(fragment, profile);
    }
}
