/*
 * Declares only the router getter a host implements for the profile editor.
 */
package allaRa.core.viewmodels.user.manager;

import allaRa.core.Router;

/** Gives the TV profile editor's logic the router of its current host. */
public interface ManageUserInputs {
    Router getRouter();
}
