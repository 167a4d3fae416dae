/*
 * Pairs a fixed link with mutable flags; serverFlags stays null until it is assigned.
 */
package media.shared.controllers.link;

import media.shared.model.playback.Link;

public class LinkEntry {
	public final Link link;
	public int flags;
	public Integer serverFlags;

	public LinkEntry(Link link) {
		this.link = link;
	}
}
