package allaRa.android.touchDevice.ui.activities.browse;

import io.reactivex.functions.Consumer;

/** Clear is offered while criteria are applied. */
public class FilterAppliedConsumer implements Consumer<Boolean> {
    private final BrowseActivity activity;

    public FilterAppliedConsumer(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean applied) {
        activity.filterFragment.binding.clearButton.setEnabled(applied);
    }
}
