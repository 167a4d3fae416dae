package app.android.touch.ui.fragments.recommendation;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import app.android.core.view.list.ItemSource;
import shared.core.models.media.MediaItem;

/** A home row's cell shows the title's name and poster. */
public class RowItemSource implements ItemSource<MediaItem> {

    public RowItemSource(RecommendationTabFragment fragment) {
    }

    @Override
    public String getTitle(MediaItem item) {
        return item.media.name;
    }

    @Override
    public String getImageUrl(MediaItem item) {
        return item.media.posterUrl;
    }
}
