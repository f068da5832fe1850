package com.xy51.libcommon.bean;

/** One row of a following or fans list (getUserFollow). */
public class FollowListBean {
    public long userId;
    public long authorUserId;
    public String nickName;
    public String portraitUrl;
    public int gender;
    public int age;
    public int type;

    public long getUserId() { return userId; }
    public long getAuthorUserId() { return authorUserId; }
    public String getNickName() { return nickName; }
    public String getPortraitUrl() { return portraitUrl; }
    public int getGender() { return gender; }
    public int getAge() { return age; }
    public int getType() { return type; }
}
