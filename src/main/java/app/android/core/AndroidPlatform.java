package app.android.core;

import app.shared.Platform;

/** The platform on Android. */
public interface AndroidPlatform extends Platform {
}
