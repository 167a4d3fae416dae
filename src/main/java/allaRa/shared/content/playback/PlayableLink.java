/*
 * A PlaybackRequest subtype that adds no fields or behaviour.
 */
package allaRa.shared.content.playback;

import allaRa.common.models.playback.PlaybackRequest;

public class PlayableLink extends PlaybackRequest {
}
