package common.android.ui;

import misc.ui.helpers.UiHelpers;

public class ViewUtils extends UiHelpers {
}
