/*
 * Passes the source list from CustomMaterialViewModel to showSources, which fills the name list
 * and loads the first source's materials. A cache error counts as an empty list. A network error
 * is routed to the material grid instead.
 */
package com.renviren.ui.fragment.creation.material;

import com.xy51.libcommon.bean.material.MaterialSource;

import java.util.ArrayList;
import java.util.List;

public class MaterialSourceObserver extends CustomMaterialChildFragment.MyObserver<List<MaterialSource>> {
    public final CustomMaterialChildFragment owner;
    public MaterialSourceObserver(CustomMaterialChildFragment owner, boolean showErrorToast) {
        owner.super(showErrorToast);
        this.owner = owner;
    }



    @Override
    public void onSuccess(List<MaterialSource> data) {
        CustomMaterialChildFragment.applySources(owner,data);
    }

    @Override
    public void onCacheError() {
        // An empty list hides the name list and clears the grid.
        onSuccess(new ArrayList<>());
    }

    @Override
    public void onError(boolean showErrorTip, String message) {
        // The error goes to showMaterials with null data, so a first page ends with an empty grid.
        CustomMaterialChildFragment.applyMaterials(owner,null,showErrorTip);
    }
}
