/*
 * Binds selectable subtitle items to checkable rows. The public list has no setter, so whoever
 * changes it must notify the adapter itself.
 */
package allaRa.android.touchDevice.ui.activities.subtitle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.ui.list.ItemListener;
import allaRa.android.core.ui.list.SelectableItem;
import allaRa.core.model.subtitle.Subtitle;

/** Subtitle rows (name, language), checked when marked; tap and long-press go to the listener. */
public class SubtitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each item's payload must be a Subtitle, because binding casts it without a check.
     */
    public List<SelectableItem> items = new ArrayList<>();
    private final ItemListener listener;

    public SubtitleAdapter(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableItem item = items.get(position);
        CheckedTextView view = (CheckedTextView) holder.itemView;
        // Row text is the name followed by the language in brackets; for example, name Movie and
        // language en show as Movie (en).
        view.setText(((Subtitle) item.item).name + " (" + ((Subtitle) item.item).language + ")");
        // The check is set on every bind, so a recycled row does not keep an old tick.
        view.setChecked(item.selected);
        // The listener gets the item object captured at bind time, not a position, and the long
        // press returns true to consume the event.
        view.setOnClickListener(v -> listener.onItemClick(item));
        view.setOnLongClickListener(v -> {
            listener.onItemLongClick(item);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
