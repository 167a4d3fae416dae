/*
 * Keeps profiles in UserDao and republishes the whole list through a BehaviorSubject after each
 * save or delete. refresh and the writing methods are synchronized, so a write and its reload run
 * as one step for other threads; choose and the admin-code checks take no lock. The selected
 * profile is kept in Preferences, apart from the rows.
 */
package app.core.users;

import com.syncler.R;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.repositories.model.users.User;
import allaRa.android.core.repositories.model.users.UserDao;
import allaRa.android.core.settings.Preferences;
import allaRa.core.model.user.UserProfile;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The profiles (USER rows) and the choice of the current one. Calls that read or write rows
 * block: run them off the main thread. {@link #users} gives the profiles again after each change.
 */
public class ProfileStore {
    private final UserDao dao;
    private final Preferences preferences;
    /**
     * Emits nothing until the first refresh; after that it replays the latest list to each new
     * subscriber.
     */
    private final BehaviorSubject<List<UserProfile>> list = BehaviorSubject.create();
    public final Observable<List<UserProfile>> users = list;
    /** The profile that the TV profile editor opens next; null adds a new one. */
    public volatile Long editedId;

    public ProfileStore(UserDao dao, Preferences preferences) {
        this.dao = dao;
        this.preferences = preferences;
    }

    /**
     * Loads every USER row in ascending _id order, publishes the list and returns that same
     * instance.
     */
    public synchronized List<UserProfile> refresh() {
        List<UserProfile> profiles = new ArrayList<>();
        for (User row : dao.queryBuilder().orderAsc(UserDao.Properties._id).list()) {
            profiles.add(toProfile(row));
        }
        list.onNext(profiles);
        return profiles;
    }

    /**
     * Adds a profile without an id, or stores the changes to one with an id. A name that another
     * profile has throws SQLiteConstraintException (the USER table's unique index on the name).
     */
    public synchronized void save(UserInfo profile) {
        if (profile.id == null) {
            // Both timestamps get the same instant; if the insert throws, they stay set on profile
            // and refresh is skipped, so users keeps its last list.
            profile.addedOn = profile.lastSignedInOn = DateTime.now();
            // The generated key goes back into profile, so saving the same object again updates
            // rather than inserts.
            profile.id = dao.insert(User.applyInfo(User.fromInfo(profile), profile));
        } else {
            // A new entity, so a refused update leaves the session's cached row as it was.
            User row = User.applyInfo(User.fromInfo(profile), profile);
            row.setId(profile.id);
            dao.update(row);
        }
        refresh();
    }

    public synchronized void delete(UserInfo profile) {
        dao.deleteByKey(profile.id);
        refresh();
    }

    /** Makes the profile the app's current user. */
    public void choose(UserProfile profile) {
        // Writes only the preference: users is not republished and the id is not checked against
        // the rows.
        preferences.putLong(R.string.settings_selected_user_key, profile.id);
    }

    /** Whether an admin profile has a lock code: that code guards the profile manager. */
    public boolean isAdminCodeSet() {
        // True as soon as one admin row has any code.
        return dao.queryBuilder().where(UserDao.Properties.IsAdmin.eq(true), UserDao.Properties.LockCode.isNotNull())
                .count() > 0;
    }

    /** Whether the code is an admin profile's lock code. */
    public boolean isAdminCode(int code) {
        // Any admin's code passes: with two admins holding 1234 and 5678, both codes return true.
        return dao.queryBuilder().where(UserDao.Properties.IsAdmin.eq(true), UserDao.Properties.LockCode.eq(code))
                .count() > 0;
    }

    private static UserProfile toProfile(User row) {
        UserProfile profile = new UserProfile(User.toInfo(row));
        profile.id = row.getId();
        return profile;
    }
}
