/*
 * Wraps a single Settings reference, fixed at construction, for passing around as one object.
 */
package app.client.common.settings;

import allaRa.android.core.settings.Settings;

/** Holds the app's settings object for the player. */
public class SettingsHolder {
    public final Settings settings;

    public SettingsHolder(Settings settings) {
        this.settings = settings;
    }
}
