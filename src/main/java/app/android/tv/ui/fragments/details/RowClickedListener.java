package app.android.tv.ui.fragments.details;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;
import allaRa.shared.presentation.details.EpisodeItem;

/** A click on an episode: find links for it. */
public class RowClickedListener implements OnItemViewClickedListener {
    private final DetailsRowsSupportFragment fragment;

    public RowClickedListener(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof EpisodeItem) {
            fragment.viewModel.play((EpisodeItem) item);
        }
    }
}
