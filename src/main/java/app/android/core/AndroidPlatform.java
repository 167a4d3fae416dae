/*
 * The Android side of the shared Platform: it adds text sharing and a storage-permission check
 * that answers no by default.
 */
package app.android.core;

import app.shared.Platform;

/** The platform on Android. */
public interface AndroidPlatform extends Platform {
    /** Offers the text to the apps that share text, in a chooser with that title. */
    void share(String title, String text);

    /** Whether writing to the app's storage needs the storage permission. */
    default boolean requiresStoragePermission() {
        // ContextPlatform overrides this with a check of external storage.
        return false;
    }
}
