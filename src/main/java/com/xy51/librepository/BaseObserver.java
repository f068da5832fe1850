package com.xy51.librepository;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

/**
 * onChanged receives the whole Resource<BaseResult<T>> wrapper, while onSuccess takes only the
 * inner T.
 */
public interface BaseObserver<T> extends Observer<Resource<BaseResult<T>>> {

    /**
     * Loading goes to onLoading. A finished request first calls onComplete, then: envelope status 1
     * gives onSuccess(data), 7 onTokenInvalid, any other status onError with the server message; a
     * missing envelope gives onCacheError, and a failed request onError (true for network faults).
     */
    @Override
    default void onChanged(@Nullable Resource<BaseResult<T>> tResource) {
        if (tResource == null) return;
        switch (tResource.getStatus()) {
            case LOADING:
                onLoading();
                return;
            case SUCCESS:
                onComplete();
                BaseResult<T> result = tResource.getData();
                if (result == null) onCacheError();
                else if (result.getStatus() == 1) onSuccess(result.getData());
                else if (result.getStatus() == 7) onTokenInvalid();
                else onError(false, result.getMessage());
                return;
            case ERROR_Cache:
                onComplete();
                onCacheError();
                return;
            default:
                onComplete();
                onError(tResource.getStatus() == Status.ERROR_NETWORK, tResource.getMessage());
        }
    }

    default void onLoading() {
    }

    default void onError(boolean isEmpty, String error) {
    }

    default void onCacheError() {
    }

    default void onSuccess(T data) {
    }

    default void onTokenInvalid() {
    }

    default void onComplete() {
    }
}
