/*
 * A mutable holder of a movie and its history. watchedAt and plays are boxed so that null can mean
 * unknown, and history itself is null until set.
 */
package media.shared.presentation.progress;

import media.shared.model.media.Movie;

/** A movie and the user's history with it. */
public class MovieProgress {
    public Movie movie;
    public History history;

    public static class History {
        /** When last watched, in ms since the epoch; null when unknown. */
        public Long watchedAt;
        public Integer plays;
    }
}
