package allaRa.android.touchDevice.ui.activities.browse;

import io.reactivex.functions.Consumer;

/** Whether the list is a home section sets the playlist menu item. */
public class PlaylistStateConsumer implements Consumer<Boolean> {
    private final BrowseActivity activity;

    public PlaylistStateConsumer(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean inPlaylist) {
        activity.inPlaylist = inPlaylist;
        activity.invalidateOptionsMenu();
    }
}
