/*
 * Tells Leanback's setItems which old and new items are the same entry, so their rows are kept and
 * updated rather than rebuilt.
 */
package allaRa.android.tv.ui.adapters;

import androidx.leanback.widget.DiffCallback;

import java.util.Objects;

import app.android.tv.ui.fragments.recommendation.RowItem;
import app.core.models.home.SectionItem;

/** Rows are the same for the same section, titles for the same title id; anything else by equality. */
public class ItemsDiffCallback extends DiffCallback<Object> {

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (oldItem instanceof RowItem && newItem instanceof RowItem) {
            // Objects.equals lets two rows with null section ids count as the same.
            return Objects.equals(((RowItem) oldItem).section.id, ((RowItem) newItem).section.id);
        }
        if (oldItem instanceof SectionItem && newItem instanceof SectionItem) {
            return Objects.equals(((SectionItem) oldItem).media.id, ((SectionItem) newItem).media.id);
        }
        // Items of mixed kinds, or of any other kind, fall back to equals.
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Only the identical object counts as unchanged, so a new but equal object is rebound.
        return oldItem == newItem;
    }
}
