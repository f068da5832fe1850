/*
 * Places the RecommendRepository argument in GoodPictureViewModel's goodPictureRepository field,
 * which must be public since the ViewModel is in another package.
 */
package app.inject.goodpic;

import app.data.repository.RecommendRepository;

import com.renviren.viewModel.goodPic.GoodPictureViewModel;

/**
 * 说明 精美图片ViewModel注入类
 */
public final class GoodPictureViewModelInjector {

    public static void inject(GoodPictureViewModel instance, RecommendRepository recommendRepository) {
        instance.goodPictureRepository = recommendRepository;
    }
}
