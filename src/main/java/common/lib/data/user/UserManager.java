package common.lib.data.user;

import com.renviren.module.login.UserTokenManager;
import com.xy51.libcommon.bean.user.AppUser;

/** The signed-in user as the reader, the ads and the profile pages ask for it (kept by UserTokenManager). */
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

    /** The signed-in user; null when nobody is signed in. */
    public AppUser getUserInfo() {
        return UserTokenManager.getInstance().getUser();
    }

    /** Keeps the user as the signed-in user. */
    public void saveUserInfo(AppUser user) {
        UserTokenManager.getInstance().updateUser(user);
    }

    /** Nobody is signed in (no token or no user yet). */
    public boolean isGuest() {
        UserTokenManager m = UserTokenManager.getInstance();
        return !m.hasToken() || m.getUser() == null;
    }
}
