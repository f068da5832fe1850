/*
 * Writes the repository into the public categoryRepository field of an already constructed
 * CategoryDetailViewModel; the factory's get() is the caller here.
 */
package app.inject.category;

import app.data.repository.CategoryRepository;

import com.renviren.viewModel.category.CategoryDetailViewModel;

/**
 * 说明 分类ViewModel注入类
 */
public final class CategoryDetailViewModelInjector {

    public static void inject(CategoryDetailViewModel instance, CategoryRepository categoryRepository) {
        instance.categoryRepository = categoryRepository;
    }
}
