package allaRa.android.touchDevice.ui.activities.debrid;

import com.syncler.R;

import io.reactivex.functions.Consumer;

/** Tells how many downloads the service has. */
public class SyncResultConsumer implements Consumer<Integer> {
    private final DebridBrowserActivity activity;

    public SyncResultConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer value) {
        activity.showMessage(false, activity.getString(R.string.debridBrowser_synced, String.valueOf(value)));
    }
}
