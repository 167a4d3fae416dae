package allaRa.android.tv.ui.activities.browse;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.List;

import app.android.core.ui.cards.CardOptions;
import app.android.core.ui.cards.CardStyle;
import io.reactivex.functions.Consumer;
import media.android.common.cards.model.CardListener;
import media.android.tv.ui.presenters.CardPresenter;
import shared.core.models.media.MediaItem;

/** The list's titles fill the grid of cards. */
public class ResultsObserver implements Consumer<List<MediaItem>> {
    private final BrowseActivity activity;

    public ResultsObserver(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<MediaItem> items) {
        if (activity.browseFrame == null) {
            CardOptions options = new CardOptions(true, CardStyle.Type.POSTER, CardOptions.calculateHeight(true, CardStyle.Type.POSTER), 8, true);
            activity.browseFrame = new ArrayObjectAdapter(new CardPresenter(options, new CardListener<Object>() {
            }));
            activity.gridFragment.setAdapter(activity.browseFrame);
        }
        activity.browseFrame.setItems(items, null);
    }
}
