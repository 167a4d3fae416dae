/*
 * Appends a later page of search results to the search fragment's suggestions adapter, after
 * everything already there.
 */
package app.android.tv.ui.fragments.search;

import java.util.List;

import allaRa.android.tv.ui.fragments.search.SearchFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.media.MediaItem;

/** A further page of results goes at the end of the results row. */
public class UpdatesConsumer implements Consumer<List<MediaItem>> {
    private final SearchFragment fragment;

    public UpdatesConsumer(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<MediaItem> more) {
        // Passing the current size as the index keeps earlier items in place; an empty page
        // changes nothing.
        fragment.suggestionsAdapter.addAll(fragment.suggestionsAdapter.size(), more);
    }
}
