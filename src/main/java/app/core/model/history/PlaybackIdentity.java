/*
 * Wraps one item's RecordIds so a PlaybackRecord can name it.
 */
package app.core.model.history;

import app.core.model.ids.RecordIds;

/**
 * Which item a playback record belongs to.
 */
public class PlaybackIdentity {

    public RecordIds ids;

    public PlaybackIdentity(RecordIds ids) {
        this.ids = ids;
    }
}
