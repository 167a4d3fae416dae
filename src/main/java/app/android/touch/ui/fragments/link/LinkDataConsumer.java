/*
 * Receives each resource holding a list of link results for AddMagnetFragment, keeps it on the
 * fragment and asks the fragment to redraw.
 */
package app.android.touch.ui.fragments.link;

import allaRa.android.touchDevice.ui.fragments.link.AddMagnetFragment;

import java.util.List;

import app.shared.model.link.LinkResult;
import app.shared.presentation.Resource;
import io.reactivex.functions.Consumer;

public class LinkDataConsumer implements Consumer<Resource<List<LinkResult>>> {
	private final AddMagnetFragment fragment;

	public LinkDataConsumer(AddMagnetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(Resource<List<LinkResult>> resource) {
		// The resource is stored before updateView is called, so anything that method reads from
		// resultHolder is already the new value.
		fragment.resultHolder = resource;
		fragment.updateView();
	}
}
