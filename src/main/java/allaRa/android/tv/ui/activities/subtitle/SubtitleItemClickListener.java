/*
 * Handles a click on a subtitle row in two steps. First the item goes to its presenter's listener,
 * then every item currently marked selected is handed to the activity's subtitle handler for
 * download.
 */
package allaRa.android.tv.ui.activities.subtitle;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import allaRa.android.core.ui.list.SelectableItem;

public class SubtitleItemClickListener implements OnItemViewClickedListener {
    private final SubtitleActivity activity;

    public SubtitleItemClickListener(SubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        ((SubtitleItemPresenter) activity.adapter.getPresenter(item)).listener.onItemClicked(item);
        // Runs after the listener, so any selection change the listener makes is included in what
        // is downloaded.
        activity.subtitleHandler.download(SelectableItem.getSelected(activity.getItems()));
    }
}
