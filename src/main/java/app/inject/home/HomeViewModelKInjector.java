/*
 * Assigns the given HomeRecommendRepository to HomeViewModelK.repository; the factory calls this
 * directly after constructing the instance.
 */
package app.inject.home;

import app.data.repository.HomeRecommendRepository;

import com.renviren.viewModel.home.HomeViewModelK;

/**
 * @Description : K版本首页相关页面内容
 */
public final class HomeViewModelKInjector {

    public static void inject(HomeViewModelK instance, HomeRecommendRepository repository) {
        instance.repository = repository;
    }
}
