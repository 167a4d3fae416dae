/*
 * Base for what a title page supplies to its view model. resumeEvents and resumeSignal are one
 * subject, and both getters return null unless a subclass overrides them.
 */
package allaRa.shared.presentation.details;

import allaRa.shared.UiContext;
import app.core.Repository;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What a title's page gives its logic: its navigator or data source, and its resumes. */
public abstract class DetailsContext {
    public final Subject<Boolean> resumeEvents = PublishSubject.create();
    public final Subject<Boolean> resumeSignal = resumeEvents;

    public UiContext uiContext() {
        return null;
    }

    public Repository getRepository() {
        return null;
    }
}
