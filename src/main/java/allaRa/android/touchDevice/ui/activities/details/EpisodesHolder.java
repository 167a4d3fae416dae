/*
 * Holds the details screen's episode list state and keeps its activity, which the episode adapter
 * uses to start playback when a row is tapped.
 */
package allaRa.android.touchDevice.ui.activities.details;

import allaRa.android.core.ui.list.ListState;
import allaRa.android.core.ui.list.StateHolder;
import allaRa.shared.presentation.details.EpisodeItem;

public class EpisodesHolder extends StateHolder<ListState<EpisodeItem>> {
    final DetailsActivity activity;

    public EpisodesHolder(DetailsActivity activity) {
        this.activity = activity;
    }
}
