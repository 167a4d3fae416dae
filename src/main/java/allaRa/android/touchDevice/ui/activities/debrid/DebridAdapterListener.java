package allaRa.android.touchDevice.ui.activities.debrid;

/** A long click starts selecting; while items are selected, a click adds or removes one. */
public class DebridAdapterListener {
    private final DebridBrowserActivity activity;

    public DebridAdapterListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        if (activity.adapter.hasSelection()) {
            activity.adapter.toggle(position);
        }
    }

    public void onItemLongClick(int position) {
        activity.adapter.toggle(position);
    }
}
