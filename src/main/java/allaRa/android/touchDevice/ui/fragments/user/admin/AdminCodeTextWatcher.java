/*
 * Watches the code input and clears its error after every edit, so the wrong-code message set on a
 * refused state lasts only until the next change.
 */
package allaRa.android.touchDevice.ui.fragments.user.admin;

import android.text.Editable;
import android.text.TextWatcher;

/** Typing again clears the error of a refused code. */
public class AdminCodeTextWatcher implements TextWatcher {
    private final AdminCodePassEntryFragment fragment;

    public AdminCodeTextWatcher(AdminCodePassEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Runs on any change to the text, including one made in code, and null removes both the
        // error message and its icon.
        fragment.binding.codeInput.setError(null);
    }
}
