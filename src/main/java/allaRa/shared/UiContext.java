/*
 * Declares a navigator type that adds nothing to Navigator.
 */
package allaRa.shared;

import allaRa.core.Navigator;

public interface UiContext extends Navigator {
}
