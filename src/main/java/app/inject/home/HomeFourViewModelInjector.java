/*
 * Writes the HomeRepository into HomeFourViewModel.homeRepository; the factory calls this right
 * after the ViewModel is constructed.
 */
package app.inject.home;

import app.data.repository.HomeRepository;

import com.renviren.viewModel.home.HomeFourViewModel;

/**
 * @Description : MVVM四页相关页面
 */
public final class HomeFourViewModelInjector {

    public static void inject(HomeFourViewModel instance, HomeRepository homeRepository) {
        instance.homeRepository = homeRepository;
    }
}
