/*
 * Dagger factory that builds a CategoryResourceFragment with its no-argument constructor.
 */
package app.ui.category.inject;

import com.renviren.ui.fragment.function.category.CategoryResourceFragment;

import dagger.internal.Factory;

public final class CategoryResourceProvider implements Factory<CategoryResourceFragment> {
    public static CategoryResourceFragment create() {
        return new CategoryResourceFragment();
    }

    @Override
    public CategoryResourceFragment get() {
        // Delegates to create, so each get returns a new fragment instance.
        return create();
    }
}
