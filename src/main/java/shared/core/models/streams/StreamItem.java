/*
 * Flattens a PlaybackRequest into what a stream row shows: the host as the Info name, the
 * request's title as the subtitle, and its size and quality.
 */
package shared.core.models.streams;

import allaRa.common.models.playback.PlaybackRequest;

public class StreamItem {
	public static class Info {
		public final String title;

		public Info(String title) {
			this.title = title;
		}

		public String getName() {
			return title;
		}
	}

	public final PlaybackRequest link;
	public final Info info;
	public final String subtitle;
	public final Long size;
	public final StreamInfo.Quality quality;

	/**
	 * The host, title, size and quality are read once here, while isHls reads the request again at
	 * each call.
	 */
	public StreamItem(PlaybackRequest link) {
		this.link = link;
		info = new Info(link.host);
		subtitle = link.title;
		size = link.size;
		quality = link.quality;
	}

	public boolean isHls() {
		return link.hls;
	}
}
