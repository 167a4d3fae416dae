package allaRa.core;

/** The navigation port a screen's logic uses. */
public interface Navigator extends Router {
    /** The screen can't go on (e.g. its service refused the account): tell the user, then close. */
    default void onBlocked() {
    }
}
