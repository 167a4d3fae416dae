package allaRa.android.core;

import android.app.Activity;

import allaRa.android.common.ActivityNavigator;
import allaRa.shared.UiContext;

/** Another name for {@link ActivityNavigator}. */
public class ActivityPresenter extends ActivityNavigator implements UiContext {
    public ActivityPresenter(Activity activity) {
        super(activity);
    }
}
