/*
 * Supplies CustomMaterialViewModel instances backed by MaterialRepository2: get() constructs the
 * ViewModel, then passes it with the repository from dependencyProvider to
 * CustomMaterialViewModelInjector.
 */
package app.inject.material;

import app.data.repository.MaterialRepository2;

import com.renviren.viewModel.material.CustomMaterialViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Description : 自定义素材ViewModel注册工厂
 */
public final class CustomMaterialViewModelFactory implements Factory<CustomMaterialViewModel> {

    /**
     * Provider typed to MaterialRepository2, matching the parameter of
     * CustomMaterialViewModelInjector.inject; the two must change together.
     */
    public final Provider<MaterialRepository2> dependencyProvider;

    public CustomMaterialViewModelFactory(Provider<MaterialRepository2> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 自定义素材工厂
     *
     * @param dependencyProvider 数据层依赖注册
     * @return 工厂生产
     */
    public static CustomMaterialViewModelFactory create(Provider<MaterialRepository2> dependencyProvider) {
        return new CustomMaterialViewModelFactory(dependencyProvider);
    }

    /**
     * Plain construction with no injection, used as the first step of get().
     */
    public static CustomMaterialViewModel newInstance() {
        return new CustomMaterialViewModel();
    }

    /**
     * 创建ViewModel并注入依赖
     *
     * @return 注入后的ViewModel
     */
    @Override
    public CustomMaterialViewModel get() {
        CustomMaterialViewModel instance = newInstance();
        // The repository is fetched per call, so each new ViewModel receives whatever instance the
        // provider returns at that moment.
        CustomMaterialViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
