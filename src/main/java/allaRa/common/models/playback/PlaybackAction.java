/*
 * The actions a LinkHandler can be asked to perform on a stream.
 */
package allaRa.common.models.playback;

public enum PlaybackAction {
	Play, PlayWith, Download, Cast, Copy, Share, OpenWith, SpeedTest
}
