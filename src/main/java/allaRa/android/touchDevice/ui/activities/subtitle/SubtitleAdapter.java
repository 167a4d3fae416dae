package allaRa.android.touchDevice.ui.activities.subtitle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.ui.list.ItemListener;
import allaRa.android.core.ui.list.SelectableItem;
import allaRa.core.model.subtitle.Subtitle;

/** The subtitle rows: name and language, checked when marked; tap and long-press go to the listener. */
public class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.Holder> {
    public static class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        Holder(View view) {
            super(view);
            text = (CheckedTextView) view;
        }
    }

    public List<SelectableItem> items = new ArrayList<>();
    private final ItemListener listener;

    public SubtitleAdapter(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SelectableItem item = items.get(position);
        Subtitle subtitle = (Subtitle) item.item;
        holder.text.setText(subtitle.name + " (" + subtitle.language + ")");
        holder.text.setChecked(item.selected);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemLongClick(item);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
