/*
 * Declares only the router getter a host implements for the profile picker.
 */
package allaRa.core.presenter.user.picker;

import allaRa.core.Router;

/** Gives the profile picker's logic the router of its current host. */
public interface UserPickerRouterProvider {
    Router getRouter();
}
