package allaRa.android.touchDevice.ui.activities.details;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Texts in a row of chips (a title's genres, its seasons); a click gives the listener its position. */
public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onTag(int position);
    }

    public final List<String> items = new ArrayList<>();
    private final Listener listener;

    public TagAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> texts) {
        items.clear();
        items.addAll(texts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.syncler.R.layout.item_details_tag, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
        holder.itemView.setOnClickListener(v -> listener.onTag(holder.getAdapterPosition()));
    }
}
