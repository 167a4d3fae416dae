package common.ui.helpers;

import misc.ui.helpers.UiHelpers;

/** The app's view and dialog helpers under the name the TV debrid screens use. */
public class ViewHelpers extends UiHelpers {
}
