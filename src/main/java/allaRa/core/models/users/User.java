/*
 * Names UserInfo for the TV profile editor, built from a name and id or copied from another
 * UserInfo.
 */
package allaRa.core.models.users;

import app.core.users.UserInfo;

/** A user profile, as the TV profile editor names it. */
public class User extends UserInfo {

    public User(String userName, Long id) {
        super(userName, id);
    }

    /** A copy of the profile's fields. */
    public User(UserInfo info) {
        super(info);
    }
}
