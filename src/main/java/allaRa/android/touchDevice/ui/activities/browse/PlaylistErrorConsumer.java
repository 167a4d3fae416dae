package allaRa.android.touchDevice.ui.activities.browse;

import io.reactivex.functions.Consumer;

/** Shows what went wrong with the home sections. */
public class PlaylistErrorConsumer implements Consumer<String> {
    private final BrowseActivity activity;

    public PlaylistErrorConsumer(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String message) {
        activity.messageBar.setText(message).show();
    }
}
