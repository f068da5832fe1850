/*
 * Produces HomeViewModelK instances: each get() builds a new one and then injects a
 * HomeRecommendRepository from dependencyProvider through HomeViewModelKInjector.
 */
package app.inject.home;

import app.data.repository.HomeRecommendRepository;

import com.renviren.viewModel.home.HomeViewModelK;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @Description : K版本首页相关页面内容
 */
public final class HomeViewModelKFactory implements Factory<HomeViewModelK> {


    /**
     * Uses the same provider type as HomeViewModelFactory, so both factories draw repositories
     * from the same kind of source.
     */
    public final Provider<HomeRecommendRepository> dependencyProvider;

    public HomeViewModelKFactory(Provider<HomeRecommendRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * K版本首页工厂
     *
     * @param dependencyProvider 数据层依赖注入
     * @return 生产工厂
     */
    public static HomeViewModelKFactory create(Provider<HomeRecommendRepository> dependencyProvider) {
        return new HomeViewModelKFactory(dependencyProvider);
    }

    public static HomeViewModelK newInstance() {
        return new HomeViewModelK();
    }

    /**
     * 创建ViewModel并注入依赖
     *
     * @return 注入后的ViewModel
     */
    @Override
    public HomeViewModelK get() {
        // A fresh HomeViewModelK is made per call, and because injection follows construction, its
        // constructor runs before repository is assigned.
        HomeViewModelK instance = newInstance();
        HomeViewModelKInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
