/*
 * Holds a count and a list of CreateWorkListBean works behind plain accessors.
 */
package com.xy51.libcommon.bean.home;

import com.xy51.libcommon.bean.creation.CreateWorkListBean;

import java.util.List;

public class HomeBestNewCreationEntity {

    /**
     * Stored apart from the list. Nothing here ties count to createWorks.size(), and the list may
     * be null.
     */
    public int count;
    public List<CreateWorkListBean> createWorks;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CreateWorkListBean> getCreateWorks() {
        return createWorks;
    }

    public void setCreateWorks(List<CreateWorkListBean> createWorks) {
        this.createWorks = createWorks;
    }

}
