package app.inject.home;

import app.data.repository.WallpaperRepository;

import com.renviren.viewModel.home.DiscoveryViewModel;

import j.b.d_2;

import l.a.a;

/**
 * Description : 首页页面相关信息依赖注册工厂
 */
public final class DiscoveryViewModelFactory implements d_2<DiscoveryViewModel> {

    /**
     * The provider is read on each get() call rather than captured once, so the repository is
     * resolved per view model.
     */
    public final a<WallpaperRepository> dependencyProvider;

    public DiscoveryViewModelFactory(a<WallpaperRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 首页页面相关信息依赖工厂
     *
     * @param dependencyProvider 数据层依赖注册
     * @return 工厂生产对象
     */
    public static DiscoveryViewModelFactory create(a<WallpaperRepository> dependencyProvider) {
        return new DiscoveryViewModelFactory(dependencyProvider);
    }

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
        // This runs after the constructor, so wallpaperRepository is unassigned while
        // DiscoveryViewModel is being constructed.
        DiscoveryViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
