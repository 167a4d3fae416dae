/*
 * Only passes the activity on to ActivityNavigator and adds no behaviour of its own.
 */
package shared.android.common.navigation;

import android.app.Activity;

import allaRa.android.common.ActivityNavigator;

/** The activity navigator under another name. */
public class Navigator extends ActivityNavigator {
    public Navigator(Activity activity) {
        super(activity);
    }
}
