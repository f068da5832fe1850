package com.renviren.ui.listener;

import com.xy51.librepository.BaseObserver;

import app.listener.BaseHttpObserverDefaults;

/**
 * A BaseObserver whose token-invalid answer refreshes the user and posts token_invalid.
 */
public interface BaseHttpObserver<T> extends BaseObserver<T> {
    @Override
    default void onTokenInvalid() {
        BaseHttpObserverDefaults.$default$onTokenInvalid(this);
    }

    /** An answer without items; screens show their empty state here. */
    default void onEmpty() {
    }
}
