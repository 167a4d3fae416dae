/*
 * A playable link under this package's name, adding no members.
 */
package media.shared.model.playback;

import allaRa.shared.content.playback.PlayableLink;

public class Link extends PlayableLink {
}
