/*
 * Starts a subtitle search through the activity's static search method whenever the bound view is
 * clicked. It keeps no state but the activity.
 */
package allaRa.android.tv.ui.activities.subtitle;

import android.view.View;

public class SearchClickListener implements View.OnClickListener {
    private final SubtitleActivity activity;

    public SearchClickListener(SubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SubtitleActivity.search(activity);
    }
}
