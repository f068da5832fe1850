/*
 * Builds a CartoonViewModel on each get() call by constructing it with no arguments and then
 * handing it a CartoonRepository from the stored provider through CartoonViewModelInjector.
 */
package app.inject.cartoon;

import app.data.repository.CartoonRepository;

import com.renviren.viewModel.cartoon.CartoonViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 说明 动漫ViewModel工厂类
 */
public final class CartoonViewModelFactory implements Factory<CartoonViewModel> {

    /**
     * Fixed at construction and read on every get(), so a null provider makes get() throw
     * NullPointerException.
     */
    public final Provider<CartoonRepository> dependencyProvider;

    public CartoonViewModelFactory(Provider<CartoonRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 创建工厂类
     *
     * @param dependencyProvider 数据层注册
     * @return 工厂对象
     */
    public static CartoonViewModelFactory create(Provider<CartoonRepository> dependencyProvider) {
        return new CartoonViewModelFactory(dependencyProvider);
    }

    public static CartoonViewModel newInstance() {
        return new CartoonViewModel();
    }

    @Override
    public CartoonViewModel get() {
        // The repository is set only after the constructor returns, so the ViewModel constructor
        // cannot use it.
        CartoonViewModel instance = newInstance();
        CartoonViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
