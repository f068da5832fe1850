/*
 * Creates ComicViewModel objects: get() constructs one, pulls a ComicRepository from the stored
 * provider and injects it with ComicViewModelInjector, in that order.
 */
package app.inject.comic;

import app.data.repository.ComicRepository;

import com.renviren.viewModel.comic.ComicViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 说明 漫画ViewModel工厂类
 */
public final class ComicViewModelFactory implements Factory<ComicViewModel> {

    public final Provider<ComicRepository> dependencyProvider;

    public ComicViewModelFactory(Provider<ComicRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 创建工厂类
     *
     * @param dependencyProvider 数据层注册
     * @return 工厂对象
     */
    public static ComicViewModelFactory create(Provider<ComicRepository> dependencyProvider) {
        return new ComicViewModelFactory(dependencyProvider);
    }

    /**
     * Skips injection; get() uses it, and so can callers that supply the repository themselves.
     */
    public static ComicViewModel newInstance() {
        return new ComicViewModel();
    }

    @Override
    public ComicViewModel get() {
        ComicViewModel instance = newInstance();
        // Calling dependencyProvider.get() here rather than in the constructor defers obtaining
        // the repository until a ViewModel is requested.
        ComicViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
