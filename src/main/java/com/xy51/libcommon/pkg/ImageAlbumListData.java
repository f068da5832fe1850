/*
 * Holds a list of cartoon image resources and a separate count. The count is set on its own and is
 * not computed from the list.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.CartoonImageBean;

import java.util.List;

public class ImageAlbumListData {
    public int count;
    public List<CartoonImageBean> resources;

    public int getCount() {
        return count;
    }

    public List<CartoonImageBean> getResources() {
        return resources;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResources(List<CartoonImageBean> resources) {
        this.resources = resources;
    }
}
