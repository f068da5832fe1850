/*
 * Dagger factory that builds an ArticlePictureFragment with its no-argument constructor.
 */
package app.ui.article.inject;

import com.renviren.ui.fragment.function.article.ArticlePictureFragment;

import dagger.internal.Factory;

public final class ArticlePictureProvider implements Factory<ArticlePictureFragment> {
    public static ArticlePictureFragment create() {
        return new ArticlePictureFragment();
    }

    @Override
    public ArticlePictureFragment get() {
        // Delegates to create, so each call returns a new fragment.
        return create();
    }
}
