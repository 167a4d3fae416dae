/*
 * Groups a show's identity with its episode entries and a separately held latest entry.
 */
package app.core.model.history;

import java.util.ArrayList;
import java.util.List;

/**
 * Watch progress of a show's episodes, with the latest one watched.
 */
public class SeasonHistory {

    public SeasonIdentity identity;
    /** Never null; a null list given to the constructor starts an empty one. */
    public List<SeasonEntry> entries;
    /**
     * Starts null, because the constructor leaves it unset.
     */
    public SeasonEntry latest;

    public SeasonHistory(SeasonIdentity identity, List<SeasonEntry> entries) {
        this.identity = identity;
        // Copies the list, so the caller's later changes don't reach it.
        this.entries = entries != null ? new ArrayList<>(entries) : new ArrayList<SeasonEntry>();
    }
}
