/*
 * Re-fetches the source list after a successful material operation. A cache error counts as
 * success. Errors fall back to the base toast handling.
 */
package com.renviren.ui.fragment.creation.material;

public class SecondSourceObserver extends CustomMaterialChildFragment.MyObserver<Object>{
    public final CustomMaterialChildFragment owner;
    public SecondSourceObserver(CustomMaterialChildFragment owner, boolean showErrorToast) {
        owner.super(showErrorToast);
        this.owner = owner;
    }

    @Override
    public void onCacheError() {
        onSuccess(null);
    }

    @Override
    public void onSuccess(Object data) {
        owner.requestSecondSource();
    }

}
