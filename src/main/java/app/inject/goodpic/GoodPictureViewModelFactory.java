package app.inject.goodpic;

import app.data.repository.RecommendRepository;

import com.renviren.viewModel.goodPic.GoodPictureViewModel;

import j.b.d_2;

import l.a.a;

/**
 * 说明 精美图片ViewModel工厂类
 */
public final class GoodPictureViewModelFactory implements d_2<GoodPictureViewModel> {

    /**
     * Supplies the RecommendRepository that the injector stores in goodPictureRepository.
     */
    public final a<RecommendRepository> dependencyProvider;

    public GoodPictureViewModelFactory(a<RecommendRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 创建工厂类
     *
     * @param dependencyProvider 数据层注册
     * @return 工厂对象
     */
    public static GoodPictureViewModelFactory create(a<RecommendRepository> dependencyProvider) {
        return new GoodPictureViewModelFactory(dependencyProvider);
    }

    public static GoodPictureViewModel newInstance() {
        return new GoodPictureViewModel();
    }

    @Override
    public GoodPictureViewModel get() {
        GoodPictureViewModel instance = newInstance();
        // A new view model is made per call and injected after construction, so the constructor
        // runs without the repository.
        GoodPictureViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
