/*
 * Holds three int counters for a user's follow relations and likes, each set and read through
 * plain accessors with no bounds or consistency checks; unset counters read as zero.
 */
package com.xy51.libcommon.bean.user;

public class FollowFansLikeNum {
    public int followUserCount;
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

    public void setFollowUserCount(int followUserCount) {
        this.followUserCount = followUserCount;
    }

    public void setGetLikesCount(int getLikesCount) {
        this.getLikesCount = getLikesCount;
    }

    public void setUserFollowCount(int userFollowCount) {
        this.userFollowCount = userFollowCount;
    }
}
