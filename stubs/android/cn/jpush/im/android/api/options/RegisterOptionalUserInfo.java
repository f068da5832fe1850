// Stand-in for JMessage (Jiguang IM) RegisterOptionalUserInfo, written from the app's callers.
package cn.jpush.im.android.api.options;

import cn.jpush.im.android.api.model.UserInfo;

public class RegisterOptionalUserInfo {
    public String nickname;
    public UserInfo.Gender gender;
    public String address;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(UserInfo.Gender gender) {
        this.gender = gender;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
