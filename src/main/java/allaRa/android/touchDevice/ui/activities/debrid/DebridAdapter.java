package allaRa.android.touchDevice.ui.activities.debrid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import allaRa.android.core.ui.list.SelectableItem;
import allaRa.core.model.debrid.DebridItem;

/** The downloads, one row each (name; size, progress and status), selected rows marked. */
public class DebridAdapter extends RecyclerView.Adapter<DebridAdapter.Holder> {
    public final List<SelectableItem<DebridItem>> items = new ArrayList<>();
    /** The selected rows' positions, in the order they were selected. */
    public final List<Integer> selectedPositions = new ArrayList<>();
    private final DebridAdapterListener listener;

    public DebridAdapter(DebridAdapterListener listener) {
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;

        Holder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            info = view.findViewById(android.R.id.text2);
        }
    }

    public void setItems(List<SelectableItem<DebridItem>> list) {
        items.clear();
        items.addAll(list);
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
            selectedPositions.remove((Integer) position);
        }
        notifyItemChanged(position);
    }

    public void clearSelection() {
        for (SelectableItem<DebridItem> item : items) {
            item.selected = false;
        }
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SelectableItem<DebridItem> item = items.get(position);
        holder.name.setText(item.item.name);
        holder.info.setText(String.format(Locale.US, "%.1f MB • %d%% • %s", item.item.size / 1048576.0, item.item.progress, item.item.status));
        holder.itemView.setActivated(item.selected);
        holder.itemView.setBackgroundColor(item.selected ? 0x402196F3 : 0);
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
