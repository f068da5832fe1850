/*
 * Creates HomeFourViewModel instances, each built with its no-argument constructor and then given
 * a HomeRepository from dependencyProvider via HomeFourViewModelInjector.
 */
package app.inject.home;

import app.data.repository.HomeRepository;

import com.renviren.viewModel.home.HomeFourViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Description : MVVM四页相关页面
 */
public final class HomeFourViewModelFactory implements Factory<HomeFourViewModel> {

    /**
     * The provider is consulted only inside get(), not in the constructor, so building the factory
     * does not call the provider.
     */
    public final Provider<HomeRepository> dependencyProvider;

    public HomeFourViewModelFactory(Provider<HomeRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 四页页面相关依赖
     *
     * @param dependencyProvider 数据层相关依赖注册
     * @return 依赖注册生产
     */
    public static HomeFourViewModelFactory create(Provider<HomeRepository> dependencyProvider) {
        return new HomeFourViewModelFactory(dependencyProvider);
    }

    public static HomeFourViewModel newInstance() {
        return new HomeFourViewModel();
    }

    /**
     * 创建ViewModel并注入依赖
     *
     * @return 注入后的ViewModel
     */
    @Override
    public HomeFourViewModel get() {
        // Construction and injection are separate steps, so the ViewModel constructor cannot rely
        // on homeRepository being set.
        HomeFourViewModel instance = newInstance();
        HomeFourViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
