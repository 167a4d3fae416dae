/*
 * A Navigator under another name, adding no members.
 */
package media.shared;

import allaRa.core.Navigator;

public interface Environment extends Navigator {
}
