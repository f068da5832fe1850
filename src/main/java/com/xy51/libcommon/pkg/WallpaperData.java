/*
 * Pairs a list of PostResBean picture resources with an int count; both are set and read directly,
 * and count is not computed from the list.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.PostResBean;

import java.util.List;

public class WallpaperData {
    public int count;
    public List<PostResBean> picResourceList;

    public int getCount() {
        return count;
    }

    public List<PostResBean> getPicResourceList() {
        return picResourceList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPicResourceList(List<PostResBean> picResourceList) {
        this.picResourceList = picResourceList;
    }
}
