// Stand-in for JMessage (Jiguang IM) UserInfo, written from the app's callers: a user of the
// in-process IM replacement (see JMessageClient).
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {
    public enum Gender { male, female }

    private final String userName;
    private final String appKey;

    public UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    /** No avatar is uploaded to this replacement, so there is no avatar file. */
    public File getAvatarFile() {
        return null;
    }
}
