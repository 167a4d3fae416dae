/*
 * Runs profile store calls for the manager screen on an IO thread. It exposes, through State, the
 * store's users stream together with local subjects for errors, selection, loading and dismissal.
 * start() refreshes, save() and delete() write, and each goes through run(), which sets loading
 * and maps a failure to a string resource id. Selection and dismissal are emitted at once on the
 * caller's thread.
 */
package allaRa.core.presenter.user.manager;

import android.database.sqlite.SQLiteConstraintException;

import com.syncler.R;

import java.util.List;

import allaRa.core.model.user.UserProfile;
import app.android.common.ui.sessions.RecommendationSession;
import app.core.users.ProfileStore;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import shared.core.controllers.Controller;

/**
 * The profile manager: lists the profiles, adds, changes and deletes them. A name already taken
 * is refused with a message ({@code errors} gives string resources).
 */
public class UserManagerPresenter extends Controller {

    public static class State {
        /**
         * Taken directly from the store's users stream; it is not copied or refreshed here.
         */
        public final Observable<List<UserProfile>> users;
        public final Observable<Integer> errors;
        /** The profile picked for editing. */
        public final Observable<UserProfile> selectedUser;
        public final Observable<Boolean> loading;
        public final Observable<Boolean> dismiss;

        State(Observable<List<UserProfile>> users, Observable<Integer> errors, Observable<UserProfile> selectedUser,
                Observable<Boolean> loading, Observable<Boolean> dismiss) {
            this.users = users;
            this.errors = errors;
            this.selectedUser = selectedUser;
            this.loading = loading;
            this.dismiss = dismiss;
        }
    }

    private final ProfileStore profiles;
    private final PublishSubject<Integer> errors = PublishSubject.create();
    private final PublishSubject<UserProfile> selected = PublishSubject.create();
    /**
     * Starts false, so a new subscriber always gets a value.
     */
    private final BehaviorSubject<Boolean> loading = BehaviorSubject.createDefault(false);
    private final PublishSubject<Boolean> dismiss = PublishSubject.create();
    public final State state;

    public UserManagerPresenter(RecommendationSession lifecycle, UserManagerRouterProvider provider) {
        this.profiles = lifecycle.core.profiles;
        // Built once, from the store's users and the local subjects.
        state = new State(profiles.users, errors, selected, loading, dismiss);
    }

    public void start() {
        // profiles::refresh is run as an Action, so whatever it returns is dropped.
        run(profiles::refresh);
    }

    public void select(UserProfile profile) {
        selected.onNext(profile);
    }

    /** Adds the profile (no id yet) or stores its changes. */
    public void save(UserProfile profile) {
        run(() -> profiles.save(profile));
    }

    public void delete(UserProfile profile) {
        run(() -> profiles.delete(profile));
    }

    public void done() {
        dismiss.onNext(true);
    }

    private void run(Action work) {
        loading.onNext(true);
        // The work runs on an IO thread and is observed on the main thread. doFinally clears
        // loading after success, failure or disposal. A SQLiteConstraintException, such as a
        // duplicate name, maps to user_name_taken; any other failure, deletes and refreshes
        // included, maps to user_save_failed.
        disposables.add(Completable.fromAction(work).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loading.onNext(false))
                .subscribe(() -> { }, failure -> errors.onNext(failure instanceof SQLiteConstraintException
                        ? R.string.user_name_taken : R.string.user_save_failed)));
    }
}
