/* Stand-in for Android-PickerView (com.contrarywind), written from the app's callers: an item that names its own wheel text. */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
