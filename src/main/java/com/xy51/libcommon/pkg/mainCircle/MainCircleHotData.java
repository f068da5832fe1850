/*
 * Holds a list of CircleInfo entries in resources with an int count; getResources returns the
 * stored list itself, so changes made through it affect this object.
 */
package com.xy51.libcommon.pkg.mainCircle;

import com.xy51.libcommon.bean.circle.CircleInfo;

import java.util.List;

/**
 * 主圈子的热门数据
 */
public class MainCircleHotData {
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
