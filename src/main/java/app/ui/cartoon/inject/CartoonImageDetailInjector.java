/*
 * A single static setter gives a CartoonImageDetailFragment its ViewModelProvider.Factory by
 * writing the field directly, and a later call replaces it.
 */
package app.ui.cartoon.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.cartoon.CartoonImageDetailFragment;

public final class CartoonImageDetailInjector {
    public static void setViewModelFactory(CartoonImageDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
