/*
 * An OptionsAdapter with nothing changed: it shows the names of the options in the given holder.
 */
package allaRa.android.touchDevice.ui.activities.details;

import allaRa.android.core.ui.list.ListState;
import allaRa.android.core.ui.list.StateHolder;
import allaRa.shared.presentation.details.OptionItem;

public class SortOptionsAdapter extends OptionsAdapter {
    public SortOptionsAdapter(StateHolder<ListState<OptionItem>> holder) {
        super(holder);
    }
}
