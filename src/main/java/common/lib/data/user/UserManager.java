package common.lib.data.user;

import com.renviren.module.login.UserTokenManager;

/** The signed-in user as the reader and the ads ask for it (kept by UserTokenManager). */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The user's id; -1 when nobody is signed in. */
    public long getUserId() {
        return UserTokenManager.getInstance().getId();
    }

    /** Nobody is signed in (no token or no user yet). */
    public boolean isGuest() {
        UserTokenManager m = UserTokenManager.getInstance();
        return !m.hasToken() || m.getUser() == null;
    }
}
