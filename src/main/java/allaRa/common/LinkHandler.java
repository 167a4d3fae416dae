/*
 * Implementations receive both the action to take and the stream request in a single call.
 */
package allaRa.common;

import allaRa.common.models.playback.PlaybackAction;
import allaRa.common.models.playback.PlaybackRequest;

/** Plays, downloads or casts a stream. */
public interface LinkHandler {
    boolean handle(PlaybackAction action, PlaybackRequest request);
}
