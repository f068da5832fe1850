package app.ui.article.inject;

import com.renviren.ui.fragment.function.article.ArticlePictureFragment;

import j.b.d_2;

public final class ArticlePictureProvider implements d_2<ArticlePictureFragment> {
    /**
     * Each call builds a fresh picture fragment.
     */
    public static ArticlePictureFragment create() {
        return new ArticlePictureFragment();
    }
}
