/*
 * Lists the episodes from an episode state holder as text rows, one per item, using each item's
 * toString as the row text.
 */
package allaRa.android.touchDevice.ui.activities.details;

import allaRa.android.core.ui.list.ListState;
import allaRa.android.core.ui.list.StateHolder;
import allaRa.shared.presentation.details.EpisodeItem;

public class HorizontalItemAdapter extends TextAdapter {
    private final StateHolder<ListState<EpisodeItem>> holder;

    public HorizontalItemAdapter(StateHolder<ListState<EpisodeItem>> holder) {
        this.holder = holder;
    }

    @Override
    public int getItemCount() {
        // A null state, before the first episode list arrives, shows as an empty list instead of
        // failing.
        return holder.get() == null ? 0 : holder.get().items.size();
    }

    @Override
    String text(int position) {
        return holder.get().items.get(position).toString();
    }

    /** A tap plays the episode, as the TV's click does. */
    @Override
    void onTap(int position) {
        ((EpisodesHolder) holder).activity.viewModel.play(holder.get().items.get(position));
    }
}
