/*
 * Stores each search resource on the dialog and refreshes its views. At construction it points the
 * results holder at the dialog's adapter.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.AddMagnetFragment;
import io.reactivex.functions.Consumer;
import app.shared.presentation.Resource;

public class MagnetResultsConsumer implements Consumer<Resource> {
	private final AddMagnetFragment fragment;

	public MagnetResultsConsumer(AddMagnetFragment fragment) {
		this.fragment = fragment;
		// A null diff callback means each delivery replaces the whole adapter list.
		fragment.resultsHolder.results.target = results -> fragment.resultsAdapter.setItems(results, null);
	}

	@Override
	public void accept(Resource resource) {
		fragment.resultsLiveData = resource;
		fragment.updateViews();
	}
}
