package allaRa.android.tv;

import allaRa.android.tv.deeplinks.ChannelUris;
import allaRa.core.Router;

/** The router of the TV screens. */
public interface TvRouter extends Router {
    /** Continue watching, from a Watch Next tile. */
    void openWatchNext();

    /** A title's details, from a program tile. */
    void openMedia(ChannelUris.MediaAction action);

    /** A catalog list, from a channel's tile. */
    void openMediaCollection(ChannelUris.MediaCollectionAction action);
}
