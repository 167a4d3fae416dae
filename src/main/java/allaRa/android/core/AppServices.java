/*
 * Holds the settings object and one BackgroundService created with the holder; both fields are
 * fixed once built.
 */
package allaRa.android.core;

import allaRa.android.core.services.BackgroundService;
import allaRa.android.core.settings.Settings;

/** The app's services that screens reach through {@link AndroidApp#services}. */
public class AppServices {
    public final Settings settings;
    public final BackgroundService downloadService = new BackgroundService();

    public AppServices(Settings settings) {
        this.settings = settings;
    }
}
