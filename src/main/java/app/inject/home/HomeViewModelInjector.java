/*
 * Stores the HomeRecommendRepository argument in HomeViewModel's field named homeRepository,
 * overwriting whatever reference it held before.
 */
package app.inject.home;

import app.data.repository.HomeRecommendRepository;

import com.renviren.viewModel.home.HomeViewModel;

/**
 * @Description : 首页ViewModel注入器
 */
public final class HomeViewModelInjector {

    public static void inject(HomeViewModel instance, HomeRecommendRepository recommendRepository) {
        instance.homeRepository = recommendRepository;
    }
}
