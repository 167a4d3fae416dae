/*
 * Starts playback when an episode card in the details rows is clicked, by passing that episode to
 * the view model.
 */
package app.android.tv.ui.fragments.details;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import allaRa.shared.presentation.details.EpisodeItem;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

public class RowClickedListener extends RowsPart implements OnItemViewClickedListener {
    public RowClickedListener(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Clicks on any other kind of item are ignored, and the cast below only runs after the
        // type check.
        if (item instanceof EpisodeItem) {
            fragment.viewModel.play((EpisodeItem) item);
        }
    }
}
