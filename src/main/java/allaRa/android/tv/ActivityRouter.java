/*
 * Adds no behaviour: constructing it is the same as constructing DefaultTvNavigator with the
 * activity.
 */
package allaRa.android.tv;

import android.app.Activity;

/** The TV navigator under the name the TV profile screens use. */
public class ActivityRouter extends DefaultTvNavigator {

    public ActivityRouter(Activity activity) {
        super(activity);
    }
}
