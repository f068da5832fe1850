/*
 * Turns a LiveData observer of Resource values into optional callbacks, each empty by default, so
 * implementers override only the ones they need; null updates are ignored.
 */
package com.xy51.librepository;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

public interface RubbishObserver<T> extends Observer<Resource<T>> {

    /** Loading goes to onLoading; a finished request calls onComplete, then onSuccess or onError. */
    @Override
    default void onChanged(@Nullable Resource<T> tResource) {
        if (tResource == null) return;
        if (tResource.getStatus() == Status.LOADING) {
            onLoading();
            return;
        }
        onComplete();
        // Only ERROR_NETWORK sets the isEmpty flag, so for example ERROR_Cache gives
        // onError(false, message) and not a separate cache callback.
        if (tResource.getStatus() == Status.SUCCESS) onSuccess(tResource.getData());
        else onError(tResource.getStatus() == Status.ERROR_NETWORK, tResource.getMessage());
    }

    default void onLoading() {
    }

    default void onError(boolean isEmpty, String error) {
    }

    default void onSuccess(T data) {
    }

    default void onComplete() {
    }
}
