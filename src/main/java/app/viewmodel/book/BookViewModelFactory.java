/*
 * Builds BookViewModel instances for dagger. get() creates the view model with its no-argument
 * constructor, then sets its BookRepository2 through BookViewModelMembersInjector.
 */
package app.viewmodel.book;

import com.renviren.viewModel.book.BookViewModel;

import app.data.repository.BookRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookViewModelFactory implements Factory<BookViewModel> {
  public final Provider<BookRepository2> repositoryProvider;

  public BookViewModelFactory(Provider<BookRepository2> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static BookViewModelFactory create(Provider<BookRepository2> repositoryProvider) {
    return new BookViewModelFactory(repositoryProvider);
  }

  public static BookViewModel newInstance() {
    return new BookViewModel();
  }

  @Override
  public BookViewModel get() {
    BookViewModel instance = newInstance();
    // The provider is asked on every get(), and the repository is set before the instance is
    // returned.
    BookViewModelMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }
}
