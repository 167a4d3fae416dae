package allaRa.android.touchDevice.ui.activities.debrid;

import io.reactivex.functions.Consumer;

/** A progress dialog while the list loads. */
public class LoadingConsumer implements Consumer<Boolean> {
    private final DebridBrowserActivity activity;

    public LoadingConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean value) {
        if (value) {
            activity.progressDialog.show();
        } else {
            activity.progressDialog.dismiss();
        }
    }
}
