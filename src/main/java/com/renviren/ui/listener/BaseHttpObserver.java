package com.renviren.ui.listener;

import com.xy51.librepository.BaseObserver;

/**
 * Re-declares onTokenInvalid without a body, so every implementer must provide its own.
 */
public interface BaseHttpObserver<T> extends BaseObserver<T> {
    @Override
    void onTokenInvalid();
}
