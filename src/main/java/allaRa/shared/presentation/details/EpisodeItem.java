package allaRa.shared.presentation.details;

import allaRa.android.core.repositories.model.history.HistoryEntry;
import media.shared.model.media.Episode;
import media.shared.presentation.progress.EpisodeProgress;

/** An episode on a title's page with the user's progress in it. */
public class EpisodeItem extends EpisodeProgress {
    public Long position;
    public Long duration;

    public EpisodeItem(Episode episode) {
        this.episode = episode;
    }

    void apply(HistoryEntry entry) {
        position = entry.getWatchedDuration();
        duration = entry.getTotalDuration();
        watched = position != null && duration != null && duration > 0 && position * 10 >= duration * 9;
    }
}
