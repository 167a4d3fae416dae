/*
 * Lets a user choose a profile and routes from that choice. start() refreshes the store on an IO
 * thread and, back on the main thread, opens the manager when the list is empty. select() records
 * the choice in the store, emits it and opens home, all on the caller's thread. manage() checks on
 * an IO thread whether an admin code is set, then opens either the code entry or the manager.
 * Every route is taken through the provider's router, read at the time of each call.
 */
package allaRa.core.presenter.user.picker;

import java.util.List;

import allaRa.core.model.user.UserProfile;
import app.android.common.ui.sessions.RecommendationSession;
import app.core.users.ProfileStore;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import media.android.common.AndroidAppState;
import shared.core.controllers.Controller;

/**
 * The profile picker: lists the profiles; choosing one makes it the current user and opens home.
 * With no profile yet it opens the manager to add the first one.
 */
public class UserPickerPresenter extends Controller {

    public static class State {
        public final Observable<List<UserProfile>> users;
        /** The profile just chosen. */
        public final Observable<UserProfile> selectedUser;

        State(Observable<List<UserProfile>> users, Observable<UserProfile> selectedUser) {
            this.users = users;
            this.selectedUser = selectedUser;
        }
    }

    private final ProfileStore profiles;
    private final UserPickerRouterProvider provider;
    private final PublishSubject<UserProfile> selected = PublishSubject.create();
    public final State state;

    public UserPickerPresenter(RecommendationSession lifecycle, UserPickerRouterProvider provider) {
        // Delegates using the session's core.
        this(lifecycle.core, provider);
    }

    public UserPickerPresenter(AndroidAppState core, UserPickerRouterProvider provider) {
        this.profiles = core.profiles;
        this.provider = provider;
        state = new State(profiles.users, selected);
    }

    public void start() {
        // Errors are passed to Functions.ON_ERROR_MISSING, so no output reports them.
        disposables.add(Single.fromCallable(profiles::refresh).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(users -> {
                    // Only an empty list redirects; a non-empty one leads nowhere here.
                    if (users.isEmpty()) {
                        provider.getRouter().openUserManager();
                    }
                }, Functions.ON_ERROR_MISSING));
    }

    public void select(UserProfile profile) {
        // choose runs first, on the caller's thread, before the emission and the navigation.
        profiles.choose(profile);
        selected.onNext(profile);
        provider.getRouter().openHome();
    }

    /** Opens the manager, through the admin code when an admin profile has a lock code. */
    public void manage() {
        disposables.add(Single.fromCallable(profiles::isAdminCodeSet).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locked -> {
                    // locked is the result of isAdminCodeSet; true sends the user to the code
                    // entry instead of the manager.
                    if (locked) {
                        provider.getRouter().openAdminCode();
                    } else {
                        provider.getRouter().openUserManager();
                    }
                }, Functions.ON_ERROR_MISSING));
    }
}
