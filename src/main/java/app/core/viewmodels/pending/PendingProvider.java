/*
 * Asks the screen for its SectionSource and gives SecondaryLoader a subject; it doesn't replay, so
 * signals sent before load are lost.
 */
package app.core.viewmodels.pending;

import app.core.SectionSource;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What SecondaryLoader needs from its screen. */
public abstract class PendingProvider {
    /** The screen signals here when it comes back into view. */
    public final Subject<Boolean> refreshTrigger = PublishSubject.create();

    public abstract SectionSource getSource();
}
