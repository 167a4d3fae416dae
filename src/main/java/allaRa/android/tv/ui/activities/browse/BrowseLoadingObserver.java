package allaRa.android.tv.ui.activities.browse;

import io.reactivex.functions.Consumer;

/** The title dims while the list loads. */
public class BrowseLoadingObserver implements Consumer<Boolean> {
    private final BrowseActivity activity;

    public BrowseLoadingObserver(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean loading) {
        activity.binding.titleText.setAlpha(loading ? 0.5f : 1f);
    }
}
