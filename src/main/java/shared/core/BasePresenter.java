package shared.core;

import allaRa.core.Navigator;

/** The navigation port under the name the touch watching screen hands its logic. */
public interface BasePresenter extends Navigator {
}
