package allaRa.common.models.playback;

import java.io.Serializable;

import shared.core.models.streams.StreamInfo;

public class PlaybackRequest implements Serializable {
	public String mediaId, title, provider, host, url;
	public Long size;
	public StreamInfo.Quality quality;
	public boolean hoster, hls, cached, torrent, premium;
	public int flags;

	public boolean isHls() {
		return hls;
	}
}
