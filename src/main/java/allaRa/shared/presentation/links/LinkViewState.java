/*
 * Pairs a link source's status with its entries, both set once in the constructor; getItems and
 * links return that same list, not a copy.
 */
package allaRa.shared.presentation.links;

import java.util.List;

import media.shared.controllers.link.LinkEntry;
import media.shared.controllers.link.SourceStatus;

public class LinkViewState {
	public final SourceStatus status;
	public final List<LinkEntry> items;

	public LinkViewState(SourceStatus status, List<LinkEntry> items) {
		this.status = status;
		this.items = items;
	}

	public List<LinkEntry> getItems() {
		return items;
	}

	public List<LinkEntry> links() {
		return items;
	}
}
