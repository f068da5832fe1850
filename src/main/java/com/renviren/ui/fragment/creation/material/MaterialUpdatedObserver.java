/*
 * Reloads the current source from page 1 after a successful material info update, then closes any
 * open panel. A cache error is treated as success. Errors use the base toast handling.
 */
package com.renviren.ui.fragment.creation.material;

public class MaterialUpdatedObserver extends CustomMaterialChildFragment.MyObserver<Object>{
    public final CustomMaterialChildFragment owner;
    public MaterialUpdatedObserver(CustomMaterialChildFragment owner, boolean showErrorToast) {
        owner.super(showErrorToast);
        this.owner = owner;
    }

    @Override
    public void onCacheError() {
        onSuccess(null);
    }

    @Override
    public void onSuccess(Object data) {
        owner.onSourceChecked(CustomMaterialChildFragment.getMaterialSource(owner).getId(),true);

        //成功后关闭面板
        if (null != CustomMaterialChildFragment.getPresenter(owner)) {
            CustomMaterialChildFragment.getPresenter(owner).dismissPanel();
        }
    }

}
