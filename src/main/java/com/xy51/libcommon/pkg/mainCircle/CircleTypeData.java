/*
 * Holds a list of CircleTypeBean entries in plates and an int redPoint; redPoint is stored as a
 * raw int, and nothing here interprets its value.
 */
package com.xy51.libcommon.pkg.mainCircle;

import com.xy51.libcommon.bean.circle.CircleTypeBean;

import java.util.List;

public class CircleTypeData {
    public List<CircleTypeBean> plates;//主圈子的类型列表
    public int redPoint;

    public List<CircleTypeBean> getPlates() {
        return plates;
    }

    public int getRedPoint() {
        return redPoint;
    }

    public void setPlates(List<CircleTypeBean> plates) {
        this.plates = plates;
    }

    public void setRedPoint(int redPoint) {
        this.redPoint = redPoint;
    }
}
