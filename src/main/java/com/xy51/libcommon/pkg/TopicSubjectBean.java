package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.TopicBean;

import java.util.List;

/** A page of topics (subject/getSubject). */
public class TopicSubjectBean {
    public int count;
    public List<TopicBean> subjectList;

    public int getCount() { return count; }
    public List<TopicBean> getSubjectList() { return subjectList; }
}
