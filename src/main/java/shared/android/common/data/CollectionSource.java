/*
 * Implementations build a row's titles adapter from its view type and collection, and later refill
 * that same adapter when the collection changes.
 */
package shared.android.common.data;

import app.android.touch.ui.adapters.MediaRowAdapter;
import app.shared.model.collection.MediaCollection;

/** Gives each row of a collections list the adapter of its titles, and refreshes it. */
public interface CollectionSource {
    MediaRowAdapter createRowAdapter(int viewType, MediaCollection collection);

    void updateRowAdapter(MediaCollection collection, MediaRowAdapter adapter);
}
