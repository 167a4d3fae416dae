/*
 * Submits the entered code through the fragment's static submitCode when the keyboard's Done
 * action fires.
 */
package allaRa.android.touchDevice.ui.fragments.user.admin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's Done passes the typed code on. */
public class AdminCodeEditorActionListener implements TextView.OnEditorActionListener {
    private final AdminCodePassEntryFragment fragment;

    public AdminCodeEditorActionListener(AdminCodePassEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            // Returning false for any other action leaves it to the default handling.
            return false;
        }
        AdminCodePassEntryFragment.submitCode(fragment);
        // Returning true marks Done as consumed, so no default handling follows.
        return true;
    }
}
