/*
 * Immutable, serializable holder of one status code, using the same numbers as
 * KodiSession.playbackEvents.
 */
package allaRa.shared.kodi;

import java.io.Serializable;

/** How playing on the box went: the last playback status (1 playing, 2 paused, 3 stopped, -2 error). */
public class PlaybackResult implements Serializable {
    public final int status;

    public PlaybackResult(int status) {
        this.status = status;
    }
}
