/*
 * Callback invoked with a value of type T during loading.
 */
package com.renviren.ui.listener;

public interface RequestObserver<T> {
    void onLoading(T t);
}
