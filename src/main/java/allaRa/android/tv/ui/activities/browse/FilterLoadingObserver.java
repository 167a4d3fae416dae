package allaRa.android.tv.ui.activities.browse;

import io.reactivex.functions.Consumer;

/** Apply waits for the criteria to load. */
public class FilterLoadingObserver implements Consumer<Boolean> {
    private final BrowseActivity activity;

    public FilterLoadingObserver(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean loading) {
        activity.filterFragment.binding.applyButton.setEnabled(!loading);
    }
}
