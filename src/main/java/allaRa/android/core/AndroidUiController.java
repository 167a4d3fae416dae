package allaRa.android.core;

import allaRa.android.common.AndroidNavigator;
import allaRa.core.UiController;

/** Another name for {@link AndroidNavigator}. */
public interface AndroidUiController extends AndroidNavigator, UiController {
}
