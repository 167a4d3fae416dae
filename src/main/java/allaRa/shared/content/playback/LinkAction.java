/*
 * Names the two uses of a link: playing or downloading it.
 */
package allaRa.shared.content.playback;

public enum LinkAction {
	Play, Download
}
