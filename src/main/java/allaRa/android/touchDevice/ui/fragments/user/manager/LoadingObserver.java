/*
 * Disables Add and Done while the emitted flag is true and re-enables them when it is false; a
 * null emission throws on unboxing.
 */
package allaRa.android.touchDevice.ui.fragments.user.manager;

import io.reactivex.functions.Consumer;

/** While a change is being stored, Add and Done wait. */
public class LoadingObserver implements Consumer<Boolean> {
    private final UserManagerFragment fragment;

    public LoadingObserver(UserManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean loading) {
        fragment.binding.addButton.setEnabled(!loading);
        fragment.binding.doneButton.setEnabled(!loading);
    }
}
