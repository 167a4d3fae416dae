/*
 * The link screen's view model, built on LinkViewModel. ExtraInfo carries the serializable screen
 * arguments: source and title, fixed at construction, plus an optional start position and episode
 * that stay null until set.
 */
package media.shared.controllers.link;

import java.io.Serializable;

import allaRa.shared.presentation.links.LinkViewModel;
import media.android.common.AndroidAppState;

public class LinkController extends LinkViewModel {
	public static class ExtraInfo implements Serializable {
		public final String source, title;
		/** Where the plays of this screen start (ms), null for the start. */
		public Long startPosition;
		/** The show's episode the screen is for (season, number), null for the whole title. */
		public Integer season, episode;

		public ExtraInfo(String source, String title) {
			this.source = source;
			this.title = title;
		}
	}

	public LinkController(AndroidAppState app, PlayerHost host) {
		super(app, host);
	}
}
