package app.android.core;

import android.app.Activity;

/** The platform as seen from an activity. */
public class ActivityPlatform implements AndroidPlatform {
    public final Activity activity;

    public ActivityPlatform(Activity activity) {
        this.activity = activity;
    }
}
