package allaRa.android.touchDevice.ui.activities.browse;

import com.syncler.R;

import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Tells that the list is no longer a home section. */
public class PlaylistRemovedConsumer implements Consumer<HomeSection> {
    private final BrowseActivity activity;

    public PlaylistRemovedConsumer(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(HomeSection section) {
        activity.messageBar.setText(R.string.browse_removed).show();
    }
}
