/*
 * An ItemTouchHelper callback for the tab's list. onMove reorders the adapter's rows live during a
 * drag. clearView runs when the interaction with a row ends; it collects every row's section in
 * the current order and sends it to collectionsPresenter.move. Swipe directions come from the
 * constructor, but onSwiped does nothing.
 */
package app.android.touch.ui.fragments.recommendation;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import app.android.touch.ui.adapters.MediaCollectionsAdapter;
import shared.core.models.HomeSection;

/** Dragging a row moves it among the tab's rows; when it is dropped the new order is saved. */
public class RowMoveCallback extends ItemTouchHelper.SimpleCallback {
    private final RecommendationTabFragment fragment;

    public RowMoveCallback(RecommendationTabFragment fragment, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.fragment = fragment;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target) {
        int from = dragged.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // With rows A, B and C, dragging A over B gives from 0 and to 1, so the rows become B, A,
        // C and the adapter animates that move.
        Collections.swap(fragment.collectionsAdapter.rows, from, to);
        fragment.collectionsAdapter.notifyItemMoved(from, to);
        // Returning true tells ItemTouchHelper that the move took place.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super resets the dragged view's drawing first. The whole order is then sent, even when
        // the row ended where it started.
        super.clearView(recyclerView, viewHolder);
        List<HomeSection> order = new ArrayList<>();
        for (MediaCollectionsAdapter.Row row : fragment.collectionsAdapter.rows) {
            order.add(row.collection.section);
        }
        fragment.collectionsPresenter.move(order);
    }
}
