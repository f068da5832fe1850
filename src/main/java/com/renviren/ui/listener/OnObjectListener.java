/*
 * Generic callback that delivers a single value of type T.
 */
package com.renviren.ui.listener;

public interface OnObjectListener<T> {
    void onValue(T value);
}
