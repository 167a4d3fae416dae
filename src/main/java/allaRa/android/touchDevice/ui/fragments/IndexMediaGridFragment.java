/*
 * Media grid fragment set up from an IndexConfig: bind passes the config's span count, the data
 * source and the callback to setupGrid. The override then copies the new grid adapter into the
 * public adapter field once the base class has created it.
 */
package allaRa.android.touchDevice.ui.fragments;

import media.android.common.ui.index.IndexConfig;
import shared.android.common.views.callbacks.ItemCallback;
import shared.android.common.views.sources.MediaDataSource;
import shared.android.touch.ui.adapters.MediaGridAdapter;
import shared.core.models.media.MediaItem;

public class IndexMediaGridFragment extends BaseMediaGridFragment {

	public MediaGridAdapter adapter;

	public void bind(MediaDataSource provider, IndexConfig config, ItemCallback listener) {
		setupGrid(config.spanCount, provider, listener);
	}

	@Override
	public void setupGrid(int spanCount, MediaDataSource datasource, ItemCallback<MediaItem> mediaItemCallback) {
		super.setupGrid(spanCount, datasource, mediaItemCallback);
		adapter = gridAdapter;
	}
}
