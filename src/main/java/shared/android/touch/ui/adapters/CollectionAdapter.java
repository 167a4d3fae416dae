/*
 * Passes only the collection source up to MediaCollectionsAdapter; the other two constructor
 * arguments go nowhere.
 */
package shared.android.touch.ui.adapters;

import com.bumptech.glide.RequestManager;

import app.android.touch.ui.adapters.MediaCollectionsAdapter;
import app.shared.model.collection.MediaCollection;
import shared.android.common.data.CollectionSource;
import shared.android.common.views.callbacks.ItemCallback;

/**
 * The collections adapter under its shared name. The rows' images and clicks belong to the row
 * adapters that the source gives, so the request manager and callback are not kept here.
 */
public class CollectionAdapter extends MediaCollectionsAdapter {

    /**
     * Entry wraps one collection as the parent's Row type, so the callback's items are rows that
     * each hold a single collection.
     */
    public static class Entry extends Row {
        public Entry(MediaCollection collection) {
            super(collection);
        }
    }

    public CollectionAdapter(CollectionSource source, RequestManager requestManager, ItemCallback<Entry> callback) {
        super(source);
    }
}
