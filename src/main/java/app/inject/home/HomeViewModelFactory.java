/*
 * Builds HomeViewModel objects: get() constructs one with no arguments and injects a
 * HomeRecommendRepository taken from dependencyProvider through HomeViewModelInjector.
 */
package app.inject.home;

import app.data.repository.HomeRecommendRepository;

import com.renviren.viewModel.home.HomeViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @Description :  首页ViewModel的工厂
 */
public final class HomeViewModelFactory implements Factory<HomeViewModel> {

    public final Provider<HomeRecommendRepository> dependencyProvider;

    /**
     * The constructor parameter is named repository but is stored as dependencyProvider, the field
     * that get() reads.
     */
    public HomeViewModelFactory(Provider<HomeRecommendRepository> repository) {
        dependencyProvider = repository;
    }

    /**
     * 首页ViewModel工厂
     *
     * @param dependencyProvider 首页数据层依赖
     * @return 工厂生产
     */
    public static HomeViewModelFactory create(Provider<HomeRecommendRepository> dependencyProvider) {
        return new HomeViewModelFactory(dependencyProvider);
    }

    public static HomeViewModel newInstance() {
        return new HomeViewModel();
    }

    /**
     * 注入数据对象
     *
     * @return 注入结果
     */
    @Override
    public HomeViewModel get() {
        HomeViewModel instance = newInstance();
        // Because the provider is called here, a throwing provider fails only this get() call, not
        // factory creation.
        HomeViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
