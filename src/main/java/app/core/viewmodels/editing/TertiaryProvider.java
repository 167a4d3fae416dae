/*
 * Leaves the screen to supply the SectionSource, while the shared orderChanges subject carries
 * reorders that QuaternaryLoader.load stores on an io thread.
 */
package app.core.viewmodels.editing;

import app.core.SectionSource;
import app.core.viewmodels.SectionEvents;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What QuaternaryLoader needs from its screen. */
public abstract class TertiaryProvider {
    /** The screen reports the sections' new order here, to be stored. */
    public final Subject<SectionEvents> orderChanges = PublishSubject.create();

    public abstract SectionSource getSource();
}
