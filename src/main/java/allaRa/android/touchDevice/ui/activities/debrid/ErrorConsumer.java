package allaRa.android.touchDevice.ui.activities.debrid;

import io.reactivex.functions.Consumer;

/** The service's errors. */
public class ErrorConsumer implements Consumer<String> {
    private final DebridBrowserActivity activity;

    public ErrorConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String value) {
        activity.showMessage(false, value);
    }
}
