package allaRa.android.tv.ui.activities.browse;

import io.reactivex.functions.Consumer;

/** Without filters the Filter button goes and the drawer stays shut. */
public class FiltersObserver implements Consumer<Boolean> {
    private final BrowseActivity activity;

    public FiltersObserver(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean available) {
        BrowseActivity.setFilterVisible(activity, available);
    }
}
