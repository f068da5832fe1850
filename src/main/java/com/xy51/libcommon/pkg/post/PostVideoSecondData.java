/*
 * Holds a list of PostingBean entries in resource with an int count, through public fields and
 * plain accessors that neither copy nor validate.
 */
package com.xy51.libcommon.pkg.post;

import com.xy51.libcommon.bean.PostingBean;

import java.util.List;

public class PostVideoSecondData {
    public int count;
    public List<PostingBean> resource;

    public int getCount() {
        return count;
    }

    public List<PostingBean> getResource() {
        return resource;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResource(List<PostingBean> resource) {
        this.resource = resource;
    }
}
