/*
 * Empties the activity's subtitle search input on a tap by setting its text to an empty string.
 */
package allaRa.android.tv.ui.activities.subtitle;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {
    private final SubtitleActivity activity;

    public ClearClickListener(SubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.searchInput.setText("");
    }
}
