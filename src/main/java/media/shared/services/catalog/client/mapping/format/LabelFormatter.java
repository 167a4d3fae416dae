/*
 * Labels a movie or an episode by its parent's title; a null parent throws NullPointerException.
 */
package media.shared.services.catalog.client.mapping.format;

import media.shared.model.media.Episode;
import media.shared.model.media.Movie;

/** Labels of items shown under their parent: the parent's title. */
public class LabelFormatter {
    public static String movieLabel(Movie movie) {
        return movie.getParent().title;
    }

    public static String episodeLabel(Episode episode) {
        return episode.getParent().title;
    }
}
