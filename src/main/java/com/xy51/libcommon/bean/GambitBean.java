/*
 * Holds a count with a list of TopicBean entries through plain accessors; nothing here ties the
 * count to the list's size.
 */
package com.xy51.libcommon.bean;

import java.util.List;

/**
 * @package: com.xy51.libcommon.bean
 */
public class GambitBean {


    private int count;
    private List<TopicBean> subjectList;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<TopicBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<TopicBean> subjectList) {
        this.subjectList = subjectList;
    }

}
