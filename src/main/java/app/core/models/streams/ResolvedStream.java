/*
 * Splits one PlaybackRequest into two views built once at construction: Stream for the file's
 * details, and Source for its provider and its cached, torrent and premium flags.
 */
package app.core.models.streams;

import allaRa.common.models.playback.PlaybackRequest;

public class ResolvedStream {
	public static class Source {
		private final PlaybackRequest link;

		Source(PlaybackRequest link) {
			this.link = link;
		}

		/**
		 * Builds a new Host on every call, from the request's provider, not its host.
		 */
		public Stream.Host getProvider() {
			return new Stream.Host(link.provider);
		}

		public boolean isCached() {
			return link.cached;
		}

		public boolean isTorrent() {
			return link.torrent;
		}

		public boolean isPremium() {
			return link.premium;
		}
	}

	public final PlaybackRequest link;
	public final Stream stream;
	public final Source source;

	public ResolvedStream(PlaybackRequest link) {
		this.link = link;
		stream = new Stream(link);
		source = new Source(link);
	}
}
