/*
 * Reads the selected position from the leanback browse grid inside the activity's grid fragment,
 * and opens that item's media details through the activity's navigator.
 */
package media.android.tv.ui.activities.watching;

import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import allaRa.android.tv.ui.activities.watching.WatchingActivity;
import shared.core.models.media.MediaItem;

/** Opens the details of the title selected in the grid. */
public class ActionButtonClickListener implements View.OnClickListener {
    private final WatchingActivity activity;

    public ActionButtonClickListener(WatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VerticalGridView grid = activity.gridFragment.getView().findViewById(androidx.leanback.R.id.browse_grid);
        int position = grid.getSelectedPosition();
        // A position of -1, meaning nothing is selected, or one past the adapter's end does
        // nothing, so a stale selection cannot read beyond the list.
        if (position >= 0 && position < activity.adapter.size()) {
            activity.navigator.openDetails(((MediaItem) activity.adapter.get(position)).media);
        }
    }
}
