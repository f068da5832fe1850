/*
 * Wraps one int flag; isRepeat is true only when the flag equals 2, so 0, 1 or any other value
 * gives false.
 */
package com.xy51.libcommon.bean;

public class NicknameRepeat {

    public int nickname_repeat_flag;

    public int getNickname_repeat_flag() {
        return nickname_repeat_flag;
    }
    public boolean isRepeat() {
        return 2 == nickname_repeat_flag;
    }
    public void setNickname_repeat_flag(int nickname_repeat_flag) {
        this.nickname_repeat_flag = nickname_repeat_flag;
    }
}
