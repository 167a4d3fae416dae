/*
 * Declares only the router getter a host implements for the profile manager.
 */
package allaRa.core.presenter.user.manager;

import allaRa.core.Router;

/** Gives the profile manager's logic the router of its current host. */
public interface UserManagerRouterProvider {
    Router getRouter();
}
