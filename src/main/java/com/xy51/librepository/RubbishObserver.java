package com.xy51.librepository;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.xy51.librepository.api.Resource;

/**
 * Like BaseObserver, but over a plain Resource<T>, with no cache-error or token callbacks.
 */
public interface RubbishObserver<T> extends Observer<Resource<T>> {

    void onChanged(@Nullable Resource<T> tResource);

    void onLoading();

    void onError(boolean isEmpty, String error);

    void onSuccess(T data);

    void onComplete();
}
