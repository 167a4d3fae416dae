/*
 * Takes each new episode list state, stores it in the activity's episode holder and redraws the
 * whole episode list.
 */
package allaRa.android.touchDevice.ui.activities.details;

import allaRa.android.core.ui.list.ListState;
import allaRa.shared.presentation.details.EpisodeItem;
import io.reactivex.functions.Consumer;

public class EpisodesObserver extends DetailsPart implements Consumer<ListState<EpisodeItem>> {
    public EpisodesObserver(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void accept(ListState<EpisodeItem> value) {
        activity.episodesHolder.state = value;
        // The holder is updated first because the adapter reads its count and its rows from it.
        activity.episodesAdapter.notifyDataSetChanged();
    }
}
