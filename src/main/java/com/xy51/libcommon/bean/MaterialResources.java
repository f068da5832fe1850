/*
 * Pairs a count with a list of SourceMaterialListBean items, exposed both as public fields and
 * through plain getters and setters.
 */
package com.xy51.libcommon.bean;

import java.util.List;

public class MaterialResources {

    /**
     * Set on its own; nothing here keeps it equal to the size of sourceMaterialList.
     */
    public int count;

    public List<SourceMaterialListBean> sourceMaterialList;

    public int getCount() {
        return count;
    }

    public List<SourceMaterialListBean> getSourceMaterialList() {
        return sourceMaterialList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSourceMaterialList(List<SourceMaterialListBean> sourceMaterialList) {
        this.sourceMaterialList = sourceMaterialList;
    }
}
