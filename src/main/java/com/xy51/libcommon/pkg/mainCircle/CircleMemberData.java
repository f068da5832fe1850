/*
 * Holds a member list of UserInfoData.UserBaseInfo entries plus an int count, so each member
 * carries that nested type's follow flag, counters and tag-string helper.
 */
package com.xy51.libcommon.pkg.mainCircle;

import com.xy51.libcommon.pkg.UserInfoData;

import java.util.List;

/**
 * 研究圈成员
 */
public class CircleMemberData {
    public int count;
    public List<UserInfoData.UserBaseInfo> resource;

    public int getCount() {
        return count;
    }

    public List<UserInfoData.UserBaseInfo> getResource() {
        return resource;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResource(List<UserInfoData.UserBaseInfo> resource) {
        this.resource = resource;
    }
}
