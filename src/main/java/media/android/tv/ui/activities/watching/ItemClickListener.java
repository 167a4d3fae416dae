/*
 * Turns a click on a grid card into a play action for that title and emits it on the provider's
 * actions stream for the controller side to carry out.
 */
package media.android.tv.ui.activities.watching;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import allaRa.android.tv.ui.activities.watching.WatchingActivity;
import shared.core.controllers.ControllerActions;
import shared.core.models.media.MediaItem;

/** A clicked card resumes its title. */
public class ItemClickListener implements OnItemViewClickedListener {
    private final WatchingActivity activity;

    public ItemClickListener(WatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // The cast assumes every card in this grid is bound to a MediaItem; any other item type
        // throws ClassCastException here.
        activity.provider.actions.onNext(ControllerActions.play((MediaItem) item));
    }
}
