package allaRa.android.touchDevice.ui.activities.details;

import allaRa.android.core.ui.list.ListState;
import allaRa.android.core.ui.list.StateHolder;
import allaRa.shared.presentation.details.EpisodeItem;
import misc.ui.helpers.UiHelpers;

public class HorizontalItemAdapter extends TextAdapter {
    private final StateHolder<ListState<EpisodeItem>> holder;

    public HorizontalItemAdapter(StateHolder<ListState<EpisodeItem>> holder) {
        this.holder = holder;
    }

    @Override
    public int getItemCount() {
        return holder.get() == null ? 0 : holder.get().items.size();
    }

    @Override
    String text(int position) {
        EpisodeItem item = holder.get().items.get(position);
        return item.episode.number + ". " + item.episode.title + (item.watched ? " \u2713"
                : item.position != null ? " \u00b7 " + UiHelpers.formatRuntime((int) (item.position / 60000)) : "");
    }
}
