/*
 * Static setters that give an ArticleDetailFragment its picture and word child fragments through
 * direct field writes.
 */
package app.ui.article.inject;

import com.renviren.ui.fragment.function.article.ArticleDetailFragment;
import com.renviren.ui.fragment.function.article.ArticlePictureFragment;
import com.renviren.ui.fragment.function.article.ArticleWordFragment;

public final class ArticleDetailInjector {
    /**
     * Stores the fragment object as given, replacing any earlier one.
     */
    public static void setPictureFragment(ArticleDetailFragment instance, ArticlePictureFragment pictureFragment) {
        instance.pictureFragment = pictureFragment;
    }

    public static void setWordFragment(ArticleDetailFragment instance, ArticleWordFragment wordFragment) {
        instance.wordFragment = wordFragment;
    }
}
