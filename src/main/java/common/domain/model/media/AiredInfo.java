/*
 * Holds the season number, episode number and air time as nullable fields, which stay null until
 * they are set.
 */
package common.domain.model.media;

import org.joda.time.DateTime;

/**
 * The latest aired episode of a show.
 */
public class AiredInfo {

    public Season season;
    public Integer episodeNumber;
    public DateTime airedOn;

    public static class Season {
        public Integer number;
    }
}
