/*
 * Names UserInfo for the profile screens, built from a name and id or from another UserInfo.
 */
package allaRa.core.model.user;

import app.core.users.UserInfo;

/** A user profile, as the profile screens name it. */
public class UserProfile extends UserInfo {

    public UserProfile(String userName, Long id) {
        super(userName, id);
    }

    public UserProfile(UserInfo info) {
        super(info);
    }
}
