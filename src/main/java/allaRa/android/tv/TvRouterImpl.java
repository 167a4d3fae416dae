/*
 * Adds no behaviour: constructing it is the same as constructing DefaultTvNavigator with the
 * activity.
 */
package allaRa.android.tv;

import android.app.Activity;

/** The TV navigator under the name the TV browse screen uses. */
public class TvRouterImpl extends DefaultTvNavigator {

    public TvRouterImpl(Activity activity) {
        super(activity);
    }
}
