/*
 * Extends Leanback's ArrayObjectAdapter with three things: a live read-only view of its items, a
 * copy for editing, and a public hook that notifies item changes from outside the adapter.
 */
package allaRa.android.tv.ui.adapters;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.List;

/** A Leanback list adapter whose items are handed over as a list. */
public class ItemsAdapter extends ArrayObjectAdapter {
    /** The items, live and read-only. */
    public final List<Object> items = unmodifiableList();
    /** Tells the views that items changed. */
    public final Changes observable = new Changes();

    public class Changes {
        /**
         * Rebinds itemCount items from positionStart. For example, (2, 3) rebinds positions 2, 3
         * and 4.
         */
        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyArrayItemRangeChanged(positionStart, itemCount);
        }
    }

    public ItemsAdapter(Presenter presenter) {
        super(presenter);
    }

    public ItemsAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    /** A copy of the items: change it, then hand it back through setItems. */
    public List<Object> getItems() {
        // Because this is a copy, edits to the returned list don't touch the adapter until the
        // list is passed to setItems.
        return new ArrayList<>(unmodifiableList());
    }

    /**
     * The same count as size().
     */
    public int itemCount() {
        return size();
    }
}
