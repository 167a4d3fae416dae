/*
 * Groups the TV-only services; its one final field holds the ChannelManager given to the
 * constructor.
 */
package allaRa.android.tv;

import allaRa.android.tv.channels.ChannelManager;

/** The services the app runs on a TV. */
public class TvServices {
    public final ChannelManager channelManager;

    public TvServices(ChannelManager channelManager) {
        this.channelManager = channelManager;
    }
}
