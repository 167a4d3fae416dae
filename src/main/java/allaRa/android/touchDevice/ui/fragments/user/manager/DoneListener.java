/*
 * Hands a Done tap to the manager fragment's presenter; unlike Close, it does not dismiss the
 * fragment itself.
 */
package allaRa.android.touchDevice.ui.fragments.user.manager;

import android.view.View;

/** Done ends managing. */
public class DoneListener implements View.OnClickListener {
    private final UserManagerFragment fragment;

    public DoneListener(UserManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.done();
    }
}
