/*
 * Pairs an item's identity with its Progress; both fields are public and may be replaced later.
 */
package app.core.model.history;

/**
 * Watch progress of one item.
 */
public class PlaybackRecord {

    public PlaybackIdentity identity;
    public Progress progress;

    public PlaybackRecord(PlaybackIdentity identity, Progress progress) {
        this.identity = identity;
        this.progress = progress;
    }
}
