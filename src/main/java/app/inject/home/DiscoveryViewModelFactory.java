/*
 * Produces DiscoveryViewModel objects: each get() constructs one, then injects a
 * WallpaperRepository from the provider through DiscoveryViewModelInjector before returning it.
 */
package app.inject.home;

import app.data.repository.WallpaperRepository;

import com.renviren.viewModel.home.DiscoveryViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Description : 首页页面相关信息依赖注册工厂
 */
public final class DiscoveryViewModelFactory implements Factory<DiscoveryViewModel> {

    /**
     * Stored once by the constructor; create() is only a static shortcut to that constructor.
     */
    public final Provider<WallpaperRepository> dependencyProvider;

    public DiscoveryViewModelFactory(Provider<WallpaperRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 首页页面相关信息依赖工厂
     *
     * @param dependencyProvider 数据层依赖注册
     * @return 工厂生产对象
     */
    public static DiscoveryViewModelFactory create(Provider<WallpaperRepository> dependencyProvider) {
        return new DiscoveryViewModelFactory(dependencyProvider);
    }

    /**
     * Returns a ViewModel whose wallpaperRepository this code does not assign; pair it with
     * DiscoveryViewModelInjector.inject when used alone.
     */
    public static DiscoveryViewModel newInstance() {
        return new DiscoveryViewModel();
    }

    /**
     * 创建ViewModel并注入依赖
     *
     * @return 注入后的ViewModel
     */
    @Override
    public DiscoveryViewModel get() {
        DiscoveryViewModel instance = newInstance();
        DiscoveryViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
