/*
 * Collects the two ways an admin code arrives: AccessCode objects through Codes.submit, and typed
 * text through password. AdminCodeFlow merges the two. The getters return null unless a subclass
 * overrides them.
 */
package allaRa.core.user.flows.admin;

import allaRa.core.CoreComponent;
import allaRa.core.Router;
import allaRa.core.presentation.Events;
import allaRa.core.user.AccessCode;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** What the admin code entry gives its flow: the codes the user submits. */
public abstract class AdminCodeFlowHost {
    public final Codes codes = new Codes();
    /** Typed codes as text (the TV entry), checked like {@link Codes#submit}. */
    public final PublishSubject<Events<String>> password = PublishSubject.create();

    public CoreComponent getCoreComponent() {
        return null;
    }

    /** The router that opens what an accepted code leads to. */
    public Router getRouter() {
        return null;
    }

    public static class Codes {
        /**
         * Kept private, so callers can push only through submit() and read only through
         * submissions.
         */
        private final PublishSubject<AccessCode> submitted = PublishSubject.create();
        public final Observable<AccessCode> submissions = submitted;

        public void submit(AccessCode code) {
            submitted.onNext(code);
        }
    }
}
