/*
 * Starts with a list state built from the view model's sort options, so option adapters can read
 * it right away.
 */
package allaRa.android.touchDevice.ui.activities.details;

import allaRa.android.core.ui.list.ListState;
import allaRa.android.core.ui.list.StateHolder;
import allaRa.shared.presentation.details.OptionItem;

public class OptionsHolder extends StateHolder<ListState<OptionItem>> {
    public OptionsHolder(DetailsActivity activity) {
        state = new ListState<>(activity.viewModel.sortOptions);
    }
}
