/*
 * Carries a title and stream URL as a PlaybackRequest for the touch playback handler.
 */
package allaRa.core.model.playback;

import allaRa.common.models.playback.PlaybackRequest;

/** A stream to play, under the touch debrid screen's name. */
public class PlayableMedia extends PlaybackRequest {
    public PlayableMedia(String title, String url) {
        super(title, url);
    }
}
