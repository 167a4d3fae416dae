/*
 * Drives the TV profile editor. start() emits the avatar URLs built from the catalog, then
 * refreshes the store on an IO thread and emits the profile whose id equals the store's editedId,
 * or a new one. save() and delete() run on an IO thread and, on success, emit the same profile
 * object on saved or deleted, on the main thread. Failures become string resource ids on errors.
 */
package allaRa.core.viewmodels.user.manager;

import android.database.sqlite.SQLiteConstraintException;

import com.syncler.R;

import java.util.ArrayList;
import java.util.List;

import allaRa.core.models.users.User;
import app.core.users.ProfileStore;
import app.core.users.UserInfo;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import media.android.common.AndroidAppState;
import media.shared.services.catalog.client.CatalogClient;
import shared.core.controllers.Controller;

/**
 * The TV profile editor: one profile (the one marked in {@link ProfileStore#editedId}, or a new
 * one), the avatars to choose from, save and delete. A name already taken is refused with a
 * message ({@code errors} gives string resources).
 */
public class ManageUserViewModel extends Controller {
    /** The avatar images the catalog serves, relative to the catalog. */
    static final String[] AVATARS = {"images/avatar-1.png", "images/avatar-2.png", "images/avatar-3.png",
            "images/avatar-4.png"};

    public static class Outputs {
        public final Observable<User> user;
        /** The avatar image URLs. */
        public final Observable<List<String>> avatars;
        public final Observable<User> saved;
        public final Observable<User> deleted;
        public final Observable<Integer> errors;

        Outputs(Observable<User> user, Observable<List<String>> avatars, Observable<User> saved,
                Observable<User> deleted, Observable<Integer> errors) {
            this.user = user;
            this.avatars = avatars;
            this.saved = saved;
            this.deleted = deleted;
            this.errors = errors;
        }
    }

    private final ProfileStore profiles;
    private final CatalogClient catalog;
    private final BehaviorSubject<User> user = BehaviorSubject.create();
    private final BehaviorSubject<List<String>> avatars = BehaviorSubject.create();
    private final PublishSubject<User> saved = PublishSubject.create();
    private final PublishSubject<User> deleted = PublishSubject.create();
    private final PublishSubject<Integer> errors = PublishSubject.create();
    public final Outputs outputs = new Outputs(user, avatars, saved, deleted, errors);

    public ManageUserViewModel(AndroidAppState core, ManageUserInputs inputs) {
        this.profiles = core.profiles;
        this.catalog = core.catalog;
    }

    public void start() {
        List<String> urls = new ArrayList<>();
        // catalog.urlOf turns each relative path into a URL, and the list keeps the order of
        // AVATARS.
        for (String avatar : AVATARS) {
            urls.add(catalog.urlOf(avatar));
        }
        // Emitted before the profile load starts, so the avatars are there even if that load
        // fails.
        avatars.onNext(urls);
        // Read on the caller's thread when start() runs, so a later change does not affect this
        // load.
        Long id = profiles.editedId;
        // Load failures go to Functions.ON_ERROR_MISSING, and user then gets no value.
        disposables.add(Single.fromCallable(() -> {
            for (UserInfo stored : profiles.refresh()) {
                // Boxed ids are compared by value with equals, so 7 matches a stored 7 even when
                // they are different Long objects. A null editedId matches none and falls through
                // to the new profile.
                if (stored.id.equals(id)) {
                    return new User(stored);
                }
            }
            // A new User built from an empty text and null, used when no stored profile matched.
            return new User("", null);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(user::onNext, Functions.ON_ERROR_MISSING));
    }

    /** Adds the profile (no id yet) or stores its changes. */
    public void save(User profile) {
        run(() -> profiles.save(profile), saved, profile);
    }

    /** Deletes the stored profile; a new one is only left. */
    public void delete(User profile) {
        run(() -> {
            // A profile with no id was never stored, so only deleted is emitted and the store is
            // not called.
            if (profile.id != null) {
                profiles.delete(profile);
            }
        }, deleted, profile);
    }

    /**
     * There is no loading flag here; done receives the profile object passed in, not a reloaded
     * copy.
     */
    private void run(Action work, PublishSubject<User> done, User profile) {
        // Constraint failures, such as a duplicate name, map to user_name_taken; any other
        // failure, deletes included, maps to user_save_failed.
        disposables.add(Completable.fromAction(work).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> done.onNext(profile), failure -> errors.onNext(failure instanceof SQLiteConstraintException
                        ? R.string.user_name_taken : R.string.user_save_failed)));
    }
}
