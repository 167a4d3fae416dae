/*
 * Keeps the action button's enabled state in step with grid selection, because the button acts on
 * whichever card currently holds focus.
 */
package media.android.tv.ui.activities.watching;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import allaRa.android.tv.ui.activities.watching.WatchingActivity;

/** The action button works on the selected card, so it is enabled while one is selected. */
public class ItemSelectedListener implements OnItemViewSelectedListener {
    private final WatchingActivity activity;

    public ItemSelectedListener(WatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // A null item, reported when nothing is selected, disables the button; any non-null item
        // enables it again.
        activity.binding.actionButton.setEnabled(item != null);
    }
}
