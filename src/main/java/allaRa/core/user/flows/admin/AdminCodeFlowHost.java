package allaRa.core.user.flows.admin;

import allaRa.core.CoreComponent;
import allaRa.core.user.AccessCode;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** What the admin code entry gives its flow: the codes the user submits. */
public abstract class AdminCodeFlowHost {
    public final Codes codes = new Codes();

    public abstract CoreComponent getCoreComponent();

    public static class Codes {
        private final PublishSubject<AccessCode> submitted = PublishSubject.create();
        public final Observable<AccessCode> submissions = submitted;

        public void submit(AccessCode code) {
            submitted.onNext(code);
        }
    }
}
