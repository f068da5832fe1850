/*
 * Assigns BookViewModel's repository field directly; BookViewModelFactory.get calls it right after
 * construction.
 */
package app.viewmodel.book;

import com.renviren.viewModel.book.BookViewModel;

import app.data.repository.BookRepository2;

public final class BookViewModelMembersInjector {
  public static void injectRepository(BookViewModel instance, BookRepository2 repository) {
    instance.repository = repository;
  }
}
