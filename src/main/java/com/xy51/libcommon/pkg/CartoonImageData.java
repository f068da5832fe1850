package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.CartoonImageBean;

import java.util.List;

/** A page of an animation's pictures (getResourceByAnimationId). */
public class CartoonImageData {
    public int count;
    public List<CartoonImageBean> resourceList;

    public int getCount() { return count; }
    public List<CartoonImageBean> getResourceList() { return resourceList; }
}
