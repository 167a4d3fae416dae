package allaRa.android.touchDevice.ui.activities.browse;

import com.syncler.R;

import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Tells that the list is now a home section. */
public class PlaylistAddedConsumer implements Consumer<HomeSection> {
    private final BrowseActivity activity;

    public PlaylistAddedConsumer(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(HomeSection section) {
        activity.messageBar.setText(R.string.browse_saved).show();
    }
}
