/*
 * Callback that hands the clicked item of type T to its implementer.
 */
package com.renviren.ui.listener;

public interface OnBeanClickListener<T> {
    void onItemClick(T t);
}
