package allaRa.android.touchDevice.ui.activities.details;

import allaRa.android.core.ui.list.ListState;
import allaRa.shared.presentation.details.EpisodeItem;
import io.reactivex.functions.Consumer;

/** Shows the chosen season's episodes in the chosen order. */
public class EpisodesObserver implements Consumer<ListState<EpisodeItem>> {
    private final DetailsActivity activity;

    public EpisodesObserver(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ListState<EpisodeItem> state) {
        activity.episodesHolder.state = state;
        activity.horizontalAdapter.notifyDataSetChanged();
    }
}
