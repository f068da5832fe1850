// Stand-in for JMessage (Jiguang IM) RegisterOptionalUserInfo, written from the app's callers: the
// profile given at registration, which the in-process IM replacement does not keep (nothing here
// shows a profile).
package cn.jpush.im.android.api.options;

import cn.jpush.im.android.api.model.UserInfo;

public class RegisterOptionalUserInfo {
    public void setNickname(String nickname) {
    }

    public void setGender(UserInfo.Gender gender) {
    }

    public void setAddress(String address) {
    }
}
