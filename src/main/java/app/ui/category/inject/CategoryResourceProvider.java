package app.ui.category.inject;

import com.renviren.ui.fragment.function.category.CategoryResourceFragment;

import j.b.d_2;

public final class CategoryResourceProvider implements d_2<CategoryResourceFragment> {
    /**
     * Each call builds a fresh resource fragment.
     */
    public static CategoryResourceFragment create() {
        return new CategoryResourceFragment();
    }
}
