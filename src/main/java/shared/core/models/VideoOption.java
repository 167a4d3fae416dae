/*
 * A video menu entry that holds either a VideoAction or an Extra. Each constructor sets one of
 * them and leaves the other null.
 */
package shared.core.models;

import shared.core.models.actions.VideoAction;

public class VideoOption {
	public enum Extra {
		Subtitle, SpeedTest
	}

	public final VideoAction action;
	public final Extra extra;

	public VideoOption(VideoAction action) {
		this.action = action;
		this.extra = null;
	}

	public VideoOption(Extra extra) {
		this.action = null;
		this.extra = extra;
	}
}
