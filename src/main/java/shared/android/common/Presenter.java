package shared.android.common;

import allaRa.android.common.AndroidNavigator;
import shared.core.BasePresenter;

/** The navigation port under the name the touch watching screen holds it. */
public interface Presenter extends AndroidNavigator, BasePresenter {
}
