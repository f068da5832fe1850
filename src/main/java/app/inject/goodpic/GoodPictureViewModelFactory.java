/*
 * Supplies GoodPictureViewModel instances whose repository is a RecommendRepository: get()
 * constructs the ViewModel, fetches the repository from dependencyProvider and passes both to
 * GoodPictureViewModelInjector.
 */
package app.inject.goodpic;

import app.data.repository.RecommendRepository;

import com.renviren.viewModel.goodPic.GoodPictureViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 说明 精美图片ViewModel工厂类
 */
public final class GoodPictureViewModelFactory implements Factory<GoodPictureViewModel> {

    /**
     * Typed to RecommendRepository, which is what GoodPictureViewModelInjector expects; changing
     * one requires changing the other.
     */
    public final Provider<RecommendRepository> dependencyProvider;

    public GoodPictureViewModelFactory(Provider<RecommendRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 创建工厂类
     *
     * @param dependencyProvider 数据层注册
     * @return 工厂对象
     */
    public static GoodPictureViewModelFactory create(Provider<RecommendRepository> dependencyProvider) {
        return new GoodPictureViewModelFactory(dependencyProvider);
    }

    public static GoodPictureViewModel newInstance() {
        return new GoodPictureViewModel();
    }

    @Override
    public GoodPictureViewModel get() {
        GoodPictureViewModel instance = newInstance();
        // Each call yields a distinct ViewModel, while whether repositories are shared depends on
        // the provider.
        GoodPictureViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
