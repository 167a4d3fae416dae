/*
 * Diff rules for the link list: entries match when they wrap the same link object.
 */
package media.client.tv.ui.screens.link;

import androidx.leanback.widget.DiffCallback;

import media.client.common.ui.list.ListItem;
import media.shared.controllers.link.LinkEntry;

public class LinkDiffCallback extends DiffCallback<ListItem> {
	@Override
	public boolean areItemsTheSame(ListItem before, ListItem after) {
		return ((LinkEntry) before.item).link == ((LinkEntry) after.item).link;
	}

	@Override
	public boolean areContentsTheSame(ListItem before, ListItem after) {
		// The same link with flags 0 before and 1 after counts as the same item with changed
		// contents, so that row rebinds.
		return areItemsTheSame(before, after) && before.flags == after.flags;
	}
}
