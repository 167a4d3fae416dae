/*
 * Builds the TV navigator from the touch helper's Config, reusing its subtitle request code, and
 * tags it as both DeviceHelper and TvDeviceBase.
 */
package app.client.tv;

import android.app.Activity;

import allaRa.android.tv.DefaultTvNavigator;
import app.client.common.DeviceHelper;
import app.client.common.TouchDeviceHelper;

/** The TV navigator under the name the player uses. */
public class TvDeviceHelper extends DefaultTvNavigator implements DeviceHelper, TvDeviceBase {
    public TvDeviceHelper(Activity activity, TouchDeviceHelper.Config config) {
        super(activity, config.toOptions());
    }
}
