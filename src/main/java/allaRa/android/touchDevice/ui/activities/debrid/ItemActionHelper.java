package allaRa.android.touchDevice.ui.activities.debrid;

/** Holds the listener of the item actions. */
public class ItemActionHelper {
    public final ItemActionListener listener;

    public ItemActionHelper(ItemActionListener listener) {
        this.listener = listener;
    }
}
