/*
 * Declares every screen a screen's logic can ask to open, so that logic never starts screens
 * itself. Each method names one destination and takes only what that screen needs, such as a
 * title, a start position, browse info or a subtitle request. The two openLinks overloads differ
 * only in the start position.
 */
package allaRa.core;

/** Opens the screens a screen's logic leads to. */
public interface Router {
    /**
     * Takes no arguments, like the profile manager, admin code and search screens.
     */
    void openHome();

    /** The profile manager: add, edit and delete profiles. */
    void openUserManager();

    /** The admin code entry; an accepted code opens the profile manager. */
    void openAdminCode();

    /** The link screen: the title's links from the link providers. */
    void openLinks(common.domain.model.media.MediaInfo media);
    /** The link screen whose plays start at startPosition (ms; null: from the start); for an Episode, its show's links for it. */
    void openLinks(common.domain.model.media.MediaInfo media, Long startPosition);
    /** A title's page (touch or TV). */
    void openDetails(common.domain.model.media.MediaInfo media);
    /** The search screen. */
    void openSearch();

    /** The grid of one catalog list, with its filters (touch or TV). */
    void openBrowse(allaRa.core.presentation.browse.BrowsePresenter.Info info);

    /** The subtitle screen for the request; its result comes back under the navigator's subtitle request code. */
    void openSubtitles(allaRa.core.presentation.subtitle.SubtitlePresenter.Request request);
}
