/*
 * Tracks the focused link row as the fragment's selected link.
 */
package media.client.tv.ui.screens.link;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import allaRa.android.tv.ui.fragments.link.LinkFragment;
import media.client.common.ui.list.ListItem;
import media.shared.controllers.link.LinkEntry;

public class LinkSelectedListener implements OnItemViewSelectedListener {
	private final LinkFragment fragment;

	public LinkSelectedListener(LinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(Presenter.ViewHolder itemView, Object item, RowPresenter.ViewHolder rowView, Row row) {
		// Anything that is not a ListItem, including a null item, leaves the previous selection in
		// place instead of clearing it.
		if (item instanceof ListItem) {
			// Uses the same cast chain as LinkClickListener, so selection and click agree on which
			// link is current.
			fragment.selectedLink = ((LinkEntry) ((ListItem) item).item).link;
		}
	}
}
