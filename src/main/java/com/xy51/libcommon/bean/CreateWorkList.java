/*
 * Pairs a count with a list of CreateWorkListBean items; the accessors store and return the list
 * reference as given, and count is not derived from the list size.
 */
package com.xy51.libcommon.bean;

import com.xy51.libcommon.bean.creation.CreateWorkListBean;

import java.util.List;

public class CreateWorkList {

    public int count;
    public List<CreateWorkListBean> createWorkList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CreateWorkListBean> getCreateWorkList() {
        return createWorkList;
    }

    public void setCreateWorkList(List<CreateWorkListBean> createWorkList) {
        this.createWorkList = createWorkList;
    }
}
