/*
 * Holds one page of a follow list with its count, and is serializable with a fixed
 * serialVersionUID. The count and the list are set independently.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.FollowListBean;

import java.io.Serializable;
import java.util.List;

public class ResponseAttentionList implements Serializable {


    public static final long serialVersionUID =100138;

    public int count;
    public List<FollowListBean> followList;

    public void setCount(int count) {
        this.count = count;
    }

    public void setFollowList(List<FollowListBean> followList) {
        this.followList = followList;
    }

    public int getCount() {
        return count;
    }

    public List<FollowListBean> getFollowList() {
        return followList;
    }

    /**
     * Builds text such as ResponseAttentionList{count=2, followList=[...]}, where the list uses
     * its elements' own toString. A null list prints as null.
     */
    @Override
    public String toString() {
        return "ResponseAttentionList{" +
                "count=" + count +
                ", followList=" + followList +
                '}';
    }
}
