/*
 * Anything that can hand out the shared Platform to its callers.
 */
package app.android.core;

import app.shared.Platform;

public interface PlatformHost {
	Platform getPlatform();
}
