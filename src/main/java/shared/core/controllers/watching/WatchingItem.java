/*
 * Pairs a catalog title with how far the user got: a watched position, a total length, a
 * lastWatched value and, for a show, a season and episode number. played() builds what a resume
 * points at, percent() turns the position into a 0 to 100 figure, and isFinished() tells whether
 * the position reached a known end.
 */
package shared.core.controllers.watching;

import common.domain.model.media.MediaInfo;
import media.shared.model.media.Episode;
import shared.core.models.media.MediaItem;

/** A started title with where the user stopped (milliseconds). */
public class WatchingItem extends MediaItem {
    public final long watched;
    public final long total;
    public final long lastWatched;
    public final Integer season;
    public final Integer episode;

    public WatchingItem(MediaInfo media, long watched, long total, long lastWatched, Integer season, Integer episode) {
        super(media);
        this.watched = watched;
        this.total = total;
        this.lastWatched = lastWatched;
        this.season = season;
        this.episode = episode;
    }

    /** What a resume opens the link screen for: the episode watched, else the title. */
    public MediaInfo played() {
        // Both numbers are needed to name an episode, so with either one null the title itself is
        // returned.
        if (season == null || episode == null) {
            return media;
        }
        // Each call builds a new Episode in the title's catalog with the title's id, linked back
        // to the title through parent.
        Episode played = new Episode(media.catalog, media.id, null);
        played.parent = media;
        played.season = season;
        played.number = episode;
        return played;
    }

    public int percent() {
        // A total of zero or less gives 0 instead of dividing by zero, and the result is capped at
        // 100. For example, 30000 of 120000 gives 25, and 90000 of 60000 gives 150, which is
        // reported as 100.
        return total <= 0 ? 0 : (int) Math.min(100, watched * 100 / total);
    }

    public boolean isFinished() {
        // An unknown total (zero or less) never counts as finished, however large watched is.
        return total > 0 && watched >= total;
    }
}
