package allaRa.android.common;

import android.app.Activity;

import allaRa.android.core.DeviceInfo;

/** Gives each activity its navigator. */
public class NavigatorFactory {
    private final DeviceInfo deviceInfo;

    public NavigatorFactory(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public AndroidNavigator create(Activity activity) {
        return new ActivityNavigator(activity, deviceInfo);
    }
}
