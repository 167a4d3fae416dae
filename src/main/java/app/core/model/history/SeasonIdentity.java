/*
 * Wraps one show's RecordIds so a SeasonHistory can name it.
 */
package app.core.model.history;

import app.core.model.ids.RecordIds;

/**
 * Which show a season history belongs to.
 */
public class SeasonIdentity {

    public RecordIds ids;

    public SeasonIdentity(RecordIds ids) {
        this.ids = ids;
    }
}
