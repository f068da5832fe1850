/*
 * Re-fetches the source list once a tag request succeeds, and also on a cache error. Errors fall
 * back to the toast handling of the base observer.
 */
package com.renviren.ui.fragment.creation.material;

public class SecondSourceRetryObserver extends CustomMaterialChildFragment.MyObserver<Object>{
    public final CustomMaterialChildFragment owner;
    public SecondSourceRetryObserver(CustomMaterialChildFragment owner, boolean showErrorToast) {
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
