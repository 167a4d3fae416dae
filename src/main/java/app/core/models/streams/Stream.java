/*
 * Copies a PlaybackRequest's host, title, size, quality and HLS flag into final fields once, so
 * later reassignments of the request's fields don't show here.
 */
package app.core.models.streams;

import allaRa.common.models.playback.PlaybackRequest;
import shared.core.models.streams.StreamInfo;

public class Stream {
	public static class Host {
		public final String name;

		public Host(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	public final Host host;
	public final String description;
	public final Long size;
	public final StreamInfo.Quality quality;
	private final boolean hls;

	public Stream(PlaybackRequest link) {
		host = new Host(link.host);
		// The request's title serves as the description.
		description = link.title;
		size = link.size;
		quality = link.quality;
		hls = link.hls;
	}

	public boolean isHls() {
		return hls;
	}
}
