/*
 * Mutable, serializable description of a stream, filled field by field after construction.
 */
package allaRa.common.models.playback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import allaRa.core.model.subtitle.Subtitle;
import shared.core.models.streams.StreamInfo;

/**
 * A stream to play: its URL, title, request headers, subtitles and start position (ms, or null);
 * as a link provider gives it, also its title's id, provider, host, size, quality and kind
 * (hoster: the URL is a page whose script gives the stream's URL).
 */
public class PlaybackRequest implements Serializable {
    public String title;
    public String url;
    /**
     * Final and created empty, so callers add headers and subtitles to these collections rather
     * than replacing them.
     */
    public final Map<String, String> headers = new HashMap<>();
    public final List<Subtitle> subtitles = new ArrayList<>();
    public Long startPosition;
    public String mediaId, provider, host;
    /** The name of the title the stream is for (a link's own title is its release name). */
    public String mediaTitle;
    public Long size;
    public StreamInfo.Quality quality;
    /**
     * All of these are false on a new request until a caller sets them.
     */
    public boolean hoster, hls, cached, torrent, premium;
    public int flags;

    public PlaybackRequest() {
    }

    /**
     * Sets only the title and URL. Every other field stays null, false, 0 or empty.
     */
    public PlaybackRequest(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
