/*
 * Carries a topic's post page: an integer follow flag, the posts and a post count. The fields are
 * public with plain accessors. postingsListCount is set independently of the list, so it may
 * differ from postingsList.size().
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.PostingBean;

import java.util.List;

public class TopicPostData {
    public int followFlag;
    public List<PostingBean> postingsList;
    public int postingsListCount;

    public int getFollowFlag() {
        return followFlag;
    }

    public List<PostingBean> getPostingsList() {
        return postingsList;
    }

    public int getPostingsListCount() {
        return postingsListCount;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public void setPostingsList(List<PostingBean> postingsList) {
        this.postingsList = postingsList;
    }

    public void setPostingsListCount(int postingsListCount) {
        this.postingsListCount = postingsListCount;
    }
}
