/*
 * Builds the touch ActivityNavigator from a small Config, whose request code becomes the options'
 * subtitle request code.
 */
package app.client.common;

import android.app.Activity;

import allaRa.android.common.ActivityNavigator;

/** The touch navigator under the name the player uses. */
public class TouchDeviceHelper extends ActivityNavigator implements DeviceHelper {
    /**
     * TvDeviceHelper takes the same Config, so one value sets up either navigator.
     */
    public static class Config {
        public int requestCode;

        public ActivityNavigator.Options toOptions() {
            ActivityNavigator.Options options = new ActivityNavigator.Options();
            options.subtitleRequestCode = requestCode;
            return options;
        }
    }

    public TouchDeviceHelper(Activity activity, Config config) {
        super(activity, config.toOptions());
    }
}
