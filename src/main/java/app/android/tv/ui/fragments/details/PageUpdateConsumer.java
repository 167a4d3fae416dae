/*
 * Rebuilds the episode rows of the details list from a fresh episode list. The fixed first row is
 * kept, and consecutive episodes of the same season are grouped into one list row per group.
 */
package app.android.tv.ui.fragments.details;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import java.util.List;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;
import allaRa.android.tv.ui.presenters.DefaultItemPresenter;
import allaRa.shared.presentation.details.EpisodeItem;
import io.reactivex.functions.Consumer;

public class PageUpdateConsumer extends RowsPart implements Consumer<List<EpisodeItem>> {
    public PageUpdateConsumer(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void accept(List<EpisodeItem> episodes) {
        // Keeps row 0 and clears everything after it. When only the first row exists, the count is
        // zero and nothing is removed.
        fragment.rowsAdapter.removeItems(1, fragment.rowsAdapter.size() - 1);
        ArrayObjectAdapter season = null;
        for (EpisodeItem item : episodes) {
            // A new row starts whenever the season differs from the first item of the current row,
            // so the list should arrive sorted: seasons 1,1,2,1 give three rows, two of them
            // headed Season 1.
            if (season == null || ((EpisodeItem) season.get(0)).episode.season != item.episode.season) {
                season = new ArrayObjectAdapter(new DefaultItemPresenter());
                // Inserting at the current size appends, so rows keep the order in which seasons
                // appear.
                fragment.insertRow(fragment.rowsAdapter.size(), new ListRow(new HeaderItem("Season " + item.episode.season), season));
            }
            season.add(item);
        }
    }
}
