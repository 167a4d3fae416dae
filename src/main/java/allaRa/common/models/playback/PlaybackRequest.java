package allaRa.common.models.playback;

import java.io.Serializable;

import shared.core.models.streams.StreamInfo;

/** A link to a stream of a title, as a link provider gives it. */
public class PlaybackRequest implements Serializable {
    public String mediaId, title, provider, host, url;
    public Long size;
    public StreamInfo.Quality quality;
    /** The URL is a hoster page whose script gives the stream's URL. */
    public boolean hoster, hls, cached, torrent, premium;
    public int flags;

    public boolean isHls() {
        return hls;
    }
}
