/*
 * Gson-mapped list of a user's liked posts: the JSON key userLikePostings fills postingsList, and
 * count is kept beside it. It is Serializable with a fixed serialVersionUID, so the serial
 * identity does not depend on the compiler-computed default.
 */
package com.xy51.libcommon.pkg;

import com.google.gson.annotations.SerializedName;
import com.xy51.libcommon.bean.PostingBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户-喜欢的帖子
 */
public class UserLikePostBean implements Serializable {
    public static final long serialVersionUID = 100142L;

    public int count;
    @SerializedName("userLikePostings")
    public List<PostingBean> postingsList;

    public int getCount() {
        return count;
    }

    public List<PostingBean> getPostingsList() {
        return postingsList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPostingsList(List<PostingBean> postingsList) {
        this.postingsList = postingsList;
    }
}
