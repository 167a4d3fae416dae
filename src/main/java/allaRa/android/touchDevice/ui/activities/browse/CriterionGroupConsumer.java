package allaRa.android.touchDevice.ui.activities.browse;

import java.util.List;

import allaRa.core.model.criteria.CriterionGroup;
import io.reactivex.functions.Consumer;
import media.android.common.ui.index.IndexConfig;
import shared.android.common.views.callbacks.ItemCallback;
import shared.core.models.media.MediaItem;

/** The list as now narrowed is the screen's item; whether it is a home section is looked up; its titles fill the grid (a tap opens a title's page). */
public class CriterionGroupConsumer implements Consumer<CriterionGroup> {
    private final BrowseActivity activity;

    public CriterionGroupConsumer(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(CriterionGroup group) {
        activity.mediaItem = group;
        activity.playlistPresenter.check(group);
        List<MediaItem> items = group.items;
        if (activity.gridFragment.adapter == null) {
            activity.gridFragment.bind(IndexConfig.createProvider(false, IndexConfig.from(activity.core.library.sources), activity.core.library.sources),
                    IndexConfig.from(activity.core.library.sources), new ItemCallback<MediaItem>() {
                        @Override
                        public void onItemClick(MediaItem item) {
                            activity.navigator.openDetails(item.media);
                        }
                    });
        }
        activity.gridFragment.adapter.items.clear();
        activity.gridFragment.adapter.items.addAll(items);
        activity.gridFragment.adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            activity.gridFragment.showInfoView();
        } else {
            activity.gridFragment.showMediaGrid();
        }
    }
}
