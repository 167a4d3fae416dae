/*
 * Lists option items from a state holder as text rows showing each option's name; taps keep
 * TextAdapter's default.
 */
package allaRa.android.touchDevice.ui.activities.details;

import allaRa.android.core.ui.list.ListState;
import allaRa.android.core.ui.list.StateHolder;
import allaRa.shared.presentation.details.OptionItem;

public class OptionsAdapter extends TextAdapter {
    final StateHolder<ListState<OptionItem>> holder;

    public OptionsAdapter(StateHolder<ListState<OptionItem>> holder) {
        this.holder = holder;
    }

    @Override
    public int getItemCount() {
        // The holder must already hold a state, since it is read with no null check; OptionsHolder
        // sets one in its constructor.
        return holder.get().items.size();
    }

    @Override
    String text(int position) {
        return holder.get().items.get(position).name;
    }
}
