/*
 * Pairs a list of first-level CategoryFirstBean entries with a list of CategorySecondBean entries.
 * Each list is exposed by a getter and a setter that store the reference exactly as given, null
 * included.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.CategoryFirstBean;
import com.xy51.libcommon.bean.CategorySecondBean;

import java.util.List;

/**
 * @ClassName CategoryData
 * describe 一级二级分类
 */
public class CategoryData {
    private List<CategorySecondBean> sonNoLeafTag;
    private List<CategoryFirstBean> parentTag;

    public List<CategorySecondBean> getSonNoLeafTag() {
        return sonNoLeafTag;
    }

    public void setSonNoLeafTag(List<CategorySecondBean> sonNoLeafTag) {
        this.sonNoLeafTag = sonNoLeafTag;
    }

    public List<CategoryFirstBean> getParentTag() {
        return parentTag;
    }

    public void setParentTag(List<CategoryFirstBean> parentTag) {
        this.parentTag = parentTag;
    }
}
