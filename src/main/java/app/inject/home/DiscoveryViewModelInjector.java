/*
 * Sets DiscoveryViewModel.wallpaperRepository to the given WallpaperRepository; passing null
 * simply stores null, as no check is made.
 */
package app.inject.home;

import app.data.repository.WallpaperRepository;

import com.renviren.viewModel.home.DiscoveryViewModel;

/**
 * @Description : 首页页面相关信息注入器
 */
public final class DiscoveryViewModelInjector {

    public static void inject(DiscoveryViewModel instance, WallpaperRepository wallpaperRepository) {
        instance.wallpaperRepository = wallpaperRepository;
    }
}
