/*
 * Wraps a list of material items and a count as Gson reads them. The list may arrive under any of
 * three keys. getSourceMaterialList and setSourceMaterialList work on the materialList field.
 */
package com.xy51.libcommon.bean.material;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialResources {

    @SerializedName(value = "materialList", alternate = {"sourceMaterialList", "resource"})
    public List<SourceMaterialListBean> materialList;

    /**
     * Stored as received and never derived from materialList, so it can differ from the list size.
     */
    public int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<SourceMaterialListBean> getSourceMaterialList() {
        return materialList;
    }

    public void setSourceMaterialList(List<SourceMaterialListBean> sourceMaterialList) {
        this.materialList = sourceMaterialList;
    }
}
