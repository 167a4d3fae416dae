package allaRa.android.touchDevice.ui.activities.debrid;

import com.syncler.R;

import io.reactivex.functions.Consumer;

/** Tells how many downloads were deleted. */
public class DeleteResultConsumer implements Consumer<Integer> {
    private final DebridBrowserActivity activity;

    public DeleteResultConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer value) {
        activity.showMessage(false, activity.getString(R.string.debridBrowser_deleted, String.valueOf(value)));
    }
}
