/*
 * Locates one episode by its show's RecordIds plus season and episode numbers.
 */
package app.core.model.history;

import app.core.model.ids.RecordIds;

/**
 * One episode of a show, by season and episode number. The episode may be null.
 */
public class SeasonKey {

    public RecordIds ids;
    /**
     * A boxed Integer, so an unknown season can be null.
     */
    public Integer season;
    public Integer episode;

    public SeasonKey(RecordIds ids, Integer season, Integer episode) {
        this.ids = ids;
        this.season = season;
        this.episode = episode;
    }
}
