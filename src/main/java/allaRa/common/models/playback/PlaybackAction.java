package allaRa.common.models.playback;

/** What to do with a link. */
public enum PlaybackAction {
    Play, PlayWith, Download, Cast, Copy, Share, OpenWith
}
