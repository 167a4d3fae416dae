/*
 * Receives each loaded list of watched titles, builds the activity's grid on the first call and
 * refills its adapter on every call. The column count, the cell titles and the tap and long-press
 * handlers are fixed the first time; later lists only replace the adapter's items.
 */
package shared.android.touch.ui.activities.watching;

import java.util.List;

import allaRa.android.touchDevice.ui.activities.watching.WatchingActivity;
import io.reactivex.functions.Consumer;
import media.android.common.cards.layout.CardLayout;
import shared.android.common.views.callbacks.ItemCallback;
import shared.android.common.views.sources.MediaDataSource;
import shared.core.controllers.watching.WatchingItem;
import shared.core.models.media.MediaItem;

/**
 * Shows the loaded titles in the grid, each titled with how far it was watched. A tap plays
 * (resumes) a title, a long press takes its download.
 */
public class WatchingPagesConsumer implements Consumer<List<WatchingItem>> {
    private final WatchingActivity activity;

    public WatchingPagesConsumer(WatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<WatchingItem> items) {
        // setupGrid runs only while the fragment has no adapter, and the lines after this block
        // require it to have set one.
        if (activity.indexGridFragment.gridAdapter == null) {
            CardLayout layout = CardLayout.from(activity.app.settings.cardSize);
            activity.indexGridFragment.setupGrid(CardLayout.columnCount(false, layout, activity.app.settings.cardSize),
                    new MediaDataSource() {
                        @Override
                        public String getTitle(MediaItem item) {
                            // The cast holds because this grid is filled only with the
                            // WatchingItems passed in below; the title is the name, a middle dot
                            // and the progress string formatted with the item's percent().
                            return item.media.name + " · " + activity.getString(com.syncler.R.string.watching_progress, ((WatchingItem) item).percent());
                        }
                    }, new ItemCallback<MediaItem>() {
                        @Override
                        public void onItemClick(MediaItem item) {
                            activity.onItemPlay(item);
                        }

                        @Override
                        public void onItemAction(MediaItem item) {
                            activity.onItemDownload(item);
                        }
                    });
        }
        // Clearing, adding all and then notifying replaces the whole list at once, and the grid is
        // shown again even when the list is empty.
        activity.indexGridFragment.gridAdapter.items.clear();
        activity.indexGridFragment.gridAdapter.items.addAll(items);
        activity.indexGridFragment.gridAdapter.notifyDataSetChanged();
        activity.indexGridFragment.showMediaGrid();
    }
}
