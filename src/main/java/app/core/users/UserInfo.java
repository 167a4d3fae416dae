/*
 * Holds a profile's fields as public nullable values that ProfileStore saves as USER rows; a null
 * id marks a profile that is not yet stored.
 */
package app.core.users;

import org.joda.time.DateTime;

/**
 * A user profile.
 */
public class UserInfo {

    public Long id;
    public String userName;
    public String firstName;
    public String lastName;
    public String profilePictureUrl;
    public Boolean isChild;
    public Boolean isAdmin;
    public Boolean autoLogin;
    /** PIN that locks the profile, null for none. */
    public Integer lockCode;
    public DateTime addedOn;
    public DateTime lastSignedInOn;

    /**
     * All other fields start null.
     */
    public UserInfo(String userName, Long id) {
        this.userName = userName;
        this.id = id;
    }

    /** A copy of the profile's fields. */
    public UserInfo(UserInfo info) {
        // Copies field by field; the DateTime values are shared references, and Joda DateTime
        // objects are immutable.
        this(info.userName, info.id);
        firstName = info.firstName;
        lastName = info.lastName;
        profilePictureUrl = info.profilePictureUrl;
        isChild = info.isChild;
        isAdmin = info.isAdmin;
        autoLogin = info.autoLogin;
        lockCode = info.lockCode;
        addedOn = info.addedOn;
        lastSignedInOn = info.lastSignedInOn;
    }
}
