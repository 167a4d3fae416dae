/*
 * Starts a subtitle search whenever the search field reports an editor action, whatever the action
 * id or key event.
 */
package allaRa.android.tv.ui.activities.subtitle;

import android.view.KeyEvent;
import android.widget.TextView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final SubtitleActivity activity;

    public SearchEditorActionListener(SubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SubtitleActivity.search(activity);
        // Returning true marks the action as consumed, so the editor doesn't also apply its
        // default handling.
        return true;
    }
}
