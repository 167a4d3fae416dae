/*
 * Navigator that also meets AndroidUiController; it uses the app's device info and default
 * navigator options, and its own Options type has no fields.
 */
package allaRa.android.core;

import android.app.Activity;

import allaRa.android.common.ActivityNavigator;

/** Another name for {@link ActivityNavigator}. */
public class ActivityUiController extends ActivityNavigator implements AndroidUiController {
    public static class Options {
    }

    public ActivityUiController(Activity activity, Options options) {
        super(activity);
    }
}
