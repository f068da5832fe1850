/*
 * Assigns ArticlePictureViewModel's repository field directly; ArticlePictureViewModelFactory.get
 * calls it right after construction.
 */
package app.viewmodel.article;

import com.renviren.viewModel.article.ArticlePictureViewModel;

import app.data.repository.ArticleRepository;

public final class ArticlePictureViewModelMembersInjector {
  public static void injectRepository(ArticlePictureViewModel instance,
      ArticleRepository repository) {
    instance.repository = repository;
  }
}
