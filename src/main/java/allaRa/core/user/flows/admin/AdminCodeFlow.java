/*
 * Checks codes for the admin code entry. start() sets ENTERING and subscribes to both the host's
 * submitted codes and its typed text, which AccessCodes.fromText parses. Each code sets CHECKING,
 * then the store is asked on an IO thread whether it is an admin code: a match is emitted on
 * result, and a miss sets REFUSED. Because the host's streams are publish subjects, start() must
 * run before any submission.
 */
package allaRa.core.user.flows.admin;

import allaRa.core.user.AccessCode;
import allaRa.core.user.AccessCodes;
import app.core.users.ProfileStore;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import media.android.common.AndroidAppState;
import shared.core.controllers.Controller;

/**
 * Checks each submitted code against the stored lock codes of the admin profiles: a match is the
 * {@code result}, anything else (an empty code too) makes the state {@link State#REFUSED}.
 */
public class AdminCodeFlow extends Controller {
    public enum State { ENTERING, CHECKING, REFUSED }

    public static class Output {
        public final Observable<State> state;
        public final Observable<AccessCode> result;

        Output(Observable<State> state, Observable<AccessCode> result) {
            this.state = state;
            this.result = result;
        }
    }

    /**
     * Has no first value until start() emits ENTERING.
     */
    private final BehaviorSubject<State> state = BehaviorSubject.create();
    private final PublishSubject<AccessCode> accepted = PublishSubject.create();
    /**
     * Exposes the subjects as Observables. result receives only accepted codes, and the state
     * stays CHECKING after one.
     */
    public final Output output = new Output(state, accepted);

    private final ProfileStore profiles;
    private final AdminCodeFlowHost host;

    public AdminCodeFlow(AndroidAppState dependencies, AdminCodeFlowHost host) {
        this.profiles = dependencies.profiles;
        this.host = host;
    }

    public void start() {
        state.onNext(State.ENTERING);
        disposables.add(host.codes.submissions.mergeWith(host.password.map(typed -> AccessCodes.fromText(typed.value)))
                .subscribe(this::check));
    }

    private void check(AccessCode code) {
        state.onNext(State.CHECKING);
        // A null value is refused without asking the store.
        disposables.add(Single.fromCallable(() -> code.value != null && profiles.isAdminCode(code.value))
                .subscribeOn(Schedulers.io())
                .subscribe(match -> {
                    if (match) {
                        accepted.onNext(code);
                    } else {
                        state.onNext(State.REFUSED);
                    }
                }, Functions.ON_ERROR_MISSING));
    }
}
