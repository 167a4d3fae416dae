/*
 * A DiffUtil callback over two lists fixed at construction, which treats items as the same only
 * when they are equal.
 */
package app.android.core.view.list;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** Compares an adapter's old items with new ones by their equality. */
public class ListDiffCallback extends DiffUtil.Callback {
    private final List<?> oldItems;
    private final List<?> newItems;

    public ListDiffCallback(List<?> oldItems, List<?> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Old items must not be null, or equals throws. An item whose equals result changes is
        // treated as a removal plus an insertion, not as an update.
        return oldItems.get(oldPosition).equals(newItems.get(newPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Because contents are judged by the same equals, items that count as the same are never
        // rebound for a change in content.
        return areItemsTheSame(oldPosition, newPosition);
    }
}
