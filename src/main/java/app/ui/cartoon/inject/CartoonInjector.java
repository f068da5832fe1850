/*
 * A single static setter writes a ViewModelProvider.Factory into a CartoonFragment's
 * viewModelFactory field, replacing any earlier value.
 */
package app.ui.cartoon.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.cartoon.CartoonFragment;

public final class CartoonInjector {
    public static void setViewModelFactory(CartoonFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
