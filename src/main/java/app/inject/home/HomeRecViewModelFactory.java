/*
 * Supplies HomeRecViewModel objects backed by a WechatRepository: get() constructs the ViewModel,
 * then injects the repository obtained from dependencyProvider through HomeRecViewModelInjector.
 */
package app.inject.home;

import app.data.repository.WechatRepository;

import com.renviren.viewModel.home.HomeRecViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @Description : MVVM推荐页ViewModel注入器工厂
 */
public final class HomeRecViewModelFactory implements Factory<HomeRecViewModel> {

    /**
     * Provider of WechatRepository, matching the parameter type of
     * HomeRecViewModelInjector.inject.
     */
    public final Provider<WechatRepository> dependencyProvider;

    public HomeRecViewModelFactory(Provider<WechatRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * MVVM推荐页工厂
     *
     * @param dependencyProvider 数据层注册器
     * @return 工厂生产
     */
    public static HomeRecViewModelFactory create(Provider<WechatRepository> dependencyProvider) {
        return new HomeRecViewModelFactory(dependencyProvider);
    }

    /**
     * Construction only; the injector fills the recommendRepository field, not this method.
     */
    public static HomeRecViewModel newInstance() {
        return new HomeRecViewModel();
    }

    /**
     * 创建ViewModel并注入依赖
     *
     * @return 注入后的ViewModel
     */
    @Override
    public HomeRecViewModel get() {
        HomeRecViewModel instance = newInstance();
        // The provider runs once per call, inside get(), after the new ViewModel exists.
        HomeRecViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
