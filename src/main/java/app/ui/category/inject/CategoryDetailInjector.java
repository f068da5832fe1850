/*
 * Static setters that fill a CategoryDetailFragment's two CategoryResourceFragment fields and its
 * ViewModelProvider.Factory with direct writes.
 */
package app.ui.category.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.category.CategoryDetailFragment;
import com.renviren.ui.fragment.function.category.CategoryResourceFragment;

public final class CategoryDetailInjector {
    /**
     * Writes to newestFragment, whose name differs from the setter's.
     */
    public static void setResourceFragment(CategoryDetailFragment instance, CategoryResourceFragment newestFragment) {
        instance.newestFragment = newestFragment;
    }

    /**
     * Writes to recommendFragment. Both slots share one type, so swapping the two setters still
     * compiles.
     */
    public static void setOtherResourceFragment(CategoryDetailFragment instance, CategoryResourceFragment recommendFragment) {
        instance.recommendFragment = recommendFragment;
    }

    public static void setViewModelFactory(CategoryDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
