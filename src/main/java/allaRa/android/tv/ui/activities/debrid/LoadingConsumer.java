package allaRa.android.tv.ui.activities.debrid;

import allaRa.android.core.ui.models.common.LoadingItem;

import io.reactivex.functions.Consumer;

/** A loading row at the end of the list while it loads. */
public class LoadingConsumer implements Consumer<Boolean> {
    private final DebridBrowserActivity activity;

    public LoadingConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean value) {
        for (int i = activity.adapter.size() - 1; i >= 0; i--) {
            if (activity.adapter.get(i) instanceof LoadingItem) {
                activity.adapter.removeItems(i, 1);
            }
        }
        if (value) {
            activity.adapter.add(new LoadingItem());
        }
    }
}
