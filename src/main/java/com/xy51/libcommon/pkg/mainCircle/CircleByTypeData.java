/*
 * Holds a list of CircleInfo entries in resources plus an int count; it has the same shape as
 * MainCircleHotData, but the two types are unrelated here.
 */
package com.xy51.libcommon.pkg.mainCircle;

import com.xy51.libcommon.bean.circle.CircleInfo;

import java.util.List;

public class CircleByTypeData {
    public int count;
    public List<CircleInfo> resources;

    public int getCount() {
        return count;
    }

    public List<CircleInfo> getResources() {
        return resources;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResources(List<CircleInfo> resources) {
        this.resources = resources;
    }
}
