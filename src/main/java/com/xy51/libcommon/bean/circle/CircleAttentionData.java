/*
 * Holds a list of CircleInfo entries in subjectList plus a count that is stored as given and never
 * derived from the list's size.
 */
package com.xy51.libcommon.bean.circle;

import java.util.List;

public class CircleAttentionData {

    public List<CircleInfo> subjectList;

    public int count;

    public int getCount() {
        return count;
    }

    public List<CircleInfo> getSubjectList() {
        return subjectList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubjectList(List<CircleInfo> subjectList) {
        this.subjectList = subjectList;
    }
}
