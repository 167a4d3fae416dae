package allaRa.android.touchDevice.ui.activities.details;

import allaRa.android.core.ui.list.ListState;
import allaRa.android.core.ui.list.StateHolder;
import allaRa.shared.presentation.details.OptionItem;

/** The sorts the sheet offers. */
public class OptionsHolder extends StateHolder<ListState<OptionItem>> {
    public OptionsHolder(DetailsActivity activity) {
        state = new ListState<>(activity.detailsPresenter.sortOptions);
    }
}
