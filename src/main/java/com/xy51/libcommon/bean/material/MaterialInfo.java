/*
 * Carries a material's author profile plus three integer flags returned as given, and derives two
 * booleans from the flags through isAdd and isFollow.
 */
package com.xy51.libcommon.bean.material;

public class MaterialInfo {

    public int followFlag;
    public int userMaterialFlag;
    public int userSelf;

    public UserInfo authorUserInfo;

    public UserInfo getAuthorUserInfo() {
        return authorUserInfo;
    }

    /**
     * Nested author profile. setId takes an int but stores it in the long id, so the value widens
     * without loss.
     */
    public static class UserInfo{
        public String nickname;
        public String portraitUrl;
        public long id;

        public long getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }
    }

    public void setAuthorUserInfo(UserInfo authorUserInfo) {
        this.authorUserInfo = authorUserInfo;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public int getUserMaterialFlag() {
        return userMaterialFlag;
    }

    public void setUserMaterialFlag(int userMaterialFlag) {
        this.userMaterialFlag = userMaterialFlag;
    }

    public int getUserSelf() {
        return userSelf;
    }

    public void setUserSelf(int userSelf) {
        this.userSelf = userSelf;
    }

    /**
     * True only when neither userMaterialFlag nor userSelf equals 1. Any other value, such as 0 or
     * 2, counts as unset. For example, flags 0 and 0 give true, while 1 and 0 give false.
     */
    public boolean isAdd(){
        return userMaterialFlag!=1&&userSelf!=1;
    }

    //跟随标识
    public boolean isFollow(){
        // Only the exact value 1 counts. Values 0, 2 or negative all return false.
        return followFlag==1;
    }
}
