/*
 * Dagger factory for SearchRepository. get takes one value from each provider per call, and
 * newInstance constructs a new SearchRepository with executors first and api second.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchRepositoryFactory implements Factory<SearchRepository> {
  public final Provider<AppExecutors> executorsProvider;

  public final Provider<ApiService> apiProvider;

  public SearchRepositoryFactory(
      Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
    this.executorsProvider = executorsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchRepository get() {
    // The providers are consulted on every get, so each repository receives whatever instances
    // they return at that moment.
    return
        newInstance(executorsProvider.get(), apiProvider.get());
  }

  public static SearchRepositoryFactory create(
      Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
    return new SearchRepositoryFactory(executorsProvider, apiProvider);
  }

  public static SearchRepository newInstance(AppExecutors executors, ApiService api) {
    return new SearchRepository(executors, api);
  }

}
