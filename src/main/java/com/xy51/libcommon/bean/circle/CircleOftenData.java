/*
 * Pairs a list of CircleInfo entries in resource with a count that is set on its own and not
 * computed from the list.
 */
package com.xy51.libcommon.bean.circle;

import java.util.List;

public class CircleOftenData {

    public List<CircleInfo> resource;

    public int count;

    public int getCount() {
        return count;
    }

    public List<CircleInfo> getResource() {
        return resource;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResource(List<CircleInfo> resource) {
        this.resource = resource;
    }
}
