package allaRa.android.touchDevice.ui.activities.debrid;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/** The keyboard's Search closes the keyboard; the list already follows the text. */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final DebridBrowserActivity activity;

    public SearchEditorActionListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
        return true;
    }
}
