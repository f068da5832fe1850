/*
 * Supplies ComicRepository instances to Dagger. get() takes one AppExecutors and one ApiService
 * from the providers and passes them through newInstance to the constructor, in executors-then-api
 * order.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicRepositoryFactory implements Factory<ComicRepository> {
  public final Provider<AppExecutors> executorsProvider;

  public final Provider<ApiService> apiProvider;

  public ComicRepositoryFactory(Provider<AppExecutors> executorsProvider,
      Provider<ApiService> apiProvider) {
    this.executorsProvider = executorsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ComicRepository get() {
    // Both providers are queried on each call, so each get() builds a separate repository.
    return newInstance(executorsProvider.get(), apiProvider.get());
  }

  public static ComicRepositoryFactory create(Provider<AppExecutors> executorsProvider,
      Provider<ApiService> apiProvider) {
    return new ComicRepositoryFactory(executorsProvider, apiProvider);
  }

  public static ComicRepository newInstance(AppExecutors appExecutors, ApiService api) {
    return new ComicRepository(appExecutors, api);
  }
}
