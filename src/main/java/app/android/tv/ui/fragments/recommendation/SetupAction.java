/*
 * Serves as the leanback selection listener for the recommendation tab. Each selection first
 * refreshes the tab's move buttons when the row is a RowItem. It then forwards the media of a
 * selected SectionItem to the parent fragment, which must implement Consumer.
 */
package app.android.tv.ui.fragments.recommendation;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import app.core.models.home.SectionItem;
import io.reactivex.functions.Consumer;

/**
 * On a selection: the selected row decides what the mover and the editor offer, and a selected
 * title goes to the parent (RecommendationsFragment), which shows it in the detail pane.
 */
public class SetupAction implements OnItemViewSelectedListener {
    private final RecommendationTabFragment fragment;

    public SetupAction(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Rows of any other type leave the move buttons as they were.
        if (row instanceof RowItem) {
            fragment.updateMoveButtons((RowItem) row);
        }
        // Selections of anything other than a SectionItem, such as row headers, are not forwarded.
        if (item instanceof SectionItem) {
            try {
                ((Consumer<Object>) fragment.getParentFragment()).accept(((SectionItem) item).media);
            } catch (Exception e) {
                // Consumer.accept declares Exception, which onItemSelected cannot throw, so any
                // failure is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }
}
