/*
 * Builds ArticlePictureViewModel instances for dagger. get() creates the view model with its
 * no-argument constructor, then sets its ArticleRepository through
 * ArticlePictureViewModelMembersInjector.
 */
package app.viewmodel.article;

import com.renviren.viewModel.article.ArticlePictureViewModel;

import app.data.repository.ArticleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticlePictureViewModelFactory implements Factory<ArticlePictureViewModel> {
  public final Provider<ArticleRepository> repositoryProvider;

  public ArticlePictureViewModelFactory(Provider<ArticleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ArticlePictureViewModelFactory create(Provider<ArticleRepository> repositoryProvider) {
    return new ArticlePictureViewModelFactory(repositoryProvider);
  }

  public static ArticlePictureViewModel newInstance() {
    return new ArticlePictureViewModel();
  }

  @Override
  public ArticlePictureViewModel get() {
    ArticlePictureViewModel instance = newInstance();
    // The provider is asked on every get(), and the repository is set before the view model is
    // handed to the caller.
    ArticlePictureViewModelMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }
}
