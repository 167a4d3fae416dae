/*
 * Applies a new query's first page to the search fragment. The suggestions adapter is emptied and
 * refilled from position 0. An empty page also replaces the results adapter's contents with a
 * single InfoRow.
 */
package app.android.tv.ui.fragments.search;

import java.util.List;

import allaRa.android.tv.ui.fragments.search.SearchFragment;
import app.android.core.ui.rows.info.InfoRow;
import io.reactivex.functions.Consumer;
import shared.core.models.media.MediaItem;

/** A query's first results fill the results row; none put the "nothing found" row in its place. */
public class ResultsConsumer implements Consumer<List<MediaItem>> {
    private final SearchFragment fragment;

    public ResultsConsumer(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<MediaItem> results) {
        fragment.suggestionsAdapter.clear();
        fragment.suggestionsAdapter.addAll(0, results);
        // When results exist, resultsAdapter is left untouched here.
        if (results.isEmpty()) {
            fragment.resultsAdapter.clear();
            fragment.resultsAdapter.add(new InfoRow(fragment.getString(com.syncler.R.string.common_nothing_found)));
        }
    }
}
