/*
 * An Android platform backed by an activity; each share call makes a new ContextPlatform from that
 * activity and passes the call on.
 */
package app.android.core;

import android.app.Activity;

/** The platform as seen from an activity. */
public class ActivityPlatform implements AndroidPlatform {
    public final Activity activity;

    public ActivityPlatform(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(String title, String text) {
        new app.android.platform.ContextPlatform(activity).share(title, text);
    }
}
