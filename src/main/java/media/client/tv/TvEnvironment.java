/*
 * DefaultTvNavigator bound to an Activity; it is the TV environment base that LinkEnvironment
 * extends.
 */
package media.client.tv;

import android.app.Activity;

import allaRa.android.tv.DefaultTvNavigator;

public class TvEnvironment extends DefaultTvNavigator {
	public TvEnvironment(Activity activity) {
		super(activity);
	}
}
