package allaRa.shared.presentation.details;

import common.domain.model.media.MediaDetails;
import misc.ui.helpers.UiHelpers;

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

    public boolean hasProgress() {
        return watched != null;
    }

    public String progressText() {
        if (!hasProgress()) {
            return null;
        }
        String at = UiHelpers.formatRuntime((int) (watched / 60000)) + " / "
                + UiHelpers.formatRuntime((int) ((duration != null ? duration : 0) / 60000));
        return season != null ? "S" + season + "E" + episode + " \u00b7 " + at : at;
    }

    public String metaText() {
        StringBuilder text = new StringBuilder(details.releaseDate != null ? UiHelpers.formatDate(details.releaseDate) : "");
        if (details.runtime != null) {
            text.append(" \u00b7 ").append(UiHelpers.formatRuntime(details.runtime));
        }
        if (details.rating != null) {
            text.append(" \u00b7 \u2605 ").append(details.rating.ratingAverage);
        }
        return text.toString();
    }
}
