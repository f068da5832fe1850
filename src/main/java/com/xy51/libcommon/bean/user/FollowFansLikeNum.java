package com.xy51.libcommon.bean.user;

/**
 * All three counts read 0 until set.
 */
public class FollowFansLikeNum {
    public int followUserCount;
    /**
     * The field name already starts with "get", which is why the accessors are getGetLikesCount
     * and setGetLikesCount. Renaming the field changes those names.
     */
    public int getLikesCount;
    public int userFollowCount;

    public int getFollowUserCount() {
        return this.followUserCount;
    }

    public int getGetLikesCount() {
        return this.getLikesCount;
    }

    public int getUserFollowCount() {
        return this.userFollowCount;
    }

    public void setFollowUserCount(int i) {
        this.followUserCount = i;
    }

    public void setGetLikesCount(int i) {
        this.getLikesCount = i;
    }

    public void setUserFollowCount(int i) {
        this.userFollowCount = i;
    }
}
