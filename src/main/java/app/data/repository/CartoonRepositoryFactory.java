/*
 * Dagger factory that builds CartoonRepository from an AppExecutors provider and an ApiService
 * provider. get draws one value from each provider, appExecutors first, and passes them to
 * newInstance, which calls the constructor. Each get therefore yields a new repository, while
 * sharing of the executors or service depends on how the providers are bound.
 */
package app.data.repository;

import app.net.result.ApiService;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartoonRepositoryFactory implements Factory<CartoonRepository> {
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ApiService> contentServiceProvider;

  public CartoonRepositoryFactory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> contentServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  public static CartoonRepositoryFactory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> contentServiceProvider) {
    return new CartoonRepositoryFactory(appExecutorsProvider, contentServiceProvider);
  }

  public static CartoonRepository newInstance(AppExecutors appExecutors, ApiService contentService) {
    return new CartoonRepository(appExecutors, contentService);
  }

  @Override
  public CartoonRepository get() {
    return newInstance(appExecutorsProvider.get(), contentServiceProvider.get());
  }
}
