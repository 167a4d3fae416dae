package allaRa.shared.presentation.details;

import allaRa.android.core.repositories.model.history.HistoryEntry;
import common.domain.model.media.MediaDetails;
import misc.ui.helpers.UiHelpers;

/** A title's page: its details and the user's latest progress, which the primary action resumes. */
public class DetailsRequest {
    public final MediaDetails details;
    public Integer season;
    public Integer episode;
    public Long watched;
    public Long duration;
    public Long lastWatched;
    public String playerId;

    public DetailsRequest(MediaDetails details) {
        this.details = details;
    }

    void apply(HistoryEntry entry) {
        season = entry.getSeasonNumber();
        episode = entry.getEpisodeNumber();
        watched = entry.getWatchedDuration();
        duration = entry.getTotalDuration();
        lastWatched = entry.getLastWatched();
    }

    public boolean hasProgress() {
        return watched != null;
    }

    /** e.g. "S1E2 · 20m / 52m", or null without progress. */
    public String progressText() {
        if (!hasProgress()) {
            return null;
        }
        String at = UiHelpers.formatRuntime((int) (watched / 60000)) + " / "
                + UiHelpers.formatRuntime((int) ((duration != null ? duration : 0) / 60000));
        return season != null ? "S" + season + "E" + episode + " \u00b7 " + at : at;
    }
}
