/*
 * Forwards the selectable item of a clicked avatar card to the activity's select method.
 * AvatarPresenter calls it from each card's click handler.
 */
package allaRa.android.tv.ui.activities.user.manager;

import allaRa.android.core.ui.list.ItemListener;
import allaRa.android.core.ui.list.SelectableItem;

/** Clicking an avatar chooses it for the profile. */
public class AvatarClickListener implements ItemListener<SelectableItem<String>> {
    private final ManageUserActivity activity;

    public AvatarClickListener(ManageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SelectableItem<String> avatar) {
        activity.select(avatar);
    }
}
