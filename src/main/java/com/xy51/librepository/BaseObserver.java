package com.xy51.librepository;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.librepository.api.Resource;

/**
 * onChanged receives the whole Resource<BaseResult<T>> wrapper, while onSuccess takes only the
 * inner T.
 */
public interface BaseObserver<T> extends Observer<Resource<BaseResult<T>>> {

    void onChanged(@Nullable Resource<BaseResult<T>> tResource);

    void onLoading();

    void onError(boolean isEmpty, String error);

    void onCacheError();

    void onSuccess(T data);

    void onTokenInvalid();

    void onComplete();
}
