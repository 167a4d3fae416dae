/*
 * Hands each activity a navigator that matches the device kind, using one shared DeviceInfo.
 */
package allaRa.android.common;

import android.app.Activity;

import allaRa.android.core.DeviceInfo;
import allaRa.android.tv.DefaultTvNavigator;

/** Gives each activity its navigator. */
public class NavigatorFactory {
    private final DeviceInfo deviceInfo;

    public NavigatorFactory(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /** A DefaultTvNavigator on a TV. */
    public AndroidNavigator create(Activity activity) {
        // isTv is checked on each call; touch devices get an ActivityNavigator that reuses this
        // DeviceInfo and default options.
        return deviceInfo.isTv() ? new DefaultTvNavigator(activity) : new ActivityNavigator(activity, deviceInfo);
    }
}
