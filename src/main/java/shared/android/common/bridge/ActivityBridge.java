/*
 * Holds one activity in a public final field, set once by the constructor.
 */
package shared.android.common.bridge;

import android.app.Activity;

/** The activity the store's billing would show its purchase screens over. */
public class ActivityBridge {
    public final Activity activity;

    public ActivityBridge(Activity activity) {
        this.activity = activity;
    }
}
