/*
 * Answers device-kind questions from the current resource configuration, read again on each call
 * so the answers follow configuration changes.
 */
package allaRa.android.core;

import android.content.Context;
import android.content.res.Configuration;

/** What kind of device the app runs on. */
public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public boolean isTv() {
        int uiMode = context.getResources().getConfiguration().uiMode;
        // Masks out the type bits of uiMode, so night-mode bits don't affect the test.
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** Not a phone: a TV, or a screen at least 600dp wide on its short side. */
    public boolean isTablet() {
        return isTv() || context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
