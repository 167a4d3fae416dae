/*
 * Fills the avatar row from a list of image URLs, wrapping each as an unselected item, and then
 * marks the profile's current avatar. UserConsumer also calls markCurrent, so the mark lands
 * whichever of the profile and the avatar list arrives second.
 */
package allaRa.android.tv.ui.activities.user.manager;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.ui.list.SelectableItem;
import allaRa.android.tv.ui.adapters.ItemsDiffCallback;
import io.reactivex.functions.Consumer;

/** The row shows the avatars to choose from. */
public class AvatarsConsumer implements Consumer<List<String>> {
    private final ManageUserActivity activity;

    public AvatarsConsumer(ManageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<String> urls) {
        List<SelectableItem<String>> avatars = new ArrayList<>();
        for (String url : urls) {
            avatars.add(new SelectableItem<>(url));
        }
        // The earlier choice is dropped because it belongs to the old list; the new items are
        // fresh objects.
        activity.selectedAvatar = null;
        activity.adapter.setItems(avatars, new ItemsDiffCallback());
        markCurrent(activity);
    }

    /** Marks the profile's avatar, once both the profile and the avatars are there. */
    @SuppressWarnings("unchecked")
    static void markCurrent(ManageUserActivity activity) {
        // With no profile yet there is nothing to match. UserConsumer calls this again when the
        // profile arrives.
        if (activity.user == null) {
            return;
        }
        for (Object each : activity.adapter.getItems()) {
            SelectableItem<String> avatar = (SelectableItem<String>) each;
            // Every avatar whose URL equals the profile's URL is selected. A null picture URL
            // matches none.
            if (avatar.item.equals(activity.user.profilePictureUrl)) {
                activity.select(avatar);
            }
        }
    }
}
