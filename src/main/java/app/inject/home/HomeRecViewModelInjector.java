/*
 * Assigns the WechatRepository argument, named recommendRepository, to HomeRecViewModel's
 * recommendRepository field after construction, which the factory's get() performs.
 */
package app.inject.home;

import app.data.repository.WechatRepository;

import com.renviren.viewModel.home.HomeRecViewModel;

/**
 * @Description : MVVM推荐页ViewModel注入器
 */
public final class HomeRecViewModelInjector {

    public static void inject(HomeRecViewModel instance, WechatRepository recommendRepository) {
        instance.recommendRepository = recommendRepository;
    }
}
