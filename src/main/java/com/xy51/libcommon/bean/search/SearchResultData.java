/*
 * Plain holder for one search response: a count plus separate lists of postings, circles and
 * users, each read and written through a getter and setter with no copying or null handling.
 */
package com.xy51.libcommon.bean.search;

import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.user.AppUser;

import java.util.List;

/**
 * 搜索的数据
 */
public class SearchResultData {
    /**
     * count is stored as given; nothing here ties it to the sizes of the three lists.
     */
    public int count;
    public List<PostingBean> postingInfoList;
    public List<CircleInfo> subjectInfoList;
    public List<AppUser> userInfoList;

    public int getCount() {
        return this.count;
    }

    /**
     * Returns the stored list itself, or null if never set, so a caller's changes show up in this
     * object.
     */
    public List<PostingBean> getPostingInfoList() {
        return this.postingInfoList;
    }

    public List<CircleInfo> getSubjectInfoList() {
        return this.subjectInfoList;
    }

    public List<AppUser> getUserInfoList() {
        return this.userInfoList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPostingInfoList(List<PostingBean> postingInfoList) {
        this.postingInfoList = postingInfoList;
    }

    public void setSubjectInfoList(List<CircleInfo> subjectInfoList) {
        this.subjectInfoList = subjectInfoList;
    }

    public void setUserInfoList(List<AppUser> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
