package allaRa.android.touchDevice.ui.activities.details;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import allaRa.android.core.ui.list.ListState;
import allaRa.android.core.ui.list.StateHolder;
import allaRa.shared.presentation.details.EpisodeItem;
import misc.ui.helpers.UiHelpers;

/** The season's episodes: "number. title", and the user's progress in it. */
public class HorizontalItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final StateHolder<ListState<EpisodeItem>> holder;

    public HorizontalItemAdapter(StateHolder<ListState<EpisodeItem>> holder) {
        this.holder = holder;
    }

    @Override
    public int getItemCount() {
        return holder.get() == null ? 0 : holder.get().items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EpisodeItem item = holder.get().items.get(position);
        String text = item.episode.number + ". " + item.episode.title;
        if (item.watched) {
            text += " \u2713";
        } else if (item.position != null) {
            text += " \u00b7 " + UiHelpers.formatRuntime((int) (item.position / 60000));
        }
        ((TextView) viewHolder.itemView).setText(text);
    }
}
