/*
 * Wraps a list of topics; RecommendData embeds it as its subject field.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.TopicBean;

import java.util.List;

public class SubjectData {
    public List<TopicBean> subjectList;

    public List<TopicBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<TopicBean> subjectList) {
        this.subjectList = subjectList;
    }
}
