package app.client.common;

import allaRa.core.Navigator;

/** The navigation port under the name the player uses. */
public interface DeviceHelper extends Navigator {
}
