/*
 * Groups a list of CategorySecondBean entries with a parentCode string. Both are stored as given,
 * and nothing checks that the entries belong to that code.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.CategorySecondBean;

import java.util.List;

/**
 * @ClassName CategorySecondData
 */
public class CategorySecondData {

    private List<CategorySecondBean> sonNoLeafTag;
    private String parentCode;

    public List<CategorySecondBean> getSonNoLeafTag() {
        return sonNoLeafTag;
    }

    public void setSonNoLeafTag(List<CategorySecondBean> sonNoLeafTag) {
        this.sonNoLeafTag = sonNoLeafTag;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
