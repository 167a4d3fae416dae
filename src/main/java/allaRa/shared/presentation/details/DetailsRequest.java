/*
 * Carries one page's state: the title, the resume point taken from history, the chosen player and,
 * for an episode play, that episode. The view model fills the public fields; this class formats
 * the progress and meta lines and opens the link screen through a Router.
 */
package allaRa.shared.presentation.details;

import allaRa.core.Router;
import common.domain.model.media.MediaDetails;
import media.shared.model.media.Episode;
import misc.ui.helpers.UiHelpers;

public class DetailsRequest {
    public final MediaDetails details;
    public Integer season;
    public Integer episode;
    /**
     * Null means no progress is known, and progressText then returns null.
     */
    public Long watched;
    public Long duration;
    public Long lastWatched;
    public String playerId;
    /** The episode a play of the page is for, null for the title. */
    public Episode played;

    public DetailsRequest(MediaDetails details) {
        this.details = details;
    }

    /** Opens the link screen for the episode played, from its stored position, else for the title. */
    public void openLinks(Router router) {
        if (played != null) {
            router.openLinks(played, watched);
        } else {
            router.openLinks(details);
        }
    }

    public boolean hasProgress() {
        return watched != null;
    }

    public String progressText() {
        if (!hasProgress()) {
            return null;
        }
        // Both values are cut to whole minutes and a missing duration shows as 0; for example,
        // watched 1800000 gives formatRuntime(30).
        String at = UiHelpers.formatRuntime((int) (watched / 60000)) + " / "
                + UiHelpers.formatRuntime((int) ((duration != null ? duration : 0) / 60000));
        return season != null ? "S" + season + "E" + episode + " \u00b7 " + at : at;
    }

    public String metaText() {
        // Without a release date the line starts with the separator, so runtime alone gives " · "
        // followed by the runtime.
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
