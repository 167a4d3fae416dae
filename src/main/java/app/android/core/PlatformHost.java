package app.android.core;

import app.shared.Platform;

/** A host activity that hands its fragments the platform. */
public interface PlatformHost {
    Platform getPlatform();
}
