package allaRa.android.touchDevice.ui.activities.debrid;

/** The screen that the item actions act on. */
public class ItemActionListener {
    public final DebridBrowserActivity activity;

    public ItemActionListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }
}
