/*
 * Wraps one Preferences store. Groups builds its general group around the store it is given, so
 * both share that same store.
 */
package app.android.core.preferences;

import allaRa.android.core.settings.Preferences;

/** The app's general preferences, read from their store. */
public class GeneralPreferences {
    public final Preferences store;

    public GeneralPreferences(Preferences store) {
        this.store = store;
    }

    /** The app state's preference groups. */
    public static class Groups {
        public final GeneralPreferences general;

        public Groups(Preferences store) {
            general = new GeneralPreferences(store);
        }
    }
}
