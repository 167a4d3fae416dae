package allaRa.android.tv.ui.activities.browse;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import shared.core.models.media.MediaItem;

/** A click on a title opens its page. */
public class GridItemClickedListener implements OnItemViewClickedListener {
    private final BrowseActivity activity;

    public GridItemClickedListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        activity.appContext.openDetails(((MediaItem) item).media);
    }
}
