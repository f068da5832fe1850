package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.ResourceInfoBean;

import java.util.List;

/** A page of a tag's pictures (tag/getResource). */
public class ResourceData {
    public int count;
    public List<ResourceInfoBean> details;

    public int getCount() { return count; }
    public List<ResourceInfoBean> getDetails() { return details; }
}
