/*
 * Immutable, serializable holder of the stream URL that KodiSession.open sends to Player.Open.
 */
package allaRa.shared.kodi;

import java.io.Serializable;

/** What to play on the box: the stream's URL. */
public class PlaybackInfo implements Serializable {
    public final String url;

    public PlaybackInfo(String url) {
        this.url = url;
    }
}
