/*
 * Reaches the UiHelpers helpers under this package and name; adds nothing.
 */
package helpers.ui.text;

import misc.ui.helpers.UiHelpers;

public class UiHelper extends UiHelpers {
}
