package allaRa.shared.content.playback;

/** The link screen's actions; same names as PlaybackAction. */
public enum LinkAction {
    Play, Download
}
