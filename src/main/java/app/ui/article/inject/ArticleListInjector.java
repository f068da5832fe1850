package app.ui.article.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.function.article.ArticleListFragment;

public final class ArticleListInjector {
    /**
     * Assigns the factory directly to the fragment field.
     */
    public static void setViewModelFactory(ArticleListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
