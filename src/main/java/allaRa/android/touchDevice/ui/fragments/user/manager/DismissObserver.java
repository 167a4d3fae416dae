/*
 * Closes the manager fragment whenever the subscribed stream emits, whatever the Boolean value; a
 * false emission dismisses it too.
 */
package allaRa.android.touchDevice.ui.fragments.user.manager;

import io.reactivex.functions.Consumer;

/** The manager closes. */
public class DismissObserver implements Consumer<Boolean> {
    private final UserManagerFragment fragment;

    public DismissObserver(UserManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean dismiss) {
        fragment.dismiss();
    }
}
