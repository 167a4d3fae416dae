/*
 * Closes the picker when a chosen profile is emitted, whatever that profile is. A plain dismiss
 * would throw once the host's state is saved, so the state-loss variant is used.
 */
package allaRa.android.touchDevice.ui.fragments.user.picker;

import allaRa.core.model.user.UserProfile;
import io.reactivex.functions.Consumer;

/** A profile is chosen (and home opened): the picker closes. */
public class SelectionObserver implements Consumer<UserProfile> {
    private final UserPickerFragment fragment;

    public SelectionObserver(UserPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(UserProfile profile) {
        // Home has been started, so the host may have saved its state by now.
        fragment.dismissAllowingStateLoss();
    }
}
