/*
 * Shows each emitted value as a long toast, using the Integer as a string resource id;
 * requireContext throws if the fragment is no longer attached.
 */
package allaRa.android.touchDevice.ui.fragments.user.manager;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

/** Tells the user why a change was refused. */
public class ErrorObserver implements Consumer<Integer> {
    private final UserManagerFragment fragment;

    public ErrorObserver(UserManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Integer message) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show();
    }
}
