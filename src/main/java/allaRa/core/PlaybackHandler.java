/*
 * Adds perform, which takes a PlayAction and a PlayableMedia, beside the inherited handle for
 * PlaybackAction and PlaybackRequest.
 */
package allaRa.core;

import allaRa.common.LinkHandler;
import allaRa.core.model.playback.PlayAction;
import allaRa.core.model.playback.PlayableMedia;

/** Plays, downloads or casts a stream (the touch screens' name for a {@link LinkHandler}). */
public interface PlaybackHandler extends LinkHandler {
    boolean perform(PlayAction action, PlayableMedia media);
}
