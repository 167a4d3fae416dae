/*
 * A link view state built from a source status and link entries, both passed unchanged to
 * LinkViewState.
 */
package media.shared.controllers.link;

import java.util.List;

import allaRa.shared.presentation.links.LinkViewState;

public class SourceState extends LinkViewState {
	public SourceState(SourceStatus status, List<LinkEntry> items) {
		super(status, items);
	}
}
