/*
 * Supplies CategoryDetailViewModel objects: get() makes a fresh one with the no-argument
 * constructor, asks the provider for a CategoryRepository and stores it through
 * CategoryDetailViewModelInjector before returning.
 */
package app.inject.category;

import app.data.repository.CategoryRepository;

import com.renviren.viewModel.category.CategoryDetailViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 说明 分类ViewModel工厂类
 */
public final class CategoryDetailViewModelFactory implements Factory<CategoryDetailViewModel> {

    public final Provider<CategoryRepository> dependencyProvider;

    public CategoryDetailViewModelFactory(Provider<CategoryRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 创建工厂类
     *
     * @param dependencyProvider 数据层注册
     * @return 工厂对象
     */
    public static CategoryDetailViewModelFactory create(Provider<CategoryRepository> dependencyProvider) {
        return new CategoryDetailViewModelFactory(dependencyProvider);
    }

    /**
     * Returns an uninjected instance; a caller that uses this directly must call
     * CategoryDetailViewModelInjector.inject itself, or categoryRepository is not assigned by this
     * code.
     */
    public static CategoryDetailViewModel newInstance() {
        return new CategoryDetailViewModel();
    }

    @Override
    public CategoryDetailViewModel get() {
        CategoryDetailViewModel instance = newInstance();
        // The provider is queried on every call, so each ViewModel receives whatever repository
        // the provider hands out at that moment.
        CategoryDetailViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
