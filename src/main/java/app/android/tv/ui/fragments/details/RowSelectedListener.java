/*
 * Publishes every item the selection moves onto in the details rows to the fragment's event
 * subject, so subscribers can react to it.
 */
package app.android.tv.ui.fragments.details;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

public class RowSelectedListener extends RowsPart implements OnItemViewSelectedListener {
    public RowSelectedListener(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Null items are skipped because RxJava subjects reject null values with an exception.
        if (item != null) {
            fragment.eventSubject.onNext(item);
        }
    }
}
