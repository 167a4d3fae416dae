package toolkit.ui.common;

import misc.ui.helpers.UiHelpers;

/** Another name of {@link UiHelpers}. */
public class UiUtils extends UiHelpers {
}
