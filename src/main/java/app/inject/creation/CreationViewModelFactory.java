/*
 * Builds CreationViewModel objects on demand: each get() call constructs one with no arguments,
 * then injects a CreationRepository obtained from the provider via CreationViewModelInjector.
 */
package app.inject.creation;

import app.data.repository.CreationRepository;

import com.renviren.viewModel.creation.CreationViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 说明 创作ViewModel工厂类
 */
public final class CreationViewModelFactory implements Factory<CreationViewModel> {

    public final Provider<CreationRepository> dependencyProvider;

    public CreationViewModelFactory(Provider<CreationRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 创建工厂类
     *
     * @param dependencyProvider 数据层注册
     * @return 工厂对象
     */
    public static CreationViewModelFactory create(Provider<CreationRepository> dependencyProvider) {
        return new CreationViewModelFactory(dependencyProvider);
    }

    /**
     * Leaves the repository field unassigned; get() is the path that fills it.
     */
    public static CreationViewModel newInstance() {
        return new CreationViewModel();
    }

    @Override
    public CreationViewModel get() {
        CreationViewModel instance = newInstance();
        // Injection must follow construction because the target field belongs to the instance just
        // created.
        CreationViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
