/*
 * Stores and reads the login token as a string in the SPUtils singleton under the key
 * "key_login_token". readString returns null when the key has never been written.
 */
package app.prefs;

import com.luck.picture.lib.tools.SPUtils;

public class LoginTokenStore {

    public static String readString(String key) {
        return getSpUtils().getString(key, null);
    }

    public static SPUtils getSpUtils() {
        return SPUtils.getInstance();
    }

    public static void putString(String key, String value) {
        getSpUtils().put(key, value, true);
    }

    public static void saveLoginToken(String token) {
        putString("key_login_token", token);
    }

    public static String getLoginToken() {
        return readString("key_login_token");
    }
}
