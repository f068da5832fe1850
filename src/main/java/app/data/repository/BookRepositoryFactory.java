/*
 * Dagger factory that builds BookRepository2 from a provider of AppExecutors and a provider of
 * ApiService. create wraps the two providers. get pulls one value from each, appExecutors first,
 * and passes them to newInstance, which calls the constructor, so every get returns a new
 * repository while the providers decide whether the executors and service are shared.
 */
package app.data.repository;

import app.net.result.ApiService;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookRepositoryFactory implements Factory<BookRepository2> {
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ApiService> contentServiceProvider;

  public BookRepositoryFactory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> contentServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  public static BookRepositoryFactory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> contentServiceProvider) {
    return new BookRepositoryFactory(appExecutorsProvider, contentServiceProvider);
  }

  public static BookRepository2 newInstance(AppExecutors appExecutors, ApiService contentService) {
    return new BookRepository2(appExecutors, contentService);
  }

  @Override
  public BookRepository2 get() {
    return newInstance(appExecutorsProvider.get(), contentServiceProvider.get());
  }
}
