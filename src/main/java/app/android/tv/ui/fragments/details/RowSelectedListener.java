package app.android.tv.ui.fragments.details;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

/** A focused episode shows in the pane. */
public class RowSelectedListener implements OnItemViewSelectedListener {
    private final DetailsRowsSupportFragment fragment;

    public RowSelectedListener(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item != null) {
            fragment.eventSubject.onNext(item);
        }
    }
}
