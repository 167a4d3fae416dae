/*
 * Adds the startup screens (home, setup and safe mode) to the shared Navigator calls.
 */
package allaRa.android.common;

import allaRa.core.Navigator;

/** Opens the app's top-level screens. */
public interface AndroidNavigator extends Navigator {
    void openHome();

    void openSetup();

    void openSafeMode();
}
