/*
 * Declares the single accessor that fragments call for their Router.
 */
package allaRa.android.core;

import allaRa.core.Router;

/** An activity that gives its fragments the router that opens their next screens. */
public interface RouterOwner {
    Router getRouter();
}
