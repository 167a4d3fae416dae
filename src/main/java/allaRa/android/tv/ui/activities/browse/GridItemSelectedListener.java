package allaRa.android.tv.ui.activities.browse;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import allaRa.core.model.browse.BrowseItem;

/** The focused title is the screen's selection. */
public class GridItemSelectedListener implements OnItemViewSelectedListener {
    private final BrowseActivity activity;

    public GridItemSelectedListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        activity.selectedItem = (BrowseItem) item;
    }
}
