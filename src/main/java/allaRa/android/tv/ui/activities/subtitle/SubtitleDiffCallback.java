/*
 * Compares subtitle rows for the grid's adapter by object identity. The activity passed to the
 * constructor is not kept.
 */
package allaRa.android.tv.ui.activities.subtitle;

import androidx.leanback.widget.DiffCallback;

import allaRa.android.core.ui.list.SelectableItem;

public class SubtitleDiffCallback extends DiffCallback<SelectableItem<?>> {
    public SubtitleDiffCallback(SubtitleActivity activity) {
    }

    @Override
    public boolean areItemsTheSame(SelectableItem<?> oldItem, SelectableItem<?> newItem) {
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(SelectableItem<?> oldItem, SelectableItem<?> newItem) {
        // Always false, so every row that is kept is rebound to its current item.
        return false;
    }
}
