/*
 * Wraps an episode with the position and duration it was watched to, marking it watched at 90
 * percent or more; toString builds the list label from these.
 */
package allaRa.shared.presentation.details;

import media.shared.model.media.Episode;
import media.shared.presentation.progress.EpisodeProgress;
import misc.ui.helpers.UiHelpers;

public class EpisodeItem extends EpisodeProgress {
    public Long position;
    public Long duration;

    public EpisodeItem(Episode episode) {
        this.episode = episode;
    }

    void at(Long position, Long duration) {
        this.position = position;
        this.duration = duration;
        // Example: position 5400000 of 6000000 gives 54000000 >= 54000000, so watched; a zero or
        // missing duration never counts.
        watched = position != null && duration != null && duration > 0 && position * 10 >= duration * 9;
    }

    /** "number. title", a tick when watched, else the time reached. */
    @Override
    public String toString() {
        return episode.number + ". " + episode.title + (watched ? " \u2713"
                : position != null ? " \u00b7 " + UiHelpers.formatRuntime((int) (position / 60000)) : "");
    }
}
