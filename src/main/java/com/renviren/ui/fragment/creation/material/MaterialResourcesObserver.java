/*
 * Feeds a page of materials from CreationViewModel into the fragment's grid. It first records the
 * total count, then passes the list to showMaterials. A cache error is handled like an empty
 * success, and a network error passes null so that showMaterials can roll back a load-more page.
 */
package com.renviren.ui.fragment.creation.material;

import com.xy51.libcommon.bean.material.MaterialResources;

import java.util.ArrayList;

public class MaterialResourcesObserver   extends CustomMaterialChildFragment.MyObserver<MaterialResources> {
    public final CustomMaterialChildFragment owner;
    public MaterialResourcesObserver(CustomMaterialChildFragment owner, boolean showErrorToast) {
        owner.super(showErrorToast);
        this.owner = owner;
    }

    @Override
    public void onSuccess(MaterialResources data) {
        // A null response or a null list becomes an empty list. The count is still taken from a
        // non-null response, and a null response counts as 0.
        boolean nullFlag = null == data || null == data.getSourceMaterialList();
        CustomMaterialChildFragment.setTotalCount(owner,null == data ? 0 : data.getCount());
        CustomMaterialChildFragment.applyMaterials(owner,nullFlag?new ArrayList<>():data.getSourceMaterialList(),false);
    }

    @Override
    public void onCacheError() {
        onSuccess(null);
    }

    @Override
    public void onError(boolean showErrorTip, String message) {
        // With null data, a load-more page is rolled back, and a first page shows an empty grid.
        CustomMaterialChildFragment.applyMaterials(owner,null,showErrorTip);
    }
}
