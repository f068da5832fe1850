/*
 * Holds a list of CircleInfo entries under the name subjectList, plus an int count, through plain
 * public fields and accessors with no checks.
 */
package com.xy51.libcommon.pkg.mainCircle;

import com.xy51.libcommon.bean.circle.CircleInfo;

import java.util.List;

public class AttentionCircleData {
    public int count;
    public List<CircleInfo> subjectList;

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
