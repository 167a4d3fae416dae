/*
 * Routes item clicks in a recommendation row to the handler owned by the presenter that drew the
 * item. Header cards go to the header click handler, which opens the editor, and section items go
 * to the section item presenter's handler.
 */
package app.android.tv.ui.fragments.recommendation;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import app.android.tv.ui.presenters.SectionItemPresenter;
import app.core.models.home.SectionItem;

/** Hands a click in a row to the click handler of the clicked card's presenter. */
public class HeaderSetupAction implements OnItemViewClickedListener {
    private final RecommendationTabFragment fragment;

    public HeaderSetupAction(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // The row must be a RowItem. Its adapter picks the presenter for the item, and that choice
        // decides the route.
        Presenter presenter = ((RowItem) row).adapter.getPresenter(item);
        // Items drawn by any other presenter are ignored, and each cast runs only after its own
        // type check.
        if (presenter instanceof HeaderPresenter) {
            ((HeaderPresenter) presenter).clickHandler.onClick((RowItem) row);
        } else if (presenter instanceof SectionItemPresenter) {
            ((SectionItemPresenter) presenter).clickHandler.onClick((SectionItem) item);
        }
    }
}
