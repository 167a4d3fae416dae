/*
 * Rebuilds the tab's adapter rows from each emitted list of collections, one Row per collection in
 * list order, then redraws the whole list.
 */
package app.android.touch.ui.fragments.recommendation;

import java.util.List;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import app.android.touch.ui.adapters.MediaCollectionsAdapter;
import app.shared.model.collection.MediaCollection;
import io.reactivex.functions.Consumer;

/** Shows the tab's rows; once there are rows they can be dragged to a new place. */
public class CollectionsDataConsumer implements Consumer<List<MediaCollection>> {
    private final RecommendationTabFragment fragment;

    public CollectionsDataConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<MediaCollection> collections) {
        MediaCollectionsAdapter adapter = fragment.collectionsAdapter;
        // Clearing first means each emission replaces the rows rather than adding to them, and an
        // empty list leaves the adapter empty.
        adapter.rows.clear();
        for (MediaCollection collection : collections) {
            adapter.rows.add(new MediaCollectionsAdapter.Row(collection));
        }
        adapter.notifyDataSetChanged();
        // This runs on every emission. ItemTouchHelper ignores a repeat attach to the same
        // RecyclerView, so the helper is not attached twice.
        fragment.rowMoveHelper.attachToRecyclerView(fragment.recyclerView);
    }
}
