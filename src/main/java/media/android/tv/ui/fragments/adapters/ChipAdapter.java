/*
 * RecyclerView adapter that renders each ChipItem as a newly created Material Chip and forwards
 * taps to a CardListener. The items list is public and callers change it directly, so they must
 * notify the adapter themselves. DiffCallback is a separate helper that compares two lists of chip
 * texts to compute those notifications.
 */
package media.android.tv.ui.fragments.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import media.android.common.cards.model.CardListener;
import media.android.common.cards.model.ChipItem;

/** Chips, one per item; a click goes to the listener. */
public class ChipAdapter extends RecyclerView.Adapter<ChipAdapter.ViewHolder> {

    /**
     * Holds only the Chip; all per-item state is applied in onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(Chip chip) {
            super(chip);
        }
    }

    /** Compares two lists of chip texts. */
    public static class DiffCallback extends DiffUtil.Callback {
        private final List<String> oldTexts;
        private final List<String> newTexts;

        public DiffCallback(List<String> oldTexts, List<String> newTexts) {
            this.oldTexts = oldTexts;
            this.newTexts = newTexts;
        }

        @Override
        public int getOldListSize() {
            return oldTexts.size();
        }

        @Override
        public int getNewListSize() {
            return newTexts.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Items match by exact text, so two chips with equal text count as the same item.
            return oldTexts.get(oldPosition).equals(newTexts.get(newPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            // Text is the only thing compared, so matching items always have matching contents and
            // never get a content-change rebind.
            return areItemsTheSame(oldPosition, newPosition);
        }
    }

    public final List<ChipItem> items = new ArrayList<>();
    private final CardListener<ChipItem> listener;

    public ChipAdapter(CardListener<ChipItem> listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new Chip(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChipItem item = items.get(position);
        Chip chip = (Chip) holder.itemView;
        chip.setText(item.text);
        // The listener is set again on every bind, so a recycled chip reports the item now bound
        // to it rather than its earlier item.
        chip.setOnClickListener(view -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
