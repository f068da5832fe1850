/*
 * Holds a user's id, portrait address, nickname and an integer follow flag, and isFollow derives a
 * boolean from that flag.
 */
package com.xy51.libcommon.bean.creation;

public class CreationUserInfo {

    public int id;
    public String portraitUrl;
    public String nickname;
    public int followFlag;
    public boolean isFollow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    /**
     * Recomputes the cached isFollow field from followFlag on every call, so the field only
     * reflects the flag as of the last call. followFlag 1 gives true and any other value, such as
     * 0, gives false. Reading the public field before any call gives its default, false.
     */
    public boolean isFollow() {
        isFollow = followFlag == 1;
        return isFollow;
    }
}
