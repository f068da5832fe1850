/*
 * A single static setter writes a ViewModelProvider.Factory into an ArticlePictureFragment's
 * viewModelFactory field, replacing any earlier value.
 */
package app.ui.article.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.article.ArticlePictureFragment;

public final class ArticlePictureInjector {
    public static void setViewModelFactory(ArticlePictureFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
