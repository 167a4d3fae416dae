/*
 * From one PlaybackRequest, builds both the StreamItem shown for it and a Source. Source reports
 * the request's provider and its cached, torrent and premium flags, reading them at each call.
 */
package shared.core.models.streams;

import allaRa.common.models.playback.PlaybackRequest;

public class PlayerItem {
	public static class Source {
		private final PlaybackRequest link;

		/**
		 * The constructor is package-private, so Source objects are created only within this
		 * package, as PlayerItem does.
		 */
		Source(PlaybackRequest link) {
			this.link = link;
		}

		public StreamItem.Info getSource() {
			return new StreamItem.Info(link.provider);
		}

		public boolean isCloud() {
			return link.cached;
		}

		public boolean isMagnet() {
			return link.torrent;
		}

		public boolean isPremium() {
			return link.premium;
		}
	}

	public final StreamItem item;
	public final Source info;

	public PlayerItem(PlaybackRequest link) {
		item = new StreamItem(link);
		info = new Source(link);
	}
}
