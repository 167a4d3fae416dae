package allaRa.core;

/** Opens the screens a screen's logic leads to. */
public interface Router {
    void openHome();

    /** The profile manager: add, edit and delete profiles. */
    void openUserManager();

    /** The admin code entry; an accepted code opens the profile manager. */
    void openAdminCode();

    /** A title's page (touch or TV). */
    void openDetails(common.domain.model.media.MediaInfo media);
    /** The search screen. */
    void openSearch();
}
