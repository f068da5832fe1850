/*
 * Produces ResourceViewModel instances under Dagger's Factory contract, creating a new object per
 * get() call and wiring in a ResourceRepository from dependencyProvider via
 * ResourceViewModelInjector.
 */
package app.inject.category;

import app.data.repository.ResourceRepository;

import com.renviren.viewModel.category.ResourceViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 说明 资源ViewModel工厂类
 */
public final class ResourceViewModelFactory implements Factory<ResourceViewModel> {

    /**
     * Public and final, so it is set once by the constructor or create() and never replaced.
     */
    public final Provider<ResourceRepository> dependencyProvider;

    public ResourceViewModelFactory(Provider<ResourceRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 创建工厂类
     *
     * @param dependencyProvider 数据层注册
     * @return 工厂对象
     */
    public static ResourceViewModelFactory create(Provider<ResourceRepository> dependencyProvider) {
        return new ResourceViewModelFactory(dependencyProvider);
    }

    public static ResourceViewModel newInstance() {
        return new ResourceViewModel();
    }

    @Override
    public ResourceViewModel get() {
        // A new object is built on every call; nothing here caches or reuses a previous instance.
        ResourceViewModel instance = newInstance();
        ResourceViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
