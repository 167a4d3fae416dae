/*
 * Navigator built from an activity alone, taking its device info from AndroidApp and using default
 * options.
 */
package allaRa.android.core;

import android.app.Activity;

import allaRa.android.common.ActivityNavigator;

public class ActivityPresenter extends ActivityNavigator {
	public ActivityPresenter(Activity activity) {
		super(activity);
	}
}
