/*
 * Holds the activity that a screen controller works against and adds no behaviour of its own.
 */
package allaRa.android.core.screen;

import android.app.Activity;

/** A screen's controller, bound to its activity. */
public class ScreenController {
    public final Activity activity;

    public ScreenController(Activity activity) {
        this.activity = activity;
    }
}
