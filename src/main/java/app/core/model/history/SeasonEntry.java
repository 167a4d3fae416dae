/*
 * Ties one episode's SeasonKey to its Progress, as one element of SeasonHistory.entries.
 */
package app.core.model.history;

/**
 * Watch progress of one episode.
 */
public class SeasonEntry {

    public SeasonKey key;
    public Progress progress;

    public SeasonEntry(SeasonKey key, Progress progress) {
        this.key = key;
        this.progress = progress;
    }
}
