/*
 * A mutable holder of a season with its watched flag, its watched total and its count of watched
 * episodes.
 */
package media.shared.presentation.progress;

import media.shared.model.media.Season;

/** How much of a season the user has watched. */
public class ShowProgress {
    public Season season;
    public boolean watched;
    public int watchedTotal;
    public int watchedEpisodes;
}
