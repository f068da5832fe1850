/*
 * Holds one user's posts with a separate count, and is serializable with a fixed serialVersionUID.
 * The count is stored independently of the list size. Serializing this object requires any
 * non-null PostingBean elements to be serializable too.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.PostingBean;

import java.io.Serializable;
import java.util.List;

public class PostingByUserBean implements Serializable {
    public static final long serialVersionUID =100137;
    public List<PostingBean> postingsList;

    public int count;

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
