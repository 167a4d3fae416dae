/*
 * Supplies the cell text, poster address and tap action for MediaItem cells, all read from the
 * item's media.
 */
package app.android.touch.ui.fragments.recommendation;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import allaRa.android.core.AndroidApp;
import app.android.core.view.list.ItemSource;
import shared.core.models.media.MediaItem;

/** A home row's cell shows the title's name and poster; a tap opens the title. */
public class RowItemSource implements ItemSource<MediaItem> {

    private final RecommendationTabFragment fragment;

    public RowItemSource(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    /** A tap opens the title's page. */
    @Override
    public void onClick(MediaItem item) {
        // requireActivity throws when the fragment has no activity. A fresh navigator is created
        // for that activity on each tap.
        AndroidApp.instance.navigators.create(fragment.requireActivity()).openDetails(item.media);
    }

    @Override
    public String getTitle(MediaItem item) {
        // Both getters read media fields directly, so item.media must be set.
        return item.media.name;
    }

    @Override
    public String getImageUrl(MediaItem item) {
        return item.media.posterUrl;
    }
}
