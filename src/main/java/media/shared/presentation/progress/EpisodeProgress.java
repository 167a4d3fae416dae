/*
 * A mutable holder; UiHelpers.progressText labels it by the title of the episode's parent.
 */
package media.shared.presentation.progress;

import media.shared.model.media.Episode;

/** Whether the user has watched an episode. */
public class EpisodeProgress {
    public Episode episode;
    public boolean watched;
}
