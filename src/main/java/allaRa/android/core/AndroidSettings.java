/*
 * Settings stored under the given shared-preferences name, plus one device check answered by
 * ContextPlatform.
 */
package allaRa.android.core;

import android.content.Context;

import allaRa.android.core.settings.Settings;
import app.android.platform.ContextPlatform;

/** The app's settings object as the app builds it, with what depends on the device. */
public class AndroidSettings extends Settings {
    private final ContextPlatform platform;

    public AndroidSettings(Context context, String sharedPreferencesName) {
        super(context, sharedPreferencesName);
        platform = new ContextPlatform(context);
    }

    public boolean isExternalStorageEnabled() {
        // True when the platform reports that storage access needs a permission.
        return platform.requiresStoragePermission();
    }
}
