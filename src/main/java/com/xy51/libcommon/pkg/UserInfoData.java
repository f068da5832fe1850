/*
 * Carries a user's profile data: counters and a follow flag on the outer object, plus a nested
 * UserBaseInfo that extends AppUser with follow and like counts. UserBaseInfo also joins the
 * inherited tag list into one display string and maps its own followFlag to and from a boolean.
 */
package com.xy51.libcommon.pkg;

import android.text.TextUtils;

import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.bean.user.TagListBean;

import java.util.List;

public class UserInfoData {
    /**
     * Separate from UserBaseInfo.followFlag, and no setter updates the other, so a caller that
     * needs the two to agree must set both.
     */
    public int followFlag;
    public int postingsCount;
    public int sourceMaterialCount;
    public UserBaseInfo userBaseInfo;
    public String userVisualize;

    public int getFollowFlag() {
        return followFlag;
    }

    public int getPostingsCount() {
        return postingsCount;
    }

    public int getSourceMaterialCount() {
        return sourceMaterialCount;
    }

    public UserBaseInfo getUserBaseInfo() {
        return userBaseInfo;
    }

    public String getUserVisualize() {
        return userVisualize;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public void setPostingsCount(int postingsCount) {
        this.postingsCount = postingsCount;
    }

    public void setSourceMaterialCount(int sourceMaterialCount) {
        this.sourceMaterialCount = sourceMaterialCount;
    }

    public void setUserBaseInfo(UserBaseInfo userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }

    public void setUserVisualize(String userVisualize) {
        this.userVisualize = userVisualize;
    }

    /**
     * Static nested type, so it can exist without an outer UserInfoData; CircleMemberData uses it
     * as the element type of its member list.
     */
    public static class UserBaseInfo extends AppUser {
        /**
         * 是否已关注, 1 为已关注
         */
        public int followFlag;

        public int followUserCount;
        public int userFollowCount;

        /**
         * 获赞数
         */
        public int getLikesCount;


        public int getFollowFlag() {
            return followFlag;
        }

        public int getFollowUserCount() {
            return followUserCount;
        }

        public int getGetLikesCount() {
            return getLikesCount;
        }

        public int getUserFollowCount() {
            return userFollowCount;
        }

        /**
         * 获取当前用户的标签字符串,类似 甜妹 | 气质 | 心机
         */
        public String getUserTagToString() {
            // getTagList comes from AppUser; a null or empty list gives an empty string, never
            // null.
            List<TagListBean> tags = getTagList();
            if (tags == null || tags.isEmpty()) {
                return "";
            }
            int size = tags.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                TagListBean bean = tags.get(i);
                // Null entries and empty names are skipped and add no separator, so tags a, null,
                // c give "a  |  c".
                if (bean == null || TextUtils.isEmpty(bean.getName())) {
                    continue;
                }
                // The separator goes only between appended names. Example:
                // tags a, b, c give "a  |  b  |  c".
                if (builder.length() > 0) {
                    builder.append("  |  ");
                }
                builder.append(bean.getName());
            }
            return builder.toString();
        }

        /**
         * 是否被当前用户关注
         *
         * @return true 已关注
         */
        public boolean isFollow() {
            // Only exactly 1 counts as followed; 0 or any other stored value reads as false.
            return followFlag == 1;
        }

        /**
         * 设置是否被关注
         */
        public void setFollow(boolean follow) {
            // Writes only 1 or 0, so isFollow returns the same boolean that was set.
            followFlag = follow ? 1 : 0;
        }

        public void setFollowFlag(int followFlag) {
            this.followFlag = followFlag;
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

}
