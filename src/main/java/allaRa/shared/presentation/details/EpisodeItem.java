package allaRa.shared.presentation.details;

import media.shared.model.media.Episode;
import media.shared.presentation.progress.EpisodeProgress;

public class EpisodeItem extends EpisodeProgress {
    public Long position;
    public Long duration;

    public EpisodeItem(Episode episode) {
        this.episode = episode;
    }

    void at(Long position, Long duration) {
        this.position = position;
        this.duration = duration;
        watched = position != null && duration != null && duration > 0 && position * 10 >= duration * 9;
    }
}
