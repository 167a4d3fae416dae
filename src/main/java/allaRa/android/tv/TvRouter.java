package allaRa.android.tv;

import allaRa.core.Router;

/** The router of the TV screens. */
public interface TvRouter extends Router {
    /** The titles the user has started, to continue watching. */
    void openWatchNext();
}
