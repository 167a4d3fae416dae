/*
 * Reads the chosen profile's id from the preferences and checks it against the USER table.
 */
package media.android.common;

import com.syncler.R;

import allaRa.android.core.repositories.model.users.UserDao;
import allaRa.android.core.settings.Preferences;

/** First-run setup: complete once a profile exists and has been chosen. */
public class Setup {
    private final Preferences preferences;
    private final UserDao users;

    public Setup(Preferences preferences, UserDao users) {
        this.preferences = preferences;
        this.users = users;
    }

    public boolean isComplete() {
        Long userId = getUserId();
        // A stored id whose profile row no longer loads counts as incomplete.
        return userId != null && users.load(userId) != null;
    }

    /** The chosen profile's USER row id, null before one is chosen. */
    public Long getUserId() {
        // -1 is the stored default meaning none, so a real id of -1 would also read as null.
        long userId = preferences.getLong(R.string.settings_selected_user_key, -1);
        return userId == -1 ? null : userId;
    }
}
