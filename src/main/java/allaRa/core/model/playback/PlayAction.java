/*
 * Names the playback actions; DebridPresenter maps PlaybackAction to these by constant name.
 */
package allaRa.core.model.playback;

/** The touch screens' name for {@link allaRa.common.models.playback.PlaybackAction}, constant for constant. */
public enum PlayAction {
    Play, PlayWith, Download, Cast, Copy, Share, OpenWith
}
