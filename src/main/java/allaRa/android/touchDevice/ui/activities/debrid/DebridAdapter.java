/*
 * Shows the download list in a RecyclerView and tracks which rows are selected. setItems, toggle
 * and clearSelection keep the item list and the position list in step, and each one notifies the
 * RecyclerView so that rows rebind. Taps and long presses are not handled here; they go to the
 * activity's listener as adapter positions.
 */
package allaRa.android.touchDevice.ui.activities.debrid;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import allaRa.android.core.ui.list.SelectableItem;
import allaRa.core.model.debrid.DebridItem;

/** The downloads, a row each (name; size, progress, status), selected rows marked. */
public class DebridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each entry carries its own selected flag. selectedPositions must agree with these flags, so
     * change the selection only through the methods below.
     */
    public final List<SelectableItem<DebridItem>> items = new ArrayList<>();
    /** Selected rows in the order they were selected. */
    public final List<Integer> selectedPositions = new ArrayList<>();
    private final DebridBrowserActivity.DebridAdapterListener listener;

    public DebridAdapter(DebridBrowserActivity.DebridAdapterListener listener) {
        this.listener = listener;
    }

    public void setItems(List<SelectableItem<DebridItem>> list) {
        items.clear();
        items.addAll(list);
        // Positions from the old list mean nothing in the new one, so they are dropped along with
        // it.
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public boolean hasSelection() {
        return !selectedPositions.isEmpty();
    }

    public void toggle(int position) {
        SelectableItem<DebridItem> item = items.get(position);
        item.selected = !item.selected;
        if (item.selected) {
            selectedPositions.add(position);
        } else {
            // The Integer cast picks List.remove(Object), which removes the value. remove(int)
            // would remove by index instead, so turning off row 5 while one row is selected would
            // go out of range.
            selectedPositions.remove((Integer) position);
        }
        notifyItemChanged(position);
    }

    public void clearSelection() {
        SelectableItem.clearSelection(items);
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DebridItem item = items.get(position).item;
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.name);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(String.format(Locale.US,
                "%.1f MB • %d%% • %s", item.size / 1048576.0, item.progress, item.status));
        // Selected rows get a tinted background. The 0 for other rows must be set on every bind,
        // because recycled views keep the previous row's colour.
        holder.itemView.setBackgroundColor(items.get(position).selected ? 0x402196F3 : 0);
        // The position is read when the click happens, not when the row is bound, so the listener
        // gets the row's current place even after inserts or removals.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemLongClick(holder.getAdapterPosition());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
