package app.inject.comic;

import app.data.repository.ComicRepository;

import com.renviren.viewModel.comic.ComicViewModel;

import j.b.d_2;

import l.a.a;

/**
 * 说明 漫画ViewModel工厂类
 */
public final class ComicViewModelFactory implements d_2<ComicViewModel> {

    public final a<ComicRepository> dependencyProvider;

    public ComicViewModelFactory(a<ComicRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 创建工厂类
     *
     * @param dependencyProvider 数据层注册
     * @return 工厂对象
     */
    public static ComicViewModelFactory create(a<ComicRepository> dependencyProvider) {
        return new ComicViewModelFactory(dependencyProvider);
    }

    /**
     * Returns a view model whose comicRepository is not assigned here; get() does that.
     */
    public static ComicViewModel newInstance() {
        return new ComicViewModel();
    }

    @Override
    public ComicViewModel get() {
        ComicViewModel instance = newInstance();
        // Assignment happens after the constructor returns, so the constructor cannot rely on the
        // repository.
        ComicViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
