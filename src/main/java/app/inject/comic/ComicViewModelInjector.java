/*
 * Field injection for ComicViewModel: copies the repository reference into comicRepository,
 * overwriting any value already there.
 */
package app.inject.comic;

import app.data.repository.ComicRepository;

import com.renviren.viewModel.comic.ComicViewModel;

/**
 * 说明 漫画ViewModel注入类
 */
public final class ComicViewModelInjector {

    public static void inject(ComicViewModel instance, ComicRepository comicRepository) {
        instance.comicRepository = comicRepository;
    }
}
