package allaRa.android.core;

import android.app.Activity;

/** Another name for {@link allaRa.android.common.ActivityNavigator}. */
public class TouchActivityPresenter extends ActivityPresenter {
    public static class Options {
        public int requestCode = 1001;
    }

    public TouchActivityPresenter(Activity activity, Options options) {
        super(activity);
    }
}
