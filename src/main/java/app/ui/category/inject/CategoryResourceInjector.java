/*
 * A single static setter gives a CategoryResourceFragment its ViewModelProvider.Factory by writing
 * the field directly, replacing any earlier value.
 */
package app.ui.category.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.category.CategoryResourceFragment;

public final class CategoryResourceInjector {
    public static void setViewModelFactory(CategoryResourceFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
