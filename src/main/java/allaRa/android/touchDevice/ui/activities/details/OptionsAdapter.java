package allaRa.android.touchDevice.ui.activities.details;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import allaRa.android.core.ui.list.ListState;
import allaRa.android.core.ui.list.StateHolder;
import allaRa.shared.presentation.details.OptionItem;

/** A list of options by name. */
public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final StateHolder<ListState<OptionItem>> holder;

    public OptionsAdapter(StateHolder<ListState<OptionItem>> holder) {
        this.holder = holder;
    }

    @Override
    public int getItemCount() {
        return holder.get().items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((TextView) viewHolder.itemView).setText(holder.get().items.get(position).name);
    }
}
