/*
 * Holds a topic list with a count beside it. The count is stored on its own and is not derived
 * from the list's size.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.TopicBean;

import java.util.List;

public class GambitBean {

    public int count;
    public List<TopicBean> subjectList;

    public int getCount() {
        return count;
    }

    public List<TopicBean> getSubjectList() {
        return subjectList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubjectList(List<TopicBean> subjectList) {
        this.subjectList = subjectList;
    }
}
