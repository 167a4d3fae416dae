package allaRa.android.touchDevice.ui.activities.details;

import java.util.List;

import io.reactivex.functions.Consumer;

/** Shows the title's genres as tags. */
public class TagsObserver implements Consumer<List<String>> {
    private final DetailsActivity activity;

    public TagsObserver(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<String> tags) {
        activity.tagAdapter.setItems(tags);
    }
}
