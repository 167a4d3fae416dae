/*
 * A link status subtype that adds nothing to LinkStatus.
 */
package media.shared.controllers.link;

import allaRa.shared.presentation.links.LinkStatus;

public class SourceStatus extends LinkStatus {
}
