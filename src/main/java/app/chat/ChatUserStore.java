package app.chat;

import com.luck.picture.lib.tools.SPUtils;

/** What is kept of the IM (JMessage) account between launches. */
public class ChatUserStore {

    private static void putString(String key, String value) {
        SPUtils.getInstance().put(key, value, true);
    }

    public static void saveAccount(String account) {
        putString("key_chat_account", account);
    }

    public static void saveAvatar(String avatar) {
        putString("key_chat_avatar", avatar);
    }

    public static void saveAppKey(String appKey) {
        putString("key_chat_app_key", appKey);
    }

    public static void saveUsername(String username) {
        putString("key_chat_username", username);
    }

    public static void saveLastRegistered(String username) {
        putString("key_chat_last_registered", username);
    }
}
