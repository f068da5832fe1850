/* Stand-in for Android-PickerView (com.contrarywind), written from the app's callers: the items of a WheelView. */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
