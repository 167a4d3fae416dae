/*
 * Builds the activity navigator from an activity; the Options argument is accepted but never read.
 */
package shared.android.common;

import android.app.Activity;

import allaRa.android.common.ActivityNavigator;

/** The activity navigator as the touch watching screen creates it. */
public class DefaultPresenter extends ActivityNavigator implements Presenter {
    public static class Options {
    }

    public DefaultPresenter(Activity activity, Options options) {
        super(activity);
    }
}
