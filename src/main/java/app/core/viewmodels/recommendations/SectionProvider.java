/*
 * Leaves only the SectionSource to the screen; SectionLoader reads it on io threads.
 */
package app.core.viewmodels.recommendations;

import app.core.SectionSource;

/** What SectionLoader needs from its screen: the home sections. */
public abstract class SectionProvider {
    public abstract SectionSource getSource();
}
