/*
 * Keeps a public, fixed reference to one activity, set by the constructor.
 */
package allaRa.android.core.lifecycle;

import android.app.Activity;

/** Holds the activity a fragment shows its messages in. */
public class ActivityHelper {
    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
